/*
 * Binds the tab layout, pager and banner fields of CommunityFragment through ButterKnife helpers,
 * and routes clicks on the tv_my_dynamic and tv_release views to onClick and release. It keeps
 * both clickable views so that unbind can detach their listeners.
 */
package com.chat.yueyuan.fragment;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class CommunityFragment_ViewBinding implements Unbinder {
   private CommunityFragment target;

   /**
    * Kept so that unbind can remove the click listener from the tv_my_dynamic view.
    */
   private View view7f0a0716;

   /**
    * Kept so that unbind can remove the click listener from the tv_release view.
    */
   private View view7f0a072c;

   public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
      this.target = target;
      target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager2'", ViewPager2.class);
      target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
      View view;
      view = Utils.findRequiredView(source, R.id.tv_my_dynamic, "method 'onClick'");
      this.view7f0a0716 = view;
      // DebouncingOnClickListener drops rapid repeat clicks before forwarding a click to the
      // fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_release, "method 'release'");
      this.view7f0a072c = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.release(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      CommunityFragment target = this.target;
      // Throws on a second call. Otherwise it nulls the fragment fields and detaches both click
      // listeners, so the views no longer reach the fragment.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tabLayout = null;
         target.viewPager2 = null;
         target.mBannerView = null;
         this.view7f0a0716.setOnClickListener(null);
         this.view7f0a0716 = null;
         this.view7f0a072c.setOnClickListener(null);
         this.view7f0a072c = null;
      }
   }
}
