/*
 * Wraps three message and user service calls, each started through ServiceFactory. The ban check
 * and the red-dot reset run asynchronously through Retrofit enqueue and report to a listener. The
 * unread count is returned as an Observable for the caller to subscribe to. A response code of
 * 10000 counts as success, and transport failures fall back to one fixed network-error message.
 */
package mall.ngmm365.com.home.index;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.base.IResponseListener;
import com.dorrotor.base_lib.net.bean.CountNewMsgNumBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.ResetNewMsgNumParams;
import com.dorrotor.base_lib.net.req.UserIsForbiddenReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityModel {


    /**
     * The listener receives exactly one call for each request, either success with the ban flag or
     * a failure message.
     */
    public void queryUserIsForbidden(IResponseListener<Boolean> listener){
        ServiceFactory.getServiceFactory().getUserService().userIsForbidden(new UserIsForbiddenReq())
                .enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                        BaseResponse<Boolean> bas = response.body();
                        // If the body is null, or the code is 10000 but the data is null, control
                        // falls through to the generic message on the last line. Only a non-null
                        // body with another code passes the server's own description.
                        if (bas == null || (bas != null && 10000 == bas.getCode())){
                            if (bas != null && bas.getData() != null){
                                listener.doInSuccess(bas.getData());
                                return;
                            }
                        }else{
                            listener.doInFail(bas.getDesc());
                            return;
                        }
                        listener.doInFail("网络开小差,请稍后重试");
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                        listener.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * The response passes through RxHelper.handleResult before it reaches subscribers, so callers
     * get CountNewMsgNumBean rather than the raw response.
     */
    public Observable<CountNewMsgNumBean> getNewMessageNum() {
        return ServiceFactory.getServiceFactory().getMessageService()
                .getNewMessageNum(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**清除新消息的红点提示*/
    public void resetRedNum(ResetNewMsgNumParams params, ResetNewMsgNumListener listener) {

        ServiceFactory.getServiceFactory().getMessageService()
                .resetNewMsgNum(params)
                .enqueue(new Callback<VoidResponse>() {
                    @Override
                    public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                        // A non-2xx HTTP status or an empty body ends the callback without calling
                        // the listener at all.
                        if (!response.isSuccessful()) return;
                        VoidResponse result = response.body();
                        if (result == null) return;

                        // Any code other than 10000 is reported with the server's description;
                        // only 10000 reaches doInSuccess.
                        if (result.getCode() != 10000){
                            listener.doInFail(result.getDesc());
                            return;
                        }

                        listener.doInSuccess();

                    }

                    @Override
                    public void onFailure(Call<VoidResponse> call, Throwable t) {

                        listener.doInFail("网络开小差,请稍后重试");

                    }
                });
    }

    /**
     * Result of resetRedNum: a plain success signal, or a failure with a message to show.
     */
    public interface ResetNewMsgNumListener {
        void doInSuccess();
        void doInFail(String msg);
    }

}
