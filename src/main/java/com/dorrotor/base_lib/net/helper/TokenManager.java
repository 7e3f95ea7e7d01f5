package com.dorrotor.base_lib.net.helper;

import android.content.Context;

import com.dorrotor.base_lib.bean.AccountVo;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.req.RefreshTokenParams;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Singleton that lets concurrent callers share one token refresh. Every caller of the same
 * refresh gets the same observable, so they all see one result.
 */
public class TokenManager {

    private static volatile TokenManager tokenManager;

    public AtomicBoolean isRefreshing = new AtomicBoolean(false);

    private PublishSubject<AccountVo> outerObservable;
    private Observable<AccountVo> sharedObservable;
    private Observable<AccountVo> innerObservable;

    private TokenManager(Context context) {
        initOuterObservable();
        initInnerObservable(context);
    }

    /**
     * Only the first call's Context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static TokenManager newInstance(Context context) {
        if (null == tokenManager) {
            synchronized (TokenManager.class) {
                if (null == tokenManager) {
                    tokenManager = new TokenManager(context);
                }
            }
        }
        return tokenManager;
    }

    private void initOuterObservable() {
        outerObservable = PublishSubject.create();
        ConnectableObservable<AccountVo> replayed = outerObservable.replay();
        replayed.connect();
        sharedObservable = replayed;
    }

    /**
     * User id, access token and terminal are read on every subscription, so each refresh sends
     * the current values.
     */
    private void initInnerObservable(final Context context) {
        innerObservable = Observable.defer(new Callable<ObservableSource<AccountVo>>() {
            @Override
            public ObservableSource<AccountVo> call() throws Exception {
                RefreshTokenParams params = new RefreshTokenParams();
                params.setUserId(LoginUtils.getUserId(context));
                params.setAccessToken(LoginUtils.getAccessToken(context, ""));
                String terminal = AppUtils.getTerminal(context);
                params.setTerminal(terminal);
                params.setTerminal(terminal);
                return ServiceFactory.getServiceFactory().getAccountService()
                        .refreshToken_Ob(params)
                        .compose(RxHelper.<AccountVo>handleResult());
            }
        })
                .doOnNext(new Consumer<AccountVo>() {
                    @Override
                    public void accept(AccountVo accountVo) throws Exception {
                        isRefreshing.set(false);
                        String accessToken = accountVo.getAccessToken();
                        LoginUtils.saveAccessToken(context, accessToken);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Clearing the flag on error lets a later refreshToken call start a new
                        // request.
                        isRefreshing.set(false);
                    }
                }).subscribeOn(Schedulers.io());
    }

    public synchronized Observable<AccountVo> refreshToken() {

        // Only the caller that flips the flag from false to true starts the request. Others get
        // the shared observable and receive the result of the refresh already in flight.
        if (isRefreshing.compareAndSet(false, true)) {
            refresh();
        }

        // The returned observable replays the refresh result, so a late subscriber still sees it.
        return sharedObservable;
    }

    private void refresh() {
        // subscribeOn sends the request on the io scheduler. Each refresh gets a new subject, which
        // relays next, error and completion to its replay, and so to every subscriber.
        initOuterObservable();
        innerObservable.subscribe(outerObservable);
    }

}
