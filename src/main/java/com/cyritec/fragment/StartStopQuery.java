/*
 * Displays start/stop suggestions in a five-column grid. The cached copy is shown first, then
 * replaced with the live list when the database sends a different, non-empty one. onCreateView
 * builds the adapter and grid, then calls setUpList. setUpList parses the cache, sets the spinner
 * and calls getSuggestions, which attaches a value listener on the database root. Each
 * onDataChange reads the start_stop node, compares its Gson text with the cache read at setup, and
 * on a difference refills the shared list and rewrites the cache; onDestroyView detaches the
 * listener held in valueEventListener.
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
import com.google.firebase.database.DatabaseReference;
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

/**
 * Tab page of start/stop suggestions. It shows a JSON list cached in shared preferences under
 * "pref_start_stop_suggestion", and getSuggestions refreshes that cache from the
 * "suggestions/start_stop" node of the realtime database.
 */
public class StartStopQuery extends Fragment {


    /**
     * Backing list for the grid. setUpList may swap in a freshly parsed list and hand it to the
     * adapter, while onDataChange clears and refills whichever list is current, so the adapter and
     * this field stay on the same object.
     */
    private ArrayList<FirebaseSuggestions> listQuery = new ArrayList<>();
    private BottomSuggestionsAdapter suggestionsAdapter;
    private GridLayoutManager mLayoutManager;
    private ProgressBar mProgressLoading;
    private String locationsSugg = "";
    private String sugestion = "";
    /**
     * Set by each getSuggestions call and read by onDestroyView, which detaches this exact
     * instance from the root reference.
     */
    private ValueEventListener valueEventListener;
    RecyclerView mRvStartStopQuery;

    public StartStopQuery() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_start_stop_query, container, false);
        mRvStartStopQuery = view.findViewById(R.id.rv_start_stop_query);
        mProgressLoading = view.findViewById(R.id.progress_loading);

        // Built over the still-empty listQuery. The last argument is 5 in this tab, 1 in
        // StockMarket and TrendingFeeds, and 7 in WebSearch.
        suggestionsAdapter = new BottomSuggestionsAdapter(getActivity(), listQuery, 5);
        // Five columns, vertical, not reversed.
        mLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRvStartStopQuery.setItemAnimator(new DefaultItemAnimator());
        mRvStartStopQuery.setLayoutManager(mLayoutManager);

        mRvStartStopQuery.setAdapter(suggestionsAdapter);

        // Must run after the adapter and layout manager exist, because setUpList feeds the adapter
        // and may reattach it to the grid.
        setUpList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the root reference, the same one getSuggestions attached to, so no
        // onDataChange arrives for a view that is gone.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
    }


    private void setUpList() {
        // The helper returns an Object, cast here to String. The "" default covers a first launch
        // with nothing cached, which skips the parsing below.
        String startStopSuggestions = (String) SharedPreferencesHelper.get(getActivity(),
                "pref_start_stop_suggestion", "");
        // Keeps the raw cached text so getSuggestions can tell if the remote list serialises to
        // something different.
        sugestion = startStopSuggestions;
        if (!TextUtils.isEmpty(startStopSuggestions)) {
            Gson gson = new Gson();
            // Replaces the field with the list Gson builds from the cached JSON, so the adapter is
            // pointed at the new object next.
            listQuery = gson.fromJson(startStopSuggestions,
                    new TypeToken<List<FirebaseSuggestions>>() {
                    }.getType());
            suggestionsAdapter.setSuggestionsList(listQuery);

            suggestionsAdapter.notifyDataSetChanged();
        }

            // Cached items hide the spinner at once. With none, the spinner stays visible until
            // the first non-empty database result hides it in onDataChange.
            if (listQuery.size() > 0) {
                if (mProgressLoading.isShown()) {
                    mProgressLoading.setVisibility(View.INVISIBLE);
                }
             mRvStartStopQuery.setAdapter(suggestionsAdapter);
            } else {
             mProgressLoading.setVisibility(View.VISIBLE);
            }
        // Attaches the live listener only after the cached list is on screen.
        getSuggestions();
    }

    private void getSuggestions() {
        // The listener sits on the database root, so each callback carries the whole tree and
        // fires on a change anywhere under it; the wanted node is picked out below.
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        valueEventListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // getView is null once the view is destroyed, so a late callback returns
                        // before touching the spinner or adapter.
                        if (getView() == null) return;
                        GenericTypeIndicator<ArrayList<FirebaseSuggestions>> t =
                                new GenericTypeIndicator<ArrayList<FirebaseSuggestions>>() {
                                };
                        // The type indicator lets the database map the node straight to a list; a
                        // missing node gives null.
                        ArrayList<FirebaseSuggestions> responses = dataSnapshot.child("suggestions")
                                .child("start_stop")
                                .getValue(t);

                        Gson gson = new Gson();
                        // Serialises with Gson, the same format as the cache, so identical data
                        // yields identical text; a null result becomes the text "null".
                        String newSuggestions = gson.toJson(responses);
                        // Compares with the text read in setUpList, which this class never
                        // reassigns. Example: the cache holds list A and the remote is still A, so
                        // nothing happens. If the remote changes to B, the list and cache update,
                        // and any later callback with B updates again because sugestion still
                        // holds A.
                        if (!sugestion.equals(newSuggestions)) {
                            // A missing or empty node is ignored, so the cached suggestions stay
                            // on screen instead of being wiped.
                            if (responses != null && !responses.isEmpty()) {
                                // Refills in place so the adapter, which already holds this list,
                                // sees the new items.
                                listQuery.clear();
                                listQuery.addAll(responses);
                                suggestionsAdapter.setSuggestionsList(listQuery);
                                mProgressLoading.setVisibility(View.INVISIBLE);
                                // Persists the new JSON so the next setUpList shows it before the
                                // network answers.
                                SharedPreferencesHelper.put(getActivity(),
                                        "pref_start_stop_suggestion", gson.toJson(responses));
                            }
                        }
                    }

                    // Errors are not handled: the grid keeps whatever it showed and the spinner
                    // keeps its state.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                };
        rootRef.addValueEventListener(valueEventListener);

    }
}
