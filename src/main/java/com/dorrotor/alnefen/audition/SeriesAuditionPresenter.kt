/*
 * Requests the audition course index for an album and hands the result to the listener, then
 * records a course-detail view event. Errors are only printed, so the listener hears nothing on
 * failure.
 */
package com.dorrotor.alnefen.audition

import android.annotation.SuppressLint

import com.dorrotor.base_lib.codetrace.CodeTrace
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionReq

import app.ServiceManager
import app.audition.SeriesAuditionListener
import app.exposure2.Tracker

class SeriesAuditionPresenter(val view: SeriesAuditionListener) {
    @SuppressLint("CheckResult")
    fun loadData(albumId: Long, bizSymbol: String) {
        // The subscription returned by subscribe is not kept.
        ServiceManager.getInstance()
                .payService
                .getSeriesAuditionCourseIndex(SeriesAuditionReq(albumId, 13, bizSymbol))
                .compose(RxHelper.handleResult())
                .subscribe({ seriesAuditionBean ->
                    view.onAuditionSelected(seriesAuditionBean)
                    // Tracking runs after the listener, using the title from the response and a
                    // trace code derived from bizSymbol.
                    Tracker.DetentionTracker.trackViewCourseDetail(
                            albumId,
                            seriesAuditionBean.title,
                            CodeTrace.getTraceCode(bizSymbol))
                }) { throwable -> throwable.printStackTrace() }
    }
}
