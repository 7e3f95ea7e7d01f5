/*
 * Supplies a math video chosen by column, course and knowledge point. createSource passes all
 * three ids to CourseApi2.getPlayAuth, and fromCommonRes maps the response to a VidAuthSource
 * whose vid is the content id returned by the server. The constructor fixes the ids and tracking
 * builder in final fields and sets the static title and math business type on VideoAudioTrackBean.
 */
package app.player.source;

import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import api.CourseApi2;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import io.reactivex.Observable;

public class MathVideoSource extends PlayerHolder {

    public final String columnId;
    public final long courseId;
    public final long knowledgePointId;
    public final EducationTrackerBean.Builder trackerBuilder;

    public MathVideoSource(final String columnId, final String knowledgePointTitle, long courseId, long knowledgePointId, boolean knowledgePointProperty) {
        this.columnId = columnId;
        this.courseId = courseId;
        this.knowledgePointId = knowledgePointId;
        // The column id is used for the request only; the tracker's column title and id are left
        // empty.
        trackerBuilder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_MATH)
                .setColumn_title("")
                .setColumn_id("")
                .setKnowledge_point_id(String.valueOf(knowledgePointId))
                .setKnowledge_point_title(knowledgePointTitle)
                .setKnowledge_point_property(knowledgePointProperty ? "正式" : "试看");
        VideoAudioTrackBean.title = knowledgePointTitle;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_MATH;
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        return CourseApi2.getPlayAuth(columnId, courseId, knowledgePointId)
                .map(commonGetPlayAuthRes -> fromCommonRes(commonGetPlayAuthRes));
    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        return trackerBuilder;
    }

    /**
     * Static, so it needs no instance; the response supplies both the authorization and the vid.
     */
    public static MediaSource.VidAuthSource fromCommonRes(CommonGetPlayAuthRes commonGetPlayAuthRes) throws Exception {
        return new MediaSource.VidAuthSource(commonGetPlayAuthRes.getPlayAuth(), commonGetPlayAuthRes.getContentId());
    }
}
