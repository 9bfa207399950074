/*
 * Flow layout that turns strings into inflated label views and arranges them in rows, wrapping
 * when the next label would pass the right edge. setLabels rebuilds all children, onMeasure
 * derives the height from the row count unless the height is exact, and onLayout positions each
 * child with the XML-configured gaps.
 */
package com.chat.yueyuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.xjc_soft.lib_utils.LibCollections;

import com.chat.yueyuan.R;

import java.util.ArrayList;
import java.util.List;

public class LineBreak extends ViewGroup {
	private int LEFT_RIGHT_SPACE;// 左右的间距
	private int ROW_SPACE;// 上下的间距
	private List<String> labels;

	public LineBreak(Context context) {
		this(context, null);
	}

	public LineBreak(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineBreak(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineBreakLayout);

		LEFT_RIGHT_SPACE = a.getDimensionPixelSize(0, 10);
		ROW_SPACE = a.getDimensionPixelSize(1, 10);

		a.recycle();
	}

	/**
	 * 设置所有的标签内容
	 *
	 */
	public void setLabels(List<String> labels) {
		if (this.labels == null) {
			this.labels = new ArrayList<>();
		}
		// The field now refers to the caller's list, and the children reflect its contents only as
		// of this call.
		this.labels = labels;
		this.removeAllViews();
		if (!LibCollections.isEmpty(this.labels)) {
			LayoutInflater mInflater = LayoutInflater.from(getContext());
			for (String label : this.labels) {
				TextView tv = (TextView) mInflater.inflate(R.layout.item_linebreak_lable, null);
				tv.setText(label);
				tv.setSelected(true);
				tv.setTextColor(getResources().getColor(R.color.text_333));
 				tv.setBackgroundResource(R.drawable.shape_round_white_5);
				addView(tv);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// When the height spec is EXACTLY the given size is kept; otherwise the height is computed
		// from the rows the labels need.
		if (heightMode != MeasureSpec.EXACTLY) {
			int childNums = getChildCount();
			if (childNums <= 0) {
				height = 0;
			} else {
				int row = 1;// 行数
				int lSCurrent = width;// 自动宽度，此时直接取用了View的宽度，因此需要计算所有的子view总共占用了多少行
				for (int i = 0; i < childNums; i++) {
					View child = getChildAt(i);
					int cWidth = child.getMeasuredWidth();
					if (lSCurrent >= cWidth) {
						lSCurrent -= cWidth;
					} else {
						// A label that does not fit starts a new row, leaving the full width minus
						// its own width.
						lSCurrent = width - cWidth;
						row++;
					}
					lSCurrent -= LEFT_RIGHT_SPACE;
				}
				// Row height comes from the first child alone, so the total is rows times that
				// height plus one gap between each pair of rows.
				final int cHeight = getChildAt(0).getMeasuredHeight();
				height = cHeight * row + ROW_SPACE * (row - 1);

			}
		}
		setMeasuredDimension(width, height);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int row = 0;
		int lineWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int cWidth = child.getMeasuredWidth();
			int cHeight = child.getMeasuredHeight();
			int cl = 0, ct = 0, cr = 0, cb = 0;
			cl = lineWidth;
			cr = cl + cWidth;
			// Rows stack by the child's own height plus the gap, so rows stay even only when all
			// labels share one height.
			ct = row * (cHeight + ROW_SPACE);
			cb = ct + cHeight;

			// Wraps when the right edge would pass the view's own width minus the gap.
			if (cr > (r - l) - LEFT_RIGHT_SPACE) {// 需要换行
				row++;
				cl = 0;
				cr = cl + cWidth;
				ct = row * (cHeight + ROW_SPACE);
				cb = ct + cHeight;
			}
			child.layout(cl, ct, cr, cb);
			lineWidth = cr + LEFT_RIGHT_SPACE;// 左右依次排列的
		}
	}
}
