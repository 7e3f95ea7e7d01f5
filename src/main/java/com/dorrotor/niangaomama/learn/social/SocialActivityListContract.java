/*
 * Pairs a presenter that fetches the activity list with a view that receives the result, or null
 * when the fetch fails.
 */
package com.dorrotor.niangaomama.learn.social;

import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;

public class SocialActivityListContract {

    public interface IPresenter {
        void obtainActivityList();
    }

    public interface IView {
        void decorateView(LearnGamListRes entity);
    }
}
