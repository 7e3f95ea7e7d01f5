package com.dorrotor.lib.audioplayer.widget;

import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

/**
 * Opens the course (album) page of the playing list from the player screens: the album entry, the
 * cover of the description card and the related-course card.
 */
public class KnowledgeFeedbackView {

    public static void openAlbum(AudioListBean audioListBean) {
        openCourse(audioListBean);
    }

    public static void showFeedback(AudioListBean audioListBean) {
        openCourse(audioListBean);
    }

    /**
     * Week books and child-care albums open their free-knowledge detail; any other list opens the
     * column page of its course.
     */
    public static void openCourse(AudioListBean audioListBean) {
        if (audioListBean == null) {
            return;
        }
        if (audioListBean.isWeekbook()) {
            ARouterEx.Content.skipToWeekBookNodeDetail(audioListBean.getCourseId(), audioListBean.getCategoryId()).navigation();
        } else if (audioListBean.isChildCare()) {
            ARouterEx.Content.skipToChildCareDetail(audioListBean.getCourseId(), 0).navigation();
        } else {
            ARouterEx.Content.skipToColumnPage(audioListBean.getCourseId()).navigation();
        }
    }
}
