/*
 * Renders price fields from search results as styled text on a SearchCoursePriceView. Each public
 * method tests its own inputs; when they qualify it clears the view's tags, builds a
 * SpannableStringBuilder with color, absolute-size and strikethrough spans, writes it to tvPrice1,
 * and may then add tags or fill the separate group-buy price views. The object holds no state, so
 * each result depends only on the arguments and on what the view already shows. Two-price layouts
 * join a main price and a second price with exactly two spaces, and every span offset after the
 * main price is computed from that gap. Several combined-case methods fall back to a simpler
 * method, which clears tags again and overwrites tvPrice1, so the fallback's output replaces the
 * text set just before it.
 */
package app.search.callback

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import com.dorrotor.base_lib.net.res.search.SearchAllLimitedTimeSale
import com.dorrotor.base_lib.net.res.search.SearchCourseSeckillVO
import com.dorrotor.base_lib.net.res.search.SearchGroupBuyDetailVO
import com.dorrotor.base_lib.net.res.search.SearchMemberPriceVO
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.niangaomama.search.widget.SearchCoursePriceView
import price.PriceFormatter
import price.formatPrice
import com.dorrotor.base_lib.utils.PriceUtils

/**
 * 课程价格渲染器。
 *
 * 按不同价格类型把价格文案渲染到 SearchCoursePriceView 上；
 * 每个方法在条件满足时完成渲染并返回 true，否则不做任何修改并返回 false。
 * Tag 槽切换统一通过 setGoodTag(s)。
 */
object CoursePriceBinder {

