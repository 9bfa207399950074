/*
 * Renders the signed-in user's profile page: a header with avatar, name, ID, VIP styling,
 * verification badges and balances, a four-column grid of feature shortcuts, and a marquee for a
 * violation notice. Data comes from MinePagePresenter. onResume and becoming visible call
 * getUserInfo, which requests the user center info and the violation list, and the answers arrive
 * through the MinePageController.View callbacks such as showUserCenterDetails and
 * showViolationList. showUserInfo stores the response in mUserInfo, which the click handlers and
 * the customer-service shortcut read, and also pushes it into the Rong user cache and the local
 * RyUserInfo table. Payment runs from the channel dialog to the presenter, and showAXPayParm or
 * showPayParm hand the result to PayManager.
 */
package com.chat.yueyuan.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.DischargedPicBrowserActivity;
import com.chat.yueyuan.activity.GoldCoinActivity;
import com.chat.yueyuan.activity.ImproveInformationUI;
import com.chat.yueyuan.activity.InviteActivity;
import com.chat.yueyuan.activity.InviteActivity1;
import com.chat.yueyuan.activity.MyAuthenticationUI;
import com.chat.yueyuan.activity.MyCreditsActivity;
import com.chat.yueyuan.activity.MyGroupActivity;
import com.chat.yueyuan.activity.MyProfileNewActivity;
import com.chat.yueyuan.activity.MyRewardsActivity;
import com.chat.yueyuan.activity.SettingActivity;
import com.chat.yueyuan.activity.SiMiPhotoActivity;
import com.chat.yueyuan.activity.SiMiVideoActivity;
import com.chat.yueyuan.activity.TaskCenterActivity;
import com.chat.yueyuan.activity.UserDynamicsActivity;
import com.chat.yueyuan.activity.VipCenter1Activity;
import com.chat.yueyuan.activity.VisitorMeUI;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.adapter.MineAdapter;
import com.chat.yueyuan.adapter.OptionAdapter;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.MinePageController;
import com.chat.yueyuan.dialog.BottomChannelRvDialog;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.ChannelInfo;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.entity.OptionItem;
import com.chat.yueyuan.entity.PickerViewBean;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UserCenterInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.entity.event.MainTabChange;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.MinePagePresenter;
import com.chat.yueyuan.presenters.PayManager;
import com.chat.yueyuan.utils.ClipboardHelper;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的 页面
 */
public class MineFragment extends BasePresenterFragment<MinePagePresenter> implements MinePageController.View{
    /**
     * Upper list backed by mDatas; a tap passes the tapped string to goTo.
     */
    @BindView(R.id.mine_rv)
    RecyclerView mRecommendRv;
    /**
     * Shortcut grid filled by initOptionViews; a tap passes the tapped OptionItem to SwitchToPage,
     * which dispatches on its title.
     */
    @BindView(R.id.option_rv)
    RecyclerView mOptionRv;
    /**
     * Avatar frame, shown only for VIP levels above 0 and loaded from that level's exclusive
     * border.
     */
    @BindView(R.id.iv_txk)
    ImageView iv_txk;

    /**
     * Payment channel list shared with the dialog; showChoiceChannel clears and refills it on
     * every opening.
     */
    List<ChannelInfo> mChannels = new ArrayList<>();
    /**
     * Created on the first payment choice and reused for every later one.
     */
    BottomChannelRvDialog mBottomDialog;
    List<String> mDatas = new ArrayList<>();
    List<OptionItem> mOptionDatas = new ArrayList<>();
    MineAdapter mineAdapter ;
    OptionAdapter optionAdapter ;
    /**
     * Last non-null user center response; it stays null until the presenter delivers one, so
     * handlers that read it check for null first.
     */
    UserCenterInfo mUserInfo;
    /**
     * Chooses InviteActivity when true and InviteActivity1 otherwise, both for the grid entry and
     * for the iv_invite button.
     */
    Boolean isNewYao = false;

