package com.dorrotor.lib.video.expand.player;

import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.lib.video.ali.AliVideoPlayerCreator;
import com.dorrotor.lib.video.ali.AliVideoToken;

import io.reactivex.Observable;

/**
 * Plays a video straight from its URL; no play auth is fetched and no education tracking is made.
 */
public class UrlPlayerCreator extends AliVideoPlayerCreator {

    private final String url;

    public UrlPlayerCreator(String url) {
        this.url = url;
    }

    @Override
    public Observable<? extends AliVideoToken> createAliPlayToken() {
        return Observable.just(new AliVideoToken.UrlToken(url));
    }

    @Override
    public EducationTrackerBean.Builder getEducationVideoTrackerBean() {
        return null;
    }
}
