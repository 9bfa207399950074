/*
 * Banner adapter that shows each BannerInfo as an ImageView filling the page, with the picture
 * loaded through PicassoUtils. updateData swaps the adapter's contents and redraws every page.
 */
package com.chat.yueyuan.view;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.utils.PicassoUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner图片加载
 *
 */
public class UserCenterImageLoader extends BannerAdapter<BannerInfo, ImageHolder> {

    public UserCenterImageLoader(List<BannerInfo> mDatas) {
        super(mDatas);
    }

    public void updateData(List<BannerInfo> data) {
        //这里根据自己需求更新数据
        mDatas.clear();
        // Refills the adapter's own list in place rather than replacing the reference held by the
        // base class.
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setAdjustViewBounds(true);
        // FIT_XY stretches the image to fill both dimensions and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerInfo data, int position, int size) {
        // Uses getImageImages when it is non-empty and falls back to getImageUrl otherwise.
        PicassoUtils.showImage(holder.imageView, TextUtils.isEmpty(data.getImageImages()) ? data.getImageUrl() : data.getImageImages());
    }
}
