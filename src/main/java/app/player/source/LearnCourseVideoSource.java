/*
 * Supplies a learning-course video identified by column and knowledge point. createSource calls
 * LearnApi for a play authorization and builds a VidAuthSource from it, and createTrackerBuilder
 * returns the builder prepared in the constructor. Unlike the sources keyed by a stored content
 * id, this one takes the video id from the response itself. The constructor also sets the static
 * track title and the learn business type on VideoAudioTrackBean.
 */
package app.player.source;

import com.dorrotor.base_lib.net.res.learn.LearnCoursePlayAuthority;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import api.LearnApi;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 按专栏和知识点获取课程视频播放凭证
 */
public class LearnCourseVideoSource extends PlayerHolder {

    public EducationTrackerBean.Builder trackerBuilder;
    public String columnId;
    public String knowledgePointId;

    public LearnCourseVideoSource(String columnId, String columnTitle, String knowledgePointId, String knowledgePointTitle, boolean knowledgePointProperty) {
        this.columnId = columnId;
        this.knowledgePointId = knowledgePointId;
        // Concatenating with "" leaves a String id unchanged but turns a null id into the text
        // "null".
        trackerBuilder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_LEARN)
                .setColumn_title(columnTitle)
                .setColumn_id("" + columnId)
                .setKnowledge_point_id("" + knowledgePointId)
                .setKnowledge_point_title(knowledgePointTitle)
                .setKnowledge_point_property(knowledgePointProperty ? "正式" : "试看");
        VideoAudioTrackBean.title = knowledgePointTitle;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_LEARN;
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        return LearnApi.getInstance().getCoursePlayAuth(columnId, knowledgePointId)
                .map(new Function<LearnCoursePlayAuthority, MediaSource>() {
                    @Override
                    public MediaSource apply(LearnCoursePlayAuthority courseDetailPlayAuthority) throws Exception {
                        // Both the authorization and the content id come from the server response,
                        // so the stored ids only shape the request.
                        return new MediaSource.VidAuthSource(courseDetailPlayAuthority.getPlayAuth(), courseDetailPlayAuthority.getContentId());
                    }
                });

    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        return trackerBuilder;
    }
}
