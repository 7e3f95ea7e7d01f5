/*
 * Holds the empty placeholder View used for unrecognized item types.
 */
package com.dorrotor.alnefen.learn.state2.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SeriesLevel2CourseListErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
)
