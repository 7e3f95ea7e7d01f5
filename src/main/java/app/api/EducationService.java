/*
 * Declares the education endpoints as Retrofit POST calls whose request object becomes the body.
 * Each returns an RxJava Observable that emits the wrapped BaseResponse and sends nothing until
 * subscribed.
 */
package app.api;

import com.dorrotor.base_lib.net.alnefen.neweducation.CourseRecordBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationMotherCourseBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationWeekCourseBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.educationnew.CourseRecordReq;
import com.dorrotor.base_lib.net.req.educationnew.MotherCourseReq;
import com.dorrotor.base_lib.net.req.educationnew.WeekCourseReq;
import io.reactivex.Observable;
import java.util.List;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dorrotor.base_lib.bean.PostContentBean;
import com.dorrotor.base_lib.net.req.PostLikeReq;

/**
 * Retrofit service that ServiceManager.getEducationService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface EducationService {

    /**
     * getCourseRecordList and getEducationRecordList take the same request type and return the
     * same CourseRecordBean shape; only the path differs.
     */
    @POST("/education/getCourseRecordList")
    Observable<BaseResponse<CourseRecordBean>> getCourseRecordList(@Body CourseRecordReq req);

    @POST("/education/getEducationRecordList")
    Observable<BaseResponse<CourseRecordBean>> getEducationRecordList(@Body CourseRecordReq req);

    /**
     * The data of the response is a list, one EducationMotherCourseBean per entry.
     */
    @POST("/education/getMotherCourse")
    Observable<BaseResponse<List<EducationMotherCourseBean>>> getMotherCourse(@Body MotherCourseReq req);

    /**
     * getWeekCourse and getWeekCourseV2 likewise share request and response types, so switching
     * between them changes only the path.
     */
    @POST("/education/getWeekCourse")
    Observable<BaseResponse<EducationWeekCourseBean>> getWeekCourse(@Body WeekCourseReq req);

    @POST("/education/getWeekCourseV2")
    Observable<BaseResponse<EducationWeekCourseBean>> getWeekCourseV2(@Body WeekCourseReq req);

    @POST("/education/getPostContent")
    Observable<BaseResponse<PostContentBean>> getPostContent(@Body PostLikeReq req);
}
