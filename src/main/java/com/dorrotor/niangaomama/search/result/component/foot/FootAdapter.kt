/*
 * Supplies one footer row of type FOOT to a vlayout DelegateAdapter, laid out by a
 * LinearLayoutHelper. The visible flag is read only when a holder is created and binding does
 * nothing, so visible must be set before creation; changing it later does not update an existing
 * footer.
 */
package com.dorrotor.niangaomama.search.result.component.foot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.niangaomama.search.result.component.AdapterType
import com.ralvavan.niangaomama.R

class FootAdapter(private val context: Context): DelegateAdapter.Adapter<FootVH>() {

    var visible = false

    override fun getItemViewType(position: Int): Int {
        return AdapterType.FOOT.type
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootVH {
        val layoutInflater = LayoutInflater.from(context)
        val result = FootVH(layoutInflater, R.layout.search_all_adapter_foot, parent)
        // INVISIBLE rather than GONE keeps the logo's space, so the footer height stays the same
        // either way.
        result.logoRootLayout.visibility = if(visible) View.VISIBLE else View.INVISIBLE
        return result
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: FootVH, position: Int) {

    }

}
