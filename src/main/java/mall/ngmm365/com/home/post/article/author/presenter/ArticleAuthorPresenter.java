/*
 * Drives the author card of an article page. It builds the card's adapter from the post detail
 * held by ArticleDetailModel, and it serves as that adapter's profile and follow listener. A
 * follow tap checks login, then follows or unfollows based on the stored follow status. On success
 * it writes the new status back into the model's PostDetailBean, broadcasts it through
 * FollowStatusHelper and refreshes the adapter. getAdapter must run before any follow or notify
 * path, because those paths use authorAdapter.
 */
package mall.ngmm365.com.home.post.article.author.presenter;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.event.status.FollowStatusHelper;

import mall.ngmm365.com.home.post.article.author.adapter.ArticleAuthorDelegateAdapter;
import mall.ngmm365.com.home.post.article.author.constract.ArticleAuthorContract;
import mall.ngmm365.com.home.post.article.author.listener.FollowListener;
import mall.ngmm365.com.home.post.article.author.listener.OpenPersonPageListener;
import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

public class ArticleAuthorPresenter implements ArticleAuthorContract.Presenter, OpenPersonPageListener, FollowListener {

    public final mall.ngmm365.com.home.post.article.author.constract.ArticleAuthorContract.View mView;
    public final ArticleDetailModel mModel;
    /**
     * Set only by getAdapter or setAuthorAdapter, and dereferenced without a null check in the
     * follow callbacks and in notifyFollowStatus.
     */
    public ArticleAuthorDelegateAdapter authorAdapter;

    public ArticleAuthorPresenter(ArticleAuthorContract.View view, ArticleDetailModel model){
        this.mView = view;
        this.mModel = model;
    }

    /**
     * Each call builds a fresh adapter and replaces the stored one, so later callbacks refresh
     * only the most recent adapter.
     */
    public ArticleAuthorDelegateAdapter getAdapter() {
        authorAdapter = new ArticleAuthorDelegateAdapter(mView.getContext(), this, this);
        authorAdapter.setPostDetail(mModel.getPostDetailBean());
        setAuthorAdapter(authorAdapter);
        return authorAdapter;
    }


    @Override
    public void openPersonPage() {
        long userId = mModel.getPostDetailBean().getAuthorId();
        mView.openPersonPage(userId);
    }

    @Override
    public void followAuthor() {
        // A user who is not logged in is sent to login, and no follow request is made.
        if (!mModel.checkLogin()) {
            mView.openLoginPage();
            return;
        }
        PostDetailBean postDetailBean = mModel.getPostDetailBean();
        Long userId = postDetailBean.getAuthorId();
        int followStatus = postDetailBean.getFollowStatus();
        // Only status 0 is treated as not followed; any other value triggers an unfollow.
        if (followStatus == 0){
            followByWorthy(userId);
        } else {
            unFollowByWorthy(userId);
        }
    }

    private void followByWorthy(long userId) {
        mModel.follow(userId, new ArticleDetailModel.FollowListener() {
            @Override
            public void doInSuccess(Integer result) {
                // A null result leaves the model, the adapter and the listeners untouched.
                if (null == result){
                    return;
                }
                PostDetailBean postDetailBean = mModel.getPostDetailBean();
                // The server's returned status is stored as is, rather than a fixed value, so
                // whatever value the follow call reports is kept.
                postDetailBean.setFollowStatus(result);
                mModel.setPostDetailBean(postDetailBean);
                authorAdapter.setPostDetail(mModel.getPostDetailBean());

                //post给动态监听
                FollowStatusHelper.notify(userId, result);
                authorAdapter.notifyDataSetChanged();
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });

    }

    private void unFollowByWorthy(long userId) {
        mModel.unFollow(userId, new ArticleDetailModel.UnFollowListener() {
            @Override
            public void doInSuccess() {
                PostDetailBean postDetailBean = mModel.getPostDetailBean();
                // After an unfollow the status is forced to 0, which matches the value
                // followAuthor treats as not followed.
                postDetailBean.setFollowStatus(0);
                mModel.setPostDetailBean(postDetailBean);
                authorAdapter.setPostDetail(mModel.getPostDetailBean());

                //post给动态监听
                FollowStatusHelper.notify(userId, 0);
                authorAdapter.notifyDataSetChanged();
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    public void setAuthorAdapter(ArticleAuthorDelegateAdapter authorAdapter) {
        this.authorAdapter = authorAdapter;
    }

    @Override
    public void notifyFollowStatus(long userId, int followStatus) {
        PostDetailBean bean = mModel.getPostDetailBean();
        Long postUserId = bean.getAuthorId();
        // The Long author id is unboxed and compared by value with userId, so a change for a
        // different user leaves the bean unchanged.
        if (postUserId == userId) {
            bean.setFollowStatus(followStatus);
        }
        // Row 0 is redrawn on every call, including when the ids did not match.
        authorAdapter.notifyItemChanged(0);

    }

}
