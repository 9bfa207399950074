/*
 * Runs a VIP purchase screen showing the user's profile and badge, three package cards, a
 * privilege grid for one VIP type, two payment choices and an agreement checkbox. On start it
 * highlights the first card and first payment choice, then asks the presenter for VIP info.
 * getInfoSucceed stores that model, fills card prices from its VIP list and reapplies the current
 * card, which binds selectedVipType and decides through mVipType which type's privileges the grid
 * shows. The recharge button runs a chain of guards before presenter.buyVip. buySucceed routes the
 * returned payment info by pay type code, and a successful payResult event triggers a fresh fetch.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.VipCenterController;
import com.chat.yueyuan.entity.PayResultEntity;
import com.chat.yueyuan.entity.PayTypeModel;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.VipGridModel;
import com.chat.yueyuan.entity.VipInfoModel;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.greenDao.RyUserInfoDao;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.PayManager;
import com.chat.yueyuan.presenters.VipCenterPresenter;
import com.chat.yueyuan.utils.PicassoUtils;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP 中心页面 - 新版（临时页面版本）
 * 包含用户信息、VIP套餐选择、权益展示、支付方式选择等功能
 */
public class VipCenterNewActivity extends BasePresenterActivity<VipCenterPresenter>
        implements VipCenterController.IInfoView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_vip_records)
    TextView tvVipRecords;

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_vip_badge)
    TextView tvVipBadge;

    @BindView(R.id.card_monthly)
    FrameLayout cardMonthly;
    @BindView(R.id.card_quarterly)
    FrameLayout cardQuarterly;
    @BindView(R.id.card_yearly)
    FrameLayout cardYearly;

    @BindView(R.id.tv_monthly_price)
    TextView tvMonthlyPrice;
    @BindView(R.id.tv_quarterly_price)
    TextView tvQuarterlyPrice;
    @BindView(R.id.tv_yearly_price)
    TextView tvYearlyPrice;

    @BindView(R.id.tv_monthly_original)
    TextView tvMonthlyOriginal;
    @BindView(R.id.tv_quarterly_original)
    TextView tvQuarterlyOriginal;
    @BindView(R.id.tv_yearly_original)
    TextView tvYearlyOriginal;
    @BindView(R.id.ll_wechat_pay)
    LinearLayout llWechatPay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.iv_wechat_selected)
    ImageView ivWechatSelected;
    @BindView(R.id.iv_alipay_selected)
    ImageView ivAlipaySelected;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;


    /**
     * Latest VIP info from the presenter; null until getInfoSucceed runs, so card taps before then
     * only change highlights and the recharge guard rejects any purchase.
     */
    private VipInfoModel model;
    /**
     * Local user record, looked up on a successful fetch; stays null while no row matches the user
     * id.
     */
    private RyUserInfo userInfo;
    /**
     * Server VIP packages in card order: position 0 feeds the first card, 1 the second, 2 the
     * third; entries past the third never reach a card. Empty until the first fetch.
     */
    private List<VipInfoModel.VipTypeModel> vipTypeList = new ArrayList<>();
    /**
     * Package that buyVip and the recharge button text use; stays null until the VIP list holds an
     * entry at the chosen card's position.
     */
    private VipInfoModel.VipTypeModel selectedVipType;
    /**
     * Id of the VIP type whose privileges fill the grid; it can come from the launch intent and is
     * then kept until the user picks a different card.
     */
    private String mVipType;

    /**
     * Also used directly as the position in the server's pay type list, so choice 0 pays with that
     * list's first entry and choice 1 with its second.
     */
    private int selectedPayTypeIndex = 0;

    private int selectedPackage = 0; // 0: month, 1: quarter, 2: year

    // VIP 价格数据
    private String[] packagePrices = {"9.9", "36", "139"};

    /**
     * Without the extra, mVipType starts null and then follows the selected package. With it, the
     * privilege grid shows that type until the user picks another package.
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, VipCenterNewActivity.class));
    }
    
    /**
     * 从其他界面跳转过来时可以传递 VIP 类型 ID
     * @param context 上下文
     * @param vipType VIP 类型 ID
     */
    public static void startAct(Context context, String vipType) {
        Intent intent = new Intent(context, VipCenterNewActivity.class);
        // The key must match the one initDatas reads; a null vipType reads back as null, which
        // behaves like the no-argument overload.
        intent.putExtra("vipType", vipType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_center_new_temp;
    }

    @Override
    protected void initDatas() {
        // 获取传递过来的 VIP 类型 ID
        mVipType = getIntent().getStringExtra("vipType");
    }

    @Override
    protected void initViews() {
        // At this point no data has arrived, so the two select calls only set highlights and
        // indexes; the package is actually bound when getInfoSucceed calls selectVipPackage again.
        setupClickListeners();
        
        // 默认选中第一个套餐
        selectVipPackage(0);
        
        // 默认选中微信支付
        selectPaymentMethod(0);
        
        // 设置原价的删除线
        setupStrikeThroughText();
        
        // 请求VIP信息
        presenter.getVipInfo();
    }

    private void setupStrikeThroughText() {
        if (tvMonthlyOriginal != null) {
            // OR-ing keeps the view's existing paint flags and only adds the strike-through.
            tvMonthlyOriginal.setPaintFlags(tvMonthlyOriginal.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (tvQuarterlyOriginal != null) {
            tvQuarterlyOriginal.setPaintFlags(tvQuarterlyOriginal.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
        if (tvYearlyOriginal != null) {
            tvYearlyOriginal.setPaintFlags(tvYearlyOriginal.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    private void setupClickListeners() {
        ivBack.setOnClickListener(v -> finish());

        tvVipRecords.setOnClickListener(v -> VipDetailActivity.startAct(this));
        
        // 套餐选择事件
        cardMonthly.setOnClickListener(v -> selectVipPackage(0));
        cardQuarterly.setOnClickListener(v -> selectVipPackage(1));
        cardYearly.setOnClickListener(v -> selectVipPackage(2));
        
        // 支付方式选择
        llWechatPay.setOnClickListener(v -> selectPaymentMethod(0));
        llAlipay.setOnClickListener(v -> selectPaymentMethod(1));
        
        // 协议同意
        tvAgreement.setOnClickListener(v -> cbAgree.setChecked(!cbAgree.isChecked()));
    }

    /**
     * 选择 VIP 套餐
     * @param index 0: 月卡, 1: 季卡, 2: 年卡
     */
    private void selectVipPackage(int index) {
        // Computed before selectedPackage is overwritten; since selectedPackage starts at 0, the
        // first call with index 0 and the refetch call with the unchanged index both see changed
        // as false.
        boolean changed = selectedPackage != index;
        selectedPackage = index;
        
        // 重置所有卡片背景（已选中 vs 未选中仅区分）
        cardMonthly.setBackgroundResource(R.drawable.vip_package_card_unselected_bg);
        cardQuarterly.setBackgroundResource(R.drawable.vip_package_card_unselected_bg);
        cardYearly.setBackgroundResource(R.drawable.vip_package_card_unselected_bg);
        
        // 根据选中的套餐更新UI（显示粉色边框），并选择对应的 VipTypeModel
        switch (index) {
            case 0:
                cardMonthly.setBackgroundResource(R.drawable.vip_package_card_selected_bg);
                // Each case assigns only when the list reaches that position; otherwise
                // selectedVipType keeps its earlier value, which is null on the first call.
                if (vipTypeList.size() > 0) {
                    selectedVipType = vipTypeList.get(0);
                }
                break;
            case 1:
                cardQuarterly.setBackgroundResource(R.drawable.vip_package_card_selected_bg);
                if (vipTypeList.size() > 1) {
                    selectedVipType = vipTypeList.get(1);
                }
                break;
            case 2:
                cardYearly.setBackgroundResource(R.drawable.vip_package_card_selected_bg);
                if (vipTypeList.size() > 2) {
                    selectedVipType = vipTypeList.get(2);
                }
                break;
        }
        
        // mVipType follows the card only when the user switched cards or no type is set yet.
        // Example: launched with an extra, the refetch calls selectVipPackage(0) with changed
        // false, so the extra's type stays in the grid; tapping card 1 sets changed and mVipType
        // becomes the second package's id. Without the extra, mVipType is null and takes the first
        // package's id.
        if (selectedVipType != null && (changed || mVipType == null)) {
            mVipType = selectedVipType.getId();
        }
        // The grid is built from the model's VIP list, so before the first fetch it is left as it
        // is.
        if (model != null) {
            createPrivilegeGrid(model);
        }
        updateRechargeButton();
    }
    
    /**
     * 选择支付方式
     * @param index 0: 微信, 1: 支付宝
     */
    private void selectPaymentMethod(int index) {
        selectedPayTypeIndex = index;
        
        // Any index other than 0 shows the second marker.
        if (index == 0) {
            ivWechatSelected.setImageResource(R.drawable.icon_selected_pink);
            ivWechatSelected.setVisibility(android.view.View.VISIBLE);
            ivAlipaySelected.setVisibility(android.view.View.GONE);
        } else {
            ivWechatSelected.setVisibility(android.view.View.GONE);
            ivAlipaySelected.setImageResource(R.drawable.icon_selected_pink);
            ivAlipaySelected.setVisibility(android.view.View.VISIBLE);
        }
    }
    
    /**
     * 根据选中的套餐更新立即开通按钮文字
     */
    private void updateRechargeButton() {
        // Until a package is bound the button keeps its layout text.
        if (selectedVipType != null) {
            btnRecharge.setText("¥" + selectedVipType.getPrice() + " 立即开通");
        }
    }

    @OnClick(R.id.btn_recharge)
    public void onRechargeClick() {
        // The guards run in this order and each stops with a toast: the cached qsnms_status flag,
        // a package chosen, the agreement ticked, the pay list loaded, and the chosen payment
        // position present in that list.
        if (getStatusFromCache()) {
            Toaster.show("您处于青少年模式无法使用此功能");
            return;
        }

        if (selectedVipType == null) {
            Toaster.show("请选择VIP套餐");
            return;
        }

        if (!cbAgree.isChecked()) {
            Toaster.show("请先阅读并同意充值协议");
            return;
        }

        // 确保 model 已加载并且支付列表可用
        if (model == null || model.getPayTypeList() == null || model.getPayTypeList().isEmpty()) {
            Toaster.show("支付方式获取失败，请重试");
            return;
        }

        // The pay list may hold fewer entries than there are on-screen choices; for example a
        // one-entry list with the second choice selected (index 1) stops here.
        if (selectedPayTypeIndex >= model.getPayTypeList().size()) {
            Toaster.show("支付方式获取失败，请重试");
            return;
        }

        // The dialog stays up until buySucceed or failed dismisses it.
        showProgressDialog(R.string.app_loadding);
        PayTypeModel payType = model.getPayTypeList().get(selectedPayTypeIndex);
        // Sends the pay type code and the package id; the outcome comes back through buySucceed or
        // failed.
        presenter.buyVip(payType.getCode(), selectedVipType.getId());

    }

    @Override
    protected VipCenterPresenter setPresenter() {
        return new VipCenterPresenter(this, null);
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Set by a successful payment event so that the next onResume fetches VIP info once and clears
     * the flag.
     */
    private boolean payed = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEntity resultEntity) {
        // Only code 0 is acted on; other codes are ignored with no message. The no-argument
        // Handler binds to the calling thread's looper, which is the main thread because of
        // ThreadMode.MAIN, and the refetch runs 3000 ms later.
        if (resultEntity.code == 0) {
            payed = true;
            Toaster.show("开通成功");
            new Handler().postDelayed(() -> {
                presenter.getVipInfo();
            }, 3000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the delayed call in payResult, a success can lead to two fetches: one here
        // and one after the delay.
        if (payed) {
            presenter.getVipInfo();
            payed = false;
        }
    }

    @Override
    public void getInfoSucceed(VipInfoModel model) {
        // Stored first because selectVipPackage reads the model to rebuild the grid.
        this.model = model;
        // The packages come from the server: prices on the cards, and the selected card's type.
        vipTypeList = model.getVipList();
        // Prices are written before reselecting, and reselecting with the current index keeps the
        // user's card across refetches while binding selectedVipType now that the list is filled.
        updateVipPackagePrices();
        selectVipPackage(selectedPackage);
        
        // 填充用户信息
        tvUserName.setText(model.getNickname());
        tvUserId.setText("ID:" + model.getUserId());
        PicassoUtils.showImage(ivAvatar, model.getAvatar());
        
        // Looked up from the local database only while no row is cached; unique() yields null when
        // nothing matches, so the next fetch tries again.
        if (userInfo == null) {
            userInfo = XYApplication.getDaoInstant().getRyUserInfoDao().queryBuilder().where(RyUserInfoDao.Properties.Id.eq(model.getUserId())).unique();
        }

        // 更新VIP状态和徽章
        updateVipStatus(model);

        // 创建权益网格
        createPrivilegeGrid(model);
    }
    
    private void updateVipStatus(VipInfoModel model) {
        // A local sex value of "2" takes precedence and shows the not-opened text whatever the
        // server's level; otherwise any level other than "0" shows the server's VIP name. All
        // three branches share the same background and text color.
        if (userInfo != null && TextUtils.equals("2", userInfo.getSex())) {
            tvVipBadge.setText("暂未开通");
            tvVipBadge.setBackgroundResource(R.drawable.shape_vip_badge_gradient_bg);
            tvVipBadge.setTextColor(Color.parseColor("#333333"));
        } else if(!TextUtils.equals("0", model.getVipLevel())) {
            // 已开通VIP
            tvVipBadge.setText(model.getVipName()); // 显示实际的VIP名称
            tvVipBadge.setBackgroundResource(R.drawable.shape_vip_badge_gradient_bg);
            tvVipBadge.setTextColor(Color.parseColor("#333333"));
        }else {
            // 未开通VIP
            tvVipBadge.setText("暂未开通");
            tvVipBadge.setBackgroundResource(R.drawable.shape_vip_badge_gradient_bg);
            tvVipBadge.setTextColor(Color.parseColor("#333333"));
        }
    }

    private void createPrivilegeGrid(VipInfoModel model) {
        // 获取权益网格容器
        GridLayout privilegeGrid = findViewById(R.id.privilege_grid);
        // If the layout has no grid with this id, nothing is rebuilt.
        if (privilegeGrid == null) return;
        
        // 清空原有内容
        privilegeGrid.removeAllViews();

        // These stay empty when no VIP type id equals mVipType, including when mVipType is null,
        // which leaves the grid cleared.
        String[] privilegeNames = {};
        String[] images = {};


        // If several types share the id, the last match wins.
        for (VipInfoModel.VipTypeModel vipTypeModel : model.getVipList()) {
            if (TextUtils.equals(mVipType,vipTypeModel.getId())) {
                privilegeNames = vipTypeModel.getPowerList().stream().map(VipGridModel::getTitle).toArray(String[]::new);
                images = vipTypeModel.getPowerList().stream().map(VipGridModel::getIcon).toArray(String[]::new);
            }
        }

        // 创建权益项
        for (int i = 0; i < privilegeNames.length && i < images.length; i++) {
            // 加载权益项布局
            View privilegeItem = getLayoutInflater().inflate(R.layout.item_privilege_grid, privilegeGrid, false);

            ImageView icon = privilegeItem.findViewById(R.id.iv_privilege_icon);
            TextView name = privilegeItem.findViewById(R.id.tv_privilege_name);

            // 设置图标和名称
            PicassoUtils.showImage(icon, images[i]);
            name.setText(privilegeNames[i]);

            // 设置布局参数
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // The first four items fill row 0, columns 0 to 3; later items go to row 1 shifted one
            // column right: item 4 to column 1, item 5 to column 2, item 7 to column 4. The weight
            // 1f shares spare width among the columns.
            if (i < 4) {
                // 第一行
                params.columnSpec = GridLayout.spec(i, 1f);
                params.rowSpec = GridLayout.spec(0);
            } else {
                // 第二行
                params.columnSpec = GridLayout.spec(i - 4 + 1, 1f);
                params.rowSpec = GridLayout.spec(1);
            }

            // setMargins takes raw pixels, not dp.
            params.setMargins(8, 8, 8, 8);
            privilegeItem.setLayoutParams(params);

            privilegeGrid.addView(privilegeItem);
        }
    }

    private String  getVipColors(String vipLevel) {
        switch (vipLevel) {
            case "0":
                return "#824D2F";
            case "2":
                return "#5A7AB4";
            case "3":
                return "#7E496C";
            case "4":
                return "#953D4C";
            default:
                return "#824D2F";
        }
    }

    @Override
    public void getInfoFailed() {
        // Only shows a toast; cards, grid and selections keep their previous state.
        Toaster.show("获取VIP信息失败");
    }

    @Override
    public void buySucceed(WeiChatPayInfo info) {
        dismissProgressDialog();
        // model is non-null here because onRechargeClick checked it before buyVip; the index is
        // checked again because a refetch in between can replace the model and its pay list.
        if (selectedPayTypeIndex >= model.getPayTypeList().size()) {
            Toaster.show("支付方式获取失败，请重试");
            return;
        }
        PayTypeModel payType = model.getPayTypeList().get(selectedPayTypeIndex);
        // Order matters: "aliPayAll" also contains "ali", so the open-URL codes are tested before
        // the "wechat" and "ali" substrings. Matching is case-sensitive, and a code with none of
        // them reaches the last branch.
        if (payType.getCode().contains("wxPayAll") || payType.getCode().contains("aliPayAll")) {
            AppHelper.openUrl(info.getPayUrl());
        } else if (payType.getCode().contains("wechat")) {
            PayManager.weiChatPay(this, info);
        } else if (payType.getCode().contains("ali")) {
            PayManager.alipayPay(this, info.getPayUrl());
        } else {
            Toaster.show("银联支付");
        }
    }

    @Override
    public void failed() {
        // Only clears the loading dialog; the screen's selections are unchanged.
        dismissProgressDialog();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    /**
     * Fills up to three card prices from vipTypeList positions 0 to 2 with a ¥ prefix; for
     * example, a two-entry list sets the first two cards and leaves the third card's layout price.
     * The local lookups shadow the bound fields with the same ids.
     */
    private void updateVipPackagePrices() {
        // 动态更新月卡、季卡、年卡的价格
        if (vipTypeList.size() > 0) {
            // 月卡价格 - 第一个
            TextView tvMonthlyPrice = findViewById(R.id.tv_monthly_price);
            if (tvMonthlyPrice != null) {
                tvMonthlyPrice.setText("¥" + vipTypeList.get(0).getPrice());
            }
        }

        if (vipTypeList.size() > 1) {
            // 季卡价格 - 第二个
            TextView tvQuarterlyPrice = findViewById(R.id.tv_quarterly_price);
            if (tvQuarterlyPrice != null) {
                tvQuarterlyPrice.setText("¥" + vipTypeList.get(1).getPrice());
            }
        }

        if (vipTypeList.size() > 2) {
            // 年卡价格 - 第三个
            TextView tvYearlyPrice = findViewById(R.id.tv_yearly_price);
            if (tvYearlyPrice != null) {
                tvYearlyPrice.setText("¥" + vipTypeList.get(2).getPrice());
            }
        }
    }

    private void updatePackageCard(CardView card, VipInfoModel.VipTypeModel vipType, 
                                   String packageTitle, String durationInfo) {
    }


    /**
     * 从缓存获取青少年模式状态
     */
    private boolean getStatusFromCache() {
        // Reads the boolean qsnms_status from the private app_prefs file; a missing key counts as
        // false, which lets the purchase continue.
        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        return prefs.getBoolean("qsnms_status", false);
    }
}
