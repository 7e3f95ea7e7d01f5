/*
 * Base class for work that a template adapter runs asynchronously; subclasses implement exec
 * against the held adapter.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class ITemplateAsyncExecutor<Adapter : TemplateBaseAdapter<out RecyclerView.ViewHolder>>
    (adapter: Adapter?){

    protected var adapter: Adapter? = null

    init {
        this.adapter = adapter
    }

    abstract fun exec()

    /**
     * After release the adapter is null, so any exec running later must cope with a null adapter.
     */
    fun release(){
        adapter = null
    }

    /**
     * Always false, and final because it is not marked open.
     */
    fun needRealTime(): Boolean{
        return false
    }
}