    /**
     * 折扣价：折后价 + 划线原价。
     *
     * @param userMemberConfig 用户会员态（仅用于日志）。
     * @param amountPrice 折后价（分）。
     * @param originalPrice 原价（分）。
     */
    fun showDiscountPrice(
        coursePriceView: SearchCoursePriceView,
        userMemberConfig: Boolean,
        amountPrice: Int?,
        originalPrice: Int?,
    ): Boolean {
        // Zero counts as absent here, so a zero discount price returns false and leaves the view
        // to another method. A null originalPrice, by contrast, does not block rendering and is
        // shown as an amount of 0.
        if (amountPrice != null && amountPrice != 0) {
            NLog.info("CourseBindingAdapter", "isDiscountPrice userMemberConfig = $userMemberConfig")
            // Tags are cleared first so that no tag from a previously bound item remains; this
            // method sets none of its own.
            coursePriceView.hideAllTags()
            // toString() keeps only the characters of the built price, so any styling
            // buildPriceSpan attached is dropped and the spans set below are the only ones that
            // apply.
            val currentSpannableString = AmountFormatter.toPlainAmount(amountPrice.toLong()).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }.toString()
            // Once interpolated into combinedText, this value is also reduced to plain characters.
            val originalPriceText = AmountFormatter.toPlainAmount(originalPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            // Layout is main price, two spaces, second price. Example: a main text of length 5 and
            // a second text of length 6 give combinedText length 13, and the spans below cover
            // 0..5 red, 0..1 at 11sp, 1..5 at 17sp, 5..13 grey, 7..8 at 9sp and 8..13 at 14sp with
            // strikethrough. Changing the gap width means changing every +2 offset.
            val combinedText = "${currentSpannableString}  $originalPriceText"

            // 使用 SpannableStringBuilder 修改部分文字样式
            val spannableStringBuilder = SpannableStringBuilder(combinedText)

            // 修改变换后的字符串颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4F58")),
                0,
                currentSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The first character of the main price gets the smaller size and the rest the larger
            // one. This requires the main text to have at least one character, because
            // SpannableStringBuilder.setSpan throws when the end lies past the text.
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(11, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(17, true),
                1,
                currentSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 修改原始字符串颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                currentSpannableString.length,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The second price gets the same split, shifted by the main text length plus the
            // two-space gap: one character at the small size, then the rest.
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(9, true),
                currentSpannableString.length + 2,
                currentSpannableString.length + 2 + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The strikethrough below uses the same range, so the first character of the second
            // price is not struck.
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(14, true),
                currentSpannableString.length + 2 + 1,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 添加删除线
            spannableStringBuilder.setSpan(
                StrikethroughSpan(),
                currentSpannableString.length + 2 + 1,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Only tvPrice1 is written; this method leaves tvPintuanPrice and its tag untouched.
            coursePriceView.tvPrice1.text = spannableStringBuilder
            return true
        }
        // Reached when amountPrice is null or 0; the view keeps whatever it showed before.
        return false

    }

    /**
     * 会员折扣价：折扣文案 + 黑卡省签（GoodTag.VIP）；会员态下若无黑卡专享则降级为折扣价。
     */
    fun showDiscountVipPrice(
        coursePriceView: SearchCoursePriceView,
        userMemberConfig: Boolean,
        amountPrice: Int?,
        memberPriceVO: SearchMemberPriceVO?,
        originalPrice: Int?,
    ): Boolean {
        // All three inputs must be present and the price non-zero. memberPriceVO is required even
        // though the non-member branch never reads it.
        if (amountPrice != null && amountPrice != 0 && memberPriceVO != null) {
            NLog.info("CourseBindingAdapter", "isDiscountVipPrice userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()
            // Member branch: red main price, struck-through second price and, when there is a
            // saving, a VIP tag. Non-member branch: a different main color, no strikethrough and
            // no tag.
            if (userMemberConfig) {
                // Kept as the built object here, but the string template below still flattens it
                // to plain characters, so the styling matches showDiscountPrice.
                val currentSpannableString = AmountFormatter.toPlainAmount(amountPrice.toLong()).let {
                    PriceFormatter.buildPriceSpan(it, 1.5f)
                }
                val originalPriceSpan = AmountFormatter.toPlainAmount(originalPrice?.toLong() ?: 0L).let {
                    PriceFormatter.buildPriceSpan(it, 1.5f)
                }
                val combinedText = "${currentSpannableString}  $originalPriceSpan"

                // 使用 SpannableStringBuilder 修改部分文字样式
                val spannableStringBuilder = SpannableStringBuilder(combinedText)

                // 修改变换后的字符串颜色
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF4F58")),
                    0,
                    currentSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(11, true),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(17, true),
                    1,
                    currentSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 修改原始字符串颜色
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    currentSpannableString.length + 2,
                    combinedText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // In this branch the grey span starts after the two-space gap, whereas
                // showDiscountPrice starts it right after the main price.
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(9, true),
                    currentSpannableString.length + 2,
                    currentSpannableString.length + 2 + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(14, true),
                    currentSpannableString.length + 2 + 1,
                    combinedText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 添加删除线
                spannableStringBuilder.setSpan(
                    StrikethroughSpan(),
                    currentSpannableString.length + 2 + 1,
                    combinedText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Written before the saving check; when there is no saving, the fallback below
                // replaces it.
                coursePriceView.tvPrice1.text = spannableStringBuilder

                // A null memberDiscountPrice counts as a zero saving.
                val saveMoneyPrice = memberPriceVO?.memberDiscountPrice?.toLong() ?: 0L
                if (saveMoneyPrice != 0L) {
                    // Called after hideAllTags above, so the earlier clear cannot remove this tag.
                    coursePriceView.setGoodTag(SearchCoursePriceView.GoodTag.VIP)
                    // The label embeds the saving, formatted by the same AmountFormatter call as
                    // the prices.
                    coursePriceView.tvVipTag.setVipContent("黑卡再省${AmountFormatter.toPlainAmount(saveMoneyPrice)}")

                } else {
                    // With no saving, the member view falls back to the plain discount layout.
                    // That call repeats hideAllTags and rewrites tvPrice1 with the same text.
                    // Because amountPrice is non-null and non-zero here, it always returns true,
                    // and its result is ignored.
                    showDiscountPrice(coursePriceView, userMemberConfig,amountPrice, originalPrice)
                }

            } else {
                // Non-member branch: the same two-space layout as above, with a different main
                // color and no strikethrough span.
                val currentSpannableString = AmountFormatter.toPlainAmount(amountPrice.toLong()).let {
                    PriceFormatter.buildPriceSpan(it, 1.5f)
                }
                val originalPriceSpan = AmountFormatter.toPlainAmount(originalPrice?.toLong() ?: 0L).let {
                    PriceFormatter.buildPriceSpan(it, 1.5f)
                }
                val combinedText = "$currentSpannableString  $originalPriceSpan"

                // 使用 SpannableStringBuilder 修改部分文字样式
                val spannableStringBuilder = SpannableStringBuilder(combinedText)

                // 修改变换后的字符串颜色
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FFAE33")),
                    0,
                    currentSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(11, true),
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(17, true),
                    1,
                    currentSpannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 修改原始字符串颜色
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#999999")),
                    currentSpannableString.length,
                    combinedText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(9, true),
                    currentSpannableString.length + 2,
                    currentSpannableString.length + 2 + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(14, true),
                    currentSpannableString.length + 2 + 1,
                    combinedText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // No tag is set in this branch, so the view is left with all tags hidden.
                coursePriceView.tvPrice1.text = spannableStringBuilder
            }
            // Returns true for either branch once the entry condition holds, whether or not a tag
            // was added.
            return true
        }
        return false
    }

    /**
     * 免费：主位置显示 "免费"。
     */
    fun showFreePrice(coursePriceView: SearchCoursePriceView, isFree: Boolean): Boolean {
        // Only the flag decides; no price field is read.
        if (isFree) {
            NLog.info("CourseBindingAdapter", "免费")
            coursePriceView.hideAllTags()
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF4F58"))
            val sizeSpan = AbsoluteSizeSpan(15, true);
            val sb = SpannableStringBuilder("免费")
            // End index 2 is the length of the two-character label. Editing the label means
            // changing both span ends to the new length.
            sb.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(sizeSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = sb
            return true
        }
        return false
    }

    /**
     * 拼团价：tvPrice1（拼团基础售价） + tvPintuanPrice（拼成团价）。
     */
    fun showPinTuanPrice(
        coursePriceView: SearchCoursePriceView,
        groupBuyVO: SearchGroupBuyDetailVO?,
        amountPrice: Int?,
    ): Boolean {
        // Only group-buy data is checked; a null amountPrice still renders, as an amount of 0.
        if (groupBuyVO != null) {
            NLog.info("CourseBindingAdapter", "isPinTuanPrice")
            coursePriceView.hideAllTags()
            val atSpannable = AmountFormatter.toPlainAmount(amountPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            // The built price is flattened to a String. atSpannable.length and
            // currentSpannableString.length are equal, so either can bound the spans below.
            val currentSpannableString = atSpannable.toString()
            val spannableStringBuilder = SpannableStringBuilder(currentSpannableString)
            // 修改变换后的字符串颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4F58")),
                0,
                atSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(11, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(17, true),
                1,
                atSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The main price stands alone here, so no gap or second-price offsets apply.
            coursePriceView.tvPrice1.text = spannableStringBuilder

            // The group-buy price goes into its own view, and a null groupBuyPrice becomes 0.
            val pintuanSpannable = AmountFormatter.toPlainAmount(groupBuyVO.groupBuyPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            // Sizes are set directly on the object buildPriceSpan returned, alongside any spans it
            // already carries. No color span is added for the group-buy price.
            pintuanSpannable.setSpan(
                AbsoluteSizeSpan(9, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            pintuanSpannable.setSpan(
                AbsoluteSizeSpan(14, true),
                1,
                pintuanSpannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Nothing in this object sets these two views to any state other than VISIBLE.
            coursePriceView.tvPintuanPrice.visibility = View.VISIBLE
            coursePriceView.tvPintuanPrice.text = pintuanSpannable
            coursePriceView.tvPintuanTag.visibility = View.VISIBLE
            return true

        }
        return false
    }

    /**
     * 秒杀：seckillVO.seckillPrice + 划线原价双价位。
     */
    fun showSecKillPrice(
        coursePriceView: SearchCoursePriceView,
        seckillVO: SearchCourseSeckillVO?,
        originalPrice: Int?,
    ): Boolean {
        // Only seckillVO is required; a null seckillPrice or originalPrice renders as 0.
        if (seckillVO != null) {
            NLog.info("CourseBindingAdapter", "isSecKillPrice")
            coursePriceView.hideAllTags()
            val currentSpannableString = AmountFormatter.toPlainAmount(seckillVO.seckillPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            val originalPriceText = AmountFormatter.toPlainAmount(originalPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            val combinedText = "${currentSpannableString}  $originalPriceText"

            // 使用 SpannableStringBuilder 修改部分文字样式
            val spannableStringBuilder = SpannableStringBuilder(combinedText)

            // 修改变换后的字符串颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4F58")),
                0,
                currentSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(11, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(17, true),
                1,
                currentSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 修改原始字符串颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                currentSpannableString.length + 2,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // length + 1 + 2 equals the + 2 + 1 used elsewhere, one past the first character of
            // the second price.
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(9, true),
                currentSpannableString.length + 2,
                currentSpannableString.length + 1 + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(14, true),
                currentSpannableString.length + 2 + 1,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 添加删除线
            spannableStringBuilder.setSpan(
                StrikethroughSpan(),
                currentSpannableString.length + 2 + 1,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            coursePriceView.tvPrice1.text = spannableStringBuilder
            // Set after hideAllTags, so this tag is applied on top of the cleared state rather
            // than being removed by it.
            coursePriceView.setGoodTag(SearchCoursePriceView.GoodTag.SPECKILL)
            return true
        }
        return false

    }

    /**
     * 限时价：限时价 + 划线原价 + 限时标签。
     */
    fun showLimitedPrice(
        coursePriceView: SearchCoursePriceView,
        limitedTimeSale: SearchAllLimitedTimeSale?,
        originalPrice: Int?,
    ): Boolean {
        // Tags are cleared before logging here; this order has no effect on the output.
        if (limitedTimeSale != null) {
            coursePriceView.hideAllTags()
            NLog.info("CourseBindingAdapter", "isLimitedPrice")
            // limitedTimePrice is passed without toLong(), and null becomes 0.
            val currentSpannableString = AmountFormatter.toPlainAmount(limitedTimeSale.limitedTimePrice ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            val originalPriceText = AmountFormatter.toPlainAmount(originalPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            val combinedText = "${currentSpannableString}  $originalPriceText"

            // 使用 SpannableStringBuilder 修改部分文字样式
            val spannableStringBuilder = SpannableStringBuilder(combinedText)

            // 修改变换后的字符串颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4F58")),
                0,
                currentSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(11, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(17, true),
                1,
                currentSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 修改原始字符串颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                currentSpannableString.length,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(9, true),
                currentSpannableString.length + 2,
                currentSpannableString.length + 2 + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(14, true),
                currentSpannableString.length + 2 + 1,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 添加删除线
            spannableStringBuilder.setSpan(
                StrikethroughSpan(),
                currentSpannableString.length + 2 + 1,
                combinedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            coursePriceView.tvPrice1.text = spannableStringBuilder
            // The LIMITED tag is what sets this layout apart. showLimitedVipPrice relies on this
            // method to supply it when there is no saving.
            coursePriceView.setGoodTag(SearchCoursePriceView.GoodTag.LIMITED)
            return true
        }
        return false
    }

    /**
     * 限时 × VIP 会员折扣：限时价位 + 会员省签（GoodTag.LIMITED + VIP）。
     *
     * 无会员省额时回退到 showLimitedPrice。
     */
    fun showLimitedVipPrice(
        coursePriceView: SearchCoursePriceView,
        userMemberConfig: Boolean?,
        limitedTimeSale: SearchAllLimitedTimeSale?,
        memberPriceVO: SearchMemberPriceVO?,
        originalPrice: Int?,
    ): Boolean {
        // userMemberConfig is nullable and only logged. Unlike showDiscountVipPrice, the saving
        // tag here does not depend on membership state.
        if (limitedTimeSale != null && memberPriceVO != null) {
            NLog.info("CourseBindingAdapter", "isLimitedVipPrice userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()
            // A null limited price and a null discount both become 0; the discount stays an Int
            // and is compared with the Int 0 below.
            val str = limitedTimeSale.limitedTimePrice ?: 0L
            val saveMoneyPrice = memberPriceVO.memberDiscountPrice ?: 0
            val currentSpannableString = AmountFormatter.toPlainAmount(str).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            // Single-price layout with no second price or strikethrough, so only the main-price
            // spans apply.
            val spannableStringBuilder = SpannableStringBuilder(currentSpannableString.toString())

            // 修改变换后的字符串颜色
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF4F58")),
                0,
                currentSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(11, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(17, true),
                1,
                currentSpannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Written first; the zero-saving fallback below replaces it with showLimitedPrice's
            // two-price text.
            coursePriceView.tvPrice1.text = spannableStringBuilder
            // Example: a null memberDiscountPrice gives 0, so showLimitedPrice runs. It clears
            // tags again, writes the limited price, two spaces and the struck-through original
            // price, and sets only the LIMITED tag.
            if (saveMoneyPrice != 0) {
                // Both tags go in one setGoodTags call, made after the clear above.
                coursePriceView.setGoodTags(listOf(SearchCoursePriceView.GoodTag.LIMITED, SearchCoursePriceView.GoodTag.VIP))
                coursePriceView.tvVipTag.setVipContent("黑卡再省${AmountFormatter.toPlainAmount(saveMoneyPrice.toLong())}")
            } else {
                // limitedTimeSale is non-null on this path, so showLimitedPrice always returns
                // true; the result is ignored.
                showLimitedPrice(coursePriceView, limitedTimeSale, originalPrice)
            }
            return true
        }
        return false

    }

    /**
     * 限时（或折扣）× 会员 × 拼团：主价 + 黑卡省签 + tvPintuanPrice；
     * 无会员省额时回退到 showLimitedPinTuanPrice。
     */
    fun showLimitedVipGroupBuyPrice(
        coursePriceView: SearchCoursePriceView,
        userMemberConfig: Boolean,
        amountPrice: Int?,
        limitedTimeSale: SearchAllLimitedTimeSale?,
        groupBuyVO: SearchGroupBuyDetailVO?,
        memberPriceVO: SearchMemberPriceVO?,
    ): Boolean {
        // First case: limited-time sale, group-buy and member data are all present. If this fails,
        // the second case can only match when limitedTimeSale is null, because it needs the same
        // groupBuyVO and memberPriceVO.
        if (limitedTimeSale != null && groupBuyVO != null && memberPriceVO != null) {
            NLog.info(
                "CourseBindingAdapter",
                "isLimitedVipGroupBuyDetailPrice 限时折扣 userMemberConfig = $userMemberConfig"
            )
            coursePriceView.hideAllTags()
            // The built price is copied into a new SpannableStringBuilder and styled there.
            // limitedTimePrice is passed without a null default.
            val spannableString = SpannableStringBuilder(AmountFormatter.toPlainAmount(limitedTimeSale.limitedTimePrice).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(17, true), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            coursePriceView.tvPrice1.text = spannableString
            val saveMoneyPrice = memberPriceVO.memberDiscountPrice?.toLong() ?: 0L
            // The saving tag needs both membership and a non-zero saving; otherwise the limited
            // group-buy layout is used.
            if (userMemberConfig && saveMoneyPrice != 0L) {
                val saveMoneyText = AmountFormatter.toPlainAmount(saveMoneyPrice)
                coursePriceView.setGoodTags(listOf(SearchCoursePriceView.GoodTag.LIMITED, SearchCoursePriceView.GoodTag.VIP))
                coursePriceView.tvVipTag.setVipContent("黑卡再省${saveMoneyText}")
            } else {
                // With limitedTimeSale and groupBuyVO non-null, showLimitedPinTuanPrice takes its
                // limited-time branch. It clears tags, rewrites tvPrice1 with the same styling,
                // sets the LIMITED tag and fills the group-buy views.
                showLimitedPinTuanPrice(coursePriceView, userMemberConfig, amountPrice, limitedTimeSale, groupBuyVO)
            }
            // Runs after either branch, so the group-buy views are filled even when the fallback
            // already did so. Both writes use the same value.
            val pintuanSpannable = AmountFormatter.toPlainAmount(groupBuyVO.groupBuyPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            pintuanSpannable.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            pintuanSpannable.setSpan(AbsoluteSizeSpan(14, true), 1, pintuanSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPintuanPrice.visibility = View.VISIBLE
            coursePriceView.tvPintuanPrice.text = pintuanSpannable
            coursePriceView.tvPintuanTag.visibility = View.VISIBLE
            return true
        }
        // Second case: there is no limited-time sale, so the non-zero discount amount becomes the
        // main price.
        if (amountPrice != null && amountPrice != 0 && groupBuyVO != null && memberPriceVO != null) {
            NLog.info("CourseBindingAdapter",
                "isLimitedVipGroupBuyDetailPrice 折扣 userMemberConfig = $userMemberConfig"
            )
            coursePriceView.hideAllTags()
            // Spans are added to the object buildPriceSpan returned, with no intermediate builder.
            val spannableString = AmountFormatter.toPlainAmount(amountPrice.toLong()).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }.apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(17, true), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            coursePriceView.tvPrice1.text = spannableString
            val saveMoneyPrice = memberPriceVO.memberDiscountPrice?.toLong() ?: 0L
            NLog.info("CourseBindingAdapter", "saveMoneyPrice = $saveMoneyPrice")
            if (userMemberConfig && saveMoneyPrice != 0L) {
                // Only the VIP tag here, since no limited-time sale applies on this path.
                coursePriceView.setGoodTag(SearchCoursePriceView.GoodTag.VIP)
                coursePriceView.tvVipTag.setVipContent("黑卡再省 ${AmountFormatter.toPlainAmount(saveMoneyPrice)}")
            } else {
                // limitedTimeSale is null here, so showLimitedPinTuanPrice takes its discount
                // branch. It writes the same main price, sets no tag and fills the group-buy
                // views.
                showLimitedPinTuanPrice(coursePriceView, userMemberConfig, amountPrice, limitedTimeSale, groupBuyVO)
            }
            val pintuanSpannable = AmountFormatter.toPlainAmount(groupBuyVO.groupBuyPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            pintuanSpannable.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            pintuanSpannable.setSpan(AbsoluteSizeSpan(14, true), 1, pintuanSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPintuanPrice.visibility = View.VISIBLE
            coursePriceView.tvPintuanPrice.text = pintuanSpannable
            coursePriceView.tvPintuanTag.visibility = View.VISIBLE
            return true
        }
        // Reached when group-buy or member data is missing, or when there is neither a
        // limited-time sale nor a non-zero amount.
        return false
    }

    /**
     * 限时（或折扣）× 拼团：主价 + tvPintuanPrice 拼团价。
     */
    fun showLimitedPinTuanPrice(
        coursePriceView: SearchCoursePriceView,
        userMemberConfig: Boolean,
        amountPrice: Int?,
        limitedTimeSale: SearchAllLimitedTimeSale?,
        groupBuyVO: SearchGroupBuyDetailVO?,
    ): Boolean {
        // A limited-time sale takes precedence over the discount amount whenever both are given.
        if (limitedTimeSale != null && groupBuyVO != null) {
            NLog.info(
                "CourseBindingAdapter",
                "isLimitedPinTuanPrice 限时折扣 userMemberConfig = $userMemberConfig"
            )
            coursePriceView.hideAllTags()
            // The SpannableStringBuilder copy is styled and atSpannable is left unchanged. The
            // first span is bounded by atSpannable.length and the others by the copy's length,
            // which are equal.
            val atSpannable = AmountFormatter.toPlainAmount(limitedTimeSale.limitedTimePrice ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            val spannableText = SpannableStringBuilder(atSpannable).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")), 0, atSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(17, true), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            coursePriceView.tvPrice1.text = spannableText
            // Only this branch sets a tag.
            coursePriceView.setGoodTag(SearchCoursePriceView.GoodTag.LIMITED)
            val pintuanSpannable = AmountFormatter.toPlainAmount(groupBuyVO.groupBuyPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            pintuanSpannable.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            pintuanSpannable.setSpan(AbsoluteSizeSpan(14, true), 1, pintuanSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPintuanPrice.visibility = View.VISIBLE
            coursePriceView.tvPintuanPrice.text = pintuanSpannable
            coursePriceView.tvPintuanTag.visibility = View.VISIBLE
            return true
        }
        // Fallback to the discount amount. With no limited-time sale, a null or zero amount gives
        // false.
        if (amountPrice != null && amountPrice != 0 && groupBuyVO != null) {
            NLog.info(
                "CourseBindingAdapter",
                "isLimitedPinTuanPrice 折扣 userMemberConfig = $userMemberConfig"
            )
            coursePriceView.hideAllTags()
            val currentSpannableString = AmountFormatter.toPlainAmount(amountPrice.toLong()).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            val spannableStringBuilder = SpannableStringBuilder(currentSpannableString).apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")), 0, currentSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(17, true), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // No tag is set here, so the view keeps all tags hidden.
            coursePriceView.tvPrice1.text = spannableStringBuilder
            val pintuanSpannable = AmountFormatter.toPlainAmount(groupBuyVO.groupBuyPrice?.toLong() ?: 0L).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }
            pintuanSpannable.setSpan(AbsoluteSizeSpan(9, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            pintuanSpannable.setSpan(AbsoluteSizeSpan(14, true), 1, pintuanSpannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPintuanPrice.visibility = View.VISIBLE
            coursePriceView.tvPintuanPrice.text = pintuanSpannable
            coursePriceView.tvPintuanTag.visibility = View.VISIBLE
            return true
        }
        return false
    }

    /**
     * 原价：仅显示原价。
     */
    fun showOriginalPrice(coursePriceView: SearchCoursePriceView, originalPrice: Int?): Boolean {
        // Only null is rejected; an original price of 0 still renders.
        if (originalPrice != null) {
            NLog.info("CourseBindingAdapter", "isOriginalPrice")
            coursePriceView.hideAllTags()
            val spannableString = AmountFormatter.toPlainAmount(originalPrice.toLong()).let {
                PriceFormatter.buildPriceSpan(it, 1.5f)
            }.apply {
                setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(17, true), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A single price with no second part, tag or group-buy views.
            coursePriceView.tvPrice1.text = spannableString
            return true
        }
        return false

    }

    /**
     * 原价 × 会员价：会员态下原价主色 + 会员价副展示（GoodTag.VIP）；非会员态只显示原价。
     */
    fun showOriginalVipPrice(
        coursePriceView: SearchCoursePriceView,
        userMemberConfig: Boolean,
        originalPrice: Int?,
        memberPriceVO: SearchMemberPriceVO?,
    ): Boolean {
        // The `!!` further down relies on the null check on memberPriceVO
        // in this check.
        if (originalPrice != null && memberPriceVO != null) {
            NLog.info("CourseBindingAdapter", "isOriginalVipPrice userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()
            // Non-member: the original price alone in the main color, with no tag.
            if (!userMemberConfig) {
                val spannableString = AmountFormatter.toPlainAmount(originalPrice.toLong()).let {
                    PriceFormatter.buildPriceSpan(it, 1.5f)
                }.apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(17, true), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                coursePriceView.tvPrice1.text = spannableString
            } else {
                // Member: formatPrice is used instead of buildPriceSpan, and the member price
                // follows the original in a dark color, without strikethrough.
                val currentSpannableString = originalPrice.let {
                    formatPrice(AmountFormatter.toPlainAmount(it.toLong()))
                }
                val memberPrice = memberPriceVO!!.memberPrice
                // A null memberPrice becomes 0.
                val memberPriceSpannable = formatPrice(AmountFormatter.toPlainAmount(memberPrice?.toLong() ?: 0L))
                // Same two-space layout. With L the length of the original price text, the spans
                // cover 0..L in the main color, L..end in the dark color, L+2..L+3 at 9sp and
                // L+3..end at 14sp.
                val spannableText = SpannableStringBuilder("$currentSpannableString  $memberPriceSpannable").apply {
                    setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")), 0, currentSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(17, true), 1, currentSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(Color.parseColor("#222222")), currentSpannableString.length, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(9, true), currentSpannableString.length + 2, currentSpannableString.length + 2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(14, true), currentSpannableString.length + 2 + 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                coursePriceView.tvPrice1.text = spannableText
                // The VIP tag is set only in the member branch.
                coursePriceView.setGoodTag(SearchCoursePriceView.GoodTag.VIP)
            }
            // Both branches return true; only the entry check can give false.
            return true
        }
        return false

    }

    /**
     * 已订阅：tag 全清 + 主位置显示 "已订阅" 灰色。
     */
    fun showSubscribedPrice(coursePriceView: SearchCoursePriceView, subscribed: Boolean): Boolean {
        // Only the flag decides, and no price is shown.
        if (subscribed) {
            NLog.info("CourseBindingAdapter", "已订阅")
            coursePriceView.hideAllTags()
            val colorSpan = ForegroundColorSpan(Color.parseColor("#9FA2B7"))
            val sizeSpan = AbsoluteSizeSpan(15, true)
            val sb = SpannableStringBuilder("已订阅")
            // End index 3 matches the three-character label; editing the label means changing both
            // span ends.
            sb.setSpan(colorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(sizeSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = sb
            return true
        }
        return false

    }

}
