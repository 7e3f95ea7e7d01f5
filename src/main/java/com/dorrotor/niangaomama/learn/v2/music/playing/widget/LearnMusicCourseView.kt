/*
 * A frame view that inflates a title bar above a RecyclerView of related courses, driven by a
 * VirtualLayoutManager and a DelegateAdapter hosting one LearnMusicCourseAdapter. Callers set
 * pageName and pageTitle, then call refreshCourses to push them and the new list into the adapter
 * and redraw. Clicking the title bar runs the listener given to setOnFoldListener. handleTouch
 * decides whether touches reach the view's children at all.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseBean
import com.dorrotor.niangaomama.learn.v2.music.playing.recycler.LearnMusicCourseAdapter
import com.ralvavan.niangaomama.R

class LearnMusicCourseView : FrameLayout {

    private var titleLayout: LinearLayout? = null
    private var courseRecycler: RecyclerView? = null

    /**
     * Created in initView and reused for every refresh; it is the only section added to the
     * DelegateAdapter.
     */
    var adapter: LearnMusicCourseAdapter? = null
    private var foldListener: (() -> Unit)? = null

    var pageName: String = ""
    var pageTitle: String = ""
    var handleTouch: Boolean = true

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initView(context)
    }

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        initView(context)
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    fun updateHandleTouch(handleTouch: Boolean) {
        this.handleTouch = handleTouch
    }

    /**
     * All three constructors call this, so the child views and adapters exist before any
     * refreshCourses call.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.learn_widget_music_courses, this)
        titleLayout = findViewById(R.id.ll_title)
        courseRecycler = findViewById(R.id.recycler_course)

        val virtualLayout = VirtualLayoutManager(context)
        // The same layout manager is given to both the RecyclerView and the DelegateAdapter so
        // vlayout can apply each section's LayoutHelper.
        val adapter = DelegateAdapter(virtualLayout)
        courseRecycler?.layoutManager = virtualLayout
        courseRecycler?.adapter = adapter

        val courseAdapter = LearnMusicCourseAdapter(context)
        this.adapter = courseAdapter
        adapter.addAdapter(courseAdapter)

        titleLayout?.setOnClickListener {
            this.onFoldClick(it)
        }
    }

    /**
     * When handleTouch is false the event is reported as unhandled and neither the title bar nor
     * the list receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if(handleTouch) {
            return super.dispatchTouchEvent(ev)
        }
        return false
    }

    /**
     * Does nothing until setOnFoldListener has been called.
     */
    private fun onFoldClick(view:View){
        foldListener?.invoke()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshCourses(courses: List<EarlyMusicRelatedCourseBean>) {
        adapter?.pageName = pageName
        adapter?.pageTitle = pageTitle
        adapter?.updateCourses(courses)
        adapter?.notifyDataSetChanged()
    }

    fun setOnFoldListener(listener: () -> Unit) {
        foldListener = listener
    }

}
