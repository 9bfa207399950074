/*
 * Binds VIP plan entries into pages of a banner carousel, using the same card layout as the list
 * adapter. Each page shows the name, days, open status, price, a card image and a tag image, both
 * chosen by plan id. One hex colour looked up by id tints every label and the dot background. The
 * plan list is given once, at construction, to BannerAdapter.
 */
package com.chat.yueyuan.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.VipInfoModel;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class VipCardAdapterV2 extends BannerAdapter<VipInfoModel.VipTypeModel, QuickViewHolder> {
    /**
     * The plan list is handed to BannerAdapter, which supplies each page's data and position to
     * onBindView.
     */
    public VipCardAdapterV2(List<VipInfoModel.VipTypeModel> datas) {
        super(datas);
    }

    /**
     * Ids "2" to "4" get their own tag image; "1" and any unknown id get tag 1.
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

    /**
     * Unknown ids fall back to card 1, matching id "1".
     */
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
     * Unknown ids fall back to colour resource 1.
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
     * Unlike the list adapter's table, "1" and unknown ids share the default colour here.
     */
    private String getVipColors(String id) {
        switch (id) {
            case "2":
                return "#272833";
            case "3":
                return "#82592D";
            case "4":
                return "#685796";
            case "1":
            default:
                return "#613C29";
        }
    }
    @Override
    public QuickViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Reuses the list adapter's card layout, which holds the iv_card_tag view set below.
        return new QuickViewHolder(R.layout.adapter_vip_card_layout, parent);
    }

    @Override
    public void onBindView(QuickViewHolder holder, VipInfoModel.VipTypeModel data, int position, int size) {
        holder.setText(R.id.tv_name, data.getVipName());
        holder.setText(R.id.tv_time_limit, "(" + data.getTimeLength() + "天)");
        // Only isOpen "1" shows the opened label; every other value shows the not-opened text.
        holder.setText(R.id.tv_status, (TextUtils.equals("1",data.getIsOpen())? "已开通" : "未开通"));
        holder.setText(R.id.tv_price, data.getPrice() + "");
        // Resources are resolved with the page view's own context, because this adapter has no
        // getContext().
        holder.setImageDrawable(R.id.iv_card,  ContextCompat.getDrawable(holder.itemView.getContext(), getVipCardId(data.getId())));
        // Sets the tag image, which the list adapter leaves unset.
        holder.setImageDrawable(R.id.iv_card_tag, ContextCompat.getDrawable(holder.itemView.getContext(), getVipTabId(data.getId())));


        // A null id throws in the switch; every other value yields a parseable hex string.
        int color = Color.parseColor(getVipColors(data.getId()));
        Log.e("TAG", "onBindViewHolder: " + color + "   +id" + data.getId());
        holder.setTextColor(R.id.tv_name, color);
        holder.setTextColor(R.id.tv_time_limit, color);
        holder.setTextColor(R.id.tv_price, color);
        holder.setTextColor(R.id.tv_price_label, color);
        holder.setTextColor(R.id.tv_status, color);
        holder.setBackgroundColor(R.id.v_dot, color);
        holder.setTextColor(R.id.tv_dot_label, color);
    }
}
