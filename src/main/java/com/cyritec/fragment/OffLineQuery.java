/*
 * Shows a fixed grid of suggestion entries taken from a string-array resource, with no database or
 * cache involved. onCreateView inflates the layout, finds the RecyclerView and calls setUpList,
 * which builds the list and then wires the adapter and a five-span grid layout manager.
 */
package com.cyritec.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyritec.R;
import com.cyritec.adapter.BottomSuggestionsAdapter;
import com.cyritec.model.FirebaseSuggestions;

import java.util.ArrayList;

public class OffLineQuery extends Fragment {

    RecyclerView mRvOfflineQuery;

    private GridLayoutManager mLayoutManager;
    /**
     * Filled from R.array.offline in setUpList and given to the adapter.
     */
    private ArrayList<FirebaseSuggestions> listQuery = new ArrayList<>();
    private TypedArray wordList;
    private String locationsSugg = "";
    private BottomSuggestionsAdapter suggestionsAdapter;

    public OffLineQuery() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_off_line_query, container, false);
        mRvOfflineQuery = rootView.findViewById(R.id.rv_offline_query);
        // Needs the RecyclerView found above, since setUpList attaches the adapter to it.
        setUpList();
        return rootView;
    }

    private void setUpList() {
        // Clearing first stops entries from doubling if the view is created again for the same
        // fragment instance.
        listQuery.clear();
        wordList = getResources().obtainTypedArray(R.array.offline);
        // Each array entry becomes one FirebaseSuggestions holding that text; an empty array gives
        // an empty grid.
        for (int i = 0; i < wordList.length(); i++) {
            FirebaseSuggestions suggestions = new FirebaseSuggestions();
            suggestions.setText(wordList.getString(i));
            listQuery.add(suggestions);
        }
        // Logs the list's string form under the tag "values".
        Log.d("values", String.valueOf(listQuery));
        // The adapter is created only once the list is complete, so it starts with every entry.
        suggestionsAdapter = new BottomSuggestionsAdapter(getActivity(), listQuery,0);
        // Five spans, vertical, not reversed.
        mLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRvOfflineQuery.setItemAnimator(new DefaultItemAnimator());
        mRvOfflineQuery.setLayoutManager(mLayoutManager);
        mRvOfflineQuery.setAdapter(suggestionsAdapter);
    }
}
