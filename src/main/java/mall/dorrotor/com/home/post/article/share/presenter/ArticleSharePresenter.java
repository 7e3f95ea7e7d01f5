/*
 * Handles the like and share actions of the article share row and hands the row's adapter to the
 * view. The view, the model and the adapter are tied together here: the adapter is given this
 * presenter as both its like and its share listener, so taps come back into likeArticle and
 * shareArticle. Both actions first check login through the model and send the user to the login
 * page when that check fails.
 */
package mall.dorrotor.com.home.post.article.share.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PostDetailBean;

import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;
import mall.dorrotor.com.home.post.article.share.adapter.ArticleShareDelegateAdatper;
import mall.dorrotor.com.home.post.article.share.contract.ArticleShareContract;
import mall.dorrotor.com.home.post.article.share.listener.LikeArticleListener;
import mall.dorrotor.com.home.post.article.share.listener.ShareArticleListener;

/**
 * 文章转发presenter
 */
public class ArticleSharePresenter implements ArticleShareContract.Presenter, LikeArticleListener,
        ShareArticleListener {

    public ArticleShareContract.View mView;
    public ArticleDetailModel mModel;
    /**
     * Set only by getAdapter; it stays null until then, so refreshShareAndLikeStatus does nothing
     * before the adapter exists.
     */
    private ArticleShareDelegateAdatper articleShareAdapter;

    public ArticleSharePresenter(ArticleShareContract.View mView,
            ArticleDetailModel mModel) {
        this.mView = mView;
        this.mModel = mModel;
    }

    @Override
    public void likeArticle() {
        if (!mModel.checkLogin()) {
            mView.openLoginPage();
            return;
        }

        PostDetailBean articleDetailBean = mModel.getPostDetailBean();

        // Requests the opposite of the current like flag; for example, a post that is already
        // liked sends false so that it is unliked.
        mModel.articleLike(articleDetailBean.getPostId(),
                articleDetailBean.getPostType(),
                articleDetailBean.getAuthorId(),
                !articleDetailBean.getLike(), new ArticleDetailModel.ArticleLikeListener() {

                    @Override
                    public void doInSuccess(boolean isSuccess) {
                        if (isSuccess) {
                            // On success the stored flag is flipped, then the bean is read again:
                            // the toast is shown only when it now reports liked, and the row is
                            // redrawn with that same value.
                            mModel.setIsLike(!articleDetailBean.getLike());
                            if (articleDetailBean.getLike()) {
                                mView.showLikeToast();
                            }
                            mView.refreshLikeStatus(articleDetailBean.getLike());
                        }
                    }

                    @Override
                    public void doInFail(String errorMessage) {

                    }
                });

    }



    @Override
    public void shareArticle() {
        if (!mModel.checkLogin()) {
            mView.openLoginPage();
            return;
        }

        mView.openMenuPage();
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Builds a new adapter on each call and keeps only the latest one, which is the adapter
        // that refreshShareAndLikeStatus notifies.
        articleShareAdapter = new ArticleShareDelegateAdatper(mView.getContext(),
                this, this, mModel.getPostDetailBean());
        return articleShareAdapter;
    }


    @Override
    public void refreshShareAndLikeStatus() {
        if (articleShareAdapter != null) {
            // Item 0 is the only item redrawn here.
            articleShareAdapter.notifyItemChanged(0);
        }
    }
}
