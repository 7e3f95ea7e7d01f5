/*
 * Plays a video straight from a URL held in contentText, with no authorization request:
 * createSource wraps the text in a single-item Observable and maps it to a UrlMediaSource. The
 * constructors build the tracking data. Each one also writes contentText as the static title and
 * the math business type into VideoAudioTrackBean, whatever businessType was passed.
 */
package app.player.source;

import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class DirectVideoSource extends PlayerHolder {

    public EducationTrackerBean.Builder trackerBuilder;
    public String contentText;

    public DirectVideoSource(String contentText) {
        // Delegates with an empty knowledge point id, title and column title and the knowledge
        // business type; the column id also ends up empty.
        this(contentText, "", "", VideoAudioTrackBean.BUSINESS_KNOWLEDGE, "");
    }

    public DirectVideoSource(String contentText, String knowledgePointId, String knowledgePointTitle, String businessType, String columnTitle) {
        this.contentText = contentText;
        trackerBuilder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(businessType)
                .setColumn_title(columnTitle)
                .setColumn_id("")
                .setKnowledge_point_id(knowledgePointId)
                .setKnowledge_point_title(knowledgePointTitle)
                .setKnowledge_point_property("正式");
        VideoAudioTrackBean.title = contentText;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_MATH;
    }

    /**
     * Same as the five-argument constructor, except that columnId is put on the tracker instead of
     * an empty string.
     */
    public DirectVideoSource(String contentText, String knowledgePointId, String knowledgePointTitle, String businessType, String columnTitle,String columnId) {
        this.contentText = contentText;
        trackerBuilder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(businessType)
                .setColumn_title(columnTitle)
                .setColumn_id(columnId)
                .setKnowledge_point_id(knowledgePointId)
                .setKnowledge_point_title(knowledgePointTitle)
                .setKnowledge_point_property("正式");
        VideoAudioTrackBean.title = contentText;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_MATH;
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        // Observable.just rejects null in RxJava 2, so a null contentText fails here when
        // createSource is called rather than later in the stream.
        return Observable.just(contentText).map(new Function<String, MediaSource>() {
            @Override
            public MediaSource apply(String url) throws Exception {
                return new MediaSource.UrlMediaSource(url);
            }
        });
    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        return trackerBuilder;
    }
}
