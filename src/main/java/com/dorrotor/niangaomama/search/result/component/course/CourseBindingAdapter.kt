/*
 * Builds the styled price text and sale tags for a course card on a SearchCoursePriceView.
 * setCoursePrice tries the is…Price methods in a fixed order, joined with short-circuit ||. Each
 * method checks whether the course data fits its layout and, if not, returns false without
 * touching the view. If it fits, it clears the tags with hideAllTags, writes spans into tvPrice1
 * (and into tvPintuanPrice for group buys), sets tags and returns true. Every amount passes
 * through AmountUtils.changeF2Y and then getMoneySignPrice or getMoneySignPrice2, and every span
 * layout treats character 0 of that result as the money sign. Some methods fall back to another
 * method, which clears the tags again and redraws the view after the caller has already written to
 * it.
 */
package com.dorrotor.niangaomama.search.result.component.course

import android.graphics.Color
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View.VISIBLE
import android.widget.ImageView
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO
import com.dorrotor.base_lib.net.res.search.SearchAllLimitedTimeSale
import com.dorrotor.base_lib.net.res.search.SearchCourseSeckillVO
import com.dorrotor.base_lib.net.res.search.SearchGroupBuyDetailVO
import com.dorrotor.base_lib.net.res.search.SearchMemberPriceVO
import com.dorrotor.base_lib.net.res.search.isEmpty
import com.dorrotor.base_lib.utils.AmountUtils
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.niangaomama.search.result.utils.getMoneySignPrice
import com.dorrotor.niangaomama.search.result.utils.getMoneySignPrice2
import com.dorrotor.niangaomama.search.widget.SearchCoursePriceView
import com.dorrotor.niangaomama.search.widget.SearchCoursePriceView.GoodTag.LIMITED
import com.dorrotor.niangaomama.search.widget.SearchCoursePriceView.GoodTag.SPECKILL
import com.dorrotor.niangaomama.search.widget.SearchCoursePriceView.GoodTag.VIP
import media.glide.ImageLoader
import media.glide.ImageOptions

/**
 * A stateless singleton: every field is a constant, so the methods need no setup and can be called
 * from any binding. Apart from the group-buy methods, none of these methods writes tvPintuanPrice
 * or tvPintuanTag. This object only ever sets those two to VISIBLE, so whether they disappear on a
 * later bind depends on hideAllTags.
 */
object CourseBindingAdapter {

    /**
     * Log tag passed to every NLog call here, except one call in isLimitedVipGroupBuyDetailPrice
     * that passes the same text as a literal.
     */
    const val TAG = "CourseBindingAdapter"
    /**
     * Size in dp of the digits after the money sign in the main red price. Every main price gives
     * its sign 11dp and everything from index 1 to the end this size.
     */
    const val size = 17
    /**
     * Size in dp of the digits of the second price: the struck-out original, the group-buy price
     * or the member price. The money sign of that second price gets 9dp.
     */
    private const val secondPriceSize = 14

    private val priceBold: Boolean = false
    /**
     * Size in dp of the whole "免费" and "已订阅" labels. These labels have no money sign, so there is
     * no separate size for their first character.
     */
    private const val FONT_SIZE = 15

