/*
 * Inflates a price row holding a main price text plus VIP, limited-time, flash-sale and group-buy
 * tags, and offers calls to show or hide those tags. The show calls only switch tags on, so a
 * reused view should go through hideAllTags before setGoodTag or setGoodTags. The group-buy tag
 * and price are not part of GoodTag and are left to callers through the public fields.
 */
package com.dorrotor.niangaomama.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R

class SearchCoursePriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    lateinit var tvPrice1: TextView
    lateinit var tvVipTag: SearchVipPriceView
    private lateinit var tvLimitedTag: TextView
    private lateinit var tvSeckillTag: TextView
    lateinit var tvPintuanTag: TextView
    lateinit var tvPintuanPrice: TextView

    /**
     * 商品价格标签: 会员，限时，秒杀
     */
    enum class GoodTag {
        VIP,
        LIMITED,
        SPECKILL;
    }

    /**
     * The lateinit fields are assigned here right after inflation, so every method can use them
     * once the view exists.
     */
    init {
        inflate(context, R.layout.search_widiget_search_all_course_price, this)
        tvPrice1 = findViewById(R.id.tv_course_price1)
        tvVipTag = findViewById(R.id.tv_vip_tag)
        tvLimitedTag = findViewById(R.id.tv_limited_tag)
        tvSeckillTag = findViewById(R.id.tv_seckill_tag)
        tvPintuanTag = findViewById(R.id.tv_pintuan_tag)
        tvPintuanPrice = findViewById(R.id.tv_pintuan_price)
    }

    /**
     * 隐藏所有Tag
     */
    fun hideAllTags(){
        // The VIP view also gets its label reset, not only hidden.
        tvVipTag.setDefaultLabel()
        tvVipTag.visibility = View.GONE
        tvLimitedTag.visibility = View.GONE
        tvSeckillTag.visibility = View.GONE
        tvPintuanTag.visibility = View.GONE
        tvPintuanPrice.visibility = View.GONE
    }

    /**
     * Shows one tag and leaves every other tag as it was.
     */
    fun setGoodTag(tag: GoodTag){
        when(tag){
            GoodTag.VIP -> tvVipTag.visibility = View.VISIBLE
            GoodTag.LIMITED -> tvLimitedTag.visibility = View.VISIBLE
            GoodTag.SPECKILL -> tvSeckillTag.visibility = View.VISIBLE
        }
    }
    /**
     * 多个标签的组合展示
     */
    fun setGoodTags(tags: List<GoodTag>){
        // Tags are switched on in list order. An empty list changes nothing, and duplicates are
        // harmless.
        tags.forEach {
            when(it){
                GoodTag.VIP -> tvVipTag.visibility = View.VISIBLE
                GoodTag.LIMITED -> tvLimitedTag.visibility = View.VISIBLE
                GoodTag.SPECKILL -> tvSeckillTag.visibility = View.VISIBLE
            }
        }
    }
}
