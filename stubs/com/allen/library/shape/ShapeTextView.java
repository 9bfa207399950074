/*
 * Replaces ShapeTextView (com.allen.library), which no registry serves: a working replacement written from
 * the app's call sites. A text view whose background comes from its ShapeBuilder.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allen.library.helper.ShapeBuilder;

public class ShapeTextView extends AppCompatTextView {
    private ShapeBuilder mShapeBuilder;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBuilder getShapeBuilder() {
        if (mShapeBuilder == null) {
            mShapeBuilder = new ShapeBuilder();
        }
        return mShapeBuilder;
    }

    public void setShapeBuilder(ShapeBuilder builder) {
        mShapeBuilder = builder;
        builder.into(this);
    }
}
