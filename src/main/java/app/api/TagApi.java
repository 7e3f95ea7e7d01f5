/*
 * Declares content-tag listing and modification. Both return cold Observables; the list is wrapped
 * as a BaseListResponse and the modification result as an Integer.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.net.req.ContentTagListParams;
import com.dorrotor.base_lib.net.req.ContentTagModifyParams;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * queryContentTags and modifyContentTags post to the same paths, with the same types, as listTags
 * and modifyTag, so either pair sends identical requests.
 */
public interface TagApi {

    /*查询内容标签*/
    @POST("/content/tag/taglist")
    Observable<BaseResponse<BaseListResponse<AddTagInfoBean>>> listTags(@Body ContentTagListParams params);

    /*修改内容标签*/
    @POST("/content/tag/modifyTag")
    Observable<BaseResponse<Integer>> modifyTag(@Body ContentTagModifyParams params);

    /** Same call as listTags. */
    @POST("/content/tag/taglist")
    Observable<BaseResponse<BaseListResponse<AddTagInfoBean>>> queryContentTags(@Body ContentTagListParams params);

    /** Same call as modifyTag. */
    @POST("/content/tag/modifyTag")
    Observable<BaseResponse<Integer>> modifyContentTags(@Body ContentTagModifyParams params);
}
