/*
 * Searches purchased mall goods by keyword and shows the results together with the search history.
 * deleteHistory, which init also calls, runs a first-page search and replaces searchResults, while
 * release requests the next page and appends to that list. Both paths end in onHistoryChanged,
 * which rebuilds the result items (a header plus one item per result) and, when the keyword is
 * empty, the history cards. The presenter registers on the event bus when it is built, so a
 * UserInfoEvent also rebuilds the lists. onResult adds the picked item's name to the history
 * before showing it.
 */
package app.search2;

import android.content.Context;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.content.ContentApi;
import app.eventbus.EventBusHelper;
import app.mall.MallItemAdapter2;
import app.search.AbstractSearchPresenter;
import app.search.ResultCallback;
import app.search.SearchView;
import app.search.adapter.SearchResultHeadAdapter;

import adapter.RecyclerItem;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import timeline.UserInfoEvent;

/**
 * <pre>
 *     desc   : 搜索商品表现层
 * </pre>
 */
public class MallSearchPresenter extends AbstractSearchPresenter implements ResultCallback<MallItemBean> {

    /**
     * Shared by both requests and read by onHistoryChanged: a first-page search replaces it and
     * load-more appends to it.
     */
    private List<MallItemBean> searchResults = new ArrayList<>();

    @Override
    public Context getContext2() {
        return context;
    }

    public MallSearchPresenter(SearchView view) {
        super(view);
        clearFlag = true;
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onResult(MallItemBean itemBean) {
        addHistory(itemBean.getName());
        view.showResult(itemBean);
    }

    @Override
    public void release() {
        // With no keyword there is nothing to page through, so the load-more indicator is stopped
        // without sending a request.
        if (TextUtils.isEmpty(keyword)) {
            view.finishLoadMore();
            return;
        }

        // The page is advanced before the request and stepped back in onError, so a failed load
        // asks for the same page next time; for example, 1 becomes 2, and after an error it is 1
        // again.
        pageNumber ++;

        SearchListKnowReqParams req = new SearchListKnowReqParams();
        req.keyWord = TextUtils.isEmpty(keyword) ? "" : keyword;
        req.pageNumber = pageNumber;
        req.pageSize = 20;
        req.orderType = 3;

        ContentApi.searchKnowledgeMall(req)
                .subscribe(new Observer<BaseListResponse<MallItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseListResponse<MallItemBean> entries) {
                        view.finishLoadMore();
                        // An empty page ends paging with a "no more data" message and leaves the
                        // results unchanged.
                        if (entries == null || CollectionUtils.isCollectionEmpty(entries.getData())) {
                            view.showError("没有更多数据了");
                            return;
                        }

                        // The page number reported by the server replaces the local counter, so
                        // the next load-more continues from it.
                        pageNumber = entries.getCurrentPage();

                        if (entries.getData() != null) {
                            if (searchResults == null) {
                                searchResults = new ArrayList<>();
                            }
                            searchResults.addAll(entries.getData());
                            onHistoryChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        pageNumber --;
                        view.finishLoadMore();
                        if (e instanceof ServerException) {
                            view.showError(e.getMessage());
                            return;
                        }

                        view.showError("网络开小差,请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void init(String keyword) {
        onHistoryChanged();
        deleteHistory(keyword);
    }

    @Override
    public void deleteHistory(String keyword) {
        this.keyword = keyword;
        // A new keyword restarts paging at page 1.
        pageNumber = 1;

        SearchListKnowReqParams req = new SearchListKnowReqParams();
        req.keyWord = TextUtils.isEmpty(keyword) ? "" : keyword;
        req.pageNumber = pageNumber;
        req.pageSize = 20;
        req.orderType = 3;

        ContentApi.searchKnowledgeMall(req)
                .subscribe(new Observer<BaseListResponse<MallItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseListResponse<MallItemBean> entries) {
                        view.hideLoading();
                        // A null response and an empty list both clear the old results and redraw
                        // before the error view is shown, so results from an earlier keyword do
                        // not stay on screen.
                        if (entries == null) {
                            searchResults = new ArrayList<>();
                            onHistoryChanged();
                            view.showNetError();
                            return;
                        }

                        pageNumber = entries.getCurrentPage();
                        if (CollectionUtils.isCollectionEmpty(entries.getData())) {
                            searchResults = new ArrayList<>();
                            onHistoryChanged();
                            view.showNetError();
                            return;
                        }

                        view.showContent();
                        searchResults = new ArrayList<>(entries.getData());
                        onHistoryChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, searchResults and pageNumber stay as they were; only a message
                        // is shown and the error is logged.
                        if (e instanceof ServerException) {
                            view.showError(e.getMessage());
                        } else {
                            view.showError("网络开小差,请稍后重试");
                        }
                        NLog.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(UserInfoEvent event) {
        onHistoryChanged();
    }

    @Override
    public void onHistoryChanged() {
        // An empty keyword selects history mode: the history cards are rebuilt and the results
        // header reads "最近购买的商品"; otherwise it reads "相关已购商品".
        boolean showHistory = TextUtils.isEmpty(keyword);
        if (showHistory) {
            List<RecyclerItem> history = new ArrayList<>(getHistoryCards());
            historyAdapter.setItems(history);
        }

        List<RecyclerItem> adapters = new ArrayList<>();
        // The header is added only when there are results, so an empty list leaves the result
        // adapter with no items.
        if (!CollectionUtils.isCollectionEmpty(searchResults)) {
            adapters.add(new SearchResultHeadAdapter(context, showHistory ? "最近购买的商品" : "相关已购商品", null));
            for (MallItemBean itemBean : searchResults) {
                adapters.add(new MallItemAdapter2(context, itemBean, MallSearchPresenter.this));
            }
        }
        resultAdapter.setItems(adapters);
        refreshAdapters(showHistory, true);
    }

    @Override
    public String getHistoryKey() {
        return "KEY_picktag_search_history_goods";
    }
}
