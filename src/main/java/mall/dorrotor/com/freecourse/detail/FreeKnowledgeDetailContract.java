/*
 * Declares the contract for the free knowledge detail screen. The presenter loads the detail,
 * plays its audio, opens the parent course and exposes the loaded bean and audio, while the view
 * redraws from one detail bean.
 */
package mall.dorrotor.com.freecourse.detail;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

public interface FreeKnowledgeDetailContract {
    interface IPresenter {
        void initData();

        void play();

        void openCourse();

        FreeKnowledgeDetailBean getFreeKnowledgeDetailBean();

        AudioBean getAudioBean();

    }

    interface IView extends BaseView {
        void updateUI(FreeKnowledgeDetailBean bean);

    }
}
