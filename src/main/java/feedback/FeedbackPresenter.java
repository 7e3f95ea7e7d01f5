package feedback;

import com.dorrotor.app.person.publish.PersonPublishPostPresenter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;

/**
 * Used three ways by its callers: as the presenter of the "my published posts" page (built with
 * its view and model), as a bare EventBus notice that the user's activity state changed (no-arg
 * constructor), and as the play info a player keeps (its cache path).
 */
public class FeedbackPresenter {

    /** Set only when built with a view and model. */
    public PersonPublishPostPresenter postPresenter;

    /** The player's cache directory, cleared with the app cache. */
    public String cachePath;

    public FeedbackPresenter() {
    }

    public FeedbackPresenter(FeedbackView view, FeedbackModel model) {
        this.postPresenter = new PersonPublishPostPresenter(view, model);
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    /** Builds the list adapter; call before any other list call. */
    public MultiStaggerAdapter getAdapter() {
        return postPresenter.getAdapter();
    }

    /** Loads the first page again. */
    public void refresh() {
        postPresenter.init();
    }

    public void loadMore() {
        postPresenter.loadMoreData();
    }

    public void updateLikeStatus(long postId, boolean isLike) {
        postPresenter.notifyLikeStatus(postId, isLike);
    }

    /**
     * A post changed elsewhere: a deleted one (changeType 2) reloads the list; otherwise its like
     * state is applied. The counts are shown as the list reloads them.
     */
    public void updatePost(long postId, int changeType, int likeCount, int commentCount, boolean likeStatus) {
        if (changeType == 2) {
            refresh();
        } else {
            updateLikeStatus(postId, likeStatus);
        }
    }
}
