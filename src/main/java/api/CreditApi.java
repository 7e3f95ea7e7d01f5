/*
 * Wraps three feedback-service calls: the first-order check, the credit configuration, and the
 * credit of a trade. Each builds its request (an empty VoidReq for the configuration) and unwraps
 * the payload through RxHelper.handleResult().
 */
package api;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.QueryFirstOrderUserReq;
import com.dorrotor.base_lib.net.req.QueryTradeCreditReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CreditConfigRes;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;

import app.ServiceManager;

import io.reactivex.Observable;

public class CreditApi {
    /**
     * 查询是否首单用户
     */
    public static Observable<Boolean> queryFirstOrderUser(int type, long userId) {
        // Both the type and the user id are sent, so the same user can get different answers for
        // different types.
        QueryFirstOrderUserReq req = new QueryFirstOrderUserReq(type, userId);
        return ServiceManager.getInstance().getFeedbackService().queryFirstOrderUser(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取积分配置
     */
    public static Observable<CreditConfigRes> getCreditConfig() {
        return ServiceManager.getInstance().getFeedbackService().getCreditConfig(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * A course id and a trade id together identify the trade whose credit is queried.
     */
    public static Observable<QueryTradeCreditRes> queryTradeCredit(long courseId, long tradeId) {
        return ServiceManager.getInstance().getFeedbackService().queryTradeCredit(new QueryTradeCreditReq(courseId, tradeId))
                .compose(RxHelper.handleResult());
    }
}
