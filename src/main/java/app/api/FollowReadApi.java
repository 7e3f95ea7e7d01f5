/*
 * Declares the follow-read endpoints: saving a recording, fetching its source, poetry detail,
 * upload-video info and the score. All of them return Observables. Every path starts with a slash,
 * so each resolves from the host root. The poetry-detail path matches the one in EducationApi
 * except for that slash, but it uses different request and response types.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadPoetryDetailReq;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadSourceReq;
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq;
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes;
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FollowReadApi {

    /**
     * The server's Integer result comes back in data.
     */
    @POST("/education/10/followRead/saveMyFollowRead")
    Observable<BaseResponse<Integer>> saveMyFollowRead(@Body SaveMyFollowRead req);

    //获取来源
    @POST("/education/10/followRead/getFollowReadSource")
    Observable<BaseResponse<GetFollowReadSourceRes>> getFollowReadSource(
            @Body GetFollowReadSourceReq req);

    // 获取跟读诗词详情
    @POST("/education/10/followRead/getFollowReadPoetryDetail")
    Observable<BaseResponse<GetFollowReadPoetryDetailRes>> getFollowReadPoetryDetail(
            @Body GetFollowReadPoetryDetailReq req);

    // 获取上传视频信息
    @POST("/education/common/getUploadVideo")
    Observable<BaseResponse<GetUploadVideoRes>> getUploadVideo(@Body GetUploadVideoReq req);

    // 获取评分
    @POST("/education/10/followRead/getFollowReadScore")
    Observable<BaseResponse<GetFollowReadScoreRes>> getFollowReadScore(@Body GetFollowReadScoreReq req);

}
