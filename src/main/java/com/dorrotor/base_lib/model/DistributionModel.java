/*
 * Wraps distribution, red-packet and short-link service calls as static methods that return RxJava
 * Observables. The methods end their chains differently. reckon, generateShortCut,
 * queryFissRedPacket and createFissRedPacket compose RxHelper.handleResult, and userDetail2
 * composes RxHelper.io2MainThread. getDistShareResource, generateShortCut and queryFissRedPacket
 * also set threads themselves with subscribeOn(Schedulers.newThread()) and
 * observeOn(AndroidSchedulers.mainThread()). Check each method before adding scheduler calls on
 * top of its result.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CreateFissRedPacketReq;
import com.dorrotor.base_lib.net.req.QueryFissRedPacketReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.distribution.DistributionReckonReq;
import com.dorrotor.base_lib.net.req.distribution.DistributionShareReq;
import com.dorrotor.base_lib.net.req.distribution.ShortGenerateReq;
import com.dorrotor.base_lib.net.res.CreateFissRedPacketRes;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionReckonRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionShareRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionUserDetailResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DistributionModel {
    public static Observable<DistributionUserDetailResponse> userDetail2() {
        // This composes RxHelper.io2MainThread rather than handleResult, unlike reckon and
        // createFissRedPacket. An empty VoidReq is the whole request.
        return ServiceFactory.getServiceFactory()
                .getDistributionService()
                .getUserDistributionDetail2(new VoidReq())
                .compose(RxHelper.io2MainThread());
    }

    public static Observable<DistributionReckonRes> reckon(DistributionReckonReq reckonReq) {
        // The caller builds the DistributionReckonReq, and it is passed to the service unchanged.
        return ServiceFactory.getServiceFactory()
                .getDistributionService()
                .getDistributionReckon(reckonReq)
                .compose(RxHelper.<DistributionReckonRes>handleResult());
    }


    /**
     * 分享
     */
    public static Observable<DistributionShareRes> getDistShareResource(DistributionShareReq req) {
        // No RxHelper transformer is applied here. Schedulers.newThread() starts a new thread for
        // each subscription, and items are delivered on the Android main thread.
        return ServiceFactory.getServiceFactory()
                .getDistributionService()
                .distShareResource(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 生成短链
     */
    public static Observable<String> generateShortCut(ShortGenerateReq req) {
        // This uses the short-link service rather than the distribution service. handleResult is
        // composed before the scheduler calls, so the whole chain above them subscribes on a new
        // thread and emits on the main thread.
        return ServiceFactory.getServiceFactory()
                .getShortService()
                .generateShort(req)
                .compose(RxHelper.<String>handleResult())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<QueryFissRedPacketRes> queryFissRedPacket(int type) {
        QueryFissRedPacketReq req = new QueryFissRedPacketReq(type);
        // Here observeOn comes before compose, so any operators that handleResult adds sit after
        // the switch to the main thread. Moving compose above the scheduler calls changes which
        // thread those operators run on.
        return ServiceFactory.getServiceFactory()
                .getDistributionService()
                .queryFissRedPacket(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.<QueryFissRedPacketRes>handleResult());


    }


    public static Observable<CreateFissRedPacketRes> createFissRedPacket(int type) {
        // type is set through a setter on a request built empty, while queryFissRedPacket passes
        // it to the constructor. No scheduler calls are added in this method.
        CreateFissRedPacketReq req = new CreateFissRedPacketReq();
        req.setType(type);
        return ServiceFactory.getServiceFactory()
                .getDistributionService()
                .createFissRedPacket(req)
                .compose(RxHelper.<CreateFissRedPacketRes>handleResult());

    }

}
