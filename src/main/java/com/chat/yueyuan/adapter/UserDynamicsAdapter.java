/*
 * Binds each post into a card showing its author, sex, audit status, text, like and comment
 * counts, a media grid and a nested comment list. The media list is built on first bind and cached
 * on the item in uploadImgInfos, so later binds reuse it. Each bind creates fresh child adapters
 * for the media grid and the comment list. Comment taps are forwarded through
 * OnItemCommentCallback together with the outer post and its position.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.entity.MediaFileModel;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;

import java.util.ArrayList;
import java.util.List;

public class UserDynamicsAdapter extends BaseQuickAdapter<CommunityInfoModel, QuickViewHolder> {

    int from = 1;
    String avatar = "";
    /**
     * May stay null; both comment listeners check it before calling.
     */
    private OnItemCommentCallback callback;
    public UserDynamicsAdapter(int from) {
        this.from = from;
    }

    /**
     * Each call gets the outer post, that post's position as captured at bind time, and the tapped
     * comment.
     */
    public interface OnItemCommentCallback {
        void replay(CommunityInfoModel communityInfoModel, int position, CommunityInfoModel.CommentInfoModel item);

        void delete(CommunityInfoModel communityInfoModel, int position, CommunityInfoModel.CommentInfoModel item);
    }

    /**
     * Stores the avatar URL, turning null into an empty string so the field never holds null.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar != null ? avatar : "";
    }

    public void setCallback(OnItemCommentCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder viewHolder, int position, CommunityInfoModel item) {
        viewHolder.setVisible(R.id.v_input_wrap, true);
        // Only "2" counts as female; null or any other value gets the male icon and background.
        boolean isGirl = TextUtils.equals("2", item.getSex());
        viewHolder.setText(R.id.tv_year, item.getYear());
        viewHolder.setText(R.id.tv_date, item.getDate());
        viewHolder.setText(R.id.tv_user_name, item.getUserName());
        viewHolder.setVisible(R.id.v_real_name, TextUtils.equals("1", item.getIsReal()));
        // The phone badge is shown only for posts whose author is not marked female.
        viewHolder.setVisible(R.id.v_phone, !isGirl);
        //1=待审核、2=审核通过，其余按审核中显示
        String auditStatup;
        // Status "1" and every unlisted value, including null, produce the same label, so only "2"
        // changes the text; "3" differs only by colour below.
        if (TextUtils.equals("1", item.getAuditStatus())) {
            auditStatup = "审核中";
        } else if (TextUtils.equals("2", item.getAuditStatus())) {
            auditStatup = "审核通过";
        } else {
            auditStatup = "审核中";
        }
        viewHolder.setText(R.id.tv_status, auditStatup);
        // Delete and status show only when the post's user id equals the stored user id;
        // TextUtils.equals also returns true when both are null.
        viewHolder.setGone(R.id.tv_delete, !TextUtils.equals(item.getUserId(), XYSPUtils.getString(Common.KEY_APP_USER_RY_ID)));
        viewHolder.setGone(R.id.tv_status, !TextUtils.equals(item.getUserId(), XYSPUtils.getString(Common.KEY_APP_USER_RY_ID)));
        // Status "3" is drawn in red, all others in the dark default colour.
        viewHolder.setTextColorRes(R.id.tv_status, TextUtils.equals("3", item.getAuditStatus()) ? R.color.red : R.color.color_333333);
        viewHolder.setImageDrawable(R.id.iv_sex, isGirl ? ContextCompat.getDrawable(getContext(), R.drawable.baseline_female_24) : ContextCompat.getDrawable(getContext(), R.drawable.baseline_male_24));
        viewHolder.setBackgroundResource(R.id.v_sex, isGirl ? R.drawable.bg_border_primary_color_40 : R.drawable.bg_border_5595ff_40);
        viewHolder.setText(R.id.tv_age, item.getAge());
        boolean isCheckIn = TextUtils.equals("1", item.getIsAccost());
        viewHolder.setText(R.id.tv_user_info, item.getTextContent());
        viewHolder.setVisible(R.id.tv_user_info, !TextUtils.isEmpty(item.getTextContent()));

        viewHolder.setText(R.id.tv_time_info, item.getCreateDate());
        // The count shows only when isLike is "1"; otherwise a fixed label appears instead of a
        // number.
        viewHolder.setText(R.id.tv_collect_num, TextUtils.equals("1", item.getIsLike()) ? item.getLikeNum() + "" : "点赞");
        viewHolder.setText(R.id.tv_chat_num, item.getMentsNum() + "");

        PicassoUtils.showImage((ImageView) viewHolder.getView(R.id.iv_avatar), item.getAvatar());
        PicassoUtils.showImage((ImageView) viewHolder.getView(R.id.iv_avatar_v2), item.getAvatar());
        // The media list is filled only while empty, so parsing runs once per item unless it
        // yields nothing, in which case it is retried on every bind.
        if (item.uploadImgInfos == null) {
            item.uploadImgInfos = new ArrayList<>();
        }
        if (item.uploadImgInfos.isEmpty()) {
            if (TextUtils.isEmpty(item.getVideoImg())) {
                // Without a video thumbnail, fileUrl is read as a JSON array; two objects give two
                // entries, and a null result becomes an empty list.
                List<MediaFileModel> models = JSONArray.parseArray(item.getFileUrl(), MediaFileModel.class);
                item.uploadImgInfos = models != null ? models : new ArrayList<>();
            } else {
                // With a video thumbnail, fileUrl is the video itself, giving exactly one entry
                // that pairs it with its thumbnail.
                MediaFileModel mediaFileModel = new MediaFileModel();
                mediaFileModel.setImgUrl(item.getFileUrl());
                mediaFileModel.setTumhImgUrl(item.getVideoImg());
                item.uploadImgInfos.add(mediaFileModel);
            }
        }
        RecyclerView rv = viewHolder.getView(R.id.nine_grid);
        if (item.uploadImgInfos.isEmpty()) {
            // Dropping the adapter keeps a recycled holder from showing the previous post's media.
            rv.removeAllViews();
            rv.setAdapter(null);
        } else {
            final List<MediaFileModel> imgInfos = item.uploadImgInfos;
            // Span count is 1 for one item, 2 for two, and 3 from three up; five images give three
            // columns over two rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), imgInfos.size() > 2 ? 3 : imgInfos.size());
            rv.setLayoutManager(gridLayoutManager);
            rv.setNestedScrollingEnabled(false);
            NineGridViewAdapter adapter = new NineGridViewAdapter(getContext());
            adapter.setOnItemClickListener((adpt, view, posit) -> {
                // posit indexes this item's captured list, which is the same list handed to the
                // adapter below.
                MediaFileModel mediaModel = imgInfos.get(posit);
                adapter.onClickListener(getContext(), mediaModel, imgInfos);
            });
            adapter.setList(imgInfos);
            rv.setAdapter(adapter);
        }

        RecyclerView recyclerView = viewHolder.getView(R.id.rv_records);
        // getCommentList() is dereferenced directly, so the model must supply a non-null list.
        if (item.getCommentList().isEmpty()) {
            recyclerView.removeAllViews();
            // GONE frees the space; the non-empty branch makes the view visible again when a
            // recycled holder is rebound.
            recyclerView.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
        } else {
            viewHolder.setVisible(R.id.rv_records, true);
            // A new adapter per bind, so each listener closes over this bind's item and position.
            CommentAdapter adapter = new CommentAdapter();
            adapter.addOnItemChildClickListener(R.id.iv_close, (adapter1, view, position1) -> {
                if (callback != null) {
                    callback.delete(item, position, adapter1.getItem(position1));
                }
            });
            adapter.setOnItemClickListener((adapter1, view, position12) -> {
                CommunityInfoModel.CommentInfoModel infoModel = adapter1.getItem(position12);
                if (callback != null) {
                    callback.replay(item, position, adapter1.getItem(position12));
                }

            });
            adapter.setItems(item.getCommentList());
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_user_dynamics_layout, parent);
    }

}
