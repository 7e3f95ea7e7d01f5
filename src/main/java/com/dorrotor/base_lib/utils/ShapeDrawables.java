package com.dorrotor.base_lib.utils;

import android.graphics.drawable.GradientDrawable;

public final class ShapeDrawables {
    /**
     * 生成圆角图形 Drawable
     * @param solidColor 背景色
     * @param strokeColor 描边色
     * @param strokeWidth 描边宽
     * @param cornerRadius 圆角半径
     * @return GradientDrawable
     */
    public static final GradientDrawable createRoundRectDrawable(int solidColor, int strokeColor, int strokeWidth, float cornerRadius) {
        // A fresh drawable on every call, so callers can change it freely.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        // The stroke width is in pixels; 0 draws no border.
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}
