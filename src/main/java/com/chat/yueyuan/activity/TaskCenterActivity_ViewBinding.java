/*
 * Binds every BindView field of TaskCenterActivity by id from a root view and clears them again on
 * unbind. Each lookup is required, so a layout missing one of these ids fails while binding rather
 * than leaving a null field. customBar is not bound here; initViews looks it up inside
 * actionBarLayout.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.google.android.material.tabs.TabLayout;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the ids are not found.
   */
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Casts each view to its field's declared type; a view of a different type than the field
   * declares fails here.
   */
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarLayout'");
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvSignStatusText = Utils.findRequiredViewAsType(source, R.id.tv_sign_status_text, "field 'tvSignStatusText'", TextView.class);
    target.tvSignStatusDays = Utils.findRequiredViewAsType(source, R.id.tv_sign_status_days, "field 'tvSignStatusDays'", TextView.class);
    target.tvSignButton = Utils.findRequiredViewAsType(source, R.id.tv_sign_button, "field 'tvSignButton'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.signDay1 = Utils.findRequiredView(source, R.id.sign_day_1, "field 'signDay1'");
    target.signDay2 = Utils.findRequiredView(source, R.id.sign_day_2, "field 'signDay2'");
    target.signDay3 = Utils.findRequiredView(source, R.id.sign_day_3, "field 'signDay3'");
    target.signDay4 = Utils.findRequiredView(source, R.id.sign_day_4, "field 'signDay4'");
    target.signDay5 = Utils.findRequiredView(source, R.id.sign_day_5, "field 'signDay5'");
    target.signDay6 = Utils.findRequiredView(source, R.id.sign_day_6, "field 'signDay6'");
    target.signDay7 = Utils.findRequiredView(source, R.id.sign_day_7, "field 'signDay7'");
    target.signDay8 = Utils.findRequiredView(source, R.id.sign_day_8, "field 'signDay8'");
  }

  /**
   * Can be called only once: the first call drops target, and a second call throws
   * IllegalStateException. After unbinding, every bound view field is null again.
   */
  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarLayout = null;
    target.tvValue = null;
    target.tvSignStatusText = null;
    target.tvSignStatusDays = null;
    target.tvSignButton = null;
    target.tabLayout = null;
    target.rvTask = null;
    target.signDay1 = null;
    target.signDay2 = null;
    target.signDay3 = null;
    target.signDay4 = null;
    target.signDay5 = null;
    target.signDay6 = null;
    target.signDay7 = null;
    target.signDay8 = null;
  }
}
