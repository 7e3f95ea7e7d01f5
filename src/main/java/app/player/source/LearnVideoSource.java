/*
 * Supplies a learning video chosen by knowledge point id alone. createSource requests an
 * evaluation play record from LearnApi, and fromEvaluation turns it into a VidAuthSource using the
 * play authorization and content id from that record. The fields are final, so the request id and
 * tracking builder are fixed at construction. The constructor also sets the static title and learn
 * business type on VideoAudioTrackBean.
 */
package app.player.source;

import com.dorrotor.base_lib.net.res.evalucation.EvaluationPlayBean;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import api.LearnApi;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import io.reactivex.Observable;

public class LearnVideoSource extends PlayerHolder {

    public final long knowledgePointId;
    public final EducationTrackerBean.Builder trackerBuilder;

    public LearnVideoSource(String columnId, String columnTitle, long knowledgePointId,
                            String knowledgePointTitle, boolean knowledgePointProperty) {
        this.knowledgePointId = knowledgePointId;

        this.trackerBuilder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_LEARN)
                .setColumn_title(columnTitle)
                .setColumn_id(columnId)
                .setKnowledge_point_id("" + knowledgePointId)
                .setKnowledge_point_title(knowledgePointTitle)
                .setKnowledge_point_property(knowledgePointProperty ? "正式" : "试看");

        VideoAudioTrackBean.title = knowledgePointTitle;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_LEARN;
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        return LearnApi.getInstance().getEvaluationPlay(knowledgePointId)
                .map(evaluationPlayBean -> fromEvaluation(evaluationPlayBean));
    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        return trackerBuilder;
    }

    /**
     * Being static, it needs no instance and can be used by any caller holding an
     * EvaluationPlayBean.
     */
    public static MediaSource fromEvaluation(EvaluationPlayBean evaluationPlayBean) throws Exception {
        return new MediaSource.VidAuthSource(evaluationPlayBean.getPlayAuth(),
                evaluationPlayBean.getContentId());
    }
}
