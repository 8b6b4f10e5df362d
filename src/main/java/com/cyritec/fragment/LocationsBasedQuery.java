/*
 * Shows a grid of location-based suggestions read from the suggestions/nearby node of the Firebase
 * Realtime Database, with the last received list cached as JSON in shared preferences.
 * onCreateView builds the RecyclerView, adapter and progress bar, then setUpList restores the
 * cache and calls getSuggestions to attach a value listener on the database root. Each snapshot
 * whose list is non-empty and differs from the cached JSON replaces the displayed items and
 * overwrites the cache. onDestroyView detaches the listener saved in a field.
 */
package com.cyritec.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyritec.R;
import com.cyritec.adapter.BottomSuggestionsAdapter;
import com.cyritec.model.FirebaseSuggestions;
import com.cyritec.shared.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class LocationsBasedQuery extends Fragment {

    private RecyclerView mRvLocationsQuery;

    private GridLayoutManager mLayoutManager;
    /**
     * Adapter backing list; replaced by the decoded cache in setUpList and refilled in place by
     * onDataChange.
     */
    private ArrayList<FirebaseSuggestions> listQuery = new ArrayList<>();
    private BottomSuggestionsAdapter suggestionsAdapter;
    private ProgressBar mProgressLoading;
    //SharedPreference
    private String sugestion = "";
    /**
     * Saved so onDestroyView removes the same listener that getSuggestions registered.
     */
    private ValueEventListener valueEventListener;

    public LocationsBasedQuery() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_locations_based_query, container, false);
        mRvLocationsQuery = rootView.findViewById(R.id.rv_location_query);
        mProgressLoading = rootView.findViewById(R.id.progress_loading);
        // Created on the empty list; the cache or the database supplies the entries later.
        suggestionsAdapter = new BottomSuggestionsAdapter(getActivity(), listQuery,2);
        // Five spans, vertical, not reversed.
        mLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRvLocationsQuery.setItemAnimator(new DefaultItemAnimator());
        mRvLocationsQuery.setLayoutManager(mLayoutManager);
        mRvLocationsQuery.setAdapter(suggestionsAdapter);
        // Called after the progress bar and adapter exist, since setUpList uses both.
        setUpList();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the database listener so snapshots stop once the view is destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
    }

    /**
     * Loads the cached JSON, defaulting to an empty string, and when it is non-empty decodes it
     * into a new list for the adapter. The progress bar is hidden if at least one item came back
     * and shown otherwise. getSuggestions is then called so live data can follow.
     */
    private void setUpList() {
        sugestion = (String) SharedPreferencesHelper.get(getActivity(), "pref_location_suggestion", "");
        if (!TextUtils.isEmpty(sugestion)) {
            // TypeToken keeps the generic list type so Gson returns FirebaseSuggestions elements.
            listQuery = new Gson().fromJson(sugestion, new TypeToken<List<FirebaseSuggestions>>() {
            }.getType());
            suggestionsAdapter.setSuggestionsList(listQuery);
            suggestionsAdapter.notifyDataSetChanged();
        }

        if(listQuery.size()>0) {
            if (mProgressLoading.isShown()) {
                mProgressLoading.setVisibility(View.INVISIBLE);
                // The adapter is set again only when the progress bar was showing; otherwise the
                // one set in onCreateView stays.
                mRvLocationsQuery.setAdapter(suggestionsAdapter);
            }
        } else {
            mProgressLoading.setVisibility(View.VISIBLE);
        }

        getSuggestions();
    }

    private void getSuggestions() {
        // Root-level listener: onDataChange gets the full tree first with current data and then
        // after every change.
        valueEventListener = FirebaseDatabase.getInstance().getReference().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Skips snapshots that arrive after the view has been destroyed.
                if (getView() == null) return;
                GenericTypeIndicator<ArrayList<FirebaseSuggestions>> t = new GenericTypeIndicator<ArrayList<FirebaseSuggestions>>() {
                };
                // Reads the nearby list as a typed ArrayList, null when the node does not exist.
                ArrayList<FirebaseSuggestions> locationSuggestions = dataSnapshot.child("suggestions").child("nearby").getValue(t);
                Gson gson = new Gson();
                // Applies only a present, non-empty list whose JSON differs from the cached
                // string.
                if (!sugestion.equals(gson.toJson(locationSuggestions)) && locationSuggestions!=null && !locationSuggestions.isEmpty()) {
                    // Emptying the list first makes addAll a replacement, not an append.
                    listQuery.clear();
                    listQuery.addAll(locationSuggestions);
                    suggestionsAdapter.setSuggestionsList(listQuery);
                    mProgressLoading.setVisibility(View.INVISIBLE);
                    // The new JSON is what setUpList restores next time.
                    SharedPreferencesHelper.put(getActivity(), "pref_location_suggestion", gson.toJson(locationSuggestions));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
