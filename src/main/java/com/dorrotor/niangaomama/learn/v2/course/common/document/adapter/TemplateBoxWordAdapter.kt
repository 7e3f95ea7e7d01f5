/*
 * Shows one boxed text row from the TemplateBoxWordData passed to setData, with the same count and
 * alignment rules as the paragraph adapter but its own layout and holder.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.ralvavan.niangaomama.R

class TemplateBoxWordAdapter(context: Context, courseBean: LearnCourseBean?) : TemplateBaseAdapter<TemplateBoxWordViewHolder>(context, courseBean) {

    private var boxWordData: TemplateBoxWordData? = null

    /**
     * Only stores the data, so a refresh is needed before the row shows the new text.
     */
    fun setData(data: TemplateBoxWordData) {
        boxWordData = data
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // With no data set yet, the count is 1 and the row binds an empty string; blank text gives
        // 0 rows.
        return if (boxWordData?.text?.isBlank() == true) 0 else 1
    }

    override fun onBindViewHolder(holder: TemplateBoxWordViewHolder, position: Int) {
        holder.getTextView().text = boxWordData?.text?:""
        // A center value of 1 gives horizontal centering; any other value, including a missing one
        // read as 0, gives left alignment.
        holder.getTextView().gravity = if ((boxWordData?.center?:0) == 1) Gravity.CENTER_HORIZONTAL else Gravity.LEFT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateBoxWordViewHolder {
        // Inflates the boxword layout without attaching it, because RecyclerView attaches the row
        // view itself.
        return TemplateBoxWordViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.learn_adapter_course_template_boxword, parent, false))
    }
}
