// Stand-in for xUtils' DefaultBitmapLoadCallBack: what BitmapUtils.display does with a load's
// progress and outcome. By default the loaded bitmap, or on failure the config's failure
// drawable, is set on the ImageView; apps override the steps they want to handle themselves.
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public class DefaultBitmapLoadCallBack<T extends ImageView> {

	/** 加载进度（字节），total 未知时为 -1 */
	public void onLoading(T container, String uri, BitmapDisplayConfig config, long total,
			long current) {
	}

	/**
	 * Sets the bitmap with no animation; xUtils' default callback also plays the config's
	 * animation when one is set.
	 */
	public void onLoadCompleted(T container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		container.setImageBitmap(bitmap);
	}

	public void onLoadFailed(T container, String uri, Drawable drawable) {
		container.setImageDrawable(drawable);
	}
}
