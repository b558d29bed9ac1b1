/*
 * init must run before start and load: it sets the cache folder under the app cache directory and
 * records the screen's pixel count. start creates the folder. load then serves each URL from a
 * file named by the URL's hashCode, downloading and writing that file on first use.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

/**
 * 广告图片的磁盘缓存：先读缓存，没有时下载并存入缓存，再按屏幕大小解码。
 */
final class ImageCache {
    private static ImageCache instance;
    private File cacheDir;
    private int requestSize;

    private ImageCache() {
    }

    static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    final void init(Context context, String dir) {
        this.cacheDir = new File(context.getCacheDir(), dir);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The pixel count, for example 1080 × 1920 = 2,073,600, is passed to BitmapDecoder as the
        // requested size.
        this.requestSize = dm.widthPixels * dm.heightPixels;
    }

    final void start() {
        this.cacheDir.mkdirs();
    }

    // 下载或解码失败时返回 null
    final Bitmap load(String url, boolean inSample) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = new File(this.cacheDir, String.valueOf(url.hashCode()));
        try {
            byte[] data;
            if (file.exists()) {
                data = HttpClient.readAll(new FileInputStream(file));
            } else {
                data = HttpClient.readAll(new URL(url).openStream());
                FileOutputStream out = new FileOutputStream(file);
                // The whole download is held in memory, then written to the file in one call.
                out.write(data);
                out.close();
            }
            return BitmapDecoder.decodeBitmap(data, inSample, this.requestSize);
        } catch (IOException e) {
            // Any I/O failure while reading, downloading or writing gives null.
            return null;
        }
    }
}
