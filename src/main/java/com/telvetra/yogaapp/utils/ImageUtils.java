/*
 * Bitmap helpers used around picking and uploading pictures: scaling to an exact size, the cache
 * file and FileProvider Uri a camera writes into, decoding a file with a sample size chosen from
 * the 480x800 limits, and downloading an image into the head-icon directory. cameraOutput wraps
 * cameraFile, so the Uri handed to the camera and the path read back afterwards name the same
 * file.
 */
package com.telvetra.yogaapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.telvetra.yogaapp.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片缩放、压缩与下载
 */
public class ImageUtils {
	/** 压缩后的最大宽高 */
	private static final float MAX_WIDTH = 480f;
	private static final float MAX_HEIGHT = 800f;

	/** 将图片缩放到指定宽高 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// The x and y factors are independent, so the aspect ratio is not kept: 200x100 scaled to
		// 100x100 uses 0.5 and 1.0.
		matrix.postScale((float) width / w, (float) height / h);
		return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
	}

	/** 拍照时相机写入的文件 */
	public static File cameraFile(Context context) {
		return new File(context.getCacheDir(), "camera.jpg");
	}

	/** 交给相机(MediaStore.EXTRA_OUTPUT)的 cameraFile 地址 */
	public static Uri cameraOutput(Context context) {
		// The authority must match a FileProvider declared for this app, and the cache file must
		// fall under one of its configured paths, or getUriForFile throws
		// IllegalArgumentException.
		return FileProvider.getUriForFile(context, "com.telvetra.hwx.teacher.fileprovider", cameraFile(context));
	}

	/** 按采样率读入图片文件，宽高不超过480x800 */
	public static Bitmap compressImageFromFile(String srcPath) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set this pass returns no bitmap and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(srcPath, opts);
		int w = opts.outWidth;
		int h = opts.outHeight;
		int be = 1;
		// Landscape images are measured against the width limit, portrait and square ones against
		// the height limit; the cast truncates, so a 960x1280 photo gets be = 1 and decodes at
		// full size, while 2000x1000 gets 4.
		if (w > h && w > MAX_WIDTH) {
			be = (int) (w / MAX_WIDTH);
		} else if (w <= h && h > MAX_HEIGHT) {
			be = (int) (h / MAX_HEIGHT);
		}
		opts.inJustDecodeBounds = false;
		// BitmapFactory uses powers of two for the sample size and rounds other values down, so a
		// factor of 3 decodes as 2.
		opts.inSampleSize = be;
		return BitmapFactory.decodeFile(srcPath, opts);
	}

	/**
	 * 下载图片到头像缓存目录
	 * @return 本地文件的Uri，失败时为null
	 */
	public static Uri downLoadImage(String url) {
		File dir = new File(Constants.HEADICON_DOWNLOAD_PATH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The local name is the URL's last path segment, so a later download with the same name
		// overwrites the file.
		File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// A non-200 answer returns before the output file is opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return Uri.fromFile(file);
		} catch (Exception e) {
			e.printStackTrace();
			// Removes any partly written file so a failed download leaves nothing behind.
			file.delete();
			return null;
		} finally {
			// Runs on every path, including the early null return.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
