/*
 * Declares banner, theme and topic calls, mixing Call methods, which need execute() or enqueue(),
 * with cold Observables. The topic list and topic detail paths each appear in both forms. The list
 * path's reply is parsed into different result types depending on the method used.
 */
package app.api;

import com.dorrotor.base_lib.bean.FindBannerBean;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.TopicListBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.FindBannerParams;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;
import com.dorrotor.base_lib.net.req.ThemeDetailReq;
import com.dorrotor.base_lib.net.req.ThemeListReq;
import com.dorrotor.base_lib.net.req.TopicDetailReq;
import com.dorrotor.base_lib.net.res.ThemeDetailResponse;
import com.dorrotor.base_lib.net.res.ThemeListResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TopicApi {

    /**
     * The banner list is a Call that returns a List of FindBannerBean from a host-root path.
     */
    @POST("/banner/list")
    Call<BaseResponse<List<FindBannerBean>>> listBanners(@Body FindBannerParams req);

    @POST("/content/theme/list")
    Observable<BaseResponse<ThemeListResponse>> listThemes(@Body ThemeListReq req);

    @POST("/content/theme/detail")
    Observable<BaseResponse<ThemeDetailResponse>> getThemeDetail(@Body ThemeDetailReq req);

    /**
     * Posts the same request as listTopicsInfo, but parses the reply as a paged list of TopicBean
     * instead of a TopicListBean.
     */
    @POST("/content/topic/list")
    Observable<BaseResponse<BaseListResponse<TopicBean>>> listTopics(@Body QueryTopicListReq req);

    /*专题列表，Call请求*/
    @POST("/content/topic/list")
    Call<BaseResponse<TopicListBean>> listTopicsInfo(@Body QueryTopicListReq req);

    /*专题详情*/
    @POST("/content/topic/detail")
    Observable<BaseResponse<TopicDetailBean>> getTopicDetail(@Body TopicDetailReq req);

    /*专题详情，Call请求*/
    @POST("/content/topic/detail")
    Call<BaseResponse<TopicDetailBean>> getTopicDetailCall(@Body TopicDetailReq req);

    // Further calls of this service, under the names its callers use.

    @POST("/content/queryTopicList")
    Call<BaseResponse<TopicListBean>> queryTopicList(@Body QueryTopicListReq req);
}
