/*
 * ButterKnife binder for ImproveInformationUI. The constructor finds each required view in source,
 * assigns most of them to the activity's fields, and gives fifteen of them a debouncing click
 * listener that forwards to the single target.onClick. Each clickable view is also kept in a
 * private field of this binder, so unbind can detach its listener even when the activity has no
 * field for it. unbind may run once: it clears the target reference, nulls every bound field, then
 * removes and drops the stored listeners.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;
import com.chat.yueyuan.view.LableLineBreak;
import com.makeramen.roundedimageview.RoundedImageView;

public class ImproveInformationUI_ViewBinding implements Unbinder {
  private ImproveInformationUI target;

  /**
   * Each private View field holds a clickable view found in the constructor, kept so unbind can
   * call setOnClickListener(null) on it.
   */
  private View viewFriendlyVoiceTv;

  private View viewUserHeadRiv;

  private View viewBirthdayStv;

  private View viewHeightStv;

  private View viewWeightStv;

  private View viewEducationStv;

  private View viewCareerStv;

  private View viewAnnualIncomeStv;

  private View viewEmotionalStateStv;

  private View viewResidentialSituationStv;

  private View viewAddressStv;

  private View viewUserAudioStv;

  /**
   * These three views have listeners but no field in ImproveInformationUI, so this binder holds
   * the only reference used to detach them.
   */
  private View viewMakeFriendsStv;

  private View viewSubmitBtn;

  private View viewPersonalityTagStv;

  public ImproveInformationUI_ViewBinding(ImproveInformationUI target) {
    // Searches the activity's window decor view, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it.
   */
  public ImproveInformationUI_ViewBinding(final ImproveInformationUI target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: it is found first as a plain View, then cast, so
    // the same object gets both the activity field and the listener.
    View view;
    // Views without a click handler are found and type-checked in one call, which throws if the id
    // is missing or the view has another type.
    target.mUserNickNameCet = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mUserNickNameCet'", ClearEditText.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'mUserNameTv'", AppCompatTextView.class);
    target.mUserShenHeTv = Utils.findRequiredViewAsType(source, R.id.user_shenhe_tv, "field 'mUserShenHeTv'", AppCompatTextView.class);
    target.mYuyinShenHeTv = Utils.findRequiredViewAsType(source, R.id.yuyin_status, "field 'mYuyinShenHeTv'", AppCompatTextView.class);
    // The description names both the field and onClick, so a missing-view error reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.friendly_voice_tv, "field 'mFriendlyVoiceTv' and method 'onClick'");
    target.mFriendlyVoiceTv = Utils.castView(view, R.id.friendly_voice_tv, "field 'mFriendlyVoiceTv'", AppCompatTextView.class);
    viewFriendlyVoiceTv = view;
    // ButterKnife's debouncing listener ignores a click that comes in before the previous one has
    // finished, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, so the activity must tell the sources apart by
        // v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_head_riv, "field 'mUserHeadRiv' and method 'onClick'");
    target.mUserHeadRiv = Utils.castView(view, R.id.user_head_riv, "field 'mUserHeadRiv'", RoundedImageView.class);
    viewUserHeadRiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both label containers are bound without listeners, so they need no stored reference in this
    // binder.
    target.mLableLineBreak = Utils.findRequiredViewAsType(source, R.id.stage_lb, "field 'mLableLineBreak'", LableLineBreak.class);
    target.mMakeFriendsLLB = Utils.findRequiredViewAsType(source, R.id.make_friends_llb, "field 'mMakeFriendsLLB'", LableLineBreak.class);
    view = Utils.findRequiredView(source, R.id.birthday_stv, "field 'mBirthdayStv' and method 'onClick'");
    target.mBirthdayStv = Utils.castView(view, R.id.birthday_stv, "field 'mBirthdayStv'", SuperTextView.class);
    viewBirthdayStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_stv, "field 'mHeightStv' and method 'onClick'");
    target.mHeightStv = Utils.castView(view, R.id.height_stv, "field 'mHeightStv'", SuperTextView.class);
    viewHeightStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_stv, "field 'mWeightStv' and method 'onClick'");
    target.mWeightStv = Utils.castView(view, R.id.weight_stv, "field 'mWeightStv'", SuperTextView.class);
    viewWeightStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.education_stv, "field 'mEducationStv' and method 'onClick'");
    target.mEducationStv = Utils.castView(view, R.id.education_stv, "field 'mEducationStv'", SuperTextView.class);
    viewEducationStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.career_stv, "field 'mCareerStv' and method 'onClick'");
    target.mCareerStv = Utils.castView(view, R.id.career_stv, "field 'mCareerStv'", SuperTextView.class);
    viewCareerStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.annual_income_stv, "field 'mAnnualIncomeStv' and method 'onClick'");
    target.mAnnualIncomeStv = Utils.castView(view, R.id.annual_income_stv, "field 'mAnnualIncomeStv'", SuperTextView.class);
    viewAnnualIncomeStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.emotional_state_stv, "field 'mEmotionalStateStv' and method 'onClick'");
    target.mEmotionalStateStv = Utils.castView(view, R.id.emotional_state_stv, "field 'mEmotionalStateStv'", SuperTextView.class);
    viewEmotionalStateStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.residential_situation_stv, "field 'mResidentialSituationStv' and method 'onClick'");
    target.mResidentialSituationStv = Utils.castView(view, R.id.residential_situation_stv, "field 'mResidentialSituationStv'", SuperTextView.class);
    viewResidentialSituationStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_stv, "field 'mAddressStv' and method 'onClick'");
    target.mAddressStv = Utils.castView(view, R.id.address_stv, "field 'mAddressStv'", SuperTextView.class);
    viewAddressStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_audio_stv, "field 'mUserAudioStv' and method 'onClick'");
    target.mUserAudioStv = Utils.castView(view, R.id.user_audio_stv, "field 'mUserAudioStv'", SuperTextView.class);
    viewUserAudioStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining fields are plain lookups, with no listener to undo at unbind.
    target.mDeclarationDt = Utils.findRequiredViewAsType(source, R.id.declaration_edit, "field 'mDeclarationDt'", ClearEditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.picStatusTv = Utils.findRequiredViewAsType(source, R.id.pic_status_tv, "field 'picStatusTv'", AppCompatTextView.class);
    target.declarationStatusTv = Utils.findRequiredViewAsType(source, R.id.declaration_statu_tv, "field 'declarationStatusTv'", AppCompatTextView.class);
    // This is a listener-only binding: no castView and no target field. The required lookup still
    // fails at once if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.make_friends_stv, "method 'onClick'");
    viewMakeFriendsStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.personality_tag_stv, "method 'onClick'");
    viewPersonalityTagStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must follow a successful constructor, since each stored view is dereferenced without a null
   * check.
   */
  @Override
  public void unbind() {
    ImproveInformationUI target = this.target;
    // Clearing this.target before touching the fields marks the binder as spent, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer holds the views after unbinding.
    target.mUserNickNameCet = null;
    target.mUserNameTv = null;
    target.mUserShenHeTv = null;
    target.mYuyinShenHeTv = null;
    target.mFriendlyVoiceTv = null;
    target.mUserHeadRiv = null;
    target.mLableLineBreak = null;
    target.mMakeFriendsLLB = null;
    target.mBirthdayStv = null;
    target.mHeightStv = null;
    target.mWeightStv = null;
    target.mEducationStv = null;
    target.mCareerStv = null;
    target.mAnnualIncomeStv = null;
    target.mEmotionalStateStv = null;
    target.mResidentialSituationStv = null;
    target.mAddressStv = null;
    target.mUserAudioStv = null;
    target.mDeclarationDt = null;
    target.rvImages = null;
    target.picStatusTv = null;
    target.declarationStatusTv = null;

    // Every listener captures target, so detaching each one breaks the
    // view-to-listener-to-activity link; the binder's own reference is then dropped.
    viewFriendlyVoiceTv.setOnClickListener(null);
    viewFriendlyVoiceTv = null;
    viewUserHeadRiv.setOnClickListener(null);
    viewUserHeadRiv = null;
    viewBirthdayStv.setOnClickListener(null);
    viewBirthdayStv = null;
    viewHeightStv.setOnClickListener(null);
    viewHeightStv = null;
    viewWeightStv.setOnClickListener(null);
    viewWeightStv = null;
    viewEducationStv.setOnClickListener(null);
    viewEducationStv = null;
    viewCareerStv.setOnClickListener(null);
    viewCareerStv = null;
    viewAnnualIncomeStv.setOnClickListener(null);
    viewAnnualIncomeStv = null;
    viewEmotionalStateStv.setOnClickListener(null);
    viewEmotionalStateStv = null;
    viewResidentialSituationStv.setOnClickListener(null);
    viewResidentialSituationStv = null;
    viewAddressStv.setOnClickListener(null);
    viewAddressStv = null;
    viewUserAudioStv.setOnClickListener(null);
    viewUserAudioStv = null;
    viewMakeFriendsStv.setOnClickListener(null);
    viewMakeFriendsStv = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    // The last listener-only view is detached the same way, leaving the binder with no view
    // references.
    viewPersonalityTagStv.setOnClickListener(null);
    viewPersonalityTagStv = null;
  }
}
