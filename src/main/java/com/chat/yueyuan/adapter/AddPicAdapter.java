/*
 * Shows picked picture paths in a grid where an empty string marks the add-picture cell. Each row
 * shows either the thumbnail or the add layout, never both, and shows a delete button only while
 * delete mode is on.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.PicassoUtils;

public class AddPicAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    private boolean showDelete = false;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder viewHolder, int position, String item) {

        PicassoUtils.showImage((ImageView) viewHolder.getView(R.id.iv_thum), item);

        viewHolder.setGone(R.id.iv_thum, TextUtils.isEmpty(item));
        viewHolder.setGone(R.id.add_layout, !TextUtils.isEmpty(item));

        // Delete appears only in delete mode and only on a real picture; with showDelete true and
        // item "", it stays hidden.
        viewHolder.setGone(R.id.delete_tv, !showDelete || TextUtils.isEmpty(item));


    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_addpic_img, viewGroup);
    }

    /**
     * Rebinds every row, so existing delete buttons appear or disappear at once.
     */
    public void showDelete(boolean show) {
        this.showDelete = show;
        notifyDataSetChanged();
    }

}
