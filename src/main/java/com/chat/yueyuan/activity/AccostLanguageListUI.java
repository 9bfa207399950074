/*
 * Shows a two-column grid of AccostLanguageInfo items, marks the one whose id is saved in the
 * local RyUserInfo record, and sends a new choice to the presenter when an item image is tapped.
 * initViews loads the local record, builds the adapter and wires the tap handler. onResume asks
 * the presenter for the list, which comes back through showAccostManList. The tapped id waits in
 * mManAccostId until showUpdateCallback reports code 200, and only then is it written into the
 * local record.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.ManAccostLanguageAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.controllers.AccostLanguageController;
import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.entity.AccostManLanguageInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.greenDao.RyUserInfoDao;
import com.chat.yueyuan.mvp.BasePresenterActivity;
import com.chat.yueyuan.presenters.AccostLanguagePresenter;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;
import com.chat.yueyuan.view.CustomActionBar;

import java.util.HashMap;
import java.util.List;

public class AccostLanguageListUI extends BasePresenterActivity<AccostLanguagePresenter> implements AccostLanguageController.View{

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.base_rv)
    RecyclerView mRecyclerView;
    ManAccostLanguageAdapter mAdapter;
    RyUserInfo mUserInfo;
    /**
     * Holds the id of the last tapped item between the update request and its answer in
     * showUpdateCallback.
     */
    private String mManAccostId;

    public static void start(Context context) {
        Intent starter = new Intent(context, AccostLanguageListUI.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_rc_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        mActionBar.setTitleText("搭讪设置");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));

        // Finds the local RyUserInfo whose Id equals the value stored under KEY_APP_USER_RY_ID;
        // greenDAO's unique() yields null when no row matches.
        String currentUserRongYunId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        mUserInfo = XYApplication.getDaoInstant().getRyUserInfoDao()
                .queryBuilder()
                .where(RyUserInfoDao.Properties.Id.eq(currentUserRongYunId))
                .unique();
        // A missing record gives a null saved id, which makes showAccostManList fall back to
        // marking the first item.
        String savedAccostId = mUserInfo == null ? null : mUserInfo.getManAccostId();
        mAdapter = new ManAccostLanguageAdapter(savedAccostId);
        mAdapter.setUserChoiceId(savedAccostId);
        GridLayoutManager  manager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setStateViewEnable(true);
        mAdapter.setStateView(createEmptyListView("暂无数据", R.mipmap.icon_nodata));

        mAdapter.addOnItemChildClickListener(R.id.accost_riv, (baseQuickAdapter, view, i) -> {
            // When XYApplication.appLogin(true) returns false, the tap changes nothing and sends
            // no request.
            if (!XYApplication.appLogin(true)) {
                return;
            }
            AccostLanguageInfo info = baseQuickAdapter.getItem(i);
            // The id is stored first because showUpdateCallback copies it into the local record
            // only after the server answers.
            mManAccostId = info.getId();
            info.setSelect(true);
            // Clears the flag on every other item so only the tapped one stays selected.
            // notifyDataSetChanged redraws all rows, because both the old and the new selection
            // change.
            for (int index = 0; index < mAdapter.getItems().size(); index++) {
                if (i != index) {
                    mAdapter.getItems().get(index).setSelect(false);
                }
            }
            mAdapter.notifyDataSetChanged();
            HashMap<String, Object>  hashMap = new HashMap<>();
            hashMap.put("manAccostId", info.getId());
            // The request carries the single key manAccostId, and its result arrives in
            // showUpdateCallback.
            presenter.updateSettings(hashMap);
        });
    }

    @Override
    protected AccostLanguagePresenter setPresenter() {
        return new AccostLanguagePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list each time the screen returns to the front, including
        // the first time after initViews.
        presenter.getAccostManList();
    }


    @Override
    public void showCountDownTravel(int count) {

    }

    @Override
    public void showCountDownFinish() {

    }

    @Override
    public void showupdateCallback(int code) {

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
        // Flags the saved item before the adapter receives the list. With no saved id, item 0 is
        // flagged on every pass, so a non-empty list starts with the first item chosen. With a
        // saved id, only the item with the same id is flagged, and if none matches, none is. An
        // empty list skips the loop, so get(0) is never reached.
        String savedAccostId = mUserInfo == null ? null : mUserInfo.getManAccostId();
        for (int index = 0; index < info.getAccostList().size(); index++) {
            if (TextUtils.isEmpty(savedAccostId)) {
                info.getAccostList().get(0).setSelect(true);
            } else if (TextUtils.equals(savedAccostId,info.getAccostList().get(index).getId())) {
                info.getAccostList().get(index).setSelect(true);
            }
        }
        mAdapter.setStateView(createEmptyListView("暂无数据", R.mipmap.icon_nodata));
        mAdapter.setItems(info.getAccostList());
    }

    @Override
    public void showAccostWomanList(List<AccostLanguageInfo> infoList) {

    }

    @Override
    public void showDeleteCallback(Integer data) {

    }

    @Override
    public void showUpdateCallback(BaseBean data) {
        // The stored choice changes only on code 200 with a known local user. insertOrReplace
        // writes the whole record back, so the next visit marks the new item.
        if (200 == data.getCode() && mUserInfo != null) {
            mUserInfo.setManAccostId(mManAccostId);
            XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(mUserInfo);
        }
    }

    @Override
    public void showDefaultCallback(Integer data) {

    }
}
