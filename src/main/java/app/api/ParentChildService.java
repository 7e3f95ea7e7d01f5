/*
 * Declares the parent-child HTTP endpoints as Retrofit methods. Each turns its request object into
 * a JSON POST body and returns an Observable that performs the call when subscribed and emits the
 * result bean wrapped in BaseResponse.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.MathboxRecommendReq;
import com.dorrotor.base_lib.net.req.QueryAlbumStoryListReq;
import com.dorrotor.base_lib.net.req.QueryRecommendStoryListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.AlbumStoryListBean;
import com.dorrotor.base_lib.net.res.parentchild.MathBoxRecommendBean;
import com.dorrotor.base_lib.net.res.parentchild.ParentChildTaskIndexBean;
import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;
import com.dorrotor.base_lib.net.res.parentchild.classrommlist.ParentChildClassRoomListRes;
import com.dorrotor.base_lib.net.res.parentchild.picturebook.ParentChildPictureBookRes;
import com.dorrotor.base_lib.net.res.parentchild.picturebook.ParentChildPictureBooklReq;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getParentChildService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface ParentChildService {

    /**
     * This call and getTaskIndex post a VoidReq rather than a request type of their own, so a
     * caller still has to supply a body object.
     */
    @POST("/parentChild/getClassRoomList")
    Observable<BaseResponse<ParentChildClassRoomListRes>> getClassRoomList(@Body VoidReq req);

    @POST("/parentChild/getMathBoxRecommend")
    Observable<BaseResponse<MathBoxRecommendBean>> getMathBoxRecommend(@Body MathboxRecommendReq req);

    @POST("/parentChild/getPictureBook")
    Observable<BaseResponse<ParentChildPictureBookRes>> getPictureBook(@Body ParentChildPictureBooklReq req);

    @POST("/parentChild/getTaskIndex")
    Observable<BaseResponse<ParentChildTaskIndexBean>> getTaskIndex(@Body VoidReq req);

    /**
     * queryAlbumStoryList and queryRecommendStoryList take separate request types and decode into
     * different beans, so passing one call's request to the other does not compile.
     */
    @POST("/parentChild/queryAlbumStoryList")
    Observable<BaseResponse<AlbumStoryListBean>> queryAlbumStoryList(@Body QueryAlbumStoryListReq req);

    @POST("/parentChild/queryRecommendStoryList")
    Observable<BaseResponse<RecommendStoryListBean>> queryRecommendStoryList(@Body QueryRecommendStoryListReq req);
}
