/*
 * Supplies the grid cells for the tab-reorder dialog, one cell per tab name, laid out three per
 * row. It also provides the scale-up feedback the drag callback triggers while an item is held.
 */
package com.ralvavan.niangaomama.columntab.view.drag

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemDragBinding

class DraggerAdapter(
    val context: Context,
    val showingTabs: List<String>
) : DelegateAdapter.Adapter<DraggerHolder>() {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DraggerHolder {
        return DraggerHolder(
            LibraryMicroLayoutRecyclerItemDragBinding.inflate(layoutInflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return showingTabs.size
    }

    /**
     * Uses three columns with a 9dp horizontal gap. Auto-expand is off, so a short last row is not
     * stretched to fill the width.
     */
    override fun onCreateLayoutHelper(): GridLayoutHelper {
        return GridLayoutHelper(3).apply {
            setHGap(ScreenUtils.intDpToPx(9))
            setAutoExpand(false)
        }
    }

    override fun onBindViewHolder(holder: DraggerHolder, position: Int) {
        // Each cell shows the tab name at its current position in showingTabs.
        holder.binding.tabName.text = showingTabs[position]
    }

    /**
     * A held item grows to 110% over 100ms and shrinks back to 100% when released. A null holder
     * is ignored.
     */
    fun animateScale(holder: RecyclerView.ViewHolder?, isUserControl: Boolean) {
        val view = holder?.itemView ?: return
        if (isUserControl) {
            view.animate().scaleX(1.1f).scaleY(1.1f).apply {
                duration = 100
                start()
            }
        } else {
            view.animate().scaleX(1.0f).scaleY(1.0f).apply {
                duration = 100
                start()
            }
        }
    }
}
