/*
 * Binds eleven view fields of VaatActivity by resource id and wires the voice recorder image's
 * click to target.startStopListening. The recorder view is also kept in this object so unbind can
 * detach its click listener after the activity's fields are cleared. unbind nulls every bound
 * field, removes the listener and throws if called a second time. Binding must happen after the
 * layout is set, since every lookup is required and fails on a missing id.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyritec.R;

public class VaatActivity_ViewBinding implements Unbinder {
  private VaatActivity target;

  /**
   * Kept here because target.mImgVoiceRecorder is nulled in unbind, and the listener still has to
   * be removed from this view.
   */
  private View voiceRecorderView;

  @UiThread
  public VaatActivity_ViewBinding(VaatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaatActivity_ViewBinding(final VaatActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // receive the click listener; the message names both uses.
    view = Utils.findRequiredView(source, R.id.vaat_voice_recorder, "field 'mImgVoiceRecorder' and method 'startStopListening'");
    target.mImgVoiceRecorder = Utils.castView(view, R.id.vaat_voice_recorder, "field 'mImgVoiceRecorder'", ImageView.class);
    voiceRecorderView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled, so one quick double tap starts or stops listening only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is final so this anonymous listener can capture it; the call goes through the
        // activity, not through this binding.
        target.startStopListening();
      }
    });
    target.mImgBackground = Utils.findRequiredViewAsType(source, R.id.image_viewbg, "field 'mImgBackground'", ImageView.class);
    target.mimgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'mimgHelp'", ImageView.class);
    target.mImgSettings = Utils.findRequiredViewAsType(source, R.id.img_settings, "field 'mImgSettings'", ImageView.class);
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.vaat_rv_chat, "field 'mRvChat'", RecyclerView.class);
    target.mTxtSuggestion = Utils.findRequiredViewAsType(source, R.id.txt_suggestion, "field 'mTxtSuggestion'", TextView.class);
    target.bottomFrame = Utils.findRequiredViewAsType(source, R.id.bottom_frame, "field 'bottomFrame'", FrameLayout.class);
    target.imgConditionImage = Utils.findRequiredViewAsType(source, R.id.condition_image, "field 'imgConditionImage'", ImageView.class);
    target.txtConditionTemp = Utils.findRequiredViewAsType(source, R.id.condition_temp, "field 'txtConditionTemp'", TextView.class);
    target.txtConditionCity = Utils.findRequiredViewAsType(source, R.id.condition_city, "field 'txtConditionCity'", TextView.class);
    target.imgConditionRefresh = Utils.findRequiredViewAsType(source, R.id.condition_refresh, "field 'imgConditionRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VaatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgVoiceRecorder = null;
    target.mImgBackground = null;
    target.mimgHelp = null;
    target.mImgSettings = null;
    target.mRvChat = null;
    target.mTxtSuggestion = null;
    target.bottomFrame = null;
    target.imgConditionImage = null;
    target.txtConditionTemp = null;
    target.txtConditionCity = null;
    target.imgConditionRefresh = null;

    // Clearing the listener breaks the link from the view back to the activity through the
    // captured target.
    voiceRecorderView.setOnClickListener(null);
    voiceRecorderView = null;
  }
}
