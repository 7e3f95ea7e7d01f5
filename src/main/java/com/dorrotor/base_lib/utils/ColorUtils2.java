/*
 * Checks and parses hex color strings, and pairs gradient backgrounds with matching color
 * resources.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.regex.Pattern;

/**
 * 功能描述：颜色工具类
 */

public class ColorUtils2 {

    /**
     * 渐变背景及其按下标对应的颜色
     */

    public static int[] shadeDrawables = {R.drawable.base_shape_rectangle_shade_blue,
            R.drawable.base_shape_rectangle_shade_purple,
            R.drawable.base_shape_rectangle_shade_red,
            R.drawable.base_shape_rectangle_shade_orange};

    /**
     * Parallel to shadeDrawables: entry i here is the color for drawable i, so both arrays must
     * keep the same length and order.
     */
    public static int[] shadeColors = {R.color.base_00BBBB,
            R.color.base_A4A3FF,
            R.color.base_FF8C93,
            R.color.base_FFAF51,};

    /**
     * A six-character string without '#' gets one prepended, so FF8C93 becomes #FF8C93; a
     * three-digit form passes only with its '#', and anything else returns null.
     */
    public static String normalizeHexColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return null;
        }
        if (colorStr.length() == 6) {
            colorStr = "#" + colorStr;
        }

        if (Pattern.matches("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$", colorStr)) {
            return colorStr;
        }
        return null;
    }

    public static boolean isHexColor(String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return false;
        }
        if (colorStr.length() == 6) {
            colorStr = "#" + colorStr;
        }
        return Pattern.matches("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$", colorStr);
    }

    /**
     * Falls back to defaultColor for empty input or any text that Color.parseColor rejects,
     * logging the error.
     */
    public static int parseColorOr(@Nullable String colorStr, int defaultColor) {
        if (TextUtils.isEmpty(colorStr)) {
            return defaultColor;
        }

        try {
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            NLog.e(e);
            return defaultColor;
        }
    }
}
