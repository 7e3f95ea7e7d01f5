/*
 * TextView and text helpers: emoji spans sized from the view's text size, HTML parsing across API
 * levels, pixel width measurement, length-based text size, comma-list parsing, fake bold and
 * null-to-empty strings. Each method is static and independent. Several catch exceptions, log them
 * through NLog and return an empty or zero result.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.nlog.NLog;

import io.github.rockerhieu.emojicon.EmojiconHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * TextView / 文本相关工具（Emoji、HTML、Span 等）
 */
public class TextViewUtils {

    public static SpannableStringBuilder buildEmojiText(Context context, String input, TextView textView){
        // Empty input returns at once without touching textView, so the view is only read when
        // there is text.
        if(TextUtils.isEmpty(input)){
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(input);
        try {
            // Emoji size follows the TextView's current text size in pixels. On failure the
            // builder is returned without emoji spans.
            int size = (int) textView.getPaint().getTextSize();
            EmojiconHandler.addEmojis(context, builder, size, 1, size, false);
        } catch (Exception e){
            NLog.e(e);
        }
        return builder;
    }

    public static boolean isEqualString(String arg1, String arg2){
        // A null first argument gives false, even when both arguments are null.
        return arg1 != null && arg1.equals(arg2);
    }

    /**
     * 兼容老版本 Html.fromHtml API
     */
    public static Spanned fromHtmlCompat(String source){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode keeps the behavior of the older single-argument call, so both branches
            // parse alike.
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(source);
        }
    }

    /**
     * 计算文本像素宽度
     */
    public static int measureTextWidth(TextView textView, String content) {
        try {
            Rect bounds = new Rect(); //文本所占的矩形
            //得到TextView的Paint
            Paint paint = textView.getPaint();
            //得到文本所占的矩形
            paint.getTextBounds(content,0,content.length(),bounds);
            return bounds.width();
        } catch (Exception e) {
            NLog.e(e);
            return 0;
        }
    }

    public static void setAdaptiveText(String text, TextView textView){
        if(TextUtils.isEmpty(text) || textView == null){
            return;
        }
        // Texts longer than three characters drop from 22 sp to 19 sp; single-argument setTextSize
        // takes sp.
        if(text.length() > 3) {
            textView.setTextSize(19);
        } else {
            textView.setTextSize(22);
        }
        textView.setText(text);
    }

    public static List<Long> parseLongList(String list) {
        List<Long> longList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(list)) {
                String[] items = list.split(",");
                for (String item : items) {
                    // A non-numeric item, including one with spaces such as " 2", ends parsing.
                    // Items already read are kept, so "1,x,3" gives [1].
                    longList.add(Long.parseLong(item));
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return longList;
    }

    /** Draws the text bold (fake bold, as the tab title views do) or plain again. */
    public static void setBold(TextView textView, boolean bold) {
        textView.getPaint().setFakeBoldText(bold);
        // Changing the Paint alone does not redraw the view, so it is invalidated.
        textView.invalidate();
    }

    public static String nullToEmpty(String string){
        return string == null ? "" : string;
    }

    /** Same as {@link #nullToEmpty(String)}. */
    public static String safeText(String string) {
        return nullToEmpty(string);
    }

    /** Text for display: null becomes "". */
    public static String format(String string) {
        return nullToEmpty(string);
    }
}
