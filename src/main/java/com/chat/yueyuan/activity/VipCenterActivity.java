/*
 * Shows a VIP purchase screen for the one VIP type id passed in the intent, and starts a payment
 * for it. initViews sets up the action bar and three lists, then asks the presenter for VIP info.
 * getInfoSucceed stores the returned model, fills the user header, picks the card matching the
 * requested type and lists the payment methods. A tap on the recharge button checks the chosen
 * method and the agreement box and asks the presenter to buy. buySucceed then opens a pay URL,
 * calls PayManager or shows a toast, depending on the method's code. A successful payment event
 * reloads the info after three seconds and again on the next resume.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.PayTypeAdapter;
import com.chat.yueyuan.adapter.VipCardAdapter;
import com.chat.yueyuan.adapter.VipGridAdapter;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.VipCenterController;
import com.chat.yueyuan.entity.PayResultEntity;
import com.chat.yueyuan.entity.PayTypeModel;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.VipInfoModel;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.greenDao.RyUserInfoDao;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.PayManager;
import com.chat.yueyuan.presenters.VipCenterPresenter;
import com.chat.yueyuan.utils.AgreementController;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenterActivity extends BasePresenterActivity<VipCenterPresenter> implements VipCenterController.IInfoView {


    /**
     * Callers pass the id of the VIP type to show. getInfoSucceed compares it with each
     * VipTypeModel id, so a value that matches none selects no type and adds no card.
     */
    public static void startAct(Context context, String vipType) {
        Intent intent = new Intent(context, VipCenterActivity.class);
        intent.putExtra("vipType", vipType);
        context.startActivity(intent);
    }

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.v_vip_layout)
    View vVipLayout;
    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.tv_vip_label)
    TextView tvVipLabel;
    @BindView(R.id.tv_v_label)
    TextView tvVLabel;
    @BindView(R.id.recycler_view)
    RecyclerView rvVipCard;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_vip_grid)
    RecyclerView rvVipGrid;
    @BindView(R.id.rv_pay_grid)
    RecyclerView rvPayGrid;
    @BindView(R.id.checkbox)
    CheckBox cbAgree;
    @BindView(R.id.btn_recharge)
    Button btnRecharge;

    VipCardAdapter vipCardAdapter;
    VipGridAdapter vipGridAdapter;
    PayTypeAdapter payTypeAdapter;

    VipInfoModel.VipTypeModel vipTypeModel;

    /**
     * Set by a successful payment event and cleared in onResume once fresh VIP info has been
     * requested.
     */
    boolean payed = false;


    /**
     * Loaded from the local database on the first successful info response and reused after that;
     * it stays null if no row has the user's id.
     */
    RyUserInfo userInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_center;
    }

    @Override
    protected void initDatas() {
        mVipType = getIntent().getStringExtra("vipType");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads once after returning from a payment flow; clearing the flag stops later resumes
        // from reloading again.
        if (payed) {
            presenter.getVipInfo();
            payed = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEntity entity) {
        // Only code 0 counts as success; any other code is ignored without a message.
        if (entity.code == 0) {
            payed = true;
            Toaster.show("开通成功");
            // Waits 3000 ms before reloading the VIP info, separately from the reload in onResume.
            new Handler().postDelayed(() -> {
                presenter.getVipInfo();
            }, 3000);
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("会员中心");
        customBar.setRightText("vip开通记录");
        //通过颜色设置相关内容所有颜色
        customBar.setAllColor(ContextCompat.getColor(this, R.color.white));
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        // 8 is the back button, 2 the added function
        customBar.setOnActionBarClickListerner(position -> {
            if (position == 8) {
                finish();
                return true;
            } else if (position == 2) {
                VipDetailActivity.startAct(this);
                return true;
            }
            return false;
        });
        customBar.setLeftBackground(ContextCompat.getDrawable(this, R.mipmap.icon_back_white));

        vipCardAdapter = new VipCardAdapter();
        rvVipCard.setAdapter(vipCardAdapter);
        rvVipCard.setLayoutManager(new LinearLayoutManager(this));

        vipGridAdapter = new VipGridAdapter();
        rvVipGrid.setAdapter(vipGridAdapter);

        payTypeAdapter = new PayTypeAdapter();
        rvPayGrid.setAdapter(payTypeAdapter);

        // Called after the adapters are created, because getInfoSucceed fills them.
        presenter.getVipInfo();
    }

    /**
     * Needs vipTypeModel to be set. When the power list is null, the grid keeps its previous
     * items.
     */
    private void toggle() {
        tvVLabel.setText(vipTypeModel.getVipName() + "会员特权");
        if (vipTypeModel.getPowerList() != null) {
            vipGridAdapter.setItems(vipTypeModel.getPowerList());
            vipGridAdapter.notifyDataSetChanged();
        }
        // For a price of 30 the button reads "¥30 立即开通".
        btnRecharge.setText( "¥" + vipTypeModel.getPrice() + " 立即开通");
    }

    @OnClick({R.id.btn_recharge, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_agree: {
                controller.getAccordByNum(this, 8);
                break;
            }
            case R.id.btn_recharge: {
                // The checks run in this order: the cached flag, then a chosen payment method,
                // then the agreement box. The first check that fails shows a toast and stops the
                // purchase.
                if (getStatusFromCache()) {
                    Toaster.show("您处于青少年模式无法使用此功能");
                    return;
                }
                if (payTypeIndex == -1) {
                    Toaster.show("请选择支付方式");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    Toaster.show("请先阅读并同意会员充值协议");
                    return;
                }
                // The dialog stays up until buySucceed or failed dismisses it.
                showProgressDialog(R.string.app_loadding);
                // payTypeIndex indexes the pay type list of the model stored by getInfoSucceed,
                // which is the same list the pay adapter shows.
                PayTypeModel payTypeModel = this.model.getPayTypeList().get(payTypeIndex);
                presenter.buyVip(payTypeModel.getCode(), vipTypeModel.getId());
                break;
            }
        }
    }

    @Override
    protected VipCenterPresenter setPresenter() {
        return new VipCenterPresenter(this, null);
    }


    @Override
    public void getInfoSucceed(VipInfoModel model) {
        this.model = model;
        tvUserName.setText(model.getNickname());
        PicassoUtils.showImage(ivAvatar, model.getAvatar());

// 查询用户信息
        if (userInfo == null) {
            userInfo = XYApplication.getDaoInstant().getRyUserInfoDao().queryBuilder().where(RyUserInfoDao.Properties.Id.eq(model.getUserId())).unique();
        }


        // Sex "2" hides both the label and the VIP layout; in every other case the label gets a
        // message.
        if (userInfo != null && TextUtils.equals(userInfo.getSex(), "2")) {
            tvVipLabel.setVisibility(View.GONE);
            vVipLayout.setVisibility(View.GONE);
        } else {
            String vipLevelMemo = "";
            vVipLayout.setVisibility(View.GONE);
            // VIP level "0" counts as no membership: the layout stays hidden and the label shows a
            // prompt instead of the end time.
            if (!TextUtils.equals("0", model.getVipLevel())) {
                vipLevelMemo = "到期时间：" + model.getVipEndTime();
                vVipLayout.setVisibility(View.VISIBLE);
                // For level "2", the text colour is parsed from "#5A7AB4".
                int color = Color.parseColor(getVipColors(model.getVipLevel()));

                tvVipLevel.setText(model.getVipName());
                tvVipLevel.setTextColor(color);
            } else {
                vipLevelMemo = "你还没有成为会员～";
            }
            tvVipLabel.setText(vipLevelMemo);
        }
        // Each type whose id equals mVipType is added to list and becomes vipTypeModel; when
        // several types match, the last one wins.
        for (VipInfoModel.VipTypeModel vipTypeModel : model.getVipList()) {
            if (TextUtils.equals(mVipType, vipTypeModel.getId())) {
                list.add(vipTypeModel);
                vipCardAdapter.setItems(list);
                vipCardAdapter.notifyDataSetChanged();
                this.vipTypeModel = vipTypeModel;
                toggle();
            }
        }

        // The icon is chosen by substrings of the code. "wechat" or "wxPayAll" gives pay_weixin,
        // and any code containing "ali" gives pay_zhifubao. Every other code gets pay_yinlian.
        for (PayTypeModel payTypeModel : this.model.getPayTypeList()) {
            if (payTypeModel.getCode().contains("wechat") || payTypeModel.getCode().contains("wxPayAll")) {
                payTypeModel.setIcon(R.mipmap.pay_weixin);
            } else if (payTypeModel.getCode().contains("ali") || payTypeModel.getCode().contains("aliPayAll")) {
                payTypeModel.setIcon(R.mipmap.pay_zhifubao);
            } else {
                payTypeModel.setIcon(R.mipmap.pay_yinlian);
            }
        }

        payTypeAdapter.setItems(this.model.getPayTypeList());
        // Keeps at most one method selected. Tapping the current one does nothing; otherwise the
        // old item is cleared and redrawn, then the new one is marked.
        payTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (payTypeIndex == position) {
                return;
            }
            if (payTypeIndex != -1) {
                Objects.requireNonNull(adapter.getItem(payTypeIndex)).selected = false;
                adapter.notifyItemChanged(payTypeIndex);
            }

            payTypeIndex = position;
            Objects.requireNonNull(adapter.getItem(position)).selected = true;
            adapter.notifyItemChanged(payTypeIndex);

        });
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Maps levels "1" to "4" to a colour string. Any other value falls from default through to the
     * level "1" colour.
     */
    private String getVipColors(String vipLevel) {
        switch (vipLevel) {
            default:
            case "1":
                return "#824D2F";
            case "2":
                return "#5A7AB4";
            case "3":
                return "#7E496C";
            case "4":
                return "#953D4C";
        }
    }

    /**
     * The requested VIP type id, read from the intent in initDatas.
     */
    private String mVipType;

    @Override
    public void getInfoFailed() {

    }

    VipInfoModel model;
    /**
     * Backs vipCardAdapter; getInfoSucceed adds the matching types to it.
     */
    List<VipInfoModel.VipTypeModel> list = new ArrayList<>();

    @Override
    public void buySucceed(WeiChatPayInfo weiChatPayInfo) {
        dismissProgressDialog();
        // Uses the same payTypeIndex as the click that started the purchase.
        PayTypeModel payTypeModel = this.model.getPayTypeList().get(payTypeIndex);
        // The all-in-one codes are tested first because "aliPayAll" also contains "ali". With this
        // order, that code opens the pay URL instead of calling PayManager.alipayPay.
        if (payTypeModel.getCode().contains("wxPayAll") || payTypeModel.getCode().contains("aliPayAll")) {
            AppHelper.openUrl(weiChatPayInfo.getPayUrl());
        } else if (payTypeModel.getCode().contains("wechat")) {
            PayManager.weiChatPay(this, weiChatPayInfo);
        } else if (payTypeModel.getCode().contains("ali")) {
            PayManager.alipayPay(this, weiChatPayInfo.getPayUrl());
        } else {
            Toaster.show("银联支付");
        }

    }

    /**
     * -1 means no payment method is chosen yet; the pay adapter's item click listener sets it.
     */
    int payTypeIndex = -1;

    @Override
    public void failed() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        banner.destroy();
        super.onDestroy();
    }

    private final AgreementController controller = new AgreementController();
    /**
     * Reads the "qsnms_status" boolean from the "app_prefs" preferences, treating a missing key as
     * false; a true value blocks recharging in onClick.
     */
    private boolean getStatusFromCache() {
        SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
        return sharedPreferences.getBoolean("qsnms_status", false);
    }
    @Override
    public FragmentActivity context() {
        return this;
    }
}
