/*
 * Supplies a PlayerHolder with a play-auth video source and a tracker builder, both mapped from a
 * LearnCourseBean through CourseMapper and kept in two fields. createSource and
 * createTrackerBuilder read those fields when called. bindCourse refills the fields and pushes a
 * new source into the holder at once. createFromBean only fills the fields and leaves the create
 * methods to be called later.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.view

import api.LearnApi
import app.learn.course.CourseMapper
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import io.reactivex.Observable
import video.playback.MediaSource
import video.playback.PlayerHolder

class LearnCoursePlayerCreator : PlayerHolder() {
    private var playAuthReq: CommonGetPlayAuthReq? = null
    private var trackerBuilder: EducationTrackerBean.Builder? = null

    /**
     * Returns null until a request is set; otherwise each call builds a new Observable that
     * fetches play auth and wraps its playAuth and contentId in a VidAuthSource.
     */
    public override fun createSource(): Observable<out MediaSource?>? {
        return playAuthReq?.let {
            LearnApi.getInstance().getCommonPlayAuth(it)
                .map<MediaSource.VidAuthSource> { res: CommonGetPlayAuthRes -> MediaSource.VidAuthSource(res.playAuth, res.contentId) }
        }
    }

    public override fun createTrackerBuilder(): EducationTrackerBean.Builder? {
        return trackerBuilder
    }

    fun bindCourse(learnCourseBean: LearnCourseBean?) {
        learnCourseBean?.let {
            this.playAuthReq = CourseMapper.buildPlayAuthReq(it)
            this.trackerBuilder = CourseMapper.buildTrackerBean(it)
            // The fields must be assigned first, because createSource reads playAuthReq.
            updateSource(createSource(), trackerBuilder)
        }
    }

    companion object {
        fun createFromBean(learnCourseBean: LearnCourseBean?): LearnCoursePlayerCreator {
            return LearnCoursePlayerCreator().apply {
                // A null bean leaves both fields null, so createSource then returns null.
                learnCourseBean?.let {
                    this.playAuthReq = CourseMapper.buildPlayAuthReq(it)
                    this.trackerBuilder = CourseMapper.buildTrackerBean(it)
                }
            }
        } 

    }
}
