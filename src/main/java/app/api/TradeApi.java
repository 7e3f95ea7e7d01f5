/*
 * Declares the trade endpoints: trade state, count, list and detail, each returned as an
 * Observable. Paths with a leading slash resolve from the host root, and the rest are appended to
 * the base URL's path.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.pay.req.GetTradeDetailReq;
import com.dorrotor.base_lib.net.pay.req.MyTradeNumReq;
import com.dorrotor.base_lib.net.pay.req.MyTradeStateReq;
import com.dorrotor.base_lib.net.pay.req.QueryMyTradeListReq;
import com.dorrotor.base_lib.net.pay.res.MyTradeNumRes;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TradeApi {

    /**
     * The state comes back as an Integer in data.
     */
    @POST("/trade/myTradeState")
    Observable<BaseResponse<Integer>> getMyTradeState(@Body MyTradeStateReq req);

    /**
     * Relative path, so any path in the base URL is kept in front of it.
     */
    @POST("trade/queryMyTradeList")
    Observable<BaseResponse<List<TradeDetailRes>>> queryMyTradeList(@Body QueryMyTradeListReq req);

    /**
     * Absolute path; the counts come back as MyTradeNumRes.
     */
    @POST("/trade/myTradeNum")
    Observable<BaseResponse<MyTradeNumRes>> getMyTradeNum(@Body MyTradeNumReq req);

    /**
     * Returns a single TradeDetailRes, the same element type that queryMyTradeList returns in a
     * list.
     */
    @POST("trade/getTradeDetail")
    Observable<BaseResponse<TradeDetailRes>> getTradeDetail(@Body GetTradeDetailReq req);
}
