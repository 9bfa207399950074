/*
 * Renders invite reward tiers as table rows of level, cert number and profit ratio. The row whose
 * id equals the level given to setCurrentUserLevel is highlighted. Setting a level redraws every
 * row so the highlight moves.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.InviteInfoRulesModel;

public class RewardTableAdapter extends BaseQuickAdapter<InviteInfoRulesModel, QuickViewHolder> {

    /**
     * Compared against each item's id, so the default of -1 highlights no row unless an item's id
     * is -1.
     */
    private int currentUserLevel = -1; // 当前用户等级，-1表示未设置

    public void setCurrentUserLevel(int level) {
        this.currentUserLevel = level;
        notifyDataSetChanged(); // 更新等级后刷新数据
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, InviteInfoRulesModel itemInfo) {
        if (itemInfo == null) {
            return;
        }

        // With level 3, the row with id 3 reads "当前等级3" in #FA3D38, and every other row shows its
        // bare id in color_333333.
        boolean isCurrentLevel = itemInfo.getId() == currentUserLevel;
        // 动态设置文本颜色：选中项为 #FA3D38，未选中项为 color_333333
        int textColor = isCurrentLevel ?
                Color.parseColor("#FA3D38") :
                getContext().getResources().getColor(R.color.color_333333);

        // 设置文本内容
        TextView tvLevel = holder.getView(R.id.tv_level);
        if (isCurrentLevel) {
            tvLevel.setText("当前等级" + itemInfo.getId());
        } else {
            tvLevel.setText(String.valueOf(itemInfo.getId()));
        }
        tvLevel.setTextColor(textColor);

        TextView tvCertNumber = holder.getView(R.id.tv_cert_number);
        // A missing cert number shows as "0".
        tvCertNumber.setText(itemInfo.getCertNumber() != null ? itemInfo.getCertNumber() : "0");
        tvCertNumber.setTextColor(textColor);

        TextView tvProfitRatio = holder.getView(R.id.tv_profit_ratio);
        // A null ratio falls back to "8", and a percent sign is added only when absent, so both
        // "8" and "8%" display as "8%".
        String ratio = itemInfo.getProfitRatio() != null ? itemInfo.getProfitRatio() : "8";
        if (!ratio.endsWith("%")) {
            ratio += "%";
        }
        tvProfitRatio.setText(ratio);
        tvProfitRatio.setTextColor(textColor);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_reward_table, parent);
    }
}
