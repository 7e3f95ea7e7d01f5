/*
 * Keeps a process-wide cache of two pieces of learn-home data, a social-info bean and a
 * placeholder response, fetched asynchronously by initData and read back through the getters.
 * initData clears both fields first, then starts two independent requests whose success handlers
 * store their results. Failures are swallowed, so a field stays null. Callers must expect null
 * until the matching request has succeeded, and after any failure.
 */
package com.dorrotor.niangaomama.learn.index.v2.home;

import android.content.Context;

import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.EducationCommonSettingReq;
import com.dorrotor.base_lib.net.req.GetPlaceHolderReq;
import com.dorrotor.base_lib.net.res.GetPlaceHolderRes;
import com.dorrotor.base_lib.net.res.learn.LearnHomeSocialBean;
import com.dorrotor.base_lib.utils.JSONUtils;

import io.reactivex.functions.Consumer;

public class LearnHomeDataManager {

    private static LearnHomeDataManager sInstance;
    //全局当前上下文
    private static Context sContext;
    public LearnHomeSocialBean mLearnHomeSocialBean = null;
    public GetPlaceHolderRes mGetPlaceHolderRes;

    private LearnHomeDataManager(Context context) {
        // Keeps the application context rather than the caller's, so the static field does not
        // retain an Activity.
        sContext = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance under a class lock; the context argument matters only on
     * the first call and is ignored afterwards.
     */
    public static LearnHomeDataManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LearnHomeDataManager.class) {
                if (sInstance == null) {
                    sInstance = new LearnHomeDataManager(context);
                }
            }
        }
        return sInstance;
    }

    public void initData() {
        // Clearing first means a getter called during a refresh returns null rather than stale
        // data.
        mLearnHomeSocialBean = null;
        mGetPlaceHolderRes = null;

        ServiceFactory.getServiceFactory().getEducationService().getCommonSetting(EducationCommonSettingReq.EcehomeSocialInfo)
                .compose(RxHelper.handleResult())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        // Runs when the response arrives, so the field is written after initData
                        // has already returned.
                        mLearnHomeSocialBean = JSONUtils.parseObject(json, LearnHomeSocialBean.class);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored, so the field keeps the null set at the start of
                    // initData.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        LearnModel.newInstance().getHomePagePlaceHolder(GetPlaceHolderReq.LEARN_PAGE)
                .subscribe(new Consumer<GetPlaceHolderRes>() {
                    @Override
                    public void accept(GetPlaceHolderRes getPlaceHolderRes) throws Exception {
                        // Also asynchronous; this and the social bean can arrive in either order.
                        mGetPlaceHolderRes = getPlaceHolderRes;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    public LearnHomeSocialBean getLearnHomeSocialBean() {
        return mLearnHomeSocialBean;
    }

    public GetPlaceHolderRes getLearnHomePlaceHolderRes() {
        return mGetPlaceHolderRes;
    }
}
