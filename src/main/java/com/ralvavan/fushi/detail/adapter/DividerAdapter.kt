/*
 * Supplies a single divider row to a vlayout DelegateAdapter, stacked by a LinearLayoutHelper. The
 * row is inflated from a fixed layout and binding does nothing, so it carries no data.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ralvavan.niangaomama.R

class DividerAdapter(val context: Context) : DelegateAdapter.Adapter<DividerVH>() {
    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DividerVH {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.fushi_adapter_fushi_detail_divider, parent, false)
        return DividerVH(rootView)
    }

    override fun onBindViewHolder(holder: DividerVH, position: Int) {

    }

    /**
     * There is always exactly one row, whatever the page data.
     */
    override fun getItemCount(): Int {
        return 1
    }

}
