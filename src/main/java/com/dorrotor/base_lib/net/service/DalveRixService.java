/*
 * Declares Retrofit POST calls for solid food tag lists, recommended recipes and goods, recipe
 * titles and details, and adding or removing a user collection item, each sending its request
 * object as the body. Every method but the last takes a Continuation and returns Object, the form
 * Retrofit accepts for Kotlin suspend functions, so Kotlin callers invoke them as suspend calls
 * and receive the BaseResponse-wrapped result. The last returns an RxJava Observable of a list
 * page instead. A nested list response adds an age flag to the shared list page type.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.bean.MallItemBean;
import androidx.annotation.Keep;

import io.reactivex.Observable;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.dalverix.DetailedTitleReq;
import com.dorrotor.base_lib.net.req.dalverix.DetailedTitleRes;
import com.dorrotor.base_lib.net.req.dalverix.OtherTagListReq;
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsListReq;
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo;
import com.dorrotor.base_lib.net.req.dalverix.RecipeDetailReq;
import com.dorrotor.base_lib.net.req.dalverix.RecipeItemReq;
import com.dorrotor.base_lib.net.req.dalverix.RecipeRecommendListReq;
import com.dorrotor.base_lib.net.req.dalverix.TagListReq;
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes;
import com.dorrotor.base_lib.net.res.dalverix.SolidDetailTagListRes;
import com.dorrotor.base_lib.net.res.dalverix.TagListRes;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path begins with a slash, so Retrofit resolves it against the host of the configured base
 * URL and drops any path segment that base URL carries.
 */
public interface DalveRixService {

    /**
     * 查询标签列表
     */
    @POST("/solidfoods/newTag/list")
    Object newTagList(@Body TagListReq req, Continuation<? super BaseResponse<DalveRixListResponse<TagListRes>>> continuation);

    /**
     * 查询其他标签列表
     */
    @POST("/solidfoods/tagOther/list")
    Object listOtherTags(@Body OtherTagListReq req, Continuation<? super BaseResponse<BaseListResponse<TagListRes>>> continuation);

    /**
     * 获取推荐辅食列表
     */
    @POST("/solidfoods/recipe/recipeRecommendList")
    Object recipeRecommendList(@Body RecipeRecommendListReq req, Continuation<? super BaseResponse<BaseListResponse<SolidDetailTagListRes>>> continuation);

    /**
     * 查询辅食推荐商品
     */
    @POST("/solidfoods/recipe/queryRecommendGoods")
    Object queryRecommendGoods(@Body QueryRecommendGoodsListReq req, Continuation<? super BaseResponse<List<QueryRecommendGoodsVo>>> continuation);

    /**
     * 辅食详情标题信息
     */
    @POST("/solidfoods/recipe/detailedTitle")
    Object detailedTitle(@Body DetailedTitleReq req, Continuation<? super BaseResponse<DetailedTitleRes>> continuation);

    /**
     * 辅食详情
     */
    @POST("/solidfoods/recipe/queryRecipeById")
    Object queryRecipeById(@Body RecipeDetailReq req, Continuation<? super BaseResponse<RecipeDetailRes>> continuation);

    /**
     * 标记收藏
     */
    @POST("/education/101/childRearing/usercollection/addItem")
    Object addUserCollectionItem(@Body RecipeItemReq req, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * 取消标记收藏
     */
    @POST("/education/101/childRearing/usercollection/deleteItem")
    Object deleteUserCollectionItem(@Body RecipeItemReq req, Continuation<? super BaseResponse<Boolean>> continuation);

    /**
     * Among the calls here only newTagList uses this subclass, adding ageTag on top of the shared
     * list fields; listOtherTags and recipeRecommendList get the plain BaseListResponse.
     */
    @Keep
    final class DalveRixListResponse<T> extends BaseListResponse<T> {
        /**
         * Boxed and preset to TRUE; after setAgeTag(null), getAgeTag returns null, so unboxing it
         * directly into a boolean would throw NullPointerException.
         */
        private Boolean ageTag = Boolean.TRUE;

        public final Boolean getAgeTag() {
            return ageTag;
        }

        public final void setAgeTag(Boolean ageTag) {
            this.ageTag = ageTag;
        }
    }

    /** Mall goods for a knowledge search, answered as a bare list page. */
    @POST("/solidfoods/searchKnowledgeMall")
    Observable<BaseListResponse<MallItemBean>> searchKnowledgeMall(@Body SearchListKnowReqParams params);
}
