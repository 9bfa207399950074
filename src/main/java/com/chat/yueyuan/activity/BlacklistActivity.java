/*
 * Lists the user ids on the RongIMClient blacklist and lets the user remove them. initViews sets
 * up the adapter with an empty-state view, shows a progress dialog and requests the blacklist; the
 * result fills the adapter on the UI thread. Tapping remove or long-pressing an item saves that id
 * in mMoveUserId and opens a confirm popup. On confirm, the id goes to removeFromBlacklist, and
 * blackCallback removes the same id from the adapter when the call succeeds.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.BlackListAdapter;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.RecyclerItemDecoration;
import com.chat.yueyuan.view.RotateAnimator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @Description 黑名单
 */
public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.base_rv)
    RecyclerView mRecyclerView;

    BlackListAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, BlacklistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // Shown before the request and dismissed in both the success and the error callback.
        showProgressDialog(R.string.app_loadding);
        mActionBar.setTitleText("黑名单");
        mActionBar.setTitleTextColor(getResources().getColor(R.color.color_333333));
        mAdapter = new BlackListAdapter();
        mRecyclerView.addItemDecoration(new RecyclerItemDecoration());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setStateViewEnable(true);
        // Shown while the adapter holds no items, for example when the blacklist is empty or the
        // load failed.
        mAdapter.setStateView(createEmptyListView("暂无黑名单", R.mipmap.icon_nodata));
        mAdapter.addOnItemChildClickListener(R.id.remove_button, (adapter, view, position) -> {
            // The id is saved in a field at click time because the confirm listener and
            // blackCallback both read it later.
            mMoveUserId = mAdapter.getItem(position);
            // isDestroyOnDismiss(true) frees the popup once it closes, since each click builds a
            // new one.
            new XPopup.Builder(BlacklistActivity.this).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .customAnimator(new RotateAnimator())
                    .asConfirm("移除黑名单", "您是否确定将Ta移除黑名单?",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    RongIMClient.getInstance().removeFromBlacklist(mMoveUserId, blackCallback);
                                }
                            }).show();
        });
        mAdapter.addOnItemChildLongClickListener(R.id.item_layout, (adapter, view, position) -> {
            mMoveUserId = mAdapter.getItem(position);
            new XPopup.Builder(BlacklistActivity.this).isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .customAnimator(new RotateAnimator())
                    .asConfirm("移除黑名单", "您是否确定将Ta移除黑名单?",
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    RongIMClient.getInstance().removeFromBlacklist(mMoveUserId, blackCallback);
                                }
                            }).show();
            // Returning true marks the long press as handled.
            return true;
        });
        RongIMClient.getInstance().getBlacklist(new RongIMClient.GetBlacklistCallback() {
            @Override
            public void onSuccess(String[] userIds) {
                // The result may arrive off the UI thread, so the dialog and adapter updates are
                // posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // The fixed-size list from Arrays.asList is copied into an ArrayList,
                        // which supports removing items.
                        mAdapter.setItems(new ArrayList<String>(Arrays.asList(userIds)));
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On error only the dialog is closed; the list stays empty and shows the
                        // empty-state view.
                        dismissProgressDialog();
                    }
                });
            }
        });
    }

    private String mMoveUserId;
    /**
     * Handles the result of removeFromBlacklist. On success the confirmed id leaves the list; on
     * error the list is left unchanged.
     */
    RongIMClient.OperationCallback blackCallback = new RongIMClient.OperationCallback() {
        @Override
        public void onSuccess() {
            // Removes by value, so this relies on mMoveUserId still holding the id that was
            // confirmed.
            mAdapter.remove(mMoveUserId);
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {

        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_base_rc_layout;
    }

    @Override
    protected void initDatas() {

    }
}
