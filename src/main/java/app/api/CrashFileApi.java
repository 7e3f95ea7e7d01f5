/*
 * Declares two calls on host-root paths: a multipart crash-log upload and a topic list query. Both
 * return cold Observables that send on subscription.
 */
package app.api;

import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;
import retrofit2.http.Body;

/**
 * uploadCrashFile adds each MultipartBody.Part exactly as given, so the caller must build part
 * names and media types.
 */
public interface CrashFileApi {

    /*上传崩溃日志文件*/
    @Multipart
    @POST("/buyershow/upload/crashFile")
    Observable<VoidResponse> uploadCrashFile(@Part List<MultipartBody.Part> parts);

    // Further calls of this service, under the names its callers use.

    @POST("/buyershow/queryTopics")
    Observable<BaseListResponse<TopicBean>> queryTopics(@Body QueryTopicListReq req);
}
