/*
 * Parent-child area calls: the classroom list, sleep stories and their recommendations,
 * picture-book and math-box recommendations, and the task home page. Each is a POST that decodes
 * into a BaseResponse of its own result type. getClassroomList and getParentChildIndex send a
 * VoidReq body.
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
 * Paths come in two forms. Relative ones are appended to the base URL's path, while
 * getParentChildIndex and recommendMathBox start with / and resolve from the host root.
 */
public interface ParentChildApi {

    @POST("education/1/parentChild/recommend/getClassroomList")
    Observable<BaseResponse<ParentChildClassRoomListRes>> getClassroomList(@Body VoidReq voidReq);

    /**
     * Sleep stories are read from two paths: queryStoryList takes QueryAlbumStoryListReq and
     * recommendList takes QueryRecommendStoryListReq, and each has its own result type.
     */
    @POST("education/5/parentChild/sleepStory/queryStoryList")
    Observable<BaseResponse<AlbumStoryListBean>> querySleepStoryList(@Body QueryAlbumStoryListReq req);

    @POST("education/5/parentChild/pictureBook/recommend")
    Observable<BaseResponse<ParentChildPictureBookRes>> recommendPictureBooks(@Body ParentChildPictureBooklReq req);

    /**
     * 查询亲子任务首页信息
     */
    @POST("/education/7/parentChild/index")
    Observable<BaseResponse<ParentChildTaskIndexBean>> getParentChildIndex(@Body VoidReq req);

    @POST("education/5/parentChild/sleepStory/recommendList")
    Observable<BaseResponse<RecommendStoryListBean>> recommendSleepStories(@Body QueryRecommendStoryListReq req);

    @POST("/education/5/parentChild/mathBox/recommend")
    Observable<BaseResponse<MathBoxRecommendBean>> recommendMathBox(@Body MathboxRecommendReq req);
}
