/*
 * Contract for the second playing screen: the presenter starts from an AudioBean, and the view
 * builds or refreshes its fragments from a CourseDetailBean.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

public interface AudioPlayingContract2 {
    interface View extends BaseView {
        void initFragments(CourseDetailBean detailBean);

        void refreshFragment(CourseDetailBean detailBean);

    }

    interface Presenter {
        void init(AudioBean audioBean, boolean isNotify);
    }
}
