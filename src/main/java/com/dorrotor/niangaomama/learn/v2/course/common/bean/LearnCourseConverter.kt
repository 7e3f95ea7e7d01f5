/*
 * Maps server responses for new early-education courses, their preview, the first lesson and
 * newborn courses into LearnCourseBean objects for playback. From such a bean it then derives a
 * play-auth request and a video tracking builder. Each converter sets a courseSymbol and a bizType
 * that course2PlayAuthReq copies into the request. buildDescUrl supplies the detail-page URL for
 * list courses.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.bean

import android.net.Uri
import android.text.TextUtils
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean

/**
 * 需要用到转换函数的汇聚
 */
object LearnCourseConverter {
    /**
     * 初见新课程->学习课程（播放所需要）
     */
    fun earlyNewCourse2Course(
        indexRes: CourseListIndexRes?,
        courseListBean: CourseListIndexRes.CourseListBean?,
        isTrial: Boolean
    ): LearnCourseBean {
        // Null inputs don't throw here: missing ids become -1, counts and progress 0, text empty
        // or a fixed default, while status and sourceId may stay null.
        return LearnCourseBean(courseListBean?.title ?: "").also {
            it.subjectId = indexRes?.subjectId ?: -1
            it.subjectName = indexRes?.subjectName ?: ""
            it.courseId = courseListBean?.courseId ?: -1
            it.signCount = courseListBean?.signCount ?: 0
            it.moduleAddress = courseListBean?.moduleAddress ?: ""

            it.status = indexRes?.status
            it.courseProgress = courseListBean?.courseProgress ?: 0

            // Subject id and key point come from the subject response rather than the course, so a
            // phase 1 course shows the subject-level key point.
            val descUrl = buildDescUrl(indexRes?.subjectId ?: -1,
                indexRes?.keyPoint ?: "",
                courseListBean)
            it.descUrl = descUrl
            it.ability = courseListBean?.ability ?: "发展"
            it.abilityTemplate = courseListBean?.abilityTemplate ?: "全面协调发展宝宝能力"
            it.description = courseListBean?.description ?: ""
            // Defaults to 2 when absent, which is anything other than the phase 1 that
            // buildDescUrl treats as a first-look course.
            it.phaseType = courseListBean?.phaseType ?: 2
            it.frontCover = courseListBean?.frontCover ?: ""
            // Trial courses get their own symbol, and course2PlayAuthReq later sends them with
            // onTrail set to 1.
            it.courseSymbol = if (isTrial) "early_trail_course" else "early_new_course"
            it.bizType = 3
            it.isTrial = isTrial
            it.sourceId = courseListBean?.sourceId
        }
    }

    /**
     * Returns an empty string when course is null or when parsing or building throws; otherwise
     * returns the detail address with query parameters added.
     */
    private fun buildDescUrl(subjectId: Long, keyPoint: String, course: CourseListIndexRes.CourseListBean?): String{
        try {
            return if(course == null){
                ""
            }else{
                val url = Uri.parse(AppUrlAddress.getLearnCourseDetail(course.detail)).buildUpon()
                // Phase 1 appends only keyPoint, and only when it is non-empty; every other phase
                // appends subjectId and courseId, plus desc when the description is non-empty,
                // e.g. ?subjectId=5&courseId=12.
                if(course.phaseType == 1){  //初见课程，只有关键点
                    if(!TextUtils.isEmpty(keyPoint)){
                        url.appendQueryParameter("keyPoint", keyPoint)
                    }
                }else{
                    url.appendQueryParameter("subjectId", subjectId.toString())
                    url.appendQueryParameter("courseId", course.courseId.toString())
                    if(!TextUtils.isEmpty(course.description)){
                        url.appendQueryParameter("desc", course.description)
                    }
                }
                url.build().toString()
            }
        }catch (e: Exception){
            e.printStackTrace()
            return ""
        }

    }

