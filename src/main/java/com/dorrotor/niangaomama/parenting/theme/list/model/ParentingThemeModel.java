/*
 * Fetches data for a theme list: an Rx stream of one theme page ordered by a caller-given value,
 * and a callback-based request for baby info. The Rx call leaves result checks to RxHelper. The
 * callback call checks HTTP status, a null body and the response code in turn, and reports exactly
 * one outcome.
 */
package com.dorrotor.niangaomama.parenting.theme.list.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.req.GetBabyInfoReq;
import com.dorrotor.base_lib.net.req.ThemeListReq;
import com.dorrotor.base_lib.net.res.ThemeListResponse;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentingThemeModel {

    public Observable<ThemeListResponse> getParentingTheme(int pageNumber, int pageSize, int themeId, int orderBy){
        // The leading 2 is a fixed first argument; the page, size, theme id and order values are
        // passed through unchanged.
        ThemeListReq req = new ThemeListReq(2,pageNumber, pageSize,themeId, orderBy);
        return ServiceFactory.getServiceFactory().getTopicService().themeList(req)
                .compose(RxHelper.<ThemeListResponse>handleResult());
    }

    public void getBabyInfo(GetBabyInfoReq req, final GetBabyInfoListener listener) {

        Call<BaseResponse<BabyInfo>> call = ServiceFactory.getServiceFactory().getBabyInfoService()
                .getBabyInfo(req);
        call.enqueue(new Callback<BaseResponse<BabyInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<BabyInfo>> call, Response<BaseResponse<BabyInfo>> response) {
                if(!response.isSuccessful()){
                    // HTTP errors give a fixed message here, and the error body is not read,
                    // unlike in the theme post list request.
                    listener.doInFail("获取宝宝信息失败");
                    return;
                }

                BaseResponse<BabyInfo> result = response.body();
                if(result == null){
                    listener.doInFail("获取宝宝信息失败");
                    return;
                }

                if(result.getCode() != 10000){
                    listener.doInFail(result.getDesc());
                    return;
                }

                // A 10000 code with no data still reaches doInSuccess, so the listener may receive
                // null.
                BabyInfo babyInfo = result.getData();
                listener.doInSuccess(babyInfo);
            }

            @Override
            public void onFailure(Call<BaseResponse<BabyInfo>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });

    }

    public interface GetBabyInfoListener {
        void doInSuccess(BabyInfo babyInfo);
        void doInFail(String msg);
    }
}
