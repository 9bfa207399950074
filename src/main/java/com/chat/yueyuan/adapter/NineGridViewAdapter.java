/*
 * Lays out post media thumbnails in a grid, sizing cells from the number of items and giving a
 * single item a larger size. onClickListener plays a video, or opens the image browser at the
 * tapped image's index among the images only. Cell sizes come from setList, so items must be
 * supplied through it.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.DischargedPicBrowserActivity;
import com.chat.yueyuan.activity.VideoPlayActivity;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.entity.MediaFileModel;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewAdapter extends BaseQuickAdapter<MediaFileModel, QuickViewHolder> {

    /**
     * Worked out in setList and used in onBindViewHolder for lists of two or more items.
     */
    private int width = 0;
    private int height = 0;
    private int wrapWidth = 0;

    public NineGridViewAdapter(Context context) {
        super();
        // Content width is the screen width minus a 15dp margin on each side.
        wrapWidth = XYApplication.screenWidth - context.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2;
    }

    public void setList(List<MediaFileModel> list) {
        // With a wrapWidth of 1000: 3 or more items give 333x333, 2 items give 500x400, and 1 item
        // gives 800x533.
        if (list.size() > 2) {
            width = wrapWidth / 3;
            height = width;

        } else if (list.size() == 2) {
            width = wrapWidth / 2;
            height = width * 4 / 5;

        } else {
            width = wrapWidth * 4 / 5;
            height = width * 2 / 3;
        }
        // Replaces the items only after the sizes are set, so rows bound during the refresh use
        // the new sizes.
        setItems(list);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, MediaFileModel model) {
        ImageView iv = holder.getView(R.id.image_view);
        NineGridImageView girdIv = holder.getView(R.id.nine_grid);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // A single item ignores the setList sizes: a video gets 4/7 of the width and 4/5 of the
        // height, an image a 4/5 square.
        if (getItems().size() == 1) {
            if (isVideo(model)) {
                layoutParams.width = wrapWidth * 4 / 7;
                layoutParams.height = wrapWidth * 4 / 5;
                iv.setLayoutParams(layoutParams);
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setVisibility(View.VISIBLE);
                girdIv.setVisibility(View.GONE);
                PicassoUtils.showImageWithGlide(getContext(), iv, model.getTumhImgUrl(), 4);
            } else {
                layoutParams.width = wrapWidth * 4 / 5;
                layoutParams.height = wrapWidth * 4 / 5;
                iv.setLayoutParams(layoutParams);
                iv.setScaleType(ImageView.ScaleType.FIT_START);
                iv.setVisibility(View.VISIBLE);
                girdIv.setVisibility(View.GONE);
                PicassoUtils.showImageWithGlide(getContext(), iv, model.getTumhImgUrl(), 4);
            }
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(layoutParams);
            iv.setVisibility(View.VISIBLE);
            girdIv.setVisibility(View.GONE);
            PicassoUtils.showImageWithGlide(getContext(), iv, model.getTumhImgUrl(), 4);
        }
        // The play icon is set on every bind, so recycled rows do not keep an earlier state.
        holder.setVisible(R.id.iv_player, isVideo(model));

    }


    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.nine_grid_view_item_layout, parent);
    }

    public boolean isVideo(MediaFileModel model) {
        // Video is detected only by ".mp4" in imgUrl; a null URL counts as an image.
        return model.getImgUrl() != null && model.getImgUrl().contains(".mp4");
    }

    public void onClickListener(Context context, MediaFileModel model, List<MediaFileModel> urlList) {
        if (isVideo(model)) {
            VideoPlayActivity.start(context, model.getImgUrl());
        } else {
            // Builds a list of images only and skips videos, so for [image A, video, image B] a
            // tap on B gives list [A, B] and position 1.
            ArrayList<DiaplayPicInfo> list = new ArrayList<>();
            int position = 0;
            for (int i = 0; i < urlList.size(); i++) {
                MediaFileModel infoModel = urlList.get(i);
                if (!isVideo(infoModel)) {
                    String imgUrl = "";
                    // imgAddress is preferred unless it is empty or "0", in which case imgUrl is
                    // used.
                    if (TextUtils.isEmpty(infoModel.getImgAddress())||TextUtils.equals("0",infoModel.getImgAddress())){
                        imgUrl = infoModel.getImgUrl();
                    }else {
                        imgUrl = infoModel.getImgAddress();
                    }
                    list.add(new DiaplayPicInfo(imgUrl));
                    // Matching is by imgUrl; if two images share a URL, the later index wins.
                    if (model.getImgUrl().equals(infoModel.getImgUrl())) {
                        position = list.size() - 1;
                    }
                }
            }
            DischargedPicBrowserActivity.start(context, list, position);
        }

    }

}
