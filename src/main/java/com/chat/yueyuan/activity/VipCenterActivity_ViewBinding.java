/*
 * Binds the views of VipCenterActivity, wires two click handlers, and undoes both on unbind. The
 * constructor looks each field up by id under the root view. It attaches debouncing listeners to
 * the recharge button and the agreement text, and both listeners forward to target.onClick. It
 * keeps those two views so that unbind() can detach their listeners after nulling the fields.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.youth.banner.Banner;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View btnRechargeView;

  private View tvAgreeView;

  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    // The action bar is looked up as optional, so customBar is null when the layout has no
    // custom_bar; every other view is required.
    target.customBar = Utils.findOptionalViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.vVipLayout = Utils.findRequiredView(source, R.id.v_vip_layout, "field 'vVipLayout'");
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.tvVipLabel = Utils.findRequiredViewAsType(source, R.id.tv_vip_label, "field 'tvVipLabel'", TextView.class);
    target.tvVLabel = Utils.findRequiredViewAsType(source, R.id.tv_v_label, "field 'tvVLabel'", TextView.class);
    target.rvVipCard = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvVipCard'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvVipGrid = Utils.findRequiredViewAsType(source, R.id.rv_vip_grid, "field 'rvVipGrid'", RecyclerView.class);
    target.rvPayGrid = Utils.findRequiredViewAsType(source, R.id.rv_pay_grid, "field 'rvPayGrid'", RecyclerView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cbAgree'", CheckBox.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not start two
    // purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_agree has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.tvUserName = null;
    target.ivAvatar = null;
    target.vVipLayout = null;
    target.tvVipLevel = null;
    target.tvVipLabel = null;
    target.tvVLabel = null;
    target.rvVipCard = null;
    target.banner = null;
    target.rvVipGrid = null;
    target.rvPayGrid = null;
    target.cbAgree = null;
    target.btnRecharge = null;

    // The listeners are removed so these views no longer hold a reference to the activity.
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
  }
}
