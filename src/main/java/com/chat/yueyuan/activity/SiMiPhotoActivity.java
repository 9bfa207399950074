/*
 * Shows the user's private photos in a two-column grid, uploads new picks and sends the full
 * ordered list back through the presenter when submit is pressed. mSelectList backs the adapter.
 * After every change, entries without an image URL are stripped, the real entries are edited, and
 * one blank entry is re-added while fewer than nine entries remain, giving the grid its add slot.
 * Unsaved entries are deleted locally. Saved ones (non-empty id) go through presenter.delSimiPhoto
 * and come back in delSiMiResult.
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
import com.chat.yueyuan.controllers.SiMiPhotoController;
import com.chat.yueyuan.dialog.BottomChoiceDialog;
import com.chat.yueyuan.entity.SiMiUploadBean;
import com.chat.yueyuan.entity.SiMiUploadBean1;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.SiMiPhotoPresenter;
import com.chat.yueyuan.view.CustomActionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SiMiPhotoActivity extends BasePresenterActivity<SiMiPhotoPresenter> implements SiMiPhotoController.View, CustomActionBar.OnActionBarClickListerner {
    @BindView(R.id.action_bar)
    View actionBarLayout;
    CustomActionBar mActionBar;

    /**
     * Backing list for the grid, handed to the adapter in initViews. Adapter click positions index
     * straight into it, so both must keep the same order, with the blank add slot last.
     */
    List<SiMiUploadBean1> mSelectList = new ArrayList<>();
    AddSiMiAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView rvImages;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * Launches the screen with no extras; the content is fetched by the presenter in initViews.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, SiMiPhotoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simi_photo;
    }

    @Override
    protected void initViews() {
        // The action bar is looked up inside the bound action_bar layout rather than bound
        // directly.
        mActionBar = actionBarLayout.findViewById(R.id.custom_bar);
        mActionBar.setTitleText("私密相册");
        mActionBar.setTitleTextColor(getColor(R.color.color_333333));

        mAdapter = new AddSiMiAdapter();
        mAdapter.setItems(mSelectList);
        rvImages.setAdapter(mAdapter);
        // Two columns; the add slot and each photo take one cell apiece.
        rvImages.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter.addOnItemChildClickListener(R.id.add_layout, (adapter, view, position) -> {
            choicePic();
        });
        mAdapter.addOnItemChildClickListener(R.id.iv_thum, (adapter, view, position) -> {
            setPicCoverDialog(position);
        });
        // Saved entries (non-empty id) are deleted on the server first, and the list only changes
        // in delSiMiResult. Unsaved uploads are removed here at once.
        mAdapter.addOnItemChildClickListener(R.id.delete_layout, (adapter, view, position) -> {
            //判断是否是本地图片还是网络图片
            //本地直接删除
            if (mSelectList.get(position).getId() == null || mSelectList.get(position).getId().isEmpty()) {
                // Blank entries are stripped before removing by position, which points at a real
                // entry because the blank one sits last. Example: from [A, B, blank], deleting at
                // 1 gives [A, B], then [A], then [A, blank].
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
                // Only the add slot is left, e.g. deleting A from [A, blank] ends as [blank], so
                // there is nothing to submit and the button is hidden.
                if (mSelectList.size() == 1) {
                    submit_btn.setVisibility(View.GONE);
                }
            } else {
                presenter.delSimiPhoto(mSelectList.get(position).getId(), position);
            }

        });


        // Initial load; the presenter's reply reaches loadSiMiData.
        presenter.getSimiPhoto();
    }


    @Override
    protected void initDatas() {

    }

    @Override
    protected SiMiPhotoPresenter setPresenter() {
        return new SiMiPhotoPresenter(this);
    }

    @OnClick({R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                // Builds the upload list from entries that have a URL, leaving out the blank slot.
                // imageSort is the entry's grid index, so [A, B, blank] sends A with "0" and B
                // with "1".
                List<SiMiUploadBean> simiList = new ArrayList<>();
                for (int i = 0; i < mSelectList.size(); i++) {
                    if (mSelectList.get(i).getImageUrl() != null) {
                        SiMiUploadBean uploadBean = new SiMiUploadBean();
                        uploadBean.setImageSort(String.valueOf(i));
                        uploadBean.setImageUrl(mSelectList.get(i).getImageUrl());
                        simiList.add(uploadBean);
                    }
                }
                presenter.UploadInfo(simiList);
                break;
        }
    }


    /**
     * Appends to whatever the list already holds, then adds one blank slot if fewer than nine
     * entries exist. The refresh is posted with runOnUiThread so the adapter updates on the main
     * thread.
     */
    @Override
    public void loadSiMiData(List<SiMiUploadBean1> listData) {
        mSelectList.addAll(listData);
        if (mSelectList.size() < 9)
            mSelectList.add(new SiMiUploadBean1());
        runOnUiThread(() -> mAdapter.notifyDataSetChanged());
    }

    /**
     * Called after the server deletion succeeds. It applies the same list edit as the unsaved
     * branch, using the position captured when the delete was requested.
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
    public void submitSiMiResult() {
        // After a successful submit the button stays hidden until new photos are uploaded.
        runOnUiThread(() -> submit_btn.setVisibility(View.GONE));

    }

    @Override
    public void showUploadResults(List<String> mPathList) {
        // Closes the progress dialog opened in onActivityResult.
        dismissProgressDialog();
        Iterator<SiMiUploadBean1> iterator = mSelectList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getImageUrl() == null) {
                iterator.remove();
            }
        }
        // Each uploaded path is appended after the existing entries, with imageSort set to the
        // count before it. With two entries present, two new paths get "2" and "3". No blank slot
        // is added once nine or more entries exist.
        for (String path : mPathList) {
            SiMiUploadBean1 siMiUploadBean1 = new SiMiUploadBean1();
            siMiUploadBean1.setImageSort(String.valueOf(mSelectList.size()));
            siMiUploadBean1.setImageUrl(path);
            mSelectList.add(siMiUploadBean1);
        }
        if (mSelectList.size() < 9)
            mSelectList.add(new SiMiUploadBean1());
        mAdapter.setItems(mSelectList);
        runOnUiThread(() -> mAdapter.notifyDataSetChanged());

        // New unsubmitted uploads now exist, so submitting is offered.
        submit_btn.setVisibility(View.VISIBLE);

    }


    BottomChoiceDialog mBottomChoiceDialog;

    /**
     * The bottom choice dialog is created on first use and reused; its listener is replaced on
     * each call.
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
        // Only a successful picker result for CHOOSE_REQUEST starts an upload. The chosen media go
        // to the presenter, and the reply arrives in showUploadResults.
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
     * The left bar button closes the screen; false is returned for every id.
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

    /**
     * Hands the presenter this activity as its context.
     */
    @Override
    public FragmentActivity context() {
        return this;
    }
}
