/*
 * Contracts for a post-result screen: the view shows author name, avatar and share picture, and
 * the presenter loads author info by user id and tracks a learn-sign response.
 */
package com.dorrotor.app.post.result.contract;

import android.content.Context;

import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;

public interface PostResultContract {
    interface View {
        Context getViewContext();

        void showAuthorName(String authorName);

        void showAuthorAvatar(String authorAvatar);

        void showSharePic(String sharePic);

    }

    interface Presenter {

        void initAuthorInfo(Context context, long userId);

        void trackLearnSign(LearnSignResponse learnSignResponse);
    }
}
