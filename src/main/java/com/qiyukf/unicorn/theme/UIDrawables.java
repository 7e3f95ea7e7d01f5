/*
 * Builds themed drawables and text color lists from color strings. Most of them are
 * StateListDrawables with two GradientDrawable states: one for selected, pressed or enabled, and a
 * fallback with an empty state set. When UIConfigManager reports custom style, the unselected or
 * normal state takes its border, text or secondary color from the server config. Otherwise a fixed
 * grey or the caller's default is used. Color strings go through Color.parseColor, so they must be
 * in a form it accepts, and an empty string makes most builders return null. withAlpha supplies
 * the translucent variants.
 */
package com.qiyukf.unicorn.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.ralvavan.niangaomama.R;
import com.qiyukf.unicorn.util.ProfileRouter;

/**
 * UI 定制化 图片工具类
 */
public final class UIDrawables {


    /**
     * Returns a transparent rectangle outlined with a 0.5dp stroke. The stroke is mainColor when
     * selected; otherwise it is the config's normal border color in custom style, or #999999.
     * radiusDip sets the corners of both states.
     */
    public static StateListDrawable createStrokeSelector(String mainColor, int radiusDip) {
        if (TextUtils.isEmpty(mainColor)) {
            return null;
        }
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(Color.parseColor("#00000000"));
        selected.setShape(GradientDrawable.RECTANGLE);
        selected.setCornerRadius(ProfileRouter.dipToPx(radiusDip));
        selected.setStroke(ProfileRouter.dipToPx(0.5f), Color.parseColor(mainColor));
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.parseColor("#00000000"));
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(ProfileRouter.dipToPx(radiusDip));
        if (UIConfigManager.getInstance().isCustomStyle()) {
            normal.setStroke(ProfileRouter.dipToPx(0.5f), Color.parseColor(UIConfigManager.getInstance().getConfig().getColorConfig().getNormalBorderColor()));
        } else {
            normal.setStroke(ProfileRouter.dipToPx(0.5f), Color.parseColor("#999999"));
        }
        // StateListDrawable picks the first state set that matches, so the empty set must be added
        // last as the catch-all; added first, it would hide the selected state.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable createSelectorBorder(String selectColor) {
        if (TextUtils.isEmpty(selectColor)) {
            return null;
        }
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable selected = new GradientDrawable();

        // The selected fill is the select color at 10% opacity: 0.1f * 255 truncates to alpha 25
        // (0x19). It sits under a 1dp border in the full color.
        selected.setColor(withAlpha(0.1f, Color.parseColor(selectColor)));
        selected.setShape(GradientDrawable.RECTANGLE);
        selected.setCornerRadius(ProfileRouter.dipToPx(2));
        selected.setStroke(ProfileRouter.dipToPx(1), Color.parseColor(selectColor));
        GradientDrawable normal = new GradientDrawable();
        // The unselected fill is black at about 10% opacity (alpha 0x1A), with a faint grey border
        // unless custom style supplies one.
        normal.setColor(Color.parseColor("#1A000000"));
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(ProfileRouter.dipToPx(2));
        if (UIConfigManager.getInstance().isCustomStyle()) {
            normal.setStroke(ProfileRouter.dipToPx(1), Color.parseColor(UIConfigManager.getInstance().getConfig().getColorConfig().getNormalBorderColor()));
        } else {
            normal.setStroke(ProfileRouter.dipToPx(1), Color.parseColor("#26999999"));
        }
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static StateListDrawable createRoundRectDrawable(String mainColor) {
        if (TextUtils.isEmpty(mainColor)) {
            return null;
        }
        GradientDrawable normal = new GradientDrawable();
        StateListDrawable drawable = new StateListDrawable();
        // The enabled state is solid mainColor with 5dp corners. Any state lacking state_enabled
        // falls to the 60% alpha variant below.
        normal.setColor(Color.parseColor(mainColor));
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(ProfileRouter.dipToPx(5));
        GradientDrawable disable = new GradientDrawable();
        disable.setColor(withAlpha(0.6F, Color.parseColor(mainColor)));
        disable.setShape(GradientDrawable.RECTANGLE);
        disable.setCornerRadius(ProfileRouter.dipToPx(5));
        disable.setStroke(ProfileRouter.dipToPx(0.5f), withAlpha(0.6F, Color.parseColor(mainColor)));
        // 非enable状态使用半透明的颜色
        drawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        drawable.addState(new int[]{}, disable);
        return drawable;
    }

