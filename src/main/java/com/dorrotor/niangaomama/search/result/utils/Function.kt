/*
 * Builds price text with a leading yuan sign, either as a plain string or as a span that sizes the
 * sign and the amount separately.
 */
package com.dorrotor.niangaomama.search.result.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.dorrotor.base_lib.utils.ScreenUtils

/**
 * 设置人民币符号和金额的大小
 */
fun getMoneySignPrice(price: String, multiple: Float): SpannableStringBuilder {
    var data = "\u00a5${price}"
    var priceSpan = SpannableStringBuilder(data)
    // Only index 0, the sign, gets the scaled size; with multiple 1.5, 12 / 1.5 = 8, so it uses
    // dp2px(8), and toInt truncates fractions, so multiple 5 gives 2.
    priceSpan.setSpan(AbsoluteSizeSpan(ScreenUtils.dp2px((12 / multiple).toInt())), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    priceSpan.setSpan(AbsoluteSizeSpan(ScreenUtils.dp2px(12)), 1, data.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return priceSpan
}

/**
 * 在内容前面拼接人民币符号
 */
fun getMoneySignPrice2(price: String): String {
    return "\u00a5${price}"
}

/**
 * Passed as multiple, this value makes getMoneySignPrice size the sign at dp2px(8) against
 * dp2px(12) for the amount.
 */
const val MONEY_TAG_MULTIPLE = 1.5f
