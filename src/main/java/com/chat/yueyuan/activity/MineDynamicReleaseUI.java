/*
 * Builds a post from text plus picked images or videos. Each picked item becomes a MediaItemModel
 * row, and its status moves through compress, uploading, succeed or fail as transcodes and uploads
 * report back. Images upload at once. Videos over maxLength are rejected, and videos over 5 MiB
 * are first transcoded into the cache. The presenter reports back through uploadSucceed or
 * uploadFailed, which find the row by real path. onClick releases only when no row is compressing
 * or uploading and at least one row has succeeded. Transcoded files are kept in urls and deleted
 * in onDestroy.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.MediaPickerAdapter;
import com.chat.yueyuan.controllers.DynamicController;
import com.chat.yueyuan.entity.MediaItemModel;
import com.chat.yueyuan.entity.MediaItemStatus;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.DynamicPresenter;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class MineDynamicReleaseUI extends BasePresenterActivity<DynamicPresenter> implements DynamicController.ReleaseView, DynamicController.UploadView {

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MineDynamicReleaseUI.class));
    }

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;

    @BindView(R.id.et_input)
    EditText editText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    MediaPickerAdapter adapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_release_dynamic_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        customBar.setTitleText("发布动态");
        customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
        // Returning true for id 8 consumes that click by closing the screen; every other id
        // returns false and is left to the action bar.
        customBar.setOnActionBarClickListerner((id) -> {
            if (id == 8) {
                finish();
                return true;
            }
            return false;
        });
        adapter = new MediaPickerAdapter(this);
        recyclerView.setAdapter(adapter);

        SwitchCompat switchCompat = findViewById(R.id.switch_comments);
        // The checked state maps to "0" and unchecked to "1", and the value is sent unchanged to
        // release.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isMents = "0";
            } else {
                isMents = "1";
            }
        });
    }

    /**
     * Starts at "0", the same value the checked state gives, so a switch that is never touched
     * sends "0".
     */
    public String isMents = "0";

    @Override
    protected DynamicPresenter setPresenter() {
        return new DynamicPresenter(this, this);
    }


    /**
     * Holds only the cache paths of transcoded videos, so that onDestroy can delete them; the
     * original picked files are never added.
     */
    private final Set<String> urls = new HashSet<>();
    // 最大文件大小
    public static long maxLength = 39321600L;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with request code 188 and RESULT_OK is handled. Each entry becomes
        // a row marked uploading, which compress may change straight away to fail or compress.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            List<MediaItemModel> modelList = new ArrayList<>();
            for (LocalMedia item : list) {
                MediaItemModel model = new MediaItemModel(item.getRealPath(), item.getMimeType());
                model.status = MediaItemStatus.uploading;
                modelList.add(model);
                // A MIME type containing "image" goes straight to upload; any other type is
                // treated as video and sized by compress.
                if (item.getMimeType().contains("image")) {
                    presenter.uploadFiles(item);
                } else {
                    compress(item, model);
                }
            }
            // An empty selection leaves the adapter as it was; otherwise the new rows are handed
            // to it together.
            if (modelList.isEmpty()) return;
            adapter.setList(modelList);
        }
    }

    /**
     * Chooses by size. Over maxLength (39321600 bytes, 37.5 MiB) the row fails. At 5242880 bytes
     * (5 MiB) or less the original uploads. Anything larger, or a path that is not an existing
     * regular file, is transcoded. A 20 MiB video, for example, is transcoded before upload.
     */
    private void compress(LocalMedia item, MediaItemModel model) {
        File file = new File(item.getRealPath());
        if (file.exists() && file.isFile()) {
            Log.e(TAG, "Origin compress: ==>" + file.length());
            if (file.length() > maxLength) {
                model.status = MediaItemStatus.fail;
                adapter.notifyDataSetChanged();
                Toaster.show("文件过大，请重新选择～");
                return;
            } else if (file.length() <= 1024 * 1024 * 5) {
                model.status = MediaItemStatus.uploading;
                adapter.notifyDataSetChanged();
                presenter.uploadFiles(item);
                return;
            }
        }
        // Transcodes go into a video folder under the app cache. mkdir creates only that last
        // level, which is enough because getCacheDir already exists.
        File cacheDir = new File(getCacheDir().getAbsolutePath() + "/video/");
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        // A random unique name keeps two transcodes from writing the same file.
        String filename = UUID.randomUUID().toString() + ".mp4";
        File target = new File(cacheDir, filename);
        model.status = MediaItemStatus.compress;
        adapter.notifyDataSetChanged();
        Toaster.show("正在压缩资源～");
        // Transcoding runs asynchronously; the row stays in compress state until one of the
        // listener callbacks changes it.
        Transcoder.into(target.getAbsolutePath()).addDataSource(item.getRealPath())
                .setListener(new TranscoderListener() {
                    @Override
                    public void onTranscodeProgress(double progress) {
                        Log.e(TAG, "onTranscodeProgress: " + progress);
                    }

                    @Override
                    public void onTranscodeCompleted(int i) {
                        Log.e(TAG, "onTranscodeCompleted: " + target.length());
                        model.status = MediaItemStatus.uploading;
                        adapter.notifyDataSetChanged();
                        // The compressed path is set before the upload so that the transcoded file
                        // is the one sent. It is also recorded for cleanup, while the callbacks
                        // still find the row by real path.
                        item.setCompressPath(target.getAbsolutePath());
                        presenter.uploadFiles(item);
                        urls.add(item.getCompressPath());
                    }

                    @Override
                    public void onTranscodeCanceled() {

                    }

                    @Override
                    public void onTranscodeFailed(Throwable throwable) {
                        Log.e(TAG, "onTranscodeFailed: " + throwable);
                        // A failed transcode marks the row fail. Such a row does not block
                        // release, but it never counts as succeeded.
                        model.status = MediaItemStatus.fail;
                        adapter.notifyDataSetChanged();
                    }
                }).transcode();
    }


    @OnClick(R.id.btn_release)
    public void onClick(View view) {
        // Release is refused while any row is compressing or uploading, or when no row has
        // succeeded; failed rows are simply skipped.
        List<MediaItemModel> list = adapter.getList();
        if (list.isEmpty()) {
            Toaster.show("请上传图片/视频");
            return;
        }
        boolean isSucceed = false;
        for (MediaItemModel model : list) {
            if (model.status == MediaItemStatus.compress) {
                Toaster.show("图片/视频正在压缩，请稍等～");
                return;
            } else if (model.status == MediaItemStatus.uploading) {
                Toaster.show("图片/视频正在上传，请稍等～");
                return;
            } else if (model.status == MediaItemStatus.succeed) {
                isSucceed = true;
            }
        }
        if (!isSucceed) {
            Toaster.show("图片/视频上传失败，请重新上传～");
            return;
        }

        int type = 1;
        // The dialog is closed by releaseSucceed or releaseFailed.
        showProgressDialog(R.string.app_release);
        String url;
        // The first succeeded item's MIME type decides the post type. For video, only that item's
        // url is sent.
        MediaItemModel first = null;
        // This loop always finds a row, because the isSucceed check above proved that at least one
        // row succeeded.
        for (MediaItemModel model : list) {
            if (model.status == MediaItemStatus.succeed) {
                first = model;
                break;
            }
        }
        // Rows [video ok, image ok] send only the video url with type 2. Rows [image ok, image
        // fail, image ok] send a JSON array of two entries with type 1.
        if (first.getMimeType().contains("video")) {
            url = first.url;
            type = 2;
        } else {
            List<UploadImgInfo> infos = new ArrayList<>();
            for (MediaItemModel model : list) {
                if (model.status != MediaItemStatus.succeed) continue;
                UploadImgInfo info = new UploadImgInfo();
                info.setImgUrl(model.url);
                info.setTumhImgUrl(model.thumbUrl);
                infos.add(info);
            }
            // Succeeded images are sent as a JSON array of url and thumbnail pairs, in list order.
            url = JSON.toJSONString(infos);
        }

        //type  上传资源类型 1-图片 2-视频
        presenter.release(editText.getText().toString(), url, type, isMents, this);
    }


    @Override
    public void uploadSucceed(LocalMedia item, List<UploadImgInfo> infos) {
        for (MediaItemModel model : adapter.getList()) {
            if (item.getRealPath().equals(model.getPath())) {
                model.status = MediaItemStatus.succeed;
                model.url = infos.get(0).getImgUrl();
                model.thumbUrl = infos.get(0).getTumhImgUrl();
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void uploadFailed(LocalMedia media) {
        Toaster.show("上传失败～");
        for (MediaItemModel model : adapter.getList()) {
            if (media.getRealPath().equals(model.getPath())) {
                model.status = MediaItemStatus.fail;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void releaseSucceed() {
        dismissProgressDialog();
        Toaster.show("发布成功～");
        UserDynamicsActivity.start(this, XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        finish();
    }

    @Override
    public void releaseFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toaster.show(msg);
        }
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (String url : urls) {
            File file = new File(url);
            if (file.exists()) {
                Log.e(TAG, "onDestroy: " + file.length());
                file.delete();
            }
        }
    }

    @Override
    public FragmentActivity context() {
        return this;
    }
}
