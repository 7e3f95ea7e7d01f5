/*
 * Queries one page of posts for a tag through an asynchronous Retrofit call and reports the result
 * to a QueryPostListListener. The outcome is decided from the parsed body alone: no body gives the
 * generic retry message, and a code other than 10000 gives the server's desc. Anything else passes
 * the page wrapper to doInSuccess.
 */
package mall.dorrotor.com.home.tag;

import android.content.Context;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.PostListReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagListModel {

    private Context context;

    public TagListModel(Context context) {
        this.context = context;
    }

    public void queryPostList(int sort, long tagId, int pageNum, int pageSize, QueryPostListListener listener) {
        // The request is built with setters: search type 3, the given sort as order type, the tag,
        // and paging that TagListPresenter starts at 1.
        PostListReq req = new PostListReq();

        req.setSearchType(3);
        req.setOrderType(sort);
        req.setTagId(tagId);
        req.setPageNumber(pageNum);
        req.setPageSize(pageSize);

        Call<BaseResponse<BaseListResponse<PostItemBean>>> call = ServiceFactory.getServiceFactory().getPostService().postList(req);
        call.enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                BaseResponse<BaseListResponse<PostItemBean>> baseResponse = response.body();
                // an HTTP error response has no body
                if (baseResponse == null) {
                    listener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                if (10000 != baseResponse.getCode()) {
                    listener.doInFail(baseResponse.getDesc());
                    return;
                }

                // There is no null check here; TagListPresenter's listeners handle a null page
                // themselves.
                BaseListResponse<PostItemBean> baseListResponse = baseResponse.getData();

                listener.doInSuccess(baseListResponse);
            }

            @Override
            public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable t) {
                // Transport failures share the generic message used when there is no body.
                listener.doInFail("网络开小差,请稍后重试");
            }
        });

    }

    public interface QueryPostListListener {
        void doInSuccess(BaseListResponse<PostItemBean> baseListResponse);

        void doInFail(String msg);
    }
}
