/*
 * Empty holder for the footer row; DSignLogFooterAdapter sets its visibility.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DSignLogFooterAdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
