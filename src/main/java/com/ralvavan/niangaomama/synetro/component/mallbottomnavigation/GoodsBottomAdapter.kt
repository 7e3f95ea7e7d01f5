/*
 * A one-item adapter that draws the footer at the bottom of a goods list, built on
 * BaseMicroAdapter with the nav bar bean. infoData.bottomType chooses the layout. Value 5 shows
 * linNo and hides the type, recommend and top sections. Any other value shows linType, hides
 * linRecommend and turns both tip texts grey. The background is white in both cases. The view type
 * is fetched once from MallNavPageState and cached.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemGoodsbottomBinding
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean


class GoodsBottomAdapter(
    private val context: Context,
    private val infoData: InfoData,
    navBarBean: MicroNavBarBean
) :
    BaseMicroAdapter<MicroNavBarBean, GoodsBottomHolder>(context, navBarBean) {
    /**
     * 0 means not yet fetched; if getID itself returns 0, it is fetched again on every call.
     */
    private var cachedViewType = 0

    override fun onBindViewHolder(holder: GoodsBottomHolder, position: Int) {
        // This branch leaves linNo and linTop untouched, so they keep their layout default or
        // whatever state a previous bind gave them.
        if (infoData.bottomType != 5) {
            holder.binding.container.setBackgroundColor(Color.parseColor("#FFFFFF"))
            holder.binding.linType.visibility = View.VISIBLE
            holder.binding.linRecommend.visibility = View.GONE
            holder.binding.noMoreTip.setTextColor(ContextCompat.getColor(context, R.color.base_999999))
            holder.binding.noMoreTip1.setTextColor(ContextCompat.getColor(context, R.color.base_999999))
        } else {
            holder.binding.container.setBackgroundColor(Color.parseColor("#ffffff"))
            holder.binding.linNo.visibility = View.VISIBLE
            holder.binding.linType.visibility = View.GONE
            holder.binding.linRecommend.visibility = View.GONE
            holder.binding.linTop.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GoodsBottomHolder {
        val binding =
            LibraryMicroLayoutRecyclerItemGoodsbottomBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        return GoodsBottomHolder(binding)
    }

    /**
     * Every position gets the same cached type.
     */
    override fun getItemViewType(position: Int): Int {
        if (cachedViewType == 0) {
            cachedViewType = MallNavPageState.getID()
        }
        return cachedViewType
    }

    /**
     * Always a single row, whatever the bean holds.
     */
    override fun getItemCount(): Int = 1


}
