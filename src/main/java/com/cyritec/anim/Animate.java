/*
 * Plays a talking GIF once and then switches the same ImageView to a silent GIF. play decodes the
 * raw resource with Movie to learn how long one pass lasts, starts the talking GIF through load
 * with step 1, and posts the silent GIF's load with step 2 after that delay. Both loads go through
 * Glide with a circle crop and full disk caching.
 */
package com.cyritec.anim;

import android.content.Context;
import android.graphics.Movie;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.InputStream;

public class Animate {
    /**
     * step 1 marks the one-shot talking animation, which is held to a single loop; step 2 keeps
     * the GIF's own loop count.
     */
    private static void load(final Context context, final ImageView gifImageView, final int resourceId, final int step) {
        Glide.with(context).asGif()
                .load(resourceId)
                .apply(RequestOptions.circleCropTransform()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // Returning false from either callback lets Glide go on to update the
                        // target view itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@SuppressWarnings("NullableProblems") final GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (step == 1) {
                            // A loop count of 1 stops the talking GIF after one pass, which
                            // matches the delay that play computes.
                            resource.setLoopCount(1);
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //while not finished do nothing
                                    while (resource.isRunning()) {
                                    }
                                }
                            });
                            thread.start();
                        }
                        return false;
                    }
                })
                .into(gifImageView);
    }

    public static void play(final Context context, ImageView gifImageView, final int talkingAnim, final int silentAnim) {
        // A zero resource id means there is no animation, so nothing is loaded and the view is
        // left as it is.
        if (talkingAnim == 0) return;
        InputStream is = context.getResources().openRawResource(talkingAnim);
        Movie movie = Movie.decodeStream(is);
        // duration is one full pass in milliseconds. For example, a 2400 ms GIF has the silent GIF
        // requested 2.4 s after this call.
        int duration = movie.duration();
        load(context, gifImageView, talkingAnim, 1);
        if (silentAnim != 0)
            new Handler().postDelayed(() -> load(context, gifImageView, silentAnim, 2), duration);
    }
}
