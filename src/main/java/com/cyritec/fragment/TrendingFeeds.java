/*
 * Shows trending feed suggestions in a five-column grid, first from the JSON cached under
 * "pref_trending_feeds_suggestion" and then from the "suggestions/trending_feeds" database node.
 * The adapter is created once in onCreate. Each onCreateView attaches it to the new grid before
 * setUpList parses the cache, sets the spinner and calls getSuggestions. getSuggestions registers
 * a value listener on the database root; when the node's Gson text is non-empty and differs from
 * the cached baseline, it refills the list and rewrites the cache. onDestroyView removes that
 * listener.
 */
package com.cyritec.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class TrendingFeeds extends Fragment {

    /**
     * Handed to the adapter in onCreate. setUpList may replace it with a parsed list, and
     * onDataChange clears and refills it in place.
     */
    private ArrayList<FirebaseSuggestions> listQuery = new ArrayList<>();
    private BottomSuggestionsAdapter suggestionsAdapter;
    private GridLayoutManager mLayoutManager;
    private ProgressBar mProgressLoading;
    /**
     * Cached JSON read in setUpList; onDataChange compares live data against it.
     */
    private String sugestion = "";
    /**
     * Latest listener from getSuggestions, kept so onDestroyView can detach it.
     */
    private ValueEventListener valueEventListener;
    RecyclerView mRvTrendingFeedsQuery;

    public TrendingFeeds() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the same adapter and its list outlive view recreation, and
        // onCreateView only attaches it to the new grid. The last argument is 1, as in
        // StockMarket.
        suggestionsAdapter = new BottomSuggestionsAdapter(getActivity(), listQuery, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_trending_feeds, container, false);
        mRvTrendingFeedsQuery = view.findViewById(R.id.rv_trending_feeds_query);
        mProgressLoading = view.findViewById(R.id.progress_loading);

        // Five columns, vertical, not reversed.
        mLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRvTrendingFeedsQuery.setItemAnimator(new DefaultItemAnimator());
        mRvTrendingFeedsQuery.setLayoutManager(mLayoutManager);

        // The adapter from onCreate is attached before setUpList fills it.
        mRvTrendingFeedsQuery.setAdapter(suggestionsAdapter);
        setUpList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches from the root reference the listener was added to.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
    }

    private void setUpList() {
        // Returns the cached JSON, or "" when none is stored, in which case parsing is skipped.
        String trendingFeedsSuggestions = (String) SharedPreferencesHelper.get(getActivity(),
                "pref_trending_feeds_suggestion", "");

        // Baseline for the check in getSuggestions. Only this method assigns it, so callbacks keep
        // comparing against the cached text read here.
        sugestion = trendingFeedsSuggestions;
        if (!TextUtils.isEmpty(trendingFeedsSuggestions)) {
            Gson gson = new Gson();
            // Gson returns a new list that replaces the field; the adapter is then pointed at it.
            listQuery = gson.fromJson(trendingFeedsSuggestions,
                    new TypeToken<List<FirebaseSuggestions>>() {
                    }.getType());
            suggestionsAdapter.setSuggestionsList(listQuery);
            suggestionsAdapter.notifyDataSetChanged();
        }

            // With cached items the spinner is hidden, and the adapter is set again only if the
            // spinner was showing. With none, the spinner is shown until a non-empty database
            // result arrives.
            if (listQuery.size() > 0) {
                if (mProgressLoading.isShown()) {
                    mProgressLoading.setVisibility(View.INVISIBLE);
                    mRvTrendingFeedsQuery.setAdapter(suggestionsAdapter);
                }
            } else {
                mProgressLoading.setVisibility(View.VISIBLE);
            }

        // Called after the cached list is shown. Every call registers a listener, which
        // onDestroyView removes.
        getSuggestions();
    }

    private void getSuggestions() {
        // Registered on the root, so any change in the database fires onDataChange, which reads
        // just the trending_feeds child.
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        valueEventListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // A callback that arrives after the view is destroyed returns here.
                        if (getView() == null) return;
                        GenericTypeIndicator<ArrayList<FirebaseSuggestions>> t =
                                new GenericTypeIndicator<ArrayList<FirebaseSuggestions>>() {
                                };
                        // Null when the node does not exist.
                        ArrayList<FirebaseSuggestions> responses = dataSnapshot.child("suggestions")
                                .child("trending_feeds")
                                .getValue(t);

                        Gson gson = new Gson();
                        // Serialised with Gson so it matches the cache format. Example: if the
                        // node holds the same items as the cache, the texts are equal and nothing
                        // changes; if one item differs, the grid and the cache update.
                        String newSuggestions = gson.toJson(responses);
                        if (!sugestion.equals(newSuggestions)) {
                            // Missing or empty data never replaces or clears what is shown.
                            if (responses != null && !responses.isEmpty()) {
                                // Refilled in place, keeping the adapter's reference.
                                listQuery.clear();
                                listQuery.addAll(responses);
                                suggestionsAdapter.setSuggestionsList(listQuery);
                                mProgressLoading.setVisibility(View.INVISIBLE);
                                // The new JSON becomes the cache for the next setUpList, while
                                // sugestion keeps the older text.
                                SharedPreferencesHelper.put(getActivity(),
                                        "pref_trending_feeds_suggestion", gson.toJson(responses));
                            }
                        }
                    }

                    // Failures are ignored and the grid keeps its content.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                };
        rootRef.addValueEventListener(valueEventListener);

    }
}
