/*
 * Shows one text paragraph row, with the text and alignment taken from the TemplateBodyData passed
 * to setData.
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

class TemplateBodyAdapter(context: Context, courseBean: LearnCourseBean?) : TemplateBaseAdapter<TemplateBodyViewHolder>(context, courseBean) {

    private var bodyData: TemplateBodyData? = null

    /**
     * Only stores the data; the row shows it after the adapter is notified and rebinds.
     */
    fun setData(data: TemplateBodyData) {
        bodyData = data
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // Zero rows only for blank text. Before setData is called, bodyData is null and the count
        // is 1, so the row binds an empty string.
        return if (bodyData?.text?.isBlank() == true) 0 else 1
    }

    override fun onBindViewHolder(holder: TemplateBodyViewHolder, position: Int) {
        holder.textView.text = bodyData?.text?:""
        // A center value of 1 centers the text horizontally; any other value, such as 0 or 2,
        // aligns it left.
        holder.textView.gravity = if ((bodyData?.center?:0) == 1) Gravity.CENTER_HORIZONTAL else Gravity.LEFT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateBodyViewHolder {
        return TemplateBodyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.learn_adapter_course_template_body, parent, false))
    }
}
