/*
 * Fetches pre-sale page data, decoded into EducationTeacherBean, by posting a TeacherReq.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.educationnew.TeacherReq;
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationTeacherBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The path is relative to the base URL.
 */
public interface PreSaleApi {

    @POST("new/early/edu/banner/getPreSalePage")
    Observable<BaseResponse<EducationTeacherBean>> getPreSalePage(@Body TeacherReq inReq);

}
