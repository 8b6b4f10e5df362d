/*
 * Attaches SlideshowImageActivity's six bound view fields from its layout and sends clicks on the
 * delete, share and info icons to deleteItem, shareItem and showInfo. The pager, footer and ad
 * container are plain lookups with a type check. The three icons are also kept here so unbind can
 * detach their listeners; unbind may be called once, and a second call throws.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritec.R;

public class SlideshowImageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards makes a repeated unbind throw.
   */
  private SlideshowImageActivity target;

  /**
   * Kept so unbind can remove these click listeners after the target's fields are cleared.
   */
  private View deleteView;
  private View shareView;
  private View infoView;

  @UiThread
  public SlideshowImageActivity_ViewBinding(SlideshowImageActivity target) {
    // The decor view is used as the search root, so setContentView must have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SlideshowImageActivity_ViewBinding(SlideshowImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the requested class.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.footer_items, "field 'layoutBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.delete_item, "field 'mImgDelete' and method 'deleteItem'");
    target.mImgDelete = Utils.castView(view, R.id.delete_item, "field 'mImgDelete'", ImageView.class);
    deleteView = view;
    // Debounced, so a quick double tap deletes only one image.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_item, "field 'mImgShare' and method 'shareItem'");
    target.mImgShare = Utils.castView(view, R.id.share_item, "field 'mImgShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_item, "field 'infoItem' and method 'showInfo'");
    target.infoItem = Utils.castView(view, R.id.info_item, "field 'infoItem'", ImageView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInfo();
      }
    });
    // Looked up even when no ad is shown, so the layout must always contain this container.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlideshowImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.layoutBottom = null;
    target.mImgDelete = null;
    target.mImgShare = null;
    target.infoItem = null;
    target.adContainer = null;

    // Detaching listeners stops the views from holding the activity after unbinding.
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