    @BindView(R.id.user_head_riv) RoundedImageView mUserHeadRiv;
    @BindView(R.id.user_name_tv) AppCompatTextView mUserNameTv;
    @BindView(R.id.vip_tv) ImageView mVipTv;
    @BindView(R.id.vip_icon) AppCompatTextView mVipIconTv;
    @BindView(R.id.open_vip) AppCompatTextView mVipOpenTv;
    @BindView(R.id.balance_tv) AppCompatTextView balanceTv;
    @BindView(R.id.v_mine_zuanshi) LinearLayout v_mine_zuanshi;

    @BindView(R.id.user_gold_num_tv) TextView mUserGoldNumTv;
    @BindView(R.id.tv_credits) TextView tvCredits;
    @BindView(R.id.my_rewards_stv) ConstraintLayout myRewardsStv;
    @BindView(R.id.my_like_num_tv) TextView mMyLikeNumTv;
    @BindView(R.id.user_id_tv) AppCompatTextView mUserIdTv;
    @BindView(R.id.violation_notice_container) LinearLayout mMarqueeContainer;
    @BindView(R.id.visitor_me_layout) View mVisitorMeLl;
    @BindView(R.id.violation_marquee_view) SimpleMarqueeView mSimpleMarqueeView;
    @BindView(R.id.lookme_num_tv) AppCompatTextView mLookMeNumTv;
    @BindView(R.id.user_isreal_tv) ImageView mIsRealTv;
    @BindView(R.id.user_isname_tv) AppCompatTextView mIsNameTv;
    @BindView(R.id.user_isphone_tv) AppCompatTextView mIsPhoneTv;
    @BindView(R.id.user_age_tv) AppCompatTextView userAgeTv;
    @BindView(R.id.violation_notice_icon) ImageView mViolationNoticeIcon;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine_layout;
    }

    @Override
    public void initViews(View view) {
        // Order matters here: optionAdapter must exist before initOptionViews runs, because
        // initOptionViews ends with optionAdapter.setItems.
        mineAdapter = new MineAdapter();
        mRecommendRv.setAdapter(mineAdapter);
        mineAdapter.setItems(mDatas);
        optionAdapter = new OptionAdapter();
        mOptionRv.setAdapter(optionAdapter);
        mOptionRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Resolves the tapped OptionItem by its adapter position before dispatching.
        optionAdapter.setOnItemClickListener((baseQuickAdapter, itemView, i) -> SwitchToPage(baseQuickAdapter.getItem(i)));
        initOptionViews();

        mineAdapter.setItems(mDatas);
        mineAdapter.setOnItemClickListener((baseQuickAdapter, itemView, i) -> goTo(baseQuickAdapter.getItem(i)));
        initMarqueeView();
    }

    /**
     * Matching uses the exact title strings, so they must stay in step with the titles built in
     * initOptionViews; a title with no case does nothing.
     */
    private void SwitchToPage(OptionItem item) {
        switch(item.getTitleName()) {
            case "邀请赚钱":
                if(isNewYao){
                    InviteActivity.startAct(getActivity());
                }else {
                    InviteActivity1.startAct(getActivity());
                }
                break;
            case "我的认证":
                MyAuthenticationUI.start(getActivity());
                break;
            case "我的动态":
                UserDynamicsActivity.start(getActivity(),XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                break;
            case "我的团队":
                MyGroupActivity.startAct(getActivity());
                break;
            case "任务中心":
                TaskCenterActivity.startAct(getActivity());
                break;
            case "通用设置":
                SettingActivity.start(getActivity());
                break;
            case "常见问题":
                // Passes the fixed argument 3 to the presenter; this branch opens no page itself.
                presenter.getAccordByNum(3);
                break;
            case "联系客服":
                // Needs the user ID and nickname, so the tap is ignored until showUserInfo has
                // stored a response.
                if (null != mUserInfo) {
                    presenter.getKefuUrl(mUserInfo.getUserId(),mUserInfo.getNickname());
                }
                break;
            case "私密相册":
                SiMiPhotoActivity.startAct(getActivity());
                break;
            case "私密视频":
                SiMiVideoActivity.startAct(getActivity());
                break;
        }
    }

    /**
     * Rebuilds the grid from scratch, and the clear stops repeated calls from duplicating entries.
     * If getCurrentIsMan is false, the grid gets 8 items, including the two private ones, which
     * fill two rows of 4. Otherwise it gets 6 items and the rewards panel is hidden.
     */
    private void initOptionViews() {
        mOptionDatas.clear();
        v_mine_zuanshi.setVisibility(View.VISIBLE);
        mOptionDatas.add(new OptionItem(R.mipmap.dongtaipng,"我的动态"));
        if(!XYApplication.getCurrentIsMan()){
            mOptionDatas.add(new OptionItem(R.mipmap.simipng,"私密相册"));
            mOptionDatas.add(new OptionItem(R.mipmap.simivideo,"私密视频"));
        }else{
            myRewardsStv.setVisibility(View.GONE);
        }
        mOptionDatas.add(new OptionItem(R.mipmap.renzhen,"我的认证"));
        mOptionDatas.add(new OptionItem(R.mipmap.mine_wodetuandui,"我的团队"));
        mOptionDatas.add(new OptionItem(R.mipmap.renwuzhongx,"任务中心"));
        mOptionDatas.add(new OptionItem(R.mipmap.changjianwengti,"常见问题"));
        mOptionDatas.add(new OptionItem(R.mipmap.lianxikefu,"联系客服"));
        optionAdapter.setItems(mOptionDatas);
    }

    /**
     * The three tab names become MainTabChange indexes 0, 1 and 2, posted on the default EventBus.
     * "支付" opens the payment channel dialog.
     */
    private void goTo(String item) {
        switch (item) {
            case "首页":
                EventBus.getDefault().post(new MainTabChange(0));
                break;
            case "动态":
                EventBus.getDefault().post(new MainTabChange(1));
                break;
            case "消息":
                EventBus.getDefault().post(new MainTabChange(2));
                break;
            case "微信授权登录":
                PayManager.wxLogin(getActivity());
                break;
            case "支付":
                showChoiceChannel();
                break;
        }
    }

    /**
     * The listener is set again on every call, so the reused dialog always routes choices to
     * switchChannel. The channel list is rebuilt each time so repeated openings don't add
     * duplicate entries.
     */
    private void showChoiceChannel() {
        mChannels.clear();
        mChannels.add(new ChannelInfo("支付宝", R.mipmap.icon_wechat));
        mChannels.add(new ChannelInfo("微信", R.mipmap.icon_wechat));
        if (null == mBottomDialog) {
            mBottomDialog = new BottomChannelRvDialog(getActivity());
        }
        mBottomDialog.setTitleTv("渠道选择");
        mBottomDialog.setOnDialogCallbackListener(new BottomChannelRvDialog.OnDialogCallbackListener() {
            @Override
            public void onChoiceCallback(ChannelInfo info) {
                switchChannel(info);
            }
        });
        mBottomDialog.show();
        mBottomDialog.setNewDatas(mChannels);
    }

    /**
     * The cases must match the two titles added in showChoiceChannel exactly; any other title is
     * ignored.
     */
    private void switchChannel(ChannelInfo info) {
        switch (info.getTitle()) {
            case "微信":
                presenter.getWXPayParam();
                break;
            case "支付宝":
                presenter.getPayParm();
                break;
        }
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    @Override
    protected MinePagePresenter setPresenter() {
        return new MinePagePresenter(this);
    }

    /**
     * Reloads on every resume, so changes made in pages opened from here show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    /**
     * Also reloads when the fragment becomes visible; becoming hidden triggers nothing.
     */
    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if(visible){
            getUserInfo();
        }
    }

    private void getUserInfo() {
        // If appLogin(false) returns false, both requests are skipped and the views keep whatever
        // they showed before.
        if (XYApplication.appLogin(false)) {
            presenter.getUserCenterInfo();
            presenter.getViolationList();
        }
    }

    private void showUserInfo(UserCenterInfo mUserInfo) {
        // A null response is ignored, and the parameter shadows the field, so the field is updated
        // only for a non-null value.
        if(mUserInfo != null) {
            this.mUserInfo = mUserInfo;
            // The Rong cache falls back to a fixed default avatar URI when the avatar is empty.
            // setCurrentUserInfo further down is called only with a non-empty avatar.
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(mUserInfo.getUserId(), mUserInfo.getNickname(),
                    Uri.parse(TextUtils.isEmpty(mUserInfo.getAvatar()) ? "https://assets.example/man_default.png" :
                            mUserInfo.getAvatar())));
            PicassoUtils.showImage(mUserHeadRiv, mUserInfo.getAvatar());
            mUserNameTv.setText(mUserInfo.getNickname());
            mUserGoldNumTv.setText(String.valueOf(mUserInfo.getGoldNum()));

            // 1. 获取原始数值
            String integralBalance = mUserInfo.getIntegralBalance();
            // 2. 转换为long类型
            if (!TextUtils.isEmpty(integralBalance)) {
                // Credits show "0" when the value is empty, cannot be parsed, or is negative. For
                // example, "123456" parses to 123456 and is shown as "12.35万".
                try {
                    long value = Long.parseLong(integralBalance);
                    // 3. 格式化为指定格式
                    String formattedValue = formatNumberToWan(value);
                    // 4. 设置到TextView
                    tvCredits.setText(formattedValue);
                } catch (NumberFormatException e) {
                    // 处理转换异常，设置默认值
                    tvCredits.setText("0");
                }
            } else {
                // 处理空值
                tvCredits.setText("0");
            }
            balanceTv.setText(mUserInfo.getDiamondBalance());
            mUserIdTv.setText(mUserInfo.getUserId());
            mMyLikeNumTv.setText(mUserInfo.getMyLoveNum() + "");
            mLookMeNumTv.setText(mUserInfo.getWhoSeeMeNum() + "");
            // Each badge is visible only when its flag equals exactly "1"; null, empty or any
            // other value hides it.
            mIsRealTv.setVisibility(!TextUtils.isEmpty(mUserInfo.getIsReal()) && "1".equals(mUserInfo.getIsReal()) ? View.VISIBLE : View.GONE);
            mIsNameTv.setVisibility(!TextUtils.isEmpty(mUserInfo.getIsName()) && "1".equals(mUserInfo.getIsName()) ? View.VISIBLE : View.GONE);
            mIsPhoneTv.setVisibility(!TextUtils.isEmpty(mUserInfo.getIsPhone()) && "1".equals(mUserInfo.getIsPhone()) ? View.VISIBLE : View.GONE);
            // A real-person flag of "1" swaps the notice icon for the real-human image; any other
            // value uses the speaker image.
            if(!TextUtils.isEmpty(mUserInfo.getIsReal()) && "1".equals(mUserInfo.getIsReal())){
                mViolationNoticeIcon.setImageResource(R.mipmap.realhuman);
            }else{
                mViolationNoticeIcon.setImageResource(R.mipmap.mine_laba);
            }
            // Sex "1" selects the male icon and blue background; any other value, including null,
            // selects the female ones. setBounds is required because setCompoundDrawables draws
            // using the drawable's existing bounds.
            Drawable drawable= getResources().getDrawable("1".equals(mUserInfo.getSex()) ? R.mipmap.icon_nan_select: R.mipmap.icon_nv_select);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userAgeTv.setBackground(getResources().getDrawable("1".equals(mUserInfo.getSex()) ? R.drawable.bg_border_5595ff_40: R.drawable.badge_ff8c8c_to_ff5562_bg_40));
            userAgeTv.setCompoundDrawables(drawable, null, null, null);
            // This block overrides the phone badge visibility set above. Sex "2" hides it; any
            // other sex shows it even when isPhone is not "1". The text changes only for "1" or
            // "0", so any other value leaves the earlier text in place.
            if (TextUtils.equals("2", mUserInfo.getSex())) {
                mIsPhoneTv.setVisibility(View.GONE);
            } else {
                mIsPhoneTv.setVisibility(View.VISIBLE);
                if ("1".equals(mUserInfo.getIsPhone())) {
                    mIsPhoneTv.setText("手机已认证");
                } else if ("0".equals(mUserInfo.getIsPhone())) {
                    mIsPhoneTv.setText("微信已认证");
                }
            }
            if (!TextUtils.isEmpty(mUserInfo.getAvatar())) {
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(mUserInfo.getUserId(), mUserInfo.getNickname(),
                        Uri.parse(mUserInfo.getAvatar())));
            }
            // Level 0 resets to plain styling. The badge and frame must be hidden explicitly
            // because the views keep whatever an earlier VIP response set.
            if (mUserInfo.getVipLevel() == 0) {
                mVipIconTv.setText("VIP会员");
                mVipOpenTv.setText("立即开通");
                mVipTv.setVisibility(View.GONE);
                iv_txk.setVisibility(View.GONE);
                mUserNameTv.setTextColor(Color.parseColor("#333333"));
            } else {
                // Level 4 shows an upgrade prompt; every other positive level shows a
                // view-benefits prompt. Both use the super-member label.
                if (mUserInfo.getVipLevel() == 4) {
                    mVipIconTv.setText("超级会员");
                    mVipOpenTv.setText("立即升级");
                } else {
                    mVipIconTv.setText("超级会员");
                    mVipOpenTv.setText("查看权益");
                }
                mVipTv.setVisibility(View.VISIBLE);
                iv_txk.setVisibility(View.VISIBLE);
                // Level L reads entry L-1 of XYApplication.vipTypeModelList, so the list must hold
                // at least L entries. For example, level 2 reads index 1 for the identifier, the
                // border and the name color.
                Glide.with(requireContext()).load(XYApplication.vipTypeModelList.get(mUserInfo.getVipLevel() - 1).getExclusiveIdentifier()).into(mVipTv);
                Glide.with(requireContext()).load(XYApplication.vipTypeModelList.get(mUserInfo.getVipLevel() - 1).getExclusiveBorder()).into(iv_txk);
                // Color.parseColor throws IllegalArgumentException if the configured name color is
                // not a parsable color string.
                mUserNameTv.setTextColor(Color.parseColor(XYApplication.vipTypeModelList.get(mUserInfo.getVipLevel() - 1).getExclusiveNameColor()));
            }
            // Reuses the stored RyUserInfo or starts an empty one, copies the profile flags onto
            // it, and persists it with insertOrReplace.
            RyUserInfo userInfo = XYApplication.getCurrentUserInfo();
            if (null == userInfo) {
                userInfo = new RyUserInfo();
            }
            // isName is copied only when non-empty, so a blank value keeps the earlier one; the
            // other fields are overwritten even with null.
            if(!TextUtils.isEmpty(mUserInfo.getIsName())) userInfo.setIsName(mUserInfo.getIsName());
            userInfo.setSex(mUserInfo.getSex());
            userInfo.setIsReal(mUserInfo.getIsReal());
            userInfo.setIsPhone(mUserInfo.getIsPhone());
            userInfo.setVipLevel(mUserInfo.getVipLevel());
            userInfo.setAvatar(mUserInfo.getAvatar());
            userInfo.setStatus(mUserInfo.getStatus());
            XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(userInfo);
            // The balance is requested again after every profile render.
            presenter.getUserBalance();
        }
    }

    @OnClick({R.id.call_phone, R.id.copy_tv, R.id.user_shezhi,R.id.iv_invite, R.id.user_head_riv, R.id.linearLayout2, R.id.user_center_layout, R.id.vip_layout,
            R.id.mylove_layout,R.id.v_mine_credits,R.id.v_gold_coin,R.id.v_gold_coin2,R.id.my_rewards_stv, R.id.visitor_me_layout,R.id.edit_tv})
    public void onClick(View view) {
        // Most targets first require appLogin(true). Settings, the avatar preview and the invite
        // button open without that check.
        switch (view.getId()) {
            case R.id.edit_tv:
                // Profile editing opens only when the user is logged in and getBanSpeaking returns
                // true.
                if(XYApplication.appLogin(true)){
                    if(XYApplication.getBanSpeaking()){
                        ImproveInformationUI.start(getActivity());
                    }
                }
                break;
            case R.id.visitor_me_layout:
                // Users with sex "1" need a nonzero vipLevel to open the visitor list and
                // otherwise get a toast. Everyone else goes straight in.
                if(XYApplication.appLogin(true) && null != mUserInfo){
                    if(TextUtils.equals("1",mUserInfo.getSex())){
                        if(mUserInfo.getVipLevel() == 0){
                            Toaster.show("您不是会员,不能查看访客!");
                            return;
                        }
                        VisitorMeUI.start(getActivity());
                    }else {
                        VisitorMeUI.start(getActivity());
                    }
                }
                break;
            case R.id.call_phone:
                if(XYApplication.appLogin(true)){
                    // A fixed number string is dialed through AppHelper rather than any value from
                    // the profile.
                    String phone = "10000000000";
                    AppHelper.callPhone(getActivity(), phone);
                }
                break;
            case R.id.copy_tv:
                // Copies the displayed user ID, so a response must have arrived first.
                if(XYApplication.appLogin(true) && null != mUserInfo){
                    ClipboardHelper helper = new ClipboardHelper(getActivity());
                    helper.copyText(mUserInfo.getUserId());
                    Toaster.show("已成功复制到粘贴板");
                }
                break;
            case R.id.user_shezhi:
                SettingActivity.start(getActivity());
                break;
            case R.id.user_head_riv:
                // Previews the avatar as a one-image list starting at index 0; nothing opens
                // without an avatar URL.
                if (null != mUserInfo && !TextUtils.isEmpty(mUserInfo.getAvatar())) {
                    ArrayList<DiaplayPicInfo> urlLists = new ArrayList<>();
                    urlLists.add(new DiaplayPicInfo(mUserInfo.getAvatar()));
                    DischargedPicBrowserActivity.start(getActivity(), urlLists, 0);
                }
                break;
            case R.id.iv_invite:
                if(isNewYao){
                    InviteActivity.startAct(getActivity());
                }else {
                    InviteActivity1.startAct(getActivity());
                }
                break;
            // Three separate views all lead to the gold coin page.
            case R.id.v_gold_coin2:
            case R.id.v_gold_coin:
            case R.id.linearLayout2:
                if(XYApplication.appLogin(true)){
                    GoldCoinActivity.startAct(getActivity());
                }
                break;
            case R.id.v_mine_credits:
                if(XYApplication.appLogin(true)){
                    MyCreditsActivity.startAct(getActivity());
                }
                break;
            case R.id.my_rewards_stv:
                if(XYApplication.appLogin(true)){
                    MyRewardsActivity.start(getActivity());
                }
                break;
            case R.id.mylove_layout:
                if(XYApplication.appLogin(true)){
                    // Posts tab index 2, the same index goTo uses for "消息".
                    EventBus.getDefault().post(new MainTabChange(2));
                }
                break;
            case R.id.user_center_layout:
                if(XYApplication.appLogin(true)){
                    MyProfileNewActivity.startAct(getActivity());
                }
                break;
            case R.id.vip_layout:
                if(XYApplication.appLogin(true)){
                    VipCenter1Activity.startAct(getActivity());
                }
                break;
        }
    }

    @Override
    public void showAXPayParm(WeiChatPayInfo info) {
        // A null WeChat payment response is ignored.
        if (null != info) {
            PayManager.weiChatPay(getActivity(), info);
        }
    }

    @Override
    public void showPayParm(RYTokenInfo info) {
        // Alipay is started only when the response carries a non-empty pay URL.
        if (null != info && !TextUtils.isEmpty(info.getPayUrl())) {
            PayManager.alipayPay(getActivity(), info.getPayUrl());
        }
    }

    @Override
    public void showDetails(PickerViewBean info) {

    }

    @Override
    public void showUserCenterDetails(UserCenterInfo info) {
        showUserInfo(info);
    }

    @Override
    public void showWebInfo(WebBeanInfo info) {
        // info must be non-null here; the page opens with an empty title and the returned URL.
        WebViewActivity.startActivity(getActivity(), "", info.getUrl());
    }

    @Override
    public void showUserBalance(BalanceInfo balanceInfo) {
    }

    @Override
    public void showViolationList(List<String> list) {
        // Only the first notice is shown. Each call builds a new factory and restarts flipping,
        // and a null or empty list hides the container.
        if(list != null && !list.isEmpty()){
            mMarqueeContainer.setVisibility(View.VISIBLE);
            List<String> s = new ArrayList<>();
            s.add(list.get(0));
            SimpleMF marqueeFactory = new SimpleMF<>(getActivity());
            marqueeFactory.setData(s);
            mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);
            mSimpleMarqueeView.startFlipping();
        }else{
            mMarqueeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * If an activity resolves the ACTION_VIEW intent, a chooser titled "请选择浏览器" is shown.
     * Otherwise a direct start is attempted, and an ActivityNotFoundException becomes a toast. The
     * fragment must be attached, since getActivity() is dereferenced.
     */
    public void openBrowser(String url) {
        Intent browserIntent = new Intent();
        browserIntent.setAction(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        if (browserIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            browserIntent.resolveActivity(getActivity().getPackageManager());
            getActivity().startActivity(Intent.createChooser(browserIntent, "请选择浏览器"));
        } else {
            try {
                startActivity(browserIntent);
            } catch (ActivityNotFoundException e) {
                Toaster.show("未找到可用的浏览器");
            }
        }
    }

    /**
     * 将数字格式化为亿、万单位显示
     * 例如：99999 -> 99999, 200000 -> 20万, 123456 -> 12.35万
     *
     * @param value 原始数值
     * @return 格式化后的字符串
     */
    private String formatNumberToWan(long value) {
        // Negative values are shown as "0" instead of a signed number.
        if (value < 0) {
            return "0";
        }

        // 亿
        if (value >= 10000000000L) {
            // The 亿 branch starts at 10,000,000,000, so 25000000000 becomes "250亿" and 12345678901
            // becomes "123.46亿". Anything from 100000 up to 9999999999 uses 万 instead, so
            // 500000000 becomes "50000万".
            double yi = value / 100000000.0;
            // 检查是否为整数
            if (yi == (long) yi) {
                return String.format("%d亿", (long) yi);
            } else {
                return String.format("%.2f亿", yi);
            }
        }
        // 万
        else if (value >= 100000L) {
            double wan = value / 10000.0;
            // 检查是否为整数
            if (wan == (long) wan) {
                return String.format("%d万", (long) wan);
            } else {
                return String.format("%.2f万", wan);
            }
        }
        // 小于10万
        else {
            // Values below 100000 are printed unchanged, without a unit.
            return String.valueOf(value);
        }
    }

    /**
     * Called last from initViews; the marquee content is actually set in showViolationList.
     */
    private void initMarqueeView() {
    }
}
