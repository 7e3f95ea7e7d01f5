/*
 * Supplies playback for one video id. createSource asks ContentRepository for play auth and maps
 * the result to a VidAuthSource built from the auth value and the id. createTrackerBuilder returns
 * a builder kept in a static field. The create factory fills that builder and the
 * VideoAudioTrackBean fields from the knowledge-point title and id, then returns a shared
 * instance, which is replaced whenever a different video id is requested.
 */
package app.playback;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import api.ContentRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

public class VideoPlayAuthProvider extends PlayerHolder {

    public String videoId;
    /**
     * Sent with each play-auth request, so changing it before createSource is called changes the
     * definition that is requested.
     */
    public int definition = 100;

    /**
     * Static, so every instance shares it: createTrackerBuilder on an older instance returns the
     * builder from the most recent create call.
     */
    public static EducationTrackerBean.Builder trackerBuilder;

    public static VideoPlayAuthProvider instance;

    public VideoPlayAuthProvider(String vid) {
        videoId = vid;
    }

    /**
     * Every call overwrites the static tracker builder and the VideoAudioTrackBean fields. Only
     * a call with a different videoId constructs a new instance; otherwise the cached one is returned.
     */
    public static VideoPlayAuthProvider create(String videoId, String knowledgePointTitle, long knowledgePointId) {
        // The long id becomes a decimal string through concatenation; for example, 42 gives "42".
        // The column title and id are set to empty strings.
        VideoPlayAuthProvider.trackerBuilder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_PARENT_CHANNEL)
                .setColumn_title("")
                .setColumn_id("")
                .setKnowledge_point_id(knowledgePointId + "")
                .setKnowledge_point_title(knowledgePointTitle)
                .setKnowledge_point_property("正式");

        VideoAudioTrackBean.title = knowledgePointTitle;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_PARENT_CHANNEL;

        // Double-checked: the outer test avoids taking the lock when the cached id already
        // matches, and the inner test repeats it under the class lock so that two threads asking
        // for the same new id build only one instance. TextUtils.equals treats two nulls as equal.
        if (instance == null || !TextUtils.equals(instance.videoId, videoId)) {
            synchronized (VideoPlayAuthProvider.class) {
                if (instance == null || !TextUtils.equals(instance.videoId, videoId)) {
                    instance = new VideoPlayAuthProvider(videoId);
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        // The inner function reads the videoId field when each auth result arrives, not when
        // createSource was called.
        return ContentRepository.getInstance().getSourcePlayAuthByParams(videoId, null, definition, null).map(new Function<PlayAuthBean, MediaSource.VidAuthSource>() {
            @Override
            public MediaSource.VidAuthSource apply(@io.reactivex.annotations.NonNull PlayAuthBean play) throws Exception {

                return new MediaSource.VidAuthSource(play.getPlayAuth(), videoId);
            }
        });
    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        return trackerBuilder;
    }
}
