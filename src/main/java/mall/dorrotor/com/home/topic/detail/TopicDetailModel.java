/*
 * Makes the two network calls behind the topic detail screen through the shared service factory.
 * It also holds, for the presenter, the last loaded topic and the course derived from it. Each
 * call is enqueued asynchronously and reports to a listener: the payload on success, or else a
 * message. That message is the server's description when the code is not 10000, or a fixed retry
 * message when the call itself fails. The stored beans are only set from outside, so they stay
 * null until the presenter fills them.
 */
package mall.dorrotor.com.home.topic.detail;

import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.TopicDetailReq;
import com.dorrotor.base_lib.net.req.UserIsForbiddenReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicDetailModel {

    /**
     * Last topic handed back by the presenter; null until a successful load, and read later by
     * sharing and by the post-edit check.
     */
    private TopicDetailBean topicDetailBean;
    /**
     * First course of the topic, converted for the post editor; stays null when the topic has no
     * courses.
     */
    private PostRelatedCurseBean postRelatedCurseBean;

    public void topicDetail(long topicId, TopicDetailListener listener){
        TopicDetailReq req = new TopicDetailReq();
        req.setTopicId(topicId);
        ServiceFactory.getServiceFactory().getTopicService().topicDetail(req).enqueue(new Callback<BaseResponse<TopicDetailBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<TopicDetailBean>> call, Response<BaseResponse<TopicDetailBean>> response) {
                BaseResponse<TopicDetailBean> baseResponse = response.body();
                // Any code other than 10000 counts as a server-side failure. A null body passes
                // this check and falls through.
                if (null != baseResponse && 10000 != baseResponse.getCode()) {
                    listener.doInFail(baseResponse.getDesc());
                    return;
                }

                // A null body, as Retrofit gives for a non-2xx status, reaches the success
                // callback with null data, which the presenter turns into the empty state.
                TopicDetailBean data = null;
                if (null != baseResponse) {
                    data = baseResponse.getData();
                }
                listener.doInSuccess(data);
            }

            @Override
            public void onFailure(Call<BaseResponse<TopicDetailBean>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * 查询用户是否被禁止闯发布动态
     */
    public void queryUserIsForbidden(IsForbiddenListener listener) {
        ServiceFactory.getServiceFactory().getUserService().userIsForbidden(new UserIsForbiddenReq()).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {

                BaseResponse<Boolean> baseResponse = response.body();
                if (null != baseResponse && 10000 != baseResponse.getCode()) {
                    listener.doInFail(baseResponse.getDesc());
                    return;
                }

                // Unlike topicDetail, a missing body is reported as a failure here, so success
                // only follows a present body with code 10000.
                if (null == baseResponse) {
                    listener.doInFail("网络开小差,请稍后重试");
                    return;
                }

                listener.doInSuccess(baseResponse.getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }



    public TopicDetailBean getTopicDetailBean() {
        return topicDetailBean;
    }

    public void setTopicDetailBean(TopicDetailBean topicDetailBean) {
        this.topicDetailBean = topicDetailBean;
    }

    public PostRelatedCurseBean getPostRelatedCurseBean() {
        return postRelatedCurseBean;
    }

    public void setPostRelatedCurseBean(PostRelatedCurseBean postRelatedCurseBean) {
        this.postRelatedCurseBean = postRelatedCurseBean;
    }

    public interface TopicDetailListener {
        void doInSuccess(TopicDetailBean topicDetailBean);
        void doInFail(String errorMsg);
    }

    public interface IsForbiddenListener {
        void doInSuccess(boolean forbidden);
        void doInFail(String errorMsg);
    }
}
