/*
 * Helpers for color strings from the API, plus linear ARGB blending between two colors. The two
 * arrays pair by index, so index 0 is a blue background drawable with its matching text color.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.ralvavan.niangaomama.R;

import java.util.regex.Pattern;

public class ColorsUtils {
    public static int[] evaluationBgColors = {R.drawable.base_shape_rectangle_shade_blue, R.drawable.base_shape_rectangle_shade_purple, R.drawable.base_shape_rectangle_shade_red, R.drawable.base_shape_rectangle_shade_orange};
    public static int[] evaluationTextColors = {R.color.base_00BBBB, R.color.base_A4A3FF, R.color.base_FF8C93, R.color.base_FFAF51};


    /**
     * A six-character value gets a "#" prefix, so "ff0000" becomes "#ff0000". Only #RRGGBB and
     * #RGB pass; a three-digit value without "#" and the eight-digit ARGB form return null.
     * Color.parseColor does not accept the three-digit form, so parseColor below returns its
     * default for such a value.
     */
    public static String checkApiColor(String apiColor) {
        if (TextUtils.isEmpty(apiColor)) {
            return null;
        }

        if (apiColor.length() == 6) {
            apiColor = "#" + apiColor;
        }
        if (Pattern.matches("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$", apiColor)) {
            return apiColor;
        }

        return null;
    }

    public static boolean checkColorValid(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        if (color.length() == 6) {
            color = "#" + color;
        }
        return Pattern.matches("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{3})$", color);
    }

    public static int parseColor(String apiColor, int defColor) {
        if (TextUtils.isEmpty(apiColor)) {
            return defColor;
        }
        try {
            // An unknown format throws IllegalArgumentException, and the default color is
            // returned.
            return Color.parseColor(apiColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defColor;
    }

    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        int redStart = Color.red(startColor);
        int redEnd = Color.red(endColor);
        int blueStart = Color.blue(startColor);
        int blueEnd = Color.blue(endColor);
        int greenStart = Color.green(startColor);
        int greenEnd = Color.green(endColor);
        int alphaStart = Color.alpha(startColor);
        int alphaEnd = Color.alpha(endColor);

        // Each channel is blended linearly and truncated, so fraction 0.5 from red 0 to 255 gives
        // (int) 127.5 = 127.
        int alphaDifference = (int) (alphaStart + fraction * (alphaEnd - alphaStart));
        int redDifference = (int) (redStart + fraction * (redEnd - redStart));
        int greenDifference = (int) (greenStart + fraction * (greenEnd - greenStart));
        int blueDifference = (int) (blueStart + fraction * (blueEnd - blueStart));
        return Color.argb(alphaDifference, redDifference, greenDifference, blueDifference);
    }

}
