/*
 * Supplies the media source and the tracking builder for one audition lesson. createSource picks
 * the signed-in or the visitor play-auth request, depending on whether a user id above zero is
 * stored. Both requests map the response to a VidAuthSource holding the play auth and the content
 * id. createTrackerBuilder builds its builder on the first call and returns that same instance
 * afterwards.
 */
package com.dorrotor.alnefen.audition.widget.videopage

import app.ServiceManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthForVisitorReq
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean
import com.dorrotor.base_lib.utils.UserPrefs
import io.reactivex.Observable
import video.playback.MediaSource
import video.playback.PlayerHolder

class AuditionVideoPlayerCreator(var bean : SeriesAuditionBean?, var rela : SeriesAuditionBean.RelaBean) : PlayerHolder() {

    private var trackBuilder : EducationTrackerBean.Builder? = null

    override fun createSource(): Observable<out MediaSource> {
        // A stored user id above zero selects the full request, which carries the lesson, course
        // and business fields; otherwise the visitor path is used.
        return if (UserPrefs.getUserId() > 0) {
            val playAuthReq = CommonGetPlayAuthReq()
            playAuthReq.run {
                contentId = rela.contentId
                courseId = rela.courseId
                relaId = rela.relaId
                userId = UserPrefs.getUserId()
                bizType = bean?.bizType
                courseSymbol = bean?.bizSymbol
                setOnTrail(3)
            }

            ServiceManager.getInstance().themeService
                .getPlayAuth(playAuthReq)
                .compose(RxHelper.handleResult())
                .map { playAuthBean: CommonGetPlayAuthRes ->
                    MediaSource.VidAuthSource(playAuthBean.getPlayAuth(), playAuthBean.getContentId())
                }
        } else {
            // The visitor request carries only the content id.
            val tmp = CommonGetPlayAuthForVisitorReq(rela.contentId)
            ServiceManager.getInstance().themeService
                .getVisitorPlayAuth(tmp)
                .compose(RxHelper.handleResult())
                .map { playAuthBean: CommonGetPlayAuthRes ->
                    MediaSource.VidAuthSource(playAuthBean.getPlayAuth(), playAuthBean.getContentId())
                }
        }
    }

    override fun createTrackerBuilder(): EducationTrackerBean.Builder {
        // Built once and then reused, so later calls see any fields the caller set on it.
        if (trackBuilder == null) {
            trackBuilder = EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_KNOWLEDGE)
                .setColumn_title(rela.iconTitle)
                .setColumn_id(rela.courseId.toString())
                .setKnowledge_point_id(rela.relaId.toString())
                .setKnowledge_point_title(rela.title)
                .setKnowledge_point_property("试看")
        }

        // Non-null here, because the branch above assigns it on the first call.
        return trackBuilder!!
    }
}
