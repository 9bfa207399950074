/*
 * Plain AppCompatImageView subtype that NineGridLayout's methods take as their picture cell; it
 * adds no behaviour.
 */
package com.chat.yueyuan.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One picture cell of NineGridLayout.
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }
}
