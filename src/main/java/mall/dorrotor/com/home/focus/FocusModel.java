/*
 * Wraps the Retrofit services from ServiceFactory for the followed-users screen: the personal feed
 * warm-up, the followed-posts page, follow, unfollow and the star-of-day user list. Each request
 * is enqueued asynchronously. Its callback turns HTTP failure, a body code other than 10000, a
 * null body or transport failure into the listener's doInFail, and anything else into doInSuccess.
 * The model also holds the star-of-day user list that the presenter stores after a fetch and later
 * reads by position.
 */
package mall.dorrotor.com.home.focus;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.PullMyFeedReq;
import com.dorrotor.base_lib.net.req.RecommendTodayReq;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FocusModel {

    /**
     * Star-of-day users as last stored by the presenter. It is null until setUserItemList is
     * called, and callers index into it by adapter position.
     */
    private ArrayList<UserItemBean> userItemList;


    /**
     * 主动对feedService做一次初始化
     */
    public void initFeedService(long userId) {
        PullMyFeedReq feedReq = new PullMyFeedReq();
        feedReq.setUserId(userId);
        // The outcome is discarded: both callbacks are empty, so neither success nor failure
        // reaches any caller.
        ServiceFactory.getServiceFactory().getFeedService().pullMyFeed(feedReq).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {

            }

            @Override
            public void onFailure(Call<VoidResponse> call, Throwable t) {

            }
        });
    }


    /**
     * 获取关注信息
     */
    public void getFocusData(int pageNumber, int pageSize, final GetFocusListener listener) {
        ServiceFactory.getServiceFactory()
                .getPostService()
                .postListFollow(new PagingReq(pageNumber, pageSize)).enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                // For a non-2xx reply, the error body text is passed on, or null if there is no
                // body. If reading that text throws IOException, the stack trace is printed and
                // execution falls through to the body checks below.
                if (!response.isSuccessful()) {
                    try {
                        String errorMessage = null;
                        if(null != response.errorBody()){
                            errorMessage = response.errorBody().string();
                        }
                        listener.doInFail(errorMessage);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                BaseResponse<BaseListResponse<PostItemBean>> postList = response.body();
                // Only code 10000 counts as success here. For example, a body with code 10001 ends
                // in doInFail with the server's desc text.
                if(null != postList && 10000 != postList.getCode()) {
                    listener.doInFail(postList.getDesc());
                    return;
                }
                // A missing body or missing data is reported with the fixed network-error message,
                // so doInSuccess never receives null.
                if (postList != null && postList.getData() != null) {
                    listener.doInSuccess(postList.getData());
                } else {
                    listener.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable t) {
                // Transport-level failures such as no connection or timeout also end in the fixed
                // network-error message.
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * 关注动作
     *
     * @param followUserId 被关注的人
     */
    public void follow(long followUserId, final FollowListener followListener){
        ServiceFactory.getServiceFactory().getFollowerService().follow(new FollowReqParams(followUserId)).enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                if (!response.isSuccessful()) {
                    try {
                        String errorMessage = null;
                        if(null != response.errorBody()){
                            errorMessage = response.errorBody().string();
                        }
                        followListener.doInFail(errorMessage);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The order of checks matters. Code 2 is handled first, then any non-null body is
                // judged against 10000, and a null body falls through to the generic failure.
                BaseResponse<Integer> integerBaseResponse = response.body();
                if(null != integerBaseResponse && integerBaseResponse.getCode() == 2){// code 2 也按成功处理
                    followListener.doInSuccess(integerBaseResponse.getData());
                } else if (null != integerBaseResponse) {
                    if(integerBaseResponse.getCode() != 10000){
                        followListener.doInFail(integerBaseResponse.getDesc());
                    }else{
                        followListener.doInSuccess(integerBaseResponse.getData());
                    }
                } else {
                    followListener.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                followListener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * 取消关注
     *
     * @param unfollowUserId 被取关的人
     */
    public void unFollow(long unfollowUserId, final UnFollowListener followListener){
        ServiceFactory.getServiceFactory().getFollowerService().unfollow(new UnfollowReqParams(unfollowUserId)).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                if (!response.isSuccessful()) {
                    try {
                        String errorMessage = null;
                        if(null != response.errorBody()){
                            errorMessage = response.errorBody().string();
                        }
                        followListener.doInFail(errorMessage);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The unfollow reply carries no payload, so success is signalled with no arguments
                // once the code is 10000.
                VoidResponse integerBaseResponse = response.body();
                if (null != integerBaseResponse) {
                    if(integerBaseResponse.getCode() != 10000){
                        followListener.doInFail(integerBaseResponse.getDesc());
                    }else{
                        followListener.doInSuccess();
                    }
                } else {
                    followListener.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<VoidResponse> call, Throwable t) {
                followListener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * 获取今日之星的数据
     */
    public void getStartOfDayInfo(int pageNumber, int pageSize, final GetStartOfDayListener listener) {
        ServiceFactory.getServiceFactory()
                .getUserService()
                .getFindStarofDayInfo(new RecommendTodayReq(pageNumber, pageSize))
                .enqueue(new Callback<BaseResponse<ArrayList<UserItemBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ArrayList<UserItemBean>>> call, Response<BaseResponse<ArrayList<UserItemBean>>> response) {
                        // Unlike getFocusData, this always returns after a non-2xx reply. An
                        // IOException while reading the error body is reported with the fixed
                        // message instead.
                        if (!response.isSuccessful()) {
                            try {
                                String errorMessage = null;
                                if(null != response.errorBody()){
                                    errorMessage = response.errorBody().string();
                                }
                                listener.doInFail(errorMessage);
                            } catch (IOException e) {
                                e.printStackTrace();
                                listener.doInFail("网络开小差,请稍后重试");
                            }
                            return;
                        }
                        BaseResponse<ArrayList<UserItemBean>> postList = response.body();
                        // The same body rules as the feed request apply: code 10000 is required,
                        // and a null body or null data gives the fixed message.
                        if(null != postList && 10000 != postList.getCode()) {
                            listener.doInFail(postList.getDesc());
                            return;
                        }
                        if (postList != null && postList.getData() != null) {
                            listener.doInSuccess(postList.getData());
                        } else {
                            listener.doInFail("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ArrayList<UserItemBean>>> call, Throwable t) {
                        listener.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Returns the stored list itself, so changes made by the caller, such as follow flags, change
     * the model's state directly.
     */
    public ArrayList<UserItemBean> getUserItemList() {
        return userItemList;
    }

    public void setUserItemList(ArrayList<UserItemBean> userItemList) {
        this.userItemList = userItemList;
    }

    /**
     * Empties the list in place. If no list was ever stored, it stays null.
     */
    public void clearUserItemList() {
        if (userItemList != null)
            userItemList.clear();
    }


    /**
     * Callback for one page of followed posts. Success always carries a non-null page object.
     */
    public interface GetFocusListener {
        void doInSuccess(BaseListResponse<PostItemBean> postList);

        void doInFail(String message);
    }


    /**
     * The Integer passed on success is the server's data field and can be null.
     */
    public interface FollowListener {
        void doInSuccess(Integer data);

        void doInFail(String message);
    }

    public interface UnFollowListener {
        void doInSuccess();

        void doInFail(String message);
    }

    public interface GetStartOfDayListener {
        void doInSuccess(ArrayList<UserItemBean> data);
        void doInFail(String message);
    }
}
