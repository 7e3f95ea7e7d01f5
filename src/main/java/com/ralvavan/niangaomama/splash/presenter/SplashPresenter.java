/*
 * Drives the splash screen through two separate entry points that share only the AdListener view.
 * start asks the splash ad loader for an ad and hands any result to the view. checkLaunchState
 * uses stored login data to go either straight to the required-info check or, on the day's first
 * launch, through an asynchronous Retrofit token refresh first. Every branch of that second path
 * ends by calling onAdClosed on the view, so the view's close handling is what moves the app past
 * the splash. The order of the two entry points is left to the caller.
 */
package com.ralvavan.niangaomama.splash.presenter;

import androidx.annotation.NonNull;

import ad.splash.SplashAdLoader;

import app.ad.AdListener;

import com.dorrotor.app.init.AppServerDataManager;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.bean.PersonRequiredInfo;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.RefreshTokenParams;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Splash ad presenter.
 *
 * <p>App启动入口：请求开机屏广告、并衔接后续页面流程
 */
public class SplashPresenter {

    /** 开机屏幕内容视图 */
    private final AdListener view;

    /**
     * The view both supplies the Context for preferences and receives every outcome.
     */
    public SplashPresenter(AdListener view) {
        this.view = view;
    }

    // ------------------------------------------------------------------ 公共入口

    public void start() {
        // Only the ad request starts here; the login and token path runs only when
        // checkLaunchState is called.
        fetchSplashAd();
    }

    // ------------------------------------------------------------------ 广告请求

    /** 请求开机屏广告 */
    private void fetchSplashAd() {
        // Fixed to true, so the loader is always asked for a displayable ad.
        boolean isShowAd = true;
        Observable<AdInfoBean> observable = SplashAdLoader.getInstance().createAdObservable(isShowAd);
        // With no observable, this path sends nothing to the view.
        if (null == observable) {
            return;
        }
        observable.subscribe(
                new Observer<AdInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull AdInfoBean data) {
                        NLog.info("SplashPresenter", "开机屏：有数据");
                        // Each emitted ad is forwarded, so a source emitting several would reach
                        // the view several times.
                        view.onAdLoaded(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable error) {
                        // A failed ad load is reported to the view through onAdClicked.
                        view.onAdClicked();
                        error.getMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    // ------------------------------------------------------------------ Token 校验分流

    public void checkLaunchState() {
        // Logged-out users skip the token refresh and go straight to the required-info check.
        boolean isLogin = UserPrefs.isLogin(view.getContext2());
        if (!isLogin) {
            requestPersonRequiredInfo();
        } else {
            checkSessionDaily();
        }
    }

    /** 校验【每日第一次进入】是否需要刷新数据 */
    private void checkSessionDaily() {
        // The previous time must be read before it is overwritten below, otherwise every launch
        // would compare against now and look same-day.
        long millis = UserPrefs.getLastLoginTime(view.getContext2());
        UserPrefs.setLastLoginTime(view.getContext2(), System.currentTimeMillis());
        long userId = UserPrefs.getUserId(view.getContext2());
        String accessToken = UserPrefs.getAccessToken(view.getContext2(), "");
        Date sameDate = new Date(millis);
        Date currentDate = new Date(System.currentTimeMillis());
        // Example: last launch at 23:50 yesterday and now 08:00 today are different days, so the
        // token is refreshed; 07:00 and 08:00 today skip it.
        if (DateTimeUtils.isSameDayDate(sameDate, currentDate)) {
            //当天已进入过：直接检查个人信息
            requestPersonRequiredInfo();
        } else {
            //当天首次进入，刷新Token
            refreshAccessToken(userId, accessToken);
        }
    }

    /** 检查用户是否需要完善个人信息 */
    private void requestPersonRequiredInfo() {
        // Both success and failure close the splash; the returned info is not inspected here.
        AppServerDataManager.INSTANCE.checkRequiredObservable(false)
                .subscribe(
                        new HttpRxObserver<PersonRequiredInfo>(
                                view.getContext2(), "SplashPresenter checkPersonRequiredInfo") {
                            @Override
                            public void onFail(Throwable e) {
                                view.onAdClosed();
                            }

                            @Override
                            public void onValue(PersonRequiredInfo value) {
                                view.onAdClosed();
                            }
                        });
    }

    private void refreshAccessToken(long userId, String accessToken) {
        RefreshTokenParams params = new RefreshTokenParams();
        params.setUserId(userId);
        params.setAccessToken(accessToken);
        // The terminal sent is the package name with its suffix, as built by AppUtils.
        params.setTerminal(AppUtils.getPackageNameWithSuffix(view.getContext2()));
        ServiceManager.getInstance()
                .getAlbumService()
                .refreshToken(params)
                .enqueue(
                        new Callback<BaseResponse<AccountVo>>() {
                            @Override
                            public void onFailure(
                                    @NonNull Call<BaseResponse<AccountVo>> call,
                                    @NonNull Throwable t) {
                                view.onAdClosed();
                            }

                            @Override
                            public void onResponse(
                                    @NonNull Call<BaseResponse<AccountVo>> call,
                                    @NonNull Response<BaseResponse<AccountVo>> response) {
                                // An HTTP-level failure keeps the current stored token and still
                                // runs the required-info check.
                                if (!response.isSuccessful()) {
                                    requestPersonRequiredInfo();
                                    return;
                                }
                                BaseResponse<AccountVo> body = response.body();
                                if (body == null) {
                                    requestPersonRequiredInfo();
                                    return;
                                }
                                // Any business code other than 10000 wipes the stored user data
                                // and closes without the required-info check.
                                if (body.getCode() != 10000) {
                                    UserPrefs.clearUserData(view.getContext2());
                                    view.onAdClosed();
                                    return;
                                }
                                AccountVo data = body.getData();
                                if (data == null) {
                                    requestPersonRequiredInfo();
                                    return;
                                }
                                // Id and token are replaced together or not at all, so a partial
                                // response never leaves them mismatched.
                                if (data.getUserId() != null && data.getAccessToken() != null) {
                                    UserPrefs.setUserId(data.getUserId());
                                    UserPrefs.setAccessToken(data.getAccessToken());
                                }
                                // Runs whether or not new credentials were saved.
                                requestPersonRequiredInfo();
                            }
                        });
    }
}
