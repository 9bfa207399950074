package com.chat.yueyuan.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.MediaPickerAdapter;
import com.chat.yueyuan.controllers.DynamicController;
import com.chat.yueyuan.controllers.InviteController;
import com.chat.yueyuan.entity.MediaItemModel;
import com.chat.yueyuan.entity.MediaItemStatus;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.entity.event.InviteEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.DynamicPresenter;
import com.chat.yueyuan.presenters.InvitePresenter;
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
import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;

/**
 * Form for a bind request made of a user id, a note and uploaded images or videos. Files are
 * uploaded through DynamicPresenter, and the request is sent through InvitePresenter.
 */
public class InviteBindSelfActivity extends BasePresenterActivity<InvitePresenter>
    implements InviteController.IBindSelfView, DynamicController.UploadView {

  @BindView(R.id.action_bar)
  View actionBarLayout;

  CustomActionBar customBar;

  @BindView(R.id.et_userId)
  EditText etUserId;

  @BindView(R.id.et_note)
  EditText etNote;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  MediaPickerAdapter adapter;

  private DynamicPresenter uploadPresenter;

  /**
   * Holds the paths of transcoded videos written to the cache dir, so onDestroy can delete them.
   * The user's picked originals are never added here.
   */
  private final Set<String> urls = new HashSet<>();

  private final List<Future<Void>> transcodeTasks = new ArrayList<>();

  public static void startAct(Context context) {
    Intent intent = new Intent(context, InviteBindSelfActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected InvitePresenter setPresenter() {
    // This is a separate presenter used only for uploads; its results arrive in uploadSucceed and
    // uploadFailed.
    uploadPresenter = new DynamicPresenter(this, null);
    InvitePresenter presenter = new InvitePresenter(null);
    presenter.addView(this);
    return presenter;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    for (Future<Void> task : transcodeTasks) {
      task.cancel(true);
    }
    for (String url : urls) {
      File file = new File(url);

      if (file.exists()) {
        Log.e(TAG, "onDestroy: " + file.length());
        file.delete();
      }
    }
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_bind_self_layout;
  }

  @Override
  protected void initViews() {
    customBar = actionBarLayout.findViewById(R.id.custom_bar);
    customBar.setTitleText("自主绑定");
    customBar.setRightText("绑定记录");
    customBar.setAllColor(ContextCompat.getColor(this, R.color.black));
    customBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
    customBar.setOnActionBarClickListerner(
        itemKey -> {
          if (itemKey == 8) {
            finish();
            return true;
          } else if (itemKey == 2 || itemKey == 16) {
            InviteBindRecordsActivity.startAct(this);
            return true;
          }
          return false;
        });
    adapter = new MediaPickerAdapter(this, true);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void initDatas() {}

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // Only request code 188 is treated as a media pick; other codes are ignored.
        case 188:
          List<LocalMedia> selectedList = PictureSelector.obtainSelectorList(data);
          List<MediaItemModel> mediaItemModelList = new ArrayList<>();
          for (LocalMedia item : selectedList) {
            MediaItemModel model = new MediaItemModel(item.getRealPath(), item.getMimeType());
            model.status = MediaItemStatus.uploading;
            mediaItemModelList.add(model);
            // Images are uploaded as picked. Everything else goes through compress, which may
            // transcode the file first.
            if (item.getMimeType().contains("image")) {
              uploadPresenter.uploadFiles(item);
            } else {
              compress(item, model);
            }
          }
          // An empty selection keeps the current list. A non-empty one replaces it, so earlier
          // picks are dropped.
          if (mediaItemModelList.isEmpty()) return;
          adapter.setList(mediaItemModelList);
          break;
        default:
          break;
      }
    }
  }


  private void compress(LocalMedia item, MediaItemModel model) {
    File file = new File(item.getRealPath());
    if (file.exists() && file.isFile()) {
      Log.e(TAG, "Origin compress: ==>" + file.length());
      // Files above MineDynamicReleaseUI.maxLength are rejected. Files of at most 5 * 1024 * 1024
      // = 5,242,880 bytes upload uncompressed, and anything in between is transcoded.
      if (file.length() > MineDynamicReleaseUI.maxLength) {
        model.status = MediaItemStatus.fail;
        adapter.notifyDataSetChanged();
        Toaster.show("文件过大，请重新选择～");
        return;
      } else if (file.length() <= 5 * 1024 * 1024) {
        model.status = MediaItemStatus.uploading;
        adapter.notifyDataSetChanged();
        uploadPresenter.uploadFiles(item);
        return;
      }
    }
    // A path that is missing or not a regular file skips the size checks and still goes on to
    // transcoding.
    String dir = getCacheDir().getAbsolutePath() + "/video/";
    File fileDir = new File(dir);
    if (!fileDir.exists()) {
      fileDir.mkdir();
    }
    // A random unique name keeps two transcodes of one pick from writing the same file.
    String fileName = UUID.randomUUID() + ".mp4";

    File outFile = new File(fileDir, fileName);

    model.status = MediaItemStatus.compress;
    adapter.notifyDataSetChanged();
    Toaster.show("正在压缩资源～");

    urls.add(outFile.getAbsolutePath());
    Future<Void> task = Transcoder.into(outFile.getAbsolutePath())
        .addDataSource(item.getRealPath())
        .setListener(
            new TranscoderListener() {
              @Override
              public void onTranscodeProgress(double progress) {
                Log.e(TAG, "onTranscodeProgress: " + progress);
              }

              @Override
              public void onTranscodeCompleted(int i) {
                Log.e(TAG, "onTranscodeCompleted: " + outFile.length());
                model.status = MediaItemStatus.uploading;
                adapter.notifyDataSetChanged();
                item.setCompressPath(outFile.getAbsolutePath());
                uploadPresenter.uploadFiles(item);
                // The transcoded copy is recorded so it is deleted when the activity is destroyed.
                urls.add(item.getCompressPath());
              }

              @Override
              public void onTranscodeCanceled() {}

              @Override
              public void onTranscodeFailed(Throwable throwable) {
                Log.e(TAG, "onTranscodeFailed: " + throwable);
                model.status = MediaItemStatus.fail;
                adapter.notifyDataSetChanged();
              }
            })
        .transcode();
    transcodeTasks.add(task);
  }

  @OnClick({R.id.btn_confirm})
  public void onClick(View v) {
    if (v.getId() == R.id.btn_confirm) {
      String userId = etUserId.getText().toString().trim();
      if (userId.isEmpty()) {
        Toaster.show("请输入用户ID");
        return;
      }
      StringBuilder imgUrl = new StringBuilder();
      List<MediaItemModel> list = adapter.getList();
      if (list.isEmpty()) {
        Toaster.show("请上传图片/视频");
        return;
      }
      // Submission needs at least one succeeded item and none still compressing or uploading.
      // Failed items are left out.
      boolean isUploadSuccess = false;
      for (MediaItemModel model : list) {
        if (model.status == MediaItemStatus.uploading || model.status == MediaItemStatus.compress) {
          Toaster.show("图片/视频正在上传，请稍等～");
          return;
        } else if (model.status == MediaItemStatus.succeed) {
          isUploadSuccess = true;
        } else {
          continue;
        }
        if (imgUrl.length() > 0) {
          imgUrl.append(",");
        }
        // Items are joined with commas, for example "u1,u2", matching the comma split on the
        // records screen.
        imgUrl.append(model.url);
      }
      if (!isUploadSuccess) {
        Toaster.show("图片/视频上传失败，请重新上传～");
        return;
      }

      showProgressDialog(R.string.app_release);
      String note = etNote.getText().toString().trim();
      presenter.apply(userId, note, imgUrl.toString());
    }
  }

  @Override
  public void uploadSucceed(LocalMedia item, List<UploadImgInfo> uploadImgInfos) {
    List<MediaItemModel> list = adapter.getList();
    for (MediaItemModel model : list) {
      // Matching is by real path, so every entry with that path takes the first returned url and
      // thumbnail.
      if (item.getRealPath().equals(model.getPath())) {
        model.status = MediaItemStatus.succeed;
        model.url = uploadImgInfos.get(0).getImgUrl();
        model.thumbUrl = uploadImgInfos.get(0).getTumhImgUrl();
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void uploadFailed(LocalMedia item) {
    Toaster.show("上传失败～");
    List<MediaItemModel> list = adapter.getList();
    for (MediaItemModel model : list) {
      if (item.getRealPath().equals(model.getPath())) {
        model.status = MediaItemStatus.fail;
      }
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void bindSucceed() {
    dismissProgressDialog();
    // The event is posted on the default EventBus before this screen opens the records list and
    // closes.
    EventBus.getDefault().post(new InviteEvent());
    InviteBindRecordsActivity.startAct(this);
    finish();
  }

  @Override
  public void bindFailed() {
    // The form is left as filled, so the user can submit again.
    dismissProgressDialog();
  }

  @Override
  public FragmentActivity context() {
    return this;
  }
}
