/*
 * Wraps two network calls. The first is an asynchronous baby-info request whose outcome is reduced
 * to one of two callback methods. The second is a theme-list request returned as an Observable for
 * the caller to subscribe to. Both go through ServiceManager's singleton services.
 */
package app.babyinfo;

import androidx.annotation.NonNull;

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

import app.ServiceManager;

public class BabyInfoLoader {
    /**
     * Each request ends in exactly one callback call: onBabyInfoLoaded on success, or doInFail
     * with a message from one of four failure paths.
     */
    public void fetchBabyInfo(GetBabyInfoReq request, final BabyInfoCallback callback) {
        ServiceManager.getInstance().getCommunityService().getBabyInfo(request)
                .enqueue(new Callback<BaseResponse<BabyInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<BabyInfo>> call, @NonNull Response<BaseResponse<BabyInfo>> response) {
                        // A non-2xx HTTP status fails with a fixed message before the body is
                        // read.
                        if (!response.isSuccessful()) {
                            callback.doInFail("获取宝宝信息失败");
                            return;
                        }

                        BaseResponse<BabyInfo> body = response.body();
                        if (body == null) {
                            callback.doInFail("获取宝宝信息失败");
                            return;
                        }

                        // Only a business code of 10000 counts as success, and any other code
                        // passes the server's own desc text to doInFail.
                        if (body.getCode() != 10000) {
                            callback.doInFail(body.getDesc());
                            return;
                        }

                        // The data is passed on unchecked, so onBabyInfoLoaded can receive null
                        // when a successful response carries no data.
                        BabyInfo babyInfo = body.getData();
                        callback.onBabyInfoLoaded(babyInfo);
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<BabyInfo>> call, @NonNull Throwable t) {
                        // Transport errors such as a lost connection or a timeout land here, with
                        // their own fixed message.
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    public Observable<ThemeListResponse> fetchThemeList(int parentThemeId, int pageNum, int pageSize, int enterType) {
        return ServiceManager.getInstance()
                .getThemeService()
                .getThemeList(new ThemeListReq(2, parentThemeId, pageNum, pageSize, enterType))
                .compose(RxHelper.handleResult());
    }

    public interface BabyInfoCallback {
        void onBabyInfoLoaded(BabyInfo babyInfo);
        void doInFail(String message);
    }
}
