package feedback;

import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;

import com.dorrotor.app.person.publish.PersonPublishPostContract;

/**
 * The "my published posts" page as its presenter sees it. The page implements the calls under
 * the names below; the list presenter's names forward to them.
 */
public interface FeedbackView extends PersonPublishPostContract.View {

    void showToast(String text);

    void finishRefresh();

    StaggeredGridLayoutHelper getLayoutHelper();

    void openArticle(long articleId);

    @Override
    default void showMsg(String msg) {
        showToast(msg);
    }

    @Override
    default void showError(String msg) {
        showToast(msg);
    }

    @Override
    default void refreshFinish() {
        finishRefresh();
    }

    @Override
    default StaggeredGridLayoutHelper getStaggeredLayoutHelper() {
        return getLayoutHelper();
    }

    @Override
    default void openPostPage(long postId) {
        openArticle(postId);
    }
}
