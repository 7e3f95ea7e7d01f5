package app.api;

import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenTeacherReplyReq;
import com.dorrotor.base_lib.net.alnefen.pinda.level2.AlneFenTeacherReplyDataBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service that ServiceManager.getAlneFenService() hands out; the methods are the calls its callers
 * make, each posting its request as the JSON body.
 */
public interface AlneFenService {

    @POST("/alneFen/queryTeacherReply")
    Observable<BaseResponse<AlneFenTeacherReplyDataBean>> queryTeacherReply(@Body AlneFenTeacherReplyReq req);
}
