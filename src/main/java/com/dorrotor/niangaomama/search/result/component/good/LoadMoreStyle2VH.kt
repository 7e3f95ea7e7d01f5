/*
 * Holds a view holder for any layout id passed in. That layout must contain an ExLinearLayout with
 * id ll_style2, or construction fails.
 */
package com.dorrotor.niangaomama.search.result.component.good

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.exposure.view.ExLinearLayout
import com.ralvavan.niangaomama.R

class LoadMoreStyle2VH(layoutInflater: LayoutInflater, layoutId: Int, parent: ViewGroup)
    : RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, parent, false)) {
    val container: ExLinearLayout = itemView.findViewById(R.id.ll_style2)
}
