/*
 * Presents the service-agreement and privacy-policy notice, whose two bracketed titles are
 * clickable links, together with disagree and agree buttons. onCreateDialog builds a
 * SpannableString over a fixed sentence and attaches one ClickableSpan per title. The TextView
 * then sends taps to those spans through LinkMovementMethod, and every action is forwarded to the
 * optional listener. Only disagree and agree dismiss the dialog. Because onResume blocks dismissal
 * by the back key or an outside touch, the user must pick one of those two buttons.
 */
package com.chat.yueyuan.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;

public class UserNoteDialog extends AppCompatDialogFragment {

    private final String TAG = getClass().getSimpleName();

    // 定义控件并且实现控件绑定
    private LinearLayout dialogUserNoteTitleLl;

    private TextView dialogUserNotePolicyTv;

    private TextView dialogUserNoteDisagree;
    private TextView dialogUserNoteAgree;

    private OnUserNoteClickListener onClickListener;

    public static UserNoteDialog getInstance() {
        return new UserNoteDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_user_note, null);

        dialogUserNoteTitleLl = view.findViewById(R.id.dialog_user_note_title_ll);
        dialogUserNoteDisagree = view.findViewById(R.id.dialog_user_note_disagree_tv);
        dialogUserNoteAgree = view.findViewById(R.id.dialog_user_note_agree_tv);
        dialogUserNotePolicyTv = view.findViewById(R.id.dialog_user_note_policy_tv);

        String linkText = "为了便于您更详细的了解您的权利和义务，请您仔细阅读以下《服务协议》和《隐私政策》。";
        SpannableString sp = new SpannableString(linkText);

        ClickableSpan clickServer = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                if (onClickListener != null) {
                    // Tapping the agreement title passes "13" to onServerClick and leaves the
                    // dialog open.
                    onClickListener.onServerClick("13");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the color is set, so, unlike the default link style, the text is not
                // underlined.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_FF6D7A));
            }
        };
        // The offsets are character indices into linkText with an exclusive end. 27 to 33 covers
        // the six characters from the first 《 through its 》, so editing the sentence means
        // recounting both ranges.
        sp.setSpan(clickServer, 27, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickPolicy = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                if (onClickListener != null) {
                    // Passes "10" to onPolicyClick, and the dialog again stays open.
                    onClickListener.onPolicyClick("10");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.color_FF6D7A));
            }
        };
        // 34 to 40 covers the second bracketed title and stops just before the closing full stop
        // at index 40.
        sp.setSpan(clickPolicy, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialogUserNotePolicyTv.setText(sp);
        // Without LinkMovementMethod the TextView would not route touches to the spans, and the
        // links would do nothing.
        dialogUserNotePolicyTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background color a pressed span would otherwise show.
        dialogUserNotePolicyTv.setHighlightColor(Color.TRANSPARENT);

        dialogUserNoteDisagree.setOnClickListener(view1 -> {
            if (onClickListener != null) {
                onClickListener.onDisagree();
            }
            // The dialog is dismissed even when no listener is set, in which case the choice is
            // not reported.
            UserNoteDialog.this.dismiss();
        });

        dialogUserNoteAgree.setOnClickListener(view1 -> {
            if (onClickListener != null) {
                onClickListener.onAgree();
            }
            UserNoteDialog.this.dismiss();
        });

        builder.setView(view);
        // 创建AlertDialog对象
        Dialog dialog = builder.create();
        // 设置触摸对话框以外的地方取消对话框，默认是true（可取消）
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public OnUserNoteClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnUserNoteClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnUserNoteClickListener {

        void onServerClick(String type);
        void onPolicyClick(String type);
        void onDisagree();
        void onAgree();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Full screen width and a fixed 500 dp height, converted to pixels by AppHelper, replace
        // the AlertDialog's default size.
        getDialog().getWindow().setLayout(AppHelper.getScreenWidth(), AppHelper.dp2px(500.0F));
        // 禁止点击外围和物理返回键关闭对话框
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

}
