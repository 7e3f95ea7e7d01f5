/*
 * Handles the author section of an article detail screen: it builds the adapter, opens the
 * author's page and toggles following the author. The shared ArticleDetailModel's PostDetailBean
 * holds the follow status. Each successful follow or unfollow writes the new status back to the
 * model, the adapter and FollowStore, then redraws the list. createAdapter or setAdapter must run
 * before any follow result or onFollowChanged call, because both use the adapter.
 */
package articleauthor;

import android.annotation.SuppressLint;

import com.dorrotor.base_lib.bean.PostDetailBean;

import callback.AuthorListener;
import app.callback9.RefreshListener;
import contract.AuthorHost;
import follow.FollowStore;
import app.guest.GuestNavigator;
import mall.ngmm365.com.home.post.article.author.adapter.ArticleAuthorDelegateAdapter;
import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

public class ArticleAuthorPresenter implements AuthorListener, RefreshListener {
    private final AuthorHost presenter;
    private ArticleAuthorDelegateAdapter adapter;
    private final ArticleDetailModel model;

    public ArticleAuthorPresenter(AuthorHost presenter, ArticleDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    public void setAdapter(ArticleAuthorDelegateAdapter adapter) {
        this.adapter = adapter;
    }

    public ArticleAuthorDelegateAdapter createAdapter() {
        // This presenter is passed as both the author listener and the refresh listener, so the
        // adapter's callbacks come back here.
        adapter = new ArticleAuthorDelegateAdapter(presenter.getContext2(), this, this);
        adapter.setPostDetail(model.getPostDetail());
        setAdapter(adapter);
        return adapter;
    }

    @Override
    public void openAuthorPage() {
        long authorId = model.getPostDetail().getAuthorId();
        presenter.openAuthor(authorId);
    }

    @Override
    public void refresh() {
        // refreshFollow is not called directly. It is handed to GuestNavigator.route as the action
        // to run.
        GuestNavigator.INSTANCE.route(3, () -> refreshFollow(), true, null);
    }

    public void onFollowChanged(long followId, int followStatus) {
        PostDetailBean postDetail = model.getPostDetail();
        // The status changes only when the author matches, but row 0 is redrawn in every case.
        if (postDetail.getAuthorId() == followId) {
            postDetail.setFollowStatus(followStatus);
        }
        adapter.notifyItemChanged(0);
    }

    private void refreshFollow() {
        PostDetailBean postDetail = model.getPostDetail();
        Long authorId = postDetail.getAuthorId();
        // Status 0 means not followed, so the author is followed. Any other value unfollows.
        if (postDetail.getFollowStatus() == 0) {
            followAuthor(authorId);
        } else {
            unfollowAuthor(authorId);
        }
    }

    public final void followAuthor(long authorId) {
        model.follow(authorId, new ArticleDetailModel.FollowCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(Integer followStatus) {
                // A null status leaves the model, the adapter and FollowStore unchanged.
                if (null == followStatus) {
                    return;
                }
                PostDetailBean data = model.getPostDetail();
                data.setFollowStatus(followStatus);
                model.setPostDetail(data);
                adapter.setPostDetail(model.getPostDetail());
                // The shared FollowStore receives the same status as the local bean.
                FollowStore.update(authorId, followStatus);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doInFail(String errMsg) {
                presenter.showToast(errMsg);
            }
        });
    }

    public final void unfollowAuthor(long authorId) {
        model.unfollow(authorId, new ArticleDetailModel.UnfollowUserCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess() {
                PostDetailBean data = model.getPostDetail();
                // Unfollowing always stores 0, the value refreshFollow treats as not followed.
                data.setFollowStatus(0);
                model.setPostDetail(data);
                adapter.setPostDetail(model.getPostDetail());
                FollowStore.update(authorId, 0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void doInFail(String errMsg) {
                presenter.showToast(errMsg);
            }
        });
    }

}
