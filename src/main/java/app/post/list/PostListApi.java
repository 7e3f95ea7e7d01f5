/*
 * Requests one page of posts from the post service and reports the outcome through
 * PostListCallback. fetchPosts builds the request and enqueues it asynchronously. Transport
 * failures, empty bodies and non-success codes go to doInFail, and the data of a successful
 * response goes to onSuccess.
 */
package app.post.list;

import android.content.Context;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.PostListReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostListApi {

    public Context context;

    public PostListApi(final Context context) {
        this.context = context;
    }

    /**
     * 分页加载数据
     *
     * @param currentPage 待加载的分页数
     * @param pageSize 每页大小
     * @param callback 回调
     */
    public void fetchPosts(final int orderType, final long tagId, final int currentPage, final int pageSize, final PostListApi.PostListCallback callback) {
        final PostListReq req = new PostListReq();
        // The search type is fixed at 3 for every request; only the order, tag and paging values
        // come from the caller.
        req.setSearchType(3);
        req.setOrderType(orderType);
        req.setTagId(tagId);
        req.setPageNumber(currentPage);
        req.setPageSize(pageSize);

        final Call<BaseResponse<BaseListResponse<PostItemBean>>> additionPostsCalls =
                ServiceManager.getInstance().getPostService().getPostList(req);

        // enqueue returns at once and the callback fires later, on the main thread under
        // Retrofit's Android default, so the result is never ready when fetchPosts returns.
        additionPostsCalls.enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onFailure(final Call<BaseResponse<BaseListResponse<PostItemBean>>> call, final Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }

            @Override
            public void onResponse(final Call<BaseResponse<BaseListResponse<PostItemBean>>> call, final Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                final BaseResponse<BaseListResponse<PostItemBean>> baseResponse = response.body();

                // body() is null for HTTP error statuses as well as empty bodies, and both get the
                // same generic message as a network failure.
                if (baseResponse == null) {
                    callback.doInFail("网络开小差,请稍后重试");
                    return;
                }

                // Only code 10000 counts as success; any other code passes the server's own
                // description to doInFail.
                if (10000 != baseResponse.getCode()) {
                    callback.doInFail(baseResponse.getDesc());
                    return;
                }

                // The data may itself be null, and onSuccess receives it unchanged, so null
                // handling is left to the callback.
                final BaseListResponse<PostItemBean> additionPosts = baseResponse.getData();
                callback.onSuccess(additionPosts);
            }
        });
    }

    public interface PostListCallback{
        void onSuccess(final BaseListResponse<PostItemBean> response);

        void doInFail(final String desc);
    }

}
