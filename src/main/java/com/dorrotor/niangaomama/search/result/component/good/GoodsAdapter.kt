/*
 * setGoods stores the list and refreshes the section. If the RecyclerView given to setRecyclerView
 * is in the middle of a layout pass, that refresh is posted to run after it. onCreateLayoutHelper
 * builds the two-column grid with auto-expand off, then runs two empty hooks in turn so subclasses
 * can adjust the helper before vlayout uses it. onBindViewHolder reads the item at its position
 * and fills the cover, title, price rows, hint and member price, then installs a fresh click
 * listener. setGoodsList, attachRecyclerView and setGoodsItemListener only forward to setGoods,
 * setRecyclerView and setListener.
 */
package com.dorrotor.niangaomama.search.result.component.good

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.niangaomama.search.result.component.AdapterType
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO
import com.dorrotor.base_lib.utils.AmountUtils
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.niangaomama.search.widget.SearchGoodView
import app.search4.GoodsItemListener
import click.ThrottledClickListener
import media.glide.ImageLoader
import media.glide.ImageOptions

/**
 * Goods cards of the search results, two per row in a grid section of a vlayout DelegateAdapter.
 * Each card shows the first picture, the title, the final price (prices are in cents) with the
 * original price struck through when higher, and the member price for members. A tap opens the
 * goods page by its url and is then reported to the listener; every bind is reported as an
 * exposure.
 */
open class GoodsAdapter(val context: Context, private val showBorder: Boolean) :
    DelegateAdapter.Adapter<GoodsVH>() {

    /**
     * Null until setGoods is called; getItemCount reads null as zero cards.
     */
    private var goods: List<SearchAllGoodsVO>? = null
    private var listener: GoodsItemListener? = null
    /**
     * Used only to check isComputingLayout; while it is null, every refresh runs at once.
     */
    private var recyclerView: RecyclerView? = null

    fun setListener(listener: GoodsItemListener?) {
        this.listener = listener
    }

    fun setGoodsItemListener(listener: GoodsItemListener?) {
        setListener(listener)
    }

    /** The list the section sits in; a refresh asked for while it lays out waits for the next frame. */
    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun attachRecyclerView(recyclerView: RecyclerView?) {
        setRecyclerView(recyclerView)
    }

    fun setGoods(goods: List<SearchAllGoodsVO>?) {
        this.goods = goods
        val list = recyclerView
        // RecyclerView throws IllegalStateException when notified while computing a layout, so the
        // notify is deferred with post.
        if (list != null && list.isComputingLayout) {
            list.post { notifyDataSetChanged() }
        } else {
            notifyDataSetChanged()
        }
    }

    fun setGoodsList(goods: List<SearchAllGoodsVO>?) {
        setGoods(goods)
    }

    open fun configLayoutHelper(layoutHelper: GridLayoutHelper) {
    }

    open fun configureLayoutHelper(layoutHelper: GridLayoutHelper) {
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = GridLayoutHelper(2)
        // With auto-expand off, a last row holding a single card keeps it at one column's width
        // instead of stretching it across both.
        helper.setAutoExpand(false)
        configLayoutHelper(helper)
        configureLayoutHelper(helper)
        return helper
    }

    override fun getItemCount(): Int {
        return goods?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every card reports the same view type, so holders are shared by all positions of this
        // section.
        return AdapterType.GOOD.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsVH {
        return GoodsVH(context, parent)
    }

    override fun onBindViewHolder(holder: GoodsVH, position: Int) {
        // A null list or a position past its end returns at once, leaving the holder as it was.
        val item = goods?.getOrNull(position) ?: return
        holder.borderLayout.setBorder(showBorder, showBorder, showBorder, showBorder)
        val goodView = holder.goodView
        val binding = goodView.binding
        ImageLoader.with(context)
            .load(item.pictures.firstOrNull())
            .apply(ImageOptions.defaultOptions(context))
            .into(binding.coverImage)
        goodView.setGoodTitle(item.name)

        // finalPrice is used only when positive; otherwise sellPrice is used, with null read as 0.
        // Example: finalPrice 0 and sellPrice 2500 show 2500 cents as the price.
        val price: Long = if (item.finalPrice > 0) item.finalPrice else (item.sellPrice ?: 0).toLong()
        binding.sellPriceUnit.text = "\u00a5"
        binding.sellPrice.text = AmountUtils.changeF2YNoException(price)
        val original = (item.originalPrice ?: 0).toLong()
        // The test is strictly greater, so an original price equal to the shown one hides the
        // struck-through line.
        if (original > price) {
            binding.contrastPrice.visibility = View.VISIBLE
            binding.contrastPrice.text = "\u00a5" + AmountUtils.changeF2YNoException(original)
            // OR keeps the text's other paint flags while adding the strike-through.
            binding.contrastPrice.paintFlags = binding.contrastPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.contrastPrice.visibility = View.GONE
        }
        // finalPriceType 2: discount price, 3: coupon price
        when (item.finalPriceType) {
            2 -> {
                binding.discountHint.visibility = View.VISIBLE
                binding.discountHint.text = "折后价"
            }
            3 -> {
                binding.discountHint.visibility = View.VISIBLE
                binding.discountHint.text = "券后价"
            }
            else -> binding.discountHint.visibility = View.GONE
        }
        val memberPrice = item.memberPrice?.memberPrice
        // Hidden on every bind, whatever the item holds.
        binding.memberNewLayout.visibility = View.GONE
        // The member row needs both a member price on the item and a member user; otherwise it
        // hides and the NONE tag is set.
        if (memberPrice != null && AppPreferences.MemberPrefs.isMember()) {
            binding.memberPrice.visibility = View.VISIBLE
            binding.memberPrice.text = "\u00a5" + AmountUtils.changeF2YNoException(memberPrice.toLong())
            goodView.setGoodPriceTag(listOf(SearchGoodView.GoodPriceTag.VIP))
        } else {
            binding.memberPrice.visibility = View.GONE
            goodView.setGoodPriceTag(listOf(SearchGoodView.GoodPriceTag.NONE))
        }

        // Set on each bind so a recycled holder's listener captures this item and position, not
        // the previous ones.
        holder.rootView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                H5LinkSkipper.newInstance().skip(item.url)
                listener?.onGoodsBind(holder, position, item)
            }
        })
        listener?.onGoodsClick(holder, position, item)
    }
}
