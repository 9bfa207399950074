/*
 * Lists recharge grades as three text columns and tints one row golden and the rest black. The
 * selected row is tracked by position and starts at the first row. setSelectItem changes the
 * selection and redraws the list.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.RechargeGradeInfo;

public class GoldCoinRechargeGradeAdapter extends BaseQuickAdapter<RechargeGradeInfo,QuickViewHolder> {

    private int mCurrentPosition;

    public GoldCoinRechargeGradeAdapter() {
        // Starting at 0 makes the first grade highlighted before any choice is made.
        mCurrentPosition=0;
    }

    public void setSelectItem(int mPosition) {
        this.mCurrentPosition = mPosition;
        // Rebinds every row, not just the old and new ones, so that both rows swap colours.
        notifyDataSetChanged();
    }


    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, RechargeGradeInfo item) {
        holder.setText(R.id.species_tv,item.getSpecies());
        holder.setText(R.id.price_tv,item.getPrice());
        holder.setText(R.id.give_tv,item.getGive());

        AppCompatTextView speciesTv=holder.getView(R.id.species_tv);
        AppCompatTextView priceTv=holder.getView(R.id.price_tv);
        AppCompatTextView giveTv=holder.getView(R.id.give_tv);
        // The comparison uses the holder's layout position. If position 2 is selected, row 2 turns
        // golden and rows 0, 1 and 3 turn black.
        if (mCurrentPosition==holder.getLayoutPosition()){
            speciesTv.setTextColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.srb_golden_stars));
            priceTv.setTextColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.srb_golden_stars));
            giveTv.setTextColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.srb_golden_stars));
        }else{
            // Both branches set all three colours. A recycled view would otherwise keep the golden
            // tint from an earlier row.
            speciesTv.setTextColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.black));
            priceTv.setTextColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.black));
            giveTv.setTextColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.black));
        }


    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_recharge_grade_layout,parent);
    }
}
