/*
 * Finds MusicActivity's song list, previous and next buttons and media panel in a view tree, and
 * stores them in the activity's fields; unbind clears them. No click listeners are set here, and
 * the play/pause view is not among the views bound. The one-argument constructor searches the
 * decor view, so the content view must be set first.
 */
package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritec.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target, View source) {
    this.target = target;


    // Each lookup fails, naming the quoted field, if the id is missing or the view is not of the
    // given class.
    target.mListSongs = Utils.findRequiredViewAsType(source, R.id.lv_list_songs, "field 'mListSongs'", ListView.class);
    target.mMusicPrevious = Utils.findRequiredViewAsType(source, R.id.music_previous, "field 'mMusicPrevious'", ImageView.class);
    target.mMusicNext = Utils.findRequiredViewAsType(source, R.id.music_next, "field 'mMusicNext'", ImageView.class);
    target.mRlMedia = Utils.findRequiredViewAsType(source, R.id.content_music_layout, "field 'mRlMedia'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mListSongs = null;
    target.mMusicPrevious = null;
    target.mMusicNext = null;
    target.mRlMedia = null;

  }
}
