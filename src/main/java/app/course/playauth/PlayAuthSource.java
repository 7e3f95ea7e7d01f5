/*
 * Supplies the player with a media source that needs a play credential. The constructor builds the
 * play-auth request and the tracking data from the subject and course, and createSource later
 * sends that request and turns the reply into a VidAuthSource. Purchase state decides between
 * trial and full-course parameters.
 */
package app.course.playauth;

import video.playback.MediaSource;
import video.playback.PlayerHolder;

import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.res.SyneTroEarlyLearningRes;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;

import api.LearnApi;

import io.reactivex.Observable;

/**
 * 获取播放凭证的MediaSource
 */
public class PlayAuthSource extends PlayerHolder {
  public EducationTrackerBean.Builder trackerBuilder;

  public CommonGetPlayAuthReq playAuthRequest;

  public PlayAuthSource(SyneTroEarlyLearningRes.LastSubjectBean subjectBean,
      SyneTroEarlyLearningRes.LastSubjectBean.CoursesBean courseBean) {
    playAuthRequest = new CommonGetPlayAuthReq();
    playAuthRequest.setSubjectId(subjectBean.getSubjectId());
    playAuthRequest.setCourseId(courseBean.getCourseId());
    // An isBuy of 1 selects the purchased course symbol; any other value, including 0, is sent as
    // a trial request.
    playAuthRequest.setCourseSymbol(subjectBean.getIsBuy() == 1 ?
        "early_new_course" : "early_trail_course");
    playAuthRequest.setBizType(3);
    // onTrail is the same check inverted: 0 when purchased, 1 otherwise.
    playAuthRequest.setOnTrail(subjectBean.getIsBuy() == 1 ? 0 : 1);

    trackerBuilder = new EducationTrackerBean.Builder()
        .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
        .setBusiness(VideoAudioTrackBean.BUSINESS_LEARN)
        .setColumn_title(subjectBean.getSubjectName())
        .setColumn_id(subjectBean.getSubjectId() + "")
        .setKnowledge_point_id(courseBean.getCourseId() + "")
        .setKnowledge_point_title(courseBean.getCourseName())
        .setKnowledge_point_property(
            subjectBean.getIsBuy() == 1 ?
                "正式"
                :
                "试看");

    // These are static fields, so they hold state shared by all instances; the most recently
    // constructed PlayAuthSource overwrites the title and business type.
    VideoAudioTrackBean.title = courseBean.getCourseName();
    VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_LEARN;
  }

  @Override
  public Observable<? extends MediaSource> createSource() {
    return LearnApi.getInstance()
        .getCommonPlayAuth(playAuthRequest)
        .map(PlayAuthSource::toPlayAuth)
        ;
  }

  /**
   * Maps each play-auth reply to a VidAuthSource built from its play auth and content id.
   */
  public static MediaSource toPlayAuth(CommonGetPlayAuthRes it) throws Exception {
    return new MediaSource.VidAuthSource(it.getPlayAuth(), it.getContentId());
  }

  @Override
  public EducationTrackerBean.Builder createTrackerBuilder() {
    return trackerBuilder;
  }
}
