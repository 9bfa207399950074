/*
 * Hosts the community screen: a banner carousel and four tabs, each backed by a ViewPager2 page
 * holding a CommunityChildFragment whose type is the tab index plus one. initViews builds the
 * custom tab views and the pager. The tab listener is the only path here that changes the page,
 * because swiping is disabled. Banners are requested from DiscoverPresenter on each resume and
 * whenever the fragment becomes visible, and showBanners installs them with a click listener that
 * opens the link in a web view. Most DiscoverController.View callbacks are left empty.
 */
package com.chat.yueyuan.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.MineDynamicReleaseUI;
import com.chat.yueyuan.activity.UserDynamicsActivity;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.DiscoverController;
import com.chat.yueyuan.entity.AppVersionInfo;
import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.OtherUserInfo;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RecommendationBean;
import com.chat.yueyuan.entity.TodayFateEntity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.DiscoverPresenter;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.UserCenterImageLoader;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommunityFragment extends BasePresenterFragment<DiscoverPresenter> implements DiscoverController.View, OnBannerListener {

    @BindView(R.id.banner)
    Banner mBannerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager2;
    /**
     * Tab labels; their count sets how many tabs and list entries initViews creates.
     */
    ArrayList<String> titles = new ArrayList<>(Arrays.asList("全部", "发现", "更多", "关注"));

    /**
     * Filled with one fragment per tab, but the pager reads only its size, because createFragment
     * builds fresh instances.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_community_v2_layout;
    }

    @Override
    protected DiscoverPresenter setPresenter() {
        return new DiscoverPresenter(this);
    }

    @Override
    public void initViews(View view) {
        // Cleared first so that a repeated initViews call does not double the page count.
        fragments.clear();
        int tabCount = titles.size();
        for (int i = 0; i < tabCount; i++) {
            //自定义布局
            View tabView = getLayoutInflater().inflate(R.layout.tab_layout_item_view, null);
            TextView title = tabView.findViewById(R.id.tv_title);
            ImageView indicator = tabView.findViewById(R.id.iv_indicator);
            //设置文字
            if (title != null) {
                title.setText(titles.get(i));
                // The first tab starts in the selected style with its indicator shown; the others
                // get the unselected style.
                toggleTextStyle(tabView, i == 0);
            }

            if (indicator != null && i == 0) {
                indicator.setVisibility(View.VISIBLE);
            }
            //TabLayout添加
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tabView);
            tabLayout.addTab(tab);

            fragments.add(CommunityChildFragment.newInstance(i + 1));
        }

        CommunityAdapterV2 adapter = new CommunityAdapterV2(this);
        viewPager2.setAdapter(adapter);
        // Swiping is off, so the page moves only when onTabSelected calls setCurrentItem, which
        // keeps the tab and the page in step.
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
     * Applies the selected or normal look: text size 18 or 15, bold or normal over the current
     * typeface, and a visible or invisible indicator. INVISIBLE keeps the indicator's space so the
     * tab does not change width.
     */
    private void toggleTextStyle(View tabView, boolean isSelected) {
        TextView title = tabView.findViewById(R.id.tv_title);
        ImageView indicator = tabView.findViewById(R.id.iv_indicator);
        if (title != null) {
            title.setSelected(isSelected);
            title.setTextSize(isSelected ? 18 : 15);
            title.setTypeface(title.getTypeface(), isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (indicator != null) {
            indicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banners reload on every resume, not just the first.
        presenter.getBanners();
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Also reloads the banners each time the fragment becomes visible.
        if (isVisible) {
            presenter.getBanners();
        }
    }

    @Override
    public FragmentActivity context() {
        return null;
    }

    /**
     * Creates a new CommunityChildFragment with type position + 1 on each call; the fragments list
     * sets the page count.
     */
    private class CommunityAdapterV2 extends FragmentStateAdapter {

        public CommunityAdapterV2(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return CommunityChildFragment.newInstance(position + 1);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    @Override
    public void onDestroy() {
        // With the list cleared, getItemCount returns 0 for any later query.
        fragments.clear();
        super.onDestroy();
    }

    @OnClick(R.id.tv_my_dynamic)
    public void onClick(View view) {
        // Opens the dynamics list of the current user, using the stored id.
        UserDynamicsActivity.start(getActivity(), XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
    }

    @OnClick(R.id.tv_release)
    public void release(View view) {
        // The release screen opens only when getCurrentUserStatus() is true.
        if (XYApplication.getCurrentUserStatus()) {
            MineDynamicReleaseUI.startAct(getContext());
        }
    }


    @Override
    public void OnBannerClick(Object o, int index) {
        // o is the banner item, cast to BannerInfo; a null item or a missing link URL is ignored.
        BannerInfo bannerInfo = (BannerInfo) o;
        if(bannerInfo==null||bannerInfo.getLinkUrl()==null) return;
        WebViewActivity.startActivity(getActivity(), "月缘", bannerInfo.getLinkUrl());
    }

    @Override
    public void showBanners(List<BannerInfo> list) {
        // The adapter is set before the activity check, so the items are replaced even when the
        // fragment is detached, but the indicator, listener and autoplay are then skipped.
        mBannerView.setAdapter(new UserCenterImageLoader(list));
        FragmentActivity fragmentActivity=getActivity();
        if (fragmentActivity==null){
            return;
        }
        CircleIndicator indicator = new CircleIndicator(fragmentActivity);
        mBannerView.setIndicator(indicator);
        mBannerView.setOnBannerListener(this);
        mBannerView.start();
    }

    @Override
    public void showUserDetails(XYUserInfo data) {

    }

    @Override
    public void showRecommend(List<OtherUserInfo> data) {

    }

    @Override
    public void showPayParm(RYTokenInfo data) {

    }

    @Override
    public void showAXPayParm(WeiChatPayInfo data) {

    }

    @Override
    public void showAccostToUserSuccess() {

    }

    @Override
    public void showAppVersion(AppVersionInfo data) {

    }

    @Override
    public void showWebInfo(WebBeanInfo bean) {

    }

    @Override
    public void showOneClickAccostCallback() {

    }

    @Override
    public void showRecomPop(List<RecommendationBean> data) {

    }


    @Override
    public void showRecomPop1() {

    }

    @Override
    public void showTodayFate(TodayFateEntity bean) {

    }

}
