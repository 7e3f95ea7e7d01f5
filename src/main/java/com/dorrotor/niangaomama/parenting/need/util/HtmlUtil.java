/*
 * Turns an HTML string into styled text, calling the flagged Html.fromHtml on Android N and later
 * and the older overload before that.
 */
package com.dorrotor.niangaomama.parenting.need.util;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {

    public static Spanned fromHtml(String html) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }

        return Html.fromHtml(html);

    }
}
