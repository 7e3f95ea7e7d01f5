/*
 * Declares the learning endpoints as Retrofit POST calls, each sending its request object as the
 * body and returning an RxJava Observable that runs when subscribed. Most responses arrive wrapped
 * in BaseResponse. getIntroductionSetting, learnEarlyBabyCareCourse and likeEarlyBabyCareCourse
 * instead declare their own response types, so callers unwrap those differently.
 */
package app.api;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.req.BarrageListReq;
import com.dorrotor.base_lib.net.req.EarlyCourseSymbolReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.req.learn.BabyCareCourseDetailReq;
import com.dorrotor.base_lib.net.req.learn.CourseListIndexReq;
import com.dorrotor.base_lib.net.req.learn.LearnCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnGamListReq;
import com.dorrotor.base_lib.net.req.learn.LikeCourseReq;
import com.dorrotor.base_lib.net.req.learn.LikeEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.UpdateIntroductionSettingReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes;
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes;
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes;
import com.dorrotor.base_lib.net.res.learn.IntroductionSettingRes;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getLearnService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface LearnService {

    @POST("/learn/getAskList")
    Observable<BaseResponse<ArrayList<AskListBean>>> getAskList(@Body EarlyCourseSymbolReq req);

    @POST("/learn/getBabyCareCourseDetail")
    Observable<BaseResponse<BabyCareCourseDetailRes>> getBabyCareCourseDetail(@Body BabyCareCourseDetailReq req);

    @POST("/learn/getBarrageList")
    Observable<BaseResponse<List<BarrageListItemBean>>> getBarrageList(@Body BarrageListReq req);

    /**
     * Its CommonGetPlayAuthRes is the type that CommonApis.getPlayAuth emits, but that method
     * calls the theme service, not this one.
     */
    @POST("/learn/getCommonPlayAuth")
    Observable<BaseResponse<CommonGetPlayAuthRes>> getCommonPlayAuth(@Body CommonGetPlayAuthReq req);

    @POST("/learn/getCourseListIndex")
    Observable<BaseResponse<CourseListIndexRes>> getCourseListIndex(@Body CourseListIndexReq req);

    @POST("/learn/getEarlyFirstLesson")
    Observable<BaseResponse<EarlyFirstLessonRes>> getEarlyFirstLesson(@Body VoidReq req);

    /**
     * Declared without BaseResponse, so the emitted IntroductionSettingRes is the whole response
     * body.
     */
    @POST("/learn/getIntroductionSetting")
    Observable<IntroductionSettingRes> getIntroductionSetting(@Body VoidReq req);

    /**
     * Shares LearnCourseReq with submitLearnCourse; both answer with a Boolean inside
     * BaseResponse.
     */
    @POST("/learn/getLearnCourseStatus")
    Observable<BaseResponse<Boolean>> getLearnCourseStatus(@Body LearnCourseReq req);

    @POST("/learn/getLearnGamList")
    Observable<BaseResponse<LearnGamListRes>> getLearnGamList(@Body LearnGamListReq req);

    /**
     * Emits VoidResponse instead of a BaseResponse, as likeEarlyBabyCareCourse does.
     */
    @POST("/learn/learnEarlyBabyCareCourse")
    Observable<VoidResponse> learnEarlyBabyCareCourse(@Body LearnEarlyBabyCareCourseReq req);

    /**
     * likeCourse wraps a Boolean in BaseResponse, while likeEarlyBabyCareCourse emits
     * VoidResponse, so the two like calls are handled differently.
     */
    @POST("/learn/likeCourse")
    Observable<BaseResponse<Boolean>> likeCourse(@Body LikeCourseReq req);

    @POST("/learn/likeEarlyBabyCareCourse")
    Observable<VoidResponse> likeEarlyBabyCareCourse(@Body LikeEarlyBabyCareCourseReq req);

    @POST("/learn/submitLearnCourse")
    Observable<BaseResponse<Boolean>> submitLearnCourse(@Body LearnCourseReq req);

    /**
     * Unlike getIntroductionSetting, this answers with a Boolean inside a BaseResponse.
     */
    @POST("/learn/updateIntroductionSetting")
    Observable<BaseResponse<Boolean>> updateIntroductionSetting(@Body UpdateIntroductionSettingReq req);
}
