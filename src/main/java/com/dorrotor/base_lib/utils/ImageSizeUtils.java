/*
 * Reads pixel sizes encoded as "-w<width>_h<height>" in image URLs, fits them into a bounding
 * length, and turns strings into a Uri or a Bitmap. parseSizeFromUrlOrDefault passes the parsed
 * size to scaleSize. When no positive bound is given, it uses ScreenUtils.intDpToPxWithContext
 * with 200 and the application context.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageSizeUtils {
    public static final Pattern sizePattern = Pattern.compile("-w(\\d+)_h(\\d+)");
    public static int[] parseSizeFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Matcher mrMatcher = sizePattern.matcher(url);
            // find() takes the first match anywhere in the URL, so "a-w800_h600.jpg" gives {800,
            // 600}. A zero side, or digits too long for an int, gives null.
            if (mrMatcher.find()) {
                try {
                    int w = Integer.parseInt(mrMatcher.group(1));
                    int h = Integer.parseInt(mrMatcher.group(2));
                    if (w > 0 && h > 0) {
                        return new int[]{w, h};
                    }
                } catch (NumberFormatException e) {
                    NLog.e(e);
                }
            }
        }
        return null;
    }

    public static int[] parseSizeFromUrlOrDefault(String url, int maxLength) {
        int[] size = parseSizeFromUrl(url);
        if (size == null) {
            return null;
        }
        if (maxLength <= 0) {
            maxLength = ScreenUtils.intDpToPxWithContext(BaseApplication.getInstance().getApplicationContext(), 200);
        }
        if (maxLength > 0 && size[0] > 0 && size[1] > 0) {
            return scaleSize(size[0], size[1], 1.0f * maxLength);
        }

        return size;
    }

    public static Uri toUri(String path) {
        if (path != null && path.startsWith("content://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    public static Bitmap decodeBase64Bitmap(String base64Str) {
        if (TextUtils.isEmpty(base64Str)) return null;
        int indexSplit = base64Str.indexOf(",");
        // Only a "data:image/" prefix up to the first comma is cut, so
        // "data:image/png;base64,<data>" decodes just <data>. Invalid Base64 throws inside the try
        // and is logged, giving null.
        if (indexSplit != -1 && base64Str.startsWith("data:image/")) {
            base64Str = base64Str.substring(indexSplit + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            NLog.e(e);
        }
        return null;
    }

    public static int[] scaleSize(int w, int h, float maxLength) {
        float prescaleX = maxLength;
        float prescaleY = maxLength;
        // The longer side becomes maxLength and the other keeps the ratio, rounded by adding 0.5
        // before truncating. At 400, 800x600 gives 400x300 and 100x50 gives 400x200 because
        // smaller sizes scale up; a square takes maxLength on both sides.
        if (w > h) {
            prescaleY = h / (w / prescaleX);
        } else {
            prescaleX = w / (h / prescaleY);
        }
        return new int[]{(int)(prescaleX + 0.5f), (int) (prescaleY + 0.5f)};
    }

}
