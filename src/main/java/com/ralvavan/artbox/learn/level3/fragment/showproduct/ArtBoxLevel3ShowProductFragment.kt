/*
 * Sets up the ArtBox level 3 show-work grid. setupRecyclerView wires a VirtualLayoutManager and a
 * DelegateAdapter to the RecyclerView and hands an ArtBoxLevel3ShowWorkAdapter to the base
 * fragment. It then adds the spacing decoration and, once the root view is laid out, centres the
 * grid with horizontal padding.
 */
package com.ralvavan.artbox.learn.level3.fragment.showproduct

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dimen.ScreenDimens
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.alnefen.learn.state3.fragment.showproduct.SeriesLevel3ShowProductFragment
import com.ralvavan.artbox.learn.level3.adapter.ArtBoxLevel3ShowWorkAdapter
import com.ralvavan.artbox.learn.level3.adapter.ArtBoxLevel3ShowWorkItemDecoration
import com.ralvavan.niangaomama.R
import learn.LearnModel

internal class ArtBoxLevel3ShowProductFragment : SeriesLevel3ShowProductFragment() {

    /**
     * Item width in pixels, taken from the tablet or phone dimension so it matches the layout the
     * adapter inflates.
     */
    fun getItemWidth(resources: Resources): Int {

        val dimenId = if (ScreenDimens.isTablet()) {
            R.dimen.artbox_level3_course_show_product_pad_item_width
        } else {
            R.dimen.artbox_level3_course_show_product_item_width
        }

        return resources.getDimensionPixelOffset(dimenId)
    }

    override fun setupRecyclerView(view: View) {

        // With no attached context, nothing is set up.
        context?.let {

            val rv: RecyclerView = view.findViewById(R.id.rv)
            val rootView: View = view.findViewById(R.id.root)

            val vLayoutManager = VirtualLayoutManager(it)
            rv.layoutManager = vLayoutManager
            val delegateAdapter = DelegateAdapter(vLayoutManager)
            rv.adapter = delegateAdapter

            setAdapter(ArtBoxLevel3ShowWorkAdapter(it))
            delegateAdapter.addAdapter(getAdapter())

            // 3, the adapter's column count, is the fallback when no helper is stored.
            val spanCount = getAdapter()?.gridLayoutHelper?.spanCount ?: 3
            rv.addItemDecoration(
                ArtBoxLevel3ShowWorkItemDecoration(spanCount)
            )

            // Control the left and right margin of work display
            rootView.post {
                // Posted so that rootView has its measured width. The padding is half of what
                // remains after the items and gaps: width 1080, item 300, 3 spans and gap 20 give
                // (1080 − 900 − 40) / 2 = 70 px per side.
                val resources = it.resources
                val itemWidthPx = getItemWidth(resources)
                val paddingPx = (rootView.width -
                        itemWidthPx * spanCount -
                        LearnModel.horizontalGap() * ((spanCount - 1).coerceAtLeast(0))) / 2
                rv.setPadding(
                    paddingPx,
                    0,
                    paddingPx,
                    0
                )
            }
        }
    }

    override fun getButtonBackgroundRes(): Int {
        return R.drawable.artbox_activity_level3_tv_publish_work_bg
    }
}
