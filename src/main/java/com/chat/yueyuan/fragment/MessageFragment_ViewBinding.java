package com.chat.yueyuan.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

/**
 * Binds MessageFragment's views and click handlers. Each clickable view is kept in a field so that
 * unbind can detach its listener.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private android.view.View flDzView;

  private android.view.View flFkView;

  private android.view.View flXtView;

  private android.view.View flJbView;

  private android.view.View messageSettingView;

  /**
   * Each findRequired call throws if the id is missing from the layout, so every id listed here
   * must exist in fragment_message_layout.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSystemCardView = Utils.findRequiredViewAsType(source, R.id.system_tv, "field 'mSystemCardView'", AppCompatTextView.class);
    target.mLikeCardView = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'mLikeCardView'", AppCompatTextView.class);
    target.mVisitorView = Utils.findRequiredViewAsType(source, R.id.visitorView, "field 'mVisitorView'", AppCompatTextView.class);
    target.mReportView = Utils.findRequiredViewAsType(source, R.id.reportView, "field 'mReportView'", AppCompatTextView.class);
    target.mReportLl = Utils.findRequiredViewAsType(source, R.id.reportView_layout, "field 'mReportLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_dz, "field 'fl_dz' and method 'onClick'");
    target.fl_dz = Utils.castView(view, R.id.fl_dz, "field 'fl_dz'", FrameLayout.class);
    flDzView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so onClick
    // runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_fk, "field 'fl_fk' and method 'onClick'");
    target.fl_fk = Utils.castView(view, R.id.fl_fk, "field 'fl_fk'", FrameLayout.class);
    flFkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_xt, "field 'fl_xt' and method 'onClick'");
    target.fl_xt = Utils.castView(view, R.id.fl_xt, "field 'fl_xt'", FrameLayout.class);
    flXtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_jb, "field 'fl_jb' and method 'onClick'");
    target.fl_jb = Utils.castView(view, R.id.fl_jb, "field 'fl_jb'", FrameLayout.class);
    flJbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    // message_setting is bound only for its click handler. The fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.message_setting, "method 'onClick'");
    messageSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSystemCardView = null;
    target.mLikeCardView = null;
    target.mVisitorView = null;
    target.mReportView = null;
    target.mReportLl = null;
    target.fl_dz = null;
    target.fl_fk = null;
    target.fl_xt = null;
    target.fl_jb = null;
    target.mBannerView = null;

    // Listeners are removed so the views stop holding a reference to the fragment through the
    // click handlers.
    flDzView.setOnClickListener(null);
    flDzView = null;
    flFkView.setOnClickListener(null);
    flFkView = null;
    flXtView.setOnClickListener(null);
    flXtView = null;
    flJbView.setOnClickListener(null);
    flJbView = null;
    messageSettingView.setOnClickListener(null);
    messageSettingView = null;
  }
}
