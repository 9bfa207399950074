/*
 * Shows a list of credit store items for one message type and opens a detail screen when an item
 * is tapped. The owner fills the shared list through setDataList, may attach a launcher through
 * addLauncher, and creates the fragment with newInstance so initViews can read the type from its
 * arguments. initViews builds the adapter around that same list, so data set earlier appears once
 * the view exists and data set later shows up by notifying the adapter. A tap tags the item with
 * the adapter's type label and sends it either through the launcher or by a plain activity start.
 */
package com.chat.yueyuan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.CreditsStoreDetailActivity;
import com.chat.yueyuan.base.BaseFragment;
import com.chat.yueyuan.entity.CreditsStoreInfoModel;
import com.chat.yueyuan.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditsStoreFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private static final String KEY_ARGS_TYPE = "_KEY_TO_ARGS_TYPE_";
    CreditsStoreAdapter adapter;
    int type = 0;
    List<CreditsStoreInfoModel.CreditStoreItemModel> list = new ArrayList<>();
    ActivityResultLauncher launcher;

    /**
     * Replaces the held list's contents in place; before initViews runs the adapter is still null,
     * so only the list changes, and it is picked up when initViews hands it to the adapter.
     */
    public void setDataList(List<CreditsStoreInfoModel.CreditStoreItemModel> list) {
        this.list.clear();
        this.list.addAll(list);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Returns this so it can be chained after newInstance; the launcher must be set before a tap
     * for the detail screen to be started through it.
     */
    public CreditsStoreFragment addLauncher(ActivityResultLauncher launcher) {
        this.launcher = launcher;
        return this;
    }

    public static CreditsStoreFragment newInstance(int type) {
        Bundle args = new Bundle();
        CreditsStoreFragment fragment = new CreditsStoreFragment();
        args.putInt(KEY_ARGS_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    @Override
    public void initViews(View view) {
        if (getArguments() != null)
            type = getArguments().getInt(KEY_ARGS_TYPE);
        adapter = new CreditsStoreAdapter(type);
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.SlideInRight);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            CreditsStoreInfoModel.CreditStoreItemModel model = adapter1.getItem(position);
            // The item carries the label text from getType, not the numeric type, into the detail
            // screen.
            model.msgType = adapter.getType();
            // Without a launcher the detail screen opens through its own start helper instead.
            if (launcher != null) {
                Intent intent = new Intent(getContext(), CreditsStoreDetailActivity.class);
                intent.putExtra("key_args_model", model);
                launcher.launch(intent);
            } else {
                CreditsStoreDetailActivity.startAct(getActivity(), model);
            }
        });
        adapter.setItems(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_credits_store_layout;
    }

    private static class CreditsStoreAdapter extends BaseQuickAdapter<CreditsStoreInfoModel.CreditStoreItemModel, QuickViewHolder> {

        int type;

        public CreditsStoreAdapter(int type) {
            this.type = type;
        }

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CreditsStoreInfoModel.CreditStoreItemModel item) {
            holder.setText(R.id.tv_value, item.getNumber() + "条");
            // Every row shows the same label, since it comes from the adapter's type rather than
            // from the item.
            holder.setText(R.id.tv_label, getType());
            holder.setText(R.id.tv_title, item.getName());
            holder.setText(R.id.tv_price, item.getPrice() + "积分");

            PicassoUtils.showImageWithGlide(getContext(), (ImageView) holder.getView(R.id.image_view), item.getProductImg(), 0.0F);
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new QuickViewHolder(R.layout.adapter_credits_store_item_layout, parent);
        }

        /**
         * Types 1 and 2 have their own labels; any other value, including the default 0, keeps the
         * first label.
         */
        public String getType() {
            String typeStr = "视频消息";
            if (type == 1) {
                typeStr = "文字消息";
            } else if (type == 2) {
                typeStr = "语音消息";
            }
            return typeStr;
        }
    }
}