    /**
     * 限时折扣（或折扣）+ 拼团商品的会员价
     *
     * @param coursePriceView
     * @param userMemberConfig 是否是会员
     *
     * @param limitedTimeSale 限时折扣信息
     */
    fun isLimitedVipGroupBuyDetailPrice(
        coursePriceView: SearchCoursePriceView,
        userMemberConfig: Boolean,
        amountPrice: Int?,
        limitedTimeSale: SearchAllLimitedTimeSale?,
        groupBuyDetail: SearchGroupBuyDetailVO?,
        memberPrice: SearchMemberPriceVO?,
    ): Boolean {
        // The first branch needs a limited-time sale, a group buy and a member price all present.
        // The else-if replaces the sale with a discount amount, and an amountPrice of 0 counts as
        // no discount. If neither holds, nothing is drawn and false lets setCoursePrice move on to
        // the next layout.
        if (limitedTimeSale != null && groupBuyDetail != null && memberPrice != null) {
            NLog.info(TAG, "isLimitedVipGroupBuyDetailPrice 限时折扣 userMemberConfig = $userMemberConfig")
            // Clears the tags left by any earlier call on this view, so only the tags set below
            // remain.
            coursePriceView.hideAllTags()

            // 限时特惠价
            val limitedTimePrice = limitedTimeSale.limitedTimePrice
            val longLimitedTimePrice = AmountUtils.changeF2Y(limitedTimePrice)
            // The sale price goes through changeF2Y and then getMoneySignPrice with ratio 1.5f.
            // The spans below assume the sign is at index 0 and the digits run from index 1 to the
            // end.
            val limitedTimePriceSign = getMoneySignPrice(longLimitedTimePrice, 1.5f)

            // The constructor copies the text and any existing spans into a new builder, so the
            // spans added below go onto this copy.
            val priceSign1: SpannableStringBuilder = SpannableStringBuilder(limitedTimePriceSign)
            val priceColor1 = Color.parseColor("#FF4F58")
            priceSign1.setSpan(ForegroundColorSpan(priceColor1),
                0,
                priceSign1.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            // Example: for a 6-character result, the sign at 0..1 is 11dp and the digits at 1..6
            // are size (17dp), all of it red. The true flag makes both sizes dip values.
            priceSign1.setSpan(AbsoluteSizeSpan(11, true),
                0,
                1,
                SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(size, true),
                1,
                priceSign1.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = priceSign1
            // 接入会员判断
            val memberSaveMoney = memberPrice.memberDiscountPrice
            // A null memberDiscountPrice becomes 0L, and 0 means there is no member saving to
            // show.
            val saveMoneyPrice = memberSaveMoney?.toLong() ?: 0L

            // The VIP path needs both a member user and a non-zero saving. Otherwise the fallback
            // isLimitedPinTuanPrice takes its limited-sale branch, because both the sale and the
            // group buy are non-null here. That branch clears the tags again, redraws the same red
            // sale price and sets only the LIMITED tag. It also draws the group-buy price, which
            // the lines below then write a second time.
            if (userMemberConfig && saveMoneyPrice != 0L) {
                // 会员省钱
                val saveMoneyString = AmountUtils.changeF2Y(saveMoneyPrice)
                // Shows the LIMITED and VIP tags together, because this product has both a timed
                // sale and a member saving.
                coursePriceView.setGoodTags(listOf(LIMITED, VIP))
                // The saving amount goes straight after "黑卡再省" with no space, while the discount
                // branch below puts a space in front of it.
                coursePriceView.tvVipTag.setVipContent("黑卡再省$saveMoneyString")
            } else {
                // 非会员
                isLimitedPinTuanPrice(coursePriceView,
                    userMemberConfig,
                    amountPrice,
                    limitedTimeSale,
                    groupBuyDetail)
            }

            //拼团价格
            val groupBuyPrice = groupBuyDetail.groupBuyPrice?.toLong() ?: 0L
            // A null groupBuyPrice is shown as the converted value of 0 rather than hiding the
            // group-buy price.
            val longGroupBuyPrice = AmountUtils.changeF2Y(groupBuyPrice)
            val spinorPrice = getMoneySignPrice(longGroupBuyPrice, 1.5f)
            // The group-buy price gets no colour span, so it keeps the text colour of
            // tvPintuanPrice. Its sign is 9dp and its digits are secondPriceSize (14dp).
            spinorPrice.setSpan(AbsoluteSizeSpan(9, true),
                0,
                1,
                SPAN_INCLUSIVE_EXCLUSIVE)
            spinorPrice.setSpan(AbsoluteSizeSpan(secondPriceSize, true),
                1,
                spinorPrice.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            // The price and its tag are both made visible, so both show together for any group-buy
            // layout.
            coursePriceView.tvPintuanPrice.visibility = VISIBLE
            coursePriceView.tvPintuanPrice.text = spinorPrice
            coursePriceView.tvPintuanTag.visibility = VISIBLE
            // Returning true stops the setCoursePrice chain here.
            return true
        } else if (amountPrice != null && amountPrice != 0 && groupBuyDetail != null && memberPrice != null) {
            // Reaching this branch means limitedTimeSale is null, because the first branch already
            // required all three objects.
            NLog.info("CourseBindingAdapter", "isLimitedVipGroupBuyDetailPrice 折扣 userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()

            // 折扣价
            val longDiscountPrice = AmountUtils.changeF2Y(amountPrice.toLong())
            // The discount amount (amountPrice) takes the main red slot with the same 11dp/17dp
            // sizing as the sale price. No original price is shown next to it.
            val priceSign = getMoneySignPrice(longDiscountPrice, 1.5f)
            val priceColor = Color.parseColor("#FF4F58")
            priceSign.setSpan(ForegroundColorSpan(priceColor), 0, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign.setSpan(AbsoluteSizeSpan(size, true), 1, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = priceSign

            // 接入会员判断
            val memberSaveMoney = memberPrice.memberDiscountPrice
            val saveMoneyPrice = memberSaveMoney?.toLong() ?: 0L
            NLog.info(TAG, "saveMoneyPrice = $saveMoneyPrice")
            // A member user with a saving gets only the VIP tag, because there is no timed sale.
            // Otherwise the fallback isLimitedPinTuanPrice gets a null limitedTimeSale and a
            // non-zero amountPrice, so it takes its discount branch. That branch redraws the same
            // discount price, sets no tag, and writes the group-buy price again.
            if (userMemberConfig && saveMoneyPrice != 0L) {
                // 会员省钱
                coursePriceView.setGoodTag(VIP)
                coursePriceView.tvVipTag.setVipContent("黑卡再省 ${AmountUtils.changeF2Y(saveMoneyPrice)}")
            } else {
                // 非会员
                isLimitedPinTuanPrice(coursePriceView,
                    userMemberConfig,
                    amountPrice,
                    limitedTimeSale,
                    groupBuyDetail)
            }

            //拼团价格
            val groupBuyPrice = groupBuyDetail.groupBuyPrice?.toLong() ?: 0L
            // Same group-buy drawing as in the first branch. The view ends with two prices: the
            // discount on tvPrice1 and the group-buy price on tvPintuanPrice.
            val longGroupBuyPrice = AmountUtils.changeF2Y(groupBuyPrice)
            val spinorPrice = getMoneySignPrice(longGroupBuyPrice, 1.5f)
            spinorPrice.setSpan(AbsoluteSizeSpan(9, true),
                0,
                1,
                SPAN_INCLUSIVE_EXCLUSIVE)
            spinorPrice.setSpan(AbsoluteSizeSpan(secondPriceSize, true),
                1,
                spinorPrice.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPintuanPrice.visibility = VISIBLE
            coursePriceView.tvPintuanPrice.text = spinorPrice
            coursePriceView.tvPintuanTag.visibility = VISIBLE
            return true
        } else {
            // Neither a sale nor a non-zero discount exists together with a group buy and a member
            // price, so the view is left as it is.
            return false
        }
    }
    /**
     * 限时折扣 + 拼团商品的限时价格
     *
     * @param coursePriceView
     *
     * @param userMemberConfig 是否是会员
     *
     * @param limitedTimeSale 限时折扣信息
     */
    fun isLimitedPinTuanPrice(
        coursePriceView: SearchCoursePriceView,
        userMemberConfig: Boolean,
        amountPrice: Int?,
        limitedTimeSale: SearchAllLimitedTimeSale?,
        groupBuyDetail: SearchGroupBuyDetailVO?,
    ): Boolean {
        // setCoursePrice does not call this method directly. It is reached only as the non-member
        // fallback of isLimitedVipGroupBuyDetailPrice, and this branch needs both the sale and the
        // group buy.
        if (limitedTimeSale != null && groupBuyDetail != null) {
            NLog.info(TAG, "isLimitedPinTuanPrice 限时折扣 userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()
            // 限时特惠价
            val limitedTimePrice = limitedTimeSale.limitedTimePrice ?: 0L
            // A null limitedTimePrice is shown as the converted value of 0.
            val longLimitedTimePrice = AmountUtils.changeF2Y(limitedTimePrice)
            val limitedTimePriceSign = getMoneySignPrice(longLimitedTimePrice, 1.5f)
            val priceSign1 = SpannableStringBuilder(limitedTimePriceSign)
            val priceColor1 = Color.parseColor("#FF4F58")
            // The colour span ends at limitedTimePriceSign.length, which equals priceSign1.length
            // because priceSign1 is a copy of that text.
            priceSign1.setSpan(ForegroundColorSpan(priceColor1), 0, limitedTimePriceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(size, true), 1, priceSign1.length, SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = priceSign1
            // This branch sets only the LIMITED tag, so after hideAllTags there is no VIP tag even
            // for member users.
            coursePriceView.setGoodTag(LIMITED)



            //拼团价格
            val groupBuyPrice = groupBuyDetail.groupBuyPrice?.toLong() ?: 0L
            // The group-buy price is drawn the same way as in isLimitedVipGroupBuyDetailPrice: 9dp
            // sign, 14dp digits and no colour span.
            val longGroupBuyPrice = AmountUtils.changeF2Y(groupBuyPrice)
            val spinorPrice = getMoneySignPrice(longGroupBuyPrice, 1.5f)
            spinorPrice.setSpan(AbsoluteSizeSpan(9, true),
                0,
                1,
                SPAN_INCLUSIVE_EXCLUSIVE)
            spinorPrice.setSpan(AbsoluteSizeSpan(secondPriceSize, true),
                1,
                spinorPrice.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPintuanPrice.visibility = VISIBLE
            // setText here does the same as assigning text in the other branches.
            coursePriceView.tvPintuanPrice.setText(spinorPrice)
            coursePriceView.tvPintuanTag.visibility = VISIBLE
            return true
        } else if (amountPrice != null && amountPrice != 0 && groupBuyDetail != null) {
            // This branch needs a non-zero amountPrice and a group buy. 0 or null falls through to
            // false.
            NLog.info(TAG, "isLimitedPinTuanPrice 折扣 userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()
            // 折扣价
            val longDiscountPrice = AmountUtils.changeF2Y(amountPrice.toLong())
            val priceSign = getMoneySignPrice(longDiscountPrice, 1.5f)
            val priceSign1 = SpannableStringBuilder(priceSign)
            val priceColor = Color.parseColor("#FF4F58")
            priceSign1.setSpan(ForegroundColorSpan(priceColor), 0, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(size, true), 1, priceSign1.length, SPAN_INCLUSIVE_EXCLUSIVE)
            // No tag is set in the discount branch, so the card shows the red discount price with
            // no sale tag.
            coursePriceView.tvPrice1.text = priceSign1

            //拼团价格
            val groupBuyPrice = groupBuyDetail.groupBuyPrice?.toLong() ?: 0L
            val longGroupBuyPrice = AmountUtils.changeF2Y(groupBuyPrice)
            val spinorPrice = getMoneySignPrice(longGroupBuyPrice, 1.5f)
            spinorPrice.setSpan(AbsoluteSizeSpan(9, true),
                0,
                1,
                SPAN_INCLUSIVE_EXCLUSIVE)
            spinorPrice.setSpan(AbsoluteSizeSpan(secondPriceSize, true),
                1,
                spinorPrice.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPintuanPrice.visibility = VISIBLE
            coursePriceView.tvPintuanPrice.text = spinorPrice
            coursePriceView.tvPintuanTag.visibility = VISIBLE
            // Every path that draws something returns true, including the case where the group-buy
            // price is 0.
            return true
        } else {
            // Neither a sale nor a non-zero discount exists together with a group buy, so the view
            // is left as it is.
            return false
        }
    }

    /**
     * 拼团商品的渠道价
     */
    fun isPinTuanPrice(coursePriceView: SearchCoursePriceView, groupBuyDetail: SearchGroupBuyDetailVO?, originalPrice: Int?): Boolean {
        // Only groupBuyDetail is needed. A null originalPrice is shown as the converted value of
        // 0. The original price fills the red main slot without a strikethrough, and no tag is
        // set.
        if (groupBuyDetail != null) {
            NLog.info(TAG, "isPinTuanPrice")
            coursePriceView.hideAllTags()
            // ¥6299
            val longOriginalPrice = AmountUtils.changeF2Y(originalPrice?.toLong() ?: 0L)
            val originalPriceSign = getMoneySignPrice(longOriginalPrice, 1.5f)
            // toString drops any spans that getMoneySignPrice put on the text, so only the spans
            // added below apply.
            val priceString = originalPriceSign.toString()
            val priceSign1 = SpannableStringBuilder(priceString)
            // 设置字体颜色
            val priceColor1 = Color.parseColor("#FF4F58")
            // The ends use originalPriceSign.length, which equals the length of priceString
            // because it is the same text.
            priceSign1.setSpan(ForegroundColorSpan(priceColor1),
                0,
                originalPriceSign.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            // 设置字体大小，单位 dp
            priceSign1.setSpan(AbsoluteSizeSpan(11, true),
                0,
                1,
                SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(size, true),
                1,
                originalPriceSign.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = priceSign1


            // ¥6299
            //拼团价格
            val groupBuyPrice = groupBuyDetail.groupBuyPrice?.toLong() ?: 0L
            // The group-buy price is drawn beside the original price in the separate
            // tvPintuanPrice view, not inside tvPrice1.
            val longGroupBuyPrice = AmountUtils.changeF2Y(groupBuyPrice)
            val spinorPrice = getMoneySignPrice(longGroupBuyPrice, 1.5f)
            spinorPrice.setSpan(AbsoluteSizeSpan(9, true),
                0,
                1,
                SPAN_INCLUSIVE_EXCLUSIVE)
            spinorPrice.setSpan(AbsoluteSizeSpan(secondPriceSize, true),
                1,
                spinorPrice.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPintuanPrice.visibility = VISIBLE
            coursePriceView.tvPintuanPrice.text = spinorPrice
            coursePriceView.tvPintuanTag.visibility = VISIBLE
            // Returning true means later layouts in the chain (discount and original prices) are
            // never tried for a group-buy course.
            return true
        } else {
            return false
        }
    }


    /**
     * 秒杀商品渠道价
     * @param coursePriceView
     *
     * @param courseSeckill 秒杀信息
     */
    fun isSecKillPrice(coursePriceView: SearchCoursePriceView, courseSeckill: SearchCourseSeckillVO?, originalPrice: Int?): Boolean {
        // Only courseSeckill is needed. A null seckillPrice or a null originalPrice is shown as
        // the converted value of 0.
        if (courseSeckill != null) {
            NLog.info(TAG, "isSecKillPrice")
            coursePriceView.hideAllTags()

            // 秒杀价
            val longSeckillPrice = AmountUtils.changeF2Y(courseSeckill.seckillPrice?.toLong() ?: 0L)
            val priceSign = getMoneySignPrice(longSeckillPrice, 1.5f)

            val longOriginalPrice = AmountUtils.changeF2Y(originalPrice?.toLong() ?: 0L)
            val originalPriceSign = getMoneySignPrice(longOriginalPrice, 1.5f)

            // The layout is the seckill price, two spaces, then the original price. toString drops
            // the spans from the first part. Example: with two 5-character prices the text is 12
            // long. Red covers 0..5, with an 11dp sign at 0..1 and 17dp digits at 1..5. The second
            // part starts at 7.
            val builder = priceSign.toString() + "  " + originalPriceSign
            val priceSign1: SpannableStringBuilder = SpannableStringBuilder(builder)

            // 设置字体颜色
            val priceColor1 = Color.parseColor("#FF4F58")
            priceSign1.setSpan(ForegroundColorSpan(priceColor1), 0, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(size, true), 1, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)

            val priceColor2 = Color.parseColor("#999999")
            // Gray starts at priceSign.length + 2 so the two spaces are skipped. Continuing the
            // example, gray covers 7..12, with a 9dp sign at 7..8 and 14dp digits at 8..12.
            priceSign1.setSpan(ForegroundColorSpan(priceColor2), priceSign.length + 2, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(9, true), priceSign.length + 2, priceSign.length + 2 + 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(secondPriceSize, true), priceSign.length + 2 + 1, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
            // The strikethrough starts one past the second sign, so the original price's money
            // sign is not struck out.
            priceSign1.setSpan(StrikethroughSpan(), priceSign.length + 2 + 1, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = priceSign1
            // SPECKILL is the only tag. hideAllTags has already cleared the rest.
            coursePriceView.setGoodTag(SPECKILL)
            return true
        } else {
            return false
        }
    }

    /**
     * 限时折扣商品的限时会员价
     * @param coursePriceView
     *
     * @param userMemberConfig 是否是会员
     * @param limitedTimeSale 限时折扣信息
     */
    fun isLimitedVipPrice(coursePriceView: SearchCoursePriceView, userMemberConfig: Boolean?, limitedTimeSale: SearchAllLimitedTimeSale?, memberPrice: SearchMemberPriceVO?, originalPrice: Int?): Boolean {
        // Both a limited-time sale and a member price object are needed. Any other case falls
        // through to the later layouts in the chain.
        if (limitedTimeSale != null && memberPrice != null) {
            NLog.info(TAG, "isLimitedVipPrice userMemberConfig = $userMemberConfig")

            coursePriceView.hideAllTags()

            // 限时特惠价
            val limitedTimePrice = limitedTimeSale.limitedTimePrice ?: 0L
            // 接入省钱规则
            val saveMoneyPrice = memberPrice.memberDiscountPrice ?: 0
            // A null memberDiscountPrice becomes 0, which sends the method down the plain
            // limited-sale fallback.
            val longLimitedTimePrice = AmountUtils.changeF2Y(limitedTimePrice)
            val limitedTimePriceSign = getMoneySignPrice(longLimitedTimePrice, 1.5f)

            val priceString = limitedTimePriceSign.toString()
            val priceSign1: SpannableStringBuilder = SpannableStringBuilder(priceString)
            val priceColor1 = Color.parseColor("#FF4F58")
            priceSign1.setSpan(ForegroundColorSpan(priceColor1), 0, limitedTimePriceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(size, true), 1, limitedTimePriceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)

            // In the member-saving path, the main slot shows only the red sale price, with no
            // struck-out original beside it.
            coursePriceView.tvPrice1.text = priceSign1
            // A non-zero saving shows the LIMITED and VIP tags with the saving text. A zero saving
            // calls isLimitedPrice, which clears the tags again, overwrites tvPrice1 with the sale
            // price plus the struck-out original, and sets LIMITED.
            if (saveMoneyPrice != 0) {
                coursePriceView.setGoodTags(listOf(LIMITED, VIP))
                val saveMoneyString = AmountUtils.changeF2Y(saveMoneyPrice.toLong())
                coursePriceView.tvVipTag.setVipContent("黑卡再省$saveMoneyString")
            } else {
                isLimitedPrice(coursePriceView, limitedTimeSale, originalPrice)
            }
            // Returns true whatever the fallback returned. isLimitedPrice cannot return false here
            // anyway, because limitedTimeSale is non-null.
            return true
        } else {
            return false
        }
    }

    /**
     * 限时折扣商品的限时价
     * @param coursePriceView
     *
     * @param limitedTimeSale 限时折扣信息
     */
    fun isLimitedPrice(coursePriceView: SearchCoursePriceView, limitedTimeSale: SearchAllLimitedTimeSale?, originalPrice: Int?): Boolean {
        // Only limitedTimeSale is needed. A null limitedTimePrice or a null originalPrice is shown
        // as the converted value of 0.
        if (limitedTimeSale != null) {
            coursePriceView.hideAllTags()
            NLog.info(TAG, "isLimitedPrice")

            // 限时特惠价
            val limitedTimePrice = limitedTimeSale.limitedTimePrice ?: 0L
            val longLimitedTimePrice = AmountUtils.changeF2Y(limitedTimePrice)
            val limitedTimePriceSign = getMoneySignPrice(longLimitedTimePrice, 1.5f)

            val longOriginalPrice = AmountUtils.changeF2Y(originalPrice?.toLong() ?: 0L)
            val originalPriceSign = getMoneySignPrice(longOriginalPrice, 1.5f)
            // The layout is the sale price, two spaces, then the original price. The second part's
            // sign sits at limitedTimePriceSign.length + 2.
            val priceString = limitedTimePriceSign.toString() + "  " + originalPriceSign
            val priceSign1: SpannableStringBuilder = SpannableStringBuilder(priceString)
            val priceColor1 = Color.parseColor("#FF4F58")
            priceSign1.setSpan(ForegroundColorSpan(priceColor1), 0, limitedTimePriceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(size, true), 1, limitedTimePriceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)

            val priceColor2 = Color.parseColor("#999999")
            // The gray span starts right after the sale price, so it also covers the two spaces.
            // Spaces show no colour, so the result looks the same as starting at + 2.
            priceSign1.setSpan(ForegroundColorSpan(priceColor2), limitedTimePriceSign.length, priceString.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(9, true), limitedTimePriceSign.length + 2, limitedTimePriceSign.length + 2 + 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(secondPriceSize, true), limitedTimePriceSign.length + 2 + 1, priceString.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(StrikethroughSpan(), limitedTimePriceSign.length + 2 + 1, priceString.length, SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = priceSign1
            // Sets the LIMITED tag. This is also the tag left when isLimitedVipPrice falls back to
            // this method.
            coursePriceView.setGoodTag(LIMITED)
            return true
        } else {
            return false
        }
    }

    /**
     * 打折商品的会员价
     * @param coursePriceView
     *
     * @param userMemberConfig 是否是会员
     * @param memberPrice 会员价信息
     */
    fun isDiscountVipPrice(coursePriceView: SearchCoursePriceView, userMemberConfig: Boolean, amountPrice: Int?, memberPrice: SearchMemberPriceVO?, originalPrice: Int?): Boolean {
        // Needs a non-zero amountPrice and isEmpty(memberPrice) to be false. Without a discount
        // amount, setCoursePrice tries isDiscountPrice and then the original-price layouts.
        if (amountPrice != null && amountPrice != 0 && !isEmpty(memberPrice)) {
            NLog.info(TAG, "isDiscountVipPrice userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()

            // Members get the red discount price plus the struck-out original and, if there is a
            // saving, a VIP tag. Non-members get a different colour scheme below.
            if (userMemberConfig) {
                // 折扣价
                val longDiscountPrice = AmountUtils.changeF2Y(amountPrice.toLong())
                val priceSign = getMoneySignPrice(longDiscountPrice, 1.5f)

                val longOriginalPrice = AmountUtils.changeF2Y(originalPrice?.toLong() ?: 0L)
                val originalPriceSign = getMoneySignPrice(longOriginalPrice, 1.5f)
                // Example: with two 4-character prices the text is 10 long. Red covers 0..4, and
                // gray covers 6..10 with a 9dp sign at 6..7. The digits at 7..10 are 14dp and
                // struck out.
                val priceString = priceSign.toString() + "  " + originalPriceSign
                val priceSign1: SpannableStringBuilder = SpannableStringBuilder(priceString)
                val priceColor1 = Color.parseColor("#FF4F58")
                priceSign1.setSpan(ForegroundColorSpan(priceColor1), 0, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(AbsoluteSizeSpan(size, true), 1, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)

                val priceColor2 = Color.parseColor("#999999")
                priceSign1.setSpan(ForegroundColorSpan(priceColor2), priceSign.length + 2, priceString.length, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(AbsoluteSizeSpan(9, true), priceSign.length + 2, priceSign.length + 2 + 1, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(AbsoluteSizeSpan(secondPriceSize, true), priceSign.length + 2 + 1, priceString.length, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(StrikethroughSpan(), priceSign.length + 2 + 1, priceString.length, SPAN_INCLUSIVE_EXCLUSIVE)
                coursePriceView.tvPrice1.text = priceSign1

                // 接入省钱规则
                val saveMoneyPrice = memberPrice?.memberDiscountPrice?.toLong() ?: 0L
                // A non-zero saving sets the VIP tag. A zero saving calls isDiscountPrice, which
                // clears the tags again and redraws the same discount-plus-struck-original text
                // without any tag.
                if (saveMoneyPrice != 0L) {
                    coursePriceView.setGoodTag(VIP)
                    coursePriceView.tvVipTag.setVipContent("黑卡再省" + AmountUtils.changeF2Y(saveMoneyPrice))
                } else {
                    isDiscountPrice(coursePriceView, userMemberConfig, amountPrice, originalPrice)
                }
            } else {
                // Non-member branch. The discount price is drawn in #FFAE33 instead of red, the
                // original price is gray without a strikethrough, and no tag is set.
                val longAmountPrice = AmountUtils.changeF2Y(amountPrice.toLong())
                val priceSign = getMoneySignPrice(longAmountPrice, 1.5f)
                val longOriginalPrice = AmountUtils.changeF2Y(originalPrice?.toLong() ?: 0L)
                val originalPriceSign = getMoneySignPrice(longOriginalPrice, 1.5f)

                val priceString = priceSign.toString() + "  " + originalPriceSign
                val priceSign1: SpannableStringBuilder = SpannableStringBuilder(priceString)
                val priceColor1 = Color.parseColor("#FFAE33")
                priceSign1.setSpan(ForegroundColorSpan(priceColor1), 0, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(AbsoluteSizeSpan(size, true), 1, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)

                val priceColor2 = Color.parseColor("#999999")
                // The gray span starts at priceSign.length, so it also covers the two spaces
                // between the prices.
                priceSign1.setSpan(ForegroundColorSpan(priceColor2), priceSign.length, priceString.length, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(AbsoluteSizeSpan(9, true), priceSign.length + 2, priceSign.length + 2 + 1, SPAN_INCLUSIVE_EXCLUSIVE)
                priceSign1.setSpan(AbsoluteSizeSpan(secondPriceSize, true), priceSign.length + 2 + 1, priceString.length, SPAN_INCLUSIVE_EXCLUSIVE)
                coursePriceView.tvPrice1.text = priceSign1
            }
            // Returns true for members and non-members alike once the entry check passes.
            return true
        } else {
            return false
        }
    }

    /**
     * 打折商品的折扣价
     * @param coursePriceView
     *
     * @param amountPrice 折扣价
     */
    fun isDiscountPrice(coursePriceView: SearchCoursePriceView, userMemberConfig: Boolean, amountPrice: Int?, originalPrice: Int?): Boolean {
        // A zero amountPrice counts as no discount, so the chain moves on to the original-price
        // layouts.
        if (amountPrice != null && amountPrice != 0) {
            NLog.info(TAG, "isDiscountPrice userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()

            // 折扣价
            val longDiscountPrice = AmountUtils.changeF2Y(amountPrice.toLong())
            // The string is converted right away, so priceSign is a plain String with no spans,
            // and its length sets where every span ends.
            val priceSign = getMoneySignPrice(longDiscountPrice, 1.5f)
                .toString()

            val longOriginalPrice = AmountUtils.changeF2Y(originalPrice?.toLong() ?: 0L)
            // The original price is converted to text inside the concatenation. It starts at
            // priceSign.length + 2, after two spaces.
            val builder = priceSign + "  " + getMoneySignPrice(longOriginalPrice, 1.5f)
            val priceSign1: SpannableStringBuilder = SpannableStringBuilder(builder)

            val priceColor = Color.parseColor("#FF4F58")
            priceSign1.setSpan(ForegroundColorSpan(priceColor), 0, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(size, true), 1, priceSign.length, SPAN_INCLUSIVE_EXCLUSIVE)

            val priceColor2 = Color.parseColor("#999999")
            // Gray runs from the end of the discount price, spaces included. The sign of the
            // original price gets 9dp, and its digits get 14dp and a strikethrough.
            priceSign1.setSpan(ForegroundColorSpan(priceColor2), priceSign.length, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(9, true), priceSign.length + 2, priceSign.length + 2 + 1, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(AbsoluteSizeSpan(secondPriceSize, true), priceSign.length + 2 + 1, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(StrikethroughSpan(), priceSign.length + 2 + 1, builder.length, SPAN_INCLUSIVE_EXCLUSIVE)
            // No tag is set, so the card shows prices only.
            coursePriceView.tvPrice1.text = priceSign1
            return true
        } else {
            return false
        }
    }

    /**
     * 原价商品的会员价
     * @param coursePriceView
     *
     * @param originalPrice 原价
     * @param memberPrice 会员价
     */
    fun isOriginalVipPrice(coursePriceView: SearchCoursePriceView, userMemberConfig: Boolean, originalPrice: Int?, memberPrice: SearchMemberPriceVO?): Boolean {
        // originalPrice only has to be non-null, so a price of 0 is drawn, unlike amountPrice in
        // the discount checks. The member price object must also pass the isEmpty check.
        if (originalPrice != null && !isEmpty(memberPrice)) {
            NLog.info(TAG, "isOriginalVipPrice userMemberConfig = $userMemberConfig")
            coursePriceView.hideAllTags()

            if (userMemberConfig) {
                val longOriginalPrice = AmountUtils.changeF2Y(originalPrice.toLong())
                // getMoneySignPrice2 takes no ratio argument. Its results are only used as text
                // through the template on the next lines.
                val originalSpinor = getMoneySignPrice2(longOriginalPrice)

                // memberPrice is dereferenced with !!, so this branch relies on the isEmpty check
                // above having excluded null.
                val longMemberPrice = AmountUtils.changeF2Y(memberPrice!!.memberPrice?.toLong() ?: 0L)
                val memberSpinor = getMoneySignPrice2(longMemberPrice)

                // The layout is the original price, two spaces, then the member price. Example:
                // with a 4-character original, red covers 0..4 and the dark #222222 colour covers
                // 4..end. The member price's sign is 9dp at 6..7 and its digits are 14dp from 7,
                // with no strikethrough.
                val priceSpinor1 = SpannableStringBuilder("$originalSpinor  $memberSpinor")
                val priceColor = Color.parseColor("#FF4F58")
                val priceColor2 = Color.parseColor("#222222")
                priceSpinor1.setSpan(ForegroundColorSpan(priceColor),
                    0,
                    originalSpinor.length,
                    SPAN_INCLUSIVE_EXCLUSIVE)
                priceSpinor1.setSpan(AbsoluteSizeSpan(11, true),
                    0,
                    1,
                    SPAN_INCLUSIVE_EXCLUSIVE)
                priceSpinor1.setSpan(AbsoluteSizeSpan(size, true),
                    1,
                    originalSpinor.length,
                    SPAN_INCLUSIVE_EXCLUSIVE)
                priceSpinor1.setSpan(ForegroundColorSpan(priceColor2),
                    originalSpinor.length,
                    priceSpinor1.length,
                    SPAN_INCLUSIVE_EXCLUSIVE)
                priceSpinor1.setSpan(AbsoluteSizeSpan(9, true),
                    originalSpinor.length + 2,
                    originalSpinor.length + 2 + 1,
                    SPAN_INCLUSIVE_EXCLUSIVE)
                priceSpinor1.setSpan(AbsoluteSizeSpan(secondPriceSize, true),
                    originalSpinor.length + 2 + 1,
                    priceSpinor1.length,
                    SPAN_INCLUSIVE_EXCLUSIVE)
                coursePriceView.tvPrice1.text = priceSpinor1
                // The VIP tag is set for every member user here, whether or not the member price
                // differs from the original.
                coursePriceView.setGoodTag(VIP)
            } else {
                // 非VIP用户
                val longOriginalPrice = AmountUtils.changeF2Y(originalPrice.toLong())
                // Non-member branch: only the original price is drawn, in red with 11dp/17dp
                // sizing, and no tag is set.
                val spinor = getMoneySignPrice(longOriginalPrice, 1.5f)
                spinor.setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")),
                    0,
                    spinor.length,
                    SPAN_INCLUSIVE_EXCLUSIVE)
                spinor.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
                spinor.setSpan(AbsoluteSizeSpan(size, true), 1, spinor.length, SPAN_INCLUSIVE_EXCLUSIVE)
                coursePriceView.tvPrice1.text = spinor
            }
            return true
        } else {
            return false
        }
    }

    /**
     * 原价商品的原价
     * @param coursePriceView
     *
     * @param originalPrice 原价
     */
    fun isOriginalPrice(coursePriceView: SearchCoursePriceView, originalPrice: Int?): Boolean {
        // The last layout in the chain. A null originalPrice returns false before hideAllTags
        // runs, so the view keeps whatever an earlier bind drew.
        if (originalPrice != null) {
            NLog.info(TAG, "isOriginalPrice")

            coursePriceView.hideAllTags()

            val longOriginalPrice = AmountUtils.changeF2Y(originalPrice.toLong())
            // Unlike the group-buy price, this text gets a red colour span over its whole length
            // before the size spans are added.
            val spinor = getMoneySignPrice(longOriginalPrice, 1.5f)
            spinor.setSpan(ForegroundColorSpan(Color.parseColor("#FF4F58")),
                0,
                spinor.length,
                SPAN_INCLUSIVE_EXCLUSIVE)
            spinor.setSpan(AbsoluteSizeSpan(11, true), 0, 1, SPAN_INCLUSIVE_EXCLUSIVE)
            spinor.setSpan(AbsoluteSizeSpan(size, true), 1, spinor.length, SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = spinor
            return true
        } else {
            return false
        }
    }

    /**
     * 免费商品的显示
     * @param coursePriceView
     *
     * @param free 是否免费
     */
    fun isFreePrice(coursePriceView: SearchCoursePriceView, free: Boolean): Boolean {
        // Second in the chain, so a free course shows "免费" before any sale or price layout is
        // tried.
        if (free) {
            NLog.info(TAG, "免费")
            coursePriceView.hideAllTags()

            val freeColor = ForegroundColorSpan(Color.parseColor("#FF4F58"))
            // A single size covers the whole label, because it has no money sign to shrink.
            val absoluteSizeSpan = AbsoluteSizeSpan(FONT_SIZE, true)

            val builder = "免费"
            val priceSign1: SpannableStringBuilder = SpannableStringBuilder(builder)
            // The end index 2 is the length of "免费". Changing the label text requires changing
            // these ends too.
            priceSign1.setSpan(freeColor,
                0,
                2,
                SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(absoluteSizeSpan,
                0,
                2,
                SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = priceSign1
            return true
        } else {
            return false
        }
    }

    /**
     * 已订阅显示
     * @param coursePriceView
     *
     * @param buy 是否已订阅
     */
    fun isSubscribe(coursePriceView: SearchCoursePriceView, buy: Boolean): Boolean {
        // First in the chain, so a subscribed course shows "已订阅" in gray whatever its price data
        // contains.
        if (buy) {
            NLog.info(TAG, "已订阅")
            coursePriceView.hideAllTags()

            val freeColor = ForegroundColorSpan(Color.parseColor("#9FA2B7"))
            val absoluteSizeSpan = AbsoluteSizeSpan(FONT_SIZE, true)

            val priceSign1: SpannableStringBuilder = SpannableStringBuilder("已订阅")
            // The end index 3 is the length of "已订阅" and must track the label text.
            priceSign1.setSpan(freeColor,
                0,
                3,
                SPAN_INCLUSIVE_EXCLUSIVE)
            priceSign1.setSpan(absoluteSizeSpan,
                0,
                3,
                SPAN_INCLUSIVE_EXCLUSIVE)
            coursePriceView.tvPrice1.text = priceSign1
            return true
        } else {
            return false
        }
    }


    /**
     * Loads the course cover; an empty url leaves the image view as it is.
     */
    @JvmStatic
    fun setSearchCourseCover(imageView: ImageView, url: String?) {
        // A null or empty url returns before any load starts, so the view keeps its current image.
        if (url.isNullOrEmpty()) return
        ImageLoader.with(imageView.context)
            .load(url)
            .apply(ImageOptions.defaultOptions(imageView.context))
            .into(imageView)
    }

    /**
     * Draws the course's price with the first layout that applies: subscribed, free, then the
     * sale layouts (limited time with group buy and member price, seckill, limited time with
     * member price, limited time, group buy), then discount and original prices with or without
     * the member price. A null course leaves the view as it is.
     */
    @JvmStatic
    fun setCoursePrice(coursePriceView: SearchCoursePriceView, course: SearchAllCourseVO?) {
        if (course == null) return
        // The member flag is read once and passed to every check, so all layouts tried in one bind
        // see the same value.
        val member = AppPreferences.MemberPrefs.isMember()
        // Example: a course with courseSeckill and limitedTimeSale but no groupBuyDetail draws the
        // seckill layout, because isSecKillPrice runs before isLimitedVipPrice. isBuy must equal
        // true and isFree must equal 1, so null values count as not bought and not free. If every
        // check fails, tvPrice1 keeps its old text.
        isSubscribe(coursePriceView, course.isBuy == true) ||
            isFreePrice(coursePriceView, course.isFree == 1) ||
            isLimitedVipGroupBuyDetailPrice(coursePriceView, member, course.amount,
                course.limitedTimeSale, course.groupBuyDetail, course.memberPrice) ||
            isSecKillPrice(coursePriceView, course.courseSeckill, course.originalPrice) ||
            isLimitedVipPrice(coursePriceView, member, course.limitedTimeSale, course.memberPrice, course.originalPrice) ||
            isLimitedPrice(coursePriceView, course.limitedTimeSale, course.originalPrice) ||
            isPinTuanPrice(coursePriceView, course.groupBuyDetail, course.originalPrice) ||
            isDiscountVipPrice(coursePriceView, member, course.amount, course.memberPrice, course.originalPrice) ||
            isDiscountPrice(coursePriceView, member, course.amount, course.originalPrice) ||
            isOriginalVipPrice(coursePriceView, member, course.originalPrice, course.memberPrice) ||
            isOriginalPrice(coursePriceView, course.originalPrice)
    }
}
