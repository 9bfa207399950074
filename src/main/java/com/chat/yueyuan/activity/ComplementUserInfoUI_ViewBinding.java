/*
 * Connects ComplementUserInfoUI's layout to its fields and its click handler. The constructor
 * looks up each view by id and stores it in the activity's field. For the four clickable ids it
 * attaches a debounced listener that forwards to the activity's onClick. unbind reverses this: it
 * clears the fields and removes the listeners, using the View references kept here for the
 * clickable views.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public class ComplementUserInfoUI_ViewBinding implements Unbinder {
  private ComplementUserInfoUI target;

  /**
   * Clickable views are held here so that unbind can detach their listeners. submitBtnView has no
   * matching field in the activity and only carries a listener.
   */
  private View userHeadRivView;

  private View birthdayStvView;

  private View addressStvView;

  private View submitBtnView;

  public ComplementUserInfoUI_ViewBinding(ComplementUserInfoUI target) {
    // When only the activity is given, its window decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ComplementUserInfoUI_ViewBinding(final ComplementUserInfoUI target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, with the quoted description in the error. A layout that
    // lacks any of these views therefore fails when binding, not later on first use.
    target.mUserNickNameCet = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mUserNickNameCet'", ClearEditText.class);
    target.mInvitationCodeCet = Utils.findRequiredViewAsType(source, R.id.edit_invitation_code, "field 'mInvitationCodeCet'", ClearEditText.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.user_head_riv, "field 'mUserHeadRiv' and method 'onClick'");
    target.mUserHeadRiv = Utils.castView(view, R.id.user_head_riv, "field 'mUserHeadRiv'", RoundedImageView.class);
    userHeadRivView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserSexRg = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'mUserSexRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.address_stv, "field 'mAddressStv' and method 'onClick'");
    target.mAddressStv = Utils.castView(view, R.id.address_stv, "field 'mAddressStv'", SuperTextView.class);
    addressStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_stv, "field 'mBirthdayStv' and method 'onClick'");
    target.mBirthdayStv = Utils.castView(view, R.id.birthday_stv, "field 'mBirthdayStv'", SuperTextView.class);
    birthdayStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ComplementUserInfoUI target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNickNameCet = null;
    target.mInvitationCodeCet = null;
    target.mUserNameTv = null;
    target.mUserHeadRiv = null;
    target.mUserSexRg = null;
    target.mAddressStv = null;
    target.mBirthdayStv = null;

    userHeadRivView.setOnClickListener(null);
    userHeadRivView = null;
    birthdayStvView.setOnClickListener(null);
    birthdayStvView = null;
    addressStvView.setOnClickListener(null);
    addressStvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
