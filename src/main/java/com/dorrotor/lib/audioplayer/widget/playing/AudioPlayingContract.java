package com.dorrotor.lib.audioplayer.widget.playing;

import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

/**
 * Audio playing page: the presenter loads the course of the playing audio and the page banner.
 */
public interface AudioPlayingContract {

    interface View {
        void updateCourseDetail(CourseDetailBean bean);

        /**
         * null means no banner.
         */
        void showBanner(AudioPlayBannerBean.ImageBean imageBean);
    }

    interface Presenter {
        void loadAudioCourse(AudioBean audioBean);

        void loadAudioPlayingBanner(AudioBean audioBean);
    }
}
