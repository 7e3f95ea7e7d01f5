/*
 * ARouter provider contract whose calls all answer synchronously except the group-buy new-user
 * check, which returns an Observable.
 */
package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

/**
 * 全局配置服务（分销状态、用户、拼团新人），由 ARouter 提供实现。
 */
public interface IGlobalService extends IProvider {

    void initData();

    boolean isJoinDistribution();

    void accountChange();

    long getUserId();

    Observable<Boolean> isMallGroupBuyNewUser();
}
