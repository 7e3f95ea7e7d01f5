/*
 * Callbacks through which the presenter pushes a detail, a banner or a playback resume to the
 * screen.
 */
package com.dorrotor.niangaomama.learn.index.ask.askdetail;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;

public interface AskDetailView extends BabyInfoView {
    void showAskDetail(QueryAskDetailBean detail);

    void resumePlayback();

    void showBanner(EarlyLeanBannerBean result);
}
