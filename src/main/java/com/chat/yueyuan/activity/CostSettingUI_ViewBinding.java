/*
 * Wires a CostSettingUI screen to its layout. The constructor looks up the action bar, three
 * clickable cost rows and three time labels, stores them in the screen's fields, and sends clicks
 * on each cost row to the screen's onClick. unbind reverses this: it nulls those fields and
 * detaches the listeners, and it may run only once after the constructor.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class CostSettingUI_ViewBinding implements Unbinder {
  /**
   * Screen being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CostSettingUI target;

  /**
   * Kept so unbind can detach the text cost row's click listener; the next two fields do the same
   * for the voice and video rows.
   */
  private View viewTextChatCost;

  private View viewYuyinChatCost;

  private View viewVideoChatCost;

  @UiThread
  public CostSettingUI_ViewBinding(CostSettingUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostSettingUI_ViewBinding(final CostSettingUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing from the
    // layout or the view has another type.
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    view = Utils.findRequiredView(source, R.id.text_chat_cost_stv, "field 'textChatCostStv' and method 'onClick'");
    target.textChatCostStv = Utils.castView(view, R.id.text_chat_cost_stv, "field 'textChatCostStv'", SuperTextView.class);
    viewTextChatCost = view;
    // The debouncing listener drops further clicks until its re-enable step has run on the main
    // thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textChatTimeStv = Utils.findRequiredViewAsType(source, R.id.text_chat_time_stv, "field 'textChatTimeStv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.yuyin_chat_cost_stv, "field 'yuyinChatCostStv' and method 'onClick'");
    target.yuyinChatCostStv = Utils.castView(view, R.id.yuyin_chat_cost_stv, "field 'yuyinChatCostStv'", SuperTextView.class);
    viewYuyinChatCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.yuyinChatTimeStv = Utils.findRequiredViewAsType(source, R.id.yuyin_chat_time_stv, "field 'yuyinChatTimeStv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.video_chat_cost_stv, "field 'videoChatCostStv' and method 'onClick'");
    target.videoChatCostStv = Utils.castView(view, R.id.video_chat_cost_stv, "field 'videoChatCostStv'", SuperTextView.class);
    viewVideoChatCost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoChatTimeStv = Utils.findRequiredViewAsType(source, R.id.video_chat_time_stv, "field 'videoChatTimeStv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostSettingUI target = this.target;
    // Reading and clearing target first makes a repeated call throw here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.textChatCostStv = null;
    target.textChatTimeStv = null;
    target.yuyinChatCostStv = null;
    target.yuyinChatTimeStv = null;
    target.videoChatCostStv = null;
    target.videoChatTimeStv = null;

    // Removing the listeners drops the anonymous listeners' references to the screen, so these
    // views no longer hold it.
    viewTextChatCost.setOnClickListener(null);
    viewTextChatCost = null;
    viewYuyinChatCost.setOnClickListener(null);
    viewYuyinChatCost = null;
    viewVideoChatCost.setOnClickListener(null);
    viewVideoChatCost = null;
  }
}
