/*
 * Connects SettingActivity to its inflated layout. Five views are stored into the activity's
 * fields, and ten rows forward their clicks to the activity's single onClick switch; two of those
 * rows are also stored as fields. Each clickable view is kept in a private field so unbind can
 * remove its listener and drop the reference. Every lookup is required, so construction must come
 * after the layout is set. unbind clears the activity's fields so that the views are not held
 * after teardown.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners. The cost and accost
   * views are the same objects as the activity's mCostStv and accost_settings_stv.
   */
  private View costSettingsView;

  private View accostSettingsView;

  private View generalSettingsView;

  private View beautySettingsView;

  private View disturbSettingsView;

  private View secureSettingsView;

  private View aboutMeView;

  private View conventionView;

  private View logoutButtonView;

  private View privacySettingsView;

  /**
   * Searches from the window's decor view, so it works only after setContentView has run.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    // The cost row is both a field, whose visibility initViews sets, and a click target. The
    // description names both uses so that an error for a missing id reports them.
    view = Utils.findRequiredView(source, R.id.cost_settings_stv, "field 'mCostStv' and method 'onClick'");
    target.mCostStv = view;
    costSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.accost_settings_stv, "field 'accost_settings_stv' and method 'onClick'");
    target.accost_settings_stv = view;
    accostSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The teen-mode switch gets no click listener here; the activity attaches its own
    // checked-change listener in initViews.
    target.teenagerModeSwitch = Utils.findRequiredViewAsType(source, R.id.teenager_mode_switch, "field 'teenagerModeSwitch'", Switch.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    // The remaining rows are click-only. Their ids match the @OnClick list on
    // SettingActivity.onClick, and the debouncing listener drops repeat clicks until the main
    // thread's next queued task.
    view = Utils.findRequiredView(source, R.id.general_settings_stv, "method 'onClick'");
    generalSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_settings_stv, "method 'onClick'");
    privacySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_settings_stv, "method 'onClick'");
    beautySettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.disturb_settings_stv, "method 'onClick'");
    disturbSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secure_settings_stv, "method 'onClick'");
    secureSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutme_stv, "method 'onClick'");
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.convention_stv, "method 'onClick'");
    conventionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'onClick'");
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled first. Then each of the ten views stored in the constructor gets
    // exactly one setOnClickListener(null) and is dropped.
    target.mActionBar = null;
    target.mCostStv = null;
    target.accost_settings_stv = null;
    target.teenagerModeSwitch = null;
    target.versionText = null;

    costSettingsView.setOnClickListener(null);
    costSettingsView = null;
    accostSettingsView.setOnClickListener(null);
    accostSettingsView = null;
    generalSettingsView.setOnClickListener(null);
    generalSettingsView = null;
    privacySettingsView.setOnClickListener(null);
    privacySettingsView = null;
    beautySettingsView.setOnClickListener(null);
    beautySettingsView = null;
    disturbSettingsView.setOnClickListener(null);
    disturbSettingsView = null;
    secureSettingsView.setOnClickListener(null);
    secureSettingsView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    conventionView.setOnClickListener(null);
    conventionView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
