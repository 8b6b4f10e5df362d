package com.cyritec.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyritec.R;

public class BusListActivity_ViewBinding implements Unbinder {
  private BusListActivity target;

  @UiThread
  public BusListActivity_ViewBinding(BusListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusListActivity_ViewBinding(BusListActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
