/*
 * Sends an asynchronous topic-list query through the shared service factory. The Retrofit outcome
 * is reduced to exactly one listener call: success with the payload, or failure with a message.
 */
package mall.dorrotor.com.home.topic.list;

import com.dorrotor.base_lib.bean.TopicListBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicListModel {

    public void queryTopicList(QueryTopicListReq req, final QueryTopicListener listener){


        // The call is enqueued, so queryTopicList returns at once and the listener fires later
        // from the Retrofit callback.
        ServiceFactory.getServiceFactory().getTopicService().queryTopicList(req).enqueue(new Callback<BaseResponse<TopicListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<TopicListBean>> call, Response<BaseResponse<TopicListBean>> response) {
                // A non-2xx HTTP status, a null body and a transport failure all report the same
                // generic network message.
                if(!response.isSuccessful()){
                    listener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                BaseResponse<TopicListBean> response1 = response.body();
                if(response1 == null ){
                    listener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                int code = response1.getCode();
                // Only business code 10000 counts as success; any other code forwards the server's
                // desc text unchanged.
                if(code != 10000){
                    listener.doInFail(response1.getDesc());
                    return;
                }
                // The data can still be null here; callers must handle a null bean themselves.
                TopicListBean result = response1.getData();
                listener.doInSuccess(result);
            }

            @Override
            public void onFailure(Call<BaseResponse<TopicListBean>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Each query ends in exactly one of these two calls.
     */
    public interface QueryTopicListener{
        void doInSuccess(TopicListBean bean);
        void doInFail(String failMsg);
    }
}
