/*
 * Declares one Call-based tag list request, which is sent only when executed or enqueued and
 * yields an ArrayList of TagBean.
 */
package app.api;

import com.dorrotor.base_lib.bean.TagBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.GetTagListReq;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TagListApi {

    /*获取标签列表*/
    @POST("content/tag/list")
    Call<BaseResponse<ArrayList<TagBean>>> listContentTags(@Body GetTagListReq req);
}
