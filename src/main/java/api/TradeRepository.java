/*
 * Static trade queries: checking education trades through the course API, and reading trade
 * detail, trade state and the trade list through the trade API. Each query composes handleResult.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.pay.req.EducationTradeCheckReq;
import com.dorrotor.base_lib.net.pay.req.GetTradeDetailReq;
import com.dorrotor.base_lib.net.pay.req.MyTradeStateReq;
import com.dorrotor.base_lib.net.pay.req.QueryMyTradeListReq;
import com.dorrotor.base_lib.net.pay.res.EducationTradeDetailRes;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;

import io.reactivex.Observable;

import java.util.List;

public class TradeRepository {
    /**
     * Argument names differ from the request fields: hasPay becomes tradeStatus, feeType becomes
     * tradeType and productType becomes bizType. Callers must pass values meant for those fields.
     */
    public static Observable<List<EducationTradeDetailRes>> checkEducationTrade(int hasPay, int feeType, long courseId, int productType){
        EducationTradeCheckReq reqData = new EducationTradeCheckReq();
        reqData.setTradeType(feeType);
        reqData.setTradeStatus(hasPay);
        reqData.setCourseId(courseId);
        reqData.setBizType(productType);
        return  ServiceManager.getInstance().getCourseApi().checkEducationTrade(reqData).compose(RxHelper.handleResult());
    }

    public static Observable<TradeDetailRes> getTradeDetail(long tradeId){
        return ServiceManager.getInstance().getTradeApi().getTradeDetail(new GetTradeDetailReq(tradeId)).compose(RxHelper.handleResult());
    }

    /**
     * Looks up the state by course id, not trade id, and emits it as an Integer.
     */
    public static Observable<Integer> getTradeState(long courseId){
        MyTradeStateReq reqData = new MyTradeStateReq(courseId);
        return ServiceManager.getInstance().getTradeApi().getMyTradeState(reqData).compose(RxHelper.handleResult());
    }

    /**
     * The caller builds the whole query request.
     */
    public static Observable<List<TradeDetailRes>> queryMyTradeList(QueryMyTradeListReq reqData) {
        return ServiceManager.getInstance().getTradeApi().queryMyTradeList(reqData).compose(RxHelper.handleResult());
    }
}
