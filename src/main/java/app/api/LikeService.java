package app.api;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.req.LikeListCommunityReqParams;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import io.reactivex.Observable;
import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getLikeService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface LikeService {

    @POST("/like/getLikePostList")
    Observable<List<PostItemBean>> getLikePostList(@Body LikeListCommunityReqParams req);

    @POST("/like/postLike")
    Observable<Boolean> postLike(@Body PostLikeReq req);
}
