package com.chat.yueyuan.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.StageLineBreak;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select labels on a StageLineBreak. Each show, and "换一批", asks the caller for labels
 * through onDialogRefresh; they arrive in setNewDatas. Confirm reports the selected labels.
 */
public class BottomStageDialog extends BaseBottomDialog {
    OnDialogCallbackListener mCallback;
    private final StageLineBreak mStageLb;
    private List<String> mLabels = new ArrayList<>();

    public BottomStageDialog(@NonNull Context context) {
        super(context, R.layout.dialog_bottom_stage);
        mStageLb = findViewById(R.id.stage_lb);
        findViewById(R.id.refresh_tv).setOnClickListener(v -> refresh());
        findViewById(R.id.dialog_sure_tv).setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onChoiceCallback(new ArrayList<>(mStageLb.getSelectedLabels()));
            }
            dismiss();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        refresh();
    }

    private void refresh() {
        if (mCallback != null) {
            mCallback.onDialogRefresh();
        }
    }

    public void setNewDatas(List<String> labels) {
        mLabels = new ArrayList<>(labels);
        showLabels();
    }

    /**
     * The labels start selected; the list is copied, so taps do not change the caller's.
     */
    public void setSelects(List<String> selects) {
        mStageLb.setSelectedLabels(new ArrayList<>(selects));
        showLabels();
    }

    /**
     * StageLineBreak clears the list it was given last before taking a new one, so it always gets
     * a copy.
     */
    private void showLabels() {
        mStageLb.setLabels(new ArrayList<>(mLabels), false);
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogRefresh();

        void onChoiceCallback(List<String> mTemps);
    }
}
