/*
 * An inner RecyclerView adapter for a list of lore items. Each holder it creates gets the outer
 * MicroNico60Adapter, so clicks and exposure events are reported through that adapter. setItems
 * swaps the list and redraws every row.
 */
package com.ralvavan.niangaomama.synetro.component.nico60

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes
import com.dorrotor.base_lib.utils.CollectionUtils
import com.ralvavan.niangaomama.library.databinding.LibraryNico60ItemBinding

class MicroNico60ItemAdapter(private val outerAdapter: MicroNico60Adapter): RecyclerView.Adapter<MicroNico60ItemHolder>() {
    private var items: List<HomeLoreRes.LoreVOListItem>? = null

    override fun getItemCount(): Int {
        return CollectionUtils.sizeOf(items)
    }

    override fun onBindViewHolder(holder: MicroNico60ItemHolder, position: Int) {
        // If the list is null, the holder is left unbound.
        val item = items?.get(position)?: return
        holder.bindCover(holder.bind.cover, item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroNico60ItemHolder {
        val binding = LibraryNico60ItemBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return MicroNico60ItemHolder(outerAdapter, binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<HomeLoreRes.LoreVOListItem>?) {
        // The list is kept by reference. Changing it later without calling setItems leaves the
        // rows stale.
        this.items = items
        notifyDataSetChanged()
    }
}
