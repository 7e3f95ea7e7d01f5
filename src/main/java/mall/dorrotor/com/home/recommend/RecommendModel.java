/*
 * Fetches the tag list with an asynchronous Retrofit call and reduces every outcome to one of two
 * listener callbacks. The response is checked in this order: HTTP failure, then two codes that
 * clear login state, then any other code except 10000, then a missing body or data. Only a
 * response that passes all of these reaches doInSuccess.
 */
package mall.dorrotor.com.home.recommend;

import android.content.Context;

import com.dorrotor.base_lib.bean.TagBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.GetTagListReq;
import com.dorrotor.base_lib.utils.LoginUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendModel {
    /**
     * Read only to call LoginUtils.logoutClear on the two codes checked in onResponse.
     */
    public final Context mContext;

    public RecommendModel(Context context){
        this.mContext=context;
    }

    public void getTabsList(GetTabsListener listener){
        // The request parameters are fixed, so every call asks for the same tag list.
        GetTagListReq getTagListReq=new GetTagListReq(0, 1);
        Call<BaseResponse<ArrayList<TagBean>>> call = ServiceFactory.getServiceFactory().getTagService().tagList(getTagListReq);
        call.enqueue(new Callback<BaseResponse<ArrayList<TagBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<TagBean>>> call, Response<BaseResponse<ArrayList<TagBean>>> response) {
                // For a non-2xx status, doInFail receives the error body text, or null when there
                // is no error body, and processing stops.
                if (!response.isSuccessful()) {
                    String content = null;
                    try {
                        ResponseBody es = response.errorBody();
                        if (es != null) {
                            content = response.errorBody().string();
                        }
                        listener.doInFail(content);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<ArrayList<TagBean>> baseResponse = response.body();
                // These two codes call LoginUtils.logoutClear before failing, so they are checked
                // ahead of the general code test below.
                if (baseResponse != null && (11991019 == baseResponse.getCode() || 31001011 == baseResponse.getCode())) {

                    LoginUtils.logoutClear(mContext);
                    listener.doInFail("登录失效啦");
                    return;
                }

                // Any code other than 10000 is reported with the server's desc text.
                if (baseResponse != null && 10000 != baseResponse.getCode()) {
                    listener.doInFail(baseResponse.getDesc());
                    return;
                }

                // Reached with a null body or with a 10000 response that has no data; both give
                // the generic retry message.
                if (baseResponse == null || baseResponse.getData() == null){
                    listener.doInFail("网络开小差,请稍后重试");
                    return;
                }

                listener.doInSuccess(baseResponse.getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<TagBean>>> call, Throwable t) {
                // Transport errors such as no connection or a timeout map to the same generic
                // message as a missing body.
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Exactly one of these methods is called per getTabsList request.
     */
    public interface GetTabsListener{
        void doInSuccess(ArrayList<TagBean> list);
        void doInFail(String errorMsg);
    }
}
