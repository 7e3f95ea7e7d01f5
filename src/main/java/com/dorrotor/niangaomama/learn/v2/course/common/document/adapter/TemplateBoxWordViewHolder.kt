/*
 * Looks up the tv_text TextView of an inflated row once, so binding code can set text without
 * searching the view tree again.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

class TemplateBoxWordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.tv_text)

    fun getTextView(): TextView {
        return textView
    }
}
