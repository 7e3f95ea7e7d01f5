/*
 * Declares the search endpoints as Retrofit methods that return Observables. Each result is a
 * BaseSearchListResponse of one item type, wrapped in a BaseResponse envelope.
 */
package app.api;

import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.base.BaseSearchListResponse;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getSearchService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface SearchService {

    /**
     * Four of the five searches post the same SearchListKnowReqParams, so for those the path alone
     * decides which item type the server returns and how the reply is decoded.
     */
    @POST("/search/searchCourse")
    Observable<BaseResponse<BaseSearchListResponse<CourseItemBean>>> searchCourse(@Body SearchListKnowReqParams req);

    /**
     * This is the only search with its own request type, SearchDalveRixReqParams, so its request
     * fields are set apart from the other searches.
     */
    @POST("/search/searchDalveRix")
    Observable<BaseResponse<BaseSearchListResponse<DalveRixSearchBean>>> searchDalveRix(@Body SearchDalveRixReqParams req);

    @POST("/search/searchGoods")
    Observable<BaseResponse<BaseSearchListResponse<MallItemBean>>> searchGoods(@Body SearchListKnowReqParams req);

    @POST("/search/searchIxdeRo")
    Observable<BaseResponse<BaseSearchListResponse<IxdeRoBean>>> searchIxdeRo(@Body SearchListKnowReqParams req);

    @POST("/search/searchPost")
    Observable<BaseResponse<BaseSearchListResponse<PostItemBean>>> searchPost(@Body SearchListKnowReqParams req);
}
