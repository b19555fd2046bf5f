/*
 * Downloads a bitmap by URL and keeps it in a process-wide map of soft references, so a repeat
 * call returns the cached image without network access while memory allows. A cleared reference or
 * a miss falls through to a fresh download that replaces the map entry; a bad URL or an I/O error
 * returns null.
 */
package com.telvetra.yogaapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

public class ImageManager {
    private static HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();

    public static Bitmap getBitmapFromCache(String imageurl) {
        // 如果缓存过就从缓存中取出数据
        if (imageCache.containsKey(imageurl)) {
            SoftReference<Bitmap> sf = imageCache.get(imageurl);
            Bitmap bmp = sf.get();
            if (bmp != null)
                return bmp;
        }
        // 从网络获取
        Bitmap bitmap = null;
        try {
            URL url = new URL(imageurl);
            URLConnection conn = url.openConnection();
            conn.connect();
            conn.setConnectTimeout(1000);
            InputStream in;
            in = conn.getInputStream();
            // If decoding yields null, that null is cached too, and the next call downloads again
            // because the reference holds nothing.
            bitmap = BitmapFactory.decodeStream(in);
            imageCache.put(imageurl, new SoftReference<Bitmap>(bitmap));
            in.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;

    }

}
