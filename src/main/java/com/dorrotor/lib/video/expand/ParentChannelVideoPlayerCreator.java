/*
 * Supplies play credentials and tracking data for parent channel videos through one shared
 * instance. newInstance rebuilds a static tracking builder, writes the title and business type
 * into static fields of VideoAudioTrackBean, creates the instance on first use and points it at
 * the requested content id. createAliPlayToken then asks KnowledgeContentModel for a play auth and
 * wraps it with that id. Because the builder and the instance are shared, the latest newInstance
 * call decides what every holder of the instance plays and reports.
 */
package com.dorrotor.lib.video.expand;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.model.KnowledgeContentModel;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.lib.video.ali.AliVideoPlayerCreator;
import com.dorrotor.lib.video.ali.AliVideoToken;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ParentChannelVideoPlayerCreator extends AliVideoPlayerCreator {

    /**
     * Passed as the third argument of getPlayAuth; nothing here changes it.
     */
    private int bizType = 100;

    // 视频ID
    public String contentId;

    /**
     * Static, so each newInstance call replaces the builder that getEducationVideoTrackerBean
     * returns, including for callers that got the instance from an earlier call.
     */
    private static EducationTrackerBean.Builder builder;

    private static ParentChannelVideoPlayerCreator creator;

    private ParentChannelVideoPlayerCreator(String contentId) {
        this.contentId = contentId;
    }

    /**
     * videoId is used only as the tracking knowledge point id, turned into text by concatenation,
     * so 42 becomes "42".
     */
    public static ParentChannelVideoPlayerCreator newInstance(String contentId, String title, long videoId) {
        //视频埋点参数
        builder = new EducationTrackerBean.Builder()
                .setCourse_form(VideoAudioTrackBean.COURSE_FORM_VIDEO)
                .setBusiness(VideoAudioTrackBean.BUSINESS_PARENT_CHANNEL)
                .setColumn_title("")
                .setColumn_id("")
                .setKnowledge_point_id(videoId + "")
                .setKnowledge_point_title(title)
                .setKnowledge_point_property("正式");


        VideoAudioTrackBean.title = title;
        VideoAudioTrackBean.businessType = VideoAudioTrackBean.BUSINESS_PARENT_CHANNEL;
        // Double-checked creation under the class lock: only the first call constructs the
        // instance, and later calls reuse it.
        if (creator == null) {
            synchronized (ParentChannelVideoPlayerCreator.class) {
                if (creator == null) {
                    creator = new ParentChannelVideoPlayerCreator(contentId);
                }
            }
        }
        // the shared instance must play the video asked for now
        creator.contentId = contentId;

        return creator;
    }

    @Override
    public Observable<? extends AliVideoToken> createAliPlayToken() {
        // contentId is read once here, so the token carries the id that the request was made for.
        final String requestedId = contentId;
        return KnowledgeContentModel.newInstance().getPlayAuth(requestedId, null, bizType, null)
                .map(new Function<PlayAuthBean, AliVideoToken.VidAuthenticationToken>() {
                    @Override
                    public AliVideoToken.VidAuthenticationToken apply(PlayAuthBean playAuthBean) throws Exception {
                        return new AliVideoToken.VidAuthenticationToken(
                                playAuthBean.getPlayAuth(),
                                requestedId
                        );
                    }
                });
    }

    @Override
    public EducationTrackerBean.Builder getEducationVideoTrackerBean() {
        return builder;
    }
}
