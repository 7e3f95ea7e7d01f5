/*
 * ARouter provider contract for app-level concerns: server environment and debug flags, main-home
 * tab state, ad-page and audio-player hooks, service-factory cleanup, and an Rx Observable of
 * PersonRequiredInfo.
 */
package com.dorrotor.base_lib.service;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.bean.PersonRequiredInfo;

import io.reactivex.Observable;

import java.util.List;

public interface IAppService extends IProvider {
    int getServerEnv();

    void bindWx(AppCompatActivity activity);

    void configIgnoreAdPage();

    void onMainHomeDisplayTab(List<String> o);

    boolean isMainHomeDisplayed();

    boolean hasTab(String tab);

    void releaseAudioPlayer();

    void clearServiceFactory();
    boolean isDebug();
    boolean isWebContentsDebuggingEnabled();

    Observable<PersonRequiredInfo> checkRequiredObservable(boolean refreshUserInfo);
}
