/*
 * Screen for giving credits to a friend. On start it asks the presenter for the user's credit
 * info, shows the balance and today's figure, and lists giftable packages in a RecyclerView. The
 * user picks one package, tracked by index and the item's selected flag, and one friend from a
 * bottom dialog, held in friend. Confirm sends both ids through presenter.give, and the presenter
 * answers through the IMyInfoView callbacks. A successful gift resets both choices and reloads the
 * info, so the balance and list show the new state.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.CreditsController;
import com.chat.yueyuan.dialog.BottomSelectFriendDialog;
import com.chat.yueyuan.entity.CreditsFriendInfoModel;
import com.chat.yueyuan.entity.MyCreditsInfoModel;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.MyCreditsPresenter;
import com.chat.yueyuan.utils.ItemDecoration;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

public class MyCreditsActivity extends BasePresenterActivity<MyCreditsPresenter>
        implements CreditsController.IMyInfoView {

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;

    @BindView(R.id.tv_credits)
    TextView tvCredits;

    @BindView(R.id.tv_today)
    TextView tvToday;

    @BindView(R.id.tv_friend)
    TextView tvFriend;

    @BindView(R.id.v_friend)
    View vFriend;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    CreditsAdapter adapter;
    /**
     * Packages shown by the adapter. Each successful load replaces this with the model's own list,
     * so the selected flags set here sit on the model's items.
     */
    List<MyCreditsInfoModel.MyCreditsItemModel> list = new ArrayList<>();
    MyCreditsInfoModel model;

    /**
     * Position of the chosen package, or -1 when none is chosen. The confirm check and giveSucceed
     * both rely on this sentinel.
     */
    int index = -1;
    /**
     * Friend picked in the dialog, or null until one is chosen. It is also handed back to the
     * dialog as its starting selection.
     */
    CreditsFriendInfoModel friend;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, MyCreditsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("赠送积分");
        customBar.setRightText("积分明细");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.white));
        customBar.setTitleTextColor(Color.parseColor("#000000"));
        customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        customBar.setRightTextColor(Color.parseColor("#FF598B"));
        customBar.setOnActionBarClickListerner(action -> {
            // 8: back, 2 / 16: right-hand option
            if (action == 8) {
                finish();
                return true;
            }

            if (action == 2
                    || action == 16) {
                CreditsDetailActivity.startAct(this);
                return true;
            }
            return false;
        });

        adapter = new CreditsAdapter();
        recyclerView.setAdapter(adapter);
        // The guard keeps a second run of initViews on the same RecyclerView from stacking another
        // spacing decoration.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemDecoration(this, 0,
                    7.0F, 7.0F));
        }
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Only one package can be chosen, and tapping the chosen item again does nothing, so a
            // package can't be unchosen by tapping it.
            if (index == position) return;

            // The old item is cleared and redrawn before the new one is marked and redrawn. For
            // example, moving from 0 to 2 redraws only positions 0 and 2.
            if (index != -1) {
                list.get(index).selected = false;
                adapter.notifyItemChanged(MyCreditsActivity.this.index);
            }

            index = position;
            list.get(position).selected = true;
            adapter.notifyItemChanged(MyCreditsActivity.this.index);
        });
        this.presenter.getMyCreditsInfo();
    }

    @Override
    protected void initDatas() {

    }

    @OnClick({R.id.v_friend,R.id.btn_confirm})
    public void onClick(View view) {
        int id = view.getId();
        // The checks run in a fixed order, package and then friend, each with its own toast. The
        // request is sent only when both are set.
        if (id == R.id.btn_confirm) {
           if (index == -1) {
               Toaster.show("请选择赠送套餐");
               return;
           }

           if (friend == null) {
               Toaster.show("请选择赠送的好友");
               return;
           }

           showProgressDialog(R.string.app_loadding);
            // The model's list is the same object the adapter shows, so index maps straight to the
            // chosen package.
            MyCreditsInfoModel.MyCreditsItemModel itemModel = this.model.getIntegralList().get(index);
           presenter.give(itemModel.getId(),friend.getId());

        } else if (id == R.id.v_friend) {
            // The current friend is handed in so the dialog can show it. The choice comes back
            // through toggleFriendView, which also accepts null.
            BottomSelectFriendDialog dialog = new BottomSelectFriendDialog(this,friend);
            dialog.setOnCallbackListener(this::toggleFriendView);
            dialog.create();
            dialog.show();
        }
    }

    @Override
    protected MyCreditsPresenter setPresenter() {
        return new MyCreditsPresenter(this,null);
    }

    @Override
    public void getInfoSucceed(MyCreditsInfoModel model) {
        this.model = model;
        // Concatenating with an empty string turns the numeric values into text for setText.
        tvCredits.setText(""+model.getIntegralBalance());
        tvToday.setText(""+model.getTodayIntegral());

        // Swaps in the server's list and redraws every row.
        this.list = model.getIntegralList();
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getInfoFailed() {

    }

    @Override
    public void getFriendListSucceed(List<CreditsFriendInfoModel> list, boolean hasNextPage, boolean isRefresh) {

    }

    @Override
    public void giveSucceed() {
        // Clears the chosen package and friend, then reloads the info so the balance shows the
        // amount after the gift. The progress dialog opened in onClick is closed last.
        list.get(index).selected = false;
        adapter.notifyItemChanged(index);
        index = -1;
        friend = null;
        toggleFriendView(null);
        presenter.getMyCreditsInfo();
        dismissProgressDialog();
    }

    @Override
    public void giveFailed() {
        // Only closes the progress dialog. The chosen package and friend stay set, so the user can
        // confirm again.
        dismissProgressDialog();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_credits_layout;
    }

    /**
     * Keeps friend, the friend label text and the selected state of both friend views in step.
     * Passing null resets all of them to the empty state.
     */
    private void toggleFriendView(CreditsFriendInfoModel model) {
        if (model == null) {
            this.friend = null;
            tvFriend.setText("");

            tvFriend.setSelected(false);
            vFriend.setSelected(false);
        } else {
            this.friend = model;
            tvFriend.setText(model.getNickname());

            tvFriend.setSelected(true);
            vFriend.setSelected(true);
        }
    }

    /**
     * Binds each package's amount and copies its selected flag onto the row and four of its child
     * views. The row's look therefore follows the flag set by the click listener.
     */
    private static class CreditsAdapter extends BaseQuickAdapter<MyCreditsInfoModel.MyCreditsItemModel, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, MyCreditsInfoModel.MyCreditsItemModel item) {
            holder.setText(R.id.tv_value,"" + item.getNum());

            holder.itemView.setSelected(item.selected);
            holder.getView(R.id.top_section).setSelected(item.selected);
            holder.getView(R.id.bottom_section).setSelected(item.selected);
            holder.getView(R.id.tv_value).setSelected(item.selected);
            holder.getView(R.id.tv_gift_label).setSelected(item.selected);
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_credits_gift_layout,parent);
        }
    }

}
