/*
 * Drives the home tab. It binds header views, builds one RecomendFragment page per title in a
 * ViewPager switched by two tab text views, and wires entry-point images to activities or
 * presenter requests. On a logged-in start it asks the DiscoverPresenter for the RY token and the
 * newest version. It may also show a one-time gate dialog whose confirmation opens the daily
 * recommend dialog. The presenter answers through the DiscoverController.View callbacks below,
 * which fill the dialogs kept in fields, start payment, open web pages or the pairing screen. A
 * filter choice is posted on EventBus, and each FatePairEvent rebinds the entry-point clicks.
 */
package com.chat.yueyuan.fragment;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.CreditsStoreActivity;
import com.chat.yueyuan.activity.FatePairingUI;
import com.chat.yueyuan.activity.GoldCoinActivity;
import com.chat.yueyuan.activity.TaskCenterActivity;
import com.chat.yueyuan.activity.VipCenter1Activity;
import com.chat.yueyuan.activity.WebViewActivity;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.DiscoverController;
import com.chat.yueyuan.dialog.BottomFilterDialog;
import com.chat.yueyuan.dialog.QSNDialog;
import com.chat.yueyuan.dialog.RecommendDialog;
import com.chat.yueyuan.dialog.TodayFateDialog;
import com.chat.yueyuan.dialog.UpdateAppDialog;
import com.chat.yueyuan.dialog.YUEBZDialog;
import com.chat.yueyuan.entity.AppVersionInfo;
import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.FilterBean;
import com.chat.yueyuan.entity.OtherUserInfo;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RecommendationBean;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.TodayFateEntity;
import com.chat.yueyuan.entity.TopGuideInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.entity.event.FatePairEvent;
import com.chat.yueyuan.mvp.BasePresenterFragment;
import com.chat.yueyuan.presenters.DiscoverPresenter;
import com.chat.yueyuan.presenters.PayManager;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.AttachReButton;
import com.chat.yueyuan.view.SpeedDateSurePopup;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Tab
 */
public class FirstPageFragment extends BasePresenterFragment<DiscoverPresenter> implements DiscoverController.View, OnBannerListener {

    /**
     * Pages for the ViewPager, filled once in initViews with one RecomendFragment per title.
     * FirstPageAdapter reads its size and items directly, so it must stay the same length as
     * mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    // region Views - Tab相关
    @BindView(R.id.tab_hot)
    TextView mTabHot;

    @BindView(R.id.tab_discover)
    TextView mTabDiscover;

    /**
     * The two indicators sit under the tabs. selectTab shows exactly one of them for position 0 or
     * 1.
     */
    @BindView(R.id.hot_indicator)
    ImageView mHotIndicator;

    @BindView(R.id.discover_indicator)
    ImageView mDiscoverIndicator;
    // endregion

    // region Views - 功能入口
    @BindView(R.id.cl_jryf) ImageView cl_jryf;
    @BindView(R.id.cl_skgw) ImageView cl_skgw;
    @BindView(R.id.cl_rwzx) ImageView cl_rwzx;
    @BindView(R.id.item_peidui) ImageView item_peidui;
    /**
     * showUserInfo hides this button when the user's sex is "1" and shows it otherwise. Its click
     * opens the today-fate dialog.
     */
    @BindView(R.id.fate_peidui_rl)
    AttachReButton mFatePeiduiRl;
    /**
     * Bound as a plain View rather than an ImageView, so only View methods such as
     * setOnClickListener are used on it.
     */
    @BindView(R.id.cl_jfdh) android.view.View cl_jfdh;
    @BindView(R.id.cl_fzpzn) ImageView cl_fzpzn;
    @BindView(R.id.cl_hyzx) ImageView cl_hyzx;
    // endregion

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Created in initViews only after mFragments is filled, so getCount is already final when the
     * ViewPager first asks.
     */
    FirstPageAdapter mPageAdapter;
    // region Filter state
    FilterBean mCurrentInfo;
    /**
     * Last index passed to selectTab, so only 0 or 1 with the two tabs.
     */
    private int mCurrentPosition = 0;
    // endregion

