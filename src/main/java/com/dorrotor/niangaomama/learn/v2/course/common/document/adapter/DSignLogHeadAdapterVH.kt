/*
 * Bare holder for the sign-log head row that keeps no child views.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DSignLogHeadAdapterVH(itemView: View) : RecyclerView.ViewHolder(itemView){
}
