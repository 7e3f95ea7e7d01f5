/*
 * A vlayout adapter that shows at most one "teaching aids" block, split into a box section and a
 * self-prepared section. Each section has a subtitle and a nested flexbox RecyclerView. teachItems
 * is set from outside. getItemCount and onBindViewHolder both read it whenever they run, so a new
 * value needs a notify call before it shows. When both lists are null or empty, the block has no
 * rows.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.dorrotor.base_lib.net.req.learn.CourseTeachItems
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.ralvavan.niangaomama.R

/**
 * 课程详情页-教具准备
 */
class TemplateTeachItemAdapter(context: Context, bean: LearnCourseBean?) : TemplateBaseAdapter<TemplateTeachItemViewHolder>(context, bean){
    /**
     * null, or two empty lists, hides the block.
     */
    var teachItems: CourseTeachItems? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateTeachItemViewHolder {
        return TemplateTeachItemViewHolder(LayoutInflater.from(context).inflate(R.layout.learn_adapter_course_template_teach_item, parent, false))
    }

    override fun getItemCount(): Int {
        // Example: box list null and self list empty gives 0 rows. One item in either list gives 1
        // row.
        return if (teachItems == null || (teachItems!!.boxTeachItemList.isNullOrEmpty() && teachItems!!.selfTeachItemList.isNullOrEmpty())) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: TemplateTeachItemViewHolder, position: Int) {
        if (teachItems != null) {
            // This repeats getItemCount's test, so the method returns early if it is called while
            // no list has items.
            val hasTitle = !teachItems!!.boxTeachItemList.isNullOrEmpty() || !teachItems!!.selfTeachItemList.isNullOrEmpty()
            if (!hasTitle) {
                return
            }
            holder.titleView.setText("教具准备")
            val hasBox = !teachItems!!.boxTeachItemList.isNullOrEmpty()
            // The subtitle and the list of a section share one flag, so they appear or hide
            // together.
            holder.boxSubTitleLayout.visibility = if (hasBox) View.VISIBLE else View.GONE
            holder.itemsRecycler.visibility = if (hasBox) View.VISIBLE else View.GONE
            if (hasBox) {
                bindTeachItems(holder.itemsRecycler, teachItems!!.boxTeachItemList)
            }
            val hasSelf = !teachItems!!.selfTeachItemList.isNullOrEmpty()
            // The two sections are handled on their own, so either one can show alone.
            holder.selfSubTitleLayout.visibility = if (hasSelf) View.VISIBLE else View.GONE
            holder.selfItemsRecycler.visibility = if (hasSelf) View.VISIBLE else View.GONE
            if (hasSelf) {
                bindTeachItems(holder.selfItemsRecycler, teachItems!!.selfTeachItemList)
            }
        }
    }

    /**
     * Each bind makes a new adapter and layout manager. These replace whatever a recycled holder
     * had before.
     */
    private fun bindTeachItems(recyclerView: RecyclerView, teachItems: List<CourseTeachItems.TeachItemBean>) {
        val adapter = TeachItemAdapter(context, teachItems)
        val layoutManager = MyFlexboxLayoutManager(context)
        // Items run in rows from the start and wrap to new lines as they need.
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        // Keeps up to 10 item views off-screen so they can be shown again without rebinding.
        recyclerView.setItemViewCacheSize(10)
        // This must be called before the adapter is attached. RecyclerView rejects the call once
        // the adapter has observers.
        adapter.setHasStableIds(true)
        // The inner list does not scroll by itself, so touch scrolling goes to the page that holds
        // it.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

}
