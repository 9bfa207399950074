/*
 * Binds the action bar, the SmartRefreshLayout and the RecyclerView into AccostLanguageSettingUI's
 * fields, and nulls all three on unbind. Views are looked up under the given source view; the
 * one-argument constructor uses the window's decor view, so the layout must be set before binding.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccostLanguageSettingUI_ViewBinding implements Unbinder {
  private AccostLanguageSettingUI target;

  public AccostLanguageSettingUI_ViewBinding(AccostLanguageSettingUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccostLanguageSettingUI_ViewBinding(AccostLanguageSettingUI target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so binding fails at
    // once instead of leaving a null field.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.activity_srl, "field 'mSmartRefreshView'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccostLanguageSettingUI target = this.target;
    // Clearing target first makes a repeated unbind throw, so the fields are released at most once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mSmartRefreshView = null;
    target.mRecyclerView = null;
  }
}
