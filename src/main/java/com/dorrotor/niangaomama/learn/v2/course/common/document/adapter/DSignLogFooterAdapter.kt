/*
 * Single-row vlayout section that shows the sign-log footer layout. The row always exists because
 * getItemCount returns 1, and showFooter only decides at bind time whether it is VISIBLE or GONE.
 * A change to the flag therefore shows only after the row is bound again.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ralvavan.niangaomama.R

class DSignLogFooterAdapter(private val context: Context) : DelegateAdapter.Adapter<DSignLogFooterAdapterVH>() {
    //是否显示
    var showFooter: Boolean = false

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DSignLogFooterAdapterVH {
        var view = LayoutInflater.from(context).inflate(R.layout.learn_adapter_course_document_signlog_footer, parent, false)
        return DSignLogFooterAdapterVH(view)
    }

    override fun onBindViewHolder(holder: DSignLogFooterAdapterVH, position: Int) {
        // GONE is used rather than INVISIBLE, so a hidden footer takes up no space in the list.
        holder.itemView.visibility = if (showFooter) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return 1
    }

}
