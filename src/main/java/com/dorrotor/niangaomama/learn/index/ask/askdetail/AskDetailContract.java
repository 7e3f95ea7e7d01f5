/*
 * Declares the view and presenter contract for a question-detail screen: the presenter takes
 * requests to load detail, praise an entry and fetch a banner. The view receives the loaded
 * detail, the banner and messages, and can be told to resume its video.
 */
package com.dorrotor.niangaomama.learn.index.ask.askdetail;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;

public interface AskDetailContract {
    interface View extends BaseView {
        void init(QueryAskDetailBean askDetail);

        void toast(String msg);

        void resumeVideoView();

        void showBanner(EarlyLeanBannerBean bannerBean);
    }

    interface Presenter {
        void init(long courseId, String knowledgePoint);

        void praise(long askId, int preType);

        void requestBanner();
    }
}
