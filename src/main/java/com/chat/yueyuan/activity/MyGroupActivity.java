/*
 * Team screen. It asks the presenter for team info and, on a full load, fills the header with
 * avatar, name, level label, recharge amounts and four count cards. It then rebuilds two tabs,
 * direct and team, each backed by a MyGroupFragment in a ViewPager2. Picking a date in the filter
 * dialog reloads with that date, and on a refresh result only the fragments get the new data and
 * date. index follows the selected tab and is passed, plus one, to the search screen with the
 * model's level and user id, so search needs a loaded model.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.MyGroupMoreAdapter;
import com.chat.yueyuan.controllers.MyGroupController;
import com.chat.yueyuan.dialog.BottomDatePickerDialog;
import com.chat.yueyuan.entity.MyGroupInfoModel;
import com.chat.yueyuan.fragment.MyGroupFragment;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.MyGroupPresenter;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyGroupActivity extends BasePresenterActivity<MyGroupPresenter>
        implements MyGroupController.IInfoView {

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_vip_label)
    TextView tvVipLabel;

    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.tv_dividedAmountNum)
    TextView tvVidedAmountNum;
    @BindView(R.id.userAmountNumLayout)
    LinearLayout userAmountNumLayout;
    @BindView(R.id.tv_divteamRechargeTotalAmount)
    TextView tvTeamRechargeTotalAmount;
    @BindView(R.id.userAmountNumLayout2)
    LinearLayout userAmountNumLayout2;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;

    @BindView(R.id.tv_value_1)
    TextView tvValue1;

    @BindView(R.id.tv_value_2)
    TextView tvValue2;

    @BindView(R.id.tv_value_1_2)
    TextView tvValue12;

    @BindView(R.id.tv_value_2_2)
    TextView tvValue22;

    /**
     * Zero-based position of the selected tab: 0 for direct, 1 for team.
     */
    private int index = 0;

    /**
     * Rebuilt on each full load with one fragment per tab, and read by the pager adapter by
     * position.
     */
    List<MyGroupFragment> fragments = new ArrayList<>();

    /**
     * Tab captions. Each full load rewrites them with counts; for example, a direct count of 5
     * gives 直推(5).
     */
    ArrayList<String> titles = new ArrayList<>(Arrays.asList("直推","团队"));

    MyGroupInfoModel model;

    public static void startAct(Context context) {
        Intent intent = new Intent(context,MyGroupActivity.class);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_filter,R.id.v_search_view})
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.tv_filter) {
            BottomDatePickerDialog dialog = new BottomDatePickerDialog(this);
            dialog.setOnDatePickerListener(date -> {
                update(date);
            });
            dialog.show();
        } else if (id == R.id.v_search_view && model != null) {
            MyGroupSearchActivity.startAct(
                    this, index +1,
                    model.getDbnLevel(),
                    model.getUserId());
        }
    }

    /**
     * A null date means reset to today. It returns early if the label already reads 今天; otherwise
     * it relabels and reloads without a date and without the progress dialog. A real date becomes
     * the label and is loaded behind the progress dialog.
     */
    public void update(String date) {
        if (date != null) {
            tvFilter.setText(date);
            showProgressDialog(R.string.app_loadding);
            presenter.getMyGroupInfo(date);
        } else {
            if (TextUtils.equals("今天",tvFilter.getText().toString())) {
                return;
            }

            tvFilter.setText("今天");
            presenter.getMyGroupInfo(null);
        }
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("我的团队");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.white));
        customBar.setOnActionBarClickListerner(action -> {
            // 8: back
            if (action == 8) {
                finish();
                return true;
            }
            return false;
        });

        // First load, without a date. The result arrives in getInfoSucceed.
        presenter.getMyGroupInfo(null);

    }

    @Override
    protected void initDatas() {

    }

    /**
     * Looks up the title and indicator inside the given view and changes each only when it is
     * found. This lets the method work on a whole tab view or on the title alone.
     */
    private void toggleTextStyle(View view, boolean isSelected) {
        TextView textView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_indicator);

        if (textView != null) {
            textView.setSelected(isSelected);
            textView.setTextSize(isSelected ? 18 : 15);
        }

        if (imageView != null) {
            imageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The null checks keep the cards optional. Each card shows its count from the model as text.
     */
    private void updateDataCards(MyGroupInfoModel model) {
        if (tvValue1 != null) {
            tvValue1.setText(String.valueOf(model.getTotalSocializeNum()));
        }
        if (tvValue2 != null) {
            tvValue2.setText(String.valueOf(model.getTotalRechargeNum()));
        }
        if (tvValue12 != null) {
            tvValue12.setText(String.valueOf(model.getAlltotalSocializeNum()));
        }
        if (tvValue22 != null) {
            tvValue22.setText(String.valueOf(model.getAlltotalRechargeNum()));
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_group_layout;
    }

    @Override
    protected MyGroupPresenter setPresenter() {
        return new MyGroupPresenter(this,null);
    }

    @Override
    public void getInfoSucceed(MyGroupInfoModel model, boolean isRefresh,String date) {
        this.model  = model;
        // A refresh leaves the header and tabs alone and passes the new model and date to the
        // existing fragments, then closes the progress dialog.
        if (isRefresh) {
            for (MyGroupFragment fragment : fragments) {
                fragment.setData(model,date);
            }
            dismissProgressDialog();
            return;
        }

        PicassoUtils.showImage(ivAvatar,model.getAvatar());
        tvUserName.setText(model.getNickname());
        tvVipLabel.setText(MyGroupMoreAdapter.getLabel(model.getDbnLevel()));
        // TextUtils.isEmpty treats null and empty alike, so both amount rows hide only when both
        // amounts are missing. If either is present, both rows show, and a null amount appears as
        // just ¥:.
        if((TextUtils.isEmpty(model.getTheTotalAmountRechargedByTheTeamToday()))&&(TextUtils.isEmpty(model.getTeamRechargeTotalAmount()))){
            userAmountNumLayout.setVisibility(View.GONE);
            userAmountNumLayout2.setVisibility(View.GONE);
        }else{
            userAmountNumLayout.setVisibility(View.VISIBLE);
            userAmountNumLayout2.setVisibility(View.VISIBLE);
            tvVidedAmountNum.setText("¥:"+(model.getTheTotalAmountRechargedByTheTeamToday() == null ? "" : model.getTheTotalAmountRechargedByTheTeamToday()));
            tvTeamRechargeTotalAmount.setText("¥:"+(model.getTeamRechargeTotalAmount() == null ? "" : model.getTeamRechargeTotalAmount()));
        }

        updateDataCards(model);

        titles.set(0,"直推(" + model.getTotalDirectNum()+")");
        titles.set(1,"团队(" + model.getTotalTeamNum()+")");

        // Clearing the tabs and fragments first keeps exactly two of each after every full load.
        tabLayout.removeAllTabs();
        fragments.clear();
        for (int i = 0; i < titles.size(); i++) {
            View tabView = getLayoutInflater().inflate(R.layout.tab_layout_item_view, null);
            TextView textView = tabView.findViewById(R.id.tv_title);
            ImageView imageView = tabView.findViewById(R.id.iv_indicator);
            if (textView != null) {
                textView.setText(titles.get(i));
                boolean isSelected = i == 0;
                // Only the text view is passed here, and View.findViewById matches a view's own
                // id. So the title is styled, the indicator lookup finds nothing, and the first
                // tab's indicator is shown separately below.
                toggleTextStyle(textView,isSelected);
            }

            if (imageView != null && i == 0) {
                imageView.setVisibility(View.VISIBLE);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);
            // Fragment types are one-based to match the tabs: 1 for direct, 2 for team.
            fragments.add(MyGroupFragment.newInstance(i + 1,model));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                toggleTextStyle(tab.getCustomView(),true);
                // The pager follows the tab, and index is updated so the search button uses the
                // current tab.
                viewPager2.setCurrentItem(tab.getPosition());
                index = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                toggleTextStyle(tab.getCustomView(),false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        viewPager2.setAdapter(new Adapter(this));
        // Swiping is off, so pages change only through the tabs.
        viewPager2.setUserInputEnabled(false);

    }

    @Override
    public void getInfoFailed(boolean isFriendList) {
        dismissProgressDialog();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    /**
     * Serves the prebuilt fragments by position instead of creating new ones.
     */
    private class Adapter extends FragmentStateAdapter {

        public Adapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