    /*****
     * 新早教预告课转换，也是课程学习
     */
    fun earlyNewCoursePreview(indexRes: CourseListIndexRes?, isTrial: Boolean): LearnCourseBean {
        // The preview is a synthetic course: fixed title and subject name, courseId -99, progress
        // 2, and a detail URL built from the subject's key point instead of a course detail.
        return LearnCourseBean("本节重点").also {
            it.status = indexRes?.status
            it.subjectName = "早教预告"
            // A null indexRes throws a NullPointerException at this point, although the status
            // line above reads it null-safely.
            it.subjectId = indexRes!!.subjectId
            it.courseId = -99L
            it.courseProgress = 2

            //关键点页是由单独的H5展现
            val descUrl = AppUrlAddress.getLearnCourseDetail(indexRes.keyPoint)
            it.descUrl = descUrl
            it.courseSymbol = "early_new_course"
            it.bizType = 3
            it.isTrial = isTrial
        }
    }

    /**
     * 初见第一节课专用转换
     */
    fun earlyFirstCourse2Course(
        firstClassRes: EarlyFirstLessonRes?,
        courseListBean: EarlyFirstLessonRes.CourseListBean,
        isTrial: Boolean
    ): LearnCourseBean {
        // courseListBean is non-null, so its fields are copied without defaults; only subjectId
        // falls back to -1 when firstClassRes is null.
        return LearnCourseBean(courseListBean.title).also {
            it.subjectName = "早教第一节课"
            it.isFirstClass = true

            it.subjectId = firstClassRes?.subjectId ?: -1
            it.courseId = courseListBean.courseId
            it.courseSymbol = "early_first_course"
            it.bizType = 3
            it.isTrial = isTrial
            it.courseProgress = courseListBean.courseProgress

            it.descUrl = AppUrlAddress.getLearnCourseDetail(courseListBean.detail)
            it.contentId = courseListBean.contentId
            it.frontCover = courseListBean.frontCover
            it.moduleAddress = courseListBean.moduleAddress
            it.sourceId = courseListBean.sourceId
        }
    }

    /**
     * 转换，新生儿课程
     */
    fun earlyBabyCare2Course(babyCare: BabyCareCourseDetailRes?): LearnCourseBean {
        // With a null response the bean gets the default title, an empty contentId, courseId 0 and
        // a null relaId, so course2PlayAuthReq leaves the request's relaId unset.
        return LearnCourseBean(babyCare?.title ?: "新生儿课程").also {
            it.subjectName = "新生儿课程"
            it.courseSymbol = "early_baby_care"
            it.bizType = 11 //新生儿课程，与正文课程区分

            it.relaId = babyCare?.nodeId
            it.contentId = babyCare?.contentId ?: ""
            it.courseId = babyCare?.courseId ?: 0
        }
    }

    /**
     * 课程转成鉴权
     */
    fun course2PlayAuthReq(courseBean: LearnCourseBean?): CommonGetPlayAuthReq {
        // A null course yields a request with its own defaults untouched; otherwise the ids,
        // symbol and bizType are copied, and a null symbol becomes empty.
        return CommonGetPlayAuthReq().let {
            if(courseBean != null){
                it.bizType = courseBean.bizType
                it.courseSymbol = courseBean.courseSymbol ?: ""
                it.subjectId = courseBean.subjectId
                it.courseId = courseBean.courseId
                courseBean.relaId?.let { relaId ->
                    it.relaId = relaId
                }
                it.contentId = courseBean.contentId

                //试看课程标记
                it.onTrail = if(courseBean.isTrial) 1 else 0
            }
            it
        }
    }

    /******
     * 新视频上报，创建路径和属性
     */
    fun createPlayTracker(course: LearnCourseBean): EducationTrackerBean.Builder {
        // Column fields come from the subject and knowledge-point fields from the course, and the
        // property is always marked 正式, even for trial or preview beans.
        val ETB = EducationTrackerBean.Builder()

        //视频路径，及学习点属性不一样
        ETB.setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
            .setBusiness(VideoAudioTrackBean.BUSINESS_LEARN)
            .setColumn_title(course.subjectName)
            .setColumn_id(course.subjectId.toString())
            .setKnowledge_point_id(course.courseId.toString())
            .setKnowledge_point_title(course.itemText)
            .setKnowledge_point_property("正式")

        // Also writes the title and business type into class-level fields of VideoAudioTrackBean,
        // so each call overwrites the values set by the previous one.
        VideoAudioTrackBean.title = course.itemText
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_LEARN
        return ETB
    }
}
