/*
 * Thin helpers over Universal Image Loader's global instance. getPhotoImageOption builds options
 * that cache in memory and on disk. While loading, for an empty uri and on failure, the options
 * show banner_default, and they round corners by the dp_4 dimension. The displayImage overloads
 * forward a uri, view, options and an optional listener to the loader.
 */
package com.chat.yueyuan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.chat.yueyuan.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderUtil {


	public static ImageLoader getImageLoader(Context context) {
		// The global instance must already have been initialized with a configuration before any
		// displayImage call.
		return ImageLoader.getInstance();
	}

	public static DisplayImageOptions getPhotoImageOption(Context context) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.banner_default)
				.showImageOnFail(R.drawable.banner_default)
				.showImageOnLoading(R.drawable.banner_default).extraForDownloader((Integer)1)
				.displayer(new RoundedBitmapDisplayer(context.getResources().getDimensionPixelSize(R.dimen.dp_4)))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}

	public static void displayImage(Context context, ImageView imageView,
                                    String uri, DisplayImageOptions options) {
		getImageLoader(context).displayImage(uri, imageView, options);

	}


	public static void displayImage(Context context, ImageView imageView, String uri, DisplayImageOptions options, ImageLoadingListener listener) {
		// The listener receives the loader's start, completion, failure and cancel callbacks for
		// this request.
		getImageLoader(context).displayImage(uri, imageView, options, listener);

	}

}
