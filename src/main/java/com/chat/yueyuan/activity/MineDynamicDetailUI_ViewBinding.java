/*
 * Binds the activity's annotated fields to views in its layout and wires the click methods. The
 * constructor looks up each required view by id, checks its type and assigns it to the target's
 * field. The avatar, accost, chat and collect views get debouncing click listeners that forward to
 * target.onClick, and those four views are kept so that unbind can detach the listeners. unbind
 * clears every field and listener, and it throws if it is called a second time.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class MineDynamicDetailUI_ViewBinding implements Unbinder {
  private MineDynamicDetailUI target;

  private View ivAvatarClickView;

  private View tvAccostClickView;

  private View vChatClickView;

  private View vCollectClickView;

  /**
   * Uses the window's decor view as the root, so the content layout must already be set before
   * binding.
   */
  public MineDynamicDetailUI_ViewBinding(MineDynamicDetailUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception naming the field when its id is missing from
   * the layout, and castView fails when the view has the wrong type.
   */
  public MineDynamicDetailUI_ViewBinding(final MineDynamicDetailUI target, View source) {
    this.target = target;

    View view;
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // One lookup serves both the ivAvatar field and its click method; the view is cast for the
    // field and kept separately for unbind.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarClickView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sends one click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vRealName = Utils.findRequiredView(source, R.id.v_real_name, "field 'vRealName'");
    target.vPhone = Utils.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.vSex = Utils.findRequiredView(source, R.id.v_sex, "field 'vSex'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvInfo'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_accost, "field 'tvAccost' and method 'onClick'");
    target.tvAccost = Utils.castView(view, R.id.tv_accost, "field 'tvAccost'", TextView.class);
    tvAccostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'tvTimeInfo'", TextView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvChatNum = Utils.findRequiredViewAsType(source, R.id.tv_chat_num, "field 'tvChatNum'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rvRecords = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rvRecords'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'recycler'", RecyclerView.class);
    target.vInput = Utils.findRequiredView(source, R.id.v_input, "field 'vInput'");
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // btn_send is bound only as the tvSend field; its click listener is set by the activity at
    // runtime.
    target.tvSend = Utils.findRequiredView(source, R.id.btn_send, "field 'tvSend'");
    // v_chat and v_collect have no fields and are looked up only to attach their click listeners.
    view = Utils.findRequiredView(source, R.id.v_chat, "method 'onClick'");
    vChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_collect, "method 'onClick'");
    vCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineDynamicDetailUI target = this.target;
    // The target is nulled before the fields are cleared, which is what makes a second unbind call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.tvUserName = null;
    target.ivAvatar = null;
    target.vRealName = null;
    target.vPhone = null;
    target.tvAge = null;
    target.ivSex = null;
    target.vSex = null;
    target.tvInfo = null;
    target.tvChat = null;
    target.tvAccost = null;
    target.tvTimeInfo = null;
    target.tvCollectNum = null;
    target.tvChatNum = null;
    target.tvLabel = null;
    target.rvRecords = null;
    target.recycler = null;
    target.vInput = null;
    target.etInput = null;
    target.tvSend = null;

    // Detaching the listeners drops their references to the activity through target.
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;
    tvAccostClickView.setOnClickListener(null);
    tvAccostClickView = null;
    vChatClickView.setOnClickListener(null);
    vChatClickView = null;
    vCollectClickView.setOnClickListener(null);
    vCollectClickView = null;
  }
}
