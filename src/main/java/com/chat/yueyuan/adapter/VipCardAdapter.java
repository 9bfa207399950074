/*
 * Binds VIP plan entries into cards showing the name, duration in days, open status, price and a
 * card image chosen by plan id. One hex colour string, looked up by id and parsed with
 * Color.parseColor, is applied to every label and to the dot background so the whole card shares a
 * tint.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.VipInfoModel;

public class VipCardAdapter extends BaseQuickAdapter<VipInfoModel.VipTypeModel, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, VipInfoModel.VipTypeModel item) {
        viewHolder.setText(R.id.tv_name, item.getVipName());
        // The day count is wrapped in parentheses with a days suffix, so 30 reads as "(30天)".
        viewHolder.setText(R.id.tv_time_limit, "(" + item.getTimeLength() + "天)");
        // Only isOpen "1" shows the opened label; null or any other value shows the not-opened
        // one.
        viewHolder.setText(R.id.tv_status, (TextUtils.equals("1",item.getIsOpen())? "已开通" : "暂未开通"));
        viewHolder.setText(R.id.tv_price, item.getPrice() + "");
        // Ids "1" to "4" pick their own card image, and any other id falls back to card 1; a null
        // id makes the switch throw NullPointerException.
        viewHolder.setImageDrawable(R.id.iv_card, getContext().getDrawable(getVipCardId(item.getId())));

        // parseColor receives a fixed "#RRGGBB" string, so parsing cannot fail for any id.
        int color = Color.parseColor(getVipColors(item.getId()));
        Log.e("TAG", "onBindViewHolder: " + color + "   +id" + item.getId());
        viewHolder.setTextColor(R.id.tv_name, color);
        viewHolder.setTextColor(R.id.tv_time_limit, color);
        viewHolder.setTextColor(R.id.tv_price, color);
        viewHolder.setTextColor(R.id.tv_price_label, color);
        viewHolder.setTextColor(R.id.tv_status, color);
        viewHolder.setBackgroundColor(R.id.v_dot, color);
        viewHolder.setTextColor(R.id.tv_dot_label, color);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_vip_card_layout, parent);
    }


    /**
     * Ids "2" to "4" map to their own tag, and everything else maps to tag 1.
     */
    private int getVipTabId(String id) {
        switch (id) {
            case "2":
                return R.mipmap.vip_tag_2;
            case "3":
                return R.mipmap.vip_tag_3;
            case "4":
                return R.mipmap.vip_tag_4;
            case "1":
            default:
                return R.mipmap.vip_tag_1;
        }
    }

    private int getVipCardId(String id) {
        switch (id) {
            case "2":
                return R.mipmap.vip_card_2;
            case "3":
                return R.mipmap.vip_card_3;
            case "4":
                return R.mipmap.vip_card_4;
            case "1":
            default:
                return R.mipmap.vip_card_1;
        }
    }

    /**
     * Ids "2" to "4" map to their own colour resource, and everything else maps to colour 1.
     */
    private int getVipColor(String id) {
        switch (id) {
            case "2":
                return R.color.vip_color_2;
            case "3":
                return R.color.vip_color_3;
            case "4":
                return R.color.vip_color_4;
            case "1":
            default:
                return R.color.vip_color_1;
        }
    }


    /**
     * Ids "1" and "4" share a colour, while an unknown id such as "5" gets the default string,
     * which differs from id 1's.
     */
    private String getVipColors(String id) {
        switch (id) {
            case "2":
                return "#B9732D";
            case "3":
                return "#6670EA";
            case "1":
            case "4":
                return "#BB4F61";
            default:
                return "#613C29";
        }
    }
}
