/*
 * Shows the user's gold-coin balance and today's recharged total, lets them pick one recharge
 * package and one payment method, and starts a purchase through GoldCoinPresenter. initViews sets
 * up the action bar, the agreement link and both lists, then asks the presenter for data.
 * getInfoSucceed fills the lists and keeps an earlier package selection if it is still in range.
 * The recharge button checks its preconditions before calling buyGoldCoin, and buySucceed routes
 * the returned pay info by the chosen payment code. A posted PayResultEntity with code 0 reloads
 * the coin data 3000 ms later, and the payed flag makes the next onResume reload it as well.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.GoldCoinAdapter;
import com.chat.yueyuan.adapter.PayTypeAdapter;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.controllers.GoldCoinController;
import com.chat.yueyuan.entity.GoldCoinInfoModel;
import com.chat.yueyuan.entity.PayResultEntity;
import com.chat.yueyuan.entity.PayTypeModel;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.GoldCoinPresenter;
import com.chat.yueyuan.presenters.PayManager;
import com.chat.yueyuan.utils.AgreementController;
import com.chat.yueyuan.utils.ItemDecoration;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoldCoinActivity extends BasePresenterActivity<GoldCoinPresenter> implements GoldCoinController.IInfoView {


    @BindView(R.id.action_bar)
    View actionBarLayout;
    @BindView(R.id.tv_gold_coin)
    TextView tvGoldCoin;
    @BindView(R.id.tv_recharge_coin)
    TextView tvRechargeCoin;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rv_pay_grid)
    RecyclerView rvPayGrid;

    @BindView(R.id.checkbox)
    CheckBox cbAgree;

    @BindView(R.id.tv_agree)
    TextView tvAgree;

    @BindView(R.id.btn_recharge)
    Button btnRecharge;
    /**
     * Not bound by id directly; initViews looks it up inside actionBarLayout.
     */
    CustomActionBar customBar;


    /**
     * Latest data from getInfoSucceed; null until the first load succeeds. The recharge button and
     * buySucceed read its payment list through payTypeIndex.
     */
    GoldCoinInfoModel model;



    GoldCoinAdapter adapter;

    /**
     * 选中的充值套餐
     */
    GoldCoinInfoModel.GoldCoinTypeModel typeModel;

    /**
     * The Intent carries no extras because the screen loads all its data itself.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, GoldCoinActivity.class);

        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_gold_coin_layout;
    }


    @Override
    protected void initViews() {
        customBar = actionBarLayout.findViewById(R.id.custom_bar);
        customBar.setTitleText("金币充值");
        customBar.setRightText("金币明细");
        customBar.setRightTextColor(Color.parseColor("#FF598B"));
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);

        // 8: 返回; 2 / 16: 打开金币明细
        customBar.setOnActionBarClickListerner(rId -> {
            if (rId == 8) {
                finish();
                return true;
            }
            if (rId == 2 || rId == 16) {
                GoldCoinDetailActivity.startAct(GoldCoinActivity.this);
                return true;
            }
            return false;
        });


        // 创建 SpannableString
        SpannableString spannableString = new SpannableString("请勿提示相信非官方渠道的充值信息，禁止未成年人充值！请理性消费谨防诈骗行为，参考《平台公约》及《防诈骗指南》");

        // 自定义 ClickableSpan
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each link passes its own number to AgreementController.getAccordByNum with this
                // activity as context: 6 for 《平台公约》 here, 5 for 《防诈骗指南》 and 7 for 《充值协议》.
                controller.getAccordByNum(context(), 6);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link style first, so the underline and colour set
                // after it take effect.
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                ds.setColor(ContextCompat.getColor(context(), R.color.colorPrimary)); // 设置颜色
            }
        };


        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.getAccordByNum(context(), 5);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                ds.setColor(ContextCompat.getColor(context(), R.color.colorPrimary)); // 设置颜色
            }
        };

        // 设置相应部分的 ClickableSpan
        spannableString.setSpan(clickableSpan1, 40, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Offsets are character indexes into the 54-character text above. 40 to 46 covers 《平台公约》
        // and 47 to 54 covers 《防诈骗指南》, so any change to the wording must move them.
        spannableString.setSpan(clickableSpan2, 47, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // 创建 SpannableString
        SpannableString spannableString1 = new SpannableString("您已阅读并同意《充值协议》");

        // 自定义 ClickableSpan
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                controller.getAccordByNum(context(), 7);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // 去掉下划线
                ds.setColor(ContextCompat.getColor(context(), R.color.colorPrimary)); // 设置颜色
            }
        };


        // 设置相应部分的 ClickableSpan
        spannableString1.setSpan(clickableSpan3, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 将 TextView 设置为可点击状态
        tvAgree.setText(spannableString1);
        // LinkMovementMethod routes touches on characters 7 to 13 of the 13-character agreement
        // text, the 《充值协议》 part, to clickableSpan3; without it the span would not react to taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());


        adapter = new GoldCoinAdapter();
        recyclerView.setAdapter(adapter);

        // The guard keeps a single spacing decoration if initViews runs again on the same
        // RecyclerView, since each addItemDecoration call adds another one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDecoration(this, DividerItemDecoration.HORIZONTAL, 7, 7));
        }

        // Keeps a single selected package. With index 2 selected, tapping position 4 clears item
        // 2, marks item 4, redraws both, sets typeModel to package 4 and shows its price on the
        // button. Tapping the selected item again returns at once.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (index == position) return;
            if (index != -1) {
                list.get(index).selected = false;
                baseQuickAdapter.notifyItemChanged(index);
            }
            index = position;
            list.get(index).selected = true;
            baseQuickAdapter.notifyItemChanged(index);
            typeModel = model.getGoldList().get(index);
            updateRechargeButtonText();
        });

        // The list starts empty; getInfoSucceed replaces it and passes the new one in.
        adapter.setItems(list);
        payTypeAdapter = new PayTypeAdapter();
        rvPayGrid.setAdapter(payTypeAdapter);
        // Placeholder price, shown until a package is selected.
        btnRecharge.setText("确认充值¥0.0");

        // Loads balance, packages and payment types; getInfoSucceed applies the result.
        presenter.getGoldCoinInfo();
    }

    List<GoldCoinInfoModel.GoldCoinTypeModel> list = new ArrayList<>();
    /**
     * Position of the selected package in list, or -1 for none. payTypeIndex follows the same rule
     * for the payment grid.
     */
    int index = -1;
    int payTypeIndex = -1;

    @OnClick({R.id.tv_agree, R.id.btn_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                // Checks run in order: the cached youth-mode flag, then package, payment method
                // and agreement checkbox. Each failure shows a toast and returns before the
                // progress dialog opens.
                if (getStatusFromCache()) {
                    Toaster.show("您处于青少年模式无法使用此功能");
                    return;
                }
                if (index == -1) {
                    Toaster.show("请选择充值套餐");
                    return;
                }
                if (payTypeIndex == -1) {
                    Toaster.show("请选择支付方式");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    Toaster.show("请先阅读并同意《充值协议》");
                    return;
                }

                showProgressDialog(R.string.app_loadding);

                // The local model shadows the field, so the field is reached as this.model. The
                // presenter is sent the payment code and the package id.
                PayTypeModel model = this.model.getPayTypeList().get(payTypeIndex);
                presenter.buyGoldCoin(model.getCode(), typeModel.getId());

                break;
            case R.id.tv_agree:
                // A tap on the 《充值协议》 span leaves the span selected and is handled by the span.
                if (!tvAgree.hasSelection()) controller.getAccordByNum(this, 7);
                break;
        }
    }

    @Override
    protected GoldCoinPresenter setPresenter() {
        return new GoldCoinPresenter(this, null);
    }

    @Override
    protected void initDatas() {

    }

    PayTypeAdapter payTypeAdapter;

    private AgreementController controller = new AgreementController();

    @Override
    public void getInfoSucceed(GoldCoinInfoModel infoModel) {
        model = infoModel;
        tvGoldCoin.setText(infoModel.getGoldBalance());
        tvRechargeCoin.setText(infoModel.getTodayTotalGold());

        list = model.getGoldList();
        // Keeps the earlier selection only if its position exists in the new list. Example: with
        // index 3 and a reload of three packages, index resets to -1 and typeModel to null.
        if (index != -1 && index < list.size()) {
            list.get(index).selected = true;
            typeModel = list.get(index);
        } else {
            index = -1;
            typeModel = null;
        }
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        // Picks each icon by substring of the payment code. "wechat" or "wxPayAll" is tested
        // first, then "ali" or "aliPayAll", and any other code gets the third icon.
        for (PayTypeModel payType : model.getPayTypeList()) {
            if (payType.getCode().contains("wechat") || payType.getCode().contains("wxPayAll")) {
                payType.setIcon(R.mipmap.pay_weixin);
            } else if (payType.getCode().contains("ali") || payType.getCode().contains("aliPayAll")) {
                payType.setIcon(R.mipmap.pay_zhifubao);
            } else {
                payType.setIcon(R.mipmap.pay_yinlian);
            }

        }
        payTypeAdapter.setItems(model.getPayTypeList());
        // The listener is set again on every load and keeps one payment type selected, like the
        // package list. requireNonNull throws if the adapter has no item at that position.
        payTypeAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {

            if (payTypeIndex == position) return;
            if (payTypeIndex != -1) {
                Objects.requireNonNull(baseQuickAdapter.getItem(payTypeIndex)).selected = false;
                baseQuickAdapter.notifyItemChanged(payTypeIndex);
            }
            payTypeIndex = position;
            Objects.requireNonNull(baseQuickAdapter.getItem(payTypeIndex)).selected = true;
            baseQuickAdapter.notifyItemChanged(payTypeIndex);
        });
        payTypeAdapter.notifyDataSetChanged();

        // After a reload the button price comes from the package at the kept index.
        if (index != -1 && typeModel != null) {
            updateRechargeButtonText();
        }
    }

    @Override
    public void getInfoFailed() {

    }

    @Override
    public void buySucceed(WeiChatPayInfo info) {
        // Dismissed first, so the dialog opened by the recharge button closes whichever payment
        // route follows.
        dismissProgressDialog();

        // The order of tests matters: "aliPayAll" also contains "ali", but the first branch
        // catches it and opens the pay URL instead of calling alipayPay. WeChat codes pass the
        // whole info to PayManager, other ali codes pass only the URL, and the rest just show a
        // toast.
        PayTypeModel payTypeModel = model.getPayTypeList().get(payTypeIndex);
        if (payTypeModel.getCode().contains("wxPayAll") || payTypeModel.getCode().contains("aliPayAll")) {
            AppHelper.openUrl(info.getPayUrl());

        } else if (payTypeModel.getCode().contains("wechat")) {
            PayManager.weiChatPay(this, info);
        } else if (payTypeModel.getCode().contains("ali")) {
            PayManager.alipayPay(this, info.getPayUrl());
        } else {
            Toaster.show("银联支付");
        }

    }

    @Override
    public void buyFailed() {
        dismissProgressDialog();

    }

    /**
     * 支付成功后返回页面时刷新金币信息
     */
    boolean payed = false;

    @Override
    protected boolean isUseEventBus() {
        // Returning true turns on EventBus for this activity, which payResult needs to receive
        // PayResultEntity events.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once after a successful payment when the user returns. Clearing the flag stops
        // later resumes from reloading.
        if (payed) {
            presenter.getGoldCoinInfo();
            payed = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEntity resultEntity) {
        // Only code 0 counts as success; any other code is ignored without a message.
        if (resultEntity.code == 0) {
            payed = true;
            Toaster.show("充值成功");
            // Because of ThreadMode.MAIN this Handler uses the main looper, so the delayed reload
            // runs on the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(() -> presenter.getGoldCoinInfo(), 3000);
        }
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    private boolean getStatusFromCache() {
        // Reads "qsnms_status" from the private "app_prefs" file. A missing key gives false, so
        // recharge is blocked only when true was stored.
        SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("qsnms_status", false);
    }


    private void updateRechargeButtonText() {
        // The null checks let this run before any package is picked. Example: a price of 6 gives
        // "确认充值¥6".
        if (typeModel != null && btnRecharge != null) {
            String text = "确认充值¥" + typeModel.getPrice();
            btnRecharge.setText(text);
        }
    }


}
