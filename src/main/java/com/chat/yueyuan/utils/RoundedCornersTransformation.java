/*
 * A Glide bitmap transformation that redraws an image onto a same-sized pooled bitmap with rounded
 * corners. The radius fixed at construction feeds the drawing, the disk cache key and
 * equals/hashCode. Instances with equal radii therefore share cached results, and different radii
 * are cached apart.
 */
package com.chat.yueyuan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角变换
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private float radius;

    public RoundedCornersTransformation() {
        this(0f);
    }

    public RoundedCornersTransformation(float radius) {
        this.radius = radius;
    }

    private static final String ID = "com.chat.yueyuan.utils.RoundedCornersTransformation";

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is ID plus the radius text, so radius 10 and radius 20 produce distinct cache
        // entries.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && Float.compare(((RoundedCornersTransformation) o).radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Falls back to ARGB_8888 when the source reports no config, so pool.get is never given a
        // null config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        // The output keeps the source's dimensions; outWidth and outHeight are not used.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), config);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        // Each corner uses half the stored radius, so radius 20 draws 10-pixel corners. The
        // default of 0 draws square corners.
        canvas.drawRoundRect(rectF, radius / 2, radius / 2, paint);
        return result;
    }
}
