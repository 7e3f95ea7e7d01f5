/*
 * Supplies the player with a video for an ask-type knowledge point. The constructor records the
 * content and knowledge point ids and prepares tracking data. createSource asks ContentRepository
 * for a play authorization and turns it into a VidAuthSource, and createTrackerBuilder hands back
 * the builder made at construction. Constructing an instance also overwrites the static title and
 * business type on VideoAudioTrackBean, so the most recently constructed source decides both.
 */
package app.player.source;

import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import api.ContentRepository;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class AskVideoSource extends PlayerHolder {

    public String contentId;
    public Long knowledgePointId;

    public EducationTrackerBean.Builder trackerBuilder;

    public AskVideoSource(String contentId, Long knowledgePointId, String knowledgePointTitle) {
        this.contentId = contentId;
        this.knowledgePointId = knowledgePointId;
        // The id is turned into text by concatenation, so 42L becomes "42" and a null Long becomes
        // "null".
        trackerBuilder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_LEARN_ASK)
                .setColumn_title("")
                .setColumn_id("")
                .setKnowledge_point_id("" + knowledgePointId)
                .setKnowledge_point_title(knowledgePointTitle)
                .setKnowledge_point_property("正式");
        VideoAudioTrackBean.title = knowledgePointTitle;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_LEARN_ASK;
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        return ContentRepository.getInstance().getEarlyQuestionPlayAuth(contentId, knowledgePointId)
                .map(new Function<CommonGetPlayAuthRes, MediaSource.VidAuthSource>() {
                    @Override
                    public MediaSource.VidAuthSource apply(CommonGetPlayAuthRes commonGetPlayAuthRes) throws Exception {
                        // contentId is read when the response is mapped, not when createSource is
                        // called, so a later change to the public field is picked up.
                        return new MediaSource.VidAuthSource(commonGetPlayAuthRes.getPlayAuth(), AskVideoSource.this.contentId);
                    }
                });
    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        return trackerBuilder;
    }
}
