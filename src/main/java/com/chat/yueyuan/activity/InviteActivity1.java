/*
 * Shows a simpler invite-rewards screen: the invite code, two totals and the invited-friend list,
 * with no sex filter. initViews finds the action bar inside the included bar layout and sets it up
 * with the list. It then asks the presenter for the invite info, the friend list and the share
 * link. The callbacks below store model, list and url, and set which buttons show from the info
 * flags. A successful code change or friend bind, or any InviteEvent, reloads both the info and
 * the friend list. onClick serves only the four views named in its annotation.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.InviteController;
import com.chat.yueyuan.dialog.BottomInviteShareDialog;
import com.chat.yueyuan.dialog.InviteCodeDialog;
import com.chat.yueyuan.entity.InviteFriendInfoModel;
import com.chat.yueyuan.entity.InviteInfoModel;
import com.chat.yueyuan.entity.event.InviteEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.InvitePresenter1;
import com.chat.yueyuan.utils.AgreementController;
import com.chat.yueyuan.utils.ClipboardHelper;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 邀请有奖
 */
public class InviteActivity1 extends BasePresenterActivity<InvitePresenter1> implements InviteController.IInfoView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;

    @BindView(R.id.btn_confirm)
    View confirm;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_value_1)
    TextView tvValue1;
    @BindView(R.id.tv_value_2)
    TextView tvValue2;


    @BindView(R.id.action_bar)
    View actionBarLayout;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_bind_self)
    View tvBindSelf;
    @BindView(R.id.tv_bind_friend)
    View tvBindFriend;
    private Adapter adapter;
    /**
     * Share link from getDownUrlSucceed; the share button checks it is not empty.
     */
    private String url = "";
    private List<InviteFriendInfoModel> list = new ArrayList<>();
    /**
     * Null until getInfoSucceed runs; the copy action checks it first.
     */
    private InviteInfoModel model;
    private final AgreementController controller = new AgreementController();
    /**
     * Not bound by annotation. initViews fetches it from actionBarLayout, so it is null until
     * initViews runs.
     */
    CustomActionBar customBar;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, InviteActivity1.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite_layout1;
    }

    @Override
    protected void initViews() {
        // The bar sits inside the action_bar view, so it is looked up there.
        customBar = actionBarLayout.findViewById(R.id.custom_bar);

        customBar.setTitleText("邀请有奖");
        customBar.setRightText("邀请须知");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        // Function code 8 closes the screen, and 2 and 16 open agreement number 4. These return
        // true; any other code returns false.
        customBar.setOnActionBarClickListerner((function) -> {
            switch (function) {
                case 8:
                    finish();
                    return true;
                case 2:
                case 16:
                    controller.getAccordByNum(this, 4);
                    return true;
            }
            return false;
        });
        adapter = new Adapter();
        adapter.setItems(list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        presenter.getInviteInfo();
        // The friend request here takes no sex argument.
        presenter.getInviteFriends();
        presenter.getDownloadUrl();
    }

    @Override
    protected InvitePresenter1 setPresenter() {
        return new InvitePresenter1(this);
    }

    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.tv_modify,
            R.id.btn_confirm,
            R.id.tv_bind_self,
            R.id.tv_bind_friend})
    public void onClick(View v) {
        switch (v.getId()) {
            //复制邀请码
            case R.id.tv_modify:
                // Tapping tv_modify copies the invite code, and the copy needs model to exist and
                // isName to be exactly "1". An empty code copies nothing.
                String code = tvInvite.getText().toString();
                if (model == null) {
                    Toaster.show("复制失败～");
                    return;
                }
                if (!TextUtils.equals("1", model.getIsName())) {
                    Toaster.show("请先完成实名认证");
                    return;
                }
                if (!TextUtils.isEmpty(code)) {
                    new ClipboardHelper(this).copyText(code);
                    Toaster.show("复制成功～");
                }
                break;
            //分享邀请
            case R.id.btn_confirm:
                // Blocked until getDownUrlSucceed has stored a non-empty link.
                if (TextUtils.isEmpty(url)) {
                    Toaster.show("分享连接获取失败～");
                    return;
                }
                new BottomInviteShareDialog(this, url).show();
                break;
            //自助绑定
            case R.id.tv_bind_self:
                InviteBindSelfActivity.startAct(this);
                break;
            //绑定好友
            case R.id.tv_bind_friend:
                // The progress dialog opened in the callback is closed by bindFriendSucceed or
                // bindFriendFailed.
                new InviteCodeDialog.Build(this)
                        .setCancelBtn("取消")
                        .setSureBtn("确定")
                        .setTitle("好友绑定")
                        .setItemCallBack(info -> {
                            showProgressDialog(R.string.app_loadding);
                            presenter.bindFriend(info);
                        })
                        .create()
                        .show();
                break;
        }
    }

    @Override
    public void getInfoSucceed(InviteInfoModel model) {
        this.model = model;
        tvInvite.setText(model.getInvitationCode());
        // The totals are shown as plain numbers; appending an empty string turns them into text.
        tvValue1.setText(model.getTotalRechargeNum() + "");
        tvValue2.setText(model.getTotalSocializeNum() + "");

        // Only the exact value "1" counts as true; null or anything else is false.
        boolean isChange = TextUtils.equals("1", model.getIsChangeCode());
        boolean isBindFriend = TextUtils.equals("1", model.getIsBindingFriend());
        boolean isBindSelf = TextUtils.equals("1", model.getIsMyBinding());
        boolean isAuth = TextUtils.equals("1", model.getIsName());
        boolean hasBILI = TextUtils.equals("1", model.getInviteNow());
        // Hidden views use GONE, so they give up their layout space.
        tvModify.setVisibility(isChange ? View.VISIBLE : View.GONE);
        tvBindFriend.setVisibility(isBindFriend ? View.VISIBLE : View.GONE);
        tvBindSelf.setVisibility(isBindSelf ? View.VISIBLE : View.GONE);
        confirm.setVisibility(hasBILI ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getInfoFailed() {

    }

    @Override
    public void getFriendsSucceed(List<InviteFriendInfoModel> list) {
        // The field and adapter share the presenter's list; the empty label shows when it has no
        // items.
        this.list = list;
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
        tvEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getFriendsFailed() {

    }

    @Override
    public void modifySucceed() {
        // Reloads info and friends, then closes the progress dialog opened for the request.
        presenter.getInviteInfo();
        presenter.getInviteFriends();
        dismissProgressDialog();
    }

    @Override
    public void modifyFailed() {
        dismissProgressDialog();
    }

    @Override
    public void bindFriendSucceed() {
        presenter.getInviteInfo();
        presenter.getInviteFriends();
        dismissProgressDialog();
    }

    /**
     * Any InviteEvent, delivered on the main thread, reloads info and friends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePageState(InviteEvent event) {
        presenter.getInviteInfo();
        presenter.getInviteFriends();
    }

    @Override
    public void bindFriendFailed() {
        dismissProgressDialog();
    }

    @Override
    public void getDownUrlSucceed(String url) {
        this.url = url;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    /**
     * Each row shows the nickname and the binding date as received, and even and odd positions get
     * two different backgrounds.
     */
    private static class Adapter extends BaseQuickAdapter<InviteFriendInfoModel, QuickViewHolder> {

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_invite_list_layout, parent);
        }

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, InviteFriendInfoModel item) {
            holder.setText(R.id.tv_name, item.getNickname());
            holder.setText(R.id.tv_invite_time, item.getBindingDate());
            View bg = holder.getView(R.id.ll_item_root);
            if (position % 2 == 0) {
                bg.setBackgroundResource(R.drawable.shape_bg_fffff8fa);
            } else {
                bg.setBackgroundResource(R.drawable.shape_bg_fee6ec_65);
            }
        }
    }
}
