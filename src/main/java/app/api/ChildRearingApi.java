/*
 * Calls for the child-rearing channel: a category tree and category lists, node lists, node detail
 * and recommendations, praise, and adding or deleting favourites. Each posts its own request
 * object under the education/100 prefix, which is appended to the base URL's path, and decodes
 * into a BaseResponse of a matching result type. Praise and both favourite calls return only a
 * Boolean payload. queryMemberCoupon is the exception: it reuses GetTradeDetailReq from the pay
 * requests and posts to /education/queryMemberCoupon from the host root.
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

import com.dorrotor.base_lib.net.member.MemberCoupon;
import com.dorrotor.base_lib.net.pay.req.GetTradeDetailReq;

/**
 * getNodeRecommend is the only call here whose payload is a List; the rest return single result
 * objects.
 */
public interface ChildRearingApi {

    /**
     * 育儿频道 树状目录
     */
    @POST("education/100/childRearing/category/index")
    Observable<BaseResponse<CategoryIndexRes>> getCategoryIndex(@Body CategoryIndexReq inReq);

    /**
     * 分类列表
     */
    @POST("education/100/childRearing/category/list")
    Observable<BaseResponse<CategoryListRes>> getCategoryList(@Body CategoryListReq inReq);

    /**
     * 子节点列表
     */
    @POST("education/100/childRearing/node/list")
    Observable<BaseResponse<NodeListRes>> getNodeList(@Body NodeListReq inReq);

    /**
     * 节点详情
     */
    @POST("education/100/childRearing/node/detail")
    Observable<BaseResponse<NodeDetailRes>> getNodeDetail(@Body NodeDetailReq inReq);

    /**
     * 查询节点推荐内容
     */
    @POST("education/100/childRearing/node/recommend")
    Observable<BaseResponse<List<NodeRecommendRes>>> getNodeRecommend(@Body NodeRecommendReq inReq);

    /**
     * 用户操作点赞
     */
    @POST("education/100/useraction/praise")
    Observable<BaseResponse<Boolean>> praise(@Body PraiseReq inReq);

    /**
     * 收藏
     */
    @POST("education/100/childRearing/usercollection/addItem")
    Observable<BaseResponse<Boolean>> addCollectItem(@Body CollectAddItemReq inReq);

    /**
     * 取消收藏
     */
    @POST("education/100/childRearing/usercollection/deleteItem")
    Observable<BaseResponse<Boolean>> deleteCollectItem(@Body CollectDeleteItemReq inReq);

    // Further calls of this service, under the names its callers use.

    @POST("/education/queryMemberCoupon")
    Observable<BaseResponse<MemberCoupon>> queryMemberCoupon(@Body GetTradeDetailReq req);
}
