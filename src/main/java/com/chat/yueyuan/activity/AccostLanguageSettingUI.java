/*
 * Lists the AccostLanguageInfo templates fetched by getAccostWomanList in a pull-to-refresh
 * RecyclerView, and lets the user delete, apply, preview, edit or play each one. Each row button
 * goes through a login check and then calls the presenter or opens another screen. Results return
 * through showAccostWomanList, showDeleteCallback and showDefaultCallback. A tapped row's position
 * is kept in mCurrentPosition for the delete answer, and one lazily created BgmPlayer plays voice
 * clips and is stopped in onPause and released in onDestroy.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.AccostLanguageAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.AccostLanguageController;
import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.entity.AccostManLanguageInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.entity.event.AccostLanguageEvent;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.AccostLanguagePresenter;
import com.chat.yueyuan.utils.BgmPlayer;
import com.chat.yueyuan.utils.PermissionInterceptor;
import com.chat.yueyuan.view.CustomActionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccostLanguageSettingUI extends BasePresenterActivity<AccostLanguagePresenter> implements AccostLanguageController.View, CustomActionBar.OnActionBarClickListerner {

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.base_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_srl)
    SmartRefreshLayout mSmartRefreshView;
    AccostLanguageAdapter mAdapter;
    private BgmPlayer mBgmPlayer;
    /**
     * Position of the row whose delete request is pending; -1 until the first delete tap.
     */
    private int mCurrentPosition = -1;

    public static void start(Context context) {
        Intent starter = new Intent(context, AccostLanguageSettingUI.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_smartrefresh_recyclerview_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("搭讪语设置");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        // The right-side text function must be added before its colour, text and click listener
        // are set.
        mActionBar.addFunction(CustomActionBar.FUNCTION_TEXT_RIGHT);
        mActionBar.setRightTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        mActionBar.setRightText("添加模板");
        mActionBar.setOnActionBarClickListerner(this);

        mAdapter = new AccostLanguageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setStateViewEnable(true);
        mAdapter.setStateView(createEmptyListView("暂无数据", R.mipmap.icon_nodata));
        mAdapter.addOnItemChildClickListener(R.id.delete_tv, (baseAdapter, view, i) -> {
            if (!XYApplication.appLogin(true)) {
                return;
            }
            // The position is saved because the delete answer carries only a code, and
            // showDeleteCallback needs to know which row to remove.
            mCurrentPosition = i;
            AccostLanguageInfo   info = baseAdapter.getItem(i);
            presenter.deleteAccost(info.getId());
        });

        mAdapter.addOnItemChildClickListener(R.id.use_template_tv, (baseAdapter, view, i) -> {
            if (!XYApplication.appLogin(true)) {
                return;
            }
            //使用模板
            AccostLanguageInfo info = baseAdapter.getItem(i);
            // On code 200, showDefaultCallback reloads the whole list so every row shows the new
            // default.
            presenter.setDefaultAccost(info.getId());
        });

        mAdapter.addOnItemChildClickListener(R.id.accost_riv, (baseAdapter, view, i) -> {
            if (!XYApplication.appLogin(true)) {
                return;
            }
            AccostLanguageInfo    info = baseAdapter.getItem(i);
            // The browser opens only when the item has a non-empty temp image. The list holds that
            // single picture, yet the row index i is passed as the start position.
            if (!TextUtils.isEmpty(info.getTempImg())) {
                ArrayList<DiaplayPicInfo>   list = new ArrayList<>();
                list.add(new DiaplayPicInfo(info.getTempImg()));
                DischargedPicBrowserActivity.start(this, list, i);
            }
        });

        mAdapter.addOnItemChildClickListener(R.id.edit_tv, (baseQuickAdapter, view, i) -> {
            if (!XYApplication.appLogin(true)) {
                return;
            }
            // Editing needs the RECORD_AUDIO permission. Only when every requested permission is
            // granted is the item posted as a sticky AccostLanguageEvent and AddAccostLanguageUI
            // started.
            XXPermissions.with(this)
                    .permission("android.permission.RECORD_AUDIO")
                    .interceptor(new PermissionInterceptor())
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                return;
                            }
                            AccostLanguageInfo info = baseQuickAdapter.getItem(i);
                            // Posted sticky, so the event is still delivered to
                            // AddAccostLanguageUI even though that screen registers after the
                            // post.
                            EventBus.getDefault().postSticky(new AccostLanguageEvent(info));
                            AddAccostLanguageUI.start(AccostLanguageSettingUI.this);
                        }
             });
        });

        mAdapter.addOnItemChildClickListener(R.id.accost_language_play_tv, (baseAdapter, view, i) -> {
            if (!XYApplication.appLogin(true)) {
                return;
            }
            AccostLanguageInfo  info = baseAdapter.getItem(i);
            // The player is created on the first play tap. Any clip already playing is stopped, so
            // only one clip sounds at a time.
            if (mBgmPlayer == null) {
                mBgmPlayer = BgmPlayer.getInstance(this);
            }
            if (mBgmPlayer.isPlay()) {
                mBgmPlayer.stop();
            }
            mBgmPlayer.playNet(info.getVoiceUrl());
        });

        mSmartRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads the list, and showAccostWomanList ends the refresh
                // animation.
                presenter.getAccostWomanList();
            }
        });
    }

    @Override
    protected AccostLanguagePresenter setPresenter() {
        return new AccostLanguagePresenter(this);
    }

    @Override
    public void showCountDownTravel(int count) {

    }

    @Override
    public void showCountDownFinish() {

    }

    @Override
    public void showUpdateCallback(BaseBean data) {

    }

    @Override
    public void showUploadImgResult(List<UploadImgInfo> stringList) {

    }

    @Override
    public void showUploadAudioResult(List<String> stringList) {

    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showAccostManList(AccostManLanguageInfo info) {

    }


    @Override
    public void showAccostWomanList(List<AccostLanguageInfo> infoList) {
        // finishRefresh runs on every list result, whether the load was started by a pull or by
        // onResume.
        mSmartRefreshView.finishRefresh();
        mAdapter.setItems(infoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDeleteCallback(Integer data) {
        // Removes the row saved at tap time. If the list has been reloaded since then, this
        // position may point to a different row.
        if (200 == data) {
            mAdapter.removeAt(mCurrentPosition);
        }
    }

    @Override
    public void showupdateCallback(int code) {

    }

    @Override
    public void showDefaultCallback(Integer data) {
        if (200 == data) {
            presenter.getAccostWomanList();
        }
    }

    @Override
    public boolean onActionBarClickListener(int type) {
        switch (type) {
            case CustomActionBar.FUNCTION_BUTTON_LEFT:
                finish();
                break;
            case CustomActionBar.FUNCTION_TEXT_RIGHT:
                AddAccostLanguageUI.start(this);
                break;
            default:
                break;
        }
        // Returning false for every type, including the two that are handled here.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes back, so templates added or edited in
        // AddAccostLanguageUI appear on return.
        mActionBar.setRightTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        presenter.getAccostWomanList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground, but keeps the player for later
        // taps.
        if (null != mBgmPlayer) {
            mBgmPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mBgmPlayer) {
            // Releases the player only if a play tap ever created it.
            mBgmPlayer.release();
        }
    }
}
