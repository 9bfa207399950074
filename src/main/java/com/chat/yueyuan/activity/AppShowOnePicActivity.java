/*
 * Shows one image full screen. The static startActivity puts a URL into the launch Intent.
 * initViews reads that URL back and passes it, together with the bound PhotoView, to PicassoUtils
 * to load.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.utils.PicassoUtils;
import com.luck.picture.lib.photoview.PhotoView;

public class AppShowOnePicActivity extends BaseActivity {
    private static final String EXTRA_KEY_URL = "extra_key_url";

    @BindView(R.id.app_bg_riv)
    PhotoView mAppBgIv;


    /**
     * Launching through this helper stores the URL under EXTRA_KEY_URL, the same key initViews
     * reads, so the two must keep matching.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, AppShowOnePicActivity.class);
        intent.putExtra(EXTRA_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // mAppBgIv must already be bound from the layout set by getContentViewId before this call.
        PicassoUtils.showImage(mAppBgIv, getIntent().getStringExtra(EXTRA_KEY_URL));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_app_show_one_pic_layout;
    }

    @Override
    protected void initDatas() {

    }
}
