/*
 * Binds greeting templates into list rows, each showing an image, text, template name, default
 * marker, voice length button and review-status label. Every row is filled only from its own
 * AccostLanguageInfo item, and onCreateViewHolder inflates the row layout.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.utils.PicassoUtils;

public class AccostLanguageAdapter extends BaseQuickAdapter<AccostLanguageInfo, QuickViewHolder> {


    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, AccostLanguageInfo item) {
        PicassoUtils.showImage((ImageView) holder.getView(R.id.accost_riv), item.getTempImg());
        holder.setText(R.id.accost_content_tv, item.getTempText());
        holder.setText(R.id.template_tv, item.getTempName());
        AppCompatTextView appCompatTextView = holder.getView(R.id.use_template_tv);
        // The use-template label is marked selected only when isDefault equals "1";
        // TextUtils.equals accepts null, so a missing value means not selected.
        appCompatTextView.setSelected(TextUtils.equals("1", item.getIsDefault()));
        // The play button is hidden when the template has no voice URL.
        holder.setGone(R.id.accost_language_play_tv, TextUtils.isEmpty(item.getVoiceUrl()));
        // Status "1" shows the in-review label, "2" the approved label, and any other value, null
        // included, the rejected label.
        holder.setText(R.id.status_tv, (TextUtils.equals("1", item.getStatus())) ? "审核中" : (TextUtils.equals("2", item.getStatus())) ? "审核通过" : "审核拒绝");
        // The length is shown in seconds, so a value of 12 becomes "12s".
        holder.setText(R.id.accost_language_play_tv, item.getVoiceTimeLength() + "s");
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_accost_language_setting_layout, viewGroup);
    }

}
