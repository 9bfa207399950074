/*
 * Binds payment method rows with an icon, a title and a check mark for the selected method. The
 * icon is chosen from substrings of the method code, falling back to the model's own icon
 * resource.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.PayTypeModel;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeModel, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, PayTypeModel model) {
        holder.itemView.setSelected(model.selected);
        // Matched by substring, so any code containing "wechat" or "ali" gets the built-in icon;
        // the second check in each pair catches the "PayAll" codes.
        if (model.getCode().contains("wechat") || model.getCode().contains("wxPayAll")) {
            holder.setImageResource(R.id.iv_icon, R.mipmap.weixin);
        } else if (model.getCode().contains("ali") || model.getCode().contains("aliPayAll")) {
            holder.setImageResource(R.id.iv_icon, R.mipmap.zhifubao);
        } else {
            // The fallback reads a drawable from the model's icon resource ID.
            holder.setImageDrawable(R.id.iv_icon, getContext().getDrawable(model.getIcon()));
        }
        holder.setText(R.id.tv_title, model.getText());
        // The check mark is hidden again when not selected, so recycled rows do not keep it.
        if (model.selected) {
            holder.setImageResource(R.id.iv_selected, R.mipmap.choose);
            holder.setVisible(R.id.iv_selected, true);
        } else {
            holder.setVisible(R.id.iv_selected, false);
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_vip_pay_type_layout, parent);
    }
}
