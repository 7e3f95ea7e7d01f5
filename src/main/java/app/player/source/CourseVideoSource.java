/*
 * Supplies the player with a course video: createSource requests a play authorization for the
 * content and course ids from ContentRepository and maps it to a VidAuthSource keyed by contentId.
 * The title argument is accepted but not stored, and neither tracking data nor static track state
 * is set up.
 */
package app.player.source;

import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;

import api.ContentRepository;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class CourseVideoSource extends PlayerHolder {

    public String contentId;
    public Long courseId;

    public CourseVideoSource(String contentId, Long courseId, String knowledgePointTitle) {
        this.contentId = contentId;
        this.courseId = courseId;
    }

    @Override
    public Observable<? extends MediaSource> createSource() {
        return ContentRepository.getInstance().getSixtyPlayAuth(contentId, courseId)
                .map(new Function<CommonGetPlayAuthRes, MediaSource.VidAuthSource>() {
                    @Override
                    public MediaSource.VidAuthSource apply(CommonGetPlayAuthRes commonGetPlayAuthRes) throws Exception {
                        return new MediaSource.VidAuthSource(commonGetPlayAuthRes.getPlayAuth(), CourseVideoSource.this.contentId);
                    }
                });
    }

    @Override
    public EducationTrackerBean.Builder createTrackerBuilder() {
        // Returns null, so callers get no tracker builder for this source.
        return null;
    }
}
