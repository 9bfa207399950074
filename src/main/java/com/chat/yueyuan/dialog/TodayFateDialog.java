/*
 * Shows a centered dialog that lists recommended users along with optional voice and text greeting
 * templates, and hands the user's choices back through OnDialogCallbackListener. The adapter and
 * views are created in onCreate, so setNewDatas must be called after the dialog has been shown or
 * created. setNewDatas fills the list, registers each user's name and avatar with RongIM, and
 * builds one XPopup picker for each non-empty template list. Picking an entry in a popup stores
 * that template's id. The confirm button then passes both ids and a JSON array of user ids to the
 * callback, and the change button only asks the callback for fresh data.
 */
package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.TodayFateAdapter;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.entity.OtherUserInfo;
import com.chat.yueyuan.entity.TodayFateEntity;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class TodayFateDialog extends Dialog {

    @BindView(R.id.dialog_rv)
    RecyclerView mDialogRv;
    @BindView(R.id.yuyin_tv)
    AppCompatTextView mYuyinTv;
    @BindView(R.id.dialog_change_tv)
    Button mChangeTv;
    @BindView(R.id.text_tv)
    AppCompatTextView mTextTv;

    TodayFateAdapter mAdapter;
    private String[] yuYinDatas;//列表数据
    private String[] textDatas;//列表数据

    /**
     * Ids of the picked voice and text templates. Each stays null until the user picks from its
     * popup, and is passed to the callback as it is.
     */
    private String mAccostYuyinId;
    private String mAccostTextId;

    OnDialogCallbackListener mCallback;
    TodayFateEntity mTodayFate;
    /**
     * Each popup is built in setNewDatas only when its list is non-empty. While a popup is null,
     * onClick shows a toast instead of opening it.
     */
    BasePopupView yuYinPopup ;//语音
    BasePopupView TextPopup;//文字

    /**
     * Reused buffer for the confirm button. It is cleared on every tap, so repeated taps don't
     * pile up duplicate ids.
     */
    private List<String> mSelectUserIds = new ArrayList<>();

    Context mContext;

    public TodayFateDialog(@NonNull Context context) {
        this(context,0);
    }

    /**
     * A theme of 0 lets Dialog choose the default dialog theme from the context. The window is set
     * up here, before onCreate, so the gravity and transparent background apply from the first
     * show.
     */
    public TodayFateDialog(@NonNull Context context, @NonNull int theme) {
        super(context, theme);
        mContext = context;

        final Window window = getWindow();

        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = getLayoutInflater().inflate(R.layout.dialog_today_fate_layout, null);
        setContentView(view);

        // The width is 92% of the screen, truncated to an int: a screen 1080 pixels wide gives 993
        // pixels. The height follows the content.
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (dm.widthPixels * 0.92);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);

        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. initView then relies on mDialogRv being bound.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        mAdapter = new TodayFateAdapter();
        mDialogRv.setAdapter(mAdapter);
        mDialogRv.setNestedScrollingEnabled(false);
        mDialogRv.setHasFixedSize(true);

        // A tap flips the row's select flag only when XYApplication.appLogin(true) passes, and
        // then redraws just that row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (XYApplication.appLogin(true)) {
                OtherUserInfo item = adapter.getItem(position);
                item.setSelect(!item.isSelect());
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Each call replaces the user list and rebuilds the pickers. If a template list is empty, the
     * picker and stored id from an earlier call are left as they were.
     */
    public void setNewDatas(TodayFateEntity data) {
        mTodayFate = data;
        mAdapter.setItems(data.getTodayUserList());
        // Registers each listed user with RongIM's user info cache, by id, nickname and parsed
        // avatar URI.
        for (OtherUserInfo todayUserListBean : mTodayFate.getTodayUserList()) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(todayUserListBean.getId(),todayUserListBean.getNickname(),Uri.parse(todayUserListBean.getAvatar())));
        }
        mAdapter.notifyDataSetChanged();

        if (!LibCollections.isEmpty(mTodayFate.getAccostVoiceList())) {
            // The labels array keeps the list's order, so a popup position indexes straight back
            // into getAccostVoiceList() in onSelect.
            yuYinDatas = new String[mTodayFate.getAccostVoiceList().size()];
            for (int i = 0; i < mTodayFate.getAccostVoiceList().size(); i++) {
                yuYinDatas[i] = mTodayFate.getAccostVoiceList().get(i).getTempName();
            }

            yuYinPopup = new XPopup.Builder(getContext()).asCenterList("选语音", yuYinDatas, null,1, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Reads from the data captured by this call, which is the same list that
                    // produced the labels.
                    mAccostYuyinId= data.getAccostVoiceList().get(position).getId();
                    mYuyinTv.setText(text);
                    yuYinPopup.dismiss();
                }
            });
        }
        if (!LibCollections.isEmpty(mTodayFate.getAccostTextList())) {
            textDatas = new String[mTodayFate.getAccostTextList().size()];
            for (int i = 0; i < mTodayFate.getAccostTextList().size(); i++) {
                textDatas[i] = mTodayFate.getAccostTextList().get(i).getTempText();
            }

            TextPopup = new XPopup.Builder(getContext()).asCenterList("选文字", textDatas, null,1, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    mAccostTextId = data.getAccostTextList().get(position).getId();
                    mTextTv.setText(text);
                    TextPopup.dismiss();
                }
            });
        }

    }

    /**
     * One handler for all six clickable views, dispatched by view id. Cancel closes the dialog.
     */
    @OnClick({R.id.dialog_change_tv, R.id.dialog_cancel_tv, R.id.dialog_sure_tv, R.id.dialog_close_tv,R.id.text_tv,R.id.yuyin_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_change_tv:
                // Change only asks the callback to refresh. New entries appear only if a fresh
                // entity is passed back through setNewDatas.
                if (null != mCallback) {
                    mCallback.onRefreshData();
                }
                break;
            case R.id.dialog_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_sure_tv:
                TextUtils.isEmpty(mAccostYuyinId);
                // Collects the ids of adapter items whose select flag is false. If that yields no
                // ids, nothing is sent. JSON.parseArray reads the list's toString form, for
                // example [12, 34] for ids 12 and 34.
                mSelectUserIds.clear();
                for (OtherUserInfo item : mAdapter.getItems()) {
                    if (!item.isSelect()) {
                        mSelectUserIds.add(item.getId());
                    }
                }
                if (!LibCollections.isEmpty(mSelectUserIds)) {
                    JSONArray jsonArray = JSON.parseArray(mSelectUserIds.toString());
                    if (null != mCallback) {
                        mCallback.onDialogSelectItem(mAccostYuyinId, mAccostTextId, jsonArray);
                    }
                }
                break;
            case R.id.dialog_close_tv:
                dismiss();
                break;
            case R.id.text_tv:
                // The popup is null when the data passed to setNewDatas so far had no text
                // templates.
                if(TextPopup != null){
                   TextPopup.show();
                }else {
                    Toaster.show("还没有文字搭讪模板");
                }
                break;
            case R.id.yuyin_tv:
                if(yuYinPopup != null){
                    yuYinPopup.show();
                }else {
                    Toaster.show("还没有语音搭讪模板");
                }

                break;
        }
    }

    /**
     * Without a listener, taps on change and confirm do nothing.
     */
    public void setOnDialogCallbackListener(OnDialogCallbackListener iDialog) {
        mCallback = iDialog;
    }

    /**
     * onDialogSelectItem receives the voice and text template ids, either of which may be null,
     * plus the collected user ids.
     */
    public interface OnDialogCallbackListener{
        void onDialogSelectItem(String yuyinId,String textId, JSONArray userIds);
        void onRefreshData();
    }

}
