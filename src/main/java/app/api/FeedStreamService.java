package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamReq;
import com.dorrotor.base_lib.net.feedstream.check.FeedSourceCheckBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedStreamPermissionReq;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getFeedStreamService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface FeedStreamService {

    @POST("/feedStream/checkFeedSource")
    Observable<BaseResponse<FeedSourceCheckBean>> checkFeedSource(@Body FeedStreamPermissionReq req);

    @POST("/feedStream/getFeedStream")
    Observable<BaseResponse<FeedStreamDataBean>> getFeedStream(@Body FeedStreamReq req);
}
