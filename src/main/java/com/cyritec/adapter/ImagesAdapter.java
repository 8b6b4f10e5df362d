/*
 * Shows a grid of image thumbnails from the static ImagesActivity.listImages, which supplies both
 * the item count and each bound file. That list must be filled before the adapter is used, and
 * changes to it show only after a notify call. Tapping a thumbnail opens the slideshow at the
 * tapped index.
 */
package com.cyritec.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.cyritec.R;
import com.cyritec.activity.ImagesActivity;
import com.cyritec.activity.SlideshowImageActivity;
import com.cyritec.model.FileDetail;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.MyViewHolder> {

    private Activity mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.single_image);
        }
    }

    public ImagesAdapter(Activity mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_single_image, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The file comes from the shared static list by position; Glide first shows a half-size
        // preview of it while the 300 by 300 image loads, and caches both source and result on
        // disk.
        FileDetail detail = ImagesActivity.listImages.get(position);
        // loading listImages using Glide library
        Glide.with(mContext)
                .load(detail.getFileAbsolutePath()).thumbnail(0.5f)
                .apply(new RequestOptions()
                        .override(300, 300)
                        .fitCenter()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(holder.thumbnail);

        holder.thumbnail.setOnClickListener((view) -> {
            Intent i = new Intent(mContext, SlideshowImageActivity.class);
            // The index sent as "file.position" is the one from this bind, so it points at the
            // tapped file only while the list order is unchanged since that bind.
            i.putExtra("file.position", position);

            mContext.startActivity(i);
        });
    }

    @Override
    public int getItemCount() {
        return ImagesActivity.listImages.size();
    }
}
