/*
 * Loads a paged topic list through TopicListRepository into one shared list shown by a
 * TopicListAdapter. createAdapter must run before refresh or loadMore, since both response
 * handlers use the adapter. pageNumber holds the next page to request. refresh asks for page 1 and
 * replaces the list on success, while loadMore appends the next page and advances the counter only
 * when that page has items.
 */
package topic.list;

import android.annotation.SuppressLint;

import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.bean.TopicListBean;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;

import java.util.ArrayList;

import mall.dorrotor.com.home.topic.list.adapter.TopicListAdapter;

public class TopicListPresenter {
    private final TopicListView view;
    private final TopicListRepository repository;

    public TopicListPresenter(TopicListRepository repository, TopicListView view, int orderType) {
        this.repository = repository;
        this.view = view;
        this.orderType = orderType;
    }

    private final int orderType;
    /**
     * Next page to request; it starts at 1 and moves on only after a non-empty page arrives.
     */
    private int pageNumber = 1;
    private final int pageSize = 20;

    private final ArrayList<TopicBean> topics = new ArrayList<>();
    private TopicListAdapter adapter;

    public TopicListAdapter createAdapter() {

        adapter = new TopicListAdapter(view.getContext(), getTopicList());

        return adapter;
    }

    public ArrayList<TopicBean> getTopicList() {
        return topics;
    }

    public void refresh() {

        // The reset always fetches the first page, even after loadMore has advanced the counter.
        pageNumber = 1;

        QueryTopicListReq req = new QueryTopicListReq();
        req.setOrderType(orderType);
        req.setPageNumber(pageNumber);
        req.setPageSize(pageSize);
        repository.loadTopics(req, new TopicListRepository.TopicListCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(TopicListBean data) {
                if (data == null) {
                    view.showLoading();
                    view.showNetError();
                    return;
                }

                ArrayList<TopicBean> list = (ArrayList<TopicBean>) data.getData();

                // A null body or an empty first page is shown as a network error rather than as an
                // empty list.
                if (list == null || list.size() == 0) {
                    view.showLoading();
                    view.showNetError();
                    return;
                }
                // After a successful refresh pageNumber is 2, so the next loadMore asks for the
                // second page.
                pageNumber++;
                topics.clear();
                topics.addAll(list);
                adapter.setTopics(list);
                adapter.notifyDataSetChanged();

                view.showLoading();
                view.showContent();
            }

            @Override
            public void doInFail(String desc) {
                // On refresh failure the description is not shown; the view only gets showLoading
                // and dismissDialog.
                view.showLoading();
                view.dismissDialog();
            }
        });
    }

    public void loadMore() {

        QueryTopicListReq req = new QueryTopicListReq();
        req.setOrderType(orderType);
        req.setPageNumber(pageNumber);
        req.setPageSize(pageSize);
        repository.loadTopics(req, new TopicListRepository.TopicListCallback() {
            @Override
            public void onSuccess(TopicListBean data) {
                if (data == null) {
                    view.showMessage("没有更多数据了");
                    view.finishLoadMore();
                    return;
                }

                ArrayList<TopicBean> list = (ArrayList<TopicBean>) data.getData();

                // An empty page leaves pageNumber unchanged, so the next loadMore requests that
                // same page again.
                if (list == null || list.size() == 0) {
                    view.showMessage("没有更多数据了");
                    view.finishLoadMore();
                    return;
                }
                // Example: with 20 topics shown and 20 more arriving, startIndex is 20, rows 20–39
                // are announced as inserted, and pageNumber goes from 2 to 3.
                int startIndex = topics.size();
                pageNumber++;
                topics.addAll(list);
                adapter.setTopics(topics);
                adapter.notifyItemRangeInserted(startIndex, list.size());

                view.finishLoadMore();
            }

            @Override
            public void doInFail(String desc) {
                // desc comes from the repository: either its fixed network message or the server's
                // description.
                view.showMessage(desc);
                view.finishLoadMore();
            }
        });
    }
}
