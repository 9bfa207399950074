/*
 * Full-screen pager over a list of pictures, opened at a chosen position. start packs the list and
 * the start index into the intent, and initDatas turns the list into picture URLs for the adapter.
 * initViews attaches the pager and jumps to the index. Tapping a photo hides or shows the title
 * bar.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.PicBrowseNewAdapter;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

/*
 * 描述：     图片浏览
 */
public class DischargedPicBrowserActivity extends BaseActivity {


    @BindView(R.id.activity_pic_browse_viewpager)
    HackyViewPager activityPicBrowseViewpager;
    @BindView(R.id.custom_bar)
    CustomActionBar activityPicBrowseTitleBar;

    private PicBrowseNewAdapter mPicBrowseAdapter;
    private List<String> mServerUrls;
    private int mIndex;
    private List<DiaplayPicInfo> mPicInfos;
    /**
     * The two keys are used crossed: the index is stored under KEY_TO_PIC_LIST and the list under
     * KEY_TO_PIC_POSITION. initDatas reads them the same way, so any change has to be made on both
     * sides.
     */
    private final static String KEY_TO_PIC_LIST = "_KEY_TO_PIC_LIST_";
    private final static String KEY_TO_PIC_POSITION = "_KEY_TO_PIC_POSITION_";

    public static void start(Context context, ArrayList<DiaplayPicInfo> picInfos, int postion) {
        Intent intent = new Intent(context, DischargedPicBrowserActivity.class);
        intent.putExtra(KEY_TO_PIC_LIST, postion);
        intent.putExtra(KEY_TO_PIC_POSITION, picInfos);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.act_display_pic_browser;
    }

    @Override
    protected void initDatas() {
        mPicInfos = getIntent().getParcelableArrayListExtra(KEY_TO_PIC_POSITION);
        // An absent index extra defaults to 0, which opens the first picture.
        mIndex = getIntent().getIntExtra(KEY_TO_PIC_LIST, 0);
        mServerUrls = new ArrayList<>();
        mServerUrls.clear();
        // URLs keep the list's order, so pager index i shows picInfos[i]; e.g. position 2 opens
        // the third picture.
        for (int i = 0; i < LibCollections.size(mPicInfos); i++) {
            mServerUrls.add(mPicInfos.get(i).getPicUrl());
        }
    }

    @Override
    protected void initViews() {
        mPicBrowseAdapter = new PicBrowseNewAdapter(this, mServerUrls);
        mPicBrowseAdapter.setOnPhotoTapListener((view, x, y) -> toggleFullScreen());
        activityPicBrowseViewpager.setAdapter(mPicBrowseAdapter);
        // Set after the adapter so the pager has pages to move to.
        activityPicBrowseViewpager.setCurrentItem(mIndex);
        activityPicBrowseViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // mIndex follows the page being scrolled as well as the page finally selected.
                mIndex = position;
            }

            @Override
            public void onPageSelected(int position) {
                mIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only the title bar's visibility changes. Any state other than GONE, including INVISIBLE,
     * counts as shown and is hidden with GONE.
     */
    private void toggleFullScreen() {
        if (activityPicBrowseTitleBar.getVisibility() == View.GONE) {
            activityPicBrowseTitleBar.setVisibility(View.VISIBLE);
        } else {
            activityPicBrowseTitleBar.setVisibility(View.GONE);
        }
    }


}
