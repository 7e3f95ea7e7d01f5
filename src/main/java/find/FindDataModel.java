/*
 * Fetches data for a discovery screen from remote services and keeps the topics and recommended
 * users the presenter shows. Each load method builds a request object, enqueues it through the
 * ServiceManager services, and reports back through its own callback interface with a single
 * onSuccess or doInFail call. A transport failure, a non-2xx response, a null body or a result
 * code other than 10000 all go to doInFail. Successful topic and user results can be stored in the
 * two list fields, which clearTopics, clearWorthyUsers and appendWorthyUsers change in place.
 */
package find;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.FindBannerBean;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.bean.TopicListBean;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.FindBannerParams;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindDataModel {
    /**
     * Null until setTopics runs; clearTopics empties it but leaves a null field null.
     */
    public ArrayList<TopicBean> topics;
    /**
     * Holds the recommended users loaded so far; appendWorthyUsers creates it on first use and
     * grows it page by page.
     */
    public ArrayList<WorthyUserBean> worthyUsers;

    public ArrayList<TopicBean> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<TopicBean> topics) {
        this.topics = topics;
    }

    public ArrayList<WorthyUserBean> getWorthyUsers() {
        return worthyUsers;
    }

    public void setWorthyUsers(ArrayList<WorthyUserBean> worthyUsers) {
        this.worthyUsers = worthyUsers;
    }

    /**
     * The banner list from the body is passed to onSuccess as is, without the null-to-empty
     * handling loadTopics applies.
     */
    public void loadBanners(int sourceType, int position, FindDataModel.BannerCallback callback) {
        FindBannerParams findBannerReq = new FindBannerParams(sourceType, position);

        ServiceManager.getInstance().getFindService()
            .getFindBanner(findBannerReq).enqueue(new Callback<BaseResponse<List<FindBannerBean>>>() {
                @Override
                public void onFailure(Call<BaseResponse<List<FindBannerBean>>> call, Throwable t) {
                    callback.doInFail("网络开小差,请稍后重试");
                }

                @Override
                public void onResponse(Call<BaseResponse<List<FindBannerBean>>> call,
                        Response<BaseResponse<List<FindBannerBean>>> response) {
                    // Non-2xx responses get a banner-specific message and the error body is not
                    // read, unlike the user and follow calls.
                    if (!response.isSuccessful()) {
                        callback.doInFail("获取轮播图失败");
                        return;
                    }

                    BaseResponse<List<FindBannerBean>> baseRsp = response.body();
                    if (baseRsp == null) {
                        callback.doInFail("获取轮播图失败");
                    } else if (10000 != baseRsp.getCode()) {
                        callback.doInFail(baseRsp.getDesc());
                    } else {
                        callback.onSuccess(baseRsp.getData());
                    }
                }
            });
    }

    /**
     * On success the callback always receives a non-null ArrayList, empty when the response
     * carries no topic data.
     */
    public void loadTopics(int page, int topicType, int status, FindDataModel.TopicCallback callback) {
        QueryTopicListReq req = new QueryTopicListReq(page, topicType, status);
        ServiceManager.getInstance().getFindService().queryTopicList(req)
            .enqueue(new Callback<BaseResponse<TopicListBean>>() {
                @Override
                public void onFailure(Call<BaseResponse<TopicListBean>> call, Throwable t) {
                    callback.doInFail("网络开小差,请稍后重试");
                }

                @Override
                public void onResponse(Call<BaseResponse<TopicListBean>> call,
                        Response<BaseResponse<TopicListBean>> response) {
                    if (!response.isSuccessful()) {
                        callback.doInFail("网络开小差,请稍后重试");
                        return;
                    }

                    BaseResponse<TopicListBean> baseRsp = response.body();
                    if (baseRsp == null) {
                        callback.doInFail("网络开小差,请稍后重试");
                        return;
                    }

                    if (baseRsp.getCode() != 10000) {
                        callback.doInFail(baseRsp.getDesc());
                        return;
                    }

                    TopicListBean data = baseRsp.getData();
                    // A missing payload or a missing inner list both count as success with no
                    // topics rather than as a failure.
                    if (data == null) {
                        callback.onSuccess(new ArrayList<>());
                        return;
                    }

                    if (data.getData() == null) {
                        callback.onSuccess(new ArrayList<>());
                        return;
                    }

                    // Copying into a fresh ArrayList hands the caller a list it owns; the
                    // presenter later clears or stores it.
                    ArrayList<TopicBean> topics = new ArrayList<>();
                    topics.addAll(data.getData());
                    callback.onSuccess(topics);
                }
            });
    }

    /**
     * The page and size go into a PagingReq; the returned list reaches onSuccess without a null
     * check, so callers must treat null as empty.
     */
    public void loadWorthyUsers(int page, int size,
            FindDataModel.WorthyUsersCallback callback) {
        ServiceManager.getInstance().getUserService()
            .getWorthyUsers(new PagingReq(page, size))
            .enqueue(new Callback<BaseResponse<ArrayList<WorthyUserBean>>>() {
                @Override
                public void onFailure(Call<BaseResponse<ArrayList<WorthyUserBean>>> call, Throwable t) {
                    callback.doInFail("网络开小差,请稍后重试");
                }

                @Override
                public void onResponse(Call<BaseResponse<ArrayList<WorthyUserBean>>> call,
                        Response<BaseResponse<ArrayList<WorthyUserBean>>> response) {
                    // For HTTP errors the raw error body text becomes the failure message; a read
                    // error there gives the fixed message.
                    if (!response.isSuccessful()) {
                        try {
                            String errorMsg = response.errorBody().string();
                            callback.doInFail(errorMsg);
                        } catch (IOException ignored) {
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                        return;
                    }

                    BaseResponse<ArrayList<WorthyUserBean>> baseRsp = response.body();
                    if (baseRsp == null) {
                        callback.doInFail("网络开小差,请稍后重试");
                        return;
                    }
                    if (10000 != baseRsp.getCode()) {
                        callback.doInFail(baseRsp.getDesc());
                    } else {
                        ArrayList<WorthyUserBean> data = baseRsp.getData();
                        callback.onSuccess(data);
                    }
                }
            });
    }

    /**
     * Besides 10000, result code 2 also counts as success, and in both cases the body's data is
     * passed on as the follow status. For example, code 2 with data 1 calls onSuccess(1), while
     * code 5 calls doInFail with the desc.
     */
    public void followUser(long userId, FindDataModel.FollowCallback callback) {
        ServiceManager.getInstance().getToolService().followCall(new FollowReqParams(userId))
                .enqueue(new Callback<BaseResponse<Integer>>() {
                    @Override
                    public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }

                    @Override
                    public void onResponse(Call<BaseResponse<Integer>> call,
                            Response<BaseResponse<Integer>> response) {
                        if (!response.isSuccessful()) {
                            try {
                                String errorMsg = response.errorBody().string();
                                callback.doInFail(errorMsg);
                            } catch (IOException ignored) {
                                callback.doInFail("网络开小差,请稍后重试");
                            }
                            return;
                        }

                        BaseResponse<Integer> baseRsp = response.body();
                        if (baseRsp.getCode() == 2) {
                            callback.onSuccess(baseRsp.getData());
                            return;
                        }
                        if (baseRsp.getCode() != 10000) {
                            callback.doInFail(baseRsp.getDesc());
                        } else {
                            callback.onSuccess(baseRsp.getData());
                        }
                    }
                });
    }

    /**
     * The response carries no data, so success is signalled by a bare onSuccess call.
     */
    public void unfollowUser(long userId, FindDataModel.UnfollowCallback callback) {
        ServiceManager.getInstance().getToolService()
                .unfollow(new UnfollowReqParams(userId)).enqueue(new Callback<VoidResponse>() {
                    @Override
                    public void onFailure(Call<VoidResponse> call, Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }

                    @Override
                    public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                        if (!response.isSuccessful()) {
                            try {
                                String errorMsg = response.errorBody().string();
                                callback.doInFail(errorMsg);
                            } catch (IOException ignored) {
                                callback.doInFail("网络开小差,请稍后重试");
                            }
                            return;
                        }

                        VoidResponse baseRsp = response.body();
                        if (baseRsp.getCode() != 10000) {
                            callback.doInFail(baseRsp.getDesc());
                        } else {
                            callback.onSuccess();
                        }
                    }
                });
    }

    /**
     * Clears in place, so any adapter holding the same list object also sees it empty.
     */
    public void clearTopics() {
        if (topics != null) {
            topics.clear();
        }
    }

    public void clearWorthyUsers() {
        if (worthyUsers != null) {
            worthyUsers.clear();
        }
    }

    /**
     * Null or empty input changes nothing. Otherwise each user is appended in order with no
     * duplicate check; for example, 20 stored users plus a page of 20 gives 40.
     */
    public void appendWorthyUsers(ArrayList<WorthyUserBean> value) {
        if (CollectionUtils.isCollectionEmpty(value)) {
            return;
        }

        ArrayList<WorthyUserBean> existingUsers = getWorthyUsers();
        if (existingUsers == null) {
            existingUsers = new ArrayList<>();
            setWorthyUsers(existingUsers);
        }

        for (WorthyUserBean user : value) {
            existingUsers.add(user);
        }
    }

    public interface BannerCallback {
        void onSuccess(List<FindBannerBean> data);

        void doInFail(String msg);
    }

    public interface TopicCallback {
        void onSuccess(ArrayList<TopicBean> data);

        void doInFail(String msg);
    }

    public interface WorthyUsersCallback {
        void onSuccess(ArrayList<WorthyUserBean> data);

        void doInFail(String msg);
    }

    /**
     * followStatus is the body's data and may be null, which the presenter checks before using it.
     */
    public interface FollowCallback {
        void onSuccess(Integer followStatus);

        void doInFail(String msg);
    }

    public interface UnfollowCallback {
        void onSuccess();

        void doInFail(String msg);
    }
}
