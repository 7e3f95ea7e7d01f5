/*
 * Formats a price string with a leading "¥". buildPriceSpan sizes the symbol and the digits
 * separately, and formatPrice returns plain text.
 */
package price

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import com.dorrotor.base_lib.utils.ScreenUtils

fun buildPriceSpan(price: String, dip: Float): SpannableStringBuilder {
    val text = "¥$price"
    val style = SpannableStringBuilder(text).apply {
        // current is always 0, the index of the "¥" prefix.
        var current = 0
        // The "¥" is always at index 0, so this span covers only the symbol. Its size is 12 / dip
        // dp truncated to an Int, so dip 1.5 gives 8 dp and dip 5 gives 2 dp.
        setSpan(
            AbsoluteSizeSpan(ScreenUtils.intDpToPx((12 / dip).toInt())),
            current,
            text.indexOf("¥") + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The digits after the symbol always get a fixed 12 dp, whatever dip is.
        setSpan(
            AbsoluteSizeSpan(ScreenUtils.intDpToPx(12)),
            text.indexOf("¥") + 1,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return style
}

fun formatPrice(price: String): String {
    return "¥$price"
}

/** The price helpers under the name callers use: PriceFormatter.buildPriceSpan(...). */
object PriceFormatter {
    /**
     * Lets Java callers call PriceFormatter.buildPriceSpan as a static method.
     */
    @JvmStatic
    fun buildPriceSpan(value: String, dip: Float): SpannableStringBuilder = price.buildPriceSpan(value, dip)
}
