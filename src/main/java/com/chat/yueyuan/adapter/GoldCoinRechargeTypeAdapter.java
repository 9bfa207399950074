/*
 * Shows recharge method labels as shaped buttons and marks one of them as selected. The first
 * button starts selected. Selection is tracked by adapter position and updated through
 * setSelectItem, which redraws every button.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.allen.library.helper.ShapeBuilder;
import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.base.XYApplication;

public class GoldCoinRechargeTypeAdapter extends BaseQuickAdapter<String,QuickViewHolder> {

    private int mCurrentPosition;

    public GoldCoinRechargeTypeAdapter() {
        // Position 0 is the initial choice.
        mCurrentPosition=0;
    }

    public void setSelectItem(int mPosition) {
        this.mCurrentPosition = mPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String item) {
        holder.setText(R.id.submit_btn,item);
        ShapeTextView submitBtn=holder.getView(R.id.submit_btn);
        // The selected button gets a new ShapeBuilder with a golden fill, replacing the view's
        // shape.
        if (mCurrentPosition==holder.getLayoutPosition()){
            submitBtn.setTextColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.srb_golden_stars));
            submitBtn.setShapeBuilder(new ShapeBuilder()
                    .setShapeSolidColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.srb_golden_stars))
            );
        }else{
               new ShapeBuilder()
                    .setShapeSolidColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.colorAccent));
                // An unselected button reuses the view's current ShapeBuilder and changes only its
                // fill to black. Other shape settings on that builder are kept.
                submitBtn.setTextColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.black));
                submitBtn.setShapeBuilder(submitBtn.getShapeBuilder()
                .setShapeSolidColor(XYApplication.getAppApplicationContext().getResources().getColor(R.color.black))
                );
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_recharge_type_layout,parent);
    }
}
