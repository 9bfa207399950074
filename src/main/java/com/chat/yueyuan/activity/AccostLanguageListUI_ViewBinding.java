/*
 * Binds the action bar (custom_bar) and the RecyclerView (base_rv) into AccostLanguageListUI's
 * fields, and nulls both fields on unbind. The one-argument constructor looks the views up under
 * the window's decor view, so the layout must already be set.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class AccostLanguageListUI_ViewBinding implements Unbinder {
  private AccostLanguageListUI target;

  public AccostLanguageListUI_ViewBinding(AccostLanguageListUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccostLanguageListUI_ViewBinding(AccostLanguageListUI target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change that drops either view fails here.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccostLanguageListUI target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mRecyclerView = null;
  }
}
