/*
 * Connects SettingActivity's @BindView fields and @OnClick methods to the views under a root view.
 * The constructor looks up each required view by id and assigns it to the activity's field. For
 * the four clickable rows it also installs a DebouncingOnClickListener that calls the matching
 * activity method, and keeps the row view for later cleanup. unbind clears the fields and detaches
 * those listeners, and can run only once.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritec.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which also uses it to detect a second call.
   */
  private SettingActivity target;

  /**
   * Row views are kept only so unbind can remove their click listeners.
   */
  private View rlSelectSearchLanView;
  private View rlSelectThemeView;
  private View rlSelectTtsView;
  private View rlSelectBackgroundView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so this constructor works only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mTvLanguage = Utils.findRequiredViewAsType(source, R.id.tts_lang, "field 'mTvLanguage'", TextView.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.image_viewbg, "field 'mImgBg'", ImageView.class);
    target.mTvTTSLang = Utils.findRequiredViewAsType(source, R.id.selected_tts_lng, "field 'mTvTTSLang'", TextView.class);
    target.mTvSearchLang = Utils.findRequiredViewAsType(source, R.id.select_search_language, "field 'mTvSearchLang'", TextView.class);
    target.mTvSelectTheme = Utils.findRequiredViewAsType(source, R.id.select_theme, "field 'mTvSelectTheme'", TextView.class);
    target.mTvSelectedTheme = Utils.findRequiredViewAsType(source, R.id.selected_theme, "field 'mTvSelectedTheme'", TextView.class);
    // The same view is both a field and a click target, so it is looked up once and then cast to
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_select_tts, "field 'mRlSelectTtts' and method 'changeLanguage'");
    target.mRlSelectTtts = Utils.castView(view, R.id.rl_select_tts, "field 'mRlSelectTtts'", RelativeLayout.class);
    rlSelectTtsView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_search_language, "field 'mRlSelectSearchLan' and method 'changeSearchLanguage'");
    target.mRlSelectSearchLan = Utils.castView(view, R.id.rl_select_search_language, "field 'mRlSelectSearchLan'", RelativeLayout.class);
    rlSelectSearchLanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSearchLanguage();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_theme, "field 'mRlSelectTheme' and method 'selectTheme'");
    target.mRlSelectTheme = Utils.castView(view, R.id.rl_select_theme, "field 'mRlSelectTheme'", RelativeLayout.class);
    rlSelectThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTheme();
      }
    });
    target.switchTTS = Utils.findRequiredViewAsType(source, R.id.is_tts_on_off, "field 'switchTTS'", Switch.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    // The background row has a click method but no field, so the view is held only in
    // rlSelectBackgroundView.
    view = Utils.findRequiredView(source, R.id.rl_select_background, "method 'selectBackground'");
    rlSelectBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBackground();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks the binding as unbound even if a later step
    // fails.
    this.target = null;

    target.mTvLanguage = null;
    target.mImgBg = null;
    target.mTvTTSLang = null;
    target.mTvSearchLang = null;
    target.mTvSelectTheme = null;
    target.mTvSelectedTheme = null;
    target.mRlSelectTtts = null;
    target.mRlSelectSearchLan = null;
    target.mRlSelectTheme = null;
    target.switchTTS = null;
    target.adContainer = null;

    // Detaching the listeners breaks the link from the views back to the activity through the
    // anonymous listener classes.
    rlSelectTtsView.setOnClickListener(null);
    rlSelectTtsView = null;
    rlSelectSearchLanView.setOnClickListener(null);
    rlSelectSearchLanView = null;
    rlSelectThemeView.setOnClickListener(null);
    rlSelectThemeView = null;
    rlSelectBackgroundView.setOnClickListener(null);
    rlSelectBackgroundView = null;
  }
}
