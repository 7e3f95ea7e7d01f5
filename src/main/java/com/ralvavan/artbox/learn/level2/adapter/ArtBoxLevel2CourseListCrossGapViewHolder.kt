/*
 * Holder for gap rows; it keeps no views because the adapter never binds it.
 */
package com.ralvavan.artbox.learn.level2.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ArtBoxLevel2CourseListCrossGapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
