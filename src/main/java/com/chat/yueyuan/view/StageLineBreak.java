/*
 * Shows a list of text labels as tappable chips that wrap onto new rows, and lets the user select
 * any number of them. setLabels inflates one TextView per label and styles it as selected when its
 * text is in the shared selected list. Each click flips the chip's style and adds its text to that
 * same list or removes it. onMeasure counts the wrapped rows to size the height when the height is
 * not exact, and onLayout places the children left to right, starting a new row when a child would
 * overflow.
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

/**
 * 可多选的换行标签布局
 */
public class StageLineBreak extends ViewGroup {

	private int ROW_SPACE;
	private int LEFT_RIGHT_SPACE;
	private List<String> labels;

	/**
	 * Click handlers change this list, and getSelectedLabels returns this same list rather than a
	 * copy.
	 */
	private List<String> labelsSelected = new ArrayList<>();

	public StageLineBreak(Context context) {
		this(context, null);
	}

	public StageLineBreak(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StageLineBreak(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray params = context.obtainStyledAttributes(attrs,
				R.styleable.LineBreakLayout);
		// Index 0 and index 1 of the LineBreakLayout styleable hold the side gap and the row gap
		// in pixels, and each defaults to 10.
		LEFT_RIGHT_SPACE = params.getDimensionPixelSize(0, 10);
		ROW_SPACE = params.getDimensionPixelSize(1, 10);
		params.recycle();
	}

	public void setLabels(List<String> labels, boolean isReset) {
		if (this.labels == null) {
			this.labels = new ArrayList<String>();
		}
		// When not resetting, a different incoming list causes the previous list object to be
		// emptied in place, which also empties it for any other holder.
		if (!isReset && this.labels != labels) {
			this.labels.clear();
		}
		// The field keeps the caller's list itself, so later changes the caller makes to it are
		// seen here.
		this.labels = labels;
		removeAllViews();
		if (!LibCollections.isEmpty(this.labels)) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			for (final String lable : this.labels) {
				final TextView tv = (TextView) inflater.inflate(
						R.layout.item_linebreak_lable, null);
				tv.setText(lable);
				// The match compares by equals, so chips with the same text are all styled as
				// selected.
				if (labelsSelected.contains(lable)) {
					tv.setSelected(true);
					tv.setTextColor(getResources().getColor(R.color.color_white));
					tv.setBackgroundResource(R.drawable.badge_ff8c8c_to_ff5562_bg_40);
				} else {
					tv.setSelected(false);
					tv.setTextColor(getResources().getColor(R.color.color_FF6D7A));
					tv.setBackgroundResource(R.drawable.badge_dbdbdb_bg_40);
				}
				tv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						tv.setSelected(!tv.isSelected());

						if (tv.isSelected()) {
							tv.setTextColor(getResources().getColor(R.color.color_white));
							tv.setBackgroundResource(R.drawable.badge_ff8c8c_to_ff5562_bg_40);
							// Two chips with the same text each add their own entry, and remove
							// drops only one matching entry.
							labelsSelected.add(lable);
						} else {
							tv.setTextColor(getResources().getColor(R.color.color_FF6D7A));
							tv.setBackgroundResource(R.drawable.badge_dbdbdb_bg_40);
							labelsSelected.remove(lable);
						}
					}
				});
				this.addView(tv);
			}
		}
	}

	/**
	 * Only replaces the reference: chips that already exist keep their styles until setLabels runs
	 * again, while later clicks update the new list.
	 */
	public void setSelectedLabels(ArrayList<String> selectedLabels) {
		this.labelsSelected = selectedLabels;
	}

	public List<String> getSelectedLabels() {
		return labelsSelected;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int wantWidth = MeasureSpec.getSize(widthMeasureSpec);
		int lines = 1;
		final int mode = MeasureSpec.getMode(heightMeasureSpec);
		int wantHeight = MeasureSpec.getSize(heightMeasureSpec);
		// An EXACTLY height is kept as given; otherwise the height is worked out from the number
		// of wrapped rows.
		if (mode != MeasureSpec.EXACTLY) {
			int childCount = getChildCount();
			if (childCount > 0) {
				int currentPana = wantWidth;
				for (int i = 0; i < childCount; i++) {
					View childView = getChildAt(i);
					int childViewWidth = childView.getMeasuredWidth();
					// With a width of 300, a gap of 10 and three 100-wide chips, the space left
					// goes 300, then 190, then 80; the third chip does not fit, so lines becomes 2
					// and the space left becomes 190.
					if (currentPana >= childViewWidth) {
						currentPana -= childViewWidth + LEFT_RIGHT_SPACE;
					} else {
						currentPana = wantWidth - childViewWidth - LEFT_RIGHT_SPACE;
						lines += 1;
					}
				}
				// Every row is assumed to be as tall as the first child, so two 40-high rows with
				// a 10 gap give 90.
				wantHeight = lines
						* (getChildAt(0).getMeasuredHeight()) + ROW_SPACE * (lines - 1);
			} else {
				// With no children the height is 0, whatever size was offered.
				wantHeight = 0;
			}
		}
		setMeasuredDimension(wantWidth, wantHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int currW = 0;
		int currRow = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View childAt = getChildAt(i);
			int measuredWidth = childAt.getMeasuredWidth();
			int measuredHeight = childAt.getMeasuredHeight();
			int right = currW + measuredWidth;
			// The row's position uses this child's own height, so rows line up only when all chips
			// have the same height.
			int bottom = currRow * (measuredHeight + ROW_SPACE)
					+ measuredHeight;
			// The child moves to a new row, starting at x 0, when it would pass the view's own
			// width less the side gap.
			if (right > r - l - LEFT_RIGHT_SPACE) {
				currRow += 1;
				right = measuredWidth;
				bottom = currRow * (measuredHeight + ROW_SPACE)
						+ measuredHeight;
			}
			// left is derived from right, so a child that wraps starts at x 0 on the new row.
			int left = right - measuredWidth;
			int top = bottom - measuredHeight;
			childAt.layout(left, top, right, bottom);
			// The next child starts one gap past this child's right edge; for example, 100-wide
			// chips in a width of 300 end at 100 and 210, and the third wraps because 320 is
			// greater than 290.
			currW = right + LEFT_RIGHT_SPACE;
		}
	}

	/**
	 * 点击标签
	 *
	 */

	public interface OnTableCallback {

		/**
		 * 点击标签回调
		 *
		 * @param lable
		 */
		void OnTableCallback(String lable);
	}
}
