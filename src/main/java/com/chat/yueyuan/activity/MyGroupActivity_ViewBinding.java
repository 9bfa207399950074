/*
 * Connects MyGroupActivity to its layout. The constructor finds each required view by id and
 * stores it in the activity's field of the same name. It also hooks the filter label and the
 * search view to the activity's onClick through debouncing listeners. unbind clears every field
 * and both listeners, and may run only once: target is nulled on the first call and checked on the
 * next. A view missing from the layout makes the lookup fail, and the error names the field or
 * method from the quoted description.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

public class MyGroupActivity_ViewBinding implements Unbinder {

    private MyGroupActivity target;

    private View tvFilterView;

    private View vSearchView;

    /**
     * Binds against the window's decor view, so the ids are searched across the whole window.
     */
    public MyGroupActivity_ViewBinding(MyGroupActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public MyGroupActivity_ViewBinding(MyGroupActivity target, View view) {
        this.target = target;

        target.customBar = Utils.findRequiredViewAsType(
                view, R.id.custom_bar,  "field 'customBar'",
                CustomActionBar.class
        );
        target.ivAvatar = Utils.findRequiredViewAsType(
                view, R.id.iv_avatar,  "field 'ivAvatar'",
                ImageView.class
        );
        target.tvUserName = Utils.findRequiredViewAsType(
                view, R.id.tv_user_name, "field 'tvUserName'",
                TextView.class
        );
        target.tvVipLabel = Utils.findRequiredViewAsType(
                view, R.id.tv_vip_label,  "field 'tvVipLabel'",
                TextView.class
        );

        // tv_filter is both a field and a click target. It is found as a plain View for the
        // listener and then cast to TextView for the field, and the cast fails if the view is some
        // other type.
        tvFilterView = Utils.findRequiredView(view, R.id.tv_filter,  "field 'tvFilter' and method 'onClick'");
        target.tvFilter = Utils.castView(tvFilterView, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
        tvFilterView.setOnClickListener(new DebouncingOnClickListener() {
                                            @Override
                                            public void doClick(View clickedView){
                                                target.onClick(clickedView);
                                            }
                                        }
        );
        // Some field names here differ from their ids, and the id decides which view is bound.
        target.tvVidedAmountNum =Utils.findRequiredViewAsType(
                view, R.id.tv_dividedAmountNum,"field 'tvVidedAmountNum'",
                TextView.class);
        target.userAmountNumLayout =Utils.findRequiredViewAsType(
                        view,R.id.userAmountNumLayout,"field 'userAmountNumLayout'",
                        LinearLayout.class);
        target.tvTeamRechargeTotalAmount =Utils.findRequiredViewAsType(
                        view,R.id.tv_divteamRechargeTotalAmount,"field 'tvTeamRechargeTotalAmount'",
                        TextView.class);
        target.userAmountNumLayout2 =Utils.findRequiredViewAsType(
                                view,R.id.userAmountNumLayout2,"field 'userAmountNumLayout2'",
                                LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType (view, R.id.tab_layout,  "field 'tabLayout'", TabLayout.class);
        target.viewPager2 = Utils.findRequiredViewAsType(    view, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
        target.tvValue1 = Utils.findRequiredViewAsType    (    view, R.id.tv_value_1,  "field 'tvValue1'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType    (    view,    R.id.tv_value_2, "field 'tvValue2'", TextView.class);
        target.tvValue12 = Utils.findRequiredViewAsType    (    view, R.id.tv_value_1_2,  "field 'tvValue12'", TextView.class);
        target.tvValue22 = Utils.findRequiredViewAsType(    view,    R.id.tv_value_2_2, "field 'tvValue22'", TextView.class);
        // The search view is only a click target and has no field on the activity.
        vSearchView = Utils.findRequiredView(view, R.id.v_search_view,  "method 'onClick'");
        vSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onClick(clickedView);
            }
        }
        );
    }

    @Override
    public void unbind(){
        MyGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing anything makes any later unbind call throw at the check
        // above.
        this.target = null;

        target.customBar = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.tvVipLabel = null;
        target.tvFilter = null;
        target.tvVidedAmountNum=null;
        target.userAmountNumLayout=null;
        target.tvTeamRechargeTotalAmount=null;
        target.userAmountNumLayout2=null;
        target.tabLayout = null;
        target.viewPager2 = null;
        target.tvValue1 = null;
        target.tvValue2 = null;
        target.tvValue12 = null;
        target.tvValue22 = null;
        // Removing the listeners drops the views' references back to the activity, since each
        // listener holds target.
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        vSearchView.setOnClickListener(null);
        vSearchView = null;
    }
}
