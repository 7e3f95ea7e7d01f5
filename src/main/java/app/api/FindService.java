package app.api;

import com.dorrotor.base_lib.bean.FindBannerBean;
import com.dorrotor.base_lib.bean.TopicListBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.FindBannerParams;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;
import java.util.List;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getFindService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface FindService {

    @POST("/find/getFindBanner")
    Call<BaseResponse<List<FindBannerBean>>> getFindBanner(@Body FindBannerParams req);

    @POST("/find/queryTopicList")
    Call<BaseResponse<TopicListBean>> queryTopicList(@Body QueryTopicListReq req);
}
