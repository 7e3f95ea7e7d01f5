package mall.dorrotor.com.home.index;

import androidx.annotation.NonNull;

import app.ServiceManager;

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

public class MessageRepository {

    public Observable<CountNewMsgNumBean> fetchNewMsgCount() {
        return ServiceManager.getInstance()
                .getTrackService()
                .countNewMsgNum(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * Reports exactly one callback. A non-10000 code gives the server description. A missing body
     * or missing data gives the generic network message.
     */
    public void checkUserForbidden(IResponseListener<Boolean> listener) {
        UserIsForbiddenReq req = new UserIsForbiddenReq();
        ServiceManager.getInstance().getUserService().userIsForbidden(req).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                BaseResponse<Boolean> baseResponse = response.body();
                // A body with code 10000 counts as success. A null body falls through to the
                // generic failure below.
                if (null != baseResponse && 10000 != baseResponse.getCode()) {
                    listener.doInFail(baseResponse.getDesc());
                    return;
                }

                if (null != baseResponse && null != baseResponse.getData()) {
                    listener.doInSuccess(baseResponse.getData());
                    return;
                }
                listener.doInFail("网络开小差,请稍后重试");
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Calls onSuccess only for an HTTP success with a non-null body and code 10000.
     */
    public void resetRedNum(ResetNewMsgNumParams params, ResetMsgListener listener) {
        ServiceManager.getInstance().getTrackService().resetNewMsgNum(params)
                .enqueue(new Callback<VoidResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<VoidResponse> call, @NonNull Response<VoidResponse> response) {
                        // An HTTP error or an empty body ends here with no callback at all. Only a
                        // wrong code or a network failure reaches doInFail.
                        if (!response.isSuccessful()) {
                            return;
                        }

                        VoidResponse body = response.body();
                        if (null == body) {
                            return;
                        }

                        if (body.getCode() != 10000) {
                            listener.doInFail(body.getDesc());
                            return;
                        }

                        listener.onSuccess();
                    }

                    @Override
                    public void onFailure(@NonNull Call<VoidResponse> call, @NonNull Throwable t) {
                        listener.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    public interface ResetMsgListener {
        void onSuccess();

        void doInFail(String errorMsg);
    }
}
