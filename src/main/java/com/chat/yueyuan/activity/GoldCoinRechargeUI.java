/*
 * Sets up a coin recharge screen. initViews fills two RecyclerViews: one with four hard-coded
 * payment-method names, and one with nine hard-coded RechargeGradeInfo tiers. Each list's row
 * clicks go to its adapter's setSelectItem, so the tapped row becomes that list's selection. The
 * view fields are assigned by GoldCoinRechargeUI_ViewBinding, so that binding must run before
 * initViews touches them. The submit button is only styled here; this class attaches no click
 * handler to it.
 */
package com.chat.yueyuan.activity;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.helper.ShapeBuilder;
import com.allen.library.shape.ShapeButton;
import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.GoldCoinRechargeGradeAdapter;
import com.chat.yueyuan.adapter.GoldCoinRechargeTypeAdapter;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.entity.RechargeGradeInfo;
import com.chat.yueyuan.view.CustomActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值界面
 */
public class GoldCoinRechargeUI extends BaseActivity{

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.recharge_grade_rv)
    RecyclerView mRechargeGradeRv;
    @BindView(R.id.recharge_type_rv)
    RecyclerView mRechargeTypeRv;
    @BindView(R.id.submit_btn)
    ShapeButton mSubShapeButton;

    GoldCoinRechargeTypeAdapter mRechargeTypeAdapter;
    GoldCoinRechargeGradeAdapter mRechargeGradeAdapter;
    List<String> mRechargeTypeDatas = new ArrayList<>();
    List<RechargeGradeInfo> mRechargeGradeDatas =  new ArrayList<>();



    /**
     * Hands the context straight to GoldCoinActivity.startAct.
     */
    public static void start(Context context){
        GoldCoinActivity.startAct(context);
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("金币充值");
        // These are appended to the list created at field initialisation, and nothing clears it
        // first, so each run of initViews adds another four entries.
        mRechargeTypeDatas.add("微信");
        mRechargeTypeDatas.add("支付宝");
        mRechargeTypeDatas.add("银联支付");
        mRechargeTypeDatas.add("回单支付");
        mRechargeTypeAdapter = new GoldCoinRechargeTypeAdapter();
        mRechargeTypeRv.setAdapter(mRechargeTypeAdapter);
        mRechargeTypeAdapter.setItems(mRechargeTypeDatas);
        mRechargeTypeAdapter.setOnItemClickListener((adapter,  view, position) ->{
            // Passes the tapped row's index to the adapter, which keeps the selection; nothing in
            // this class reads it back.
            mRechargeTypeAdapter.setSelectItem(position);
        });

        // Each tier holds three display strings: coin label, price label and bonus label. No
        // numeric amount is stored, so changing a tier means editing all three texts.
        mRechargeGradeDatas.add(new RechargeGradeInfo("80金币", "¥ 8", "赠：80积分"));
        mRechargeGradeDatas.add(new RechargeGradeInfo("380金币", "¥ 38", "赠：380积分"));
        mRechargeGradeDatas.add(new RechargeGradeInfo("680金币", "¥ 68", "赠：680积分"));
        mRechargeGradeDatas.add(new RechargeGradeInfo("1680金币", "¥ 168", "赠：1680积分"));
        mRechargeGradeDatas.add(new RechargeGradeInfo("2880金币", "¥ 288", "赠：2880积分"));
        mRechargeGradeDatas.add(new RechargeGradeInfo("5880金币", "¥ 588", "赠：5880积分"));
        mRechargeGradeDatas.add(new RechargeGradeInfo("18880金币", "¥ 1888", "赠：18880积分"));
        mRechargeGradeDatas.add(new RechargeGradeInfo("28880金币", "¥ 2888", "赠：28880积分"));
        mRechargeGradeDatas.add(new RechargeGradeInfo("88888金币", "¥ 8888", "赠：88880积分"));
        mRechargeGradeAdapter = new GoldCoinRechargeGradeAdapter();
        mRechargeGradeRv.setAdapter(mRechargeGradeAdapter);
        mRechargeGradeAdapter.setItems(mRechargeGradeDatas);
        mRechargeGradeAdapter.setOnItemClickListener((adapter, view, position) ->{
            mRechargeGradeAdapter.setSelectItem(position);
        });

        // Sets the button's fill to the red colour resource and turns on the shape library's
        // selector handling, then passes the modified builder back to the button.
        ShapeBuilder builder = mSubShapeButton.getShapeBuilder().setShapeSolidColor(getResources().getColor(R.color.red))
                .setShapeUseSelector(true);
        mSubShapeButton.setShapeBuilder(builder);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gold_coin_recharge_activity;
    }

    /**
     * Left empty because both lists are filled in initViews.
     */
    @Override
    protected void initDatas() {

    }
}
