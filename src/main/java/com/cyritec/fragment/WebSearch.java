/*
 * Shows web search suggestions in a five-column grid, loaded first from the JSON cached under
 * "pref_web_search_suggestion" and then from the database node "suggestions/web_redirect".
 * onCreateView creates the adapter and grid and calls setUpList, which shows any cached list, sets
 * the spinner and calls getSuggestions. That method adds a root-level value listener. Its callback
 * replaces the list and the cache when the node's Gson text is non-empty and differs from the
 * cached baseline. onDestroyView removes the listener, and callbacks without a view are ignored.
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

public class WebSearch extends Fragment {


    public WebSearch() {
        // Required empty public constructor
    }

    /**
     * Shown by the adapter. setUpList may replace it with a parsed list, and onDataChange refills
     * it in place.
     */
    private ArrayList<FirebaseSuggestions> listQuery = new ArrayList<>();
    private BottomSuggestionsAdapter suggestionsAdapter;
    private GridLayoutManager mLayoutManager;
    private ProgressBar mProgressLoading;
    private String locationsSugg = "";
    private String sugestion = "";
    /**
     * Assigned in getSuggestions and removed in onDestroyView.
     */
    private ValueEventListener valueEventListener;

    RecyclerView mRvWebSearchQuery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_web_search, container, false);
        mRvWebSearchQuery = view.findViewById(R.id.rv_web_search_query);
        mProgressLoading = view.findViewById(R.id.progress_loading);
        // The last argument is 7 in this tab; the other suggestion tabs pass 1 or 5.
        suggestionsAdapter = new BottomSuggestionsAdapter(getActivity(), listQuery, 7);
        // Five columns, vertical, not reversed.
        mLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRvWebSearchQuery.setItemAnimator(new DefaultItemAnimator());
        mRvWebSearchQuery.setLayoutManager(mLayoutManager);
        // Attached before setUpList, which fills the adapter from the cache.
        mRvWebSearchQuery.setAdapter(suggestionsAdapter);
        setUpList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener from the root reference it was registered on.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
    }


    private void setUpList() {
        // Cached JSON, or "" on first use, which skips the parsing branch.
        String webSearchSuggestions = (String) SharedPreferencesHelper.get(getActivity(), "pref_web_search_suggestion", "");
        // Baseline for the change test in getSuggestions. It is assigned only here, from the cached
        // text.
        sugestion = webSearchSuggestions;
        if (!TextUtils.isEmpty(webSearchSuggestions)) {
            Gson gson = new Gson();
            // Parses the cached JSON into a new list that replaces the field and is passed to the
            // adapter.
            listQuery = gson.fromJson(webSearchSuggestions,
                    new TypeToken<List<FirebaseSuggestions>>() {
                    }.getType());
            suggestionsAdapter.setSuggestionsList(listQuery);

            suggestionsAdapter.notifyDataSetChanged();
        }

            // Cached items hide the spinner and reattach the adapter. With none, the spinner stays
            // showing until a non-empty database result arrives.
            if (listQuery.size() > 0) {
                if (mProgressLoading.isShown()) {
                    mProgressLoading.setVisibility(View.INVISIBLE);
                }
                mRvWebSearchQuery.setAdapter(suggestionsAdapter);
            } else {
                mProgressLoading.setVisibility(View.VISIBLE);
            }

        // Runs after the cached list is on screen. Each call adds a listener, which onDestroyView
        // removes.
        getSuggestions();

    }

    private void getSuggestions() {
        // Listening on the root means onDataChange fires for changes anywhere. It then reads the
        // web_redirect child, whose name differs from the cache key.
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        valueEventListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Returns early when the view no longer exists.
                        if (getView() == null) return;
                        GenericTypeIndicator<ArrayList<FirebaseSuggestions>> t =
                                new GenericTypeIndicator<ArrayList<FirebaseSuggestions>>() {
                                };
                        // Null when the node is missing.
                        ArrayList<FirebaseSuggestions> responses = dataSnapshot.child("suggestions")
                                .child("web_redirect")
                                .getValue(t);

                        Gson gson = new Gson();
                        // Gson text of the live data, compared with the cache text. A null result
                        // gives "null", which the next check then rejects.
                        String newSuggestions = gson.toJson(responses);
                        if (!sugestion.equals(newSuggestions)) {
                            // Empty or absent data keeps the current list and cache.
                            if (responses != null && !responses.isEmpty()) {
                                // Refills the adapter's list in place.
                                listQuery.clear();
                                listQuery.addAll(responses);
                                suggestionsAdapter.setSuggestionsList(listQuery);
                                mProgressLoading.setVisibility(View.INVISIBLE);
                                // Stores the new list so the next view shows it at once.
                                SharedPreferencesHelper.put(getActivity(),
                                        "pref_web_search_suggestion", gson.toJson(responses));
                            }
                        }
                    }

                    // Errors are dropped and the grid keeps what it shows.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                };
        rootRef.addValueEventListener(valueEventListener);

    }
}
