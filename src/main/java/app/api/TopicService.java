package app.api;

import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.req.TopicDetailReq;
import com.dorrotor.base_lib.net.req.TopicPostListReq;
import io.reactivex.Observable;
import java.util.ArrayList;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getTopicService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface TopicService {

    @POST("/topic/fetchTopicDetail")
    Observable<BaseResponse<TopicDetailBean>> fetchTopicDetail(@Body TopicDetailReq req);

    @POST("/topic/getTopicDetail")
    Observable<BaseResponse<TopicDetailBean>> getTopicDetail(@Body TopicDetailReq req);

    @POST("/topic/getTopicPostList")
    Observable<BaseResponse<ArrayList<TopicPostListItemBean>>> getTopicPostList(@Body TopicPostListReq req);
}
