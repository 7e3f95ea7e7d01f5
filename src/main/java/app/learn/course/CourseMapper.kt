/*
 * Turns network responses for baby-care, first-lesson, course-list and preview courses into
 * LearnCourseBean objects, and turns a LearnCourseBean back into a play-auth request and an
 * education tracker builder. Only fromCourseListIndex goes through buildCourseUrl for its descUrl.
 * The other mappers pass a detail value straight to ApiUrls.getLearnCourseDetail. The object holds
 * no fields of its own, but buildTrackerBean writes two static fields on VideoAudioTrackBean each
 * time it runs.
 */
package app.learn.course

import android.net.Uri
import android.text.TextUtils
import app.config.ApiUrls
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean

/**
 * 课程数据的纯转换工具
 *
 * 本类只做网络 Res/Bean → LearnCourseBean 的字段映射，
 * 以及构造播放鉴权请求体 / 埋点 Builder；不持有状态。
 */
object CourseMapper {

    /**
     * 拼装课程详情 URL
     *
     * - phaseType 为 1 时只追加 keyPoint；
     * - 否则追加 subjectId/courseId/desc。
     */
    fun buildCourseUrl(
        subjectId: Long,
        keyPoint: String?,
        item: CourseListIndexRes.CourseListBean?
    ): String {
        // A null item gives an empty string, and fromCourseListIndex stores that empty string as
        // descUrl.
        item ?: return ""
        // Any exception from parsing or building the URI is printed and also turns into "", so
        // callers get no way to tell a failure from a null item.
        return try {
            val uri = Uri.parse(ApiUrls.getLearnCourseDetail(item.detail))
            val builder = uri.buildUpon()
            // Example: with phaseType 1 and keyPoint "abc", only keyPoint=abc is appended. With
            // phaseType 2, subjectId 7, courseId 42 and an empty description, subjectId=7 and
            // courseId=42 are appended and desc is left out.
            if (item.phaseType == 1) {
                // TextUtils.isEmpty treats null and "" alike, so a missing keyPoint adds no
                // parameter at all.
                if (!TextUtils.isEmpty(keyPoint)) {
                    builder.appendQueryParameter("keyPoint", keyPoint)
                }
            } else {
                builder.appendQueryParameter("subjectId", subjectId.toString())
                builder.appendQueryParameter("courseId", item.courseId.toString())
                if (!TextUtils.isEmpty(item.description)) {
                    builder.appendQueryParameter("desc", item.description)
                }
            }
            builder.build().toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** 构造播放鉴权请求体 */
    fun buildPlayAuthReq(course: LearnCourseBean?): CommonGetPlayAuthReq = CommonGetPlayAuthReq().apply {
        // With a null course the request is still returned, carrying only its default field
        // values.
        course ?: return@apply
        this.bizType = course.bizType
        // A null courseSymbol is sent as "".
        this.courseSymbol = course.courseSymbol ?: ""
        this.subjectId = course.subjectId
        this.courseId = course.courseId
        // relaId is written only when the course has one. Otherwise the request keeps its default.
        course.relaId?.let { this.relaId = it.toLong() }
        this.contentId = course.contentId
        // The Boolean isTrial goes out as 1 or 0 in onTrail.
        this.onTrail = if (course.isTrial) 1 else 0
    }

    /** 构建教育视频埋点 Builder，并记录当前视频标题与业务类型 */
    fun buildTrackerBean(course: LearnCourseBean): EducationTrackerBean.Builder {
        // Course form, business and the "正式" property are fixed. Column and knowledge-point fields
        // come from the course's subject and course ids and names.
        val builder = EducationTrackerBean.Builder()
            .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
            .setBusiness(VideoAudioTrackBean.BUSINESS_LEARN)
            .setColumn_title(course.subjectName)
            .setColumn_id(course.subjectId.toString())
            .setKnowledge_point_id(course.courseId.toString())
            .setKnowledge_point_title(course.itemText)
            .setKnowledge_point_property("正式")
        // These static writes happen on every call, even if the returned builder is never used.
        VideoAudioTrackBean.title = course.itemText
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_LEARN
        return builder
    }

    // ---- Res → LearnCourseBean 映射 ----

    /** 新生儿课：入参 BabyCareCourseDetailRes */
    fun fromBabyCareCourse(res: BabyCareCourseDetailRes?): LearnCourseBean {
        // When res is null, the title falls back to "新生儿课程", contentId to "", courseId to 0 and
        // relaId to null.
        val bean = LearnCourseBean(res?.title ?: "新生儿课程")
        bean.subjectName = "新生儿课程"
        bean.courseSymbol = "early_baby_care"
        bean.bizType = 11
        bean.relaId = res?.nodeId
        bean.contentId = res?.contentId ?: ""
        bean.courseId = res?.courseId ?: 0L
        return bean
    }

    /** 早教第一节课：入参 EarlyFirstLessonRes.CourseListBean */
    fun fromEarlyFirstLesson(
        res: EarlyFirstLessonRes?,
        courseListBean: EarlyFirstLessonRes.CourseListBean,
        isTrail: Boolean
    ): LearnCourseBean {
        // courseListBean must not be null. Only res may be absent, which sets subjectId to -1.
        val bean = LearnCourseBean(courseListBean.title)
        bean.subjectName = "早教第一节课"
        bean.isFirstClass = true
        bean.subjectId = res?.subjectId ?: -1L
        bean.courseId = courseListBean.courseId
        bean.courseSymbol = "early_first_course"
        bean.bizType = 3
        bean.isTrial = isTrail
        bean.courseProgress = courseListBean.courseProgress
        // descUrl is built straight from detail, so none of buildCourseUrl's query parameters are
        // added.
        bean.descUrl = ApiUrls.getLearnCourseDetail(courseListBean.detail)
        bean.contentId = courseListBean.contentId
        bean.frontCover = courseListBean.frontCover
        bean.moduleAddress = courseListBean.moduleAddress
        bean.sourceId = courseListBean.sourceId
        return bean
    }

    /** 早教课程列表中的课：入参 CourseListIndexRes + item */
    fun fromCourseListIndex(
        res: CourseListIndexRes?,
        item: CourseListIndexRes.CourseListBean?,
        isTrail: Boolean
    ): LearnCourseBean {
        // Each field has a fallback when res or item is null: ids become -1, strings become "",
        // progress becomes 0, and ability and abilityTemplate take fixed texts.
        val bean = LearnCourseBean(item?.title ?: "")
        bean.subjectId = res?.subjectId ?: -1L
        bean.subjectName = res?.subjectName ?: ""
        bean.courseId = item?.courseId ?: -1L
        bean.signCount = item?.signCount ?: 0
        bean.moduleAddress = item?.moduleAddress ?: ""
        bean.status = res?.status

        bean.courseProgress = item?.courseProgress ?: 0
        // A null keyPoint becomes "", which buildCourseUrl then skips. A null item makes descUrl
        // "".
        bean.descUrl = buildCourseUrl(res?.subjectId ?: -1L, res?.keyPoint ?: "", item)
        bean.ability = item?.ability ?: "发展"
        bean.abilityTemplate = item?.abilityTemplate ?: "全面协调发展宝宝能力"
        bean.description = item?.description ?: ""
        bean.phaseType = item?.phaseType ?: 2
        bean.frontCover = item?.frontCover ?: ""
        // true gives early_trail_course and false gives early_new_course. bizType is 3 either way.
        bean.courseSymbol = if (isTrail) "early_trail_course"
        else "early_new_course"
        bean.bizType = 3
        bean.isTrial = isTrail
        bean.sourceId = item?.sourceId
        return bean
    }

    /** 早教预告课：入参 CourseListIndexRes */
    fun fromEarlyPreview(res: CourseListIndexRes?, isTrail: Boolean): LearnCourseBean {
        // Title, courseId -99 and progress 2 are fixed values, not read from res.
        val bean = LearnCourseBean("本节重点")
        bean.status = res?.status
        bean.subjectName = "早教预告"
        // res must not be null, because !! throws a NullPointerException here even though status
        // above was read null-safely.
        bean.subjectId = res!!.subjectId
        bean.courseId = -99L
        bean.courseProgress = 2
        bean.descUrl = ApiUrls.getLearnCourseDetail(res.keyPoint)
        bean.courseSymbol = "early_new_course"
        bean.bizType = 3
        bean.isTrial = isTrail
        return bean
    }
}
