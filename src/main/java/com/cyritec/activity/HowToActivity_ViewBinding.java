/*
 * Looks up the three views HowToActivity marks with @BindView in a source view and assigns them to
 * its fields, then sets them back to null on unbind. The one-argument constructor uses the
 * window's decor view as the source, so it needs the content view to be set already.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritec.R;

public class HowToActivity_ViewBinding implements Unbinder {
  private HowToActivity target;

  @UiThread
  public HowToActivity_ViewBinding(HowToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HowToActivity_ViewBinding(HowToActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowToActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.adContainer = null;
  }
}
