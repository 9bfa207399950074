/*
 * Shows the user's diamond balance and a list of withdrawal plans, and lets the user bind Alipay,
 * WeChat or bank accounts and request a withdrawal. initViews asks the presenter for rewards data.
 * showRewards then stores the RewardsEntity and plan list that the click handlers read from. Click
 * handlers record the chosen plan (mWithdrawalInfo), the payout type (mWithdrawalType) and the
 * card (mBankCardInfo). btn_confirm sends them only after all checks pass. Account edits go
 * through CenterEditDialog to updateAliWxPayAccount. A code 200 reply reloads the rewards, which
 * clears the plan selection.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.MyRewardsAdapter;
import com.chat.yueyuan.controllers.RewardsController;
import com.chat.yueyuan.dialog.BottomSelectBankCardDialog;
import com.chat.yueyuan.dialog.CenterEditDialog;
import com.chat.yueyuan.entity.BankCardInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.RewardsEntity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WithdrawalInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.RewardsPresenter;
import com.chat.yueyuan.utils.ItemDecoration;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyRewardsActivity extends BasePresenterActivity<RewardsPresenter> implements RewardsController.View {

    @BindView(R.id.action_bar)
    View actionBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.todayRewards_tv)
    TextView todayRewardsTv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.rewards_desc_tv)
    TextView rewardsDescTv;
    @BindView(R.id.agree_checkbox)
    CheckBox mAgreeCb;
    @BindView(R.id.ali_layout)
    ConstraintLayout aliLayout;
    @BindView(R.id.weichat_layout)
    ConstraintLayout weichatLayout;
    @BindView(R.id.bankcard_layout)
    ConstraintLayout bankCardLayout;
    @BindView(R.id.ali_acount_tv)
    TextView aliAcountTv;
    @BindView(R.id.weichat_acount_tv)
    TextView weiChatAcountTv;
    @BindView(R.id.bankcard_acount_tv)
    TextView bankCardAcountTv;
    /**
     * Follows the agreement checkbox. Withdrawal is refused while it is false.
     */
    private boolean mIsAgree = false;

    CustomActionBar customBar;
    MyRewardsAdapter mAdapter;

    /**
     * The withdrawal plan chosen in the list. It is null until the user taps an item, and it is
     * reset by each showRewards.
     */
    WithdrawalInfo mWithdrawalInfo;

    /**
     * The card sent with a withdrawal. showRewards preselects the first bound card, and the
     * bank-card dialog callback replaces or clears it.
     */
    BankCardInfo mBankCardInfo;

    /**
     * It stays null until the first showRewards. Until then, onClick ignores every tap that needs
     * it.
     */
    RewardsEntity mRewardsEntity;


    public static void start(Context context) {
        Intent intent = new Intent(context, MyRewardsActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_rewards_layout;
    }

    @Override
    protected void initViews() {
        customBar = actionBarLayout.findViewById(R.id.custom_bar);
        customBar.setTitleText("我的钻石");
        customBar.setTitleTextColor(Color.parseColor("#000000"));
        customBar.setRightText("提现明细");
        customBar.setRightTextColor(Color.parseColor("#FF598B"));
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        // 8: back button; 2 and 16: right-side entry to the withdrawal details
        customBar.setOnActionBarClickListerner((buttonFlag) -> {
            if (buttonFlag == 8) {
                finish();
                return true;
            } else if (buttonFlag == 2 || buttonFlag == 16) {
                MasonryDetailActivity.start(this);
                return true;
            }
            return false;
        });

        mAdapter = new MyRewardsAdapter();
        recyclerView.setAdapter(mAdapter);
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDecoration(this, 0, 7.0F, 7.0F));
        }
        // Single selection: the previous item, if any, is unmarked and redrawn, then the tapped
        // one is marked. Tapping the current item again does nothing. For example, with index 1,
        // tapping position 3 clears item 1, marks item 3 and makes it mWithdrawalInfo.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (index == position) {
                return;
            }
            if (index != -1) {
                list.get(index).selected = false;
                adapter.notifyItemChanged(index);
            }
            index = position;
            list.get(index).selected = true;
            adapter.notifyItemChanged(index);
            mWithdrawalInfo = list.get(index);
        });

        presenter.getRewards();

        SpannableString spannableString = new SpannableString("我已认真阅读并同意《支付主播收益条款》,《主播协议》。");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                presenter.getAccordByNum(17);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(MyRewardsActivity.this, R.color.color_FF6D7A));    //设置文本颜色
            }
        };
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                presenter.getAccordByNum(18);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(MyRewardsActivity.this, R.color.color_FF8C8C));    //设置文本颜色
            }
        };
        // The offsets cover the two titles in the text above. Characters 9 to 18 hold 《支付主播收益条款》,
        // and 20 to 25 hold 《主播协议》. The end offsets are exclusive. Changing the text means
        // changing these numbers too.
        spannableString.setSpan(clickableSpan, 9, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mAgreeCb.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would not receive taps. The transparent
        // highlight hides the press color.
        mAgreeCb.setMovementMethod(LinkMovementMethod.getInstance());
        mAgreeCb.setHighlightColor(Color.TRANSPARENT);

        mAgreeCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsAgree = isChecked;
            }
        });
    }


    /**
     * Payout type: 0 none, 1 Alipay, 2 WeChat, 3 bank card. The same numbers are the dialog types
     * passed to showCenterEditDialog.
     */
    private int mWithdrawalType;

    @OnClick({R.id.band_ali_tv, R.id.band_weichat, R.id.band_bank_card, R.id.bankcard_layout, R.id.btn_confirm, R.id.weichat_layout, R.id.ali_layout})
    public void onClick(View view) {
        int itemId = view.getId();
        // Before rewards data arrives, only binding a bank card and confirming are let through.
        // Neither of those branches reads mRewardsEntity.
        if (mRewardsEntity == null && itemId != R.id.band_bank_card && itemId != R.id.btn_confirm) {
            return;
        }
        if (itemId == R.id.band_ali_tv) { //绑定支付宝

            // Empty stored values become "" so the edit dialog starts with the current account, or
            // blank.
            String nickName = TextUtils.isEmpty(mRewardsEntity.getAliPayName()) ? "" : mRewardsEntity.getAliPayName();
            String acount = TextUtils.isEmpty(mRewardsEntity.getAliPayAccount()) ? "" : mRewardsEntity.getAliPayAccount();
            showCenterEditDialog(1, nickName, acount);
        } else if (itemId == R.id.band_weichat) {
            String nickName = TextUtils.isEmpty(mRewardsEntity.getWxPayName()) ? "" : mRewardsEntity.getWxPayName();
            String acount = TextUtils.isEmpty(mRewardsEntity.getWxPayAccount()) ? "" : mRewardsEntity.getWxPayAccount();
            showCenterEditDialog(2, nickName, acount);
        } else if (itemId == R.id.band_bank_card) {
            showCenterEditDialog(3, "", "");
        } else if (itemId == R.id.bankcard_layout) { //选择银行卡
            if(LibCollections.isEmpty(mRewardsEntity.getBankCardList())){
                Toaster.show("请先绑定银行账号");
                return;
            }
            BottomSelectBankCardDialog selectBankCardDialog = new BottomSelectBankCardDialog(this, mRewardsEntity.getBankCardList(), mBankCardInfo);
            selectBankCardDialog.setOnCallbackListener(this::getBankCardCallback);
            selectBankCardDialog.create();
            selectBankCardDialog.show();
        } else if (itemId == R.id.btn_confirm) { //确定提现
            // Checks run in order: plan, then payout type, then agreement. Only the first missing
            // item is reported.
            if (mWithdrawalInfo == null) {
                Toaster.show("请选择提现套餐");
                return;
            }
            if (mWithdrawalType == 0) {
                Toaster.show("请选择提现类型");
                return;
            }
            if (!mIsAgree) {
                Toaster.show("请先阅读并同意协议");
                return;
            }
            presenter.saveWithdrawal(mWithdrawalInfo.getId(), mWithdrawalType, mBankCardInfo);
        } else if (itemId == R.id.weichat_layout) {
            // WeChat can be chosen only when a WeChat account is bound. Choosing it clears the
            // highlight on the other two options.
            if(TextUtils.isEmpty(mRewardsEntity.getWxPayAccount())){
                Toaster.show("请先绑定微信账号");
                return;
            }
            mWithdrawalType = 2;
            aliLayout.setSelected(false);
            weichatLayout.setSelected(true);
            bankCardLayout.setSelected(false);
        } else if (itemId == R.id.ali_layout){
            // The Alipay option is gated on the stored Alipay name being non-empty.
            if(TextUtils.isEmpty(mRewardsEntity.getAliPayName())){
                Toaster.show("请先绑定支付宝账号");
                return;
            }
            mWithdrawalType = 1;
            aliLayout.setSelected(true);
            weichatLayout.setSelected(false);
            bankCardLayout.setSelected(false);
        }
    }

    /**
     * Opens the account editor, prefilled with nickName and acount. On confirm, it sends the
     * presenter a map whose keys depend on type: 1 gives aliPayName and aliPayAccount, 2 gives
     * wxPayName and wxPayAccount, 3 gives userName, bankNumber and bankName. Any other type sends
     * an empty map.
     */
    private void showCenterEditDialog(int type, String nickName, String acount) {
        CenterEditDialog centerEditDialog = new CenterEditDialog(this, nickName, acount);
        centerEditDialog.setOnDialogCallbackListener(new CenterEditDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogCallBack(String nickName, String acount, String bankName) {
                HashMap<String, Object> hashMap = new HashMap<>();
                if (1 == type) {
                    hashMap.put("aliPayName", nickName);
                    hashMap.put("aliPayAccount", acount);
                } else if (2 == type) {
                    hashMap.put("wxPayName", nickName);
                    hashMap.put("wxPayAccount", acount);
                } else if (3 == type) {
                    hashMap.put("userName", nickName);
                    hashMap.put("bankNumber", acount);
                    hashMap.put("bankName", bankName);
                }
                presenter.updateAliWxPayAccount(type, hashMap);
            }
        });
        centerEditDialog.show();
        centerEditDialog.setType(type);
    }


    private void getBankCardCallback(BankCardInfo bankCardInfo) {
        // A null choice clears the shown card and its highlight. mWithdrawalType is reset only
        // when it was bank card.
        if (bankCardInfo == null) {
            if (mWithdrawalType == 3) {
                mWithdrawalType = 0;
            }
            mBankCardInfo = null;
            bankCardAcountTv.setText("");
            bankCardAcountTv.setSelected(false);
            bankCardLayout.setSelected(false);
        } else {
            // Choosing a card makes bank card the payout type and moves the highlight off Alipay
            // and WeChat.
            mWithdrawalType = 3;
            mBankCardInfo = bankCardInfo;
            bankCardAcountTv.setText(bankCardInfo.getUserName() + "-" + bankCardInfo.getBankNumber());
            bankCardAcountTv.setSelected(true);
            bankCardLayout.setSelected(true);
            aliLayout.setSelected(false);
            weichatLayout.setSelected(false);
        }
    }


    @Override
    protected void initDatas() {

    }


    @Override
    protected RewardsPresenter setPresenter() {
        return new RewardsPresenter(this);
    }

    /**
     * Replaces all rewards state from the server. The plan list is swapped, and index and
     * mWithdrawalInfo are reset so no stale selection points into the old list. mWithdrawalType
     * and the agreement flag are left as they were.
     */
    @Override
    public void showRewards(RewardsEntity response) {
        mRewardsEntity = response;
        list = response.getWithdrawalSettings();
        index = -1;
        mWithdrawalInfo = null;
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();
        balanceTv.setText(response.getDiamondBalance() + "");
        todayRewardsTv.setText(response.getTodayRewards() + "");
        // Account labels change only when data exists, so an empty reply leaves the previous text
        // in place.
        if(!TextUtils.isEmpty(response.getAliPayName())){
            aliAcountTv.setText(response.getAliPayName() + "-" + response.getAliPayAccount());
        }
        if(!TextUtils.isEmpty(response.getWxPayAccount())){
            weiChatAcountTv.setText(response.getWxPayName() + "-" + response.getWxPayAccount());
        }

        // The first bound card is preselected for submission, but mWithdrawalType is not changed
        // here. The user still has to pick bank card through the dialog.
        if (!LibCollections.isEmpty(response.getBankCardList())) {
            mBankCardInfo = response.getBankCardList().get(0);
            bankCardAcountTv.setText(mBankCardInfo.getBankName() + "-" + mBankCardInfo.getBankNumber());
        }

        if (!TextUtils.isEmpty(response.getWithdrawalPrompt())) {
            rewardsDescTv.setText(response.getWithdrawalPrompt());
        }

    }

    @Override
    public void showWithdrawalResult(BaseBean response) {
        if (response != null) {
            Toaster.show(response.getMessage());
        }
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showWebInfo(WebBeanInfo url) {
        WebViewActivity.startActivity(this, "", url.getUrl());
    }

    @Override
    public void showUpdateCallback(BaseBean data) {
        // Only a code 200 reply reloads the data. That reload clears the chosen plan through
        // showRewards.
        if (200 == data.getCode()) {
            presenter.getRewards();
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Shared by the item-click listener and showRewards. index is the selected position in list,
     * and -1 means nothing is selected.
     */
    List<WithdrawalInfo> list = new ArrayList<>();
    int index = -1;

}
