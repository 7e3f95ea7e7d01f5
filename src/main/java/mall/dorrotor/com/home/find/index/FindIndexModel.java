/*
 * Wraps the discovery page's network calls and holds two in-memory lists that the presenter reads
 * back. Each request method enqueues an asynchronous Retrofit call and reports through its own
 * small listener with doInSuccess or doInFail, so results come through callbacks and never as
 * return values. A code of 10000 in the response envelope marks success, and any other code passes
 * the envelope's desc on as the failure message. A transport failure yields a fixed retry message.
 * The clear methods empty the existing list object rather than replacing it, so any holder of that
 * reference sees it empty.
 */
package mall.dorrotor.com.home.find.index;

import com.dorrotor.base_lib.bean.FindBannerBean;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.bean.TopicListBean;
import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.net.ServiceFactory;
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

public class FindIndexModel {
    //精编专题列表缓存
    private ArrayList<TopicBean> editFeatureList;
    //值得关注用户列表缓存
    private ArrayList<WorthyUserBean> worthyUserList;

    /**
     * Fetches one page of recommended users. A non-2xx response passes the raw error-body text as
     * the message, or the fixed retry message if reading it throws. A 2xx envelope with code 10000
     * hands over its data list, and any other code hands over desc.
     */
    public void getWorthyFollow(int pageNumber, int pageSize, GetWorthyFollowListener callback){
        Call<BaseResponse<ArrayList<WorthyUserBean>>> observable = ServiceFactory.getServiceFactory().getUserService().recommendWorthy(new PagingReq(pageNumber, pageSize));
        observable.enqueue(new Callback<BaseResponse<ArrayList<WorthyUserBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<WorthyUserBean>>> call, Response<BaseResponse<ArrayList<WorthyUserBean>>> response) {
                if(!response.isSuccessful()){
                    try {
                        String paySubmitMsg = response.errorBody().string();
                        callback.doInFail(paySubmitMsg);
                    } catch (IOException e) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                    // Returns here so the envelope checks below run only for 2xx responses, where
                    // response.body() holds the parsed envelope.
                    return;
                }

                BaseResponse<ArrayList<WorthyUserBean>> basePayBean = response.body();
                if (10000 != basePayBean.getCode()) {
                    callback.doInFail(basePayBean.getDesc());
                } else {
                    callback.doInSuccess(basePayBean.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<WorthyUserBean>>> call, Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Asks the server to follow userId. The Integer in the envelope goes to the listener, and the
     * presenter treats it as the new follow status.
     */
    public void follow(long userId, FollowListener callback){
        Call<BaseResponse<Integer>> observable = ServiceFactory.getServiceFactory().getFollowerService().follow(new FollowReqParams(userId));
        observable.enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                if(!response.isSuccessful()){
                    try {
                        String paySubmitMsg = response.errorBody().string();
                        callback.doInFail(paySubmitMsg);
                        return;
                    } catch (IOException e) {
                        callback.doInFail("网络开小差,请稍后重试");
                        return;
                    }
                }

                BaseResponse<Integer> integerBaseResponse = response.body();
                if (2 == integerBaseResponse.getCode()) {//code == 2 也按成功处理
                    callback.doInSuccess(integerBaseResponse.getData());
                    return;
                }

                // Reached for every code except 2: 10000 succeeds with the data, and anything else
                // fails with desc.
                if (10000 != integerBaseResponse.getCode()) {
                    callback.doInFail(integerBaseResponse.getDesc());
                } else {
                    callback.doInSuccess(integerBaseResponse.getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Unfollow carries no payload, so the VoidResponse envelope is checked only for code 10000,
     * and success reports nothing back.
     */
    public void unFollow(long userId, UnFollowListener callback){
        Call<VoidResponse> observable = ServiceFactory.getServiceFactory().getFollowerService().unfollow(new UnfollowReqParams(userId));
        observable.enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                if(!response.isSuccessful()){
                    try {
                        String paySubmitMsg = response.errorBody().string();
                        callback.doInFail(paySubmitMsg);
                        return;
                    } catch (IOException e) {
                        callback.doInFail("网络开小差,请稍后重试");
                        return;
                    }
                }

                VoidResponse voidResponse = response.body();
                if (10000 != voidResponse.getCode()) {
                    callback.doInFail(voidResponse.getDesc());
                } else {
                    callback.doInSuccess();
                }
            }

            @Override
            public void onFailure(Call<VoidResponse> call, Throwable t) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Appends a further page of users to the cached list, keeping their order; null or empty input
     * leaves the cache untouched. Items are added to the object set by setWorthyUserList, so that
     * list must already be set.
     */
    public void addWorthyData(ArrayList<WorthyUserBean> arrays){
        if (CollectionUtils.isEmpty(arrays)) {
            return;
        }

        ArrayList<WorthyUserBean> nowList = getWorthyUserList();
        for (WorthyUserBean entityEx : arrays) {
            nowList.add(entityEx);
        }
    }

    /**
     * Loads carousel entries, sending strategicInfo and num as they are (the presenter passes 2
     * and 5). Unlike the user request, a non-2xx response or a missing body yields one fixed
     * banner-failure message instead of the error body.
     */
    public void getBannerList(int strategicInfo, int num, FindBannerListListener callback) {
        ServiceFactory.getServiceFactory().getTopicService().findBanner(new FindBannerParams(strategicInfo, num))
                .enqueue(new Callback<BaseResponse<List<FindBannerBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<FindBannerBean>>> call, Response<BaseResponse<List<FindBannerBean>>> response) {
                        if (!response.isSuccessful()) {
                            callback.doInFail("获取轮播图失败");
                            return;
                        }

                        BaseResponse<List<FindBannerBean>> bannerBaseResult = response.body();
                        if(bannerBaseResult == null){
                            callback.doInFail("获取轮播图失败");
                            return;
                        }

                        if (bannerBaseResult.getCode() != 10000) {
                            callback.doInFail(bannerBaseResult.getDesc());
                            return;
                        }

                        callback.doInSuccess(bannerBaseResult.getData());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<FindBannerBean>>> call, Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Loads one page of topics of the given type. On success the listener always gets a non-null
     * ArrayList: missing envelope data or a missing inner list becomes an empty list, so callers
     * need no null check.
     */
    public void getHotTopic(int topicType, int pageNum, int perNum, QueryTopicListener listener) {
        final QueryTopicListReq req = new QueryTopicListReq(topicType, pageNum, perNum);
        ServiceFactory.getServiceFactory().getTopicService().queryTopicList(req).enqueue(new Callback<BaseResponse<TopicListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<TopicListBean>> call, Response<BaseResponse<TopicListBean>> response) {
                if (!response.isSuccessful()) {
                    listener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                BaseResponse<TopicListBean> baseResponse = response.body();
                if (baseResponse == null) {
                    listener.doInFail("网络开小差,请稍后重试");
                    return;
                }

                if (baseResponse.getCode() != 10000) {
                    listener.doInFail(baseResponse.getDesc());
                    return;
                }

                if (baseResponse.getData() == null) {
                    listener.doInSuccess(new ArrayList<>());
                    return;
                }

                if (baseResponse.getData().getData() == null) {
                    listener.doInSuccess(new ArrayList<>());
                    return;
                }

                // Copies into a new ArrayList, giving the listener a list object separate from the
                // parsed envelope.
                ArrayList<TopicBean> topicList = new ArrayList<>();
                topicList.addAll(baseResponse.getData().getData());
                listener.doInSuccess(topicList);

            }

            @Override
            public void onFailure(Call<BaseResponse<TopicListBean>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });

    }

    /**
     * Each request has its own listener with a success method typed for its payload and the same
     * doInFail(String) path.
     */
    public interface FindBannerListListener {
        void doInSuccess(List<FindBannerBean> bannerList);
        void doInFail(String msg);
    }

    public interface QueryTopicListener{
        void doInSuccess(ArrayList<TopicBean> topicList);
        void doInFail(String msg);
    }

    public interface GetWorthyFollowListener{
        void doInSuccess(ArrayList<WorthyUserBean> worthyUserList);
        void doInFail(String msg);
    }

    public interface FollowListener{
        void doInSuccess(Integer integer);
        void doInFail(String msg);
    }

    public interface UnFollowListener{
        void doInSuccess();
        void doInFail(String msg);
    }

    public ArrayList<TopicBean> getEditFeatureList() {
        return editFeatureList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up in the
     * cache.
     */
    public void setEditFeatureList(ArrayList<TopicBean> editFeatureList) {
        this.editFeatureList = editFeatureList;
    }

    /**
     * Empties the current object in place, so getEditFeatureList returns the same, now empty,
     * object, or null if no list was ever set.
     */
    public void clearEditFeatureList() {
        if ( this.editFeatureList != null)
            this.editFeatureList.clear();
    }

    public ArrayList<WorthyUserBean> getWorthyUserList() {
        return worthyUserList;
    }

    public void setWorthyUserList(ArrayList<WorthyUserBean> worthyUserList) {
        this.worthyUserList = worthyUserList;
    }

    /**
     * Same in-place rule as clearEditFeatureList, applied to the recommended-user cache.
     */
    public void clearWorthyUserList() {
        if (this.worthyUserList != null)
            this.worthyUserList.clear();
    }

}
