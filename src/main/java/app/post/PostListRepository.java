/*
 * Fetches one page of posts through the app's post service and turns the asynchronous Retrofit
 * result into a single PostListCallback call. Transport failures, HTTP errors and business codes
 * other than 10000 each end in doInFail. Only a successful response whose code is 10000 reaches
 * onSuccess with its data.
 */
package app.post;

import android.content.Context;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.PostListReq;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostListRepository {

    public Context context;
    /**
     * This is the topic kept from construction. loadPosts takes its own topic id argument, and
     * callers read this one through getTopicId.
     */
    public long topicId;

    public PostListRepository(Context context, long topicId) {
        this.context = context;
        this.topicId = topicId;
    }

    public interface PostListCallback {
        void onSuccess(BaseListResponse<PostItemBean> pager);

        void doInFail(String msg);
    }

    /**
     * The call returns at once; the callback runs later, when Retrofit delivers the response or
     * the failure.
     */
    public void loadPosts(int orderType, int currentPage, int pageSize, long topicId, final PostListCallback callback) {
        ServiceManager.getInstance().getPostService().getPostList(buildRequest(orderType, currentPage, pageSize, topicId))
                .enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }

                    @Override
                    public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                        // On an HTTP error the raw error body text goes to doInFail. If reading it
                        // throws, the generic network message goes to doInFail instead.
                        if (!response.isSuccessful()) {
                            try {
                                final String errorDesc = response.errorBody().string();
                                callback.doInFail(errorDesc);
                                return;
                            } catch (IOException ignored) {
                                callback.doInFail("网络开小差,请稍后重试");
                                return;
                            }
                        }
                        // The body is read only after the HTTP check passes; its code field then
                        // decides between success and failure.
                        final BaseResponse<BaseListResponse<PostItemBean>> resp = response.body();
                        // The service's desc text is passed through unchanged as the failure
                        // message.
                        if (10000 != resp.getCode()) {
                            callback.doInFail(resp.getDesc());
                            return;
                        }
                        callback.onSuccess(resp.getData());
                    }
                });
    }

    private PostListReq buildRequest(int orderType, int currentPage, int pageSize, long topicId) {
        // Each request carries the fixed value 5 as its first argument. Page, size, order type and
        // topic come from the caller.
        PostListReq req = new PostListReq(5, currentPage, pageSize);
        req.setOrderType(orderType);
        req.setTopicId(topicId);
        return req;
    }

    public long getTopicId() {
        return topicId;
    }
}
