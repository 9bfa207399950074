/*
 * Binds eight views of a VipCenter1Activity layout into the activity's fields and clears them
 * again. The constructor looks each view up by id under a root view and throws when one is absent
 * or of the wrong type. unbind() later nulls the same fields, so it runs after construction and
 * only once.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.youth.banner.Banner;

public class VipCenter1Activity_ViewBinding implements Unbinder {
    private VipCenter1Activity target;

    public VipCenter1Activity_ViewBinding(VipCenter1Activity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public VipCenter1Activity_ViewBinding(VipCenter1Activity target, View source) {
        this.target = target;

        target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        // Kept as a plain View, so no type cast is made for this field.
        target.vVipLayout = Utils.findRequiredView(source, R.id.v_vip_layout, "field 'vVipLayout'");
        target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
        target.tvVipLabel = Utils.findRequiredViewAsType(source, R.id.tv_vip_label, "field 'tvVipLabel'", TextView.class);
        target.rvVipCard = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvVipCard'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    }

    @Override
    public void unbind() {
        VipCenter1Activity target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customBar = null;
        target.tvUserName = null;
        target.ivAvatar = null;
        target.vVipLayout = null;
        target.tvVipLevel = null;
        target.tvVipLabel = null;
        target.rvVipCard = null;
        target.banner = null;
    }
}
