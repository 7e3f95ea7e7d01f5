/*
 * Declares the Retrofit endpoints for the parent-child section: the classroom list, picture-book
 * and math-box recommendations, sleep-story lists, and an index that holds courses, tasks and
 * articles together. Each method posts its request object as the body, serialized by the converter
 * of the Retrofit instance. Each returns an RxJava Observable of a BaseResponse wrapping the typed
 * payload, so no request is sent until something subscribes. Paths that start with "/" resolve
 * from the host root and drop any path in the base URL, while the others are appended to it.
 */
package com.dorrotor.base_lib.net.service;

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
 * Retrofit builds the implementation at runtime, and the methods share no state, so they can be
 * called in any order. The two methods that take VoidReq still send that object as the body.
 */
public interface ParentChildService {
    /**
     * 亲子课堂：当前课堂
     */
    @POST("education/1/parentChild/recommend/getClassroomList")
    Observable<BaseResponse<ParentChildClassRoomListRes>> getClassroomList(@Body VoidReq voidReq);

    /**
     * 0岁知识：获取绘本推荐
     * @param req
     * @return
     */
    @POST("education/5/parentChild/pictureBook/recommend")
    Observable<BaseResponse<ParentChildPictureBookRes>> getPictureBookData(
            @Body ParentChildPictureBooklReq req);
    /**
     * 0岁知识：获取mathBox推荐
     * @param req
     * @return
     */
    @POST("/education/5/parentChild/mathBox/recommend")
    Observable<BaseResponse<MathBoxRecommendBean>> getMathBoxRecommend(
            @Body MathboxRecommendReq req);

    /**
     * 睡眠故事推荐列表
     * @param req
     * @return
     */
    @POST("education/5/parentChild/sleepStory/recommendList")
    Observable<BaseResponse<RecommendStoryListBean>> queryRecommendStoryList(
            @Body QueryRecommendStoryListReq req);

    /**
     * 睡眠故事推荐分类专辑列表
     * @param req
     * @return
     */
    @POST("education/5/parentChild/sleepStory/queryStoryList")
    Observable<BaseResponse<AlbumStoryListBean>> queryAlbumStoryList(
            @Body QueryAlbumStoryListReq req);

    /**
     * 0岁知识，获取0岁知识课程，任务，推荐文章数据
     * @param voidReq
     * @return
     */
    @POST("/education/7/parentChild/index")
    Observable<BaseResponse<ParentChildTaskIndexBean>> parentChildIndex(@Body VoidReq voidReq);
}
