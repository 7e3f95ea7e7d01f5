/*
 * Wraps three asynchronous network requests, following a user, unfollowing one, and loading a page
 * of a user's liked items, and holds an in-memory list of like items that callers build up page by
 * page. Each request goes through an API from the ServiceManager singleton, is queued with
 * Retrofit, and reports back through its own callback interface with a success value or a failure
 * description. A response counts as success only when it is an HTTP success and its body carries
 * the code 10000; other outcomes go to doInFail with the server's description, the raw error body,
 * or a fixed network-error message.
 */
package app.follow;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.PostListUserReq;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeFollowRepository {
    public final Context context;
    /**
     * Null until setLikeItems is called; appendLikes grows whatever list is stored here in place.
     */
    public ArrayList<LikeItemBean> likeItems;
    public final int sourceType;
    public final long userId;

    /**
     * doInFail may receive null when an unsuccessful HTTP response has no error body.
     */
    public interface FollowCallback {
        void onSuccess(Integer code);

        void doInFail(String desc);
    }

    public LikeFollowRepository(Context context, long userId, int sourceType) {
        this.userId = userId;
        this.sourceType = sourceType;
        this.context = context;
    }

    public interface LikeListCallback {
        void onSuccess(ArrayList<LikeItemBean> likeItems);

        void doInFail(String desc);
    }

    public interface UnfollowCallback {
        void onSuccess();

        void doInFail(String desc);
    }

    /**
     * Requires setLikeItems to have run first, since it adds to the stored list rather than
     * creating one; the merged list stored back is that same object.
     */
    public void appendLikes(ArrayList<LikeItemBean> list) {
        ArrayList<LikeItemBean> items = getLikeItems();
        items.addAll(list);
        setLikeItems(items);
    }

    public void follow(long targetUserId, final FollowCallback callback) {
        // Calls exactly one of onSuccess or doInFail per request, once the network result arrives.
        ServiceManager.getInstance().getFollowApi().followCall(new FollowReqParams(targetUserId)).enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onFailure(@NonNull Call<BaseResponse<Integer>> call, @NonNull Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }

            @Override
            public void onResponse(@NonNull Call<BaseResponse<Integer>> call, @NonNull Response<BaseResponse<Integer>> response) {
                String string;
                // For a non-2xx response the error body text becomes the failure description; if
                // reading it throws, the trace is printed and control falls through to the body
                // check, where Retrofit gives a null body and the fixed message is sent.
                if (!response.isSuccessful()) {
                    try {
                        if (response.errorBody() != null) {
                            string = response.errorBody().string();
                        } else {
                            string = null;
                        }
                        callback.doInFail(string);
                        return;
                    } catch (IOException iOException) {
                        iOException.printStackTrace();
                    }
                }
                BaseResponse<Integer> body = response.body();
                if (body != null) {
                    // Code 10000 is the only value treated as success; a body with code 10001, for
                    // example, reports its desc through doInFail.
                    if (body.getCode() != 10000) {
                        callback.doInFail(body.getDesc());
                    } else {
                        callback.onSuccess(body.getData());
                    }
                } else {
                    callback.doInFail("网络开小差,请稍后重试");
                }
            }
        });
    }

    public long getUserId() {
        return this.userId;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public ArrayList<LikeItemBean> getLikeItems() {
        return this.likeItems;
    }

    public void setLikeItems(ArrayList<LikeItemBean> arrayList) {
        this.likeItems = arrayList;
    }

    public void unfollow(long targetUserId, final UnfollowCallback callback) {
        // Same outcome rules as follow, but the success case carries no data.
        ServiceManager.getInstance().getFollowApi().unfollow(new UnfollowReqParams(targetUserId)).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onFailure(@NonNull Call<VoidResponse> call, @NonNull Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }

            @Override
            public void onResponse(@NonNull Call<VoidResponse> call, @NonNull Response<VoidResponse> response) {
                String string;
                if (!response.isSuccessful()) {
                    try {
                        if (response.errorBody() != null) {
                            string = response.errorBody().string();
                        } else {
                            string = null;
                        }
                        callback.doInFail(string);
                        return;
                    } catch (IOException iOException) {
                        iOException.printStackTrace();
                    }
                }
                VoidResponse body = response.body();
                if (body != null) {
                    if (body.getCode() != 10000) {
                        callback.doInFail(body.getDesc());
                    } else {
                        callback.onSuccess();
                    }
                } else {
                    callback.doInFail("网络开小差,请稍后重试");
                }
            }
        });
    }

    /**
     * Requests one page for the given userId, page size and sortType; the result goes to the
     * callback only and likeItems is left untouched.
     */
    public void loadLikes(long userId, int page, int pageSize, int sortType, final LikeListCallback callback) {
        ServiceManager.getInstance().getPostApi().postListUser(new PostListUserReq(userId, page, pageSize, sortType)).enqueue(new Callback<BaseResponse<ArrayList<LikeItemBean>>>() {
            @Override
            public void onFailure(@NonNull Call<BaseResponse<ArrayList<LikeItemBean>>> call, @NonNull Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }

            @Override
            public void onResponse(@NonNull Call<BaseResponse<ArrayList<LikeItemBean>>> call, @NonNull Response<BaseResponse<ArrayList<LikeItemBean>>> response) {
                String string;
                if (!response.isSuccessful()) {
                    try {
                        if (response.errorBody() != null) {
                            string = response.errorBody().string();
                        } else {
                            string = null;
                        }
                        callback.doInFail(string);
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                BaseResponse<ArrayList<LikeItemBean>> body = response.body();
                // Unlike follow, a 10000 body with null data also fails with the fixed message, so
                // onSuccess always receives a non-null list; any other code reports the server
                // description.
                if (body == null || 10000 == body.getCode()) {
                    if (body == null || body.getData() == null) {
                        callback.doInFail("网络开小差,请稍后重试");
                    } else {
                        callback.onSuccess(body.getData());
                    }
                } else {
                    callback.doInFail(body.getDesc());
                }
            }
        });
    }
}
