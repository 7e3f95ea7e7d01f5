/*
 * Static text helpers for TextViews. They cover emoji image substitution sized to the view's font,
 * sizing of a name by its length, measured text width, null-tolerant equality and defaults, and
 * HTML parsing on old and new Android versions.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.EmojiconHandler;

public class StringUtils {

    /**
     * <p>
     * 将表情转成图片
     */
    public static SpannableStringBuilder addEmoji(Context context, String text, TextView tv) {
        // Null or empty text returns an empty builder without touching tv.
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        try {
            // The paint's pixel text size, truncated to int, is passed as two of the size
            // arguments so the emoji images follow the view's font height.
            int height = (int) (tv.getPaint().getTextSize());
            EmojiconHandler.addEmojis(context, ssb, height, 1, height, false);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
        return ssb;
    }

    public static void setBabyNameTextView(String babyName, TextView textView) {
        if (!TextUtils.isEmpty(babyName) && textView != null) {
            // The threshold is in characters and setTextSize uses sp, so a four-character name
            // gets 19sp and a three-character one 22sp.
            if (babyName.length() > 3) {
                textView.setTextSize(19);
            } else {
                textView.setTextSize(22);
            }
            textView.setText(babyName);
        }
    }


    public static int getTextWidth(TextView textView, String text) {
        int widthDis = 0;
        try {
            Rect bounds = new Rect();
            textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
            // Width in pixels of the drawn glyphs; stays 0 if measuring throws, for example on
            // null text or view.
            widthDis = bounds.width();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return widthDis;
    }

    public static boolean equals(String info, String other) {
        // A null info gives false even when other is also null.
        if (info == null) {
            return false;
        }
        return info.equals(other);
    }

    public static Spanned fromHtml(String info) {
        // From API 24 on, the flag-taking overload with legacy mode is used, matching what the
        // one-argument form does on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(info);
        }
    }

    public static String notNullToString(String info) {
        return info == null ? "" : info;
    }
}
