/*
 * ViewPager adapter that builds one ImageView per URL and loads it with PicassoUtils. Each page
 * keeps the position of its most recent touch-down. When the page is clicked, that position is
 * converted into fractions of the picture's on-screen rectangle and passed to OnPhotoTapListener.
 * If no picture has loaded yet, the fractions are taken against the view's own size instead.
 */
package com.chat.yueyuan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.chat.yueyuan.utils.PicassoUtils;

import java.util.List;

/**
 * One full-screen picture per page of the picture browser. A tap is reported with its position
 * as fractions of the picture's width and height: 0 to 1 on the picture, outside that beside it.
 */
public class PicBrowseNewAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<String> mUrls;
    private OnPhotoTapListener mOnPhotoTapListener;

    public PicBrowseNewAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.mUrls = urls;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.mOnPhotoTapListener = listener;
    }

    @Override
    public int getCount() {
        // One page per URL, so the list passed to the constructor sets the page count.
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        PicassoUtils.showImage(imageView, mUrls.get(position));
        // Holds the x and y of the latest ACTION_DOWN. It is an array so the touch lambda can
        // write values that the click lambda reads later.
        float[] touch = new float[2];
        imageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touch[0] = event.getX();
                touch[1] = event.getY();
            }
            // Returning false leaves the event unconsumed, so the view's own click handling still
            // runs and the click listener fires.
            return false;
        });
        imageView.setOnClickListener(v -> {
            if (mOnPhotoTapListener != null) {
                Drawable d = imageView.getDrawable();
                // With no drawable or no intrinsic size, fractions fall back to the view size;
                // Math.max(1, ...) avoids dividing by zero before layout.
                if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
                    mOnPhotoTapListener.onPhotoTap(imageView, touch[0] / Math.max(1, v.getWidth()), touch[1] / Math.max(1, v.getHeight()));
                    return;
                }
                RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                // Maps the drawable's bounds through the image matrix into view space. The offset
                // then adds padding, because the matrix works inside the padded area.
                imageView.getImageMatrix().mapRect(rect);
                rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
                // Example with a 1080×1920 view, a 1000×500 image, FIT_CENTER and no padding. The
                // scale is 1.08, giving a 1080×540 rectangle with top at 690. A tap at (540, 960)
                // gives (0.5, 0.5); a tap at y = 300 gives a negative y, above the picture.
                mOnPhotoTapListener.onPhotoTap(imageView, (touch[0] - rect.left) / rect.width(), (touch[1] - rect.top) / rect.height());
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same ImageView that instantiateItem added and returned.
        container.removeView((View) object);
    }

    public interface OnPhotoTapListener {
        void onPhotoTap(ImageView view, float x, float y);
    }
}
