/*
 * Builds play credentials and tracking data for a single knowledge content video. The constructor
 * fixes the content id, prepares the tracking builder and overwrites the static title and business
 * type in VideoAudioTrackBean. createAliPlayToken fetches a play auth for that id and pairs it
 * with the same id in a VidAuthenticationToken.
 */
package com.dorrotor.lib.video.expand.player;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.model.KnowledgeContentModel;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.lib.video.ali.AliVideoPlayerCreator;
import com.dorrotor.lib.video.ali.AliVideoToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ContentPlayerCreator extends AliVideoPlayerCreator {

    // 视频ID
     public String contentId;
    private EducationTrackerBean.Builder builder;

    /**
     * Short form with empty column, course and title fields, the formal property and the knowledge
     * business type, so only the content id carries meaning.
     */
    public ContentPlayerCreator(String contentId){
        this("", "","",
                "",true, VideoAudioTrackBean.BUSINESS_KNOWLEDGE,
                contentId);
    }
    /**
     * isFormal picks one of two fixed property labels for tracking, and businessType is used for
     * both the builder and the static VideoAudioTrackBean field.
     */
    public ContentPlayerCreator(String columnId, String columnTitle, String courseId, String title,
                                boolean isFormal, String businessType,
                                String contentId) {
        this.contentId = contentId;
        //视频埋点参数
        builder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(businessType)
                .setColumn_title(columnTitle)
                .setColumn_id(columnId)
                .setKnowledge_point_id(courseId)
                .setKnowledge_point_title(title)
                .setKnowledge_point_property(isFormal ? "正式" : "试看");

        VideoAudioTrackBean.title = title;
        VideoAudioTrackBean.businessType = businessType;
    }

    @Override
    public Observable<? extends AliVideoToken> createAliPlayToken() {
        // Uses the one-argument getPlayAuth, unlike the parent channel creator, which also passes
        // a biz type.
        return KnowledgeContentModel.newInstance().getPlayAuth(contentId)
                .map(new Function<PlayAuthBean, AliVideoToken.VidAuthenticationToken>() {
                    @Override
                    public AliVideoToken.VidAuthenticationToken apply(PlayAuthBean playAuthBean) throws Exception {
                        return new AliVideoToken.VidAuthenticationToken(
                                playAuthBean.getPlayAuth(),
                                contentId
                                );
                    }
                });
    }

    @Override
    public EducationTrackerBean.Builder getEducationVideoTrackerBean() {
        return builder;
    }
}
