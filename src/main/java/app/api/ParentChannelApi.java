/*
 * Declares the parent-channel HTTP endpoints as Retrofit methods. Each call serializes its request
 * object into the POST body and returns an RxJava Observable of the decoded BaseResponse envelope,
 * so no request is sent until something subscribes. The collect, delete and praise calls answer
 * with a Boolean inside the envelope; the category and node calls carry their own response beans.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.req.parent_channel.CategoryIndexReq;
import com.dorrotor.base_lib.net.req.parent_channel.CategoryListReq;
import com.dorrotor.base_lib.net.req.parent_channel.CollectAddItemReq;
import com.dorrotor.base_lib.net.req.parent_channel.CollectDeleteItemReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeDetailReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeListReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeRecommendReq;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryIndexRes;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryListRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeListRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;
import io.reactivex.Observable;
import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getParentChannelApi() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface ParentChannelApi {

    /**
     * The path begins with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries. The same holds for every endpoint in this interface.
     */
    @POST("/parentChannel/addCollectItem")
    Observable<BaseResponse<Boolean>> addCollectItem(@Body CollectAddItemReq req);

    @POST("/parentChannel/deleteCollectItem")
    Observable<BaseResponse<Boolean>> deleteCollectItem(@Body CollectDeleteItemReq req);

    @POST("/parentChannel/getCategoryIndex")
    Observable<BaseResponse<CategoryIndexRes>> getCategoryIndex(@Body CategoryIndexReq req);

    @POST("/parentChannel/getCategoryList")
    Observable<BaseResponse<CategoryListRes>> getCategoryList(@Body CategoryListReq req);

    @POST("/parentChannel/getNodeDetail")
    Observable<BaseResponse<NodeDetailRes>> getNodeDetail(@Body NodeDetailReq req);

    @POST("/parentChannel/getNodeList")
    Observable<BaseResponse<NodeListRes>> getNodeList(@Body NodeListReq req);

    /**
     * Unlike the other node calls, this one expects a JSON array as the envelope's payload and
     * decodes it into a List of NodeRecommendRes.
     */
    @POST("/parentChannel/getNodeRecommend")
    Observable<BaseResponse<List<NodeRecommendRes>>> getNodeRecommend(@Body NodeRecommendReq req);

    @POST("/parentChannel/praise")
    Observable<BaseResponse<Boolean>> praise(@Body PraiseReq req);
}
