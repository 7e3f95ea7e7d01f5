/*
 * Adapter that always shows exactly one empty gap view inflated from a layout, with no data bound
 * to it.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

class MicroFloatingButtonGapAdapter(context: Context, microBean: BaseMicroComponentBean?) :
    BaseMicroAdapter<BaseMicroComponentBean, RecyclerView.ViewHolder>(context, microBean) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MicroTestGapViewHolder(layoutInflater.inflate(R.layout.library_floating_button_empty_gap, parent, false))
    }

    override fun getItemCount(): Int {
        // Always one item, whatever microBean holds, so the gap is always present.
        return 1
    }

    /**
     * Nothing to bind; the gap's look comes entirely from the inflated layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

}
