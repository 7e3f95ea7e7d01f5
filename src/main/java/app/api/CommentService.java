package app.api;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CommentAddReq;
import com.dorrotor.base_lib.net.req.CommentDeleteReq;
import com.dorrotor.base_lib.net.req.CommentLikeReq;
import com.dorrotor.base_lib.net.req.CommentListTop;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getCommentService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface CommentService {

    @POST("/comment/addComment")
    Call<BaseResponse<Long>> addComment(@Body CommentAddReq req);

    @POST("/comment/deleteComment")
    Call<BaseResponse<Boolean>> deleteComment(@Body CommentDeleteReq req);

    @POST("/comment/getTopComments")
    Call<BaseResponse<ArrayList<CommentBean>>> getTopComments(@Body CommentListTop req);

    @POST("/comment/likeComment")
    Call<BaseResponse<Boolean>> likeComment(@Body CommentLikeReq req);
}
