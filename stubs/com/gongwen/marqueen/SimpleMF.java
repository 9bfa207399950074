/*
 * Replaces SimpleMF (marqueen, com.gongwen.marqueen), which no registry serves: a working
 * replacement written from the app's call sites. Makes one single-line text view per data item
 * for a SimpleMarqueeView.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E> {
    private final Context mContext;
    private final List<TextView> mViews = new ArrayList<>();

    public SimpleMF(Context context) {
        mContext = context;
    }

    public void setData(List<E> data) {
        mViews.clear();
        for (E item : data) {
            TextView view = new TextView(mContext);
            view.setText(String.valueOf(item));
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            mViews.add(view);
        }
    }

    List<TextView> getMarqueeViews() {
        return mViews;
    }
}
