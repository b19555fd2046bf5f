/*
 * Holds one xUtils BitmapUtils and a shared display config, with auto-rotation and a failure
 * placeholder, so views can load images by URL. getInstance builds that single instance lazily.
 * show displays the image directly. display attaches an inner callback that hands the finished
 * bitmap to fadeInDisplay, which fades it in from a transparent layer.
 */
package com.telvetra.yogaapp.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.telvetra.hwx.teacher.R;

public class LoadImageUtils {
	private BitmapUtils bitmapUtils;
	private static LoadImageUtils utils = null;
	
	private static final ColorDrawable TRANSPARENT_DRAWABLE = new ColorDrawable(android.R.color.transparent);
		private LoadImageUtils(Context context) {
			bitmapUtils = new BitmapUtils(context);
			defaultConfig = new BitmapDisplayConfig();
			// 图片自动旋转
			defaultConfig.setAutoRotation(true);
			defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(R.drawable.no_img));
		}
		
		public static LoadImageUtils getInstance(Context context){
			if (utils == null) {
				synchronized (LoadImageUtils.class) {
					if (utils == null) {
						// Keeping the application context instead of the caller's lets the
						// singleton outlive any one Activity. The second null check inside the
						// lock stops two threads from both constructing it.
						utils = new LoadImageUtils(context.getApplicationContext());
					}
				}
			}
			return utils;
		}
		
	/**
	 * Field initializers run before the constructor body, so this null assignment happens first
	 * and the config built in the constructor is the value that stays.
	 */
	private BitmapDisplayConfig defaultConfig = null;
	public void show(final ImageView v, String url) {
		bitmapUtils.display(v, url, defaultConfig);
	}
	
	public void display(final ImageView v, String url) {
		bitmapUtils.display(v, url, defaultConfig, new CustomBitmapLoadCallBack());
	}
	
	/**
	 * 淡入效果实现
	 * 
	 * @param imageView
	 * @param bitmap
	 */
	private void fadeInDisplay(ImageView imageView, Bitmap bitmap) {
		final TransitionDrawable transitionDrawable = new TransitionDrawable(
				new Drawable[] {
						TRANSPARENT_DRAWABLE,
						new BitmapDrawable(imageView.getResources(), bitmap) });
		imageView.setImageDrawable(transitionDrawable);
		// Cross-fades from the transparent first layer to the bitmap layer over 500 ms.
		transitionDrawable.startTransition(500);
	}

	/**
	 * Declared as an inner class so its handlers can call the enclosing instance's fadeInDisplay.
	 * The empty overrides call no super method, so loading and failure events do nothing here.
	 */
	public class CustomBitmapLoadCallBack extends
			DefaultBitmapLoadCallBack<ImageView> {

		/**
		 * 正在读取网络图片的回调
		 */
		@Override
		public void onLoading(ImageView container, String uri,
				BitmapDisplayConfig config, long total, long current) {
		}

		/**
		 * 网络图片下载失败的回调
		 */
		@Override
		public void onLoadFailed(ImageView container, String uri,
				Drawable drawable) {
		}

		@Override
		public void onLoadCompleted(ImageView container, String uri,
				final Bitmap bitmap, BitmapDisplayConfig config,
				BitmapLoadFrom from) {
			fadeInDisplay(container, bitmap);
		}
	}

}
