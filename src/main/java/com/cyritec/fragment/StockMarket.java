/*
 * Shows stock market suggestions in a five-column grid, first from a JSON copy cached under
 * "pref_stock_market_suggestion" and then from the "suggestions/stock_market" node of the realtime
 * database. onCreateView wires the adapter and grid and calls setUpList, which parses the cache,
 * picks the spinner state and starts getSuggestions. The value listener registered on the database
 * root replaces the list and the cache when the node's Gson text is non-empty and differs from the
 * cached baseline. onDestroyView removes that listener, and a callback that finds no view does
 * nothing.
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

public class StockMarket extends Fragment {


    public StockMarket() {
        // Required empty public constructor
    }

    /**
     * Shared by the adapter and the database callback. onDataChange refills it in place, while
     * setUpList can swap in a parsed list and pass the new object to the adapter.
     */
    private ArrayList<FirebaseSuggestions> listQuery = new ArrayList<>();
    private BottomSuggestionsAdapter suggestionsAdapter;
    private GridLayoutManager mLayoutManager;
    private ProgressBar mProgressLoading;
    private String locationsSugg = "";
    private String sugestion = "";
    /**
     * Holds the listener from the latest getSuggestions call so onDestroyView can remove it from
     * the root reference.
     */
    private ValueEventListener valueEventListener;

    RecyclerView mRvStockMarket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_stock_market, container, false);
        mRvStockMarket = view.findViewById(R.id.rv_stock_market);
        mProgressLoading = view.findViewById(R.id.progress_loading);
        // The third argument is 1 here, as in TrendingFeeds; the start/stop tab passes 5 and web
        // search passes 7.
        suggestionsAdapter = new BottomSuggestionsAdapter(getActivity(), listQuery, 1);
        // Five columns, vertical, not reversed.
        mLayoutManager = new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mRvStockMarket.setItemAnimator(new DefaultItemAnimator());
        mRvStockMarket.setLayoutManager(mLayoutManager);

        mRvStockMarket.setAdapter(suggestionsAdapter);
        // Runs last, because it writes into the adapter and spinner created above.
        setUpList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removal uses the root reference that getSuggestions registered on.
        FirebaseDatabase.getInstance().getReference().removeEventListener(valueEventListener);
    }


    private void setUpList() {
        // The stored value comes back as an Object. It is "" when nothing has been cached yet,
        // which skips parsing and leaves the list empty.
        String stockMarketSuggestions = (String) SharedPreferencesHelper.get(getActivity(),
                "pref_stock_market_suggestion", "");
        // Baseline text for the change check in getSuggestions. It is set only here, so every later
        // callback compares against this cached value.
        sugestion = stockMarketSuggestions;
        if (!TextUtils.isEmpty(stockMarketSuggestions)) {
            Gson gson = new Gson();
            // Gson builds a new list from the cache and it replaces listQuery, which is why the
            // adapter is given the list again on the next line.
            listQuery = gson.fromJson(stockMarketSuggestions,
                    new TypeToken<List<FirebaseSuggestions>>() {
                    }.getType());
            suggestionsAdapter.setSuggestionsList(listQuery);

            suggestionsAdapter.notifyDataSetChanged();
        }

            // With a non-empty cache, hide the spinner and reattach the adapter. With an empty
            // one, show the spinner, which only a non-empty database result hides.
            if (listQuery.size() > 0) {
                if (mProgressLoading.isShown()) {
                    mProgressLoading.setVisibility(View.INVISIBLE);
                }
                mRvStockMarket.setAdapter(suggestionsAdapter);
            } else {
                mProgressLoading.setVisibility(View.VISIBLE);
            }

        // Runs after the cached list is displayed, so the grid has content before the first
        // network result. Each call adds a listener, which onDestroyView removes.
        getSuggestions();

    }

    private void getSuggestions() {
        // Listening at the root means every change anywhere in the database triggers onDataChange,
        // which then reads only the stock_market child.
        DatabaseReference rootRef = FirebaseDatabase.getInstance().getReference();
        valueEventListener =
                new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Skips callbacks that arrive after the view is torn down.
                        if (getView() == null) return;
                        GenericTypeIndicator<ArrayList<FirebaseSuggestions>> t =
                                new GenericTypeIndicator<ArrayList<FirebaseSuggestions>>() {
                                };
                        // Null when the node is absent; the type indicator handles the generic
                        // list type.
                        ArrayList<FirebaseSuggestions> responses = dataSnapshot.child("suggestions")
                                .child("stock_market")
                                .getValue(t);

                        Gson gson = new Gson();
                        // Uses the same Gson serialisation as the cache, so an unchanged node
                        // produces equal text. A null result serialises to "null", which differs
                        // from any cache, but the null check below stops it.
                        String newSuggestions = gson.toJson(responses);
                        if (!sugestion.equals(newSuggestions)) {
                            // Empty or missing data leaves the displayed list and the cache as
                            // they were.
                            if (responses != null && !responses.isEmpty()) {
                                // Refilling in place keeps the adapter's reference valid.
                                listQuery.clear();
                                listQuery.addAll(responses);
                                suggestionsAdapter.setSuggestionsList(listQuery);
                                mProgressLoading.setVisibility(View.INVISIBLE);
                                // Saved so the next view creation shows this list straight away.
                                SharedPreferencesHelper.put(getActivity(),
                                        "pref_stock_market_suggestion", gson.toJson(responses));
                            }
                        }
                    }

                    // Errors are dropped; the cached list and the spinner stay as they were.
                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                    }
                };
        rootRef.addValueEventListener(valueEventListener);

    }
}
