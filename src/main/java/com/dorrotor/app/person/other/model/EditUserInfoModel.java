/*
 * Sends an edit-user-info request asynchronously through the user service and reports the outcome
 * through a two-method callback. onSuccess runs only when the HTTP call succeeded, a body came
 * back and its code is 10000; every other outcome calls doInFail with a message.
 */
package com.dorrotor.app.person.other.model;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.EditUserInfoReqParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditUserInfoModel {
    public interface EditUserInfoCallback {
        void onSuccess();

        void doInFail(String value);

    }

    /**
     * The callback is used without a null check, so it must not be null, and exactly one of its
     * methods runs per call. The Boolean data in the body is never read; only the code decides
     * success.
     */
    public void editUserInfo(EditUserInfoReqParams req, EditUserInfoCallback callback) {
        Call<BaseResponse<Boolean>> call = ServiceFactory.getServiceFactory().getUserService().editUserInfo(req);
        call.enqueue(new Callback<BaseResponse<Boolean>>() {

            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                if (!response.isSuccessful()) {
                    callback.doInFail("编辑用户信息失败");
                    return;
                }

                BaseResponse<Boolean> body = response.body();
                if(null == body) {
                    callback.doInFail("编辑用户信息失败");
                    return;
                }

                // Any code other than 10000 passes the server's own desc text instead of the fixed
                // message.
                if(body.getCode() != 10000) {
                    callback.doInFail(body.getDesc());
                    return;
                }

                callback.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable throwable) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }
}
