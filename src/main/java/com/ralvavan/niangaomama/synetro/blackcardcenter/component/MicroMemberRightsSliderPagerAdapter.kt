/*
 * Supplies one slider page per chunk of rights and fills each page's grid through the main
 * adapter's setupRightsList. getCount equals getRealCount, so pages do not repeat, and a middle
 * position of 0 starts on the first page.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.view.ViewGroup

import com.dorrotor.base_lib.bean.MicroMemberRightsItem
import com.ralvavan.niangaomama.library.databinding.LibraryMicroMemberRightsSliderVpItemBinding
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPageAdapter

class MicroMemberRightsSliderPagerAdapter(
    private val microAdapter: MicroMemberRightsAdapter,
    private val pages: List<List<MicroMemberRightsItem>>?,
) : SliderViewPageAdapter(microAdapter) {

    override fun getRealCount(): Int {
        return pages?.size?:0
    }

    override fun getCount(): Int {
        return pages?.size?:0
    }

    /**
     * Because getCount equals getRealCount, the modulo leaves the position unchanged, and with no
     * pages instantiateItem is not called.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = LibraryMicroMemberRightsSliderVpItemBinding.inflate(microAdapter.layoutInflater, container, false)
        pages?.get(position % getRealCount())?.let {
            microAdapter.setupRightsList(binding.recyclerView, it)
        }
        // The root view is both added to the container and returned as the page key.
        container.addView(binding.root)
        return binding.root
    }

    override fun getMiddlePosition(): Int {
        return 0
    }
}
