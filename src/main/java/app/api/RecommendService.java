package app.api;

import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.RecommendTodayReq;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getRecommendService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface RecommendService {

    @POST("/recommend/getRecommendToday")
    Call<BaseResponse<ArrayList<UserItemBean>>> getRecommendToday(@Body RecommendTodayReq req);
}
