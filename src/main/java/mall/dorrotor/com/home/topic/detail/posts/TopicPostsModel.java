/*
 * Fetches one page of a topic's posts and holds the context and topic id the list was created
 * with. getPosts builds a list request, enqueues it, and reports either the page data or an error
 * message to the listener. The message is the raw error body for a non-2xx status, the server's
 * description when the code is not 10000, or a fixed retry message when the body cannot be read or
 * the call fails.
 */
package mall.dorrotor.com.home.topic.detail.posts;

import android.content.Context;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.PostListReq;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicPostsModel {

    private Context context;

    private long topicId;

    public TopicPostsModel(Context context, long topicId) {
        this.context = context;
        this.topicId = topicId;
    }

    /**
     * Sends the topicId parameter, not the stored field; loadMoreData passes the stored one in.
     */
    public void getPosts(int orderType, int pageNum, int pageSize, long topicId, LatestPostListener listener){
        // The request is always built with 5 as its first argument, ahead of page number and page
        // size.
        PostListReq req = new PostListReq(5, pageNum, pageSize);
        req.setOrderType(orderType);
        req.setTopicId(topicId);
        ServiceFactory.getServiceFactory().getPostService().postList(req).enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                // For a non-2xx status Retrofit leaves body() null, so the error body is read and
                // forwarded as the message instead.
                if (response.isSuccessful() == false) {
                    try {
                        String errorBody = response.errorBody().string();
                        listener.doInFail(errorBody);
                        return;
                    } catch (IOException e) {
                        listener.doInFail("网络开小差,请稍后重试");
                        return;
                    }
                }
                BaseResponse<BaseListResponse<PostItemBean>> baseResponse = response.body();

                // 10000 is the only code treated as success, the same rule the topic detail model
                // uses.
                if (10000 != baseResponse.getCode()) {
                    listener.doInFail(baseResponse.getDesc());
                    return;
                }

                BaseListResponse<PostItemBean> data = baseResponse.getData();
                listener.doInSuccess(data);
            }

            @Override
            public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });

    }

    public interface LatestPostListener {

        void doInSuccess(BaseListResponse<PostItemBean> response);
        void doInFail(String errorMsg);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}
