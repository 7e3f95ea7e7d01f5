/*
 * Gives two ways to load post data. getCommonData uses an enqueued Retrofit call and reports
 * through listener callbacks. getPostList and getTopicPinDataList return RxJava Observables that
 * pass through RxHelper.handleResult, and the caller subscribes to them. The callback path checks
 * the HTTP status first, then the response code, and passes the page wrapper to doInSuccess only
 * when the code is 10000.
 */
package mall.dorrotor.com.home.recommend.posts;

import android.content.Context;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.TopicPinBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendPostsModel {
    /**
     * 上下文
     */
    private Context mContext;

    public RecommendPostsModel(Context context) {
        this.mContext = context;
    }

    /**
     * 得到默认的推荐列表
     *
     * @param page 页码
     * @param rows 每页条目数
     */
    public void getCommonData(int page, int rows, Long categoryId, GetCommonListener listener) {
        // The request carries a fixed first argument of 3, then the category, page and page size
        // as given; categoryId is a boxed Long, so null can be passed.
        Call<BaseResponse<BaseListResponse<PostItemBean>>> call = ServiceFactory.getServiceFactory().getPostService().postList(new PostListReq(3, categoryId, page, rows));
        call.enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                // If reading the error body throws, the generic network message is reported.
                if (!response.isSuccessful()) {
                    String content;
                    try {
                        // The raw error body text becomes the failure message unchanged.
                        content = response.errorBody().string();
                        listener.doInFail(content);
                        return;
                    } catch (IOException e) {
                        listener.doInFail("网络开小差,请稍后重试");
                        return;
                    }
                }

                BaseResponse<BaseListResponse<PostItemBean>> baseResponse = response.body();

                // Any code other than 10000 ends here, with the server's desc text as the message.
                if (10000 != baseResponse.getCode()) {
                    listener.doInFail(baseResponse.getDesc());
                    return;
                }

                // The data wrapper is passed on without a null check, so listeners receive
                // whatever the body holds, including null.
                BaseListResponse<PostItemBean> baseListResponse = baseResponse.getData();

                listener.doInSuccess(baseListResponse);

            }

            @Override
            public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * The response then goes through RxHelper.handleResult, and that transformer's rules decide
     * what reaches subscribers.
     */
    public Observable<BaseListResponse<PostItemBean>> getPostList(PostListReq postListReq) {
        return ServiceFactory.getServiceFactory().getPostService().postList_Ob(postListReq)
                .compose(RxHelper.handleResult());
    }


    /**
     * Requests topic pin entries with an empty VoidReq and applies the same RxHelper.handleResult
     * step as getPostList.
     */
    public Observable<ArrayList<TopicPinBean>> getTopicPinDataList(Context context){
        return ServiceFactory.getServiceFactory().getPostService().getTopicPinDataList_Ob(new VoidReq())
                .compose(RxHelper.handleResult());
    }


    /**
     * At most one of these methods runs per getCommonData request.
     */
    public interface GetCommonListener {
        void doInSuccess(BaseListResponse<PostItemBean> baseListResponse);

        void doInFail(String error);
    }
}
