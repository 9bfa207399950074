/*
 * Shows one credits-store product passed in through the launch intent and lets the user exchange
 * it. startAct puts the model into the intent under KEY_ARGS, and initDatas reads it back before
 * initViews fills the labels and the image. The confirm button sends the model's id to the
 * presenter. The presenter reports back through exchangeSucceed or exchangeFailed, and both close
 * the progress dialog that onClick opened.
 */
package com.chat.yueyuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.CreditsController;
import com.chat.yueyuan.entity.CreditsStoreInfoModel;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.CreditsStorePresenter;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

/**
 * 兑换产品details
 */

public class CreditsStoreDetailActivity extends BasePresenterActivity<CreditsStorePresenter> implements CreditsController.ICreditsStoreDetailView {


    /**
     * Extra key shared by startAct and initDatas; both must use it for the parcelable model to
     * arrive.
     */
    public final static String KEY_ARGS = "key_args_model";


    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_bg)
    ImageView imageView;
    @BindView(R.id.btn_confirm)
    Button confim;

    /**
     * Item being shown. It stays null when the activity is started without the extra, and then the
     * labels stay empty and the confirm button does nothing.
     */
    CreditsStoreInfoModel.CreditStoreItemModel model;


    public static void startAct(Context context, CreditsStoreInfoModel.CreditStoreItemModel model) {
        Intent intent = new Intent(context, CreditsStoreDetailActivity.class);
        intent.putExtra(KEY_ARGS, model);
        context.startActivity(intent);
    }


    @Override
    protected void initDatas() {
        if (getIntent() != null) {
            this.model = getIntent().getParcelableExtra(KEY_ARGS);
        }
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("商品详情");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        customBar.setOnActionBarClickListerner(functionId -> {
            // 8: back button
            if (functionId == 8) {
                finish();
                return true;
            }
            return false;
        });

        // Without a model only the action bar is set up, because every line below reads the model.
        if (null == model) {
            return;
        }
        // Count and price get fixed suffixes, e.g. number 100 and price 50 give "100条" and "50
        // 积分".
        tvValue.setText(model.getNumber() + "条");
        tvLabel.setText(model.msgType);
        tvTitle.setText(model.getName());
        tv_price.setText(model.getPrice() + " 积分");
        tvDetail.setText(model.getDetail());

        PicassoUtils.showImageWithGlide(this,imageView,model.getProductImg(),4.0F);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_credits_store_detail_layout;
    }

    @Override
    protected CreditsStorePresenter setPresenter() {
        return new CreditsStorePresenter(null, null, this);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View v){
        if (null == model) {
            return;
        }
        // The dialog must be dismissed by one of the two callbacks below, so any new result path
        // in the presenter has to call one of them.
        showProgressDialog(R.string.app_loadding);
        presenter.exchange(model.getId());
    }


    @Override
    public void exchangeSucceed() {
        Toaster.show("兑换成功");
        // The button stays enabled after success and only its text changes, so the same item can
        // be exchanged again.
        confim.setText("继续兑换");
        setResult(Activity.RESULT_OK);
        dismissProgressDialog();
    }

    @Override
    public void exchangeFailed() {
        dismissProgressDialog();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }


}
