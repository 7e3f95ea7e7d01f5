package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.PostReportReq;
import java.util.ArrayList;
import player.callback.TimedLabel;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getReportService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface ReportService {

    @POST("/report/getReportReasons")
    Call<BaseResponse<ArrayList<TimedLabel>>> getReportReasons();

    @POST("/report/reportPost")
    Call<BaseResponse<Boolean>> reportPost(@Body PostReportReq req);
}
