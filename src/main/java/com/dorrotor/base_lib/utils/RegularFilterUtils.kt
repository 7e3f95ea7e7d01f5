/*
 * Regex helpers that check hex color strings and digit-only strings and strip whitespace; each
 * call compiles its pattern again.
 */
package com.dorrotor.base_lib.utils

import java.util.regex.Pattern

object RegularFilterUtils {

    /**
     * Accepts '#' followed by exactly 6 or 8 hex digits: "#1A2B3C" matches, while "#FFF" does not.
     */
    private const val HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$"

    /**
     * matches() requires the whole string to be digits, so an empty string and "-1" both fail.
     */
    private const val NUMBER_PATTERN = "[0-9]+"

    fun colorValidate(hex: CharSequence?): Boolean {
        val pattern = Pattern.compile(HEX_PATTERN)
        return hex?.let { pattern.matcher(it).matches() } ?: false
    }

    fun numberValidate(number: String?): Boolean {
        number?.let {
            val pattern = Pattern.compile(NUMBER_PATTERN)
            return pattern.matcher(number).matches()
        }?: run {
            return false
        }
    }

    fun replaceAllBlank(str: String):String{
        // \s* also matches empty runs, and replaceAll removes every whitespace character, so "a
        // b\tc" becomes "abc".
        val p = Pattern.compile("\\s*|\t|\r|\n")
        val m = p.matcher(str)
        return m.replaceAll("")
    }
}
