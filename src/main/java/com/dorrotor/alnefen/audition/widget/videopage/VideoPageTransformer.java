/*
 * Makes ViewPager pages shrink and sink as they move away from the centre, while shifting
 * neighbours toward the middle so they show at its sides.
 */
package com.dorrotor.alnefen.audition.widget.videopage;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class VideoPageTransformer implements ViewPager.PageTransformer {

    /**
     * 简单的缩放
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        View viewPagerChild = (View) page.getParent();
        int viewPagerWidth = viewPagerChild.getWidth();
        int pageWidth = page.getWidth();

        // The page is full size at position 0 and scaled to 0.8 at ±1; for example, position 0.5
        // gives 0.9.
        float outerScale = 1 - Math.abs(position) * (1 - 0.8f);
        float innerScale = 1 - 0.8f;
        float marginLeft = 20f;

        // Cancels the pager's normal offset of one pager width per position, then shifts 20 pixels
        // plus a tenth of the page width per position. For example, at position 1 with a 500-pixel
        // page the shift is 20 + 0.2 × 500 / 2 = 70 pixels.
        page.setTranslationX(-viewPagerWidth * position + position * marginLeft + innerScale * position * pageWidth / 2);
        page.setScaleX(outerScale);
        page.setScaleY(outerScale);

        // 添加或减少阴影
        ViewCompat.setElevation(page, -Math.abs(position) * 5);

        // Elevation has no effect before API 21, so on those versions pages at or beyond -0.9 are
        // removed from layout and every other page is made visible again.
        if (Build.VERSION.SDK_INT < 21) {
            // 安卓5.0以下让视图隐藏
            if (position <= -0.9) {
                page.setVisibility(View.GONE);
            } else {
                page.setVisibility(View.VISIBLE);
            }
        }
    }
}
