package com.chat.yueyuan.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.yueyuan.dialog.CustomProgressDialog;
import com.chat.yueyuan.utils.GlideEngine;
import com.chat.yueyuan.utils.ImageFileCompressEngine;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base of every screen. onCreate runs initDatas (before the content view, so a screen may still
 * request window features there), sets getContentViewId() as the content, binds the views with
 * ButterKnife, registers the screen with EventBus when isUseEventBus() (so sticky events reach it
 * before initViews reads what they bring), then runs initViews.
 * The pickers answer in onActivityResult with PictureConfig.CHOOSE_REQUEST.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();
    /** Page of a paged list, from 1. */
    protected int PAGE_INDEX = 1;
    private CustomProgressDialog mProgressDialog;

    protected abstract int getContentViewId();

    protected abstract void initDatas();

    protected abstract void initViews();

    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDatas();
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        dismissProgressDialog();
        super.onDestroy();
    }

    public BaseActivity getThisActivity() {
        return this;
    }

    public void showProgressDialog(int messageRes) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = CustomProgressDialog.createDialog(this);
        }
        mProgressDialog.setMessage(getString(messageRes));
        mProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** The view a list shows when it has no items: the image above the text. */
    public View createEmptyListView(String text, int imageRes) {
        return emptyListView(this, text, imageRes);
    }

    static View emptyListView(Context context, String text, int imageRes) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        layout.addView(image);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(textView);
        return layout;
    }

    private PictureSelectionModel gallery(int mimeType) {
        return PictureSelector.create(this).openGallery(mimeType)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new ImageFileCompressEngine());
    }

    /** Picks up to maxCount images. */
    public void choicePic(int maxCount) {
        gallery(SelectMimeType.ofImage()).setMaxSelectNum(maxCount).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Picks images, as many as the picker allows by default. */
    public void choicePic() {
        gallery(SelectMimeType.ofImage()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Picks up to maxCount videos. */
    public void choiceVideo(int maxCount) {
        gallery(SelectMimeType.ofVideo()).setMaxSelectNum(maxCount).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /** Picks one video. */
    public void choicVideo() {
        choiceVideo(1);
    }

    /**
     * Picks one image for an avatar or a photo. It is not cropped: the served uCrop (2.2.0) can
     * only be started from support-library fragments, not from PictureSelector's.
     */
    public void cropPic() {
        choicePic(1);
    }
}
