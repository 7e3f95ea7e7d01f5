/*
 * Drives a paged topic list that shares pageNumber, listData and adapter between two query paths.
 * init reloads page one and replaces the rows, while loadMoreData asks for the current page and
 * appends to them. Both paths push results through the adapter and tell the view when refresh or
 * load-more ends. getAdapter must run before any query returns, because the callbacks dereference
 * adapter.
 */
package mall.dorrotor.com.home.topic.list;

import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.bean.TopicListBean;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;

import java.util.ArrayList;

import mall.dorrotor.com.home.topic.list.adapter.TopicListAdapter;

public class TopicListPresenter implements TopicListContract.Presenter {
    private final TopicListModel mModel;
    public final TopicListContract.View mView;

    /**
     * Only the adapter from the latest getAdapter call receives updates.
     */
    public TopicListAdapter adapter;

    /**
     * This is the next page to request; init resets it to 1, and it only advances after a
     * non-empty page arrives.
     */
    public int pageNumber = 1;
    private final int pageSize = 20;
    private final int orderType;
    /**
     * Holds the rows of every loaded page; the adapter is built on this same list instance.
     */
    public final ArrayList<TopicBean> listData = new ArrayList<>();


    public TopicListPresenter(TopicListModel model, TopicListContract.View view, int orderType) {
        this.mModel = model;
        this.mView = view;
        this.orderType = orderType;
    }

    @Override
    public TopicListAdapter getAdapter() {
        // Each call creates a new adapter bound to listData.
        adapter = new TopicListAdapter(mView.getContext(), getListData());
        return adapter;

    }


    @Override
    public void init() {
        pageNumber = 1;
        QueryTopicListReq req  = new QueryTopicListReq();
        req.setOrderType(orderType);
        req.setPageNumber(pageNumber);
        req.setPageSize(pageSize);
        mModel.queryTopicList(req, new TopicListModel.QueryTopicListener() {
            @Override
            public void doInSuccess(TopicListBean bean) {
                // A null bean and an empty page both show the empty state and leave listData
                // untouched.
                if(bean == null){
                    mView.refreshFinish();
                    mView.showEmpty();
                    return;
                }
                ArrayList<TopicBean> results = (ArrayList<TopicBean>) bean.getData();
                if(results == null || results.size() == 0 ){
                    mView.refreshFinish();
                    mView.showEmpty();
                    return;
                }
                // After page one succeeds, pageNumber becomes 2, so the next loadMoreData requests
                // page 2.
                pageNumber++;
                listData.clear();
                listData.addAll(results);
                adapter.setTopics(results);
                // A reload can change every row, so the whole data set is invalidated rather than
                // a range.
                adapter.notifyDataSetChanged();
                mView.refreshFinish();
                mView.showContent();

            }

            @Override
            public void doInFail(String failMsg) {
                mView.refreshFinish();
                mView.showError();
            }
        });
    }

    @Override
    public void loadMoreData() {
        QueryTopicListReq req  = new QueryTopicListReq();
        req.setOrderType(orderType);
        // The counter is still where the last success left it, so a failed or empty load-more asks
        // for the same page again.
        req.setPageNumber(pageNumber);
        req.setPageSize(pageSize);
        mModel.queryTopicList(req, new TopicListModel.QueryTopicListener() {
            @Override
            public void doInSuccess(TopicListBean bean) {
                if(bean == null){
                    mView.showMsg("没有更多数据了");
                    mView.finishLoadMore();
                    return;
                }
                ArrayList<TopicBean> results = (ArrayList<TopicBean>) bean.getData();
                if(results == null || results.size() == 0 ){
                    mView.showMsg("没有更多数据了");
                    mView.finishLoadMore();
                    return;
                }
                pageNumber++;
                // This is captured before appending. With 20 rows loaded and 20 new ones, rows 20
                // through 39 are announced as inserted.
                int oldSize = listData.size();
                listData.addAll(results);
                adapter.setTopics(listData);
                adapter.notifyItemRangeInserted(oldSize, results.size());
                mView.finishLoadMore();
            }

            @Override
            public void doInFail(String failMsg) {
                // Unlike init, a failure here shows the message as a toast-style notice instead of
                // switching to the error state.
                mView.showMsg(failMsg);
                mView.finishLoadMore();
            }
        });
    }

    public ArrayList<TopicBean> getListData() {
        return listData;
    }
}
