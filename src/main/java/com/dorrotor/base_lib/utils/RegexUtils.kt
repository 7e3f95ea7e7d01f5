/*
 * Regex checks and cleanups for strings; each method compiles its pattern on every call.
 */
package com.dorrotor.base_lib.utils

import android.text.TextUtils
import java.util.regex.Pattern

object RegexUtils {
    fun isHexColor(color: CharSequence?): Boolean {
        // A # followed by exactly 6 or 8 hex digits: "#FF0000" and "#80FF0000" match, while "#F00"
        // does not.
        val hexColorRegex = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$"
        val pattern = Pattern.compile(hexColorRegex)
        return color != null && pattern.matcher(color).matches()
    }

    fun isDigitsOnly(str: String?): Boolean {
        // matches() needs the whole string to be ASCII digits, so "" and "12a" return false.
        val p =  Pattern.compile("[0-9]+")
        return str != null && p.matcher(str).matches()
    }

    fun removeWhitespace(str: String): String {
        // The \s* branch already covers tabs and line breaks; "a b\tc" becomes "abc".
        val p = Pattern.compile("\\s*|\t|\r|\n");
        val m = p.matcher(str);
        return m.replaceAll("");
    }

    @JvmStatic
    fun clearHtmlLabel(content: String?, label: String?): String? {
        var result = content
        try {
            if (TextUtils.isEmpty(result) || TextUtils.isEmpty(label)) {
                return result
            }

            // Example with label "p": "<p class=x>hi</p>" loses "<p class=x>" here and "</p>"
            // below, leaving "hi".
            val headMatcher = Pattern.compile("<$label.*?>").matcher(result!!)
            if (headMatcher.find()) {
                result = headMatcher.replaceAll("")
            }

            val tailMatcher = Pattern.compile("</$label>").matcher(result!!)
            if (tailMatcher.find()) {
                result = tailMatcher.replaceAll("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

}
