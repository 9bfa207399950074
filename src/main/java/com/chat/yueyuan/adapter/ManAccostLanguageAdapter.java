/*
 * Shows selectable greeting images as a grid. Each cell shows its picture and a check mark drawn
 * from the item's own isSelect flag. The adapter keeps the user id passed at construction and logs
 * it on each bind.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;

public class ManAccostLanguageAdapter extends BaseQuickAdapter<AccostLanguageInfo,QuickViewHolder> {
    /**
     * Read only by the log call in onBindViewHolder.
     */
    private String mUserCurrentId;
    public ManAccostLanguageAdapter(String userId) {
        this.mUserCurrentId = userId;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, AccostLanguageInfo item) {
        PicassoUtils.showImage(((ImageView) holder.getView(R.id.accost_riv)), item.getImgUrl());
        // The check mark follows isSelect, so callers change selection by updating items and
        // rebinding. With this library, setVisible hides the mark while keeping its space.
        holder.setVisible(R.id.is_select,item.isSelect());
        // Runs once per bound row, so scrolling produces one log line per cell.
        LogUtil.e("mUserzCurrentId","mUserCurrentId--->"+mUserCurrentId+" ");
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_accost_language_choice_layout,parent);
    }

    public void setUserChoiceId(String userId){

    }
}
