/*
 * Holds a cross-gap row, which the adapter inflates but never binds.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SeriesLevel2CourseListCrossGapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
