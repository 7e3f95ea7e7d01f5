/*
 * Sizes a view's height from the width and height of an image so the view keeps the image's aspect
 * ratio, and finds a view's position by adding up layout offsets along its parent chain. The image
 * size comes from PictureUtils.handlerImageInfo, and only a two-element result is used. The
 * setters write the new height into the view's existing layout params and then reassign them, so
 * the view must already have layout params.
 */
package com.dorrotor.base_lib.utils;

import android.view.View;
import android.view.ViewGroup;

public class MicroViewUtil {

    /**
     * 设置view高度，根据图片的宽高比计算高度
     *
     * @param view         要设置高度的view
     * @param distViewWidth 要设置的view的宽度
     * @param imageUrl      图片尺寸的url
     */
    public static void setViewHeight(View view, int distViewWidth, String imageUrl) {
        try {
            // The result is read as [width, height]. A null or differently sized array leaves the
            // view untouched.
            int[] imageSize = PictureUtils.handlerImageInfo(imageUrl);

            if (imageSize == null || imageSize.length != 2) {
                return;
            }

            float picWidth = imageSize[0];
            int viewHeight = 0;
            // Height = width × imageHeight / imageWidth, rounded half up. For example, a 300 px
            // width and a 600×400 image give 300 × 400 / 600 + 0.5 = 200.5, which truncates to
            // 200.
            viewHeight = (int) ((distViewWidth * (float) imageSize[1] / picWidth) + 0.5f);
            // If the view has no layout params yet, this is null, and the resulting exception ends
            // in the catch below with no height set.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = viewHeight;
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置view高度，最小高度为 defaultHeight，获取不到图片宽高时使用 picSize
     *
     * @param view         要设置高度的view
     * @param distViewWidth 要设置的view的宽度
     * @param imageUrl      图片尺寸的url
     * @param defaultHeight 默认最小高度
     * @param picSize       图片默认宽高
     */
    public static void setViewHeight(View view, int distViewWidth, String imageUrl, int defaultHeight, int[] picSize) {
        try {
            int[] imageSize = PictureUtils.handlerImageInfo(imageUrl);
            int viewHeight = 0;
            // picSize is read before the image size is checked, so it must hold at least two
            // entries even when the image size turns out to be usable; a shorter array ends in the
            // catch.
            float picWidth = picSize[0];
            float picHeight = picSize[1];

            if (imageSize != null && imageSize.length == 2) {
                picWidth = imageSize[0];
                picHeight = imageSize[1];
            }

            viewHeight = (int) ((distViewWidth * picHeight / picWidth) + 0.5f);
            // The ratio height is raised to at least defaultHeight. For example, a ratio height of
            // 120 with defaultHeight 200 sets 200.
            viewHeight = viewHeight >= defaultHeight ? viewHeight : defaultHeight;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = viewHeight;
            view.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置view高度，根据图片的宽高比计算高度并返回，获取失败返回0
     *
     * @param view         要设置高度的view
     * @param distViewWidth 要设置的view的宽度
     * @param imageUrl      图片尺寸的url
     */
    public static int setAndGetViewHeight(View view, int distViewWidth, String imageUrl) {
        // There is no try/catch here, so exceptions from the lookup or the layout params reach the
        // caller. An unreadable size returns 0 without touching the view.
        int[] imageSize = PictureUtils.handlerImageInfo(imageUrl);

        if (imageSize == null || imageSize.length != 2) {
            return 0;
        }

        float picWidth = imageSize[0];
        int viewHeight = 0;
        viewHeight = (int) ((distViewWidth * (float) imageSize[1] / picWidth) + 0.5f);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = viewHeight;
        view.setLayoutParams(params);
        return viewHeight;
    }

    /**
     * 计算View的相对与整个RootView的X轴位置，能获取到getParent必须为View
     */
    public static int getAbsoluteX(View view) {
        int x = 0;
        // Adds each ancestor's layout left until a parent is not a View. The topmost View's own
        // left is therefore not added. getLeft ignores scrolling and translation.
        while (view.getParent() instanceof View) {
            x += view.getLeft();
            view = (View) view.getParent();
        }
        return x;
    }
    /**
     * 计算View的相对与整个RootView的Y轴位置，能获取到getParent必须为View
     * @param showStatusBar true:计算Y轴能获取到状态栏的高度，false：计算y轴，会减去状态栏的高度
     */
    public static int getAbsoluteY(View view, boolean showStatusBar) {
        int y = 0;
        while (view.getParent() instanceof View) {
            y += view.getTop();
            view = (View) view.getParent();
        }
        // With false, the result is shifted up by the status bar height from ScreenUtils.
        if(!showStatusBar)
            y = y - ScreenUtils.getStatusBarHeight();
        return y;
    }
}
