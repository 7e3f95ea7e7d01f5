/*
 * Searches topics for the tag picker and turns them into list rows. search restarts at page 1 and
 * replaces resultBeans, loadMoreData fetches the next page and appends to it, and each successful
 * response rebuilds the result adapter through wrapperAndNotifyData. Unlike the goods picker,
 * clicks go straight to the view without touching search history, and no rows are built before the
 * first response. An empty key still fetches topics, with no name filter, under the empty-key
 * header title.
 */
package com.dorrotor.app.post.picktag.topic;

import android.text.TextUtils;

import com.dorrotor.app.post.picktag.PickTagModel;
import com.dorrotor.app.post.picktag.base.IPickResultItemListener;
import com.dorrotor.app.post.picktag.base.PickBaseContract;
import com.dorrotor.app.post.picktag.base.PickBasePresenter;
import com.dorrotor.app.post.picktag.topic.adapter.PickTopicViewBinder;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.bean.TopicBean;
import adapter.RecyclerItem;
import com.dorrotor.base_lib.common.search.adapter.ResultHeadViewBinder;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;
import com.dorrotor.base_lib.utils.CollectionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PickTopicPresenter extends PickBasePresenter implements IPickResultItemListener<TopicBean> {

    /**
     * Filled in the constructor so the first build has a list to read. search replaces it and
     * loadMoreData extends it.
     */
    public List<TopicBean> resultBeans;


    public PickTopicPresenter(PickBaseContract.View view) {
        super(view);

        resultBeans = new ArrayList<>();
    }

    @Override
    protected String spKeyOfSearchHistory() {
        return "KEY_picktag_search_history_topic";
    }

    @Override
    public void init(String searchKey) {
        // Goes straight to a search; with an empty key the request carries no name filter, so a
        // general topic list is loaded.
        search(searchKey);
    }

    @Override
    public void onResultItemClick(TopicBean bean) {
        // Passed straight through; topic picks are not recorded in search history here.
        mView.onResultItemClick(bean);
    }

    @Override
    public void search(String value) {
        searchKey = value;
        // A new search always starts at page 1; the page the server reports replaces it in onNext.
        pageNum = 1;

        QueryTopicListReq req = new QueryTopicListReq();
        req.setOrderType(1);
        req.setPageNumber(pageNum);
        // An empty key becomes null rather than the empty string the goods picker sends, so the
        // request has no topic name.
        req.setTopicName(TextUtils.isEmpty(searchKey) ? null : searchKey);
        req.setPageSize(20);

        PickTagModel.searchTopic(req)
                .subscribe(new Observer<BaseListResponse<TopicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseListResponse<TopicBean> response) {
                        mView.refreshFinish();

                        if (response == null) {
                            mView.showEmpty();

                            return;
                        }

                        // The page number from the server keeps later loadMoreData increments in
                        // step with what was returned.
                        pageNum = response.getCurrentPage();

                        if (CollectionUtils.isEmpty(response.getData())) {
                            mView.showEmpty();
                        } else {
                            mView.showContent();

                            // A fresh copy replaces earlier results instead of appending to them.
                            resultBeans = new ArrayList<>(response.getData());

                            wrapperAndNotifyData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refreshFinish();

                        // Server errors show the server's message; any other failure shows a fixed
                        // network message.
                        if (e instanceof ServerException) {
                            mView.showMsg(e.getMessage());
                        } else {
                            mView.showMsg("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }

                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadMoreData() {
        // There is no empty-key check here, so paging also continues through the unfiltered topic
        // list.
        pageNum++;

        QueryTopicListReq req = new QueryTopicListReq();
        req.setOrderType(1);
        req.setPageNumber(pageNum);
        req.setTopicName(TextUtils.isEmpty(searchKey) ? null : searchKey);
        req.setPageSize(20);

        PickTagModel.searchTopic(req)
                .subscribe(new Observer<BaseListResponse<TopicBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseListResponse<TopicBean> response) {
                        mView.finishLoadMore();

                        // A null or empty page shows a no-more-data message and leaves the rows
                        // unchanged.
                        if (null == response || CollectionUtils.isEmpty(response.getData())) {
                            mView.showMsg("\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
                            return;
                        }

                        pageNum = response.getCurrentPage();

                        if (response.getData() != null) {
                            // The public list is re-created if it was set to null before
                            // appending.
                            if (resultBeans == null) {
                                resultBeans = new ArrayList<>();
                            }

                            resultBeans.addAll(response.getData());

                            wrapperAndNotifyData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ServerException) {
                            mView.showMsg(e.getMessage());
                        } else {
                            mView.showMsg("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        }

                        // pageNum is stepped back only on error, so the same page is requested
                        // again on the next load-more: a failed page 3 is retried as 3.
                        mView.finishLoadMore();
                        pageNum--;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void wrapperAndNotifyData() {
        // Here an empty key only picks the header title; the history adapter is not touched.
        boolean showHistoryView = TextUtils.isEmpty(searchKey);

        //显示结果
        List<RecyclerItem> binders = new ArrayList<>();

        if (!CollectionUtils.isEmpty(resultBeans)) {
            ResultHeadViewBinder headViewBinder = new ResultHeadViewBinder(
                    context, showHistoryView ? "\u4e3a\u4f60\u7cbe\u9009" : "\u76f8\u5173\u8bdd\u9898", null);
            binders.add(headViewBinder);


            for (TopicBean resultBean : resultBeans) {
                PickTopicViewBinder viewBinder = new PickTopicViewBinder(context, resultBean, this);
                binders.add(viewBinder);
            }
        }

        mResultAdapter.setItems(binders);
        // The first flag is always false, so this presenter never signals history mode, even with
        // an empty key.
        notifyDataChange(false, true);
    }
}
