/*
 * Declares distribution-share and fission red-packet calls. The red-packet methods wrap their
 * payload in BaseResponse, while the two dist/ calls parse the entire reply into their own
 * response type.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CreateFissRedPacketReq;
import com.dorrotor.base_lib.net.req.QueryFissRedPacketReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.distribution.DistributionShareReq;
import com.dorrotor.base_lib.net.res.CreateFissRedPacketRes;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionShareRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionUserDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DistributionApi {

    /**
     * Returns DistributionShareRes directly, so any status fields must be read from that type
     * itself. shareDistribution posts the same request.
     */
    @POST("dist/post/resource/share")
    Observable<DistributionShareRes> shareDistributionResource(@Body DistributionShareReq req);

    //查询裂变红包
    @POST("fiss/fissComponent/detail/query")
    Observable<BaseResponse<QueryFissRedPacketRes>> queryRedPacket(@Body QueryFissRedPacketReq queryFissRedPacketReq);

    /**
     * Takes only a VoidReq and, like the share call, parses the whole reply into
     * DistributionUserDetailResponse.
     */
    @POST("dist/user/detail")
    Observable<DistributionUserDetailResponse> getDistributionUserDetail(@Body VoidReq req);

    //创建裂变红包
    @POST("fiss/fissComponent/detail/create")
    Observable<BaseResponse<CreateFissRedPacketRes>> createRedPacket(@Body CreateFissRedPacketReq createFissRedPacketReq);

    // Further calls of this service, under the names its callers use.

    @POST("fiss/fissComponent/detail/create")
    Observable<BaseResponse<CreateFissRedPacketRes>> createFissRedPacket(@Body CreateFissRedPacketReq req);

    /**
     * Same path and types as queryRedPacket. createFissRedPacket above likewise mirrors
     * createRedPacket.
     */
    @POST("fiss/fissComponent/detail/query")
    Observable<BaseResponse<QueryFissRedPacketRes>> queryFissRedPacket(@Body QueryFissRedPacketReq req);

    @POST("dist/post/resource/share")
    Observable<DistributionShareRes> shareDistribution(@Body DistributionShareReq req);
}
