/*
 * Shows one goods card by inflating its binding into this layout, placing price-tag images and
 * laying out the title. setGoodPriceTag clears both tag images before applying the list.
 * setGoodTitle breaks the title once at the width of one of two cards sitting side by side. That
 * width limit is computed once, from the screen width and dimension resources, when the view is
 * built.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.search.databinding.SearchAllAdapterGoodsItemBinding
import com.ralvavan.niangaomama.R

class SearchGoodView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding: SearchAllAdapterGoodsItemBinding
    private val spacing: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_8dp)
    private val sideMargin: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
    private val innerMargin: Int = context.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
    /**
     * Half of what remains after two side margins and the gap, less the inner margins on both
     * sides. At 1080px with 8dp=24px and 12dp=36px, that gives (1080 - 72 - 24) / 2 - 72 = 420px.
     */
    private val titleMaxWidth = (ScreenUtils.getScreenWidth() - sideMargin * 2.0f - spacing) / 2.0f - innerMargin * 2

    enum class GoodPriceTag {
        VIPBOTTOM,
        VIP,
        PINTUAN,
        NEWLIMITED,
        NONE;
    }

    private var coverMargin = 0f

    /**
     * Both tag images are hidden, so a card reused from another item keeps no old tag.
     */
    fun hideTags() {
        binding.labelImage.visibility = GONE
        binding.labelBottomImage.visibility = GONE
    }

    init {
        val inflater = LayoutInflater.from(context)
        binding = SearchAllAdapterGoodsItemBinding.inflate(inflater, this, true)
        // Index 1 of this array is search_coverMargin, which is why getDimension reads index 1. It
        // falls back to 0 when the attribute is absent.
        val ta1 = context.obtainStyledAttributes(
            attrs,
            intArrayOf(R.attr.search_corner, R.attr.search_coverMargin)
        )
        coverMargin = ta1.getDimension(1, 0f).toFloat()
        ta1.recycle()
    }


    fun setGoodPriceTag(priceTagList: List<GoodPriceTag>) {
        // Clearing first means an empty list, or a list of only NONE, leaves no tags showing.
        hideTags()
        priceTagList.forEach {
            when (it) {
                // VIP, PINTUAN and NEWLIMITED share labelImage, so when several are present the
                // last one in the list wins. VIPBOTTOM uses the separate bottom image.
                GoodPriceTag.VIP -> {
                    binding.labelImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.library_icon_member_card
                        )
                    )
                    binding.labelImage.visibility = VISIBLE
                }
                GoodPriceTag.PINTUAN -> {
                    binding.labelImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.library_icon_group_buy_card
                        )
                    )
                    binding.labelImage.visibility = VISIBLE
                }
                GoodPriceTag.NEWLIMITED -> {
                    binding.labelImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.library_icon_new_person_price_bg
                        )
                    )
                    binding.labelImage.visibility = VISIBLE
                }
                GoodPriceTag.VIPBOTTOM -> {
                    binding.labelBottomImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.library_icon_member_card
                        )
                    )
                    binding.labelBottomImage.visibility = VISIBLE
                }
                GoodPriceTag.NONE -> {}
            }
        }
    }


    fun setGoodTitle(string: String?) {
        // Null and empty titles hide the view without touching its old text.
        if (string.isNullOrEmpty()) {
            binding.goodTitle.visibility = GONE
        } else {

            binding.goodTitle.visibility = VISIBLE
            val content = StringBuilder()
            var lineWidth = 0.0f
            var hasWrapped = false
            var index = 0
            while (index < string.length) {
                // Stepping by code points keeps surrogate pairs such as emoji in one piece, so
                // they are neither measured nor split in half.
                val next = string.offsetByCodePoints(index, 1)
                val charStr = string.substring(index, next)
                index = next
                // 第一行超出最大宽度时只换行一次
                if (!hasWrapped) {
                    // Widths are measured with the title's own paint, so its text size must
                    // already be set. After the first break nothing more is measured, and the rest
                    // is left for the TextView to wrap.
                    lineWidth += binding.goodTitle.paint.measureText(charStr)
                    // The newline goes before the character that crosses the limit. With 40px
                    // characters and a 420px limit, the 11th brings the total to 440, so the first
                    // line keeps 10.
                    if (lineWidth >= titleMaxWidth) {
                        content.append("\n")
                        hasWrapped = true
                    }
                }
                content.append(charStr)
            }
            binding.goodTitle.text =content.toString()
        }
    }
}
