package com.chat.yueyuan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The button at the edge of the home page that opens today's fate (今日缘分).
 */
public class AttachReButton extends AppCompatButton {

    public AttachReButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
