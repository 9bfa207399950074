/*
 * Loads images into ImageViews, mostly through Picasso; Glide is used for GIFs, rounded corners
 * and disk-uncached animations. Most overloads pass into the four-argument showImage variants,
 * which set the error and placeholder drawables. The short overloads use the launcher icon for
 * both. No state is kept between calls, and each method starts its own request.
 */
package com.chat.yueyuan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.xjc_soft.lib_utils.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chat.yueyuan.R;
import com.chat.yueyuan.view.BlurTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoUtils
{
    public static void showImage(ImageView imageView, int resId){
        showImage(imageView, R.mipmap.ic_launcher_app, R.mipmap.ic_launcher_app, resId);
    }

    /**
     * This works like the int overload but uses the shezhi drawable as error and placeholder.
     */
    public static void showOptionImage(ImageView imageView, int resId){
        showImage(imageView, R.mipmap.shezhi, R.mipmap.shezhi, resId);
    }

    public static void showImage(ImageView imageView, String url){
        showImage(imageView, R.mipmap.ic_launcher_app, R.mipmap.ic_launcher_app, url);
    }

    public static void showIdentityImage(ImageView imageView, String url){
        showImage(imageView, R.mipmap.ic_launcher_app, R.mipmap.ic_launcher_app, url);
    }

    public static void showGift(Context context, ImageView ShowGiftImage, String url)
    {
        // Decodes the URL as an animated GIF. DiskCacheStrategy.NONE keeps it out of Glide's disk
        // cache.
        Glide.with(context)
                .asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ShowGiftImage);
    }

    public static void showImageWithGlide( Context context, ImageView imageView,
                                           String url, float radius)
    {
        // The launcher icon is shown on failure, and no placeholder is set.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.ic_launcher_app);
        // The radius is truncated to whole pixels first. For example, 0.9 gives no rounding and
        // 12.7 gives 12-pixel corners.
        if ((int) radius > 0) {
            options = options.transform(new RoundedCorners((int) radius));
        }

        // Any URL containing ".gif" anywhere, even in a query string, is loaded as an animated
        // GIF. The return stops the same URL from being loaded a second time as a still image.
        if(url != null && url.contains(".gif"))
        {
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(options)
                    .into(imageView);
            return;
        }

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void showImage( ImageView imageView,  Context context, String url, Target target){
        // The result goes to the caller's Target rather than to a view. A null context skips the
        // load entirely.
        if (context == null) {
            return;
        }
        Picasso.get().load(url).error(R.mipmap.ic_launcher_app).placeholder(R.mipmap.ic_launcher_app).into(target);
    }

    public static void showImage(ImageView imageView, int errorResId, int placeholderResId, int resId){
        Picasso.get().load(resId).error(errorResId).placeholder(placeholderResId).into(imageView);
    }

    public static void showImage(ImageView imageView, int errorResId, int placeholderResId, String url){

        // An empty or null URL loads the error drawable directly instead of starting a request
        // that would fail.
        if(StringUtils.isEmpty(url)){
            Picasso.get().load(errorResId).error(errorResId).placeholder(placeholderResId).into(imageView);
        }else{
            // 本地存储路径需要加上 file:// 前缀
            String newUrl = url;
            if(url.startsWith("/storage/")){
                newUrl = "file://" + url;
            }
            Picasso.get().load(newUrl).error(errorResId).placeholder(placeholderResId).into(imageView);
        }
    }

    private static boolean isActivityDestory(Activity mActivity){
        // Returns true when there is no activity, or when it is finishing or already destroyed.
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * 加载背景高斯模糊
     * @param radius 模糊半径，越大越糊
     */
    public static void showTransImage(Context context,float radius,String url,ImageView image) {
        if (context == null) {
            return;
        }
        // Both branches decode to RGB_565, which uses half the memory of ARGB_8888 but has no
        // alpha. Both also bypass Picasso's memory cache for reading and writing, so the blur is
        // redone on each call. With an empty URL, the launcher icon is blurred instead.
        if (StringUtils.isEmpty(url)){
            Picasso.get()
                    .load(R.mipmap.ic_launcher_app)
                    .error(R.mipmap.ic_launcher_app)
                    .placeholder(R.mipmap.ic_launcher_app)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .transform(new BlurTransformation(context,radius))
                    .into(image);
        }else {
            Picasso.get()
                    .load(url)
                    .error(R.mipmap.ic_launcher_app)
                    .placeholder(R.mipmap.ic_launcher_app)
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .transform(new BlurTransformation(context,radius))
                    .into(image);
        }
    }
}
