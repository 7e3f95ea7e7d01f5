/*
 * Wraps a plain item view without any binding, for rows needing no view lookups.
 */
package com.dorrotor.evaluation.v2.learn.guide

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class CourseEssenceDefaultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
