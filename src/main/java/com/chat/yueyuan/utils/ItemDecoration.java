package com.chat.yueyuan.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the items of a list or grid: half the horizontal and half the vertical gap
 * (in dp) on each side of every item.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfHorizontal;
    private final int mHalfVertical;

    public ItemDecoration(Context context, int orientation, float horizontalSpaceDp, float verticalSpaceDp) {
        float density = context.getResources().getDisplayMetrics().density;
        mHalfHorizontal = Math.round(horizontalSpaceDp * density / 2);
        mHalfVertical = Math.round(verticalSpaceDp * density / 2);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(mHalfHorizontal, mHalfVertical, mHalfHorizontal, mHalfVertical);
    }
}
