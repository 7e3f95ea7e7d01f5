/*
 * Home feed calls: getHomepageFeed fetches a feed page from a FeedStreamReq, and checkFeedSource
 * asks, when an item's source is tapped, whether its content may be played.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamReq;
import com.dorrotor.base_lib.net.feedstream.check.FeedSourceCheckBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedStreamPermissionReq;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Both paths are relative to the base URL.
 */
public interface FeedStreamApi {

    /**
     * 获取首页feed流
     */
    @POST("portalfeed/feed/homepage")
    Observable<BaseResponse<FeedStreamDataBean>> getHomepageFeed(@Body FeedStreamReq req);

    /**
     * 点击源角判断内容是否可以播放
     */
    @POST("portalfeed/feed/jumpUrl")
    Observable<BaseResponse<FeedSourceCheckBean>> checkFeedSource(@Body FeedStreamPermissionReq req);
}
