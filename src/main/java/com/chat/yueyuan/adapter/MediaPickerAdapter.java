/*
 * Shows the picked media as a grid, with an extra "add" cell at the end while the cap is not
 * reached. getItemCount and getItemViewType work together: the count is list size plus one below
 * the cap, and any position past the last index is the add cell. Tapping the add cell either opens
 * the type dialog or calls the activity's picker directly, passing how many more items fit. The
 * cap depends on mixtureMode and, when mixing is off, on whether the first item's MIME type is
 * video. Deleting an item removes it from the list and redraws every row.
 */
package com.chat.yueyuan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.dialog.BottomChooseTypeDialog;
import com.chat.yueyuan.entity.MediaItemModel;
import com.chat.yueyuan.entity.MediaItemStatus;
import com.chat.yueyuan.utils.PicassoUtils;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends RecyclerView.Adapter<MediaPickerAdapter.Holder> {

    /**
     * Owned by the adapter and returned as-is by getList, so changes the caller makes to the
     * returned list show up here.
     */
    ArrayList<MediaItemModel> list = new ArrayList<>();
    BaseActivity activity;

    public MediaPickerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public MediaPickerAdapter(BaseActivity activity, boolean mixtureMode) {
        this.activity = activity;
        this.mixtureMode = mixtureMode;
    }

    /**
     * Set only through the two-argument constructor; when false, the first item in the list fixes
     * which media type can be added.
     */
    private boolean mixtureMode = false;//视频和图片是否可同时选择

    private static final int max = 9;
    private static final int max_video = 1;
    private static final int max_image = 9;

    /**
     * Appends rather than replaces, so 3 existing items plus 2 new ones give 5; call clear first
     * to replace the contents.
     */
    public void setList(List<MediaItemModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public List<MediaItemModel> getList() {
        return list;
    }

    /**
     * Both view types inflate the same layout; the type only decides which child views are shown.
     */
    static int VIEW_TYPE_NORMAL = 0, VIEW_TYPE_ADD = 1;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_picker_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        //非添加
        if (getItemViewType(position) != VIEW_TYPE_NORMAL) {
            // Every other child view is hidden because recycled rows may still show an earlier
            // media item's state.
            holder.add.setVisibility(View.VISIBLE);
            holder.add.setOnClickListener(v -> showTypeDialog());

            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.player.setVisibility(View.GONE);
            holder.loading.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            return;
        }

        MediaItemModel model = list.get(position);
        //显示基本信息
        PicassoUtils.showImageWithGlide(holder.itemView.getContext(), holder.content, model.getPath(), 4);
        holder.add.setVisibility(View.GONE);
        // The spinner shows while compressing or uploading; it is set on every bind so recycled
        // rows reset.
        holder.loading.setVisibility(model.status == MediaItemStatus.compress || model.status == MediaItemStatus.uploading ? View.VISIBLE : View.GONE);//压缩状态和上传状态显示加载
        holder.player.setVisibility(model.getMimeType().contains("video/") ? View.VISIBLE : View.GONE);//视频付显示播放按钮
        // The text is set for every state but only shown for fail or compress, so other states
        // never show the failure text.
        holder.status.setVisibility(model.status == MediaItemStatus.fail || model.status == MediaItemStatus.compress ? View.VISIBLE : View.GONE);//压缩状态和上传失败状态显示状态文字
        holder.status.setText(model.status == MediaItemStatus.compress ? "资源\n压缩" : "上传\n失败");
        // Removes by object rather than by position, so the captured model stays correct after
        // earlier rows shift; a full refresh is needed because the add cell may come back.
        holder.delete.setOnClickListener(v -> {
            list.remove(model);
            notifyDataSetChanged();
        });

    }

    /**
     * 显示类型选择框
     */
    private void showTypeDialog() {

        //混合模式  图片视频同事选择，最多9个
        if (mixtureMode) {

            // In mixed mode, images and videos share one cap of 9.
            if (list.size() >= max) {
                Toaster.show("最多可上传9个图片/视频");
                return;
            }

            BottomChooseTypeDialog dialog = new BottomChooseTypeDialog(activity);
            dialog.setOnDialogCallbackListener(type -> {
                // Read when the user picks a type, so with 4 items already in the list the picker
                // is asked for 5.
                int choiceMaxCount = max - list.size();
                if (type == 0) activity.choicePic(choiceMaxCount);
                else if (type == 1) activity.choiceVideo(choiceMaxCount);
            });
            dialog.show();
        } else { //非混合模式  同时只能一种类型文件

            //如果为空 弹窗选择类型
            if (list.isEmpty()) {
                BottomChooseTypeDialog dialog = new BottomChooseTypeDialog(activity);
                dialog.setOnDialogCallbackListener(type -> {
                    if (type == 0) activity.choicePic(max_image);
                    else if (type == 1) activity.choiceVideo(max_video);
                });
                dialog.show();
            } else {
                // The first item's type locks the list, so only more of that type can be added, up
                // to what remains under its cap.
                MediaItemModel item = list.get(0);
                if (item.getMimeType().contains("video")) {
                    if (max_video == list.size()) {
                        Toaster.show("最多可上传" + max_video + "个视频");
                        return;
                    } else activity.choiceVideo(max_video - list.size());
                } else {
                    if (max_image == list.size()) {
                        Toaster.show("最多可上传" + max_image + "个图片");
                        return;
                    } else activity.choicePic(max_image - list.size());
                }
            }

        }
    }

    @Override
    public int getItemCount() {
        // Mixed mode and an empty list use the combined cap of 9.
        int maxSize = this.max;

        if (!mixtureMode && !list.isEmpty()) {
            MediaItemModel item = list.get(0);
            if (item.getMimeType().contains("video")) maxSize = max_video;
            else maxSize = max_image;
        }

        // Non-mixed with 1 video gives size 1, which is not below 1, so 1 row and no add cell;
        // with 4 images it gives 5 rows, the last one the add cell; an empty list gives a single
        // add cell.
        return list.size() < maxSize ? list.size() + 1 : maxSize;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past list.size() is the add cell, which matches the extra row counted
        // in getItemCount.
        return position > list.size() - 1 ? VIEW_TYPE_ADD : VIEW_TYPE_NORMAL;
    }

    /**
     * Looks up the row's child views once when the row is created, so binding does not search for
     * them again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView content;
        TextView status;
        View loading, player, delete, add;

        public Holder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.iv_content);
            status = itemView.findViewById(R.id.tv_state);
            loading = itemView.findViewById(R.id.pgr_uploading);
            player = itemView.findViewById(R.id.iv_player);
            delete = itemView.findViewById(R.id.iv_delete);
            add = itemView.findViewById(R.id.iv_add);

        }
    }

}
