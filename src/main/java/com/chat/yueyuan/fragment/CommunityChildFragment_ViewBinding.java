/*
 * Looks up the fragment's five view fields by their layout ids when constructed and sets them all
 * to null on unbind; each required lookup fails with an error naming the quoted field if its view
 * is missing or of the wrong type.
 */
package com.chat.yueyuan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityChildFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind, which sets it to null.
   */
  private CommunityChildFragment target;

  @UiThread
  public CommunityChildFragment_ViewBinding(CommunityChildFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.vInput = Utils.findRequiredView(source, R.id.v_input, "field 'vInput'");
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'send'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityChildFragment target = this.target;
    // Unbinding works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.vInput = null;
    target.etInput = null;
    target.send = null;
  }
}
