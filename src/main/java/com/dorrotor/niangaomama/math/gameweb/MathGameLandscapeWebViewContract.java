/*
 * Pairs a presenter that requests game script for a course id with a view that loads the math game
 * URL.
 */
package com.dorrotor.niangaomama.math.gameweb;

import com.dorrotor.base_lib.base.BaseView;

public interface MathGameLandscapeWebViewContract {

    interface Presenter{
        void getGameJS(long courseId);

    }

    interface View extends BaseView {
        void loadMathGameUrl();
    }
}
