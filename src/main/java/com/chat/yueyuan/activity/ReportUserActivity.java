/*
 * Builds a report against one user from chosen reasons, free-text detail and up to nine uploaded
 * images, then submits it through the presenter. The user id comes from the intent extra that
 * start sets. Images are tracked in mSelectList, where an empty string marks the add-image slot.
 * Picked files arrive in onActivityResult and are uploaded by the presenter, and the resulting
 * URLs return in showUploadResults. The presenter's answer to the submission reaches
 * showReportCallback, which closes the screen on success.
 */
package com.chat.yueyuan.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.AddPicAdapter;
import com.chat.yueyuan.adapter.ReportItemAdapter;
import com.chat.yueyuan.controllers.ReportController;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.ReportPresenter;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.RecyclerItemDecoration;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportUserActivity extends BasePresenterActivity<ReportPresenter> implements ReportController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.rv_items)
    RecyclerView mReportItemRV;
    @BindView(R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.content_et)
    EditText mReportDetailET;

    ReportItemAdapter mReportItemAdapter;
    AddPicAdapter mAdapter;
    /**
     * Reason labels shown as selectable rows; the adapter records which are chosen.
     */
    private List<String> mOptItems = new ArrayList<>();
    private static final String EXTRA_KEY_USER_ID = "extra_key_user_id";
    private String mUserId;
    /**
     * Uploaded image URLs plus at most one empty entry for the add slot, which the adapter renders
     * as its add tile.
     */
    List<String> mSelectList = new ArrayList<>();

    public static void start(Context context, String userId) {
        Intent intent = new Intent(context, ReportUserActivity.class);
        intent.putExtra(EXTRA_KEY_USER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_user_layout;
    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("举报");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mUserId = getIntent().getStringExtra(EXTRA_KEY_USER_ID);
        mReportItemAdapter = new ReportItemAdapter();
        mReportItemRV.addItemDecoration(new RecyclerItemDecoration());
        mReportItemRV.setAdapter(mReportItemAdapter);
        mReportItemAdapter.addOnItemChildClickListener(R.id.select_statu,
                (adapter, view1, position) -> {
                    String data = adapter.getItem(position);
                    mReportItemAdapter.setSelectValue(data);
                });
        mOptItems.add("垃圾广告/骗子");
        mOptItems.add("虚假信息/盗用图片");
        mOptItems.add("色情低俗");
        mOptItems.add("骚扰谩骂");
        mOptItems.add("骗子");
        mOptItems.add("其他");
        mReportItemAdapter.setItems(mOptItems);
        mAdapter = new AddPicAdapter();
        rvImages.setAdapter(mAdapter);
        // Starts with only the add slot, so the grid shows a single add tile.
        mSelectList.add("");
        mAdapter.setItems(mSelectList);
        mAdapter.showDelete(true);
        mAdapter.addOnItemChildClickListener(R.id.add_layout, (adapter, view, position) -> {
            XXPermissions.with(this)
                    // 申请读取图片权限
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    // 设置权限请求拦截器（局部设置）
                    .interceptor(new PermissionInterceptor())
                    .interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            // The empty slot is counted in the size, so the limit stays at nine
                            // images: one entry allows 9 picks, and three images plus the slot
                            // allow 6.
                            choicePic(10 - mSelectList.size());
                        }
                    });
        });
        mAdapter.addOnItemChildClickListener(R.id.iv_thum, (adapter, view, position) -> {
            // Built from the whole list, so position points at the same entry inside the browser.
            ArrayList<DiaplayPicInfo> datas = new ArrayList<>();
            for (String value : mSelectList) {
                datas.add(new DiaplayPicInfo(value));
            }
            DischargedPicBrowserActivity.start(this, datas, position);
        });
        mAdapter.addOnItemChildClickListener(R.id.delete_tv, (adapter, view, position) -> {
            // Removing an image leaves the add slot in place; if a full list had no slot, one is
            // appended so more can be added.
            mSelectList.remove(position);
            if (!mSelectList.contains("")) {
                mSelectList.add("");
            }
            mAdapter.setItems(mSelectList);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void initDatas() {

    }

    @OnClick(R.id.submit_button)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit_button) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            // Drops empty entries and turns the list text into a comma-joined string: [a, b]
            // becomes a,b. Every space is removed, including any inside a URL.
            paramsMap.put("fileUrl", LibCollections.removeEmptyStrings(mSelectList).toString().replace("[", "").replace("]", "").replace(" ", ""));
            paramsMap.put("reportDetail", mReportDetailET.getText().toString());
            // Only added when a reason is chosen, and the selection string loses its final
            // character.
            if (!TextUtils.isEmpty(mReportItemAdapter.getSelects())) {
                paramsMap.put("reportType", mReportItemAdapter.getSelects().substring(0, mReportItemAdapter.getSelects().length() - 1));
            }
            paramsMap.put("reportUserId", mUserId);
            presenter.addReport(paramsMap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selection request
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // Picked media go straight to upload under the report category; the URLs arrive in
                // showUploadResults.
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                presenter.uploadFiles(selectList, "report");
            }
        }
    }

    @Override
    protected ReportPresenter setPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showReportCallback(BaseBean baseBean) {
        // Any reply shows its message, but only code 200 closes the screen.
        if (baseBean != null) {
            Toaster.show(baseBean.getMessage());
            if (200 == baseBean.getCode()) {
                finish();
            }
        }
    }

    @Override
    public void showUploadResults(List<String> values) {
        if (!LibCollections.isEmpty(values)) {
            // The add slot is removed before appending, so new URLs follow the existing images and
            // the slot ends up last.
            mSelectList = LibCollections.removeEmptyStrings(mSelectList);
            for (String value : values) {
                mSelectList.add(value);
            }
            // The add slot returns only below nine images: eight images get it back, while nine
            // leave the grid full.
            if (mSelectList.size() < 9) {
                mSelectList.add("");
            }
            mAdapter.setItems(mSelectList);
            mAdapter.notifyDataSetChanged();
        }
    }
}
