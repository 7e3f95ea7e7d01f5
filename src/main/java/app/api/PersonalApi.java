package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.PersonalDetailReqParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getPersonalApi() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface PersonalApi {

    @POST("/personal/getPersonalDetail")
    Observable<BaseResponse<PersonalDetailBean>> getPersonalDetail(@Body PersonalDetailReqParams req);

    @POST("/personal/queryHome")
    Observable<BaseResponse<QueryHomeRes>> queryHome(@Body VoidReq req);
}
