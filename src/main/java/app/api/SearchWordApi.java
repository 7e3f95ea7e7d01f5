/*
 * Declares the hot-word, related-word and word-count search calls, plus a device-info upload. The
 * count call parses the whole reply as VoidResponse.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.HotSearchBean;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.req.CountWordReqParams;
import com.dorrotor.base_lib.net.req.DeviceInfoReqParams;
import com.dorrotor.base_lib.net.req.HotSearchReqParams;
import com.dorrotor.base_lib.net.req.RelatedSearchReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * uploadDeviceInfo declares its payload as Object, so the converter picks a generic representation
 * and callers get no typed fields. countSearchWord below posts the same request as
 * countSearchWords.
 */
public interface SearchWordApi {

    /*热搜词*/
    @POST("/content/search/word/hot")
    Observable<BaseResponse<ArrayList<HotSearchBean>>> listHotWords(@Body HotSearchReqParams params);

    /*相关搜索词*/
    @POST("/content/search/word/related")
    Observable<BaseResponse<ArrayList<RelatedBean>>> listRelatedWords(@Body RelatedSearchReqParams params);

    /*搜索词计数*/
    @POST("/content/search/word/count")
    Observable<VoidResponse> countSearchWords(@Body CountWordReqParams params);


    //上传设备信息
    @POST("/personal/uploadDeviceInfo")
    Observable<BaseResponse<Object>> uploadDeviceInfo(@Body DeviceInfoReqParams params);

    // Further calls of this service, under the names its callers use.

    @POST("/content/search/word/count")
    Observable<VoidResponse> countSearchWord(@Body CountWordReqParams req);

    /**
     * Same path and types as listHotWords.
     */
    @POST("/content/search/word/hot")
    Observable<BaseResponse<ArrayList<HotSearchBean>>> hotSearch(@Body HotSearchReqParams req);

    /**
     * Same path and types as listRelatedWords.
     */
    @POST("/content/search/word/related")
    Observable<BaseResponse<ArrayList<RelatedBean>>> relatedSearch(@Body RelatedSearchReqParams req);
}
