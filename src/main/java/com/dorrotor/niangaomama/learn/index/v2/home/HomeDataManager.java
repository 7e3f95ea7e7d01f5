/*
 * Keeps one process-wide copy of two home-screen resources, social and sharing settings and
 * placeholder images, loaded by two independent requests. loadHomeData clears both before
 * requesting, so the getters return null until each response arrives and remain null if that
 * request fails. The two results can arrive in either order.
 */
package com.dorrotor.niangaomama.learn.index.v2.home;

import android.content.Context;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.EducationCommonSettingReq;
import com.dorrotor.base_lib.net.req.GetPlaceHolderReq;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.LearnHomeSocialBean;
import com.dorrotor.base_lib.utils.JsonUtils;

import api.LearnApi;

import com.dorrotor.base_lib.net.ServiceFactory;

import io.reactivex.functions.Consumer;

public class HomeDataManager {
    public static HomeDataManager instance = null;
    public static Context appContext = null;

    public HomeDataManager(Context context) {
        // Only the application context is kept, in a static field.
        appContext = context.getApplicationContext();
    }

    /**
     * The context passed after the first call is ignored, because the instance is only built once.
     */
    public static HomeDataManager getInstance(Context context) {
        if(instance == null) {
            synchronized (HomeDataManager.class) {
                if(instance == null) {
                    instance = new HomeDataManager(context);
                }
            }
        }
        return instance;
    }

    public GetPlaceHolderRes placeHolderRes;       // 占位图
    public LearnHomeSocialBean homeSocial = null;  // 分享、社群等

    public GetPlaceHolderRes getPlaceHolderRes() {
        return placeHolderRes;
    }

    public LearnHomeSocialBean getHomeSocial() {
        return homeSocial;
    }


    /**
     * Clearing first means callers never read results from an earlier load while a new one is in
     * flight.
     */
    public void loadHomeData() {
        homeSocial = null;
        placeHolderRes = null;
        //分享、社群等
        ServiceFactory.getServiceFactory().getEducationService().getCommonSetting(EducationCommonSettingReq.EcehomeSocialInfo)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        // The settings come back as a JSON string and are parsed into
                        // LearnHomeSocialBean here.
                        homeSocial = JsonUtils.fromJson2(result, LearnHomeSocialBean.class);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed, leaving homeSocial null.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        //占位图
        LearnApi.getInstance().getPlaceHolder(GetPlaceHolderReq.LEARN_PAGE)
                .subscribe(new Consumer<GetPlaceHolderRes>() {
                    @Override public void accept(GetPlaceHolderRes res) {
                        placeHolderRes = res;
                    }
                }, new Consumer<Throwable>() {
                    // Errors are swallowed, leaving placeHolderRes null.
                    @Override public void accept(Throwable e) {
                    }
                });
    }

}
