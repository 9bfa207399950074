/*
 * Binds community posts with the author name, real-name badge, gender icon, text, time, like and
 * comment counts, avatar and a nested grid of media. On first bind, the post's media list is built
 * from its fields and cached on the item in uploadImgInfos. That list then feeds a fresh
 * NineGridViewAdapter, which also handles the clicks. A constructor type of 2 limits the grid to
 * the first media item.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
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
public class CommunityAdapter extends BaseQuickAdapter<CommunityInfoModel, QuickViewHolder> {

    String avatar = "";
    /**
     * Set at construction; a value of 2 limits each post's grid to one media item.
     */
    int type;
    private OnItemCommentCallback callback;
    public CommunityAdapter(int type) {
        this.type = type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar == null ? "" : avatar;
    }

    public void setCallback(OnItemCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int i, CommunityInfoModel item) {
        holder.setText(R.id.tv_user_name, item.getUserName());
        holder.setVisible(R.id.tv_real_auth, TextUtils.equals("1", item.getIsReal()));
        String sex = item.getSex();
        // Sex "1" shows the male icon, while "2" and every other value, null included, show the
        // female icon.
        if (TextUtils.equals("1", sex)) {
            holder.setImageResource(R.id.iv_gender_icon, R.mipmap.man);
        } else if (TextUtils.equals("2", sex)) {
            holder.setImageResource(R.id.iv_gender_icon, R.mipmap.women);
        } else {
            holder.setImageResource(R.id.iv_gender_icon, R.mipmap.women);
        }

        holder.setText(R.id.tv_user_info, item.getTextContent());
        holder.setVisible(R.id.tv_user_info, !TextUtils.isEmpty(item.getTextContent()));

        holder.setText(R.id.tv_time_info,item.getCreateDate());
        holder.setImageResource(R.id.iv_collect_icon,
                TextUtils.equals("1", item.getIsLike()) ? R.mipmap.xiai : R.mipmap.false_xiai);
        // A positive count is shown as a number, and zero or less shows the like label instead.
        holder.setText(R.id.tv_collect_num,item.getLikeNum() > 0 ? item.getLikeNum()+"":"点赞");
        holder.setText(R.id.tv_chat_num,item.getMentsNum()+"");

        PicassoUtils.showImage((ImageView) holder.getView(R.id.iv_avatar),item.getAvatar());
        // uploadImgInfos is cached on the item, so a null list is replaced before use and the
        // parsing below runs only while the list is still empty.
        if (item.uploadImgInfos == null) {
            item.uploadImgInfos = new ArrayList<>();
        }

        if (item.uploadImgInfos.isEmpty()) {
            // With no video cover, fileUrl is parsed as a JSON array of media, and a null parse
            // result becomes an empty list. With a cover, the post is treated as one video whose
            // media URL is fileUrl and whose thumbnail is videoImg.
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

        RecyclerView recyclerView = holder.getView(R.id.nine_grid);

        // A post without media clears the grid, so a recycled row does not show the previous
        // post's images.
        if (item.uploadImgInfos.isEmpty()) {
            recyclerView.removeAllViews();
            recyclerView.setAdapter(null);
        } else {

            // subList gives a view of the first element only, so under type 2 a post with 4 images
            // shows just the first.
            List<MediaFileModel> dataList = type == 2 ? item.uploadImgInfos.subList(0, 1) : item.uploadImgInfos;
            // The column count is the item count capped at 3: 1 item gives 1 column, 2 give 2, and
            // 5 give 3.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), dataList.size() > 2 ? 3 : dataList.size()));
            recyclerView.setNestedScrollingEnabled(false);
            NineGridViewAdapter nineGridViewAdapter = new NineGridViewAdapter(getContext());
            // The click position indexes dataList, the same list given to the grid adapter, so
            // positions line up.
            nineGridViewAdapter.setOnItemClickListener((adapter1, view, position) -> {
                MediaFileModel fileModel = dataList.get(position);
                nineGridViewAdapter.onClickListener(getContext(), fileModel, dataList);
            });
            nineGridViewAdapter.setList(dataList);
            recyclerView.setAdapter(nineGridViewAdapter);
        }
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_community_layout,viewGroup);
    }

    public interface OnItemCommentCallback {
        void delete(CommunityInfoModel item, int position, CommunityInfoModel.CommentInfoModel commentInfoModel);

        void replay(CommunityInfoModel item, int position, CommunityInfoModel.CommentInfoModel commentInfoModel);
    }

}
