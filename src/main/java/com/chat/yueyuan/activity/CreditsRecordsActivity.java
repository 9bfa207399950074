/*
 * Lists the user's points exchange records. initViews sets up the action bar, attaches an adapter
 * over the list field and asks the presenter for records. The presenter answers through
 * getRecordsSucceed, which refills that list and redraws it. Each row shows the exchange detail, a
 * purchase time label and the points spent.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.CreditsController;
import com.chat.yueyuan.entity.CreditsRecordsModel;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.CreditsStorePresenter;
import com.chat.yueyuan.view.CustomActionBar;

import java.util.ArrayList;
import java.util.List;

public class CreditsRecordsActivity extends BasePresenterActivity<CreditsStorePresenter> implements CreditsController.ICreditsRecordsView {
    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    CreditsRecordAdapter adapter;
    /**
     * Handed to the adapter in initViews and later refilled in place by getRecordsSucceed; the
     * field itself is never reassigned.
     */
    List<CreditsRecordsModel> list = new ArrayList<>();

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, CreditsRecordsActivity.class));
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        customBar.setTitleText("兑换记录");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        customBar.setOnActionBarClickListerner(code -> {
            // 8: 左侧返回按钮
            if (code == 8) {
                finish();
                return true;
            }
            return false;
        });

        adapter = new CreditsRecordAdapter();
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);

        // The adapter must be attached before this request, because the response callback calls
        // methods on it.
        presenter.getRecordsList();
    }

    @Override
    protected CreditsStorePresenter setPresenter() {
        // This screen is passed as the second constructor argument; the store screen passes itself
        // as the first.
        return new CreditsStorePresenter(null, this, null);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_recharge_records;
    }

    @Override
    public void getRecordsSucceed(List<CreditsRecordsModel> list) {
        this.list.clear();
        this.list.addAll(list);

        // The empty layout is set only once a response arrives, so it cannot show while the first
        // request is still pending.
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getRecordsFailed() {

    }

    @Override
    public FragmentActivity context() {
        return this;
    }


    private static class CreditsRecordAdapter extends BaseQuickAdapter<CreditsRecordsModel, QuickViewHolder> {


        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder quickViewHolder, int position, CreditsRecordsModel creditsRecordsModel) {
            quickViewHolder.setText(R.id.tv_detail, creditsRecordsModel.getExchangeDetail());
            quickViewHolder.setText(R.id.tv_time, "购买时间：" + creditsRecordsModel.getCreateTime());
            // Records are shown as spending, so the points change gets a minus sign; a value of 50
            // displays as -50.
            quickViewHolder.setText(R.id.tv_value, "-" + creditsRecordsModel.getChangeIntegral());

        }

        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
            return new QuickViewHolder(R.layout.adapter_credits_records_layout, viewGroup);
        }
    }
}
