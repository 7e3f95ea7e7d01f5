/*
 * Parenting-area content calls: tag lists, tags by age stage, and the baby rearing list and
 * history. Every result is wrapped in BaseResponse except getBabyRearHistory's. getKnowAge and
 * getKnowTagsByAgeStage post the same KonwAgeReq to one path.
 */
package app.api;

import com.dorrotor.base_lib.bean.KnowTagBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.KonwAgeReq;
import com.dorrotor.base_lib.net.req.KonwListReqParams;
import com.dorrotor.base_lib.net.req.KonwTagReqParams;
import com.dorrotor.base_lib.net.req.ParentingNeedRequestParams;
import com.dorrotor.base_lib.net.res.KnowListResponse;
import com.dorrotor.base_lib.net.res.parentingneed.ParentingNeedResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KnowApi {
    /**
     * 获取育儿专区标签列表
     */
    @POST("content/tag/list")
    Observable<BaseResponse<ArrayList<KnowTagBean>>> getKnowTags(@Body KonwTagReqParams inReq);


    /**
     * 按年龄阶段请求后台配置的tag
     */
    @POST("content/tag/age/stage")
    Observable<BaseResponse<ArrayList<KnowTagBean>>> getKnowTagsByAgeStage(@Body KonwAgeReq inReq);
    /**
     * Decoded directly into ParentingNeedResponseBean without the BaseResponse wrapper, so any
     * status handling depends on that bean's own fields.
     */
    @POST("content/home/babyRearHistory")
    Observable<ParentingNeedResponseBean> getBabyRearHistory(@Body ParentingNeedRequestParams inParams);

    @POST("content/home/babyRearList")
    Observable<BaseResponse<KnowListResponse>> getBabyRearList(@Body KonwListReqParams inReq);

    // Further calls of this service, under the names its callers use.

    @POST("content/tag/age/stage")
    Observable<BaseResponse<ArrayList<KnowTagBean>>> getKnowAge(@Body KonwAgeReq req);
}
