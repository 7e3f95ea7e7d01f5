package app.api;

import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getUserInfoService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface UserInfoService {

    @POST("/userInfo/fetchUserInfo")
    Observable<BaseResponse<UserInfo>> fetchUserInfo(@Body UserInfoReq req);
}
