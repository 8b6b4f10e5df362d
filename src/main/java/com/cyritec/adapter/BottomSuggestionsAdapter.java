/*
 * Shows suggestion rows with text and an optional image and, on tap, sends a local broadcast on
 * "broad.bottom.queries" carrying what should be asked next. The mode in pos is fixed at
 * construction and is 0 with the two-argument constructor. Mode 1 sends the item's URL with isWeb
 * set; other modes send the text, which getQuery wraps in a fixed phrase in mode 2.
 * setSuggestionsList swaps the list and rebinds every row.
 */
package com.cyritec.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyritec.R;
import com.cyritec.model.FirebaseSuggestions;

import java.util.ArrayList;
import java.util.List;

public class BottomSuggestionsAdapter extends RecyclerView.Adapter<BottomSuggestionsAdapter.ViewHolder> {

    private Context mContext;
    private String TAG = BottomSuggestionsAdapter.class.getSimpleName();
    private List<FirebaseSuggestions> suggestionsList = new ArrayList<>();
    /**
     * Mode read on every tap: 1 for web links, 2 for the wrapped query, any other value for plain
     * text.
     */
    private int pos = 0;

    public BottomSuggestionsAdapter(Context mContext, List<FirebaseSuggestions> suggestionsList) {
        this.mContext = mContext;
        this.suggestionsList = suggestionsList;
    }

    public BottomSuggestionsAdapter(Context mContext, List<FirebaseSuggestions> suggestionsList, int pos) {
        this.mContext = mContext;
        this.suggestionsList = suggestionsList;
        this.pos = pos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_bottom_suggestions, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FirebaseSuggestions suggestions = suggestionsList.get(position);
        // Text and image are set only when present, so a reused holder keeps the earlier item's
        // text or image when the new item lacks one.
        if (!TextUtils.isEmpty(suggestions.getText())) {
            holder.mTvResponse.setText(suggestions.getText());
        }
        if (!TextUtils.isEmpty(suggestions.getImage())) {
            // The same splash logo shows while the image loads and when loading fails.
            Glide.with(mContext).load(suggestions.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.splash_logo)
                            .error(R.drawable.splash_logo))
                    .into(holder.imgSuggestion);
        }
        // The listener captures this bind's item; when the holder is bound again, the new item's
        // listener replaces it.
        holder.itemView.setOnClickListener((view) -> {
            Intent broadcast = new Intent("broad.bottom.queries");
            // Example: in mode 1 an item with URL u sends isWeb=true and question.event=u; in mode
            // 0 an item with text "bank" sends question.event="bank" and no isWeb extra.
            if (pos == 1) {
                broadcast.putExtra("isWeb", true);
                broadcast.putExtra("question.event", suggestions.getUrl());
            } else
                broadcast.putExtra("question.event", getQuery(suggestions.getText()));
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(broadcast);
        });
    }

    private String getQuery(String text) {
        // Applies only in mode 2. The text is trimmed first, so " bank " and "bank" give the same
        // query. Null text is sent as it is, as in the other modes.
        if (pos == 2 && text != null)
            text = "નજીકમાં " + text.trim() + " દેખાડો";
        return text;
    }

    @Override
    public int getItemCount() {
        return suggestionsList.size();
    }

    /**
     * Keeps the new list, which may be the same object as before, and shows it.
     */
    public void setSuggestionsList(ArrayList<FirebaseSuggestions> suggestionsList) {
        this.suggestionsList = suggestionsList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView mTvResponse;
        RelativeLayout mLayoutBottomService;
        ImageView imgSuggestion;

        ViewHolder(View itemView) {
            super(itemView);
            mTvResponse = itemView.findViewById(R.id.response_text);
            imgSuggestion = itemView.findViewById(R.id.suggestion_icon);
            mLayoutBottomService = itemView.findViewById(R.id.layout_bottom_service);
        }

    }
}
