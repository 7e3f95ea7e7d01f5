/*
 * Declares two message endpoints. resetNewMsgNum returns a Retrofit Call that sends nothing until
 * execute or enqueue runs. countNewMsgNum returns an Observable that runs on subscription.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.CountNewMsgNumBean;
import com.dorrotor.base_lib.net.req.ResetNewMsgNumParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApi2 {

    // 重置消息未读数量
    @POST("/message/resetNewMsgNum")
    Call<VoidResponse> resetNewMsgNum(@Body ResetNewMsgNumParams req);

    @POST("/message/countNewMsgNum")
    Observable<BaseResponse<CountNewMsgNumBean>> countNewMsgNum(@Body VoidReq req);
}
