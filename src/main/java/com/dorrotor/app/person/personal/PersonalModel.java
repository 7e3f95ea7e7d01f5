/*
 * Keeps the id of the user a personal page is about, plus a cached detail bean, and builds RxJava
 * Observables for the follow and unfollow requests. followId starts as the constructor argument
 * and can be replaced later. personalBean stays null until setPersonalBean is called.
 */
package com.dorrotor.app.person.personal;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

public class PersonalModel {

    private PersonalDetailBean personalBean;

    /**
     * Separate from the userId arguments of followUser and unfollowUser; neither request method
     * reads this field.
     */
    private long followId;

    public PersonalModel(long userId) {
        followId = userId;
    }

    /**
     * The result passes through RxHelper.handleResult, which the unfollow path does not use.
     */
    public Observable<Integer> followUser(long userId) {
        FollowReqParams params = new FollowReqParams(userId);
        return ServiceFactory.getServiceFactory()
                .getFollowerService()
                .follow_Ob(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * Without handleResult, subscribers receive the raw VoidResponse, including its code and desc,
     * and must inspect it themselves.
     */
    public Observable<VoidResponse> unfollowUser(long userId) {
        UnfollowReqParams params = new UnfollowReqParams(userId);
        return ServiceFactory.getServiceFactory()
                .getFollowerService()
                .unfollow_Ob(params);
    }

    public long getFollowId() {
        return followId;
    }

    public void setFollowId(long userId) {
        this.followId = userId;
    }

    public PersonalDetailBean getPersonalBean() {
        return personalBean;
    }

    public void setPersonalBean(PersonalDetailBean bean) {
        this.personalBean = bean;
    }
}
