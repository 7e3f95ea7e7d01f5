/*
 * Drives a tag's paged post list. init reloads from page 1 and loadMoreData fetches the page
 * stored in pageNumber, both through TagListModel. Items go to a MultiStaggerPresenter that only
 * getListAdapter creates, so getListAdapter must run before any non-empty load or any
 * notifyLikeStatus call. pageNumber is shared by both loads and advances only when a page returns
 * items.
 */
package mall.dorrotor.com.home.tag;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;

public class TagListPresenter implements TagListContract.Presenter {
    private final TagListModel mModel;
    public final TagListContract.View mView;

    /**
     * The fixed page size sent with every request.
     */
    private final int pageSize = 20;
    /**
     * The next page to request: init sets it to 1, and any non-empty result sets it to the
     * server's current page plus one.
     */
    public int pageNumber;

    public MultiStaggerPresenter staggeredPresenter;

    public TagListPresenter(TagListModel model, TagListContract.View view) {
        this.mModel = model;
        this.mView = view;
    }


    @Override
    public void init(int order, long tagId) {
        // Reset before the request, so a refresh starts from the first page even if earlier loads
        // advanced it.
        pageNumber = 1;
        mModel.queryPostList(order, tagId, pageNumber, pageSize, new TagListModel.QueryPostListListener() {
            @Override
            public void doInSuccess(BaseListResponse<PostItemBean> baseListResponse) {
                if(baseListResponse == null) {
                    mView.showEmpty();
                    mView.refreshFinish();
                    return;
                }
                ArrayList<PostItemBean> dataList = baseListResponse.getData();
                if (CollectionUtils.isEmpty(dataList)){
                    mView.showEmpty();
                } else {
                    // The next page comes from the page the server reports; for example,
                    // currentPage 1 makes the next loadMoreData ask for page 2.
                    pageNumber = baseListResponse.getCurrentPage() + 1;
                    mView.showContent();
                    staggeredPresenter.init(dataList);
                }
                // refreshFinish runs on both the empty and non-empty paths.
                mView.refreshFinish();
            }

            @Override
            public void doInFail(String errorMsg) {
                mView.refreshFinish();
                // On failure the list switches to the error state and the message is shown,
                // leaving pageNumber unchanged.
                mView.showError();
                mView.showMsg(errorMsg);
            }
        });
    }

    @Override
    public MultiStaggerAdapter getListAdapter() {
        // Each call builds a new staggered presenter and adapter, replacing the one that earlier
        // loads fed.
        staggeredPresenter = new MultiStaggerPresenter(mView,new MultiStaggerModel());
        return staggeredPresenter.getAdapter();
    }

    @Override
    public void loadMoreData(int order, long tagId) {
        mModel.queryPostList(order, tagId, pageNumber, pageSize, new TagListModel.QueryPostListListener() {
            @Override
            public void doInSuccess(BaseListResponse<PostItemBean> baseListResponse) {
                if (baseListResponse == null) {
                    mView.finishLoadMore();
                    return;
                }
                ArrayList<PostItemBean> dataList = baseListResponse.getData();
                // An empty page leaves pageNumber unchanged, so a later load asks for the same
                // page again.
                if (CollectionUtils.isEmpty(dataList)){
                    mView.showMsg("没有更多数据了");
                } else {
                    pageNumber = baseListResponse.getCurrentPage() + 1;
                    staggeredPresenter.finishLoadMore(dataList);
                }
                // finishLoadMore is called on every outcome, so the view's load-more state always
                // ends.
                mView.finishLoadMore();
            }

            @Override
            public void doInFail(String errorMsg) {
                mView.showMsg(errorMsg);
                mView.finishLoadMore();
            }
        });
    }

    /**
     * 点赞状态
     * @param postId
     * @param isSuccess
     */
    @Override
    public void notifyLikeStatus(long postId, boolean isSuccess) {
        staggeredPresenter.notifyLikeStatusChanged(postId, isSuccess);
    }
}
