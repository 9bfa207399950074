package com.chat.yueyuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A row that slides left to uncover the menu placed after its content.
 */
public class LeftSlideView extends HorizontalScrollView {

    public LeftSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Slides the row back so the menu is hidden.
     */
    public void closeMenu() {
        smoothScrollTo(0, 0);
    }
}
