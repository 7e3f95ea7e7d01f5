/*
 * Creates play credentials for an evaluation course video that is identified only by a numeric
 * course id. The constructor sets up learn-business tracking and overwrites the static title and
 * business type. createAliPlayToken asks LearnModel for the evaluation play info and builds the
 * token from the play auth and content id in the response, since no content id is known
 * beforehand.
 */
package com.dorrotor.lib.video.expand.player;

import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.lib.video.ali.AliVideoPlayerCreator;
import com.dorrotor.lib.video.ali.AliVideoToken;

import io.reactivex.Observable;

public class EvaluationPlayerCreator extends AliVideoPlayerCreator {

    /**
     * The only input to the play request; it also becomes the tracking knowledge point id as text.
     */
    private final long courseId;
    private final EducationTrackerBean.Builder builder;

    public EvaluationPlayerCreator(String columnId, String columnTitle, long courseId, String title,
                                   boolean isFormal) {
        this.courseId = courseId;
        //视频埋点参数
        builder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_LEARN)
                .setColumn_title(columnTitle)
                .setColumn_id(columnId)
                .setKnowledge_point_id(courseId + "")
                .setKnowledge_point_title(title)
                .setKnowledge_point_property(isFormal ? "正式" : "试看");

        VideoAudioTrackBean.title = title;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_LEARN;
    }

    @Override
    public Observable<? extends AliVideoToken> createAliPlayToken() {
        // Both token fields come from the same response object, so the auth and the id always
        // belong to one reply.
        return LearnModel.newInstance()
                .evaluationPlay(courseId)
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
