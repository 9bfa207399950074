package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.chat.yueyuan.R;

/**
 * A centred notice with a title, a text and a confirm button, in the dialog_center_notice layout.
 */
abstract class BaseNoticeDialog extends AppCompatDialogFragment {

    /**
     * With a null cancelText there is no cancel button and the notice can only be confirmed.
     * Confirm runs onSure, then closes.
     */
    Dialog createNotice(String title, String content, String cancelText, String sureText, Runnable onSure) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_center_notice, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_content)).setText(content);
        TextView cancelTv = view.findViewById(R.id.tv_cancel);
        if (cancelText == null) {
            cancelTv.setVisibility(View.GONE);
            setCancelable(false);
        } else {
            cancelTv.setText(cancelText);
            cancelTv.setOnClickListener(v -> dismiss());
        }
        TextView sureTv = view.findViewById(R.id.tv_confirm);
        sureTv.setText(sureText);
        sureTv.setOnClickListener(v -> {
            onSure.run();
            dismiss();
        });
        Dialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
