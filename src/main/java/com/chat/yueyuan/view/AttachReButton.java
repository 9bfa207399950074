package com.chat.yueyuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout that groups the home page's "today's fate" entry into one button.
 */
public class AttachReButton extends RelativeLayout {

    public AttachReButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
