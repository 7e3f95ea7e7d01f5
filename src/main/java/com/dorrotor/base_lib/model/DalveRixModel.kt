/*
 * Exposes suspend wrappers around DalveRixService endpoints. Each method takes one request object,
 * runs the matching service call inside handleResult, and returns an HttpResponse typed by that
 * endpoint's payload. The object holds no state of its own. The service is fetched from
 * ServiceManager's singleton on every call, so nothing is cached here between calls.
 */
package com.dorrotor.base_lib.model

import app.ServiceManager
import com.dorrotor.base_lib.net.base.BaseListResponse
import com.dorrotor.base_lib.net.helper.HttpResponse
import com.dorrotor.base_lib.net.helper.handleResult
import com.dorrotor.base_lib.net.req.dalverix.DetailedTitleReq
import com.dorrotor.base_lib.net.req.dalverix.DetailedTitleRes
import com.dorrotor.base_lib.net.req.dalverix.OtherTagListReq
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsListReq
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo
import com.dorrotor.base_lib.net.req.dalverix.RecipeDetailReq
import com.dorrotor.base_lib.net.req.dalverix.RecipeItemReq
import com.dorrotor.base_lib.net.req.dalverix.RecipeRecommendListReq
import com.dorrotor.base_lib.net.req.dalverix.TagListReq
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes
import com.dorrotor.base_lib.net.res.dalverix.SolidDetailTagListRes
import com.dorrotor.base_lib.net.res.dalverix.TagListRes
import com.dorrotor.base_lib.net.service.DalveRixService

/**
 * Every method follows the same shape. A new endpoint is added by copying one wrapper and changing
 * the service call and the payload type.
 */
object DalveRixModel {

    /**
     * Despite the recipe wording, this calls the service's user-collection add endpoint. The
     * Boolean is whatever that endpoint reports inside the HttpResponse.
     */
    suspend fun addRecipeItem(req: RecipeItemReq): HttpResponse<Boolean> {
        return handleResult { ServiceManager.getInstance().dalveRixService.addUserCollectionItem(req) }
    }

    /**
     * Mirrors addRecipeItem with the same request type, but calls the user-collection delete
     * endpoint.
     */
    suspend fun deleteRecipeItem(req: RecipeItemReq): HttpResponse<Boolean> {
        return handleResult { ServiceManager.getInstance().dalveRixService.deleteUserCollectionItem(req) }
    }

    suspend fun queryDetailedTitle(req: DetailedTitleReq): HttpResponse<DetailedTitleRes> {
        return handleResult { ServiceManager.getInstance().dalveRixService.detailedTitle(req) }
    }

    /**
     * Both list results, here and in queryRecipeRecommendList, come wrapped in BaseListResponse.
     */
    suspend fun queryOtherTagList(req: OtherTagListReq): HttpResponse<BaseListResponse<TagListRes>> {
        return handleResult { ServiceManager.getInstance().dalveRixService.listOtherTags(req) }
    }

    suspend fun queryRecipeById(req: RecipeDetailReq): HttpResponse<RecipeDetailRes> {
        return handleResult { ServiceManager.getInstance().dalveRixService.queryRecipeById(req) }
    }

    suspend fun queryRecipeRecommendList(req: RecipeRecommendListReq): HttpResponse<BaseListResponse<SolidDetailTagListRes>> {
        return handleResult { ServiceManager.getInstance().dalveRixService.recipeRecommendList(req) }
    }

    /**
     * The payload here is a bare mutable list with no list wrapper around it.
     */
    suspend fun queryRecommendGoodsList(req: QueryRecommendGoodsListReq): HttpResponse<MutableList<QueryRecommendGoodsVo>> {
        return handleResult { ServiceManager.getInstance().dalveRixService.queryRecommendGoods(req) }
    }

    /**
     * The payload uses DalveRixService's own DalveRixListResponse wrapper rather than
     * BaseListResponse.
     */
    suspend fun queryTagList(req: TagListReq): HttpResponse<DalveRixService.DalveRixListResponse<TagListRes>> {
        // The wrapper is named queryTagList, but the service method it calls is newTagList.
        return handleResult { ServiceManager.getInstance().dalveRixService.newTagList(req) }
    }

}
