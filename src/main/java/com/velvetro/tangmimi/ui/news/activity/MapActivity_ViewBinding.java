/*
 * Binds MapActivity's two text buttons and its map view from a view tree into the activity's
 * fields, and nulls them again on unbind. The one-argument constructor uses the window's decor
 * view as that tree. Unbind can run only once, because a second call finds no target and throws.
 */
package com.velvetro.tangmimi.ui.news.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.velvetro.tangmimi.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, and the quoted string
    // names the field in that error.
    target.btnLocationBack = Utils.findRequiredViewAsType(source, R.id.btn_location_back, "field 'btnLocationBack'", TextView.class);
    target.btnLocationOk = Utils.findRequiredViewAsType(source, R.id.btn_location_ok, "field 'btnLocationOk'", TextView.class);
    target.mapviewLocation = Utils.findRequiredViewAsType(source, R.id.mapview_location, "field 'mapviewLocation'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLocationBack = null;
    target.btnLocationOk = null;
    target.mapviewLocation = null;
  }
}
