/*
 * Builds styled price text with Android spans: a single absolute size, a size plus strikethrough,
 * or separate sizes for a leading "¥" and the number, with a color applied to the number. Each
 * function wraps its input in a new SpannableStringBuilder and returns it as a CharSequence.
 */
@file:JvmName("PriceSpans")

package price2

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan

/**
 * 设置指定尺寸的价格
 */
fun makeSizedPrice(price: String, size: Int): CharSequence {
    val builder = SpannableStringBuilder(price)
    // The true flag makes the size read as dip rather than pixels.
    val sizeSpan = AbsoluteSizeSpan(size, true)
    // INCLUSIVE_EXCLUSIVE lets text inserted at the start pick up the size, while text appended at
    // the end does not.
    builder.setSpan(sizeSpan, 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * 设置带删除线的价格，并设置指定尺寸
 */
fun makeStrikethroughPrice(price: String, size: Int): CharSequence {
    val builder = SpannableStringBuilder(price)
    // Only one leading ¥ character counts as the symbol. For "¥12.5", the strikethrough covers
    // offsets 1 to 5 ("12.5") while the size covers all five characters.
    val symbolWidth = if (price.startsWith("¥")) 1 else 0
    val strikethroughSpan = StrikethroughSpan()
    val sizeSpan = AbsoluteSizeSpan(size, true)
    builder.setSpan(
        strikethroughSpan,
        symbolWidth,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    builder.setSpan(sizeSpan, 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return builder
}

/**
 * 生成折扣价格，货币符号与数字分别设置尺寸，数字部分着色
 */
fun makeDiscountPrice(price: String, symbolSize: Int, numberSize: Int): CharSequence {
    val builder = SpannableStringBuilder(price)
    val symbolWidth = if (price.startsWith("¥")) 1 else 0
    if (symbolWidth != 0) {
        val symbolSizeSpan = AbsoluteSizeSpan(symbolSize, true)
        builder.setSpan(symbolSizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    val priceSizeSpan = AbsoluteSizeSpan(numberSize, true)
    // Without a leading ¥, symbolWidth is 0, so the number size and color cover the whole string
    // and symbolSize goes unused.
    builder.setSpan(priceSizeSpan, symbolWidth, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FF4F58"))
    builder.setSpan(
        foregroundColorSpan,
        symbolWidth,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return builder
}
