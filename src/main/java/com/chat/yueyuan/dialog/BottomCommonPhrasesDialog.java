/*
 * Manages the phrase list in a bottom sheet: setNewDatas loads a copy into the adapter, and each
 * of the three user actions reports through its own listener method. Row taps and the add button
 * dismiss after reporting. Delete removes the row locally and keeps the dialog open, so only the
 * listener can carry the deletion further.
 */
package com.chat.yueyuan.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.adapter.CommonPhrasesEditAdapter;
import com.chat.yueyuan.entity.CommonPhrasesInfo;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's common phrases. A tap on a phrase sends it, its delete button deletes it (the row goes
 * at once), and the input row adds a new one. Sending and adding dismiss.
 */
public class BottomCommonPhrasesDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;
    private final CommonPhrasesEditAdapter mAdapter = new CommonPhrasesEditAdapter();

    public BottomCommonPhrasesDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_list);
        setTitleTv("常用语");
        // Hidden; adding goes through the input row and sending through a row tap.
        findViewById(R.id.dialog_sure_tv).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mCallback != null) {
                mCallback.onDialogSendCommonPhrases(adapter.getItem(position).getName());
            }
            dismiss();
        });
        mAdapter.addOnItemChildClickListener(R.id.delete_tv, (adapter, view, position) -> {
            // Read the item before removeAt, since afterwards this position holds the next phrase
            // or is out of range.
            CommonPhrasesInfo info = adapter.getItem(position);
            // The row disappears even with no listener set, and nothing here restores it if the
            // caller's delete fails.
            mAdapter.removeAt(position);
            if (mCallback != null) {
                mCallback.onDialogDeleteItem(info.getId());
            }
        });
        findViewById(R.id.input_layout).setVisibility(View.VISIBLE);
        EditText inputEt = findViewById(R.id.dialog_input_et);
        inputEt.setHint("添加常用语");
        TextView addTv = findViewById(R.id.dialog_input_tv);
        addTv.setText("添加");
        addTv.setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty and is refused with a toast while
            // the dialog stays open.
            String content = inputEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                Toaster.show("请输入内容");
                return;
            }
            if (mCallback != null) {
                // The new phrase is not added to the list here; it appears only if the caller
                // reloads through setNewDatas.
                mCallback.onDialogAddCommonPhrases(content);
            }
            dismiss();
        });
    }

    /**
     * A null list shows no phrases.
     */
    public void setNewDatas(List<CommonPhrasesInfo> phrases) {
        // Copies the list, so removeAt on a delete never changes the caller's list.
        mAdapter.setItems(phrases == null ? new ArrayList<>() : new ArrayList<>(phrases));
        mAdapter.notifyDataSetChanged();
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogDeleteItem(String commonPhrasesId);

        void onDialogAddCommonPhrases(String content);

        void onDialogSendCommonPhrases(String content);
    }
}
