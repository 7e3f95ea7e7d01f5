/*
 * Wraps the baby-info service from ServiceFactory with one method per remote call: update, remove,
 * add, fetch one, fetch all and set the current baby. Each method enqueues an asynchronous
 * Retrofit call and checks the outcome in the same order. An HTTP error status, a missing body,
 * and a body code other than 10000 each end in doInFail, and only when all checks pass does
 * doInSuccess run. Where the listener takes an argument, the body's data is passed to it.
 * Transport failures give doInFail a fixed network-error message.
 */
package com.dorrotor.app.person.other.model;

import android.content.Context;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.GetAllBabyReqParams;
import com.dorrotor.base_lib.net.req.GetBabyInfoReq;
import com.dorrotor.base_lib.net.req.RemoveBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.SetCurrentBabyReqParams;
import com.dorrotor.base_lib.net.req.UpdateBabyInfoReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.utils.LoginUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields, so calls do not share state and each callback only reaches the listener passed
 * with it.
 */
public class BabyInfoModel {

    /**
     * 更新宝宝信息
     * @param updateBabyInfo
     */
    public void updateBabyInfo(Context context, UpdateBabyInfoReqParams updateBabyInfo, UpdateBabyInfoListener listener){
        // enqueue returns at once; the listener is called later from Retrofit's callback and is
        // used without a null check, so callers must pass one.
        ServiceFactory.getServiceFactory().getBabyInfoService().updateBabyInfo(updateBabyInfo).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                // Retrofit leaves body() null for a non-2xx status, so a fixed save-failed message
                // is used instead of server text.
                if (!response.isSuccessful()) {
                    listener.doInFail("保存宝宝信息失败");
                    return;
                }

                BaseResponse<Boolean> body = response.body();
                // A 2xx reply with no parsed body fails the same way.
                if (body == null) {
                    listener.doInFail("保存宝宝信息失败");
                    return;
                }

                // 10000 is the only accepted code; any other code passes the server's desc to the
                // listener unchanged.
                if (body.getCode() != 10000) {
                    listener.doInFail(body.getDesc());
                    return;
                }
                // The Boolean data is not inspected here, unlike in setCurrentBaby.
                listener.doInSuccess();
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                // Network or conversion errors reach this path with a fixed message, and the
                // Throwable is dropped.
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface UpdateBabyInfoListener {
        void doInFail(String msg);
        void doInSuccess();
    }

    /**
     * 删除宝宝信息
     * @param removeId
     */
    public void removeBabyInfo(Context context, Long removeId, RemoveBabyInfoListener listener){
        // Pairs removeId with the logged-in user's id, which is read from LoginUtils and converted
        // with Long.valueOf.
        RemoveBabyInfoReqParams removeBabyInfo = new RemoveBabyInfoReqParams(removeId, Long.valueOf(LoginUtils.getUserId(context)));
        ServiceFactory.getServiceFactory().getBabyInfoService().removeBabyInfo( removeBabyInfo).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                if (!response.isSuccessful()) {
                    listener.doInFail("删除宝宝信息失败");
                    return;
                }

                // Only the code and desc of this body are read; nothing is handed to the listener
                // on success.
                VoidResponse body = response.body();
                if (body == null) {
                    listener.doInFail("删除宝宝信息失败");
                    return;
                }
                if (body.getCode() != 10000) {
                    listener.doInFail(body.getDesc());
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

    public interface RemoveBabyInfoListener {
        void doInFail(String msg);
        void doInSuccess();
    }

    /**
     * 上传添加宝宝信息
     */
    public void addBabyInfo(Context context, AddBabyInfoReqParams addBaby, AddBabyInfoListener listener){
        // The request object is sent exactly as the caller built it; no user id is added here.
        ServiceFactory.getServiceFactory().getBabyInfoService().addBabyInfo(addBaby).enqueue(new Callback<BaseResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseResponse<Long>> call, Response<BaseResponse<Long>> response) {
                if (!response.isSuccessful()) {
                    listener.doInFail("上传宝宝信息失败");
                    return;
                }

                BaseResponse<Long> body = response.body();
                if (body == null) {
                    listener.doInFail("上传宝宝信息失败");
                    return;
                }

                if (body.getCode() != 10000) {
                    listener.doInFail(body.getDesc());
                    return;
                }

                // The server's data, read as the new baby's id, is passed on without a null check.
                Long data = body.getData();
                listener.doInSuccess(data);
            }

            @Override
            public void onFailure(Call<BaseResponse<Long>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Success comes before failure here, unlike the update and remove listeners, so anonymous
     * implementations list the methods in a different order.
     */
    public interface AddBabyInfoListener {
        void doInSuccess(Long babyId);
        void doInFail(String msg);
    }

    public interface GetBabyInfoListener {
        void doInSuccess(BabyInfo babyInfo);
        void doInFail(String msg);
    }

    /**
     * 获取指定孩子信息
     * @param getBabyInfo
     */
    public void getBabyInfo(Context context, GetBabyInfoReq getBabyInfo, GetBabyInfoListener listener){
        // Fetches a single record described by the caller-built request; as with update and add,
        // the context argument is not read.
        ServiceFactory.getServiceFactory().getBabyInfoService().getBabyInfo(getBabyInfo).enqueue(new Callback<BaseResponse<BabyInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<BabyInfo>> call, Response<BaseResponse<BabyInfo>> response) {
                if (!response.isSuccessful()) {
                    listener.doInFail("获取宝宝信息失败");
                    return;
                }

                BaseResponse<BabyInfo> body = response.body();
                if (body == null) {
                    listener.doInFail("获取宝宝信息失败");
                    return;
                }

                if (body.getCode() != 10000) {
                    listener.doInFail(body.getDesc());
                    return;
                }

                // The record is forwarded as returned; a null data field reaches doInSuccess as
                // null.
                BabyInfo data = body.getData();
                listener.doInSuccess(data);
            }

            @Override
            public void onFailure(Call<BaseResponse<BabyInfo>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface GetAllBabyListener {
        void doInSuccess(List<BabyInfo> babyList);
        void doInFail(String msg);
    }

    /**
     * 获取所有宝宝列表信息
     */
    public void getAllBaby(Context context,GetAllBabyListener listener){
        // The request carries only the logged-in user's id, so the list is scoped to that user.
        GetAllBabyReqParams params = new GetAllBabyReqParams(Long.valueOf(LoginUtils.getUserId(context)));
        ServiceFactory.getServiceFactory().getBabyInfoService().getAllBaby(params).enqueue(new Callback<BaseResponse<List<BabyInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<BabyInfo>>> call, Response<BaseResponse<List<BabyInfo>>> response) {
                if (!response.isSuccessful()) {
                    listener.doInFail("获取宝宝信息失败");
                    return;
                }

                BaseResponse<List<BabyInfo>> body = response.body();
                if (body == null) {
                    listener.doInFail("获取宝宝信息失败");
                    return;
                }

                if (body.getCode() != 10000) {
                    listener.doInFail(body.getDesc());
                    return;
                }

                // The list is forwarded as returned, with no copy and no null or empty check.
                List<BabyInfo> data = body.getData();
                listener.doInSuccess(data);
            }

            @Override
            public void onFailure(Call<BaseResponse<List<BabyInfo>>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface SetCurrentBabyListener {
        void doInSuccess();
        void doInFail(String msg);
    }

    /**
     * 设置默认宝宝信息
     */
    public void setCurrentBaby(Context context, long babyId, SetCurrentBabyListener listener){
        // Only the baby id goes into the request.
        SetCurrentBabyReqParams params = new SetCurrentBabyReqParams(babyId);
        ServiceFactory.getServiceFactory().getBabyInfoService().setCurrentBaby(params).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                if (!response.isSuccessful()) {
                    listener.doInFail("设置默认宝宝失败");
                    return;
                }

                BaseResponse<Boolean> body = response.body();
                if (body == null) {
                    listener.doInFail("设置默认宝宝失败");
                    return;
                }

                if (body.getCode() != 10000) {
                    listener.doInFail(body.getDesc());
                    return;
                }

                // Here a code of 10000 is not enough: the Boolean data must also be true, or
                // doInFail receives the body's desc.
                if (!body.getData()) {
                    listener.doInFail(body.getDesc());
                    return;
                }

                listener.doInSuccess();
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                // Same fixed network-error message as the other calls.
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }


}
