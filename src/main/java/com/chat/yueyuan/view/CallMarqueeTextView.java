package com.chat.yueyuan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scrolling tip line on the call screen; it is the chat screen's MarqueeTextView.
 */
public class CallMarqueeTextView extends MarqueeTextView {

    public CallMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
