// Stand-in for xUtils' BitmapUtils, a small working replacement: display loads the image at a
// URL (http/https through HttpURLConnection) or a local file path on a background thread,
// decodes it with BitmapFactory (turned upright from its EXIF orientation when the config asks),
// and on the main thread hands it to the callback, which by default sets it on the ImageView.
// A newer display on the same view supersedes an older one still loading. No cache.
package com.lidroid.xutils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

public class BitmapUtils {
	private static final ExecutorService LOADERS = Executors.newFixedThreadPool(3,
			new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "BitmapUtils-loader");
					t.setDaemon(true);
					return t;
				}
			});
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	/** 每个 view 最近一次的加载请求（只在主线程访问） */
	private static final Map<ImageView, Object> latest = new WeakHashMap<ImageView, Object>();

	/**
	 * The context is ignored here, and no cache is kept; xUtils' BitmapUtils uses the context to
	 * place its disk cache and also keeps decoded bitmaps in a memory cache.
	 */
	public BitmapUtils(Context context) {
	}

	public void display(ImageView container, String uri, BitmapDisplayConfig config) {
		display(container, uri, config, new DefaultBitmapLoadCallBack<ImageView>());
	}

	public <T extends ImageView> void display(final T container, final String uri,
			final BitmapDisplayConfig config, final DefaultBitmapLoadCallBack<T> callBack) {
		if (TextUtils.isEmpty(uri)) {
			latest.remove(container);
			callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
			return;
		}
		final Object request = new Object();
		latest.put(container, request);
		LOADERS.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = decode(read(container, uri, config, callBack, request), config);
				} catch (IOException e) {
					e.printStackTrace();
				}
				final Bitmap result = bitmap;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (latest.get(container) != request) {
							return;
						}
						latest.remove(container);
						if (result != null) {
							// Always reported as loaded from the URI, since nothing is cached;
							// xUtils reports a memory or disk cache hit when one serves the image.
							callBack.onLoadCompleted(container, uri, result, config,
									BitmapLoadFrom.URI);
						} else {
							callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
						}
					}
				});
			}
		});
	}

	/** 读出图片的全部字节，边读边报告进度 */
	private static <T extends ImageView> byte[] read(final T container, final String uri,
			final BitmapDisplayConfig config, final DefaultBitmapLoadCallBack<T> callBack,
			final Object request) throws IOException {
		InputStream in;
		final long total;
		if (uri.startsWith("http://") || uri.startsWith("https://")) {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				throw new IOException("HTTP " + code + " for " + uri);
			}
			in = conn.getInputStream();
			total = conn.getContentLength();
		} else {
			File file = new File(uri);
			in = new FileInputStream(file);
			total = file.length();
		}
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				final long current = out.size();
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (latest.get(container) == request) {
							callBack.onLoading(container, uri, config, total, current);
						}
					}
				});
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	private static Bitmap decode(byte[] data, BitmapDisplayConfig config) throws IOException {
		// This stub decodes the image at its full size, while xUtils scales it down to the
		// config's maximum bitmap size before handing it to the callback.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap == null || !config.isAutoRotation()) {
			return bitmap;
		}
		int degrees;
		switch (new ExifInterface(new ByteArrayInputStream(data)).getAttributeInt(
				ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degrees = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degrees = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degrees = 270;
			break;
		default:
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);
	}
}
