/*
 * Personal centre calls: the home page, personal detail and the user's post list. The post list
 * exists twice on /personalCenter/mypost, as an Observable and as a Call, and both decode into a
 * paged BaseListResponse of PostItemBean.
 */
package app.api;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.MyPostReq;
import com.dorrotor.base_lib.net.req.PersonalDetailReqParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All paths start with /, so they resolve from the host root, not under the base URL's path.
 */
public interface PersonalCenterApi {

    /**
     * 首页信息查询
     */
    @POST("/personalCenter/home/query")
    Observable<BaseResponse<QueryHomeRes>> queryPersonalHome(@Body VoidReq inParam);

    /**
     * 查询个人中心个人信息
     */
    @POST("/personalCenter/personalDetail")
    Observable<BaseResponse<PersonalDetailBean>> getPersonalDetail(@Body PersonalDetailReqParams inParam);

    /**
     * 获取发布贴子列表
     */
    @POST("/personalCenter/mypost")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> getMyPosts(@Body MyPostReq inParam);

    /**
     * (个人中心)获取发布贴子列表
     */
    @POST("/personalCenter/mypost")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> fetchMyPosts(@Body MyPostReq req);
}
