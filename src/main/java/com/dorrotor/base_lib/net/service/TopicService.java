/*
 * Declares Retrofit endpoints for topics, themes and the banner list. Topic detail and topic list
 * each appear twice, once as a single-use Call and once as an Observable. The two list variants
 * post the same QueryTopicListReq but decode the reply into different types, TopicListBean and
 * BaseListResponse of TopicBean, so changing one model does not change the other.
 */
package com.dorrotor.base_lib.net.service;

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

public interface TopicService {

    /**
     * Uses the same path and types as getTopicDetail_Ob. This Call must be executed or enqueued,
     * and it can run only once.
     */
    @POST("/content/topic/detail")
    Call<BaseResponse<TopicDetailBean>> topicDetail(@Body TopicDetailReq req);

    @POST("/content/topic/detail")
    Observable<BaseResponse<TopicDetailBean>> getTopicDetail_Ob(@Body TopicDetailReq req);

    @POST("/content/topic/list")
    Call<BaseResponse<TopicListBean>> queryTopicList(@Body QueryTopicListReq req);

    @POST("/content/topic/list")
    Observable<BaseResponse<BaseListResponse<TopicBean>>> queryTopicList_Ob(@Body QueryTopicListReq req);

    /**
     * The banner list lives at the root path, outside the content prefix that the other calls use.
     */
    @POST("/banner/list")
    Call<BaseResponse<List<FindBannerBean>>> findBanner(@Body FindBannerParams req);

    /**
     * 主题节点-详情
     * @param req
     * @return
     */
    @POST("/content/theme/detail")
    Observable<BaseResponse<ThemeDetailResponse>> themeDetail(@Body ThemeDetailReq req);

    /**
     * 主题节点-列表
     * @param req
     * @return
     */
    @POST("/content/theme/list")
    Observable<BaseResponse<ThemeListResponse>> themeList(@Body ThemeListReq req);
}
