/*
 * Lists report reasons as toggleable options and keeps the chosen ones in mSelects. setSelectValue
 * flips one option and redraws all rows, each bind marks its row selected when its text is in
 * mSelects, and getSelects joins the current choices into one string.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;

import java.util.ArrayList;
import java.util.List;

public class ReportItemAdapter extends BaseQuickAdapter<String, QuickViewHolder> {
    /**
     * Holds the selected option strings in the order they were first picked; matching is by string
     * equality, so equal texts share one selection state.
     */
    private List<String> mSelects = new ArrayList<>();

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String itemInfo) {
        ((AppCompatTextView) holder.getView(R.id.select_statu)).setSelected(mSelects.contains(itemInfo));
        holder.setText(R.id.opt_tv, itemInfo);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_report_opt_layout, parent);
    }

    public void setSelectValue(String itemInfo) {
        // Works as a toggle: a second call with the same text removes it, so two calls leave the
        // selection as it was.
        if (mSelects.contains(itemInfo)) {
            mSelects.remove(itemInfo);
        } else {
            mSelects.add(itemInfo);
        }
        // Redraws every row because the adapter does not track which position holds the text.
        notifyDataSetChanged();
    }

    public String getSelects() {
        // Each pick is followed by a comma: picks "A" then "B" give "A,B,", and no picks give an
        // empty string.
        String counts = "";
        if (!LibCollections.isEmpty(mSelects)) {
            for (String count : mSelects) {
                counts += count + ",";
            }
        }
        return counts;
    }

}
