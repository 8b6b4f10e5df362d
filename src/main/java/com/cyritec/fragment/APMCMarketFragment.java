/*
 * Shows a five-column grid of suggestion items, first from a JSON copy cached in shared
 * preferences and then from a Realtime Database listener. onCreateView builds the adapter over
 * listQuery and attaches it, then calls setUpList. setUpList parses the cached JSON, shows or
 * hides the progress bar and starts getSuggestions. The listener reads the list under
 * suggestions/agriculture; when its JSON differs from the cached string and the list is not empty,
 * it refills listQuery, hides the spinner and writes the new JSON back to the cache. The listener
 * is kept in a field so onDestroyView can detach it from the same root reference.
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class APMCMarketFragment extends Fragment {

    RecyclerView mRvAPMCMarketQuery;
    private ArrayList<FirebaseSuggestions> listQuery = new ArrayList<>();
    private BottomSuggestionsAdapter suggestionsAdapter;
    private ProgressBar mProgressLoading;
    /**
     * Holds the cached JSON read in setUpList. The database callback compares fresh data against
     * this string, so an unchanged list is skipped.
     */
    private String sugestion = "";
    /**
     * Kept so onDestroyView can remove this same listener instance from the root reference it was
     * added to.
     */
    private ValueEventListener valueEventListener;

    public APMCMarketFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apmc_suggestion, container, false);
        mRvAPMCMarketQuery = view.findViewById(R.id.rv_apmc_query);
        mProgressLoading = view.findViewById(R.id.progress_loading);

        // The adapter is built over listQuery. Later updates hand the list to setSuggestionsList
        // again rather than building a new adapter.
        suggestionsAdapter = new BottomSuggestionsAdapter(getActivity(),
                listQuery, 1);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(),
                5, GridLayoutManager.VERTICAL,
                false);

        mLayoutManager.setSmoothScrollbarEnabled(true);

        mRvAPMCMarketQuery.setItemAnimator(new DefaultItemAnimator());
        mRvAPMCMarketQuery.setLayoutManager(mLayoutManager);
        mRvAPMCMarketQuery.setAdapter(suggestionsAdapter);

        // setUpList uses the adapter and progress bar assigned above, so it must run after them.
        setUpList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the listener added in getSuggestions, so database updates stop reaching this
        // fragment once its views are destroyed.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
    }

    private void setUpList() {

        // The cached value is the Gson JSON getSuggestions saved last time. An empty string means
        // nothing has been cached yet.
        sugestion = (String) SharedPreferencesHelper.get(getActivity(),
                "pref_stock_apmc_suggestion", "");
        if (!TextUtils.isEmpty(sugestion)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<FirebaseSuggestions>>() {
            }.getType();
            // The TypeToken carries the element type, so Gson builds FirebaseSuggestions objects
            // rather than generic maps. The parsed list replaces the listQuery instance.
            listQuery = gson.fromJson(sugestion, type);
            suggestionsAdapter.setSuggestionsList(listQuery);
            suggestionsAdapter.notifyDataSetChanged();
        }

        // When the cache is non-empty, the list shows at once and the spinner is hidden. When
        // nothing is cached, the spinner stays up until the first non-empty database result.
        if (listQuery != null && listQuery.size() > 0) {
            if (mProgressLoading.isShown())
                mProgressLoading.setVisibility(View.INVISIBLE);
            mRvAPMCMarketQuery.setAdapter(suggestionsAdapter);
        } else {
            mProgressLoading.setVisibility(View.VISIBLE);
        }
        getSuggestions();
    }

    private void getSuggestions() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference myRef = database.getReference();
        // The listener sits on the database root. It fires once with the whole tree and again
        // whenever anything in the database changes, not only this path.
        valueEventListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Returns early when the callback arrives after the view is gone, since the
                // progress bar it touches belongs to that view.
                if (getView() == null) return;
                GenericTypeIndicator<ArrayList<FirebaseSuggestions>> t
                        = new GenericTypeIndicator<ArrayList<FirebaseSuggestions>>() {
                };
                ArrayList<FirebaseSuggestions> suggestions = dataSnapshot
                        .child("suggestions")
                        .child("agriculture")
                        .getValue(t);
                Gson gson = new Gson();
                // Serialising the fresh list the same way the cache was written lets a plain
                // string compare detect no change. A missing node serialises to "null", and the
                // check below then rejects it.
                if (!sugestion.equals(gson.toJson(suggestions))) {
                    if (suggestions != null && !suggestions.isEmpty()) {
                        // The list is refilled in place, so listQuery stays the same object the
                        // adapter already holds.
                        listQuery.clear();
                        listQuery.addAll(suggestions);
                        suggestionsAdapter.setSuggestionsList(listQuery);
                        mProgressLoading.setVisibility(View.INVISIBLE);
                        // Caching the new JSON lets the next setUpList show this list before the
                        // database answers.
                        SharedPreferencesHelper.put(getActivity(),
                                "pref_stock_apmc_suggestion",
                                gson.toJson(suggestions));
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }
}
