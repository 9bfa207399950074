/*
 * Shows a points history screen with five tabs that use custom views. Each tab is paired with a
 * CreditsMyDetailFragment of type 1 to 5 inside a ViewPager2 that cannot be swiped. initViews
 * builds the tabs and the fragments list in the same loop, then hands the list to the inner
 * adapter, so tab position and page position match. Pages change only through tab selection, and
 * toggleTextStyle restyles a tab's title and indicator as it gains or loses selection.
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
import com.chat.yueyuan.fragment.CreditsMyDetailFragment;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreditsDetailActivity extends BaseActivity {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;


    /**
     * Filled in initViews with one fragment per title, in title order; the adapter reads pages
     * from this list by position.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab titles; their count sets the number of tabs and pages.
     */
    ArrayList<String> titles = new ArrayList<>(Arrays.asList("任务积分", "赠送积分", "社交奖励", "推广奖励", "详细"));

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, CreditsDetailActivity.class));
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("积分明细");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        customBar.setOnActionBarClickListerner(code -> {
            // 8: 左侧返回按钮
            if (code == 8) {
                finish();
                return true;
            }
            return false;
        });

        for (int i = 0; i < titles.size(); i++) {
            // 动态加载自定义布局
            View tabView = getLayoutInflater().inflate(R.layout.tab_layout_item_view, null);

            // 找到自定义布局中的 TextView 和 ImageView
            TextView textView = tabView.findViewById(R.id.tv_title);
            ImageView imageView = tabView.findViewById(R.id.iv_indicator);

            if (textView != null) {
                textView.setText(titles.get(i));
                // The TextView itself is passed here; findViewById matches a view's own id, so
                // only the title is styled and the indicator is handled just below.
                toggleTextStyle(textView, i == 0);
            }

            // TabLayout selects the first added tab before the selection listener further down is
            // attached, so the first tab's selected look is set by hand here.
            if (imageView != null && i == 0) {
                imageView.setVisibility(View.VISIBLE);
            }

            TabLayout.Tab tab = tabLayout.newTab();
            // 设置自定义视图
            tab.setCustomView(tabView);
            // 将 Tab 添加到 TabLayout
            tabLayout.addTab(tab);

            // The fragment type is the index plus one, so the first tab gets 1 and the fifth gets
            // 5.
            fragments.add(CreditsMyDetailFragment.newInstance(i + 1));
        }

        CreditsDetailActivity.Adapter adapter = new CreditsDetailActivity.Adapter(this);
        viewPager2.setAdapter(adapter);
        // Swiping is off so the page changes only through onTabSelected, which keeps tab and page
        // in step.
        viewPager2.setUserInputEnabled(false);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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

    /**
     * Works on a tab's custom view; if the title or indicator id is absent, the matching step is
     * skipped.
     */
    private void toggleTextStyle(View customView, boolean isSelected) {
        TextView tvTitle = customView.findViewById(R.id.tv_title);
        ImageView indicator = customView.findViewById(R.id.iv_indicator);

        if (tvTitle != null) {
            tvTitle.setSelected(isSelected);
            // 通过代码动态更改字体大小
            float fontSize = isSelected ? 18.0f : 15.0f; // 选中时为18sp，未选中时为15sp
            tvTitle.setTextSize(fontSize);
        }
        if (indicator != null) {
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab keeps the same
            // size whether or not it is selected.
            int i = isSelected ? View.VISIBLE : View.INVISIBLE;
            indicator.setVisibility(i);
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gold_coin_detail_layout;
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
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
