/*
 * Binds the FirstPageFragment's views from its inflated layout into the fragment's fields, and
 * routes clicks on three of those views to the fragment's onClick. The constructor finds each view
 * by id under source and casts it to the field's type. It keeps the three clickable views in this
 * object so that unbind can detach their listeners later. unbind is meant to run once after
 * construction: it clears the fragment's view fields and the listeners, and a second call throws.
 */
package com.chat.yueyuan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.AttachReButton;

public class FirstPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks bindings that are already cleared.
   */
  private FirstPageFragment target;

  /**
   * Kept only so unbind can remove its listener, because the fragment's own field is cleared
   * separately.
   */
  private View viewFatePeiduiRl;

  private View viewEtSearch;

  private View viewTvSearch;

  public FirstPageFragment_ViewBinding(final FirstPageFragment target, View source) {
    this.target = target;

    View view;
    target.mTopGuideRv = Utils.findRequiredViewAsType(source, R.id.top_guide_rv, "field 'mTopGuideRv'", RecyclerView.class);
    target.mTabHot = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'mTabHot'", TextView.class);
    target.mTabDiscover = Utils.findRequiredViewAsType(source, R.id.tab_discover, "field 'mTabDiscover'", TextView.class);
    target.mHotIndicator = Utils.findRequiredViewAsType(source, R.id.hot_indicator, "field 'mHotIndicator'", ImageView.class);
    target.mDiscoverIndicator = Utils.findRequiredViewAsType(source, R.id.discover_indicator, "field 'mDiscoverIndicator'", ImageView.class);
    // One lookup serves both the field and the click handler. The description names both uses, so
    // the error raised for a missing id points at either one.
    view = Utils.findRequiredView(source, R.id.fate_peidui_rl, "field 'mFatePeiduiRl' and method 'onClick'");
    target.mFatePeiduiRl = Utils.castView(view, R.id.fate_peidui_rl, "field 'mFatePeiduiRl'", AttachReButton.class);
    viewFatePeiduiRl = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps does not run onClick
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.item_peidui = Utils.findRequiredViewAsType(source, R.id.item_peidui, "field 'item_peidui'", ImageView.class);
    target.cl_rwzx = Utils.findRequiredViewAsType(source, R.id.cl_rwzx, "field 'cl_rwzx'", ImageView.class);
    // Bound as a plain View, unlike the ImageView fields around it, so no type cast is checked for
    // this id.
    target.cl_jfdh = Utils.findRequiredView(source, R.id.cl_jfdh, "field 'cl_jfdh'");
    target.cl_hyzx = Utils.findRequiredViewAsType(source, R.id.cl_hyzx, "field 'cl_hyzx'", ImageView.class);
    target.cl_fzpzn = Utils.findRequiredViewAsType(source, R.id.cl_fzpzn, "field 'cl_fzpzn'", ImageView.class);
    target.cl_jryf = Utils.findRequiredViewAsType(source, R.id.cl_jryf, "field 'cl_jryf'", ImageView.class);
    target.cl_skgw = Utils.findRequiredViewAsType(source, R.id.cl_skgw, "field 'cl_skgw'", ImageView.class);
    // The search views have no field on the fragment and get only a click listener, so this class
    // is the only holder of their references.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FirstPageFragment target = this.target;
    // Reaching here with a null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopGuideRv = null;
    target.mTabHot = null;
    target.mTabDiscover = null;
    target.mHotIndicator = null;
    target.mDiscoverIndicator = null;
    target.mFatePeiduiRl = null;
    target.mViewPager = null;
    target.item_peidui = null;
    target.cl_rwzx = null;
    target.cl_jfdh = null;
    target.cl_hyzx = null;
    target.cl_fzpzn = null;
    target.cl_jryf = null;
    target.cl_skgw = null;

    // The anonymous listeners capture the fragment. Clearing them stops these views from keeping
    // the fragment alive after unbind.
    viewFatePeiduiRl.setOnClickListener(null);
    viewFatePeiduiRl = null;
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
