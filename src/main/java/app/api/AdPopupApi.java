/*
 * Ad and popup lookups: each posts an AdReq and decodes a list of AdPopupHo, so search results,
 * popup config checks and ad lists all share one item type.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.AdReq;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdPopupApi {

    @POST("/resource/location/search")
    Observable<BaseResponse<List<AdPopupHo>>> searchAdLocation(@Body AdReq inParam);

    @POST("/card/popUp/checkConfigUp")
    Observable<BaseResponse<List<AdPopupHo>>> checkPopUpConfig(@Body AdReq inParam);

    // Further calls of this service, under the names its callers use.

    @POST("/resource/queryAdList")
    Observable<BaseResponse<List<AdPopupHo>>> queryAdList(@Body AdReq req);
}
