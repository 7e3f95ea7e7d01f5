/*
 * Screen contract for a post detail page that a presenter drives. The presenter pushes counts for
 * views, comments, likes and collections, the like and collect states with their animations,
 * author and user info, the post body, related goods, and loading, refresh, error and exit
 * signals. isCollected reads back the current collect state as a Boolean, so it may be null.
 */
package app.postdetail;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;

import java.util.List;

import ui.listeners.MessageSender;

public interface PostDetailView extends BabyInfoView {
    Boolean isCollected();

    void setAccessCount(int count);

    void setCollectState(Boolean collected);

    void setCommentCount(int i);

    void setLiked(boolean liked);

    void setCollectCount(int count);

    void showError(String str);

    void playLikeAnimation();

    void onEventTracked(String str, long value);

    void showCommentCount(int count);

    void showUserInfo(UserInfo userInfo);

    void setLikeCount(int count);

    void bindAuthor(MessageSender messageSender);

    void setTipsBannerVisible(boolean visible);

    void showPostDetail(PostDetailBean postDetailBean);

    void showRelatedGoods(List<DalriZoRelatedGoods> list);

    void notifyCommentSectionChanged();

    void setRefreshing(boolean refreshing);

    void showPraiseToast();

    void showNetworkError();

    void playCollectAnimation();

    void showLoading();

    void finishPage();

    void hideLoading();
}
