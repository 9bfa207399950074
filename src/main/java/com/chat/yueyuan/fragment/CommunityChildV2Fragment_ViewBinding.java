/*
 * Binds the five view fields of CommunityChildV2Fragment from its inflated layout through
 * ButterKnife helpers, and clears them again in unbind.
 */
package com.chat.yueyuan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityChildV2Fragment_ViewBinding implements Unbinder {
   private CommunityChildV2Fragment target;

   public CommunityChildV2Fragment_ViewBinding(CommunityChildV2Fragment target, View source) {
      this.target = target;
      // Each lookup throws, naming the field, if the id is missing or has the wrong type, so the
      // layout must contain all five views.
      target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.vInput = Utils.findRequiredView(source, R.id.v_input, "field 'vInput'");
      target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
      target.send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'send'", Button.class);
   }

   @Override
   public void unbind() {
      // A second unbind finds target null and throws; otherwise it nulls the fragment's view
      // fields so that they are not used after the view is gone.
      CommunityChildV2Fragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.refreshLayout = null;
         target.recyclerView = null;
         target.vInput = null;
         target.etInput = null;
         target.send = null;
      }
   }
}
