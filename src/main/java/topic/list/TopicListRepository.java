/*
 * Fetches one page of topics asynchronously through the topic API and reduces the Retrofit outcome
 * to two callbacks. Transport failures, non-2xx replies and empty bodies report a fixed
 * network-error message through doInFail. A body whose code is not 10000 reports the server's
 * desc. Only code 10000 reaches onSuccess, with data that may still be null, and each request ends
 * in exactly one callback call.
 */
package topic.list;

import androidx.annotation.NonNull;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.TopicListBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicListRepository {

    public interface TopicListCallback {

        void onSuccess(TopicListBean data);

        void doInFail(String desc);
    }

    public void loadTopics(QueryTopicListReq req, TopicListCallback callback) {

        // enqueue returns immediately; one of the two Retrofit methods below runs later with the
        // outcome.
        ServiceManager.getInstance().getTopicApi().queryTopicList(req).
                enqueue(new Callback<BaseResponse<TopicListBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<TopicListBean>> call, @NonNull Response<BaseResponse<TopicListBean>> response) {
                        // A non-2xx reply or empty body is reported through doInFail.
                        if (!response.isSuccessful()) {
                            callback.doInFail("网络开小差,请稍后重试");
                            return;
                        }

                        BaseResponse<TopicListBean> result = response.body();
                        if (result == null) {
                            callback.doInFail("网络开小差,请稍后重试");
                            return;
                        }

                        // 10000 is the only code treated as success; any other code passes the
                        // server's desc to doInFail.
                        if (result.getCode() != 10000) {
                            callback.doInFail(result.getDesc());
                            return;
                        }
                        TopicListBean data = result.getData();
                        // data is forwarded without a null check; the presenter handles a null
                        // value.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<TopicListBean>> call, @NonNull Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }
}
