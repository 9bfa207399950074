/*
 * Shows the signed-in user's membership status and the list of VIP plans, both from
 * presenter.getVipInfo, which runs in initViews and again after a payment. Tapping a plan opens
 * VipCenterActivity with its id, and the action bar's right text opens VipDetailActivity. Payment
 * results arrive as PayResultEntity events: success sets payed and schedules a refetch after three
 * seconds, and onResume refetches once more while payed is set. getInfoSucceed fills the header,
 * hides the VIP parts for a stored user whose sex is "2", and reloads the plan cards.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.VipCardAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.VipCenterController;
import com.chat.yueyuan.entity.PayResultEntity;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.VipInfoModel;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.greenDao.RyUserInfoDao;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.VipCenterPresenter;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenter1Activity extends BasePresenterActivity<VipCenterPresenter> implements VipCenterController.IInfoView {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.recycler_view)
    RecyclerView rvVipCard;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_vip_label)
    TextView tvVipLabel;

    @BindView(R.id.v_vip_layout)
    View vVipLayout;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;

    VipCardAdapter vipCardAdapter;

    @BindView(R.id.banner)
    Banner banner;
    VipInfoModel model;

    @Override
    protected void initDatas() {

    }

    VipInfoModel.VipTypeModel vipTypeModel;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, VipCenter1Activity.class);
        context.startActivity(intent);

    }

    RyUserInfo userInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_center1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches once when returning after a successful payment, then clears the flag. The
        // delayed refetch in payResult runs independently, so both may happen.
        if (payed) {
            presenter.getVipInfo();
            payed = false;
        }
    }

    boolean payed = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEntity entity) {
        // Only code 0 counts as success; other codes are ignored.
        if (entity.code == 0) {
            payed = true;
            Toaster.show("开通成功");
            // Created on the main thread, since the subscription uses ThreadMode.MAIN, so the
            // refetch runs there 3000 ms later.
            new Handler().postDelayed(() -> {
                presenter.getVipInfo();
            }, 3 * 1000);
        }
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("会员中心");
        customBar.setRightText("开通记录");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.white));
        customBar.setLeftBackground(ContextCompat.getDrawable(this, R.mipmap.icon_back_white));
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        customBar.setOnActionBarClickListerner(action -> {
            // Action 8 closes the screen and 2 or 16 open VipDetailActivity. Any other action
            // returns false, so it is not consumed.
            if (action == 8) {
                finish();
                return true;
            } else if (action == 2 || action == 16) {
                VipDetailActivity.startAct(VipCenter1Activity.this);
                return true;
            }
            return false;
        });
        vipCardAdapter = new VipCardAdapter();
        rvVipCard.setAdapter(vipCardAdapter);
        rvVipCard.setLayoutManager(new LinearLayoutManager(this));
        vipCardAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // Position i indexes model.getVipList(), so model must hold the list the cards were
            // built from.
            index = i;
            vipTypeModel = model.getVipList().get(i);
            VipCenterActivity.startAct(VipCenter1Activity.this, vipTypeModel.getId());
        });
        presenter.getVipInfo();
    }

    @Override
    protected VipCenterPresenter setPresenter() {
        // Passes null as the second presenter argument.
        return new VipCenterPresenter(this, null);
    }
    List<VipInfoModel.VipTypeModel> list=new ArrayList<>();
    @Override
    public void getInfoSucceed(VipInfoModel model) {
        this.model = model;
        tvUserName.setText(model.getNickname());
        PicassoUtils.showImage(ivAvatar, model.getAvatar());
        // Looked up once from the local database by the model's user id and then reused. unique()
        // yields null when no row matches, which leads to the branch that shows the VIP parts.
        if (userInfo == null) {
            userInfo = XYApplication.getDaoInstant().getRyUserInfoDao().queryBuilder().where(RyUserInfoDao.Properties.Id.eq(model.getUserId())).unique();
        }
        if (userInfo != null && TextUtils.equals("2", userInfo.getSex())) {
            tvVipLabel.setVisibility(View.GONE);
            vVipLayout.setVisibility(View.GONE);
        } else {
            // Hidden first and shown again only for a level other than "0".
            vVipLayout.setVisibility(View.GONE);
            String label = "";
            if (!TextUtils.equals("0", model.getVipLevel())) {
                label = "到期时间：" + model.getVipEndTime();
                vVipLayout.setVisibility(View.VISIBLE);
                // Level "3" gives #7E496C, while a level with no case, such as "1", gives #824D2F.
                int colors = Color.parseColor(getVipColors(model.getVipLevel()));
                tvVipLevel.setText(model.getVipName());
                tvVipLevel.setTextColor(colors);
            } else {
                label = "你还没有成为会员～";
            }
            tvVipLabel.setText(label);
        }
        list = model.getVipList();
        vipCardAdapter.setItems(list);
        vipCardAdapter.notifyDataSetChanged();
        index = 0;
        // Selection resets to the first card. An empty VIP list leaves no card selected.
        vipTypeModel = model.getVipList().isEmpty() ? null : model.getVipList().get(index);
    }

    /**
     * Maps a level string to a hex color for tvVipLevel, with #824D2F for any unlisted level.
     */
    private String getVipColors(String i) {
        switch (i) {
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
    }

    @Override
    public void failed() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        banner.destroy();
        super.onDestroy();
    }

    @Override
    public void buySucceed(WeiChatPayInfo payInfo) {

    }

    /**
     * Position of the selected plan card; it is set on tap and reset to 0 on every load.
     */
    int index = 0;
    int payTypeIndex = -1;

    @Override
    public FragmentActivity context() {
        return this;
    }
}