    // region User data
    RyUserInfo mUserInfo;
    // endregion

    // region Tabs
    private TextView[] mTabViews;
    /**
     * Tab titles. Their count decides how many pages initViews creates, and getPageTitle indexes
     * into this array by page position.
     */
    private String[] mTitles = {"热门", "附近"};
    // endregion

    // region Top guide
    @BindView(R.id.top_guide_rv)
    RecyclerView mTopGuideRv;
    List<TopGuideInfo> mTopGuides = new ArrayList<>();
    // endregion

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_firstpage_temp_layout;
    }

    @Override
    protected boolean isUseEventBus() {
        // Returning true turns on EventBus use for this fragment, which the @Subscribe handler
        // onFilterBeanCallback depends on.
        return true;
    }

    @Override
    public void initViews(View rootView) {
        adjustImageViewWidths();

        // 初始化功能入口点击事件
        showTopGuide();

        // 初始化Tab定义
        mTabViews = new TextView[]{mTabHot, mTabDiscover};

        // One page per title: with two titles this adds newInstance(0) and newInstance(1), in tab
        // order.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(RecomendFragment.newInstance(i));
        }

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // host activity.
        mPageAdapter = new FirstPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPageAdapter);

        // 设置Tab点击事件
        setupStaticTabs();

        // The dialog is built once and kept. Its refresh re-requests the list. One-key sends the
        // chosen ids only when the current user status check passes. The list arrives later in
        // showRecomPop.
        if (mRecommendDialog == null) {
            mRecommendDialog = RecommendDialog.getInstance();
            mRecommendDialog.setOnClickListener(new RecommendDialog.OnClickListener() {
                @Override
                public void onRefresh() {
                    presenter.getRecommendList();
                }

                @Override
                public void onOneKey(List<String> ids) {
                    if (XYApplication.getCurrentUserStatus()) {
                        presenter.getOneKeyAccost(ids);
                    }
                }
            });
        }

        // Startup requests, the cached-user refresh and the gate dialog run only when
        // appLogin(false) returns true.
        if (XYApplication.appLogin(false)) {
            presenter.getRYToken();
            presenter.getNewVersions();
            getUserInfo();
            Log.i("QSNDialog", "start");

            // The gate dialog appears while "qsnms_status" in "app_prefs" is false. None of the
            // code here writes that key, so it shows on every logged-in init until something else
            // sets it.
            if (!requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                    .getBoolean("qsnms_status", false)) {
                QSNDialog agreeDialog = QSNDialog.getInstance();
                agreeDialog.setOnClickListener(new QSNDialog.OnQSNClickListener() {
                    @Override
                    public void onSureAgree() {
                        SharedPreferences prefs = requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
                        // "is_first_run" defaults to true, so the notification permission request
                        // happens on the first agreement only. The flag is then written false with
                        // apply(), which saves asynchronously.
                        if (prefs.getBoolean("is_first_run", true)) {
                            prefs.edit().putBoolean("is_first_run", false).apply();
                            XXPermissions.with(getContext())
                                    .permission(Permission.POST_NOTIFICATIONS)
                                    .interceptor(new PermissionInterceptor())
                                    .request(new OnPermissionCallback() {
                                        // The grant result is not used; the request only gives the
                                        // user the system prompt.
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                        }
                                    });
                        }
                        // Non-men see the daily recommend only when getIsName and getIsReal are
                        // both non-null and neither is "0". For example, isName "1" with isReal
                        // "0" shows nothing. Men always see it.
                        if (!XYApplication.getCurrentIsMan()) {
                            RyUserInfo info = XYApplication.getCurrentUserInfo();
                            if (info.getIsName() != null && info.getIsReal() != null && !info.getIsName().equals("0") && !info.getIsReal().equals("0")) {
                                mRecommendDialog.show(getChildFragmentManager(), "每日推荐");
                                presenter.getRecommendList();
                            }
                        } else {
                            mRecommendDialog.show(getChildFragmentManager(), "每日推荐");
                            presenter.getRecommendList();
                        }
                    }
                });
                agreeDialog.show(getChildFragmentManager(), "");
            }
        }
    }
    /**
     * Binds the entry-point click listeners. It runs from initViews and again on each
     * FatePairEvent; each setOnClickListener replaces the view's earlier listener rather than
     * adding a second.
     */
    private void showTopGuide() {
        // Does nothing unless the user status check passes. Women always open FatePairingUI. Men
        // see SpeedDateSurePopup first only when both "KEY_USER_SPEED_DATE_SURE" and
        // "KEY_USER_FATE_PAIRING" are false. Otherwise men go straight to presenter.getUserInfo,
        // whose reply lands in showUserDetails.
        item_peidui.setOnClickListener(v -> {
            if (XYApplication.getCurrentUserStatus()) {
                if (!XYSPUtils.getBoolean("KEY_USER_SPEED_DATE_SURE")) {
                    if (!XYSPUtils.getBoolean("KEY_USER_FATE_PAIRING")) {
                        if (XYApplication.getCurrentIsMan()) {
                            new XPopup.Builder(getContext()).autoOpenSoftInput(true)
                                    .asCustom(new SpeedDateSurePopup(getActivity(), new SpeedDateSurePopup.OnItemClick() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Fetches the current user's details by the stored RY
                                            // id. showUserDetails then opens pairing or shows the
                                            // balance toast.
                                            presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                                        }
                                    })).show();
                        } else {
                            FatePairingUI.start(getActivity());
                        }
                    } else {
                        if (XYApplication.getCurrentIsMan()) {
                            presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                        } else {
                            FatePairingUI.start(getActivity());
                        }
                    }
                } else {
                    if (XYApplication.getCurrentIsMan()) {
                        presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                    } else {
                        FatePairingUI.start(getActivity());
                    }
                }
            }
        });

        // cl_jryf and cl_hyzx both lead to VipCenter1Activity behind appLogin(true).
        cl_jryf.setOnClickListener(v -> {
            if (XYApplication.appLogin(true)) {
                VipCenter1Activity.startAct(getActivity());
            }
        });

        // cl_skgw opens the same task center as cl_rwzx, but only cl_skgw checks appLogin(true)
        // first.
        cl_skgw.setOnClickListener(v -> {
            if (XYApplication.appLogin(true)) {
                TaskCenterActivity.startAct(getActivity());
            }
        });

        // 任务中心
        cl_rwzx.setOnClickListener(v -> {
            TaskCenterActivity.startAct(getActivity());
        });

        // 积分兑换入口
        cl_jfdh.setOnClickListener(v -> {
            if (XYApplication.appLogin(true)) {
                CreditsStoreActivity.startAct(getActivity());
            }
        });

        // 会员中心入口
        cl_hyzx.setOnClickListener(v -> {
            if (XYApplication.appLogin(true)) {
                VipCenter1Activity.startAct(getActivity());
            }
        });

        // 防诈骗指南
        cl_fzpzn.setOnClickListener(v -> {
            // Asks the presenter via getAccordByNum(5). When the presenter delivers a WebBeanInfo,
            // showWebInfo opens its URL in WebViewActivity.
            presenter.getAccordByNum(5);
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the URL. If some activity resolves it, a chooser titled
     * "请选择浏览器" is started from the host activity. Otherwise startActivity is tried directly, and
     * an ActivityNotFoundException becomes a toast. getActivity() must be attached here.
     */
    public void openBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            intent.resolveActivity(getActivity().getPackageManager());
            getActivity().startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            // 没有找到浏览器
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toaster.show("没有找到浏览器");
            }
        }
    }

    /**
     * Reads the cached current user from XYApplication, not the network, then refreshes the
     * pairing button. Called on init, on every resume, and whenever the fragment becomes visible.
     */
    private void getUserInfo() {
        if (XYApplication.appLogin(false)) {
            mUserInfo = XYApplication.getCurrentUserInfo();
            showUserInfo();
        }
    }

    private void showUserInfo() {
        // 按性别更新缘对按钮显示状态
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getSex())) {
            // Sex "1" gives GONE and sex "2" gives VISIBLE. A null user, or null or empty sex,
            // leaves the current visibility untouched.
            mFatePeiduiRl.setVisibility("1".equals(mUserInfo.getSex()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * ButterKnife binds this handler. Both search views open the same filter dialog.
     */
    @OnClick({R.id.tv_search, R.id.et_search, R.id.fate_peidui_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fate_peidui_rl:
                // 缘对按钮点击 - 显示今日缘分
                if (XYApplication.getCurrentUserStatus()) {
                    showTodayFateDialog();
                }
                break;
            case R.id.tv_search:
            case R.id.et_search:
                showFilterDialog();
                break;
        }
    }

    /**
     * Dispatches on the guide's big title, and any title not listed does nothing. The two pairing
     * titles run the same flag checks as the item_peidui click. Unlike the click handlers, the
     * member and credits cases skip the appLogin check.
     */
    private void goTopGuide(TopGuideInfo info) {
        switch (info.getBigTitle()) {
            case "缘分配对":
            case "配对中~":
                if (XYApplication.getCurrentUserStatus()) {
                    if (!XYSPUtils.getBoolean("KEY_USER_SPEED_DATE_SURE")) {
                        if (!XYSPUtils.getBoolean("KEY_USER_FATE_PAIRING")) {
                            if (XYApplication.getCurrentIsMan()) {
                                new XPopup.Builder(getContext()).autoOpenSoftInput(true)
                                        .asCustom(new SpeedDateSurePopup(getActivity(), new SpeedDateSurePopup.OnItemClick() {
                                            @Override
                                            public void onItemClick(int position) {
                                                presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                                            }
                                        })).show();
                            } else {
                                FatePairingUI.start(getActivity());
                            }
                        } else {
                            if (XYApplication.getCurrentIsMan()) {
                                presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                            } else {
                                FatePairingUI.start(getActivity());
                            }
                        }
                    } else {
                        if (XYApplication.getCurrentIsMan()) {
                            presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                        } else {
                            FatePairingUI.start(getActivity());
                        }
                    }

                }
                break;
            case "会员中心":
                VipCenter1Activity.startAct(getActivity());
                break;
            case "积分兑换":
                CreditsStoreActivity.startAct(getActivity());
                break;
            case "任务中心":
                TaskCenterActivity.startAct(getActivity());
                break;
            case "防诈骗指南":
                presenter.getAccordByNum(5);
                break;
        }
    }

    @Override
    protected DiscoverPresenter setPresenter() {
        // The presenter gets this fragment as its view, so every result below comes back through
        // these callbacks.
        return new DiscoverPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    // region Interface Callbacks
    @Override
    public void showBanners(List<BannerInfo> data) {
    }

    @Override
    public void showPayParm(RYTokenInfo wxPayParmInfo) {
        // Payment starts only for a non-null info with a non-empty pay URL; anything else is
        // ignored without feedback.
        if (wxPayParmInfo != null && !TextUtils.isEmpty(wxPayParmInfo.getPayUrl())) {
            PayManager.alipayPay(getActivity(), wxPayParmInfo.getPayUrl());
        }
    }

    @Override
    public void showAXPayParm(WeiChatPayInfo wxPayParmInfo) {
        if (wxPayParmInfo != null) {
            PayManager.weiChatPay(getActivity(), wxPayParmInfo);
        }
    }

    @Override
    public void showTodayFate(TodayFateEntity entity) {
        // Fills the dialog created by showTodayFateDialog. That method assigns the field before
        // calling getTodayFate, so a reply has a dialog to fill.
        mTodayFateDialog.setNewDatas(entity);
    }

    @Override
    public void showRecommend(List<OtherUserInfo> data) {

    }

    @Override
    public void showAccostToUserSuccess() {

    }

    @Override
    public void showOneClickAccostCallback() {
        // The success toast appears only when a today-fate dialog exists, and that dialog is
        // closed at the same time.
        if (mTodayFateDialog != null) {
            mTodayFateDialog.dismiss();
            Toaster.show("搭讪成功");
        }
    }

    @Override
    public void showWebInfo(WebBeanInfo webBeanInfo) {
        // Every page opened here gets the fixed title "月缘", whatever the URL.
        WebViewActivity.startActivity(getActivity(), "月缘", webBeanInfo.getUrl());
    }

    @Override
    public void showAppVersion(AppVersionInfo appVersionInfo) {
        if (appVersionInfo != null) {
            // For example, installed code 10 against server code 12 opens the update dialog. Equal
            // or higher installed codes, or a null info, do nothing.
            int mCode = AppHelper.getApplicationVersionCode(getActivity());
            if (mCode < appVersionInfo.getVersionCode()) {
                update(appVersionInfo);
            }
        }
    }

    @Override
    public void showUserDetails(XYUserInfo data) {
        // Counts arrive as strings and are compared as doubles. Pairing opens when either the free
        // voice count or gold is strictly greater than the video gear number. With free "0", gold
        // "50" and gear "30" it opens. With gold "30" it is equal, not greater, so the "金币不足"
        // toast shows.
        if (Double.valueOf(data.getFreeVoiceNum()) > Double.valueOf(data.getVideoGearNum())
                || Double.valueOf(data.getGoldNum()) > Double.valueOf(data.getVideoGearNum())) {
            FatePairingUI.start(getActivity());
        } else {
            Toaster.show("金币不足");

        }
    }

    @Override
    public void showRecomPop(List<RecommendationBean> data) {
        // Data arriving before initViews has created the dialog is dropped. After that the dialog
        // fills in place.
        if (mRecommendDialog != null) {
            mRecommendDialog.setData(data);
        }
    }

    @Override
    public void showRecomPop1() {
        // Each call shows the dialog from getInstance under the tag "金币余额". Its confirm button
        // opens GoldCoinActivity so the user can top up.
        YUEBZDialog yueBZDialog = YUEBZDialog.getInstance();
        yueBZDialog.show(getChildFragmentManager(), "金币余额");
        yueBZDialog.setOnClickListener(new YUEBZDialog.OnClickListener() {
            @Override
            public void onSureAgree() {
                GoldCoinActivity.startAct(getActivity());
            }
        });
    }
    // endregion

    // region Tabs
    private class FirstPageAdapter extends FragmentPagerAdapter {

        /**
         * Serves the prebuilt fragments from mFragments rather than creating new ones in getItem,
         * so each position always maps to the same instance.
         */
        public FirstPageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions run from 0 to getCount() - 1, so mTitles must be at least as long as
            // mFragments.
            return mTitles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
    // endregion

    // region Filter Dialog
    private void showFilterDialog() {
        // A new dialog each time. A selection is kept in mCurrentInfo and posted on the default
        // EventBus for subscribers, such as the pages, to apply.
        BottomFilterDialog dialog = new BottomFilterDialog(getActivity());
        dialog.setOnDialogCallbackListener(new BottomFilterDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(FilterBean info) {
                mCurrentInfo = info;
                // 发出筛选条件通知
                EventBus.getDefault().post(mCurrentInfo);
            }
        });
        dialog.show();
    }
    // endregion

    // region Today Fate Dialog
    TodayFateDialog mTodayFateDialog;
    /**
     * Created once in initViews and reused by the gate dialog and showRecomPop.
     */
    private RecommendDialog mRecommendDialog;

    private void showTodayFateDialog() {
        // The dialog is assigned before getTodayFate so showTodayFate can fill it. Each open
        // replaces the earlier reference, and later callbacks reach only the newest dialog.
        mTodayFateDialog = new TodayFateDialog(getActivity());
        presenter.getTodayFate();//获取今日缘分
        mTodayFateDialog.setOnDialogCallbackListener(new TodayFateDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(String userId, String type, JSONArray jsonArray) {
                // Sends the chosen accost. On success the presenter calls
                // showOneClickAccostCallback, which closes this dialog.
                presenter.putClickAccost(userId, type, jsonArray);
            }

            @Override
            public void onRefreshData() {
                // Re-requests the data, which comes back through showTodayFate into this same
                // dialog.
                presenter.getTodayFate();
            }
        });
        mTodayFateDialog.show();
    }
    // endregion



    // region Update Dialog
    private void update(AppVersionInfo appInfo) {
        // Asks for the storage and install-packages permissions before starting the download.
        // Cancelling the dialog does nothing.
        UpdateAppDialog userNoteDialog = UpdateAppDialog.getInstance();
        userNoteDialog.setAppVersionInfo(appInfo);
        userNoteDialog.setOnClickListener(new UpdateAppDialog.OnUserNoteClickListener() {
            @Override
            public void onAgree() {
                XXPermissions.with(getActivity())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE, Permission.REQUEST_INSTALL_PACKAGES)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // The download needs every requested permission. A partial grant,
                                // with all false, returns without downloading.
                                if (!all) {
                                    return;
                                }
                                presenter.downLoadFile(appInfo.getAppUrl(), "xinyou");
                            }
                        });
            }

            @Override
            public void onCancel() {

            }
        });
        userNoteDialog.show(getChildFragmentManager(), "");
    }
    // endregion

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume so the pairing button follows any sex change made on another
        // screen.
        getUserInfo();
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // Only becoming visible triggers a refresh; becoming hidden does nothing beyond the base
        // behaviour.
        if (isVisibleToUser) {
            getUserInfo();
        }
    }

    /**
     * Delivered on the main thread because the handler touches views when it rebinds the
     * entry-point listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterBeanCallback(FatePairEvent info) {
        // 重新设置顶部入口点击事件
        showTopGuide();
    }

    @Override
    public void OnBannerClick(Object data, int position) {

    }

    /**
     * 调整ImageView尺寸（当前为空实现）
     */
    private void adjustImageViewWidths() {
    }

    /**
     * 设置View的宽度
     */
    private void setViewWidth(android.view.View view, int widthPx) {
        // A null view is ignored. LinearLayout and ConstraintLayout params are set through their
        // own types, and any other type through the base width. setLayoutParams then re-applies
        // the params so the new width takes effect on the next layout.
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).width = widthPx;
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).width = widthPx;
        } else {
            params.width = widthPx;
        }
        view.setLayoutParams(params);
    }

    /**
     * 设置静态Tab点击事件
     */
    private void setupStaticTabs() {
        // 为每个Tab视图设置点击事件
        for (int i = 0; i < mTabViews.length; i++) {
            final int position = i;
            // The lambda captures a final copy of i, since the loop variable itself changes each
            // pass.
            mTabViews[i].setOnClickListener(v -> selectTab(position));
        }

        // 初始化选中第一个
        selectTab(0);

        // 设置ViewPager滑动监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 滑动中不处理
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 状态改变不处理
            }
        });
    }

    /**
     * 选中Tab
     */
    private void selectTab(int position) {
        // Out-of-range positions, such as 2 with two tabs, are ignored before any view changes.
        if (position < 0 || position >= mTabViews.length) return;

        for (int i = 0; i < mTabViews.length; i++) {
            TextView tabView = mTabViews[i];
            if (i == position) {
                // 选中状态：大字体、黑色
                tabView.setTextColor(0xFF000000);
                // The selected tab is 17sp and the others are 15sp. The size difference and the
                // colour alpha are the only selection cues besides the indicator.
                tabView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 17);
                tabView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            } else {
                // 未选中状态：小字体、半透明黑色
                tabView.setTextColor(0x82000000);
                tabView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15);
                tabView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }

        // 更新指示器
        if (position == 0) {
            mHotIndicator.setVisibility(View.VISIBLE);
            mDiscoverIndicator.setVisibility(View.GONE);
        } else if (position == 1) {
            mHotIndicator.setVisibility(View.GONE);
            mDiscoverIndicator.setVisibility(View.VISIBLE);
        }

        // The guard ends the loop: a click calls setCurrentItem, which fires onPageSelected, which
        // calls selectTab again. That second call finds the item already current and stops.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        // Recorded last, after the views and pager agree on the same position.
        mCurrentPosition = position;
    }

}
