/*
 * Obtains and stores the game option for the landscape game page through three chained requests:
 * fetch a game token, check it, then request a string that is saved with
 * UserPrefs.setMathGameToken. Each step starts the next only on success. Every failure, every
 * rejected token and a missing user or course id end in view.retryLoad, as the final step does, so
 * the page loads whether or not the chain succeeded.
 */
package com.dorrotor.niangaomama.math.gameweb;

import android.content.Context;
import android.text.TextUtils;

import api.CourseApi2;

import app.config.ApiUrls;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.MathGameTokenRes;
import com.dorrotor.base_lib.utils.CookieUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

public class MathGameLandscapeWebViewPresenter {

    public final MathGameLandscapeView view;
    public final Context context;
    public String tokenTag;
    public String checkTokenTag;
    public String gameJsTag;

    public MathGameLandscapeWebViewPresenter(MathGameLandscapeView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * 获取游戏Token
     */
    public void fetchMathGameToken(long courseId) {
        long userId = UserPrefs.getUserId(view.getContext2());
        this.tokenTag = getClass() + "getMathGameToken";
        final String appId = ApiUrls.appId();
        // With no logged-in user (id 0) or a course id of 0, no request is sent and the page loads
        // at once.
        if (0 == userId || 0 == courseId) {
            view.retryLoad();
            return;
        }
        CourseApi2.getMathGameToken(userId, courseId, appId)
                .subscribe(new HttpRxObserver<MathGameTokenRes>(context, tokenTag) {

                    @Override
                    public void onFail(Throwable e) {
                        view.retryLoad();
                    }

                    @Override
                    public void onValue(MathGameTokenRes mathGameToken) {
                        // A null response or an empty token skips the check and reloads the page.
                        if (mathGameToken != null && !TextUtils.isEmpty(mathGameToken.getGameToken())) {
                            checkMathGameToken(userId, courseId, mathGameToken.getGameToken());
                        } else {
                            view.retryLoad();
                        }
                    }
                });
    }

    public final void checkMathGameToken(long userId, long courseId, final String token) {
        this.checkTokenTag = getClass() + "checkMathGameToken";
        CourseApi2.checkMathGameToken(userId, courseId, ApiUrls.appId(), token)
                .subscribe(new HttpRxObserver<Boolean>(context, checkTokenTag) {

                    @Override
                    public void onFail(Throwable e) {
                        view.retryLoad();
                    }

                    @Override
                    public void onValue(Boolean isSuccess) {
                        // A false answer reloads the page without storing the session or
                        // requesting the game string.
                        if (!isSuccess) {
                            view.retryLoad();
                            return;
                        }
                        // The session is stored before the last request, which sends the same
                        // token.
                        CookieUtils.storeSession(token);
                        loadGameJs(userId, courseId, token);
                    }
                });
    }

    public final void loadGameJs(long userId, long courseId, final String token) {
        this.gameJsTag = getClass() + "getGameJS";
        CourseApi2.queryMathGameToken(userId, courseId, ApiUrls.appId(), token)
                .subscribe(new HttpRxObserver<String>(context, gameJsTag) {

                    @Override
                    public void onFail(Throwable e) {
                        view.retryLoad();
                    }

                    @Override
                    public void onValue(String gameJs) {
                        // An empty answer keeps whatever value was stored before, so the page may
                        // still receive an older game option.
                        if (!TextUtils.isEmpty(gameJs)) {
                            UserPrefs.setMathGameToken(gameJs);
                        }
                        view.retryLoad();
                    }
                });
    }
}
