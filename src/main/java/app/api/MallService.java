package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.goods.GoodsFinalPriceBean;
import com.dorrotor.base_lib.net.goods.GoodsFinalPriceRequest;
import com.dorrotor.base_lib.net.member.MemberPredictPriceReq;
import com.dorrotor.base_lib.net.member.MemberPredictPriceRes;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getMallService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface MallService {

    @POST("/mall/getFinalPrice")
    Observable<BaseResponse<GoodsFinalPriceBean>> getFinalPrice(@Body GoodsFinalPriceRequest req);

    @POST("/mall/getMemberPredictPrice")
    Observable<BaseResponse<MemberPredictPriceRes>> getMemberPredictPrice(@Body MemberPredictPriceReq req);
}
