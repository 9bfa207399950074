/*
 * Shows gold-coin history in two tabs, 收入 (income) and 支出 (expense), each backed by a
 * GoldCoinDetailFragment. initViews builds one custom tab view and one fragment per title and
 * gives the fragment list to a ViewPager2 adapter. It turns off swiping, so pages change only when
 * a tab is selected. toggleTextStyle marks and enlarges the title of the selected tab and shrinks
 * the others.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.fragment.GoldCoinDetailFragment;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoldCoinDetailActivity extends BaseActivity {


    @BindView(R.id.custom_bar)
    CustomActionBar customBar;


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;

    List<Fragment> fragments = new ArrayList<>();

    ArrayList<String> titles =new ArrayList<>(Arrays.asList("收入","支出"));

    public static void startAct(Context context) {
        Intent intent = new Intent(context, GoldCoinDetailActivity.class);

        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_gold_coin_detail_layout;
    }


    @Override
    protected void initViews() {
        customBar.setTitleText("金币明细");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        // 8: 返回
        customBar.setOnActionBarClickListerner(rId -> {
            if (rId == 8) {
                finish();
                return true;
            }
            return false;
        });


        // Tabs and fragments are added in the same loop, so tab i and page i always refer to the
        // same title.
        for (int i = 0; i < titles.size(); i++) {
            View tabItemView = getLayoutInflater().inflate(R.layout.tab_layout_item_view, null);
            TextView tabTextView = tabItemView.findViewById(R.id.tv_title);
            ImageView tabRightImageView = tabItemView.findViewById(R.id.iv_indicator);
            if (tabTextView != null) {
                tabTextView.setText(titles.get(i));
                // 初始选中的Tab设置样式
                toggleTextStyle(tabTextView, i == 0);
            }
            if (tabRightImageView != null) {
                // 只给第一个Tab显示指示器
                if (i == 0) {
                    tabRightImageView.setVisibility(View.VISIBLE);
                }
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabItemView);
            tabLayout.addTab(tab);
            // Fragment numbers start at 1: the 收入 tab gets 1 and 支出 gets 2.
            fragments.add(GoldCoinDetailFragment.newInstance(i+1));
        }

        Adapter adapter = new Adapter(this);

        viewPager2.setAdapter(adapter);

        // With swiping off, onTabSelected is the only path that changes the page.
        viewPager2.setUserInputEnabled(false);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // getCustomView is the view inflated in the loop, so toggleTextStyle finds its
                // tv_title there.
                toggleTextStyle(tab.getCustomView(), true);
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                toggleTextStyle(tab.getCustomView(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    private void toggleTextStyle(View tabView, boolean isSelected) {
        TextView tabTextView = tabView.findViewById(R.id.tv_title);
        if (tabTextView != null) {
            tabTextView.setSelected(isSelected);
            // Selected titles use 18 and others 15; setTextSize(float) takes scaled pixels.
            float textSize = isSelected ? 18.0f : 15.0f;
            tabTextView.setTextSize(textSize);
        }
    }
    @Override
    protected void initDatas() {

    }

    private class Adapter extends FragmentStateAdapter {

        public Adapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instances built in initViews rather than new ones, so the fragment list
            // must be complete before setAdapter.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
