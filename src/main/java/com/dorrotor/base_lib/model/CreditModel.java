/*
 * Exposes three static credit-related calls. Each one builds a request, sends it through the
 * credit service from ServiceFactory, and composes RxHelper.handleResult on the result. The class
 * keeps no state, and every call builds a fresh request object.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.QueryFirstOrderUserReq;
import com.dorrotor.base_lib.net.req.QueryTradeCreditReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CreditConfigRes;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

import io.reactivex.Observable;

public class CreditModel {


    /**
     * 积分配置接口
     */
    public static Observable<CreditConfigRes> queryCreditConfig() {
        // This call takes no input, so an empty VoidReq is the whole request body.
        return ServiceFactory.getServiceFactory()
                .getCreditService()
                .queryCreditConfig(new VoidReq())
                .compose(RxHelper.<CreditConfigRes>handleResult());
    }

    /**
     * 查询某笔交易能获取的积分值
     */
    public static Observable<QueryTradeCreditRes> queryTradeCreditVal(long tradeId, long userId) {
        // Both ids go into one QueryTradeCreditReq, tradeId first and userId second, in the
        // constructor's order.
        return ServiceFactory.getServiceFactory()
                .getCreditService()
                .queryTradeCreditVal(new QueryTradeCreditReq(tradeId, userId))
                .compose(RxHelper.<QueryTradeCreditRes>handleResult());
    }


    /**
     * 查询指定traderType的交易类型是否为首单
     */
    public static Observable<Boolean> isFirstOrderUser(int tradeType, long userId) {
        // The trade type and user id are packed in that order, and the service's Boolean answer is
        // returned through handleResult.
        QueryFirstOrderUserReq req = new QueryFirstOrderUserReq(tradeType,userId);
        return ServiceFactory.getServiceFactory()
                .getCreditService()
                .isFirstOrderUser(req)
                .compose(RxHelper.<Boolean>handleResult());
    }

}
