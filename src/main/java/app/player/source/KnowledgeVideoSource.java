/*
 * Supplies the player with a video for a knowledge point, chosen by content id. createSource asks
 * ContentRepository for a play authorization and maps the PlayAuthBean to a VidAuthSource, while
 * createTrackerBuilder returns the tracking builder built in the constructor. The full constructor
 * also copies the title and business type into the static fields of VideoAudioTrackBean, replacing
 * whatever an earlier source set.
 */
package app.player.source;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import api.ContentRepository;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class KnowledgeVideoSource extends PlayerHolder {

    public String contentId;
    public EducationTrackerBean.Builder trackerBuilder;

    public KnowledgeVideoSource(String contentId) {
        // Short form with empty column and knowledge point fields, the first property label and
        // the knowledge business type.
        this("","","","",true,VideoAudioTrackBean.BUSINESS_KNOWLEDGE,contentId);
    }

    public KnowledgeVideoSource(String columnId, String columnTitle, String knowledgePointId,
                                String knowledgePointTitle, boolean knowledgePointProperty, String businessType, String contentId) {
        this.contentId = contentId;
        trackerBuilder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(businessType)
                .setColumn_title(columnTitle)
                .setColumn_id(columnId)
                .setKnowledge_point_id(knowledgePointId)
                .setKnowledge_point_title(knowledgePointTitle)
                .setKnowledge_point_property(knowledgePointProperty ? "正式" : "试看");

        VideoAudioTrackBean.title = knowledgePointTitle;
        VideoAudioTrackBean.businessType = businessType;
    }

    public static String getContentId(KnowledgeVideoSource ps) {
        return ps.contentId;
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        return ContentRepository.getInstance().getSourcePlayAuth(contentId)
                .map(new Function<PlayAuthBean, MediaSource.VidAuthSource>() {
                    @Override
                    public MediaSource.VidAuthSource apply(PlayAuthBean playAuthBean) throws Exception {
                        // The id is read through getContentId at the time the response is mapped,
                        // so it reflects the field's current value.
                        return new MediaSource.VidAuthSource(playAuthBean.getPlayAuth(), getContentId(KnowledgeVideoSource.this));
                    }
                });
    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        return trackerBuilder;
    }
}