    public static GradientDrawable createCircleDrawable(String mainColor) {
        if (TextUtils.isEmpty(mainColor)) {
            // Unlike the other builders, an empty color yields a blank GradientDrawable rather
            // than null.
            return new GradientDrawable();
        }
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.parseColor(mainColor));
        normal.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable limits the corner radius to half the shorter side, so this 50dp radius
        // turns views up to 100dp on that side into a circle or pill.
        normal.setCornerRadius(ProfileRouter.dipToPx(50));

        return normal;
    }

    public static StateListDrawable createPillDrawable(String mainColor) {
        if (TextUtils.isEmpty(mainColor)) {
            return null;
        }
        GradientDrawable normal = new GradientDrawable();
        StateListDrawable drawable = new StateListDrawable();
        normal.setColor(Color.parseColor(mainColor));
        normal.setShape(GradientDrawable.RECTANGLE);
        // Same structure as createRoundRectDrawable, but with 30dp corners.
        normal.setCornerRadius(ProfileRouter.dipToPx(30));
        GradientDrawable disable = new GradientDrawable();
        disable.setColor(withAlpha(0.6F, Color.parseColor(mainColor)));
        disable.setShape(GradientDrawable.RECTANGLE);
        disable.setCornerRadius(ProfileRouter.dipToPx(30));
        disable.setStroke(ProfileRouter.dipToPx(0.5f), withAlpha(0.6F, Color.parseColor(mainColor)));

        // 非enable状态使用半透明的颜色
        drawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        drawable.addState(new int[]{}, disable);

        return drawable;
    }

    public static StateListDrawable createPressedSelector(
            String selectedStroke,
            String selectedFill,
            int cornerRadius) {
        // Both colors are required; if either is empty, the method returns null.
        if (TextUtils.isEmpty(selectedStroke) || TextUtils.isEmpty(selectedFill)) {
            return null;
        }
        StateListDrawable drawable = new StateListDrawable();
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(Color.parseColor(selectedFill));
        normal.setShape(GradientDrawable.RECTANGLE);
        normal.setCornerRadius(ProfileRouter.dipToPx(cornerRadius));
        normal.setStroke(ProfileRouter.dipToPx(1), Color.parseColor(selectedStroke));

        GradientDrawable pressed = new GradientDrawable();
        // withAlpha replaces the alpha byte, so a transparent fill would turn into 60% black when
        // pressed. A fill matching exactly "#00000000" therefore gets a light grey overlay
        // instead.
        if ("#00000000".equals(selectedFill)) {
            pressed.setColor(Color.parseColor("#1A999999"));
        } else {
            pressed.setColor(withAlpha(0.6F, Color.parseColor(selectedFill)));
        }
        pressed.setShape(GradientDrawable.RECTANGLE);
        pressed.setCornerRadius(ProfileRouter.dipToPx(cornerRadius));
        pressed.setStroke(ProfileRouter.dipToPx(1), Color.parseColor(selectedStroke));

        // The pressed state is listed before the catch-all. Both states keep the 1dp stroke, so
        // only the fill changes on press.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }

    public static ColorStateList createTextColorList(String textSelectedColor, int defaultColor) {
        if (TextUtils.isEmpty(textSelectedColor)) {
            return null;
        }
        // States and colors are parallel arrays: index 0 (selected) uses textSelectedColor and
        // index 1 (all other states) uses the normal color. The empty set must stay last.
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
        int normalColor = defaultColor;
        // In custom style, the server's normal text color overrides defaultColor.
        if (UIConfigManager.getInstance().isCustomStyle()) {
            normalColor = Color.parseColor(UIConfigManager.getInstance().getConfig().getColorConfig().getNormalTextColor());
        }
        int[] colors = new int[]{Color.parseColor(textSelectedColor), normalColor};
        return new ColorStateList(states, colors);
    }

    public static ColorStateList createTextColorListForTheme(String textSelectedColor, int defaultColor, boolean hasAccent) {
        if (TextUtils.isEmpty(textSelectedColor)) {
            return null;
        }
        int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}};
        int normalColor = defaultColor;
        if (UIConfigManager.getInstance().isCustomStyle()) {
            // With hasAccent, unselected text uses the normal text color; without it, unselected
            // text uses the secondary color. Outside custom style, defaultColor stays.
            if (hasAccent) {
                normalColor = Color.parseColor(UIConfigManager.getInstance().getConfig().getColorConfig().getNormalTextColor());
            } else {
                normalColor = Color.parseColor(UIConfigManager.getInstance().getConfig().getColorConfig().getSecondaryColor());
            }
        }
        int[] colors = new int[]{Color.parseColor(textSelectedColor), normalColor};
        return new ColorStateList(states, colors);
    }

    /**
     * 把颜色值变成透明
     */
    public static int withAlpha(float alpha, int color) {
        // The cast truncates toward zero. For example, 0.6f gives 153 (0x99), so 0xFF336699
        // becomes 0x99336699.
        int alphaInt = (int) (alpha * 255);
        int alphaInt_value;
        try {
            // Clamping to 0..255 keeps alphas below 0 or above 1 inside the top byte; for example,
            // 1.5f gives 382, which is clamped to 255.
            alphaInt_value = Math.min(255, Math.max(0, alphaInt));
        } catch (Exception e) {
            return color;
        }
        // The mask clears the old alpha, so adding the shifted alpha acts like a bitwise OR and
        // never carries into the RGB bits.
        return (color & 0x00ffffff) + (alphaInt_value << 24);
    }

    /**
     * 机器人评价
     *
     * @param color 评价图标主题色
     * @param good  true 表示有帮助，false表示无帮助
     */
    public static StateListDrawable createRobotFeedbackIcon(Context context, String color, boolean good) {
        Drawable selectedDrawable;
        Drawable normalDrawable;
        if (good) {
            selectedDrawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useful_selected);
            normalDrawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useful);
        } else {
            selectedDrawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useless_selected);
            normalDrawable = context.getResources().getDrawable(R.drawable.ysf_ic_robot_useless);
        }
        // SRC_IN repaints the icon's opaque pixels in the given color while keeping its shape;
        // color must be parseable by Color.parseColor.
        selectedDrawable.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        // The unselected icon keeps its own colors unless custom style supplies a secondary color.
        if (UIConfigManager.getInstance().isCustomStyle()) {
            normalDrawable.setColorFilter(Color.parseColor(UIConfigManager.getInstance().getConfig().getColorConfig().getSecondaryColor()), PorterDuff.Mode.SRC_IN);
        }

        StateListDrawable robotFeedBackIcon = new StateListDrawable();
        // The selected state goes first so the empty catch-all added next does not shadow it.
        robotFeedBackIcon.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        robotFeedBackIcon.addState(new int[]{}, normalDrawable);
        // Setting bounds from the minimum size lets callers that do not size drawables themselves,
        // such as TextView.setCompoundDrawables, draw it at its natural size.
        robotFeedBackIcon.setBounds(0, 0, robotFeedBackIcon.getMinimumWidth(), robotFeedBackIcon.getMinimumHeight());
        return robotFeedBackIcon;
    }

}
