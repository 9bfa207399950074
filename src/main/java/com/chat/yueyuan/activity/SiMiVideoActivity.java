/*
 * Shows the user's private videos in a two-column grid built on the photo screen's layout. A
 * picked file is uploaded, its first path is registered with the server, and then the grid is
 * reloaded. mSelectList backs the adapter, with one blank entry kept last as the add slot while
 * fewer than nine entries exist; blank entries are stripped before each edit. The upload chain
 * runs uploadFiles, showUploadResults, UploadInfo, submitSiMiResult, getSimiPhoto, loadSiMiData.
 * Saved entries (non-empty id) are deleted via presenter.delSimiPhoto and delSiMiResult, unsaved
 * ones locally.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.AddSiMiAdapter;
import com.chat.yueyuan.controllers.SiMiVideoController;
import com.chat.yueyuan.dialog.BottomChoiceDialog;
import com.chat.yueyuan.entity.SiMiUploadBean1;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.SiMiVideoPresenter;
import com.chat.yueyuan.view.CustomActionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SiMiVideoActivity extends BasePresenterActivity<SiMiVideoPresenter> implements SiMiVideoController.View, CustomActionBar.OnActionBarClickListerner {
    @BindView(R.id.action_bar)
    View actionBarLayout;
    CustomActionBar mActionBar;

    /**
     * Backing list shared with the adapter; click positions index straight into it.
     */
    List<SiMiUploadBean1> mSelectList = new ArrayList<>();
    AddSiMiAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView rvImages;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, SiMiVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        // Reuses the photo screen's layout, so the same view ids are bound.
        return R.layout.activity_simi_photo;
    }

    @Override
    protected void initViews() {
        mActionBar = actionBarLayout.findViewById(R.id.custom_bar);
        mActionBar.setTitleText("私密视频");
        mActionBar.setTitleTextColor(getColor(R.color.color_333333));

        mAdapter = new AddSiMiAdapter();
        mAdapter.setItems(mSelectList);
        rvImages.setAdapter(mAdapter);
        // Two cells per row.
        rvImages.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter.addOnItemChildClickListener(R.id.add_layout, (adapter, view, position) -> {
            choicVideo();
        });
        mAdapter.addOnItemChildClickListener(R.id.iv_thum, (adapter, view, position) -> {

            // Only saved entries (non-empty id) play, passing the stored URL to VideoPlayActivity;
            // taps on unsaved entries do nothing.
            if (mSelectList.get(position).getId() != null && !mSelectList.get(position).getId().isEmpty())
                VideoPlayActivity.start(this, mSelectList.get(position).getImageUrl());
        });
        // Saved entries wait for the server and change the list in delSiMiResult; unsaved ones are
        // removed here.
        mAdapter.addOnItemChildClickListener(R.id.delete_layout, (adapter, view, position) -> {
            //判断是否是本地图片还是网络图片
            //本地直接删除
            if (mSelectList.get(position).getId() == null || mSelectList.get(position).getId().isEmpty()) {
                // Blank entries are removed first so the position, which points at a real entry
                // before the trailing blank, still matches. Example: from [V1, V2, blank],
                // deleting at 0 gives [V1, V2], then [V2], then [V2, blank].
                Iterator<SiMiUploadBean1> iterator = mSelectList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getImageUrl() == null) {
                        iterator.remove();
                    }
                }
                mSelectList.remove(position);
                if (mSelectList.size() < 9)
                    mSelectList.add(new SiMiUploadBean1());
                mAdapter.notifyDataSetChanged();
                // Only the blank add slot remains, so the submit button is hidden.
                if (mSelectList.size() == 1) {
                    submit_btn.setVisibility(View.GONE);
                }
            } else {
                presenter.delSimiPhoto(mSelectList.get(position).getId(), position);
            }

        });


        // Initial load; the reply reaches loadSiMiData.
        presenter.getSimiPhoto();
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected SiMiVideoPresenter setPresenter() {
        return new SiMiVideoPresenter(this);
    }

    @OnClick({R.id.submit_btn})
    public void onClick(View view) {
        view.getId();
    }


    @Override
    public void loadSiMiData(List<SiMiUploadBean1> listData) {
        // Replaces the current list with the server's entries. With nine items, no add cell is
        // added.
        mSelectList.clear();
        mSelectList.addAll(listData);
        if (mSelectList.size() < 9)
            mSelectList.add(new SiMiUploadBean1());
        runOnUiThread(() -> mAdapter.notifyDataSetChanged());


    }

    /**
     * Called after the server deletion succeeds. It applies the same list edit as the local
     * branch, using the position captured at request time.
     */
    @Override
    public void delSiMiResult(int pos) {

        Iterator<SiMiUploadBean1> iterator = mSelectList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getImageUrl() == null) {
                iterator.remove();
            }
        }
        mSelectList.remove(pos);
        if (mSelectList.size() < 9)
            mSelectList.add(new SiMiUploadBean1());
        if (mSelectList.size() == 1) {
            runOnUiThread(() -> submit_btn.setVisibility(View.GONE));
        }

        runOnUiThread(() -> mAdapter.notifyDataSetChanged());


    }


    @Override
    public void submitSiMiResult(String mPath) {
        // Ends the progress dialog opened in onActivityResult, which stays up through both the
        // file upload and this registration step.
        dismissProgressDialog();
        Iterator<SiMiUploadBean1> iterator = mSelectList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getImageUrl() == null) {
                iterator.remove();
            }
        }

        // The registered video is appended with imageSort equal to the count of real entries; with
        // three already present it gets "3".
        SiMiUploadBean1 siMiUploadBean1 = new SiMiUploadBean1();
        siMiUploadBean1.setImageSort(String.valueOf(mSelectList.size()));
        siMiUploadBean1.setImageUrl(mPath);
        mSelectList.add(siMiUploadBean1);

        if (mSelectList.size() < 9)
            mSelectList.add(new SiMiUploadBean1());
        mAdapter.setItems(mSelectList);
        runOnUiThread(() -> mAdapter.notifyDataSetChanged());
        // Reloads from the server. loadSiMiData clears the list, so the entry added above is
        // replaced by the server's copy.
        presenter.getSimiPhoto();

    }

    /**
     * Receives the uploaded file paths and registers only the first one with the server; the reply
     * comes back in submitSiMiResult.
     */
    @Override
    public void showUploadResults(List<String> mPathList) {
        //先上传服务器
        presenter.UploadInfo(mPathList.get(0));

    }


    BottomChoiceDialog mBottomChoiceDialog;

    /**
     * One bottom choice dialog is created on first use and reused, with its listener replaced on
     * every call.
     */
    private void setPicCoverDialog(int postion) {
        if (mBottomChoiceDialog == null) {
            mBottomChoiceDialog = new BottomChoiceDialog(this);
        }
        mBottomChoiceDialog.setOnDialogCallbackListener(new BottomChoiceDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int type) {
            }
        });
        mBottomChoiceDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result uploads. The progress dialog opened here closes
        // in submitSiMiResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    showProgressDialog(R.string.app_uploadding);
                    ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    presenter.uploadFiles(selectList);

                    break;

            }
        }
    }

    /**
     * The left bar button finishes the activity; false is returned for every id.
     */
    @Override
    public boolean onActionBarClickListener(int id) {
        switch (id) {
            case CustomActionBar.FUNCTION_BUTTON_LEFT:
                finish();
                break;
        }
        return false;
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
