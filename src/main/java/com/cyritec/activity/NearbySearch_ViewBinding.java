/*
 * Finds the two views NearbySearch marks with @BindView and assigns them to its fields, then nulls
 * them again on unbind.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritec.R;

public class NearbySearch_ViewBinding implements Unbinder {
  private NearbySearch target;

  @UiThread
  public NearbySearch_ViewBinding(NearbySearch target) {
    // With no explicit root view, ids are looked up across the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbySearch_ViewBinding(NearbySearch target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_item_of_search, "field 'mListView'", ListView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbySearch target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.adContainer = null;
  }
}
