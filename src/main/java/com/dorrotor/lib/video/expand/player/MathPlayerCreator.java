/*
 * Creates play credentials for a math video from a content id, a course id and a relation id, all
 * three of which are sent to MathModel.getSourcePlayAuth. Tracking uses the relation id rather
 * than the course id as the knowledge point id and leaves the column empty. The constructor also
 * overwrites the static title and business type.
 */
package com.dorrotor.lib.video.expand.player;

import com.dorrotor.base_lib.model.MathModel;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.lib.video.ali.AliVideoPlayerCreator;
import com.dorrotor.lib.video.ali.AliVideoToken;

import io.reactivex.Observable;

public class MathPlayerCreator extends AliVideoPlayerCreator {

    private final String contentId;
    private final long courseId;
    private final long relaId;
    private final EducationTrackerBean.Builder builder;

    public MathPlayerCreator(String contentId, String title, long courseId, long relaId,
                             boolean isFormal) {
        this.contentId = contentId;
        this.courseId = courseId;
        this.relaId = relaId;
        //视频埋点参数
        builder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_MATH)
                .setColumn_title("")
                .setColumn_id("")
                .setKnowledge_point_id(relaId + "")
                .setKnowledge_point_title(title)
                .setKnowledge_point_property(isFormal ? "正式" : "试看");

        VideoAudioTrackBean.title = title;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_MATH;
    }

    @Override
    public Observable<? extends AliVideoToken> createAliPlayToken() {
        // The token takes its content id from the response rather than from the contentId field,
        // so the server's value is the one placed in the token.
        return MathModel.getSourcePlayAuth(contentId, courseId, relaId)
                .map(res -> new AliVideoToken.VidAuthenticationToken(
                                res.getPlayAuth(),
                                res.getContentId()
                        )
                );
    }

    @Override
    public EducationTrackerBean.Builder getEducationVideoTrackerBean() {
        return builder;
    }
}
