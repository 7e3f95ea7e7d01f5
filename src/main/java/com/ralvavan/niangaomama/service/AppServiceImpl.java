/*
 * Provides the app module's implementation of the shared app service, registered under a router
 * path. Most methods pass straight through to singletons for server data, audio playback, service
 * lookup and splash ads, and several return fixed values. The only state is the home-tab pair set
 * by onMainHomeDisplayTab, which isMainHomeDisplayed and hasTab read afterwards.
 */
package com.ralvavan.niangaomama.service;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.app.init.AppServerDataManager;
import com.dorrotor.base_lib.bean.PersonRequiredInfo;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.utils.ListUtils;
import com.ralvavan.niangaomama.splash.view.SplashActivity;

import app.ServiceManager;

import ad.splash.AdvertLauncher;

import audio.player.AudioPlayerClient;

import io.reactivex.Observable;

import java.util.List;

@Route(path = "/app/service", name = "app module提供服务")
public class AppServiceImpl implements IAppService {
    /**
     * Becomes true only in onMainHomeDisplayTab and is never reset by this class.
     */
    private boolean isMainHomeDisplayed;
    /**
     * Holds the caller's list reference as passed, replaced on every onMainHomeDisplayTab call.
     */
    private List<String> showTabKeys;

    public AppServiceImpl() {
        isMainHomeDisplayed = false;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public Observable<PersonRequiredInfo> checkRequiredObservable(boolean isFromSplash) {
        // Forwards the caller's flag, whereas SplashPresenter always asks with false.
        return AppServerDataManager.INSTANCE.checkRequiredObservable(isFromSplash);
    }

    @Override
    public void releaseAudioPlayer() {
        if (AudioPlayerClient.getInstance().isPrepared()) {
            AudioPlayerClient.getInstance().toggleRepeat();
        }
    }

    @Override
    public void clearServiceFactory() {
        ServiceManager.clearInstance();
    }

    @Override
    public void bindWx(AppCompatActivity activity) {
    }

    @Override
    public void configIgnoreAdPage() {
        AdvertLauncher.getInstance().markShown(SplashActivity.class.getName());
    }

    @Override
    public boolean isMainHomeDisplayed() {
        return isMainHomeDisplayed;
    }

    @Override
    public void onMainHomeDisplayTab(List<String> tabkeys) {
        this.showTabKeys = tabkeys;
        // The keys are stored before the flag, so on one thread a true flag means the tabs are
        // already set.
        this.isMainHomeDisplayed = true;
    }

    @Override
    public boolean hasTab(String tabKey) {
        // Before onMainHomeDisplayTab runs, the list passed here is null, so the answer rests on
        // how ListUtils treats null.
        return ListUtils.containsItem(showTabKeys, tabKey);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public boolean isWebContentsDebuggingEnabled() {
        return false;
    }

    @Override
    public int getServerEnv() {
        return 2;
    }

}
