/*
 * Connects CustomCrowdFriendPopup to its layout. It looks up the popup's four view fields by id
 * and routes taps on five views to the popup's onClick. It keeps those five views so that unbind
 * can detach their listeners and clear the fields again.
 */
package com.chat.yueyuan.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class CustomCrowdFriendPopup_ViewBinding implements Unbinder {
  private CustomCrowdFriendPopup target;

  private View btnFinishView;
  private View btnSendView;
  private View shequView;
  private View giftTvView;
  private View picTvView;

  /**
   * The popup is a View itself, so it serves as both the target and the root searched for ids.
   */
  public CustomCrowdFriendPopup_ViewBinding(CustomCrowdFriendPopup target) {
    this(target, target);
  }

  public CustomCrowdFriendPopup_ViewBinding(final CustomCrowdFriendPopup target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if an id is absent from the layout or the view has a different type,
    // instead of leaving a null field.
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", TextView.class);
    target.mFriendCountTv = Utils.findRequiredViewAsType(source, R.id.frient_count_tv, "field 'mFriendCountTv'", TextView.class);
    target.mInputContentTv = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mInputContentTv'", EditText.class);
    target.mCommonPhrasesRv = Utils.findRequiredViewAsType(source, R.id.common_phrases_rv, "field 'mCommonPhrasesRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onClick'");
    btnFinishView = view;
    // Each listener debounces rapid repeated taps before forwarding to onClick, so a double tap on
    // send does not start two broadcasts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shequ, "method 'onClick'");
    shequView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gift_tv, "method 'onClick'");
    giftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_tv, "method 'onClick'");
    picTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears target first, so a second call throws. It then nulls the view fields and removes every
   * click listener, after which taps no longer reach the popup.
   */
  @Override
  public void unbind() {
    CustomCrowdFriendPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameTv = null;
    target.mFriendCountTv = null;
    target.mInputContentTv = null;
    target.mCommonPhrasesRv = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    shequView.setOnClickListener(null);
    shequView = null;
    giftTvView.setOnClickListener(null);
    giftTvView = null;
    picTvView.setOnClickListener(null);
    picTvView = null;
  }
}
