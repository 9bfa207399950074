/*
 * Binds ProtocolListUI's action bar and protocol container to its fields, and clears them again.
 * The one-argument constructor searches the activity's window decor view. Each lookup throws if
 * the id is missing or has another view type. unbind works once, and a second call throws.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class ProtocolListUI_ViewBinding implements Unbinder {
  private ProtocolListUI target;

  public ProtocolListUI_ViewBinding(ProtocolListUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolListUI_ViewBinding(ProtocolListUI target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.protocolContainer = Utils.findRequiredViewAsType(source, R.id.protocol_container, "field 'protocolContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProtocolListUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.protocolContainer = null;
  }
}
