/*
 * Wraps two Retrofit calls, a topic detail fetch and a user-forbidden check, and holds the last
 * topic and related course that the presenter sets. Both calls are enqueued asynchronously and
 * answer through their own callback interfaces. A transport failure calls doInFail with a fixed
 * message, and a body whose code is not 10000 calls doInFail with the server's desc. A missing
 * body is treated differently by each call, as noted on them. The stored fields are plain state
 * that is written only through the setters.
 */
package app.topicdetail;

import androidx.annotation.NonNull;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.PostRelatedCurseBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.TopicDetailReq;
import com.dorrotor.base_lib.net.req.UserIsForbiddenReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicDetailRepository {

    /**
     * Null until the presenter stores a loaded topic.
     */
    public TopicDetailBean topicDetail;
    /**
     * Built from the topic's first course, or null when the topic has none.
     */
    public PostRelatedCurseBean relatedCourse;

    public PostRelatedCurseBean getRelatedCourse() {
        return relatedCourse;
    }

    public TopicDetailBean getTopicDetail() {
        return topicDetail;
    }
    public void  checkUserForbidden(ForbiddenCheckCallback forbiddenCheckCallback){
        UserIsForbiddenReq userIsForbiddenReq=new UserIsForbiddenReq();
        ServiceManager.getInstance().getUserService().isUserForbidden(userIsForbiddenReq).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                forbiddenCheckCallback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }

            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                BaseResponse<Boolean> baseResponse=response.body();
                // Any code other than 10000 counts as a failure and forwards the server's desc. A
                // null body skips this check and reaches the fixed message below.
                if (baseResponse != null && 10000!=baseResponse.getCode()) {
                    forbiddenCheckCallback.doInFail(baseResponse.getDesc());
                    return;
                }
                if (null!=baseResponse){
                    forbiddenCheckCallback.onResult(baseResponse.getData());
                }else {
                    forbiddenCheckCallback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }
        });
    }
    public void setRelatedCourse(PostRelatedCurseBean relatedCourse) {
        this.relatedCourse = relatedCourse;
    }

    public void setTopicDetail(TopicDetailBean topicDetail) {
        this.topicDetail = topicDetail;
    }

    /**
     * A missing body here calls onTopicLoaded(null) instead of doInFail, and the presenter treats
     * that null as a network error.
     */
    public void loadTopicDetail(long topicId,TopicDetailCallback callback) {
        TopicDetailReq topicDetailReq=new TopicDetailReq();
        topicDetailReq.setTopicId(topicId);
        ServiceManager.getInstance().getTopicApi().getTopicDetailCall(topicDetailReq)
                .enqueue(new Callback<BaseResponse<TopicDetailBean>>() {
                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<TopicDetailBean>> call, @NonNull Throwable t) {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }

                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<TopicDetailBean>> call, @NonNull Response<BaseResponse<TopicDetailBean>> response) {
                        BaseResponse<TopicDetailBean> baseResponse=response.body();
                        if (baseResponse != null && 10000!=baseResponse.getCode()) {
                            callback.doInFail(baseResponse.getDesc());
                            return;
                        }
                        TopicDetailBean data=null;
                        if (null!=baseResponse){
                           data=baseResponse.getData();
                        }
                        callback.onTopicLoaded(data);
                    }
                });
    }

    /**
     * onResult carries the server's boolean data, and doInFail carries a message for display.
     */
    public interface ForbiddenCheckCallback{
        void onResult(boolean isForbidden);
        void doInFail(String errorMsg);
    }
    public interface TopicDetailCallback {
        void onTopicLoaded(TopicDetailBean data);

        void doInFail(String errorMsg);
    }
}
