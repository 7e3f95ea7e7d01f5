/*
 * Adds a single divider row, inflated from a layout resource, to a linear vlayout section. It
 * binds no data, so the course bean is only handed on to TemplateBaseAdapter.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.ralvavan.niangaomama.R

class TemplateDividerAdapter(context: Context,mCourseBean: LearnCourseBean?): TemplateBaseAdapter<TemplateBodyViewHolder>(context, mCourseBean) {
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateBodyViewHolder {
        return TemplateBodyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.learn_adapter_course_template_divider, parent, false)
        )
    }

    /**
     * Always exactly one row, whatever the course data holds.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Left empty on purpose: the inflated divider layout is the whole row, so there is nothing to
     * fill in.
     */
    override fun onBindViewHolder(holder: TemplateBodyViewHolder, position: Int) {
    }
}
