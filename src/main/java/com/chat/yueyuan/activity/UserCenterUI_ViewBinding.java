/*
 * Binds the profile screen's layout to a UserCenterUI activity. The constructor finds each view by
 * id and stores it in the activity's field, and fifteen clickable views get debouncing listeners
 * that all call the activity's single onClick method. The binder keeps its own reference to each
 * of those fifteen views, so unbind can remove their listeners after it has nulled the activity's
 * fields. unbind may run only once per binding: it clears every view field the constructor filled,
 * then detaches every listener.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.LineBreak;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;

public class UserCenterUI_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private UserCenterUI target;

  /**
   * The View fields from here down hold the same objects that get click listeners, several of
   * which the activity has no field for, so unbind can still reach them after nulling the
   * activity's own fields.
   */
  private View friendlyVoiceTvView;

  private View followTvView;

  private View followTvMainView;

  private View userInfoStvView;

  private View llIsmiView;

  private View llIsmiVideoView;

  private View chatTvView;

  private View callYuyinView;

  private View callVideoView;

  private View textView4PhotoView;

  private View textView4VideoView;

  private View userDynamicsStvView;

  private View copyUserIdView;

  private View usericonRvView;

  private View ivVipCardView;

  /**
   * Looks up views under the activity window's decor view, so the content view must already be
   * set; otherwise the first required lookup throws.
   */
  public UserCenterUI_ViewBinding(UserCenterUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it, which ties the bound views
   * to the activity until unbind removes the listeners.
   */
  public UserCenterUI_ViewBinding(final UserCenterUI target, View source) {
    this.target = target;

    // Reused for every clickable view: found untyped, cast into the activity field if there is
    // one, saved in a binder field, then given its listener.
    View view;
    // A required lookup throws IllegalStateException when the id is absent or the view has another
    // class, and the message names the field from the description string. So layout ids and field
    // types must stay in step.
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    target.userIconRv = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'userIconRv'", RecyclerView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", AppCompatTextView.class);
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.user_age_tv, "field 'userAgeTv'", TextView.class);
    target.realPersonTag = Utils.findRequiredViewAsType(source, R.id.real_person_tag, "field 'realPersonTag'", ImageView.class);
    target.vipTag = Utils.findRequiredViewAsType(source, R.id.vip_tag, "field 'vipTag'", ImageView.class);
    target.vipCrown = Utils.findRequiredViewAsType(source, R.id.vip_crown, "field 'vipCrown'", ImageView.class);
    target.publicPhotoRv = Utils.findRequiredViewAsType(source, R.id.user_photo_rv, "field 'publicPhotoRv'", RecyclerView.class);
    target.userInfoContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container_main, "field 'userInfoContainer'", LinearLayout.class);
    target.userIdTag = Utils.findRequiredViewAsType(source, R.id.user_id_tag_main, "field 'userIdTag'", TextView.class);
    target.userSexTag = Utils.findRequiredViewAsType(source, R.id.user_sex_tag_main, "field 'userSexTag'", TextView.class);
    target.userAgeTag = Utils.findRequiredViewAsType(source, R.id.user_age_tag_main, "field 'userAgeTag'", TextView.class);
    target.userCityTag = Utils.findRequiredViewAsType(source, R.id.user_city_tag_main, "field 'userCityTag'", TextView.class);
    target.userCareerTag = Utils.findRequiredViewAsType(source, R.id.user_career_tag_main, "field 'userCareerTag'", TextView.class);
    target.userHeightTag = Utils.findRequiredViewAsType(source, R.id.user_height_tag_main, "field 'userHeightTag'", TextView.class);
    target.userEducationTag = Utils.findRequiredViewAsType(source, R.id.user_education_tag_main, "field 'userEducationTag'", TextView.class);
    target.userIncomeTag = Utils.findRequiredViewAsType(source, R.id.user_income_tag_main, "field 'userIncomeTag'", TextView.class);
    target.userHouseTag = Utils.findRequiredViewAsType(source, R.id.user_house_tag_main, "field 'userHouseTag'", TextView.class);
    target.userCarTag = Utils.findRequiredViewAsType(source, R.id.user_car_tag_main, "field 'userCarTag'", TextView.class);
    target.verificationContainer = Utils.findRequiredViewAsType(source, R.id.verification_container, "field 'verificationContainer'", LinearLayout.class);
    target.vipBenefitsContainer = Utils.findRequiredViewAsType(source, R.id.vip_benefits_container, "field 'vipBenefitsContainer'", LinearLayout.class);
    target.privateAlbumContainer = Utils.findRequiredViewAsType(source, R.id.private_album_container, "field 'privateAlbumContainer'", LinearLayout.class);
    target.privateAlbumCount = Utils.findRequiredViewAsType(source, R.id.private_album_count, "field 'privateAlbumCount'", TextView.class);
    target.privateAlbumViewAll = Utils.findRequiredViewAsType(source, R.id.private_album_view_all, "field 'privateAlbumViewAll'", TextView.class);
    target.privateAlbumGrid = Utils.findRequiredViewAsType(source, R.id.private_album_grid, "field 'privateAlbumGrid'", GridLayout.class);
    target.privateAlbumLockOverlay = Utils.findRequiredViewAsType(source, R.id.private_album_lock_overlay, "field 'privateAlbumLockOverlay'", FrameLayout.class);
    target.privateVideoContainer = Utils.findRequiredViewAsType(source, R.id.private_video_container, "field 'privateVideoContainer'", LinearLayout.class);
    target.privateVideoCount = Utils.findRequiredViewAsType(source, R.id.private_video_count, "field 'privateVideoCount'", TextView.class);
    target.privateVideoViewAll = Utils.findRequiredViewAsType(source, R.id.private_video_view_all, "field 'privateVideoViewAll'", TextView.class);
    target.privateVideoGrid = Utils.findRequiredViewAsType(source, R.id.private_video_grid, "field 'privateVideoGrid'", GridLayout.class);
    target.privateVideoLockOverlay = Utils.findRequiredViewAsType(source, R.id.private_video_lock_overlay, "field 'privateVideoLockOverlay'", FrameLayout.class);
    target.userIsrealIv = Utils.findRequiredViewAsType(source, R.id.user_isreal_iv, "field 'userIsrealIv'", ImageView.class);
    target.userIsnameIv = Utils.findRequiredViewAsType(source, R.id.user_isname_iv, "field 'userIsnameIv'", ImageView.class);
    target.userIsphoneIv = Utils.findRequiredViewAsType(source, R.id.user_isphone_iv, "field 'userIsphoneIv'", ImageView.class);
    target.userCaifuTv = Utils.findRequiredViewAsType(source, R.id.user_caifu_tv, "field 'userCaifuTv'", AppCompatTextView.class);
    target.userWeightTv = Utils.findRequiredViewAsType(source, R.id.user_weight_tv, "field 'userWeightTv'", AppCompatTextView.class);
    // The description names both the field and onClick, so a missing-view error reports both uses.
    // The view is found untyped, and castView checks its class afterwards, because the listener
    // needs the same object as a plain View.
    view = Utils.findRequiredView(source, R.id.friendly_voice_tv, "field 'friendlyVoiceTv' and method 'onClick'");
    target.friendlyVoiceTv = Utils.castView(view, R.id.friendly_voice_tv, "field 'friendlyVoiceTv'", AppCompatTextView.class);
    friendlyVoiceTvView = view;
    // DebouncingOnClickListener drops a click that comes before the previous click's reset has
    // been posted back to the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each listener passes the clicked view itself, so UserCenterUI.onClick must tell the
        // fifteen sources apart by v's id.
        target.onClick(v);
      }
    });
    target.impressionLB = Utils.findRequiredViewAsType(source, R.id.impression_lb, "field 'impressionLB'", LineBreak.class);
    target.loveFriendLB = Utils.findRequiredViewAsType(source, R.id.love_friend_lb, "field 'loveFriendLB'", LineBreak.class);
    target.olineView = Utils.findRequiredViewAsType(source, R.id.online_view, "field 'olineView'", LinearLayout.class);
    target.mBottomChatLl = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomChatLl'", LinearLayout.class);
    target.oCaiFuView = Utils.findRequiredViewAsType(source, R.id.user_caifu_layout, "field 'oCaiFuView'", LinearLayout.class);
    // follow_tv and follow_tv_main are two separate views, each with its own field and listener,
    // but both lead to the same onClick.
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'followTv' and method 'onClick'");
    target.followTv = Utils.castView(view, R.id.follow_tv, "field 'followTv'", AppCompatTextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_tv_main, "field 'followTvMain' and method 'onClick'");
    target.followTvMain = Utils.castView(view, R.id.follow_tv_main, "field 'followTvMain'", AppCompatTextView.class);
    followTvMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVipTv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'mVipTv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_info_stv, "field 'mEditUserInfoStv' and method 'onClick'");
    target.mEditUserInfoStv = Utils.castView(view, R.id.user_info_stv, "field 'mEditUserInfoStv'", TextView.class);
    userInfoStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mWeightCardView = Utils.findRequiredViewAsType(source, R.id.weight_cardview, "field 'mWeightCardView'", LinearLayout.class);
    // ll_ismi is stored as a plain View with no cast, so any view class in the layout passes; the
    // same holds for ll_ismi_video, chat_tv, call_yuyin and call_video below.
    view = Utils.findRequiredView(source, R.id.ll_ismi, "field 'll_ismi' and method 'onClick'");
    target.ll_ismi = view;
    llIsmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ismi_video, "field 'll_ismi_video' and method 'onClick'");
    target.ll_ismi_video = view;
    llIsmiVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two indicator views are bound as plain Views with no listener, so only their View
    // methods are available to the activity without a cast.
    target.iv_ind1 = Utils.findRequiredView(source, R.id.iv_ind1, "field 'iv_ind1'");
    target.iv_ind2 = Utils.findRequiredView(source, R.id.iv_ind2, "field 'iv_ind2'");
    target.user_photo_rv_video = Utils.findRequiredViewAsType(source, R.id.user_photo_rv_video, "field 'user_photo_rv_video'", RecyclerView.class);
    target.publicAlbumRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_album_recyclerview, "field 'publicAlbumRecyclerView'", RecyclerView.class);
    target.clSimi = Utils.findRequiredViewAsType(source, R.id.cl_simi, "field 'clSimi'", ConstraintLayout.class);
    target.cl_pv_tab = Utils.findRequiredViewAsType(source, R.id.cl_pv_tab, "field 'cl_pv_tab'", ConstraintLayout.class);
    target.clSimiVideo = Utils.findRequiredViewAsType(source, R.id.cl_simi_video, "field 'clSimiVideo'", ConstraintLayout.class);
    // The chat, voice call and video call entries follow the same pattern: a plain View field on
    // the activity plus a saved copy here for unbind.
    view = Utils.findRequiredView(source, R.id.chat_tv, "field 'chat_tv' and method 'onClick'");
    target.chat_tv = view;
    chatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_yuyin, "field 'call_yuyin' and method 'onClick'");
    target.call_yuyin = view;
    callYuyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_video, "field 'call_video' and method 'onClick'");
    target.call_video = view;
    callVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView4_photo, "field 'textView4Photo' and method 'onClick'");
    target.textView4Photo = Utils.castView(view, R.id.textView4_photo, "field 'textView4Photo'", TextView.class);
    textView4PhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView4_video, "field 'textView4Video' and method 'onClick'");
    target.textView4Video = Utils.castView(view, R.id.textView4_video, "field 'textView4Video'", TextView.class);
    textView4VideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", RoundedImageView.class);
    target.userSignature = Utils.findRequiredViewAsType(source, R.id.user_signature, "field 'userSignature'", TextView.class);
    target.onlineStatusLayout = Utils.findRequiredViewAsType(source, R.id.online_status_layout, "field 'onlineStatusLayout'", LinearLayout.class);
    target.onlineStatusDot = Utils.findRequiredView(source, R.id.online_status_dot, "field 'onlineStatusDot'");
    target.onlineStatusText = Utils.findRequiredViewAsType(source, R.id.online_status_text, "field 'onlineStatusText'", TextView.class);
    // For this id and the next three, the activity gets no field; the binder's saved reference is
    // the only one kept, and the description names only the click method.
    view = Utils.findRequiredView(source, R.id.user_dynamics_stv, "method 'onClick'");
    userDynamicsStvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_user_id, "method 'onClick'");
    copyUserIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // usericon_rv is a different id from nine_grid, which is bound to userIconRv above; clicks
    // come from whichever view carries usericon_rv.
    view = Utils.findRequiredView(source, R.id.usericon_rv, "method 'onClick'");
    usericonRvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_card, "method 'onClick'");
    ivVipCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the field-nulling below still
    // has the activity. A second call finds null and throws here, before it could fail on the
    // already-nulled listener views.
    UserCenterUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first means even a failure later in unbind leaves the
    // binding marked as cleared.
    this.target = null;

    // The activity's fields are nulled in the same order they were bound. After this, any activity
    // code that still reads them gets null and must not be called.
    target.mBannerView = null;
    target.userIconRv = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.userAgeTv = null;
    target.realPersonTag = null;
    target.vipTag = null;
    target.vipCrown = null;
    target.publicPhotoRv = null;
    target.userInfoContainer = null;
    target.userIdTag = null;
    target.userSexTag = null;
    target.userAgeTag = null;
    target.userCityTag = null;
    target.userCareerTag = null;
    target.userHeightTag = null;
    target.userEducationTag = null;
    target.userIncomeTag = null;
    target.userHouseTag = null;
    target.userCarTag = null;
    target.verificationContainer = null;
    target.vipBenefitsContainer = null;
    target.privateAlbumContainer = null;
    target.privateAlbumCount = null;
    target.privateAlbumViewAll = null;
    target.privateAlbumGrid = null;
    target.privateAlbumLockOverlay = null;
    target.privateVideoContainer = null;
    target.privateVideoCount = null;
    target.privateVideoViewAll = null;
    target.privateVideoGrid = null;
    target.privateVideoLockOverlay = null;
    target.userIsrealIv = null;
    target.userIsnameIv = null;
    target.userIsphoneIv = null;
    target.userCaifuTv = null;
    target.userWeightTv = null;
    target.friendlyVoiceTv = null;
    target.impressionLB = null;
    target.loveFriendLB = null;
    target.olineView = null;
    target.mBottomChatLl = null;
    target.oCaiFuView = null;
    target.followTv = null;
    target.followTvMain = null;
    target.mVipTv = null;
    target.mEditUserInfoStv = null;
    target.mWeightCardView = null;
    target.ll_ismi = null;
    target.ll_ismi_video = null;
    target.iv_ind1 = null;
    target.iv_ind2 = null;
    target.user_photo_rv_video = null;
    target.publicAlbumRecyclerView = null;
    target.clSimi = null;
    target.cl_pv_tab = null;
    target.clSimiVideo = null;
    target.chat_tv = null;
    target.call_yuyin = null;
    target.call_video = null;
    target.textView4Photo = null;
    target.textView4Video = null;
    target.userAvatar = null;
    target.userSignature = null;
    target.onlineStatusLayout = null;
    target.onlineStatusDot = null;
    target.onlineStatusText = null;

    // Removing each listener cuts the link from view to listener to activity. These saved views
    // cannot be null here, because the constructor's required lookups throw before any of them
    // could stay unset.
    friendlyVoiceTvView.setOnClickListener(null);
    friendlyVoiceTvView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    followTvMainView.setOnClickListener(null);
    followTvMainView = null;
    userInfoStvView.setOnClickListener(null);
    userInfoStvView = null;
    llIsmiView.setOnClickListener(null);
    llIsmiView = null;
    llIsmiVideoView.setOnClickListener(null);
    llIsmiVideoView = null;
    chatTvView.setOnClickListener(null);
    chatTvView = null;
    callYuyinView.setOnClickListener(null);
    callYuyinView = null;
    callVideoView.setOnClickListener(null);
    callVideoView = null;
    textView4PhotoView.setOnClickListener(null);
    textView4PhotoView = null;
    textView4VideoView.setOnClickListener(null);
    textView4VideoView = null;
    userDynamicsStvView.setOnClickListener(null);
    userDynamicsStvView = null;
    copyUserIdView.setOnClickListener(null);
    copyUserIdView = null;
    usericonRvView.setOnClickListener(null);
    usericonRvView = null;
    ivVipCardView.setOnClickListener(null);
    ivVipCardView = null;
  }
}
