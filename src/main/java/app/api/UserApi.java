/*
 * Declares the user endpoints: profile read and update, recommendations, teacher replies and the
 * forbidden check. Profile read and update each come in an Observable form and a Call form on the
 * same path. A Call form sends only on execute(), which blocks the calling thread, or on
 * enqueue().
 */
package app.api;

import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.RecommendTodayReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.net.req.UserIsForbiddenReq;
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenTeacherReplyReq;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenTeacherReplyDataBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @描述 用户相关接口
 */
public interface UserApi {

    /**
     * updateUserInfoSync posts the same body to this path but returns a Call.
     */
    @POST("/content/user/update")
    Observable<BaseResponse<Boolean>> updateUserInfo(@Body EditUserInfoReqParams param);

    /**
     * The only relative path in this interface, so it is appended to the base URL's path.
     */
    @POST("content/user/recommend/worthy")
    Call<BaseResponse<ArrayList<WorthyUserBean>>> recommendWorthyUsers(@Body PagingReq req);

    @POST("/content/user/update")
    Call<BaseResponse<Boolean>> updateUserInfoSync(@Body EditUserInfoReqParams param);

    /**
     * getUserInfoSync posts the same request but returns a Call.
     */
    @POST("/content/user/info")
    Observable<BaseResponse<UserInfo>> getUserInfo(@Body UserInfoReq param);

    @POST("/content/user/info")
    Call<BaseResponse<UserInfo>> getUserInfoSync(@Body UserInfoReq param);

    /**
     * Lives under /content/message rather than /content/user, like the other user calls here.
     */
    @POST("/content/message/getTeacherReply")
    Observable<BaseResponse<AlneFenTeacherReplyDataBean>> getTeacherReply(@Body AlneFenTeacherReplyReq req);

    /**
     * Returns a Call, so the caller chooses between execute() and enqueue().
     */
    @POST("/content/user/isforbidden")
    Call<BaseResponse<Boolean>> isUserForbidden(@Body UserIsForbiddenReq req);

    /**
     * Takes a RecommendTodayReq rather than the PagingReq used by recommendWorthyUsers.
     */
    @POST("/content/user/recommend/today")
    Call<BaseResponse<ArrayList<UserItemBean>>> recommendTodayUsers(@Body RecommendTodayReq req);
}
