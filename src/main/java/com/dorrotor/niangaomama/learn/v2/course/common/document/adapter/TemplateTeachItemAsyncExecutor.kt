/*
 * Loads a course's teach items for a TemplateTeachItemAdapter and pushes them into it. bind starts
 * the request from the adapter's courseBean. On success it replaces the adapter's teachItems and
 * refreshes the whole adapter.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.annotation.SuppressLint
import app.ServiceManager
import app.template.BaseTemplateHolder
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.learn.CourseTeachItemReq
import com.dorrotor.base_lib.net.req.learn.CourseTeachItems
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import io.reactivex.Observable

class TemplateTeachItemAsyncExecutor(adapter: TemplateTeachItemAdapter) :
    BaseTemplateHolder<TemplateTeachItemAdapter>(adapter) {
    @SuppressLint("NotifyDataSetChanged")
    override fun bind() {
        // No request is made while the adapter has no course bean.
        adapter?.courseBean?.let {
            fetchTeachItems(it)
                .subscribe({
                    adapter?.teachItems = it
                    adapter?.notifyDataSetChanged()
                }, {
                    it.printStackTrace()
                })
        }
    }

    /**
     * A request failure becomes an empty CourseTeachItems, and a null bean yields one at once, so
     * the stream emits a value in both cases.
     */
    fun fetchTeachItems(bean: LearnCourseBean?) : Observable<CourseTeachItems> {
        bean?.let {
            return ServiceManager.getInstance().themeService.getCourseTeachItems(
                CourseTeachItemReq(it.subjectId,it.courseId,"early_course")
            ).compose(RxHelper.handleResult())
                .onErrorReturn {
                    // fall back to an empty result when the request fails
                    it.printStackTrace()
                    return@onErrorReturn CourseTeachItems()
                }
        }

        return Observable.just(CourseTeachItems())
    }
}
