/*
 * Binds community posts as cards showing the author name, text, a chat or accost button and a
 * single cover image. The media list is built and cached on the item in the same way as in
 * CommunityAdapter. Only its first entry serves as the cover, which opens through
 * NineGridViewAdapter's click handling when tapped.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.entity.MediaFileModel;
import com.chat.yueyuan.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @PackageName: com.chat.yueyuan.adapter
 */
public class CommunityV2Adapter extends BaseQuickAdapter<CommunityInfoModel, QuickViewHolder> {

    String avatar = "";
    int type;
    public CommunityV2Adapter(int type) {
        this.type = type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommunityInfoModel item) {
        holder.setText(R.id.tv_user_name, item.getUserName());

        // isAccost "1" shows the chat button and hides the accost button, and any other value does
        // the reverse. Both are set on every bind, so recycled rows stay consistent.
        boolean isAccost = TextUtils.equals("1", item.getIsAccost());
        holder.setVisible(R.id.tv_chat, isAccost);
        holder.setVisible(R.id.tv_accost, !isAccost);

        holder.setText(R.id.tv_user_info, item.getTextContent());
        holder.setVisible(R.id.tv_user_info, !TextUtils.isEmpty(item.getTextContent()));

        // 封面显示
        if (item.uploadImgInfos == null) {
            item.uploadImgInfos = new ArrayList<>();
        }

        // Filled once per item: from a JSON array in fileUrl when there is no video cover, or else
        // as one video entry built from fileUrl and videoImg.
        if (item.uploadImgInfos.isEmpty()) {
            if (TextUtils.isEmpty(item.getVideoImg())) {
                List<MediaFileModel> imglist = JSONArray.parseArray(item.getFileUrl(), MediaFileModel.class);
                item.uploadImgInfos = imglist == null ? new ArrayList<>() : imglist;
            } else {
                MediaFileModel model = new MediaFileModel();
                model.setImgUrl(item.getFileUrl());
                model.setTumhImgUrl(item.getVideoImg());
                item.uploadImgInfos.add(model);
            }
        }

        // Holds at most the first media item, so 3 images give a one-element view of the first,
        // and an empty list stays empty.
        List<MediaFileModel> dataList = item.uploadImgInfos.isEmpty() ? new ArrayList<>() : item.uploadImgInfos.subList(0, 1);

        ImageView imageView = holder.getView(R.id.image_view);

        if (CollectionUtils.isNotEmpty(dataList)) {
            // The cover loads the thumbnail URL rather than the media URL.
            PicassoUtils.showImageWithGlide(getContext(),imageView,  dataList.get(0).getTumhImgUrl(),4.0F);
            MediaFileModel fileModel = dataList.get(0);
            // Created only to decide whether the cover is a video and to open the media on click;
            // it is never attached to a view.
            NineGridViewAdapter nineGridViewAdapter = new NineGridViewAdapter(getContext());
            holder.setVisible(R.id.iv_player, nineGridViewAdapter.isVideo(fileModel));
            imageView.setOnClickListener(v -> {
                nineGridViewAdapter.onClickListener(getContext(), fileModel, dataList);
            });
        } else {
            // The cover, play icon and listener are reset so a recycled view shows and opens
            // nothing of the previous post's media.
            PicassoUtils.showImageWithGlide(getContext(), imageView, null, 4.0F);
            holder.setVisible(R.id.iv_player, false);
            imageView.setOnClickListener(null);
        }
    }


    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_community_v2_layout,viewGroup);
    }

}
