/*
 * Shared presenter logic for tag picking search screens: it owns two lazily created vlayout
 * adapters, one for recent keywords and one for results, plus a search history saved and loaded
 * through SharePreferenceUtils under a key each subclass supplies. Subclasses rebuild adapter
 * items in wrapperAndNotifyData and finish with notifyDataChange. Clearing history saves an empty
 * list, and posts a PickTagHistoryClearEvent when notifyAll is set.
 */
package com.dorrotor.app.post.picktag.base;

import android.content.Context;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.SearchHistoryBean;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.common.search.adapter.SearchInitialBean;
import app.search.adapter.HistoryKeyword;
import com.dorrotor.base_lib.common.search.adapter.SearchInitialListener;
import com.dorrotor.base_lib.common.search.adapter.SearchInitialViewBinder;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.post.PickTagHistoryClearEvent;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PickBasePresenter implements PickBaseContract.Presenter, SearchInitialListener {
    protected static final String TAG = "PickBasePresenter";

    /**
     * Current keyword; subclasses use its emptiness to choose the history page or the results
     * page.
     */
    protected String searchKey;
    private SearchHistoryBean searchHistoryBean;
    public int pageNum;
    /**
     * When true, clearing history also posts a PickTagHistoryClearEvent; subclasses set it after
     * super().
     */
    protected boolean notifyAll = false;

    public PickBaseContract.View mView;
    protected Context context;
    protected BaseAdapter mInitialAdapter;
    protected BaseAdapter mResultAdapter;

    /**
     * The view is assigned first because the context comes from it. Both adapters must exist
     * before any wrapperAndNotifyData call, because notifyDataChange uses them without null
     * checks. spKeyOfSearchHistory() runs here, before the subclass constructor body.
     */
    public PickBasePresenter(PickBaseContract.View view) {
        mView = view;
        context = mView.getViewContext();
        getInitialAdapter();
        getResultAdapter();
        getSearchHistoryBean();
    }

    @Override
    public BaseAdapter getInitialAdapter() {
        if (mInitialAdapter == null) {
            mInitialAdapter = new BaseAdapter(context, new LinearLayoutHelper());
        }
        return mInitialAdapter;
    }

    @Override
    public BaseAdapter getResultAdapter() {
        if (mResultAdapter == null) {
            mResultAdapter = new BaseAdapter(context, new LinearLayoutHelper());
        }
        return mResultAdapter;
    }

    /**
     * 初始化搜索页：历史记录监听
     */
    @Override
    public void onInitialItemClick(String keyword, boolean clearVisible) {
        mView.onHistoryItemClick(keyword);
    }

    /**
     * 初始化搜索页：清除历史记录
     */
    @Override
    public void clearInitial() {
        searchHistoryBean = new SearchHistoryBean(new ArrayList<>());
        SharePreferenceUtils.setPicTagSearchHistory(searchHistoryBean, spKeyOfSearchHistory());
        wrapperAndNotifyData();
        if (notifyAll) {
            EventBusX.post(new PickTagHistoryClearEvent());
        }
    }

    abstract protected void wrapperAndNotifyData();


    /**
     * Removes any existing copy of the keyword and inserts it at index 0, so the newest keyword
     * leads and none is listed twice. For example, adding b to [a, b, c] gives [b, a, c].
     */
    protected void addToHistory(String keyword) {
        getSearchHistoryBean();

        if (searchHistoryBean.contains(keyword)) {
            searchHistoryBean.remove(keyword);
        }
        searchHistoryBean.add(0, keyword);

        //保存历史记录
        SharePreferenceUtils.setPicTagSearchHistory(searchHistoryBean, spKeyOfSearchHistory());
    }


    public SearchHistoryBean getSearchHistoryBean(){
        if (searchHistoryBean == null) {
            searchHistoryBean = SharePreferenceUtils.getPickTagSearchHistory(spKeyOfSearchHistory());
        }
        return searchHistoryBean;
    }

    /**
     * Returns an empty list when there is no history. Otherwise it returns one section holding
     * every keyword in stored order, with this presenter handling its clicks.
     */
    protected List<BaseViewBinder> buildHistoryBinders() {
        List<BaseViewBinder> binders = new ArrayList<>();
        final List<String> history = getSearchHistoryBean().getHistory();
        if (!CollectionUtils.isEmpty(history)) {
            List<HistoryKeyword> itemList = new ArrayList<>();
            for (String itemTitle : history) {
                itemList.add(new HistoryKeyword(itemTitle, false));
            }
            binders.add(new SearchInitialViewBinder(context, new SearchInitialBean("最近添加", true, itemList), this));
        }
        return binders;
    }

    abstract protected String spKeyOfSearchHistory();


    /**
     * The enabled flags choose which adapter shows, and both are notified. showContent is only
     * called for the history page.
     */
    protected void notifyDataChange(boolean initialShow, boolean resultShow) {
        mInitialAdapter.setEnabled(initialShow);
        mResultAdapter.setEnabled(resultShow);
        mInitialAdapter.notifyDataSetChanged();
        mResultAdapter.notifyDataSetChanged();

        if (initialShow) {
            mView.showContent();
        }
    }
}
