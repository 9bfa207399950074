/*
 * Shows image thumbnails in a grid that ends with an add cell, marked by an empty string placed in
 * the caller's list. Taps on the add cell notify the registered listener and show a toast, and
 * taps on images only show a toast.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chat.yueyuan.R;
import com.chat.yueyuan.listener.OnAddPicturesListener;
import com.hjq.toast.Toaster;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @describe:                                     适配器
 */

public class NineGridAdapter extends CommonAdapter<String> {
    private Context context;
    OnAddPicturesListener listener;
    public NineGridAdapter(Context context, List<String> list) {
        super(context, R.layout.item_img,list);
        this.context=context;
        // This changes the caller's list: the appended empty string becomes the last cell and
        // marks it as the add button.
        list.add("");
    }

    //设置对应activity中接口的实现方法
    public void setOnAddPicturesListener(OnAddPicturesListener onAddPicturesListener){
        listener = onAddPicturesListener;
    }
    @Override
    protected void convert(ViewHolder holder, String o, int position) {
        ImageView iv_thum=holder.getView(R.id.iv_thum);
        ImageView ivAdd=holder.getView(R.id.iv_add);
        //判断图片是+号还是正常图片
        if (o.equals("")){
            iv_thum.setVisibility(View.GONE);
            ivAdd.setVisibility(View.VISIBLE);
        }else {
            iv_thum.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
        }
        // Glide is also called for the add cell, loading the empty string into the hidden
        // thumbnail.
        Glide.with(mContext).load(o).into(iv_thum);
        // New listeners are set on each bind, so they always carry the current position.
        iv_thum.setOnClickListener(new PicturesClickListener(position));
        ivAdd.setOnClickListener(new PicturesClickListener(position));
        iv_thum.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Records the long-pressed position and returns false, so the long press is not
                // consumed.
                deletePosition=position;
                return false;
            }
        });
    }
    private class PicturesClickListener implements View.OnClickListener {
        int position;
        public PicturesClickListener(int position) {
            this.position = position;
        }
        @Override
        public void onClick(View v) {
            // Acts by view ID; the add cell calls the listener only when one is set, and shows the
            // toast either way.
            int id = v.getId();
            if (id == R.id.iv_add) {
                if (listener !=null){
                    listener.onAdd();
                }
                Toaster.show("点击添加");
            } else if (id == R.id.iv_thum) {
                Toaster.show("点击图片");
            }

        }
    }
    private int deletePosition;
    public void setMaxSize(int max_size){

    }
}
