package app.api;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CollectKnowListResponse;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getKnowledgeApi() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface KnowledgeApi {

    @POST("/knowledge/getCollectKnowList")
    Observable<BaseResponse<CollectKnowListResponse>> getCollectKnowList(@Body SearchDalveRixReqParams req);

    @POST("/knowledge/getEarlyTaskStatistics")
    Observable<BaseResponse<EarlyTaskStatisticsRes>> getEarlyTaskStatistics(@Body VoidReq req);

    @POST("/knowledge/getMyCollectList")
    Observable<BaseResponse<BaseListResponse<MyCollectBean>>> getMyCollectList(@Body SearchDalveRixReqParams req);
}
