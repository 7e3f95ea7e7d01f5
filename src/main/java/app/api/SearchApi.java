/*
 * Declares search calls for posts, courses, mall goods, order goods, solid foods, a baike node,
 * and a combined search. Each returns a cold Observable, and most wrap a BaseSearchListResponse of
 * the matching item type.
 */
package app.api;

import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.base.BaseSearchListResponse;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.req.search.SearchAllReq;
import com.dorrotor.base_lib.net.res.search.SearchAllResponse;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * searchMallOrderGoods parses into BaseListResponse rather than BaseSearchListResponse, so its
 * result is read through a different wrapper.
 */
public interface SearchApi {

    /**
     * Posts a SearchListKnowReqParams, like the post, course and goods searches. Its path has no
     * leading slash, so it resolves under the base URL's path.
     */
    @POST("search/node/baike")
    Observable<BaseResponse<BaseSearchListResponse<IxdeRoBean>>> searchBaikeFood(@Body SearchListKnowReqParams params);

    //搜索辅食
    @POST("search/solidfoods")
    Observable<BaseResponse<BaseSearchListResponse<DalveRixSearchBean>>> searchSolidFoods(@Body SearchDalveRixReqParams params);

    //搜索帖子
    @POST("/search/content/post")
    Observable<BaseResponse<BaseSearchListResponse<PostItemBean>>> searchPosts(@Body SearchListKnowReqParams params);

    //搜索知识课程
    @POST("/search/knowledge/curse")
    Observable<BaseResponse<BaseSearchListResponse<CourseItemBean>>> searchKnowledgeCourses(@Body SearchListKnowReqParams params);


    /*搜索商城商品*/
    @POST("/search/mall/goods")
    Observable<BaseResponse<BaseSearchListResponse<MallItemBean>>> searchMallGoods(@Body SearchListKnowReqParams params);

    /*搜索订单商品*/
    @POST("/search/mall/orderGoods")
    Observable<BaseResponse<BaseListResponse<MallItemBean>>> searchMallOrderGoods(@Body SearchListKnowReqParams params);

    /**
     * Takes its own SearchAllReq and returns a plain List of SearchAllResponse instead of a
     * search-list wrapper.
     */
    @POST("/search/all")
    Observable<BaseResponse<List<SearchAllResponse>>> searchAll(@Body SearchAllReq params);
}
