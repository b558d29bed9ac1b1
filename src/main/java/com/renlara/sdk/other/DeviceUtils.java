/*
 * Static helpers for device facts, manifest meta-data and random strings; their only shared state
 * is one SecureRandom.
 */
package com.renlara.sdk.other;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.security.SecureRandom;
import java.util.HashMap;

/**
 * 设备信息和随机字符串。
 */
final class DeviceUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();

    // 随机字符串：字母和数字，lowerCase 为 false 时不含小写字母
    static String randomString(int length, boolean lowerCase) {
        // The first 36 characters of CHARS are the capitals and digits, so false draws from 36
        // characters and true from all 62. A length of 0 gives an empty string.
        int range = lowerCase ? CHARS.length() : 36;
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(random.nextInt(range)));
        }
        return builder.toString();
    }

    static int getRotation(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns one of the Surface rotation constants, 0 through 3, for 0, 90, 180 and 270
        // degrees.
        return manager.getDefaultDisplay().getRotation();
    }

    // 读取清单文件中应用的 meta-data
    static String getMetaData(Context context, String packageName, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf turns non-string values into text, so an integer 5 becomes "5". A
                // missing package, missing meta-data or missing key all give null.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    static HashMap<String, String> collectDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        // Raw pixel size, width first, for example "1080x1920"; the two numbers swap with
        // orientation.
        info.put("screen", dm.widthPixels + "x" + dm.heightPixels);
        return info;
    }
}
