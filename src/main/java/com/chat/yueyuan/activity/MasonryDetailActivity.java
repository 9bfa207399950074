package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.fragment.MasonryDetailFragment;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 钻石明细
 */
public class MasonryDetailActivity extends BaseActivity {
    /**
     * Binding comes from the generated MasonryDetailActivity_ViewBinding, so these fields are null
     * until binding runs and null again after unbind.
     */
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;
    /**
     * Shared with the inner Adapter, which serves pages straight from this list, so its index
     * order must match the tab order.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * The title order fixes the tab order and the fragment argument: the first title gets 1 and
     * the fifth gets 5.
     */
    ArrayList<String> titles = new ArrayList<>(Arrays.asList("社交奖励", "推广奖励", "充值奖励", "会员奖励", "钻石详情"));

    public static void start(Context context) {
        Intent intent = new Intent(context, MasonryDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gold_coin_detail_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        customBar.setTitleText("钻石明细");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        customBar.setOnActionBarClickListerner(id -> {
            // Only action id 8 closes the screen and reports the click as handled. Every other id
            // returns false.
            if (id == 8) {
                finish();
                return true;
            } else {
                return false;
            }
        });
        for (int i = 0; i < titles.size(); i++) {
            // Each tab gets its own custom view, inflated without a parent because TabLayout
            // attaches it later through setCustomView.
            View rootView = getLayoutInflater().inflate(R.layout.tab_layout_item_view, null);

            TextView tabTextView = rootView.findViewById(R.id.tv_title);
            ImageView indicatorImageView = rootView.findViewById(R.id.iv_indicator);
            if (tabTextView != null) {
                tabTextView.setText(titles.get(i));
                //默认第一个位置被选中,并设置 iv_indicator 为 visible
                boolean isSelected = 0 == i;
                // The TextView itself is passed in. Its findViewById matches its own id, while the
                // indicator lookup inside it returns null, so only the text is styled here.
                toggleTextStyle(tabTextView, isSelected);
            }
            // Because of that, the first tab's indicator is shown here. The other tabs keep
            // whatever visibility the item layout gives them.
            if (indicatorImageView != null) {
                if (i == 0) {
                    indicatorImageView.setVisibility(View.VISIBLE);
                }
            }
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(rootView);
            tabLayout.addTab(tab);
            // Passes i + 1, so the tab at position 0 gets a fragment built with 1.
            fragments.add(MasonryDetailFragment.newInstance(i + 1));
        }
        Adapter adapter = new Adapter(this);
        viewPager2.setAdapter(adapter);
        // Swiping is turned off, so the page changes only when a tab is selected.
        viewPager2.setUserInputEnabled(false);

        // The listener is added after all tabs exist, so the automatic selection of the first
        // added tab never reaches it. That is why the first tab is styled by hand above.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                toggleTextStyle(customView, true);
                viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                toggleTextStyle(customView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * A selected tab gets 18sp text and a visible indicator, while an unselected one gets 15sp and
     * an invisible indicator. INVISIBLE keeps the indicator's space, so tab widths do not change.
     * The null checks let the method accept the bare TextView passed in during setup.
     */
    private void toggleTextStyle(View customView,boolean isSelected){
        TextView tabTextView = customView.findViewById(R.id.tv_title);
        ImageView indicatorImageView = customView.findViewById(R.id.iv_indicator);
        if (tabTextView != null) {
            tabTextView.setSelected(isSelected);
            tabTextView.setTextSize(isSelected ? 18 : 15);
        }
        if (indicatorImageView != null) {
            indicatorImageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Returns the fragments that were built ahead of time instead of creating new ones. The item
     * count is the list size, five for the current titles.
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
