/*
 * Fills the grid with images. A single image loads through ImageLoaderUtil, and its cell is
 * resized from the bitmap's aspect ratio once loading completes. Other cells load through
 * PicassoUtils, and a tap opens the picture browser with the whole list, starting at the tapped
 * index.
 */
package com.chat.yueyuan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.chat.yueyuan.activity.DischargedPicBrowserActivity;
import com.chat.yueyuan.entity.DiaplayPicInfo;
import com.chat.yueyuan.utils.ImageLoaderUtil;
import com.chat.yueyuan.utils.PicassoUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * NineGridLayout的子类。
 */
public class NineGridImageView extends NineGridLayout {

	/**
	 * An image taller than three times its width is treated as very tall.
	 */
	protected static final int MAX_W_H_RATIO = 3;
	Context mContext;

	public NineGridImageView(Context context) {
		super(context);
		this.mContext= context;
	}

	public NineGridImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext= context;
	}

	@Override
	protected boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth) {

		ImageLoaderUtil.displayImage(mContext,imageView, url,ImageLoaderUtil.getPhotoImageOption(imageView.getContext()),new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {

			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null) {
					int w = loadedImage.getWidth();
					int h = loadedImage.getHeight();

					int newW, newH;
					// Example with parentWidth 600: a 300x1000 image is very tall and gets
					// 300x500; an 800x400 image is wide and gets 400x266 after integer division; a
					// 400x600 image keeps its ratio at 300x450.
					if (h > w * MAX_W_H_RATIO) {//h:w = 5:3
						newW = parentWidth / 2;
						newH = newW * 5 / 3;
					} else if (h < w) {//h:w = 2:3
						newW = parentWidth * 2 / 3;
						newH = newW * 2 / 3;
					} else {//newH:h = newW:w
						newW = parentWidth/2;
						newH = newW  * h / w;
					}
					setOneImageLayoutParams(imageView, newW, newH);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {

			}
		});

		return false;
	}

	@Override
	protected void displayImage(RatioImageView imageView, String url) {
		PicassoUtils.showImage(imageView, url);
	}

	@Override
	protected void onClickImage(int i, String url, List<String> urlList) {
		ArrayList<DiaplayPicInfo> diaplayPicInfos=new ArrayList<>();
		for (String img:urlList){
			diaplayPicInfos.add(new DiaplayPicInfo(img));

		}
		// mContext is cast to Activity, so this view must be built with an Activity context.
		DischargedPicBrowserActivity.start((Activity) mContext,diaplayPicInfos,i);
	}

}
