package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getMessageService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface MessageService {

    @POST("/message/getAssetMessageInfo")
    Observable<BaseResponse<AssetMessageInfoRes>> getAssetMessageInfo(@Body CommonUserIdReq req);
}
