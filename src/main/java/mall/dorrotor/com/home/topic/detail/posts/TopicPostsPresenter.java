/*
 * Runs a topic's paged post list: init loads page 1, and loadMoreData appends later pages. After
 * page 1, init either fills the staggered presenter or switches the empty adapter on. pageNumber
 * holds the next page to fetch and is set to the server's current page plus one. getAdapter and
 * getEmptyAdapter create the staggered presenter and empty adapter that init uses, so both must be
 * called before init's callback runs. Like and edit notifications go to the staggered presenter to
 * update posts already shown.
 */
package mall.dorrotor.com.home.topic.detail.posts;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

import mall.dorrotor.com.home.topic.detail.posts.empty.EmptyAdapter;
import mall.dorrotor.com.home.topic.detail.posts.empty.EmptyTopicListener;

public class TopicPostsPresenter implements TopicPostsContract.Presenter, EmptyTopicListener {

    private final TopicPostsModel mModel;
    public final TopicPostsContract.View mView;

    private final int orderType;

    public MultiStaggerPresenter staggeredPresenter;

    public int pageNumber;

    public EmptyAdapter emptyAdapter;

    public TopicPostsPresenter(TopicPostsModel model, TopicPostsContract.View view, int orderType) {
        this.mModel = model;
        this.mView = view;
        this.orderType = orderType;
    }

    @Override
    public void init(long topicId) {
        // Starts at page 1 on every init, so a refresh drops the previous paging position.
        int pageNum = 1;
        pageNumber = pageNum;
        mModel.getPosts(orderType, pageNum, 20, topicId, new TopicPostsModel.LatestPostListener() {
            @Override
            public void doInSuccess(BaseListResponse<PostItemBean> response) {

                mView.showContent();

                // The next page comes from the server's reported page: current page 1 makes the
                // next request ask for page 2.
                pageNumber = response.getCurrentPage() + 1;
                ArrayList<PostItemBean> data = response.getData();

                // No posts: disables load-more and switches the empty adapter on instead of
                // filling the grid.
                if (CollectionUtils.isEmpty(data)) {
                    mView.setEnableLoadMore(false);
                    mView.notifyHasData(false);

                    emptyAdapter.setEmpty(true);
                    emptyAdapter.notifyDataSetChanged();
                } else {
                    mView.notifyHasData(true);
                    mView.setEnableLoadMore(true);
                    staggeredPresenter.init(data);
                }

                // Refresh is finished on both branches so the pull indicator stops either way.
                mView.refreshFinish();
            }

            @Override
            public void doInFail(String errorMsg) {
                mView.refreshFinish();
                mView.showError();
                mView.showMsg(errorMsg);
            }
        });
    }

    @Override
    public MultiStaggerAdapter getAdapter() {
        MultiStaggerModel model = new MultiStaggerModel();
        // Each call creates a new staggered presenter, and the field points at the one behind the
        // latest adapter.
        staggeredPresenter = new MultiStaggerPresenter(mView, model);
        return staggeredPresenter.getAdapter();
    }

    public EmptyAdapter getEmptyAdapter(){

        emptyAdapter = new EmptyAdapter(mView.getViewContext(), this);
        return emptyAdapter;
    }


    @Override
    public void loadMoreData() {

        long topicId = mModel.getTopicId();

        mModel.getPosts(orderType, pageNumber, 20, topicId, new TopicPostsModel.LatestPostListener() {
            @Override
            public void doInSuccess(BaseListResponse<PostItemBean> response) {

                mView.finishLoadMore();

                ArrayList<PostItemBean> data = response.getData();

                // pageNumber only advances when the page had posts, so after an empty page the
                // same page is requested again next time.
                if (!CollectionUtils.isEmpty(data)) {
                    pageNumber = response.getCurrentPage() + 1;
                    staggeredPresenter.finishLoadMore(data);
                } else {
                    mView.showMsg("没有更多数据了");
                }
            }

            @Override
            public void doInFail(String errorMsg) {
                mView.showMsg(errorMsg);
                mView.finishLoadMore();
            }
        });
    }

    @Override
    public void notifyLikeStatus(long postId, boolean isLike) {
        staggeredPresenter.notifyLikeStatusChanged(postId, isLike);
    }

    @Override
    public void notifyPostChange(long postId, String title, String imageUrl, String content, PostStatusEnum postStatusEnum) {
        // Only UPDATE changes are applied to shown posts; other statuses are ignored here.
        if (postStatusEnum.toValue() == PostStatusEnum.UPDATE.toValue()) {
            staggeredPresenter.notifyPostChange(postId, title, imageUrl, content);
        }
    }

    @Override
    public void editTopicPost() {
        mView.openEditTopicPost();
    }
}
