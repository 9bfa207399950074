/*
 * Shows a list of VIP purchase records. initViews sets up the action bar and an empty adapter
 * backed by the list field, shows a progress dialog and asks VipCenterPresenter for the records.
 * The presenter answers through getDetailSucceed, which fills that same list and refreshes the
 * adapter, or through getDetailFailed, which only hides the dialog. Both callbacks close the
 * dialog that initViews opened, so the dialog must be shown before the request starts.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.VipCenterController;
import com.chat.yueyuan.entity.VipDetailModel;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.VipCenterPresenter;
import com.chat.yueyuan.view.CustomActionBar;

import java.util.ArrayList;
import java.util.List;

public class VipDetailActivity extends BasePresenterActivity<VipCenterPresenter> implements VipCenterController.IDetailView {

    /**
     * Created in initViews before the request is sent, so it already exists when getDetailSucceed
     * runs.
     */
    VipRecordAdapter adapter;
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * initViews hands this list to the adapter once. getDetailSucceed then adds to it and calls
     * notifyDataSetChanged instead of calling setItems again.
     */
    List<VipDetailModel> list = new ArrayList<>();

    public static void startAct(Context activity) {
        Intent intent = new Intent(activity, VipDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_recharge_records;
    }

    @Override
    protected void initViews() {
        customBar.setTitleText("开通记录");
        customBar.setAllColor(ContextCompat.getColor(VipDetailActivity.this, R.color.black));
        customBar.setOnActionBarClickListerner((actionId) -> {
            // 8: left (back) button of the action bar
            if (actionId == 8) {
                finish();
                return true;
            }
            return false;
        });
        adapter = new VipRecordAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setItems(list);
        showProgressDialog(R.string.app_loadding);
        presenter.getVipRecords();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected VipCenterPresenter setPresenter() {
        // Passes null as the first argument and this activity as the view that receives
        // getDetailSucceed or getDetailFailed.
        return new VipCenterPresenter(null, this);
    }

    @Override
    public void getDetailSucceed(List<VipDetailModel> list) {
        this.list.addAll(list);
        // The empty-state view is attached only after the first answer, so no empty placeholder
        // flashes while the request is running. If the result is empty, this view is what the list
        // shows.
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);
        adapter.notifyDataSetChanged();
        dismissProgressDialog();
    }

    @Override
    public void getDetailFailed() {
        dismissProgressDialog();
    }

    @Override
    public FragmentActivity context() {
        return this;
    }


    static class VipRecordAdapter extends BaseQuickAdapter<VipDetailModel, QuickViewHolder> {

        @Override
        protected void onBindViewHolder(QuickViewHolder holder, int position, VipDetailModel model) {
            // Binds one record row: the VIP name, the pay time after a fixed label, and the price
            // with a currency suffix, so a price of 30 shows as 30元.
            holder.setText(R.id.tv_name, model.getVipName());
            holder.setText(R.id.tv_time, "开通时间：" + model.getPayTime());
            holder.setText(R.id.tv_price, model.getPrice() + "元");
        }

        @Override
        protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_vip_records_layout, parent);
        }
    }
}
