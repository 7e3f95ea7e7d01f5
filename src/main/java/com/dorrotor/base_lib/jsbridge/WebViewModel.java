/*
 * Fetches a user's fission record from the card service and holds a fission id and name for the
 * web view. getUserFission builds a request from the given id and the logged-in user's id, then
 * returns the service Observable with RxHelper.handleResult applied, for the caller to subscribe
 * to. The id and name fields are plain holders that getUserFission does not set.
 */
package com.dorrotor.base_lib.jsbridge;

import android.content.Context;

import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetUserFissionReq;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.Observable;

public class WebViewModel {

    /**
     * Boxed Long, so null means no id has been set yet.
     */
    private Long fissionId;
    private String fissionName;

    public Observable<UserFissionBean> getUserFission(Context context , long id){
        GetUserFissionReq req = new GetUserFissionReq();
        req.setId(id);
        req.setUserId(LoginUtils.getUserId(context));
        return ServiceFactory.getServiceFactory().getCardService().getUserFission(req).compose(RxHelper.handleResult());
    }

    public void setFissionId(Long fissionId) {
        this.fissionId = fissionId;
    }

    public Long getFissionId() {
        return fissionId;
    }

    public void setFissionName(String fissionName) {
        this.fissionName = fissionName;
    }

    public String getFissionName() {
        return fissionName;
    }
}
