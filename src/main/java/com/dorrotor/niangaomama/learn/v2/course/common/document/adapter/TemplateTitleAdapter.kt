/*
 * Single-row vlayout adapter that shows one title line from a TemplateTitleData, set through
 * setTitleData before the list is drawn. The factory also uses it for fixed headings.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.ralvavan.niangaomama.R

class TemplateTitleAdapter(context: Context, bean: LearnCourseBean?) :
    TemplateBaseAdapter<DocumentTitleViewHolder>(context, bean){

    private var titleData: TemplateTitleData? = null

    fun setTitleData(data: TemplateTitleData) {
        titleData = data
    }

    override fun getItemCount(): Int {
        // only a present but blank title hides the item
        return if (titleData?.text?.isBlank() == true) 0 else 1
    }

    /**
     * The title row is laid out as a plain linear section of the vlayout list.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: DocumentTitleViewHolder, position: Int) {
       // A null titleData or text is shown as an empty string.
       holder.bindTitle(titleData?.text ?: "")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentTitleViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.learn_adapter_course_template_title, parent, false)
        return DocumentTitleViewHolder(itemView)
    }
}
