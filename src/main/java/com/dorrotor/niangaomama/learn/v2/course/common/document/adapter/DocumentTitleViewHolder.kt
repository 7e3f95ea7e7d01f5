/*
 * Holds a row containing a DocumentTitleView and sets that view's text from a title that may be
 * null.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.utils.TextViewUtils
import com.dorrotor.niangaomama.learn.v2.course.common.document.widget.DocumentTitleView
import com.ralvavan.niangaomama.R

class DocumentTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleView = itemView.findViewById<DocumentTitleView>(R.id.view_title)

    /**
     * Can be called again on a recycled holder; each call replaces the previous text.
     */
    fun bindTitle(title: String?) {
        val nullToEmpty = TextViewUtils.nullToEmpty(title)
        titleView.setText(nullToEmpty)
    }


}
