/*
 * Shows a list of image address strings, one image per row, in the adapter_pic_img layout, passing
 * each bound string straight to PicassoUtils.showImage for the iv_image view.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.PicassoUtils;

import java.util.List;

public class PicRvAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    /**
     * The list passed in becomes the adapter's data; ReportMsgAdapter builds one of these per
     * report from its split file address string.
     */
    public PicRvAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, String itemInfo) {
        PicassoUtils.showImage(holder.getView(R.id.iv_image),itemInfo);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_pic_img,parent);
    }
}
