/*
 * Declares short-link calls for resolving a short link's target URL and for generating a short
 * link, whose payload is a String.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.distribution.ShortGenerateReq;
import com.dorrotor.base_lib.net.req.shortlink.GetTargetUrlReq;
import com.dorrotor.base_lib.net.req.shortlink.GetTargetUrlResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ShortLinkApi {

    /**
     * Uses a host-root path, whereas generateShortLink resolves under the base URL's path.
     */
    @POST("/short/getTargetUrl")
    Observable<BaseResponse<GetTargetUrlResponse>> getTargetUrl(@Body GetTargetUrlReq req);

    //生成短链接
    @POST("short/generate")
    Observable<BaseResponse<String>> generateShortLink(@Body ShortGenerateReq params);

}
