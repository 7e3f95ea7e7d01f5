/*
 * Base for the template row adapters. It keeps the context used to inflate rows, the course bean
 * that some rows convert into player data, and a host reference. Every subclass gets a linear
 * vlayout helper by default.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import app.template.BaseTemplateHolder

abstract class TemplateBaseAdapter<VH : RecyclerView.ViewHolder>(
    protected val context: Context,
    var courseBean: LearnCourseBean?,
) : DelegateAdapter.Adapter<VH>() {

    var host: BaseTemplateHolder<out TemplateBaseAdapter<out RecyclerView.ViewHolder>>? = null



    /**
     * Each shown subclass overrides this with the same linear helper, so none of them changes the
     * layout.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }
}
