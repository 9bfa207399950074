/*
 * Replaces EasyNavigationBar (com.next.easynavigation), which no registry serves: a working
 * replacement written from the app's call sites. It fills its screen: a fragment container above a
 * bottom tab bar. build() makes one tab per fragment (icon, title, message badge) and shows the
 * first; tapping a tab (or selectTab) shows its fragment, added on first use, and hides the rest.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private static final int NORMAL_TEXT_COLOR = 0xFF999999;
    private static final int SELECT_TEXT_COLOR = 0xFF333333;

    private final FrameLayout mContainer;
    private final LinearLayout mTabBar;
    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<TextView> mBadges = new ArrayList<>();
    private String[] mTitleItems;
    private int[] mNormalIcons;
    private int[] mSelectIcons;
    private List<Fragment> mFragments = new ArrayList<>();
    private int mIconSizeDp = 22;
    private int mBackgroundColor = Color.WHITE;
    private FragmentManager mFragmentManager;
    private OnTabLoadListener mOnTabLoadListener;
    private int mCurrent = -1;

    public interface OnTabLoadListener {
        void onTabLoadCompleteEvent();
    }

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContainer = new FrameLayout(context);
        mContainer.setId(View.generateViewId());
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTabBar = new LinearLayout(context);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titles) {
        mTitleItems = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public EasyNavigationBar iconSize(int sizeDp) {
        mIconSizeDp = sizeDp;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        mBackgroundColor = color;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar setOnTabLoadListener(OnTabLoadListener listener) {
        mOnTabLoadListener = listener;
        return this;
    }

    public void build() {
        mTabBar.removeAllViews();
        mIcons.clear();
        mTitles.clear();
        mBadges.clear();
        mTabBar.setBackgroundColor(mBackgroundColor);
        for (int i = 0; i < mFragments.size(); i++) {
            addTab(i);
        }
        mCurrent = -1;
        if (!mFragments.isEmpty()) {
            selectTab(0, false);
        }
        if (mOnTabLoadListener != null) {
            mOnTabLoadListener.onTabLoadCompleteEvent();
        }
    }

    private void addTab(int index) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.setPadding(0, dp(5), 0, dp(5));
        ImageView icon = new ImageView(context);
        column.addView(icon, new LayoutParams(dp(mIconSizeDp), dp(mIconSizeDp)));
        TextView title = new TextView(context);
        title.setTextSize(11);
        title.setText(mTitleItems != null && index < mTitleItems.length ? mTitleItems[index] : null);
        title.setVisibility(mTitleItems == null ? GONE : VISIBLE);
        column.addView(title);
        tab.addView(column, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badgeShape = new GradientDrawable();
        badgeShape.setColor(0xFFE24B5A);
        badgeShape.setCornerRadius(dp(8));
        badge.setBackground(badgeShape);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = dp(mIconSizeDp);
        badgeParams.topMargin = dp(2);
        tab.addView(badge, badgeParams);
        tab.setOnClickListener(v -> selectTab(index, true));
        mTabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mIcons.add(icon);
        mTitles.add(title);
        mBadges.add(badge);
    }

    /** Shows the tab's fragment; animate gives the selected icon a short bounce. */
    public void selectTab(int index, boolean animate) {
        if (index < 0 || index >= mIcons.size()) {
            return;
        }
        for (int i = 0; i < mIcons.size(); i++) {
            int[] icons = i == index ? mSelectIcons : mNormalIcons;
            if (icons != null && i < icons.length) {
                mIcons.get(i).setImageResource(icons[i]);
            }
            mTitles.get(i).setTextColor(i == index ? SELECT_TEXT_COLOR : NORMAL_TEXT_COLOR);
        }
        if (animate) {
            View icon = mIcons.get(index);
            icon.animate().scaleX(1.15f).scaleY(1.15f).setDuration(120)
                    .withEndAction(() -> icon.animate().scaleX(1f).scaleY(1f).setDuration(120));
        }
        if (index == mCurrent || mFragmentManager == null) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(mContainer.getId(), fragment);
        }
        transaction.commitNowAllowingStateLoss();
        mCurrent = index;
    }

    /** A count above 0 shows on the tab's badge (99+ past 99); 0 hides it. */
    public void setMsgPointCount(int index, int count) {
        if (index < 0 || index >= mBadges.size()) {
            return;
        }
        TextView badge = mBadges.get(index);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
