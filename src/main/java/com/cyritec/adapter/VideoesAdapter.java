/*
 * Shows a RecyclerView of round video thumbnails, one for each FileDetail, each loaded by Glide
 * from that entry's absolute file path. Tapping a thumbnail starts SlideshowVideoActivity with the
 * tapped adapter position in the extras under "position", so that activity must use the same
 * ordering to find the video. The adapter keeps the list given to its constructor rather than a
 * copy, and refreshList rewrites that same list in place before redrawing every row.
 */
package com.cyritec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cyritec.R;
import com.cyritec.activity.SlideshowVideoActivity;
import com.cyritec.model.FileDetail;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class VideoesAdapter extends RecyclerView.Adapter<VideoesAdapter.MyViewHolder> {

    /**
     * An Activity rather than a plain Context, because it scopes the Glide requests to that
     * activity's lifecycle and is what startActivity is called on when a thumbnail is tapped.
     */
    private Activity mContext;
    private ArrayList<FileDetail> videos;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.single_video);
        }
    }

    public VideoesAdapter(Activity context, ArrayList<FileDetail> videos) {
        this.mContext = context;
        this.videos = videos;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's own params are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_single_video, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // thumbnail(0.5f) shows a half-size version first while the full frame loads, and the
        // crossfade then blends in the full image.
        Glide.with(mContext)
                .load(videos.get(position).getFileAbsolutePath())
                .thumbnail(0.5f)
                .apply(RequestOptions.circleCropTransform()
                        .fitCenter()
                        .centerCrop()
                )
                .transition(new DrawableTransitionOptions().crossFade())
                .into(holder.thumbnail);
        // The listener keeps the position given at bind time and is set again each time the holder
        // is rebound.
        holder.thumbnail.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            Intent intent = new Intent(mContext, SlideshowVideoActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Clears and refills the list shared with whoever built the adapter, so that caller's list
     * changes too; notifyDataSetChanged then rebinds every row.
     */
    public void refreshList(ArrayList<FileDetail> fileDetails) {
        videos.clear();
        videos.addAll(fileDetails);
        notifyDataSetChanged();
    }
}
