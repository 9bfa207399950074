/*
 * Renders report records: year and day, reporter id and nickname, reason and note with fixed
 * Chinese labels, plus a nested image strip. Each bind builds a new PicRvAdapter over the record's
 * comma-separated file addresses. Its item taps open DischargedPicBrowserActivity on the full
 * image set.
 */
package com.chat.yueyuan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.DischargedPicBrowserActivity;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.entity.ReportMessageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportMsgAdapter extends BaseQuickAdapter<ReportMessageInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, ReportMessageInfo itemInfo) {
        holder.setText(R.id.tv_year, itemInfo.getYear());
        holder.setText(R.id.tv_date, itemInfo.getDay());
        holder.setText(R.id.report_user_id_tv, "举报人ID:" + itemInfo.getUserId());
        holder.setText(R.id.report_user_name_tv, "举报人昵称:" + itemInfo.getUserName());
        holder.setText(R.id.report_resen_tv, "举报原因:" + itemInfo.getReportType());
        holder.setText(R.id.report_desc_tv, "补充说明:" + itemInfo.getReportDetail());
        RecyclerView images = holder.getView(R.id.rv_images);
        List<String> picList = new ArrayList<>();
        // A null or empty address string leaves the list empty, so the strip shows no images;
        // "a.jpg,b.jpg" splits into two entries.
        if (!TextUtils.isEmpty(itemInfo.getFileUrl())) {
            picList = Arrays.asList(itemInfo.getFileUrl().split(","));
        }
        PicRvAdapter adapter = new PicRvAdapter(picList);
        images.setAdapter(adapter);
        // Copied into an effectively final local because picList may be reassigned above, and the
        // lambda can only capture effectively final values.
        List<String> finalPicList = picList;
        adapter.setOnItemClickListener((adapter1, view, position1) -> {
            // The browser list is rebuilt on each tap, and position1 is the tapped image's index,
            // so tapping the second of two images opens the browser at index 1.
            ArrayList<DiaplayPicInfo> list = new ArrayList<>();
            for (String url : finalPicList) {
                list.add(new DiaplayPicInfo(url));
            }
            DischargedPicBrowserActivity.start(getContext(),list,position1);
        });
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_report_message_layout,parent);
    }
}
