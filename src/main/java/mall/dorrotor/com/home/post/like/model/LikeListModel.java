/*
 * Wraps the network calls behind a list of users who liked an article, plus follow and unfollow,
 * and keeps the loaded rows in memory. Each call is enqueued asynchronously and reports through a
 * small listener: success carries the payload, failure carries a message taken from the error
 * body, the response description or a fixed retry-later text. The article id and type are fixed at
 * construction and read back by callers to build page requests. The row list stays null until
 * setLikeList is first called, and addLikeList appends to it.
 */
package mall.dorrotor.com.home.post.like.model;

import android.content.Context;

import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.PostListUserReq;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.utils.LoginUtils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeListModel {
    private final Context context;

    /**
     * Rows loaded so far; null until setLikeList runs, so addLikeList must not be called before a
     * first page is stored.
     */
    private ArrayList<LikeItemBean> likeList;

    private final long articleId;

    private final int articleType;

    public LikeListModel(Context context, long articleId, int articleType) {
        this.articleId = articleId;
        this.articleType = articleType;
        this.context = context;
    }

    /**
     * Reports success only when the HTTP call succeeded, the body is present, its code is 10000
     * and its data is non-null; e.g. code 20001 reports the body's description, and a 10000 body
     * with null data reports the retry-later text.
     */
    public void fetchLikeData(long articleId, int articleType, int pageNo, int pageSize, FetchLikeDataListener listener) {
        ServiceFactory.getServiceFactory().getPostService().postListUser(new PostListUserReq(articleId, articleType, pageNo, pageSize)).enqueue(new Callback<BaseResponse<ArrayList<LikeItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<LikeItemBean>>> call, Response<BaseResponse<ArrayList<LikeItemBean>>> response) {
                // A non-2xx status reports the raw error body text, or null if there is none; if
                // reading it throws, control falls through to the body checks below.
                if(!response.isSuccessful()) {
                    try {
                        listener.doInFail(response.errorBody()==null?null:response.errorBody().string());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<ArrayList<LikeItemBean>> body = response.body();

                // A missing body skips this check and is handled by the null test below.
                if(body != null && 10000 != body.getCode()) {
                    listener.doInFail(body.getDesc());
                    return;
                }

                if(body != null && body.getData()!= null) {
                    listener.doInSuccess(body.getData());
                }else {
                    listener.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<LikeItemBean>>> call, Throwable t) {
                // Calls that never produce an HTTP response land here and are reported with the
                // fixed retry-later text.
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface FetchLikeDataListener {
        void doInSuccess(ArrayList<LikeItemBean> data);

        void doInFail(String msg);
    }

    /**
     * Appends a page to the stored list in place and stores the same list back, so later
     * getLikeList calls return the grown list.
     */
    public void addLikeList(ArrayList<LikeItemBean> likeList) {
        ArrayList<LikeItemBean> items = getLikeList();
        items.addAll(likeList);
        setLikeList(items);
    }

    public boolean checkLogin() {
        return LoginUtils.isLogin(context);
    }

    public long getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    /**
     * Unlike fetchLikeData, a successful response with code 10000 passes its data through even if
     * that data is null; the Integer is the user's new follow status.
     */
    public void followUser(long userId, FollowUserListener listener) {
        ServiceFactory.getServiceFactory().getFollowerService().follow(new FollowReqParams(userId)).enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                if(!response.isSuccessful()) {
                    try {
                        listener.doInFail(response.errorBody()==null?null:response.errorBody().string());
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<Integer> body = response.body();
                if(body != null) {
                    if(body.getCode() != 10000) {
                        listener.doInFail(body.getDesc());
                        return;
                    }else {
                        listener.doInSuccess(body.getData());
                    }
                }else {
                    listener.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Same outcome rules as followUser, but success carries no payload.
     */
    public void unFollowUser(long userId, UnFollowUserListener listener) {
        ServiceFactory.getServiceFactory().getFollowerService().unfollow(new UnfollowReqParams(userId)).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                if(!response.isSuccessful()) {
                    try {
                        listener.doInFail(response.errorBody()==null?null:response.errorBody().string());
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                VoidResponse body = response.body();
                if(body != null) {
                    if(body.getCode() != 10000) {
                        listener.doInFail(body.getDesc());
                        return;
                    }else {
                        listener.doInSuccess();
                    }
                }else {
                    listener.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<VoidResponse> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface FollowUserListener {
        void doInSuccess(Integer newFollowStatus);

        void doInFail(String msg);
    }

    public interface UnFollowUserListener {
        void doInSuccess();

        void doInFail(String msg);
    }

    public ArrayList<LikeItemBean> getLikeList() {
        return likeList;
    }

    public void setLikeList(ArrayList<LikeItemBean> likeList) {
        this.likeList = likeList;
    }
}
