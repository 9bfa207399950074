/*
 * Shows one image full-screen under a titled action bar, with the title and image url passed in
 * through the launching intent. startActivity packs both into extras, and initData reads them back
 * during initViews, sets the bar's title and colour, and hands the url to the image loader.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.chat.yueyuan.view.CustomActionBar;

public class FullImagePreActivity extends BaseActivity {
    private static final String EXTRA_KEY_TITLE = "extra_key_title";
    private static final String EXTRA_KEY_URL = "extra_key_url";
    @BindView(R.id.custom_bar)
    CustomActionBar actionBar;
    @BindView(R.id.iv_image)
    ImageView imageView;
    private String title, url;

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, FullImagePreActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        initData();
    }

    @Override
    protected void initDatas() {
    }

    /**
     * A missing extra makes getStringExtra return null, and that null is what the action bar title
     * and the image loader then receive.
     */
    private void initData() {
        title = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        url = getIntent().getStringExtra(EXTRA_KEY_URL);
        LogUtil.e("响应结果","url=============="+url);
        actionBar.setTitleText(title);
        // ContextCompat resolves the black colour resource for this context before the whole bar
        // is tinted with it.
        actionBar.setAllColor(ContextCompat.getColor(this,R.color.black));
        PicassoUtils.showImage(imageView,url);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image_pre_view;
    }
}
