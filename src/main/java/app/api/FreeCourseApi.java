/*
 * Declares the free-course endpoints: radio and childcare node lists and details, week books,
 * subscribing, sharing, and play-behavior reports. Every call returns an Observable that posts
 * when subscribed. Paths with a leading slash resolve from the host root, and the others are
 * appended to the base URL's path. Four methods post to the same play-behavior path with the same
 * body.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.free_course.ShareReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeListReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioDetailReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioNodeListReq;
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq;
import com.dorrotor.base_lib.net.req.promote.SubscribeReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookListReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeListReq;
import com.dorrotor.base_lib.net.req.week_book.HomeLoreReq;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @描述 免费接口
 */
public interface FreeCourseApi {

    //获取NICO电台列表
    @POST("/education/5/course/getMomRadioStationList")
    Observable<BaseResponse<ChildcareNodeListResponse>> getMomRadioStationList(@Body NicoRadioNodeListReq req);

    //订阅课程
    @POST("education/5/lore/subscribe")
    Observable<BaseResponse<Boolean>> subscribeLore(@Body SubscribeReq req);

    /**
     * Lists nodes under the education/5/category prefix, while node details go through
     * education/5/course.
     */
    @POST("education/5/category/getWeekBookNodeList")
    Observable<BaseResponse<WeekBookNodeListBean>> getWeekBookNodeList(@Body WeekBookNodeListReq req);

    //获取亲子课程列表
    @POST("education/5/course/getChildcareNodeList")
    Observable<BaseResponse<ChildcareNodeListResponse>> getChildcareNodeList(@Body ChildcareNodeListReq req);

    /**
     * The path has no numeric segment after education, unlike the other calls in this interface.
     */
    @POST("education/homelore")
    Observable<BaseResponse<WeekBookRes>> getHomeLore(@Body HomeLoreReq req);

    // 课程播放行为上报
    @POST("education/common/video/updatePlayBehavior")
    Observable<BaseResponse<String>> updatePlayBehavior(@Body PlayBehaviorReq req);

    /**
     * getWeekBookDetail declares this same request.
     */
    @POST("education/5/course/getWeekBookNodeDetail")
    Observable<BaseResponse<WeekBookNodeDetailBean>> getWeekBookNodeDetail(@Body WeekBookNodeDetailReq req);

    //NICO电台详情
    @POST("education/5/course/getMomRadioStationDetail")
    Observable<BaseResponse<ChildcareNodeDetailBean>> getMomRadioStationDetail(@Body NicoRadioDetailReq req);

    /**
     * Lists the week books; the result comes back as WeekBookListRes in data.
     */
    @POST("education/5/category/getWeekBookList")
    Observable<BaseResponse<WeekBookListRes>> getWeekBookList(@Body WeekBookListReq req);

    //课程分享上报
    @POST("/education/5/useraction/share")
    Observable<BaseResponse<Boolean>> shareCourse(@Body ShareReq req);

    //获取亲子课程详情
    @POST("education/5/course/getChildcareNodeDetail")
    Observable<BaseResponse<ChildcareNodeDetailBean>> getChildcareNodeDetail(@Body ChildcareNodeDetailReq req);

    // Further calls of this service, under the names its callers use.

    @POST("education/common/video/updatePlayBehavior")
    Observable<BaseResponse<String>> createPlayBehavior(@Body PlayBehaviorReq req);

    /**
     * Same path and types as getWeekBookNodeDetail.
     */
    @POST("education/5/course/getWeekBookNodeDetail")
    Observable<BaseResponse<WeekBookNodeDetailBean>> getWeekBookDetail(@Body WeekBookNodeDetailReq req);

    /**
     * Same play-behavior request as updatePlayBehavior and createPlayBehavior.
     */
    @POST("education/common/video/updatePlayBehavior")
    Observable<BaseResponse<String>> savePlayBehavior(@Body PlayBehaviorReq req);

    /**
     * Same play-behavior request as updatePlayBehavior, so reporting course progress sends the
     * same PlayBehaviorReq.
     */
    @POST("education/common/video/updatePlayBehavior")
    Observable<BaseResponse<String>> updateCourseProcess(@Body PlayBehaviorReq req);
}
