package app.postdetail;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;

import java.util.List;

import ui.listeners.MessageSender;

/**
 * View contract for the post detail page; it also receives baby info through BabyInfoView.
 */
public interface PostDetailView extends BabyInfoView {
    /**
     * Returns a boxed Boolean, so unboxing a null result throws NullPointerException.
     */
    Boolean isLiked();

    void setLikeCount(int i);

    void setFollowState(Boolean bool);

    void setCommentCount(int i);

    void setCollected(boolean collected);

    void setRewardCount(int i);

    void showError(String str);

    void finishPage();

    /**
     * Reports a tracked event name along with a numeric value.
     */
    void onEventTracked(String str, long value);

    void setViewCount(int i);

    void showUserInfo(UserInfo userInfo);

    void setShareCount(int i);

    void bindAuthor(MessageSender messageSender);

    void setTipsBannerVisible(boolean visible);

    void showPostDetail(PostDetailBean postDetailBean);

    void showRelatedGoods(List<DalriZoRelatedGoods> list);

    void showNoData();

    void setRefreshing(boolean refreshing);

    void refreshPostDetail();

    void showNetworkError();

    void showEmptyComments();

    void showLoading();

    void showLoading2();

    void hideLoading();
}
