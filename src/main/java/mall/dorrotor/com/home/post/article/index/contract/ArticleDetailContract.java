/*
 * Defines both sides of the article detail screen. The view renders a post, its related goods, and
 * like, collect, comment and view counts, and shows animations, dialogs, toasts and the login
 * page. The presenter holds the actions the screen triggers: liking, collecting, sharing, editing,
 * deleting and commenting on a post, plus reacting to like or status changes reported with a post
 * id.
 */
package mall.dorrotor.com.home.post.article.index.contract;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.event.status.PostStatusEnum;

import java.util.List;

import mall.dorrotor.com.home.post.article.comment.detail.listener.SendCommentListener;

public interface ArticleDetailContract {
    /**
     * Extends BaseView, so implementations must also meet what BaseView requires.
     */
    interface View extends BaseView{
        void closeArticlePage();

        void notifyPostChange();

        void notifyPostDelete();

        void notifyUserInfoInitSuccess();

        void refreshLikeStatus(boolean isLike);

        Boolean isCollectedPost();

        void createFalseCommentData(String content,long count);

        void delayRefreshLikeList(boolean isHasSelfLike);

        void setSendCommentListener(SendCommentListener sendCommentListener);

        void setCommentNum(int commentNum);

        void showCollectAnim();

        void showLikeAnim();

        void showArticleDetail(PostDetailBean postDetailBean);

        void setLikeStatus(boolean status);

        void showArticleGoodsDetail(List<DalriZoRelatedGoods> goodsBeans);

        void showInputCommentArea(boolean showInputCommentArea);

        void setCollectedStyle(Boolean isCollected);

        void updateCollectNumber(int collectCount);

        void updateLikeNumber(int likeCount);

        void updateAccessNumber(int accessNum);

        void showMsg(String msg);

        void updateCommentNumber(int commentCount);

        void clearSendDraft();

        void showMoreDialog(UserInfo userInfo);

        void showBannerTip(boolean isFirstTop);

        void openLoginPage();

        void showLikeToast();
    }

    /**
     * init receives the id of the post to show, and destroy is the matching teardown call.
     */
    interface Presenter{
        void articleLike();

        void init(long postId);

        void openShareBoard();

        void destroy();

        void collectPost();

        void initUserInfo();

        /**
         * Takes a post id along with the like state, so a change is reported for a named post.
         */
        void notifyLikeStatus(long postId, boolean isLiked);

        void openEditPage();

        void deletePost();

        void refreshCommentNumber();

        void sendArticleComment();

        /**
         * Receives the comment text directly, while sendArticleComment takes no arguments.
         */
        void addArticleComment(String content);

        boolean checkLogin();

        void onPostStatusChanged(long postId, PostStatusEnum postStatusEnum);
    }
}
