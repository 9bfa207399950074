/*
 * Shows one user's profile page, either the viewer's own or someone else's, and is the launch
 * point for chat, voice or video calls, following, blacklisting and reporting that user. start()
 * puts the target id in the intent, and initViews reads it and asks the presenter for fees, a
 * visit record and the profile. The presenter answers through showUserDetails, which rebuilds
 * every section and also fetches the privacy settings over HTTP. A call button only records the
 * call type after the permission is granted and then re-fetches the profile. The next
 * showUserDetails runs the call checks and clears that pending type. onResume re-requests balance,
 * fees and profile on every resume, so all sections must tolerate being filled repeatedly.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.callplus.api.RCCallPlusClient;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.NineGridViewAdapter;
import com.chat.yueyuan.adapter.PublicPhotoAdapter;
import com.chat.yueyuan.adapter.UCSiMiAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.UserInfoController;
import com.chat.yueyuan.dialog.BottomUserOptDialog;
import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.MediaFileModel;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.UserInfoPresenter;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.ClipboardHelper;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.OnlineStatusHelper;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.utils.net.HttpUtils;
import com.chat.yueyuan.utils.net.TextCallBack;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.LineBreak;
import com.chat.yueyuan.view.UserCenterImageLoader;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCenterUI extends BasePresenterActivity<UserInfoPresenter> implements UserInfoController.View,
        CustomActionBar.OnActionBarClickListerner, OnBannerListener {

    /**
     * Intent extra key under which start() stores the profile's user id; initViews reads it back
     * into mUserId, and every presenter request, route and blacklist call uses that id.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    @BindView(R.id.user_avatar) RoundedImageView userAvatar;
    @BindView(R.id.user_name_tv) TextView userNameTv;
    @BindView(R.id.real_person_tag) ImageView realPersonTag;
    @BindView(R.id.vip_tag) ImageView vipTag;
    @BindView(R.id.vip_crown) ImageView vipCrown;
    @BindView(R.id.user_isphone_iv) ImageView userIsphoneIv;
    @BindView(R.id.user_isname_iv) ImageView userIsnameIv;
    @BindView(R.id.user_isreal_iv) ImageView userIsrealIv;
    @BindView(R.id.user_id_tv) AppCompatTextView userIdTv;
    @BindView(R.id.online_status_dot) View onlineStatusDot;
    @BindView(R.id.online_status_text) TextView onlineStatusText;
    @BindView(R.id.online_status_layout) LinearLayout onlineStatusLayout;
    @BindView(R.id.user_age_tv) TextView userAgeTv;
    @BindView(R.id.user_caifu_tv) AppCompatTextView userCaifuTv;
    @BindView(R.id.user_weight_tv) AppCompatTextView userWeightTv;
    @BindView(R.id.user_id_tag_main) TextView userIdTag;
    @BindView(R.id.user_sex_tag_main) TextView userSexTag;
    @BindView(R.id.user_age_tag_main) TextView userAgeTag;
    @BindView(R.id.user_city_tag_main) TextView userCityTag;
    @BindView(R.id.user_career_tag_main) TextView userCareerTag;
    @BindView(R.id.user_height_tag_main) TextView userHeightTag;
    @BindView(R.id.user_education_tag_main) TextView userEducationTag;
    @BindView(R.id.user_income_tag_main) TextView userIncomeTag;
    @BindView(R.id.user_house_tag_main) TextView userHouseTag;
    @BindView(R.id.user_car_tag_main) TextView userCarTag;
    /**
     * LineBreak views render a list of label strings; both are fed by splitting a comma-separated
     * string from the user details.
     */
    @BindView(R.id.impression_lb) LineBreak impressionLB;
    @BindView(R.id.love_friend_lb) LineBreak loveFriendLB;
    @BindView(R.id.user_signature) TextView userSignature;
    @BindView(R.id.friendly_voice_tv) AppCompatTextView friendlyVoiceTv;
    /**
     * Hidden together with both call buttons when the cached flag read by getStatusFromCache is
     * true.
     */
    @BindView(R.id.chat_tv) View chat_tv;
    /**
     * Grid of the user's latest dynamics media, rebuilt in showUserDetails with a column count
     * that depends on how many files there are.
     */
    @BindView(R.id.nine_grid) RecyclerView userIconRv;
    
    /**
     * Horizontal public album list; its adapter is created once in initPublicAlbum and only
     * receives new photo lists afterwards.
     */
    @BindView(R.id.public_album_recyclerview) RecyclerView publicAlbumRecyclerView;
    /**
     * Carousel of the same public photos; clicks come back through OnBannerClick because this
     * activity is registered as its listener.
     */
    @BindView(R.id.banner) Banner mBannerView;
    
    /**
     * Private photo strip for mSimiList; the video strip below shows mSimiList1. Both are
     * re-adaptered on every showUserDetails.
     */
    @BindView(R.id.user_photo_rv) RecyclerView publicPhotoRv;
    @BindView(R.id.user_photo_rv_video) RecyclerView user_photo_rv_video;
    /**
     * The private photo and video sections and their tab row; they are hidden when the viewer is
     * not male, and otherwise the two tab texts switch between the two sections.
     */
    @BindView(R.id.cl_simi) ConstraintLayout clSimi;
    @BindView(R.id.cl_pv_tab) ConstraintLayout cl_pv_tab;
    /**
     * Rebuilt from the photo list on every setupPublicPhotos call; it holds only the non-blank,
     * trimmed URLs, so its positions match those built in OnBannerClick.
     */
    List<BannerInfo> mBanners = new ArrayList<>();
    @BindView(R.id.online_view) LinearLayout olineView;
    @BindView(R.id.weight_cardview) LinearLayout mWeightCardView;
    
    /**
     * Overlays on the private photo and video sections; they show when the viewer's VIP level
     * lacks that right, and tapping either opens the VIP center.
     */
    @BindView(R.id.ll_ismi) View ll_ismi;
    @BindView(R.id.cl_simi_video) ConstraintLayout clSimiVideo;
    @BindView(R.id.follow_tv_main) AppCompatTextView followTvMain;

    @BindView(R.id.ll_ismi_video) View ll_ismi_video;
    @BindView(R.id.textView4_photo) TextView textView4Photo;
    @BindView(R.id.textView4_video) TextView textView4Video;

    /**
     * Voice and video call buttons; tapping them requests permissions and then goes through the
     * pending-call path in showUserDetails.
     */
    @BindView(R.id.call_yuyin) View call_yuyin;
    @BindView(R.id.call_video) View call_video;

    /**
     * Indicators under the photo and video tabs; exactly one of the two is made visible by the tab
     * click handlers.
     */
    @BindView(R.id.iv_ind1) View iv_ind1;
    @BindView(R.id.iv_ind2) View iv_ind2;
    
    /**
     * Only the user id is passed; everything else on the page is loaded by the presenter after the
     * activity starts.
     */
    public static void start(Context mContext, String userId) {
        Intent intent = new Intent(mContext, UserCenterUI.class);
        intent.putExtra(KEY_USER_ID, userId);
        mContext.startActivity(intent);
    }

    /**
     * Looked up inside the action bar layout in initViews; the setup code checks it for null, and
     * showUserDetails calls setTitleText on it.
     */
    CustomActionBar mActionBar;

    /**
     * Set by showUserFreeInfo; the male balance check reads its voice and video fees when a call
     * is pending, so a fee response must arrive before that check.
     */
    UserFreeInfo mUserFreeInfo;
    @BindView(R.id.user_caifu_layout) LinearLayout oCaiFuView;

    /**
     * Latest details received in showUserDetails; it stays null until the first response, and the
     * follow, voice, banner and album handlers read it.
     */
    XYUserInfo mUserInfo;
    private String mUserId;
    /**
     * Created lazily on the first voice-intro tap and stopped in onPause.
     */
    private BgmPlayer mBgmPlayer;

    /**
     * The logged-in user, read once in initViews; its VIP level decides the private-content
     * overlays and its sex is compared in the call checks.
     */
    RyUserInfo mCurrentUser;

    @BindView(R.id.follow_tv) AppCompatTextView followTv;
    @BindView(R.id.user_info_stv) TextView mEditUserInfoStv;

    @BindView(R.id.bottom_layout) LinearLayout mBottomChatLl;
    @BindView(R.id.vip_tv) ImageView mVipTv;
    
    UCSiMiAdapter mSimiAdapter;
    UCSiMiAdapter mSimiAdapter1;
    @Override
    protected int getContentViewId() {
        // Layout inflated for this screen; every @BindView id below must exist in it.
        return R.layout.activity_user_center_activity;
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Created once on first use and then reused, so its listener and blacklist state are reset on
     * every show.
     */
    BottomUserOptDialog mChoiceDialog;
    /**
     * Integer value of the Rong IM blacklist status for the shown user. It keeps the field default
     * until getBlacklistStatus answers, and blackCallback flips it after each successful change.
     */
    private int mUserBlackStatus;

    /**
     * The profile id is needed by every request, so it is read from the intent before the
     * presenter calls.
     */
    @Override
    protected void initViews() {
        // Initialize ActionBar first
        View rootView = findViewById(R.id.action_bar_layout);
        // The bar sits inside an included layout, so it is found through that root view rather
        // than directly on the activity.
        mActionBar = rootView.findViewById(R.id.custom_bar);
        
        Log.d("UserCenterUI", "ActionBar initialized: " + (mActionBar != null));
        
        // Cached here because later checks in showUserDetails read its VIP level and sex without
        // another request.
        mCurrentUser = XYApplication.getCurrentUserInfo();
        mUserId = getIntent().getStringExtra(KEY_USER_ID);
        
        // The fee answer lands in showUserFreeInfo, and the visit request records that this
        // profile was opened.
        presenter.getUserFee(mUserId);
        presenter.addVisit(mUserId);
        
        // Comparing the stored own Rong id with the shown id decides own-profile mode; the bottom
        // chat bar is then hidden, because a user can't chat with or call themselves.
        String userId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        mBottomChatLl.setVisibility(TextUtils.equals(userId, mUserId) ? View.GONE : View.VISIBLE);
        
        // Set up ActionBar after initialization
        if (mActionBar != null) {
            // The right button is removed first so only one of the two right-side functions is
            // active: an edit text on the own profile, or a more button elsewhere.
            mActionBar.removeFunction(CustomActionBar.FUNCTION_BUTTON_RIGHT);
            if (TextUtils.equals(userId, mUserId)) {
                mActionBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
                mActionBar.setRightTextColor(getResources().getColor(R.color.color_FF6D7A));
                mActionBar.setRightText("编辑");
            } else {
                mActionBar.addFunction(CustomActionBar.FUNCTION_BUTTON_RIGHT);
                mActionBar.setRightImageResource(R.mipmap.more);
                
                // The blacklist status is fetched only for other users; its value later picks the
                // wording and action in the options dialog, and an error leaves the default in
                // place.
                RongIMClient.getInstance().getBlacklistStatus(mUserId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                    @Override
                    public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                        mUserBlackStatus = blacklistStatus.getValue();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
            }
            // Set click listener immediately after configuring functions
            mActionBar.setOnActionBarClickListerner(this);
        } else {
            Log.e("UserCenterUI", "ActionBar is null! Cannot set up click listener.");
        }
        
        // A saved flag, false when missing, hides the chat and both call entry points.
        if (getStatusFromCache()){
                    chat_tv.setVisibility(View.GONE);
                    call_video.setVisibility(View.GONE);
                    call_yuyin.setVisibility(View.GONE);

            }
        

        
        // Initialize public album
        initPublicAlbum();
        
        // The details arrive asynchronously in showUserDetails; onResume requests them again on
        // each resume, so that method may run several times for one visit.
        presenter.getUserInfo(mUserId);
    }
    
    private PublicPhotoAdapter publicPhotoAdapter;
    
    /**
     * Creates the album list and adapter once; setupPublicAlbumSection later only swaps the photo
     * list in.
     */
    private void initPublicAlbum() {
        // Set horizontal layout for photos
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        publicAlbumRecyclerView.setLayoutManager(layoutManager);
        
        // Initialize adapter
        publicPhotoAdapter = new PublicPhotoAdapter();
        publicAlbumRecyclerView.setAdapter(publicPhotoAdapter);
        
        // Set photo click listener
        publicPhotoAdapter.setOnPhotoClickListener(new PublicPhotoAdapter.OnPhotoClickListener() {
            @Override
            public void onPhotoClick(int position, String imageUrl) {
                // Browse the shown user's full photo list
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getPhotoList())) {
                    String[] photoUrls = mUserInfo.getPhotoList().split(",");
                    ArrayList<DiaplayPicInfo> photoList = new ArrayList<>();
                    for (String url : photoUrls) {
                        if (!TextUtils.isEmpty(url.trim())) {
                            photoList.add(new DiaplayPicInfo(url.trim()));
                        }
                    }
                    DischargedPicBrowserActivity.start(UserCenterUI.this, photoList, position);
                }
            }
        });
    }

    /**
     * ButterKnife binds this one handler to every listed view id, and the switch below tells the
     * taps apart by id.
     */
    @OnClick({R.id.chat_tv, R.id.user_dynamics_stv, R.id.iv_vip_card, R.id.follow_tv, R.id.follow_tv_main, R.id.friendly_voice_tv, R.id.usericon_rv
    ,R.id.copy_user_id, R.id.user_info_stv, R.id.call_yuyin, R.id.call_video,R.id.ll_ismi,R.id.ll_ismi_video,R.id.textView4_photo,R.id.textView4_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_tv:
                // The history message count is set on the shared conversation config before
                // routing, so the opened private chat uses 10.
                RongConfigCenter.conversationConfig().setConversationHistoryMessageCount(10);
                // Routing only happens when the app-level user status check passes; otherwise the
                // tap does nothing.
                if (XYApplication.getCurrentUserStatus()) {
                RouteUtils.routeToConversationActivity(UserCenterUI.this, Conversation.ConversationType.PRIVATE, mUserId, null);}
                break;

            case R.id.call_yuyin: {//语音
                // The call isn't started here. Once microphone permission is fully granted, the
                // call type is recorded and the profile is fetched again, and the fresh
                // showUserDetails runs the checks with current data.
                XXPermissions.with(UserCenterUI.this)
                        .permission("android.permission.RECORD_AUDIO")
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (!allGranted) {
                                    return;
                                }
                                // 0 marks a pending voice call; -1 means none is pending.
                                mCurrentCallPhoneType = 0;
                                presenter.getUserInfo(mUserId);
                            }
                        });
            }
            break;

            case R.id.call_video: {//视频
                // A video call needs both microphone and camera; a partial grant returns without
                // recording a pending call.
                XXPermissions.with(UserCenterUI.this)
                        .permission("android.permission.RECORD_AUDIO")
                        .permission("android.permission.CAMERA")
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                if (!allGranted) {
                                    return;
                                }
                                // 1 marks a pending video call, which selects the video fee, the
                                // video free count and the video do-not-disturb flag later.
                                mCurrentCallPhoneType = 1;
                                presenter.getUserInfo(mUserId);
                            }
                        });
            }
            break;

            case R.id.user_dynamics_stv:{
                // The dynamics label and the grid container both open the same dynamics list for
                // this user.
                UserDynamicsActivity.start(UserCenterUI.this, mUserId);
                break;

            }
            case R.id.usericon_rv:{
                UserDynamicsActivity.start(UserCenterUI.this, mUserId);
                break;

            }

            case R.id.iv_vip_card: {
                // The VIP card opens the VIP center, as the two private-content overlays below do.
                VipCenter1Activity.startAct(UserCenterUI.this);
                break;
            }

            case R.id.follow_tv: {
                // Passes whether the user is currently followed ("1"), so the presenter can pick
                // follow or unfollow; showFollwoCallback then flips the local flag.
                presenter.followUser(mUserId, mUserInfo.getIsFollow().equals("1"));
                break;
            }
            case R.id.follow_tv_main: {
                presenter.followUser(mUserId, mUserInfo.getIsFollow().equals("1"));
                break;
            }

            case R.id.friendly_voice_tv: {
                // The player is fetched lazily through getInstance and kept in the field so
                // onPause can stop it.
                if (mBgmPlayer == null) {
                    mBgmPlayer = BgmPlayer.getInstance(UserCenterUI.this);
                }
                // Any playback is stopped first, so each tap restarts the intro from the start.
                if (mBgmPlayer.isPlay()) {
                    mBgmPlayer.stop();
                }
                mBgmPlayer.playNet(mUserInfo.getAudioUrl(), friendlyVoiceTv);
                break;
            }

            case R.id.user_info_stv:
                // The edit screen opens only when the shown id is the user's own; on other
                // profiles this tap does nothing.
                if (TextUtils.equals(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID), mUserId)) {
                    ImproveInformationUI.start(UserCenterUI.this);
                }
                break;

            case R.id.ll_ismi:{
                VipCenter1Activity.startAct(UserCenterUI.this);
                break;
            }
            case R.id.ll_ismi_video:{
                VipCenter1Activity.startAct(UserCenterUI.this);
                break;
            }

            case R.id.textView4_photo: {
                // Photo tab: its indicator and section are shown and the video ones hidden. The
                // video case below does the reverse, so exactly one section is visible.
                iv_ind1.setVisibility(View.VISIBLE);
                iv_ind2.setVisibility(View.GONE);
                clSimi.setVisibility(View.VISIBLE);
                clSimiVideo.setVisibility(View.GONE);
                break;
            }
            case R.id.textView4_video: {
                iv_ind1.setVisibility(View.GONE);
                iv_ind2.setVisibility(View.VISIBLE);
                clSimi.setVisibility(View.GONE);
                clSimiVideo.setVisibility(View.VISIBLE);
                break;
            }

            case R.id.copy_user_id:
                // Copying happens only when appLogin(true) returns true; the copied value is the
                // intent's id, not the displayed details id.
                if (XYApplication.appLogin(true)) {
                    ClipboardHelper clipboardHelper = new ClipboardHelper(this);
                    clipboardHelper.copyText(mUserId);
                    Toaster.show("已成功复制到粘贴板");
                }
                break;
        }
    }

    @Override
    protected UserInfoPresenter setPresenter() {
        // The presenter keeps this activity as its view, and its results come back through the
        // UserInfoController.View callbacks below.
        return new UserInfoPresenter(this);
    }

    /**
     * The callbacks with empty bodies receive results this screen doesn't use.
     */
    @Override
    public void showLoginImCallback() {

    }

    @Override
    public void showRyToken(RYTokenInfo ryTokenInfo) {

    }

    @Override
    public void showUserInfo(RyUserInfo userInfo) {

    }

    @Override
    public void updateCallback(BaseBean info) {

    }

    /**
     * Rebuilds the whole page from one details response, and may run many times for one visit. It
     * starts an HTTP privacy lookup, fills header, photos, labels, badges, tags, follow state and
     * the private sections, and finally runs any pending call check. A null response only logs.
     */
    @Override
    public void showUserDetails(XYUserInfo info) {
        if (info != null) {
            Log.d("UserCenterUI", "显示用户信息，用户ID：" + info.getUserId() + "，昵称：" + info.getNickname());
            
            Map<String, Object> params = new HashMap<>();

            params.put("userId", info.getUserId());

            // The privacy request goes out first; its callback uses the captured info, not
            // mUserInfo, and switches to the UI thread with runOnUiThread before touching views.
            HttpUtils.get("https://api.example/appapi/user/xyAppUserSimi/getUserSimi", params, new TextCallBack() {

                @Override
                protected void onSuccess(String message) {
                    LogUtil.e("响应结果","=========="+message);
                    ResultData<SimiInfo> mData=FromJsonUtils.fromJson(message,SimiInfo.class);

                    // Any code other than 200 shows the server message and leaves the age and
                    // weight texts as they were.
                    if (200 != mData.getCode()) {
                        Toaster.show(mData.getMessage());
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
//                            按隐私设置显示年龄和体重
                            SimiInfo data=mData.getData();
                            // A setting of "0" shows the real value and anything else shows the
                            // secret text. With shengri "0" and age "25", the age view shows "25".
                            userAgeTv.setText(data.getShengri().equals("0")?info.getAge():"保密");
                            // Weight text is only touched when the profile has a weight, matching
                            // the weight card being hidden otherwise.
                            if (!TextUtils.isEmpty(info.getWeight())){
                                userWeightTv.setText(data.getTizhong().equals("0")?info.getWeight():"保密");
                            }
                        }
                    });
                }

                @Override
                protected void onFailure(TextCallBack.ResponseException exception) {
                    LogUtil.e("响应结果","=========="+exception.toString());
                }

            });

            // Stored before the rest runs, so click handlers and showFollwoCallback see the newest
            // details.
            mUserInfo = info;
            userNameTv.setText(info.getNickname());
            userIdTv.setText("ID:" + info.getUserId());
            PicassoUtils.showImage(userAvatar, info.getAvatar());
            mActionBar.setTitleText(info.getNickname());
            
            // Set user signature
            String signature = "";
            // Notes take priority over the make-friends text; if both are empty, the signature
            // view is hidden.
            if (!TextUtils.isEmpty(info.getNotes())) {
                signature = info.getNotes();
            } else if (!TextUtils.isEmpty(info.getMakeFriendsDetail())) {
                signature = info.getMakeFriendsDetail();
            }
            
            if (!TextUtils.isEmpty(signature)) {
                userSignature.setText(signature);
                userSignature.setVisibility(View.VISIBLE);
            } else {
                userSignature.setVisibility(View.GONE);
            }
            
            // Set online status using unified helper class
            OnlineStatusHelper.setOnlineStatusByString(
                this,
                onlineStatusLayout,
                onlineStatusDot,
                onlineStatusText,
                info.getOnlineStatus(),
                "0"
            );
            
            // Set public photos
            setupPublicPhotos(info);
            
            // Set impression labels using LineBreak component
            if (!TextUtils.isEmpty(info.getImpressionLabels())) {
                // Labels are split on commas; an empty string hides the view instead of showing
                // one blank label.
                impressionLB.setVisibility(View.VISIBLE);
                impressionLB.setLabels(Arrays.asList(info.getImpressionLabels().split(",")));
            } else {
                impressionLB.setVisibility(View.GONE);
            }
            
            // Set love friend labels using LineBreak component  
            if (!TextUtils.isEmpty(info.getLoveFriendLabels())) {
                loveFriendLB.setVisibility(View.VISIBLE);
                loveFriendLB.setLabels(Arrays.asList(info.getLoveFriendLabels().split(",")));
            } else {
                loveFriendLB.setVisibility(View.GONE);
            }
            // The weight card is hidden for an empty weight or the literal "0".
            mWeightCardView.setVisibility(TextUtils.isEmpty(info.getWeight()) || TextUtils.equals("0",info.getWeight()) ? View.GONE : View.VISIBLE);

            // An empty gold count leaves the previous text in place.
            if (!TextUtils.isEmpty(info.getGoldNum())) {
                userCaifuTv.setText(info.getGoldNum());
            }

            // Set voice intro
            if (TextUtils.isEmpty(info.getAudioUrl())) {
                friendlyVoiceTv.setVisibility(View.GONE);
            } else {
                // Length is shown with an "s" suffix, e.g. 12 becomes "12s".
                friendlyVoiceTv.setText(info.getAudioLength() + "s");
                friendlyVoiceTv.setVisibility(View.VISIBLE);
            }

            // Set dynamics
            if (TextUtils.isEmpty(info.getTrendsFiles())) {
                        // With no dynamics the adapter is cleared, so an earlier grid from a
                        // previous response disappears.
                        userIconRv.removeAllViews();
                        userIconRv.setAdapter(null);

                
            } else {
                List<MediaFileModel> resindes = new ArrayList<>();
                // For type "2" the whole string is one media item and is not split. Any other type
                // is split on commas, one item per URL.
                if (TextUtils.equals("2", info.getTrendsType())) {
                    resindes.add(new MediaFileModel(info.getTrendsFiles(), info.getTrendsFiles()));
                } else {
                    for (String url : Arrays.asList(info.getTrendsFiles().split(","))) {
                        resindes.add(new MediaFileModel(url, url));
                    }
                }
                // Columns are the item count capped at 3: 1 file gives 1 column, 2 give 2, and 5
                // give 3 columns over 2 rows.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, resindes.size() > 2 ? 3 : resindes.size());
                userIconRv.setLayoutManager(gridLayoutManager);
                // Nested scrolling is off so the grid scrolls with the page instead of on its own.
                userIconRv.setNestedScrollingEnabled(false);
                NineGridViewAdapter mAdapter = new NineGridViewAdapter(UserCenterUI.this);
                // Every grid item opens the full dynamics list, whatever the position.
                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    UserDynamicsActivity.start(UserCenterUI.this, mUserId);
                });
                mAdapter.setList(resindes);
                userIconRv.setAdapter(mAdapter);
            }
            
            // Set impression labels using LineBreak component
            if (!TextUtils.isEmpty(info.getImpressionLabels())) {
                impressionLB.setLabels(Arrays.asList(info.getImpressionLabels().split(",")));
            }
            
            // Set love friend labels using LineBreak component
            if (!TextUtils.isEmpty(info.getLoveFriendLabels())) {
                loveFriendLB.setLabels(Arrays.asList(info.getLoveFriendLabels().split(",")));
            }
            
            // Set verification status
            userIsrealIv.setVisibility(!TextUtils.isEmpty(info.getIsReal()) && "1".equals(info.getIsReal()) ? View.VISIBLE : View.GONE);
            userIsnameIv.setVisibility(!TextUtils.isEmpty(info.getIsName()) && "1".equals(info.getIsName()) ? View.VISIBLE : View.GONE);
            userIsphoneIv.setVisibility(!TextUtils.isEmpty(info.getIsPhone()) && "1".equals(info.getIsPhone()) ? View.VISIBLE : View.GONE);
            // The online view follows the same rule: only "1" shows it.
            olineView.setVisibility(!TextUtils.isEmpty(info.getOnlineStatus()) && "1".equals(info.getOnlineStatus()) ? View.VISIBLE : View.GONE);

            // VIP text badge is hidden and the name color reset on every fill, so nothing from an
            // earlier response carries over.
            mVipTv.setVisibility(View.GONE);
            userNameTv.setTextColor(Color.parseColor("#333333"));

            if (!TextUtils.isEmpty(info.getIsReal()) && "1".equals(info.getIsReal())){
            realPersonTag.setVisibility(View.VISIBLE);
            }
            else{
                realPersonTag.setVisibility(View.GONE);
            }

            // VIP tag and crown show together for any level above 0.
            if (info.getVipLevel()<=0) {
               vipTag.setVisibility(View.GONE);
               vipCrown.setVisibility(View.GONE);
            }else {
               vipTag.setVisibility(View.VISIBLE);
               vipCrown.setVisibility(View.VISIBLE);
            }
            
            // Set user info tags directly in the main page
            setupUserInfoTags(info);
            
            // Set verification status with icons
            setupVerificationStatus(info);
            
            // Simple gender judgment
            if (!XYApplication.getCurrentIsMan()) {
                // When the viewer isn't male, the private tab row and both private sections are
                // hidden, whatever the shown user's settings are.
                cl_pv_tab.setVisibility(View.GONE);
                clSimi.setVisibility(View.GONE);
                clSimiVideo.setVisibility(View.GONE);
            }

            // Woman: hide phone verification and wealth
            if (TextUtils.equals("2", info.getSex())) {
                // This runs after setupVerificationStatus, so for sex "2" the hidden phone badge
                // and wealth row win. Other users get the badges recomputed from the "1" flags.
                userIsphoneIv.setVisibility(View.GONE);
                oCaiFuView.setVisibility(View.GONE);
            } else {
                // Otherwise: show all verification based on actual values
                userIsrealIv.setVisibility(!TextUtils.isEmpty(info.getIsReal()) && "1".equals(info.getIsReal()) ? View.VISIBLE : View.GONE);
                userIsnameIv.setVisibility(!TextUtils.isEmpty(info.getIsName()) && "1".equals(info.getIsName()) ? View.VISIBLE : View.GONE);
                userIsphoneIv.setVisibility(!TextUtils.isEmpty(info.getIsPhone()) && "1".equals(info.getIsPhone()) ? View.VISIBLE : View.GONE);
            }

            setSex(info);
            if (!TextUtils.isEmpty(info.getImpressionLabels())) {
                impressionLB.setLabels(Arrays.asList(info.getImpressionLabels().split(",")));
            }
            if (!TextUtils.isEmpty(info.getLoveFriendLabels())) {
                loveFriendLB.setLabels(Arrays.asList(info.getLoveFriendLabels().split(",")));
            }
            setFollow(mUserInfo);
            // Private album list rebuilt from the comma string with every empty entry removed.
            // "a,,b" splits to ["a","","b"] and becomes ["a","b"]; an empty string becomes an
            // empty list.
            mSimiList.clear();
            mSimiList.addAll(Arrays.asList(info.getPrivateAlbums().split(",")));
            mSimiList.removeAll(Collections.singleton(""));

            // On other users' profiles the lock overlay shows for a viewer at VIP level 0.
            // Otherwise the VIP type at index level-1 is checked (level 1 reads index 0), and its
            // private album right of 1 hides the overlay.
            if (!TextUtils.equals(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID), mUserId)){
            if (mCurrentUser.getVipLevel() == 0) {
                ll_ismi.setVisibility(View.VISIBLE);
            } else {
                if (XYApplication.vipTypeModelList.get(mCurrentUser.getVipLevel()-1).getIsPrivateAlbum() == 1) {
                    ll_ismi.setVisibility(View.GONE);
                }
                else {
                    ll_ismi.setVisibility(View.VISIBLE);
                }
            }
            }
            else {
                ll_ismi.setVisibility(View.GONE);
            }

            // A new adapter is built on each fill; its click handler reads mSimiList, the same
            // list the adapter shows, so positions line up.
            mSimiAdapter = new UCSiMiAdapter();
            mSimiAdapter.setItems(mSimiList);
            mSimiAdapter.setOnItemClickListener((adapter, view, position) -> {
                ArrayList<DiaplayPicInfo> picList = new ArrayList<>();
                for (String name : mSimiList) {
                    picList.add(new DiaplayPicInfo(name));
                }
                DischargedPicBrowserActivity.start(this, picList, position);
            });
            publicPhotoRv.setVisibility(View.VISIBLE);
            publicPhotoRv.setAdapter(mSimiAdapter);
            publicPhotoRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            
            mSimiList1.clear();
            // Private videos follow the same rules as the album: comma split, empties removed, and
            // the overlay driven by the VIP type's private video right.
            mSimiList1.addAll(Arrays.asList(info.getPrivateVideos().split(",")));
            mSimiList1.removeAll(Collections.singleton(""));

            if (!TextUtils.equals(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID), mUserId)){
                if (mCurrentUser.getVipLevel() == 0) {
                    ll_ismi_video.setVisibility(View.VISIBLE);
                } else {
                    if (XYApplication.vipTypeModelList.get(mCurrentUser.getVipLevel()-1).getIsPrivateVideo() == 1) {
                        ll_ismi_video.setVisibility(View.GONE);
                    }
                    else {
                        ll_ismi_video.setVisibility(View.VISIBLE);
                    }
                }
            }
            else {
                ll_ismi_video.setVisibility(View.GONE);
            }

            mSimiAdapter1 = new UCSiMiAdapter();
            mSimiAdapter1.setItems(mSimiList1);
            mSimiAdapter1.setOnItemClickListener((adapter, view, position) -> {
                // Tapping a video opens the player with that entry's URL from mSimiList1.
                VideoPlayActivity.start(this,mSimiList1.get(position));
            });
            user_photo_rv_video.setVisibility(View.VISIBLE);
            user_photo_rv_video.setAdapter(mSimiAdapter1);
            user_photo_rv_video.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


            // A call is attempted only when one is pending and the app user status check passes.
            // The type is copied and reset to -1 first, so each permission grant leads to at most
            // one attempt, even if a check below fails.
            if (mCurrentCallPhoneType != -1 && XYApplication.getCurrentUserStatus()) {
                int callType = mCurrentCallPhoneType;
                mCurrentCallPhoneType = -1;
                // Both values are parsed as integers, and the call is unlocked when the required
                // value is at most the user's own. For example, a required 10 with 12 proceeds,
                // while 8 shows the not-unlocked message.
                if (Integer.valueOf(mUserInfo.getSysMindNum()) <= Integer.valueOf(mUserInfo.getMindNum())) {
                    // 男士判断是否够钱
                    if (XYApplication.getCurrentIsMan()) {
                        // 判断 余额是否够 语音 视频
                        BalanceInfo info1 = XYApplication.getCurrentUserBalance();
                        // A male viewer is blocked only when he has no free call left and the gold
                        // balance is below the fee. Free 0, gold 20 and fee 30 block the call; any
                        // free call left allows it.
                        if (callType == 0 && (info1.getFreeVoiceNum() < 1 && info1.getGoldNum() < Double.valueOf(mUserFreeInfo.getVoiceFee()))) {
                            Toaster.show("金币不足,无法语音");
                            return;
                        }
                        if (callType == 1 && (info1.getFreeVideoNum()< 1 && info1.getGoldNum() < Double.valueOf(mUserFreeInfo.getVideoFee()))) {
                            Toaster.show("金币不足,无法视频");
                            return;
                        }
                    }
                    // 判断是否是同性
                    if (mCurrentUser.getSex().equals(mUserInfo.getSex())) {
                        Toaster.show("同性别之间无法进行通讯！");
                        return;
                    }
                    //判断是否开启勿扰
                    if (callType == 1 && TextUtils.equals("1", mUserInfo.getVideoDisturb())) {
                        Toaster.show("该用户已打开视频免勿扰模式");
                        return;
                    }
                    if (callType == 0 && TextUtils.equals("1", mUserInfo.getVoiceDisturb())) {
                        Toaster.show("该用户已打开语音免勿扰模式");
                        return;
                    }
                    // An active call session in the call client blocks any new call.
                    if (RCCallPlusClient.getInstance().getCurrentCallSession() != null) {
                        Toaster.show("当前正在通话，不允许拨打");
                        return;
                    }
                    // All checks passed; the presenter is asked for the other user's call status
                    // with the call type, and the call itself is handled from there.
                    presenter.getUserVideoStatus(mUserInfo.getUserId(),mUserId,callType,this);
                } else {
                    Toaster.show("亲密度不足，未解锁该功能");
                }
            }
        } else {
            Log.e("UserCenterUI", "收到的用户信息为空");
        }
    }
    
    /**
     * Banner and public album both come from the same comma list of photo URLs; blank entries are
     * skipped, and an empty list hides both.
     */
    private void setupPublicPhotos(XYUserInfo info) {
        if (!TextUtils.isEmpty(info.getPhotoList())) {
            // Parse photo list from comma-separated string
            String[] photoUrls = info.getPhotoList().split(",");
            // Cleared first, because this runs on every details response and would otherwise pile
            // up duplicates.
            mBanners.clear();
            
            for (String url : photoUrls) {
                if (!TextUtils.isEmpty(url.trim())) {
                    BannerInfo bannerInfo = new BannerInfo(url.trim());
                    mBanners.add(bannerInfo);
                }
            }
            
            if (!mBanners.isEmpty()) {
                mBannerView.setVisibility(View.VISIBLE);
                // A new adapter, indicator and listener are set each time, and start() begins the
                // carousel.
                mBannerView.setAdapter(new UserCenterImageLoader(mBanners));
                mBannerView.setIndicator(new CircleIndicator(UserCenterUI.this));
                mBannerView.setOnBannerListener(UserCenterUI.this);
                mBannerView.start();
            } else {
                mBannerView.setVisibility(View.GONE);
            }
            
            // Fill the public album section with the same photos
            setupPublicAlbumSection(photoUrls);
        } else {
            // With no photo string both the carousel and the album list are hidden.
            mBannerView.setVisibility(View.GONE);
            publicAlbumRecyclerView.setVisibility(View.GONE);
        }
    }
    
    private void setupPublicAlbumSection(String[] photoUrls) {
        // split never returns null but can return an empty array, e.g. for ",", and that case also
        // hides the album.
        if (photoUrls == null || photoUrls.length <= 0) {
            publicAlbumRecyclerView.setVisibility(View.GONE);
            return;
        }
        
        ArrayList<String> albumPhotos = new ArrayList<>();
        // Keeps trimmed, non-blank URLs in order, the same filter the click handler uses, so
        // positions agree.
        for (int i = 0; i < photoUrls.length; i++) {
            if (!TextUtils.isEmpty(photoUrls[i].trim())) {
                albumPhotos.add(photoUrls[i].trim());
            }
        }
        
        if (!albumPhotos.isEmpty()) {
            publicAlbumRecyclerView.setVisibility(View.VISIBLE);
            publicPhotoAdapter.setPhotoList(albumPhotos);
        } else {
            publicAlbumRecyclerView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Fills the always-visible tag row; each field has a fixed fallback text when the value is
     * missing.
     */
    private void setupUserInfoTags(XYUserInfo info) {
        // Always show user info container
        userInfoContainer.setVisibility(View.VISIBLE);
        
        // Set ID - always show
        String userId = !TextUtils.isEmpty(info.getUserId()) ? info.getUserId() : "保密";
        // An empty user id shows the secret text after the label.
        userIdTag.setText("ID：" + userId);
        
        // Set sex - always show (1=男, otherwise 女, default to 保密 if not available)
        String sexText = "保密";
        if (!TextUtils.isEmpty(info.getSex())) {
            // "1" means male and any other non-empty value female; an empty value shows the secret
            // text.
            sexText = ("1".equals(info.getSex())) ? "男" : "女";
        }
        userSexTag.setText("性别：" + sexText);
        
        // Set age - always show (default to 保密 if not available)
        String ageText = "保密";
        // Empty or "0" age counts as missing; "25" becomes "25岁".
        if (!TextUtils.isEmpty(info.getAge()) && !"0".equals(info.getAge())) {
            ageText = info.getAge() + "岁";
        }
        userAgeTag.setText("年龄：" + ageText);
        
        // Set city - always show
        String city = !TextUtils.isEmpty(info.getLiveAddress()) ? info.getLiveAddress() : "";
        // The city falls back to an empty string, so only the label shows.
        userCityTag.setText("城市：" + city);
        
        // Set career - always show
        String career = !TextUtils.isEmpty(info.getCareerName()) ? info.getCareerName() : "保密";
        userCareerTag.setText("职业：" + career);
        
        // Set height - always show (default to 保密 if not available)
        String heightText = "保密";
        // Height has the same rule as age: "170" becomes "170CM", and "0" or empty shows the
        // secret text.
        if (!TextUtils.isEmpty(info.getHeight()) && !"0".equals(info.getHeight())) {
            heightText = info.getHeight() + "CM";
        }
        userHeightTag.setText("身高：" + heightText);
        
        // Set education - always show
        String education = !TextUtils.isEmpty(info.getEducationName()) ? info.getEducationName() : "保密";
        userEducationTag.setText("学历：" + education);
        
        // Set income - always show
        String income = !TextUtils.isEmpty(info.getIncomeName()) ? info.getIncomeName() : "保密";
        userIncomeTag.setText("月收入：" + income);
        
        // Set house - always show
        String house = !TextUtils.isEmpty(info.getEmotionStatus()) ? info.getEmotionStatus() : "未买房";
        userHouseTag.setText("购房：" + house);
        
        // Set car - always show
        String car = !TextUtils.isEmpty(info.getLiveStatus()) ? info.getLiveStatus() : "未买车";
        userCarTag.setText("购车：" + car);
    }
    
    /**
     * Forces both containers visible and sets the three badges with the same "1" rule used
     * earlier; showUserDetails later re-applies the sex-based hiding.
     */
    private void setupVerificationStatus(XYUserInfo info) {
        // Always show verification status container
        verificationContainer.setVisibility(View.VISIBLE);
        // Always show VIP benefits container
        vipBenefitsContainer.setVisibility(View.VISIBLE);
        
        // Debug log to verify VIP benefits is shown
        android.util.Log.d("UserCenterUI", "VIP权益容器已设置为可见");
        
        // Set phone verification (show if verified)
        userIsphoneIv.setVisibility(!TextUtils.isEmpty(info.getIsPhone()) && "1".equals(info.getIsPhone()) ? View.VISIBLE : View.GONE);
        
        // Set real person verification (show if verified)  
        userIsrealIv.setVisibility(!TextUtils.isEmpty(info.getIsReal()) && "1".equals(info.getIsReal()) ? View.VISIBLE : View.GONE);
        
        // Set name verification (show if verified)
        userIsnameIv.setVisibility(!TextUtils.isEmpty(info.getIsName()) && "1".equals(info.getIsName()) ? View.VISIBLE : View.GONE);
        
        // VIP badge is handled separately in user info section
    }
    
    /**
     * Reads a boolean from the private "app_prefs" preferences; a missing key counts as false, so
     * chat and calls stay visible.
     */
    private boolean getStatusFromCache() {
        return getSharedPreferences("app_prefs", MODE_PRIVATE).getBoolean("qsnms_status", false);
    }

    /**
     * For sex "1" the age view gets the male icon and background, and for any other value the
     * female ones. The icon bounds are set by hand because setCompoundDrawables draws nothing
     * without bounds.
     */
    private void setSex(XYUserInfo info) {
        boolean isMale = TextUtils.equals("1", info.getSex());
        Drawable drawableLeft = getResources().getDrawable(isMale ? R.mipmap.icon_nan_select : R.mipmap.icon_nv_select);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        userAgeTv.setBackground(getResources().getDrawable("1".equals(info.getSex()) ? R.drawable.bg_border_5595ff_40 : R.drawable.badge_ff8c8c_to_ff5562_bg_40));
        userAgeTv.setCompoundDrawables(drawableLeft, null, null, null);
    }

    /**
     * Follow state "1" drives both follow buttons: the text switches to unfollow and the plus icon
     * is removed.
     */
    private void setFollow(XYUserInfo info) {
        followTvMain.setText("1".equals(info.getIsFollow()) ? "取消关注" : "关注");
        if ("1".equals(info.getIsFollow())) {
            followTvMain.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            followTvMain.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.op_guanzhu, 0, 0, 0);
        }
        Drawable drawableLeft = getResources().getDrawable(R.mipmap.jia);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        // The plus icon shows only when not followed, and the background and text color change to
        // match.
        followTv.setCompoundDrawables("1".equals(info.getIsFollow()) ? null : drawableLeft, null, null, null);
        followTv.setBackground(getResources().getDrawable("1".equals(info.getIsFollow()) ? R.drawable.badge_ffecee_bg_line_ff6d7a_40 : R.drawable.badge_ff8c8c_to_ff5562_bg_40));
        followTv.setText("1".equals(info.getIsFollow()) ? "取消关注" : "关注");
        followTv.setTextColor(getResources().getColor("1".equals(info.getIsFollow()) ? R.color.color_FF6D7A : R.color.color_white));
    }

    /**
     * The flag is flipped locally rather than re-fetched, so "1" becomes "0" and anything else
     * becomes "1", and both buttons are redrawn.
     */
    @Override
    public void showFollwoCallback() {
        String status = mUserInfo.getIsFollow();
        mUserInfo.setIsFollow("1".equals(status) ? "0" : "1");
        setFollow(mUserInfo);
    }


    @Override
    public void showAddress(List<AddressInfo> addressInfos) {

    }

    @Override
    public void complementCallback(LoinEntity info) {

    }

    @Override
    public void showUploadResult(List<String> imageUrlList) {

    }

    /**
     * Stored for the fee comparison in the pending-call check; it is replaced on every fee
     * response.
     */
    @Override
    public void showUserFreeInfo(UserFreeInfo info) {
        mUserFreeInfo = info;
    }

    /**
     * Intro audio is stopped whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mBgmPlayer != null) {
            mBgmPlayer.stop();
        }
    }

    /**
     * Both right-side functions go to the same handler, which checks again for own-profile mode;
     * returning false leaves the bar's default handling to it.
     */
    @Override
    public boolean onActionBarClickListener(int function) {
        Log.d("UserCenterUI", "ActionBar clicked, function: " + function);
        switch (function) {
            case CustomActionBar.FUNCTION_BUTTON_RIGHT:
                Log.d("UserCenterUI", "Right button clicked");
                handleRightAction();
                break;
            case CustomActionBar.FUNCTION_TEXT_RIGHT:
                Log.d("UserCenterUI", "Right text clicked");
                handleRightAction();
                break;
        }
        return false;
    }
    
    private void handleRightAction() {
        if (TextUtils.equals(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID), mUserId)) {
            Log.d("UserCenterUI", "Opening edit profile");
            ImproveInformationUI.start(UserCenterUI.this);
        } else {
            Log.d("UserCenterUI", "Showing more options dialog");
            showMsgOptDialog();
        }
    }

    /**
     * The listener is set again on every show, and the blacklist state is passed after show() so
     * the dialog reflects the latest mUserBlackStatus.
     */
    private void showMsgOptDialog() {
        if (mChoiceDialog == null) {
            mChoiceDialog = new BottomUserOptDialog(UserCenterUI.this);
        }
        mChoiceDialog.setOnDialogCallbackListener(new BottomUserOptDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int requestCode) {
                optUser(requestCode);
            }
        });
        mChoiceDialog.show();
        mChoiceDialog.hideEditNickName(true);
        mChoiceDialog.setUserBlack(mUserBlackStatus);
    }

    /**
     * On success the local status is flipped from its previous value and the matching toast shown;
     * on error it stays unchanged.
     */
    RongIMClient.OperationCallback blackCallback = new RongIMClient.OperationCallback() {
        @Override
        public void onSuccess() {
            if (mUserBlackStatus == IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue()) {
                Toaster.show("已移除黑名单");
                mUserBlackStatus = IRongCoreEnum.BlacklistStatus.NOT_IN_BLACK_LIST.getValue();
            } else {
                Toaster.show("已加入黑名单");
                mUserBlackStatus = IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue();
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode e) {

        }
    };

    /**
     * Code 2 toggles the blacklist according to the cached status, and code 3 opens the report
     * screen; other codes do nothing.
     */
    private void optUser(int requestCode) {
        switch (requestCode) {
            case 2:
                if (mUserBlackStatus == IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue()) {
                    RongIMClient.getInstance().removeFromBlacklist(mUserId, blackCallback);
                } else {
                    RongIMClient.getInstance().addToBlacklist(mUserId, blackCallback);
                }
                break;

            case 3:
                ReportUserActivity.start(UserCenterUI.this, mUserId);
                break;
        }
    }

    /**
     * Rebuilds the browse list with the same trim-and-skip-blank filter used for mBanners, so the
     * banner position opens the same photo.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        ArrayList<DiaplayPicInfo> mList = new ArrayList<>();
        for (String name : mUserInfo.getPhotoList().split(",")) {
            if (!TextUtils.isEmpty(name.trim())) {
                mList.add(new DiaplayPicInfo(name.trim()));
            }
        }
        DischargedPicBrowserActivity.start(this, mList, position);
    }



    /**
     * Gives the presenter this activity as its context.
     */
    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    protected void onResume() {
        // Balance, fees and details are re-requested on each resume, so changes made in screens
        // opened from here show once the user comes back.
        super.onResume();
        presenter.getUserBalance();
        presenter.getUserFee(mUserId);
        presenter.getUserInfo(mUserId);
    }

    /**
     * Backing lists for the private photo and video adapters; they are cleared and refilled, not
     * replaced, on each details response.
     */
    List<String> mSimiList = new ArrayList<>();
    List<String> mSimiList1 = new ArrayList<>();
    /**
     * Pending call type: -1 none, 0 voice, 1 video. The call buttons set it and showUserDetails
     * consumes it.
     */
    private int mCurrentCallPhoneType = -1;
    /**
     * Containers that setupUserInfoTags and setupVerificationStatus force visible on every fill.
     */
    @BindView(R.id.user_info_container_main) LinearLayout userInfoContainer;
    @BindView(R.id.verification_container) LinearLayout verificationContainer;
    @BindView(R.id.vip_benefits_container) LinearLayout vipBenefitsContainer;

    @BindView(R.id.private_album_container) LinearLayout privateAlbumContainer;
    @BindView(R.id.private_album_count) TextView privateAlbumCount;
    @BindView(R.id.private_album_grid) GridLayout privateAlbumGrid;
    @BindView(R.id.private_album_lock_overlay) FrameLayout privateAlbumLockOverlay;
    @BindView(R.id.private_album_view_all) TextView privateAlbumViewAll;
    @BindView(R.id.private_video_container) LinearLayout privateVideoContainer;
    @BindView(R.id.private_video_count) TextView privateVideoCount;
    @BindView(R.id.private_video_grid) GridLayout privateVideoGrid;
    @BindView(R.id.private_video_lock_overlay) FrameLayout privateVideoLockOverlay;
    @BindView(R.id.private_video_view_all) TextView privateVideoViewAll;

}
