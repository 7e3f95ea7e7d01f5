package app.api;

import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getProfileService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface ProfileService {

    @POST("/profile/getUserInfo")
    Call<BaseResponse<UserInfo>> getUserInfo(@Body UserInfoReq req);
}
