/*
 * Lists news headlines, one title per row, with a link view that opens the story in
 * WebViewActivity. The intent carries the item's URL as "link" and its source name as both "title"
 * and "powerdBy". Each call inflates a new row, and the view-holder lint warning is suppressed for
 * that.
 */
package com.cyritec.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyritec.R;
import com.cyritec.activity.WebViewActivity;
import com.cyritec.model.News;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private Context context;
    private List<News> newsList;

    public NewsAdapter(Context context, List<News> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_single_news, null, false);

        TextView news_title = view.findViewById(R.id.news_title);
        TextView news_url = view.findViewById(R.id.news_url);
        news_title.setText(newsList.get(position).getGuTitle());
        // Only the link view reacts to taps, not the whole row; the lambda captures position and
        // reads the item again from newsList at tap time.
        news_url.setOnClickListener((view1 -> {
            Intent i = new Intent(context, WebViewActivity.class);
            i.putExtra("title", newsList.get(position).getSName());
            i.putExtra("powerdBy", newsList.get(position).getSName());
            i.putExtra("link", newsList.get(position).getUrl());
            context.startActivity(i);
        }));
        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
