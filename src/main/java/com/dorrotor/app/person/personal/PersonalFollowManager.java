/*
 * Keeps the id of the profile being viewed and its cached detail bean, and builds follow and
 * unfollow requests for any user id passed in. follow goes through the tool service and is
 * composed with RxHelper.handleResult, yielding an Integer stream. unfollow goes through a
 * separate follower service and returns the VoidResponse stream as is. Neither request reads or
 * changes the stored userId or detailBean.
 */
package com.dorrotor.app.person.personal;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import app.ServiceManager;
import com.dorrotor.base_lib.net.ServiceFactory;

import io.reactivex.Observable;

public class PersonalFollowManager {

    /**
     * Set only by the constructor and never used by follow or unfollow, which take their own id
     * argument.
     */
    public long userId;
    public PersonalDetailBean detailBean;

    public PersonalFollowManager(long userId) {
        this.userId = userId;
    }

    public Observable<Integer> follow(long userId) {
        FollowReqParams data = new FollowReqParams(userId);
        return ServiceManager.getInstance().getToolService().follow(data).compose(RxHelper.handleResult());
    }

    public Observable<VoidResponse> unfollow(long userId) {
        UnfollowReqParams data = new UnfollowReqParams(userId);
        return ServiceFactory.getServiceFactory().getFollowerService().unfollow_Ob(data);
    }

    public long getUserId() {
        return userId;
    }

    public PersonalDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(PersonalDetailBean detailBean) {
        this.detailBean = detailBean;
    }

}
