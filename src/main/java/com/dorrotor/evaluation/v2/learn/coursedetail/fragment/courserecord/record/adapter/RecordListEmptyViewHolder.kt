/*
 * Plain holder for the adapter's single retry or empty placeholder row.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecordListEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
