/*
 * Supplies a trial video for a column and knowledge point given as long ids. createSource calls
 * LearnApi.getObreVioVideo and maps the ObreVioVideoRes to a VidAuthSource built from the
 * authorization and content id in that response. The constructor prepares the tracking builder
 * returned by createTrackerBuilder, sets the static title and learn business type on
 * VideoAudioTrackBean, and writes an info log line. Another log line is written on every
 * createSource call.
 */
package app.player.source;

import android.util.Log;

import com.dorrotor.base_lib.net.res.learn.ObreVioVideoRes;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import api.LearnApi;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class TrialVideoSource extends PlayerHolder {

    public long columnId;
    public long knowledgePointId;

    public EducationTrackerBean.Builder trackerBuilder;

    public TrialVideoSource(long columnId, String columnTitle, long knowledgePointId, String knowledgePointTitle, boolean knowledgePointProperty) {
        this.columnId = columnId;
        this.knowledgePointId = knowledgePointId;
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
        Log.i("trial0906", "ObreVioDetailPlayerCreator");
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        Log.i("trial0906", "ObreVioDetailPlayerCreator～createAliPlayToken");
        return LearnApi.getInstance().getObreVioVideo(columnId, knowledgePointId)
                .map(new Function<ObreVioVideoRes, MediaSource>() {
                    @Override
                    public MediaSource apply(ObreVioVideoRes obreVioVideoRes) throws Exception {
                        // The vid comes from the response rather than from the stored ids, which
                        // only select what to request.
                        return new MediaSource.VidAuthSource(obreVioVideoRes.getPlayAuth(), obreVioVideoRes.getContentId());
                    }
                });
    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        return trackerBuilder;
    }
}
