/*
 * Wraps two network calls as RxJava Observables: a version check for an app type and a baby info
 * lookup by id. Each call builds a request parameter object, sends it through the shared
 * ServiceFactory service and passes the result through RxHelper.handleResult.
 */
package com.ralvavan.niangaomama;

import android.content.Context;

import com.dorrotor.base_lib.bean.AppVersionBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.req.CheckVersionParams;
import com.dorrotor.base_lib.net.req.GetBabyInfoReq;

import io.reactivex.Observable;

public class MainHomeModel {

    private Context context;

    /**
     * @param context 上下文
     */
    public MainHomeModel(Context context) {
        this.context = context;
    }

    /**
     * Callback contract that reports message and inbox counts on success, or an error message on
     * failure.
     */
    public interface CountNewMsgNumListener {
        void doInSuccess(int msgCount, int inboxCount);
        void doInFail(String errorMsg);
    }

    /*********************************   网络请求 start   ********************************/

    public Observable<AppVersionBean> getLastAppVersion(String versionVerify, String appType) {
        // Both arguments go into one CheckVersionParams, versionVerify first and then appType.
        return ServiceFactory.getServiceFactory().getAppService()
                .checkVersion(new CheckVersionParams(versionVerify, appType))
                .compose(RxHelper.handleResult());
    }

    public Observable<BabyInfo> getBabyInfo(Context context, long babyId) {
        return ServiceFactory.getServiceFactory().getBabyInfoService()
                .getBabyInfo_Ob(new GetBabyInfoReq(babyId)).compose(RxHelper.handleResult());
    }

/*********************************   网络请求 end ********************************/

}
