package app.api;

import com.dorrotor.base_lib.bean.TagBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.MyCourseListBean;
import com.dorrotor.base_lib.net.req.GetTagListReq;
import com.dorrotor.base_lib.net.req.MyCourseListReq;
import io.reactivex.Observable;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getCourseService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface CourseService {

    @POST("/course/getMyCourseList")
    Observable<BaseResponse<MyCourseListBean>> getMyCourseList(@Body MyCourseListReq req);

    @POST("/course/getTagList")
    Call<BaseResponse<ArrayList<TagBean>>> getTagList(@Body GetTagListReq req);
}
