/*
 * Fills the action bar and list fields of a CreditsRecordsActivity from its layout; unbind nulls
 * them and may run only once.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class CreditsRecordsActivity_ViewBinding implements Unbinder {
  private CreditsRecordsActivity target;

  @UiThread
  public CreditsRecordsActivity_ViewBinding(CreditsRecordsActivity target) {
    // The decor view is used as root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditsRecordsActivity_ViewBinding(CreditsRecordsActivity target, View source) {
    this.target = target;

    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditsRecordsActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.recyclerView = null;
  }
}
