/*
 * Shows the invite-rewards screen: the user's invite code, reward percentages, a reward-level
 * table and a list of invited friends filtered by sex. initViews sets up the action bar and both
 * lists, selects the male tab, and asks the presenter for the invite info, the friend list and the
 * share link. The presenter answers through the IInfoView callbacks below, which fill the views
 * and store model, list and url. onClick branches on the tapped view to copy, share, bind or edit
 * the code. A successful edit or bind, or any InviteEvent, reloads the info and the friend list
 * for the current sex.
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
import com.chat.yueyuan.adapter.RewardTableAdapter;
import com.chat.yueyuan.controllers.InviteController;
import com.chat.yueyuan.decoration.RewardTableDividerDecoration;
import com.chat.yueyuan.dialog.BottomInviteShareDialog;
import com.chat.yueyuan.dialog.InviteCodeDialog;
import com.chat.yueyuan.entity.InviteFriendInfoModel;
import com.chat.yueyuan.entity.InviteInfoModel;
import com.chat.yueyuan.entity.event.InviteEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.InvitePresenter;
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
public class InviteActivity extends BasePresenterActivity<InvitePresenter> implements InviteController.IInfoView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_man)
    View tvMan;
    @BindView(R.id.tv_woman)
    View tvWoman;
    @BindView(R.id.tv_empty_view)
    TextView tvEmptyView;
    @BindView(R.id.v_auth)
    View vAuthView;
    @BindView(R.id.btn_confirm)
    View confirm;
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_value_1)
    TextView tvValue1;
    @BindView(R.id.tv_value_2)
    TextView tvValue2;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.tv_invite_num2)
    TextView tvInviteNum2;

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;

    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_bind_self)
    View tvBindSelf;
    @BindView(R.id.tv_bind_friend)
    View tvBindFriend;
    private Adapter adapter;
    /**
     * Sex filter for the friend list: 1 for the male tab, 2 for the female tab. Every reload
     * passes the current value, so the list stays on the selected tab.
     */
    private int sex = 1;
    /**
     * Share link set by getDownUrlSucceed. It stays empty until then, and the share button refuses
     * to open the dialog while it is empty.
     */
    private String url = "";
    /**
     * Starts empty so the adapter has a list before the first getFriendsSucceed replaces it with
     * the presenter's list.
     */
    private List<InviteFriendInfoModel> list = new ArrayList<>();
    /**
     * Last invite info received. It is null until getInfoSucceed runs, so the copy action checks
     * it before reading the verification flag.
     */
    private InviteInfoModel model;
    private final AgreementController controller = new AgreementController();

    /**
     * No extras are passed, so the screen loads all its data itself in initViews.
     */
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite_layout;
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("邀请有奖");
        customBar.setRightText("邀请须知");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.white));
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        // Function codes from the bar: 8 closes the screen, and 2 and 16 both open agreement
        // number 4. These return true to mark the click handled; any other code returns false.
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
        // Both lists have nested scrolling turned off, so they do not take part in nested scroll
        // handling with a scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        rewardTableAdapter = new RewardTableAdapter();
        rvRewardTable.setNestedScrollingEnabled(false);
        rvRewardTable.setAdapter(rewardTableAdapter);
        rvRewardTable.addItemDecoration(new RewardTableDividerDecoration(this));

        // The male tab is the default. The selection state and sex are set together before the
        // first friend request, so the highlighted tab and the query agree.
        tvMan.setSelected(true);
        tvWoman.setSelected(false);
        sex = 1;
        // The three requests are separate; each result comes back through its own callback below.
        presenter.getInviteInfo();
        presenter.getInviteFriends(sex);
        presenter.getDownloadUrl();
    }

    @Override
    protected InvitePresenter setPresenter() {
        return new InvitePresenter(this);
    }

    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.tv_modify,
            R.id.tv_man,
            R.id.tv_woman,
            R.id.btn_confirm,
            R.id.tv_renzheng,
            R.id.tv_copy,
            R.id.tv_bind_self,
            R.id.tv_bind_friend})
    public void onClick(View v) {
        switch (v.getId()) {
            //复制邀请码
            case R.id.tv_copy:
                // The code is read from the text view that getInfoSucceed fills. model is checked
                // first because copying depends on the verification flag it carries.
                String code = tvInvite.getText().toString();
                if (model == null) {
                    Toaster.show("复制失败～");
                    return;
                }
                // Copying is allowed only when isName is exactly "1"; otherwise the user is asked
                // to finish real-name verification.
                if (!TextUtils.equals("1", model.getIsName())) {
                    Toaster.show("请先完成实名认证");
                    return;
                }

                // An empty code copies nothing and shows no toast.
                if (!TextUtils.isEmpty(code)) {
                    new ClipboardHelper(this).copyText(code);
                    Toaster.show("复制成功～");
                }
                break;
            //修改邀请码
            case R.id.tv_modify:
                // The dialog hands back the new code. The progress dialog shown in the callback is
                // closed by modifySucceed or modifyFailed.
                new InviteCodeDialog.Build(this)
                        .setCancelBtn("取消")
                        .setSureBtn("确定")
                        .setTitle("修改邀请码")
                        .setItemCallBack(info -> {
                            showProgressDialog(R.string.app_loadding);
                            presenter.modify(info);
                        })
                        .create()
                        .show();
                break;
            //男用户
            case R.id.tv_man:
                // Switching tabs updates both selection states, stores the new sex and reloads
                // only the friend list; the invite info is left as it is.
                tvMan.setSelected(true);
                tvWoman.setSelected(false);
                sex = 1;
                presenter.getInviteFriends(sex);
                break;
            //女用户
            case R.id.tv_woman:
                tvMan.setSelected(false);
                tvWoman.setSelected(true);
                sex = 2;
                presenter.getInviteFriends(sex);
                break;
            //认证
            case R.id.tv_renzheng:
                MyAuthenticationUI.start(this);
                break;
            //分享邀请
            case R.id.btn_confirm:
                // url is still empty before getDownUrlSucceed runs, so this stops a share that has
                // no link yet.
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
                // Same dialog as the code edit, but its result goes to bindFriend.
                // bindFriendSucceed or bindFriendFailed closes the progress dialog.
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
        // The model is kept for the copy check. The two totals are shown with "%" appended.
        this.model = model;
        tvInvite.setText(model.getInvitationCode());
        tvValue1.setText(model.getTotalRechargeNum() + "%");
        tvValue2.setText(model.getTotalSocializeNum() + "%");

        // Each flag is true only for the exact string "1"; TextUtils.equals treats null as
        // unequal, so null or any other value counts as false.
        boolean isChange = TextUtils.equals("1", model.getIsChangeCode());
        boolean isBindFriend = TextUtils.equals("1", model.getIsBindingFriend());
        boolean isBindSelf = TextUtils.equals("1", model.getIsMyBinding());
        boolean isAuth = TextUtils.equals("1", model.getIsName());
        boolean hasBILI = TextUtils.equals("1", model.getInviteNow());
        tvBindFriend.setVisibility(isBindFriend ? View.VISIBLE : View.GONE);
        tvBindSelf.setVisibility(isBindSelf ? View.VISIBLE : View.GONE);
        // The verification prompt is visible only while the user is not verified.
        vAuthView.setVisibility(isAuth ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the share button's space in the layout when inviting is
        // not open.
        confirm.setVisibility(hasBILI ? View.VISIBLE : View.INVISIBLE);

        // The reward-table section appears only when promotion rules are present. The adapter gets
        // the rules and the user's current level, then a full refresh.
        if (model.getPromotionRules() != null) {
            v_invite_no.setVisibility(View.VISIBLE);
            rewardTableAdapter.setItems(model.getPromotionRules());
            rewardTableAdapter.setCurrentUserLevel(model.getNowLevel());
            rewardTableAdapter.notifyDataSetChanged();
            tv_next_level.setText(model.getLevelUpMsg());
        } else {
            v_invite_no.setVisibility(View.GONE);
        }

        tvInviteNum.setText(model.getMaxRechargeBili() + "%");
        tvInviteNum2.setText(model.getMaxSocializeBili() + "%");
    }

    @Override
    public void getInfoFailed() {

    }

    @Override
    public void getFriendsSucceed(List<InviteFriendInfoModel> list) {
        // The field and the adapter share the presenter's list, and the empty label shows when the
        // list has no items.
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
        // After a code change, both info and friends are reloaded, with the friend list for the
        // tab still selected.
        presenter.getInviteInfo();
        presenter.getInviteFriends(sex);
        dismissProgressDialog();
    }

    @Override
    public void modifyFailed() {
        dismissProgressDialog();
    }

    @Override
    public void bindFriendSucceed() {
        presenter.getInviteInfo();
        presenter.getInviteFriends(sex);
        dismissProgressDialog();
    }

    /**
     * Any InviteEvent, delivered on the main thread, triggers the same reload as a successful
     * change, without touching the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePageState(InviteEvent event) {
        presenter.getInviteInfo();
        presenter.getInviteFriends(sex);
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
        // Opts this screen into the base activity's event-bus support, which the InviteEvent
        // handler above relies on.
        return true;
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    /**
     * Binds one row per invited friend: the nickname, a shortened binding time and an alternating
     * background.
     */
    private static class Adapter extends BaseQuickAdapter<InviteFriendInfoModel, QuickViewHolder> {

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_invite_list_layout, parent);
        }

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, InviteFriendInfoModel item) {
            // A null item leaves the recycled row as it was.
            if (item == null) {
                return;
            }
            holder.setText(R.id.tv_name, item.getNickname());
            String time = item.getBindingDate();
            if (!TextUtils.isEmpty(time)) {
                try {
                    if (time.length() >= 10) {
                        // For a value shaped "YYYY-MM-DD hh:mm:ss", splitting on the space gives
                        // "YYYY-MM-DD" and "hh:mm:ss". substring(5, 10) keeps "MM-DD" and the
                        // first five time characters keep "hh:mm", giving "MM-DD hh:mm". A value
                        // with no space, or a date part shorter than ten characters, is shown
                        // unchanged.
                        String[] array = time.split(" ");
                        if (array.length >= 2) {
                            String day = array[0];
                            String timeOfDay = array[1];
                            // show as "MM-dd HH:mm" only when the date part is complete
                            if (day.length() >= 10) {
                                if (timeOfDay.length() >= 5) {
                                    time = day.substring(5, 10) + " " + timeOfDay.substring(0, 5);
                                } else {
                                    time = day.substring(5, 10) + " " + timeOfDay;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // fall back to the raw date
                }

                holder.setText(R.id.tv_invite_time, time);
            } else {
                // A null or empty date clears the label, so a recycled row does not keep an
                // earlier friend's time.
                holder.setText(R.id.tv_invite_time, "");
            }
            View bg = holder.getView(R.id.ll_item_root);
            // Even positions (0, 2, ...) get one background and odd positions the other, striping
            // the list.
            if (position % 2 == 0) {
                bg.setBackgroundResource(R.drawable.shape_bg_fffff8fa);
            } else {
                bg.setBackgroundResource(R.drawable.shape_bg_fee6ec_65);
            }
        }
    }


    /**
     * Adapter for the reward-level table, created in initViews and filled in getInfoSucceed.
     */
    private RewardTableAdapter rewardTableAdapter;
    @BindView(R.id.tv_next_level)
    TextView tv_next_level;
    @BindView(R.id.rv_reward_table)
    RecyclerView rvRewardTable;
    /**
     * Container for the reward-table section, hidden when no promotion rules arrive.
     */
    @BindView(R.id._v_invite_no)
    View v_invite_no;
}
