/*
 * Binds SettingsActivity's user-name text, profile image and top header by id, and sends clicks on
 * the profile image to selectProfile. unbind clears these three fields and the click listener.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritec.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View profileImageView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the window's decor view, so it must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'imgUserProfile' and method 'selectProfile'");
    target.imgUserProfile = Utils.castView(view, R.id.profile_image, "field 'imgUserProfile'", ImageView.class);
    profileImageView = view;
    // The debouncing listener drops a click that comes right after one it has just handled, so a
    // quick double tap opens ProfileImageSelect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectProfile();
      }
    });
    target.mRlTopHeading = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'mRlTopHeading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // unbind can run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.imgUserProfile = null;
    target.mRlTopHeading = null;

    profileImageView.setOnClickListener(null);
    profileImageView = null;
  }
}
