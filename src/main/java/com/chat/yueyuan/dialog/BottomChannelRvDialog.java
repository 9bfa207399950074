/*
 * Bottom list of channels: setNewDatas fills the adapter, and a row tap passes that row's
 * ChannelInfo to the listener, if any, and dismisses the dialog whether or not a listener is set.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.ChannelAdapter;
import com.chat.yueyuan.entity.ChannelInfo;

import java.util.List;

/**
 * Lists channels (icon and title) through ChannelAdapter. A tap reports the channel and dismisses.
 */
public class BottomChannelRvDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;
    private final ChannelAdapter mAdapter = new ChannelAdapter();

    public BottomChannelRvDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_list);
        // Hidden because a row tap is itself the choice, so there is nothing to confirm.
        findViewById(R.id.dialog_sure_tv).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        // The position indexes the list last given to setNewDatas.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCallback != null) {
                mCallback.onChoiceCallback(adapter.getItem(position));
            }
            dismiss();
        });
    }

    public void setNewDatas(List<ChannelInfo> channels) {
        // The list is handed to the adapter as given, then the whole list is redrawn.
        mAdapter.setItems(channels);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onChoiceCallback(ChannelInfo info);
    }
}
