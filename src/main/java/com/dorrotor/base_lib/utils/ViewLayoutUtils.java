/*
 * Computes a view's offset from the root of its hierarchy, and sets view heights from an image
 * aspect ratio that ImageSizeUtils parses out of an image URL. The position methods walk up
 * through getParent until the parent is no longer a View. The height methods write the result
 * straight into the view's existing LayoutParams.
 */
package com.dorrotor.base_lib.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dorrotor.base_lib.utils.nlog.NLog;

/**
 * 通用布局工具（高度计算、绝对坐标等）
 */
public class ViewLayoutUtils {

    public static int getAbsoluteLeft(View view) {
        // Init needed variables
        int x = 0;
        ViewParent parent;

        // Walk the hierarchy to absolute left
        parent = view.getParent();
        // Adds each view's left within its parent and stops at the root view, whose own left is
        // not added. A view at left 10 inside a container at left 20 within the root gives 30.
        while (parent instanceof View) {
            x += view.getLeft();
            view = (View) parent;
            parent = view.getParent();
        }
        return x;
    }

    public static int getAbsoluteTop(View view, boolean includeStatusBar) { //false : subtract the status bar height
        // Init needed variables
        int y = 0;
        ViewParent parent;

        // Walk the hierarchy to absolute top
        parent = view.getParent();
        while (parent instanceof View) {
            y += view.getTop();
            view = (View) parent;
            parent = view.getParent();
        }

        // Balance if the user needs the status height removed
        if (!includeStatusBar) {
            // With includeStatusBar false, the status bar height is subtracted, so the top is
            // measured from below the status bar.
            y = y - ScreenUtils.getStatusBarHeight();
        }
        return y;
    }

    public static int setHeightByRatio(View v, int targetWidth, String imageUrl) {
        int targetHeight = 0;
        try {
            // 解析URL中的比例信息
            int[] ratio = ImageSizeUtils.parseSizeFromUrl(imageUrl);
            // Without a two-value size, the method returns 0 and leaves the layout untouched.
            if (ratio == null || ratio.length != 2) {
                return 0;
            }
            // 获取原图宽高比例
            float ratioWidth = ratio[0];
            int ratioHeight = ratio[1];
            // 根据目标宽度和原始宽高比计算图片高度
            int height = (int) ((float) ratioHeight * targetWidth / ratioWidth + 0.5f);
            targetHeight = height;
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = targetHeight;
            v.setLayoutParams(layoutParams);
        } catch (Exception e) {
            NLog.e(e);
            // Any failure, such as a view with no LayoutParams, also gives 0.
            return 0;
        }
        return targetHeight;
    }

    /**
     * 按比例设置图片高度
     */
    public static void applyHeightByRatio(View view, int targetWidth, String imageUrl) {
        setHeightByRatio(view, targetWidth, imageUrl);
    }

    public static void setHeightByRatioWithMin(View v, int targetWidth, String imageUrl, int maxMinHeight, int[] defRatio) {
        try {
            // 解析URL中的比例信息
            int[] ratio = ImageSizeUtils.parseSizeFromUrl(imageUrl);
            int targetHeight = 0;
            // 获取原图宽高比例
            float ratioWidth = defRatio[0];
            float ratioHeight = defRatio[1];
            if (ratio != null && ratio.length == 2) {
                ratioWidth = ratio[0];
                ratioHeight = ratio[1];
            }

            // 根据目标宽度和原始宽高比计算图片高度
            int height = (int) (ratioHeight * targetWidth / ratioWidth + 0.5f);
            // Heights below maxMinHeight are raised to it: default ratio {1, 1} at width 300 gives
            // 300, which becomes 400 if maxMinHeight is 400.
            targetHeight = height < maxMinHeight ? maxMinHeight : height;

            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = targetHeight;
            v.setLayoutParams(layoutParams);
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}
