/*
 * Wraps the daily-news endpoints of the address service: the history and today lists for a user,
 * and the id of the latest issue. Each request goes through the ServiceManager singleton, and
 * RxHelper.handleResult() unwraps the payload to the declared type.
 */
package api;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.DailyNewHistoryReq;
import com.dorrotor.base_lib.net.req.DailyNewTodayReq;
import com.dorrotor.base_lib.net.res.DailyNewHistoryRes;
import com.dorrotor.base_lib.net.res.DailyNewListBean;

import app.ServiceManager;

import io.reactivex.Observable;

public class DailyNewApi {
    /**
     * Queries the daily-news history for the given user id.
     */
    public static Observable<DailyNewHistoryRes> fetchDailyNewHistory(long userId) {
        DailyNewHistoryReq req = new DailyNewHistoryReq(userId);
        return ServiceManager.getInstance().getAddressService().fetchDailyNewHistory(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取今日新鲜事
     */
    public static Observable<DailyNewListBean> fetchDailyNewToday(long userId) {
        DailyNewTodayReq req = new DailyNewTodayReq(userId);
        return ServiceManager.getInstance().getAddressService().fetchDailyNewToday(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取最新一期新鲜事ID
     */
    public static Observable<Long> fetchDailyNewLatestId() {
        // No request object is passed to this endpoint. The result is emitted as a boxed Long id.
        return ServiceManager.getInstance().getAddressService().fetchDailyNewLatestId()
                .compose(RxHelper.handleResult());
    }
}
