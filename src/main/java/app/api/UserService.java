/*
 * Declares the user endpoints as Retrofit methods. Some return an Observable for RxJava
 * subscription and some return a Call for execute or enqueue; each serializes its request into the
 * POST body.
 */
package app.api;

import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.BindDeviceInfoReq;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;
import com.dorrotor.base_lib.net.req.LogoutReq;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.net.req.UserIsForbiddenReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import io.reactivex.Observable;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getUserService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface UserService {

    /**
     * The reply is decoded into a bare VoidResponse rather than a BaseResponse wrapper, the same
     * way logout decodes its reply.
     */
    @POST("/user/bindDeviceInfo")
    Observable<VoidResponse> bindDeviceInfo(@Body BindDeviceInfoReq req);

    @POST("/user/editUserInfo")
    Observable<BaseResponse<Boolean>> editUserInfo(@Body EditUserInfoReqParams req);

    /**
     * fetchUserInfo and getUserInfo post the same UserInfoReq to two paths and decode the same
     * UserInfo envelope; this one returns a Call and the other returns an Observable.
     */
    @POST("/user/fetchUserInfo")
    Call<BaseResponse<UserInfo>> fetchUserInfo(@Body UserInfoReq req);

    @POST("/user/getUserInfo")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Body UserInfoReq req);

    @POST("/user/getWorthyUsers")
    Call<BaseResponse<ArrayList<WorthyUserBean>>> getWorthyUsers(@Body PagingReq req);

    /**
     * isUserForbidden and userIsForbidden likewise share a request type and a Boolean result but
     * hit different paths.
     */
    @POST("/user/isUserForbidden")
    Call<BaseResponse<Boolean>> isUserForbidden(@Body UserIsForbiddenReq req);

    @POST("/user/logout")
    Call<VoidResponse> logout(@Body LogoutReq req);

    @POST("/user/userIsForbidden")
    Call<BaseResponse<Boolean>> userIsForbidden(@Body UserIsForbiddenReq req);
}
