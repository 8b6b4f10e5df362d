/*
 * Connects ActivateModulesFragment's annotated fields to views in an inflated layout when
 * ButterKnife.bind is called for that fragment. The constructor looks up each of the six ids and
 * assigns the typed view. unbind clears them so the fragment stops holding them, and calling
 * unbind a second time throws.
 */
package com.cyritec.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritec.R;

public class ActivateModulesFragment_ViewBinding implements Unbinder {
  private ActivateModulesFragment target;

  @UiThread
  public ActivateModulesFragment_ViewBinding(ActivateModulesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not the requested
    // TextView or CheckBox. The quoted field name appears in that message.
    target.textAdSeen = Utils.findRequiredViewAsType(source, R.id.adv_seen, "field 'textAdSeen'", TextView.class);
    target.textAdPoint = Utils.findRequiredViewAsType(source, R.id.adv_point, "field 'textAdPoint'", TextView.class);
    target.cbWallpaper = Utils.findRequiredViewAsType(source, R.id.ckd_wallpaper, "field 'cbWallpaper'", CheckBox.class);
    target.cbTts = Utils.findRequiredViewAsType(source, R.id.ckd_tts, "field 'cbTts'", CheckBox.class);
    target.cbTheme = Utils.findRequiredViewAsType(source, R.id.ckd_theme, "field 'cbTheme'", CheckBox.class);
    target.cbOffline = Utils.findRequiredViewAsType(source, R.id.ckd_offline, "field 'cbOffline'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateModulesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAdSeen = null;
    target.textAdPoint = null;
    target.cbWallpaper = null;
    target.cbTts = null;
    target.cbTheme = null;
    target.cbOffline = null;
  }
}
