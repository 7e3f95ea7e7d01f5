/*
 * Static queries for trades: one trade's detail, the user's trade list, and a course's unpaid
 * trades. The first two use the trade service and the last uses the education service. All of them
 * pass the response through RxHelper.handleResult() and keep no state.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.pay.req.EducationTradeCheckReq;
import com.dorrotor.base_lib.net.pay.req.GetTradeDetailReq;
import com.dorrotor.base_lib.net.pay.req.QueryMyTradeListReq;
import com.dorrotor.base_lib.net.pay.res.EducationTradeDetailRes;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;

import io.reactivex.Observable;

import java.util.List;

public class TradeModel {

    /**
     * 获取单个交易的详情
     * @param tradeId
     * @return
     */
    public  static Observable<TradeDetailRes> getTradeDetail(long tradeId){
        // The id is wrapped in a new GetTradeDetailReq on each call.
        return ServiceFactory.getServiceFactory()
                .getTradeService()
                .getTradeDetail(new GetTradeDetailReq(tradeId))
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询我的交易列表
     * @param req
     * @return
     */
    public static Observable<List<TradeDetailRes>> onlineGetOrderList(QueryMyTradeListReq req){
        // The caller's request is sent unchanged, so paging and filters must already be set on it.
        return ServiceFactory.getServiceFactory()
                .getTradeService()
                .queryMyTradeList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询课程的未支付交易
     * @param tradeStatus
     * @param tradeType
     * @param courseId
     * @param bizType
     * @return
     */
    public static Observable<List<EducationTradeDetailRes> > getEducationTradeNoPay(int tradeStatus,int tradeType, long courseId, int bizType){
        // Every argument is copied into the request with no defaults or checks, so the caller
        // decides which status, type, course and biz type to query.
        EducationTradeCheckReq educationTradeCheckReq = new EducationTradeCheckReq();
        educationTradeCheckReq.setTradeType(tradeType);
        educationTradeCheckReq.setTradeStatus(tradeStatus);
        educationTradeCheckReq.setCourseId(courseId);
        educationTradeCheckReq.setBizType(bizType);
        return ServiceFactory.getServiceFactory()
                .getEducationService()

                .getEducationTradeNoPay(educationTradeCheckReq)
                .compose(RxHelper.handleResult());
    }
}
