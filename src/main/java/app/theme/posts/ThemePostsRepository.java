/*
 * Loads theme posts and theme details from services obtained through ServiceManager. Posts come
 * from an asynchronous Retrofit call that reports through PostsCallback, calling one of
 * onPostsLoaded or doInFail per request. Theme details are returned as an Rx Observable.
 */
package app.theme.posts;

import androidx.annotation.NonNull;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.ThemeDetailReq;
import com.dorrotor.base_lib.net.res.ThemeDetailResponse;

import io.reactivex.Observable;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type Theme posts repository.
 */
public class ThemePostsRepository {
    /**
     * The interface Posts callback.
     */
    public interface PostsCallback {
        /**
         * On posts loaded.
         *
         * @param data the data
         */
        void onPostsLoaded(BaseListResponse<PostItemBean> data);

        /**
         * Do in fail.
         *
         * @param descMsg the desc msg
         */
        void doInFail(String descMsg);
    }

    /**
     * Load theme posts.
     *
     * @param page     the page
     * @param pageSize the page size
     * @param themeId  the theme id
     * @param callback the callback
     */
    public void loadThemePosts(int page, int pageSize, int themeId, PostsCallback callback) {
        PostListReq postListReq = new PostListReq();
        postListReq.setSearchType(6);
        postListReq.setPageNumber(page);
        postListReq.setPageSize(pageSize);
        postListReq.setThemeId(themeId);
        ServiceManager.getInstance().getPostService().getPostList(postListReq).enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<BaseListResponse<PostItemBean>>> call, @NonNull Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                // For a non-2xx reply the raw error body text, or null when there is none, goes to
                // doInFail. If reading that body throws, the trace is printed and control falls
                // through to the checks below, where the body is null and the generic message is
                // reported.
                if (!response.isSuccessful()) {
                    try {
                        String errorMsg = response.errorBody() != null ? response.errorBody().string() : null;
                        callback.doInFail(errorMsg);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                BaseResponse<BaseListResponse<PostItemBean>> body = response.body();
                // A parsed body whose code is anything but 10000 counts as a business failure and
                // forwards the server's own description.
                if (body != null && !(10000 == body.getCode())) {
                    callback.doInFail(body.getDesc());
                    return;
                }
                // Reached only with code 10000 or a null body; a missing body and missing data
                // both map to the generic retry message.
                if (body == null || body.getData() == null) {
                    callback.doInFail("网络开小差,请稍后重试");
                    return;
                }
                callback.onPostsLoaded(body.getData());
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<BaseListResponse<PostItemBean>>> call, @NonNull Throwable t) {
                // Transport failures give the same generic message, so the callback cannot tell
                // them apart from an empty reply.
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Load theme detail observable.
     *
     * @param themeId the theme id
     * @return the observable
     */
    public Observable<ThemeDetailResponse> loadThemeDetail(int themeId) {
        // Builds the detail request from the theme id and leaves processing of the response to
        // RxHelper.handleResult.
        return ServiceManager.getInstance().getThemeService().getThemeDetail(new ThemeDetailReq(themeId))
                .compose(RxHelper.handleResult());
    }

}
