/*
 * A FrameLayout that builds a horizontally scrolling RecyclerView with an AlneFenLevelAdapter in
 * its init block. It forwards item data, colors, the select listener and adjacent selection to
 * that adapter. Because init runs during construction, mAdapter is assigned before any other
 * public method can be called.
 */
package com.dorrotor.alnefen.learn.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1CourseBean

/**
 * 课程等级选择
 */
class AlneFenLevelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = -1,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Assigned in setupRecycler; every forwarding method reads it.
     */
    private lateinit var mAdapter: AlneFenLevelAdapter

    fun initView(context: Context) {
        val view: RecyclerView = RecyclerView(context)
        addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setupRecycler(view, context)
    }

    fun selectAdjacent(next:Boolean){
        mAdapter.selectAdjacent(next)
    }

    fun setItemProgressResourceData(resourceData: AlneFenLevelViewResourceData?){
        mAdapter.setResourceData(resourceData)
    }

    fun setItemSelectListener(select:((data:AlneFenLevel1CourseBean)->Unit)?){
        mAdapter.setItemSelectListener(select)
    }

    fun setupRecycler(view: RecyclerView, context: Context){

        mAdapter = AlneFenLevelAdapter(context)
        view.adapter = mAdapter
        view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAlneFenLevelData(courseList: List<AlneFenLevel1CourseBean>) {
        // setItems also recomputes the selected index from the beans' select flags.
        mAdapter.setItems(courseList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Runs with the constructor's context, so the list exists as soon as the view is created.
     */
    init {
        initView(context)
    }
}
