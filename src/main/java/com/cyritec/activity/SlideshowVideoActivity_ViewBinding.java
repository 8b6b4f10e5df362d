/*
 * Binds the view fields of SlideshowVideoActivity to views looked up by resource id, and clears
 * them again. One constructor takes the window's decor view as the search root, and the other
 * accepts any root view. Each field is filled through Utils.findRequiredViewAsType, which fails at
 * bind time if a view is missing or has the wrong type. The stored target is both the object to
 * clear and the flag showing whether unbind has already run, so unbind works once per binding.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritec.R;

public class SlideshowVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the bindings as
   * cleared.
   */
  private SlideshowVideoActivity target;

  @UiThread
  public SlideshowVideoActivity_ViewBinding(SlideshowVideoActivity target) {
    // The decor view covers the whole window, so setContentView must already have run or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlideshowVideoActivity_ViewBinding(SlideshowVideoActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when the lookup fails.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'videoView'", VideoView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.img_pause, "field 'pause'", ImageView.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.img_previous, "field 'previous'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.img_next, "field 'next'", ImageView.class);
    target.rotate = Utils.findRequiredViewAsType(source, R.id.rotate, "field 'rotate'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.txt_current = Utils.findRequiredViewAsType(source, R.id.txt_current, "field 'txt_current'", TextView.class);
    target.txt_remaining = Utils.findRequiredViewAsType(source, R.id.txt_remaining, "field 'txt_remaining'", TextView.class);
    target.rlbottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlbottom'", RelativeLayout.class);
    target.rlvideo = Utils.findRequiredViewAsType(source, R.id.rlvideo, "field 'rlvideo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideshowVideoActivity target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.pause = null;
    target.previous = null;
    target.next = null;
    target.rotate = null;
    target.seekBar = null;
    target.txt_current = null;
    target.txt_remaining = null;
    target.rlbottom = null;
    target.rlvideo = null;
  }
}
