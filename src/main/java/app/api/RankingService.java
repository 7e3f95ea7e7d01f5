package app.api;

import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CommentNumReq;
import com.dorrotor.base_lib.net.req.PostDetailReq;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getRankingService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface RankingService {

    @POST("/ranking/getCommentNum")
    Call<BaseResponse<CommentNumBean>> getCommentNum(@Body CommentNumReq req);

    @POST("/ranking/getPostDetail")
    Observable<BaseResponse<PostDetailBean>> getPostDetail(@Body PostDetailReq req);

    @POST("/ranking/setLikePost")
    Observable<BaseResponse<Boolean>> setLikePost(@Body PostLikeReq req);
}
