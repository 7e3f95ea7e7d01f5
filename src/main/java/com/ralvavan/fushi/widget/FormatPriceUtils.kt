/*
 * Builds styled price text with Android spans for three cases: a price shown at one absolute size,
 * an original price that is struck through, and a selling price whose leading ¥ sign is sized
 * apart from the digits, which are also colored. Each function wraps the input in a
 * SpannableStringBuilder and returns it as a CharSequence. Sizes are in dip because every
 * AbsoluteSizeSpan here is created with dip set to true.
 */
package com.ralvavan.fushi.widget

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

//更小的字符的字号dp
fun setMemberPrice(price: String, sizeDIP: Int): CharSequence {
    val spannableStringBuilder = SpannableStringBuilder(price)
    spannableStringBuilder.setSpan(
        AbsoluteSizeSpan(sizeDIP, true),
        0,
        spannableStringBuilder.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableStringBuilder
}


/**
 * 原价，其实就是加了一个删除线
 * @param price
 * @param priceSize
 * @return
 */
fun setOriginalPrice(price: String, priceSize: Int): CharSequence {
    val spannableStringBuilder = SpannableStringBuilder(price)
    // A leading ¥ is left out of the strikethrough, so for "¥12" only "12" is struck, while the
    // size span still covers all three characters.
    val isRMB = if (price.startsWith("¥")) {
        1
    } else {
        0
    }
    spannableStringBuilder.setSpan(
        StrikethroughSpan(),
        isRMB,
        spannableStringBuilder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableStringBuilder.setSpan(
        AbsoluteSizeSpan(priceSize, true),
        0,
        spannableStringBuilder.length,
        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableStringBuilder
}

/**
 * 直接定死了价格的颜色
 * @param price
 * @param dollarSize
 * @param priceSize
 * @return
 */
fun setSellPrice(
    price: String,
    dollarSize: Int,
    priceSize: Int
): CharSequence {
    val spannableStringBuilder = SpannableStringBuilder(price)
    val isRMB = price.startsWith("¥")
    if (isRMB) {
        // Only the first character, the ¥, gets dollarSize; without a ¥ the whole string takes
        // priceSize.
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(dollarSize, true),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    // 除了币种符号外的 价格变大变红 的逻辑
    spannableStringBuilder.setSpan(
        AbsoluteSizeSpan(priceSize, true),
        if (isRMB) 1 else 0,
        spannableStringBuilder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableStringBuilder.setSpan(
        ForegroundColorSpan(Color.parseColor("#FF4F58")),
        if (isRMB) 1 else 0,
        spannableStringBuilder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableStringBuilder
}
