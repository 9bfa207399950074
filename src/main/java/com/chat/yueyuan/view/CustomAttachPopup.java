/*
 * Horizontal popup attached to an anchor view that shows one line of text from the
 * custom_attach_popup layout and closes when that text is tapped.
 */
package com.chat.yueyuan.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chat.yueyuan.R;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

public class CustomAttachPopup extends HorizontalAttachPopupView {
    String mContent;
    TextView mContentTv;
    public CustomAttachPopup(Context context,String content) {
        super(context);
        this.mContent=content;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        mContentTv=findViewById(R.id.tv_comment);
        // Null or empty content keeps the text set in the layout.
        if (!TextUtils.isEmpty(mContent)) {
            mContentTv.setText(mContent);
        }
        mContentTv.setOnClickListener((View v) ->{
            dismiss();
        });
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }
}
