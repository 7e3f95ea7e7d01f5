/*
 * Three static goods calls: the daily-new history for a given value, today's daily-new list for a
 * clicked item, and the server's system time. Each one goes through the goods service from
 * ServiceFactory and composes RxHelper.handleResult.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.DailyNewHistoryReq;
import com.dorrotor.base_lib.net.req.DailyNewTodayReq;
import com.dorrotor.base_lib.net.res.DailyNewHistoryRes;
import com.dorrotor.base_lib.net.res.DailyNewListBean;

import io.reactivex.Observable;

public class GoodsModel{


    public static Observable<DailyNewHistoryRes> getDailyNewHistory(long historyData) {
        // historyData is passed unchanged as the request's only constructor argument.
        DailyNewHistoryReq dailyNewHistoryReq = new DailyNewHistoryReq(historyData);
        return ServiceFactory.getServiceFactory()
                .getGoodsService()
                .dailyNewHistory(dailyNewHistoryReq)
                .compose(RxHelper.<DailyNewHistoryRes>handleResult());
    }


    public static Observable<DailyNewListBean> getDailyNewToday(long clickItemId) {
        // The clicked item id is the only constructor argument of the request.
        DailyNewTodayReq dailyNewTodayReq = new DailyNewTodayReq(clickItemId);
        return ServiceFactory.getServiceFactory()
                .getGoodsService()
                .dailyNewToday(dailyNewTodayReq)
                .compose(RxHelper.<DailyNewListBean>handleResult());
    }

    public static Observable<Long> getSystemTime() {
        // No request object is built here. The time comes back typed as a boxed Long.
        return ServiceFactory.getServiceFactory()
                .getGoodsService()
                .getSystemTime()
                .compose(RxHelper.<Long>handleResult());
    }
}
