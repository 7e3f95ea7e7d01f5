package com.dorrotor.niangaomama.search.initial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.SearchHistoryBean;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;
import com.dorrotor.base_lib.common.search.adapter.SearchInitialBean;
import com.dorrotor.base_lib.net.bean.HotSearchBean;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;

import adapter.RecyclerItem;

import app.config.CategoryConfig;

import app.search.adapter.HistoryKeyword;
import app.search.adapter.SearchHistoryAdapter;
import app.search.adapter.SearchHistoryListener;

import java.util.ArrayList;
import java.util.List;

import related.RelatedClickListener;
import related.RelatedSearchAdapter;

/**
 * Drives the two lists of the search start page. historyAdapter shows the history and hot word
 * sections while the keyword is empty; relatedAdapter shows suggestions for a non-empty keyword.
 * loadData snapshots the keyword from the view and redraws at once from cached state. It then
 * sends two independent requests, whose callbacks store their list, using an empty list on failure
 * or null, and redraw again. updateAdapters enables exactly one adapter at a time. Search history
 * is persisted through AppPreferences and cached in historyBean, which is reset to empty whenever
 * privacy is not agreed.
 */
public class SearchInitialPresenter implements RelatedClickListener {

    /**
     * Created by the constructor and reused afterwards; holds the history section followed by the
     * hot section.
     */
    public BaseAdapter historyAdapter;
    /**
     * Null until getRelatedAdapter is called, which must happen before loadData or updateAdapters.
     */
    public BaseAdapter relatedAdapter;
    /**
     * Cached history; loaded lazily from preferences and replaced on clear or when privacy is not
     * agreed.
     */
    public SearchHistoryBean historyBean;
    public final Context context;
    public final SearchInitialView view;

    /**
     * Snapshot of the search box taken in loadData; updateAdapters branches on whether it is
     * empty.
     */
    public String keyword;
    /**
     * Category key derived once from fromType, so later fromType changes in the view do not alter
     * related requests.
     */
    public final String sourceType;
    public final SearchInitialRepository repository;

    /**
     * Replaced wholesale by request callbacks rather than edited in place; starts empty so the
     * first redraw shows history only.
     */
    public ArrayList<HotSearchBean> hotSearchList = new ArrayList<>();
    /**
     * Replaced wholesale by the related request callback; used only when the keyword is non-empty.
     */
    public ArrayList<RelatedBean> relatedList = new ArrayList<>();

    public SearchInitialPresenter(SearchInitialRepository repository, SearchInitialView view, int fromType) {
        this.repository = repository;
        this.view = view;
        context = view.getContext();
        sourceType = CategoryConfig.getKey(fromType);
        // Ensures historyAdapter exists from construction, unlike relatedAdapter.
        getHistoryAdapter();
    }

    @Override
    public Context getContext2() {
        return context;
    }

    @Override
    public void onRelatedClick(RelatedBean relatedBean,int position) {
        // Forwards related word clicks, with their list position, to the view.
        view.onRelatedItemClick(relatedBean,position);
    }

    /**
     * 方法说明：保存历史记录
     *
     * @param keyword 历史记录的关键词
     */
    public void saveHistory(String keyword) {
        // Ensures historyBean is loaded (or reset to empty without privacy consent) before it is
        // changed.
        getSearchHistory();
        // An existing entry is removed before the word is inserted at index 0, so a repeated
        // search moves the word to the front instead of listing it twice.
        if (historyBean.contains(keyword)) {
            historyBean.remove(keyword);
        }
        historyBean.add(0, keyword);
        // The whole history object is written back after each save.
        AppPreferences.setCommonSearchHistory(historyBean);
    }


    /**
     * describe   constructs the related recycler view items
     */
    public final List<RecyclerItem> buildRelatedItems(String originKey, ArrayList<RelatedBean> list) {
        List<RecyclerItem> result = new ArrayList<>();
        // A null or empty list yields an empty result, leaving the related adapter with no items.
        if (!CollectionUtils.isCollectionEmpty(list)) {
            for (RelatedBean bean : list) {
                // Each bean is stamped with the keyword that produced it, so a later click can
                // report the origin word to tracking.
                bean.setOriginWord(originKey);
                // Each bean becomes its own item, with this presenter as the click listener.
                result.add(new RelatedSearchAdapter(context, bean, this));
            }
        }
        return result;
    }

    public List<RecyclerItem> buildHistoryItems(List<String> rankWords) {
        List<RecyclerItem> result = new ArrayList<>();
        // All history words go into one section adapter, so the result holds at most one item.
        if (!CollectionUtils.isCollectionEmpty(rankWords)) {
            List<HistoryKeyword> historyKeywords = new ArrayList<>();
            for (String word : rankWords) {
                // History words are never marked hot.
                HistoryKeyword keyword = new HistoryKeyword(word, false);
                historyKeywords.add(keyword);
            }
            SearchInitialBean initialBean = new SearchInitialBean("搜索历史", true, historyKeywords);
            final SearchHistoryAdapter adapter = new SearchHistoryAdapter(context, initialBean,
                    new SearchHistoryListener() {
                        @Override
                        public Context getContext2() { return context; }

                        /**
                         * 点击搜索关键词
                         *
                         * @param keyword 点击的关键词
                         */
                        @Override
                        public void onKeywordClick(String keyword, boolean isHot) {
                            // History clicks are reported to the view as type 0.
                            view.onKeywordClick(keyword, 0);
                        }

                        /**
                         * 清空历史按钮点了
                         */
                        @Override
                        public void clearHistory() {
                            view.showToast20("清空历史");
                            // The cleared history is both cached and persisted as an empty list
                            // before the lists are redrawn.
                            historyBean = new SearchHistoryBean(new ArrayList<>());
                            AppPreferences.setCommonSearchHistory(historyBean);
                            // Redrawing with an empty history leaves only the hot section when hot
                            // words are loaded.
                            updateAdapters();
                        }
                    }
            );
            result.add(adapter);
        }
        return result;
    }

    public List<RecyclerItem> buildHotItems(ArrayList<HotSearchBean> rankWords) {
        List<RecyclerItem> result = new ArrayList<>();
        // Like history, the hot words form at most one section item; an empty hot list adds
        // nothing.
        if (!CollectionUtils.isCollectionEmpty(rankWords)) {
            List<HistoryKeyword> historyKeywords = new ArrayList<>();
            for (HotSearchBean word : rankWords) {
                // Each hot entry keeps its own hot flag, which controls whether a click is
                // counted.
                HistoryKeyword keyword = new HistoryKeyword(word.getWord(), word.getIsHot());
                historyKeywords.add(keyword);
            }
            SearchInitialBean initialBean = new SearchInitialBean("热门搜索", false, historyKeywords);
            final SearchHistoryAdapter adapter = new SearchHistoryAdapter(context, initialBean,
                    new SearchHistoryListener() {
                        @Override
                        public Context getContext2() { return context; }

                        @Override
                        public void onKeywordClick(String word, boolean isHot) {
                            // Hot list clicks are reported as type 1, whether or not the word is
                            // flagged hot.
                            view.onKeywordClick(word, 1);
                            if (isHot) {
                                // Only words flagged hot are counted on the server.
                                recordSearch(word);
                            }
                        }

                        @Override
                        public void clearHistory() {
                        }
                    }
            );
            result.add(adapter);
        }
        return result;
    }

    public void recordSearch(String word) {
        // Sends a count request for the word; the response goes through handleVoidResponse and the
        // observer has no callbacks, so the result is not used.
        repository.countWord(word)
                .compose(RxHelper.handleVoidResponse())
                .subscribe(new HttpRxObserver(null));
    }

    /**
     * 方法说明：获取历史内容的adapter
     *
     * @return 返回历史记录的adapter
     */
    public BaseAdapter getHistoryAdapter() {
        // Created once and reused, so the instance added to the DelegateAdapter stays the one that
        // receives items.
        if (historyAdapter == null) {
            historyAdapter = new BaseAdapter(context, new LinearLayoutHelper());
        }
        return historyAdapter;
    }

    /**
     * 方法说明：获取联想记录的adapter
     *
     * @return 返回相关的adapter
     */
    public BaseAdapter getRelatedAdapter() {
        // Each call builds a new adapter and replaces the field, so only the most recently
        // returned one is updated by updateAdapters.
        relatedAdapter = new BaseAdapter(context, new LinearLayoutHelper());
        return relatedAdapter;
    }


    /**
     * 方法说明：获取历史记录list
     *
     */
    public SearchHistoryBean getSearchHistory() {
        // Without privacy consent the history is reset to empty on every call, so stored history
        // is neither shown nor extended.
        if(!BaseApplication.getInstance().isPrivacyAgreed) {
            historyBean = new SearchHistoryBean(new ArrayList<>());
        }
        // With consent, preferences are read only once; later calls return the cached object.
        if (historyBean == null) {
            historyBean = AppPreferences.getCommonSearchHistory();
        }
        return historyBean;
    }

    /**
     * 方法说明：加载页面
     *
     */
    public void loadData() {
        // The keyword is read before redrawing, since updateAdapters picks the history or related
        // branch from it.
        keyword = view.getSearchText();
        // This first redraw uses the cached hot and related lists, so the page updates before
        // either request returns.
        updateAdapters();

        //get hot search keys
        repository.getHotSearch()
                .subscribe(new HttpRxObserver<ArrayList<HotSearchBean>>(context, this + "getHotSearch") {
                    @Override
                    public void onFail(Throwable e) {
                        hotSearchList = new ArrayList<>();
                        updateAdapters();
                    }

                    @Override
                    public void onValue(ArrayList<HotSearchBean> value) {
                        if (value != null) {
                            // The returned hot list is copied into a new list before being stored.
                            hotSearchList = new ArrayList<>(value);
                        } else {
                            hotSearchList = new ArrayList<>();
                        }
                        updateAdapters();
                    }
                });
        //get related
        repository.getRelatedSearch(keyword, sourceType)
                .subscribe(new HttpRxObserver<ArrayList<RelatedBean>>(context, this + "getRelatedSearch") {
                    @Override
                    public void onFail(Throwable e) {
                        relatedList = new ArrayList<>();
                        updateAdapters();
                    }

                    @Override
                    public void onValue(ArrayList<RelatedBean> value) {
                        if (value != null) {
                            // The returned related list is stored as received.
                            relatedList = value;
                        } else {
                            relatedList = new ArrayList<>();
                        }
                        updateAdapters();
                    }
                });
        // Content is shown right away, without waiting for either request.
        view.showContent();
    }


    public void reload() {
        // Reloads with the current search box text, then notifies the view through onRetry.
        loadData();
        view.onRetry();
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateAdapters() {
        // Example: keyword "" with history [a] and two hot words fills the history adapter with
        // two sections; keyword "ab" instead builds related items from relatedList.
        boolean isEmptyKeyword = TextUtils.isEmpty(keyword);
        if (isEmptyKeyword) {
            List<RecyclerItem> items = new ArrayList<>();
            //set history items
            SearchHistoryBean historyBean = getSearchHistory();
            if (historyBean != null && !CollectionUtils.isCollectionEmpty(historyBean.getHistory())) {
                List<RecyclerItem> histories = buildHistoryItems(historyBean.getHistory());
                items.addAll(histories);
            }

            if (!CollectionUtils.isCollectionEmpty(hotSearchList)) {
                List<RecyclerItem> hotItems = buildHotItems(hotSearchList);
                items.addAll(hotItems);
            }

            // The history adapter's items are replaced only in this branch; with a keyword they
            // are left as they were.
            historyAdapter.setItems(items);
        } else {
            // Likewise, related items are rebuilt only when a keyword is present.
            relatedAdapter.setItems(buildRelatedItems(keyword, relatedList));
        }
        // Exactly one of the two adapters is enabled, chosen by whether the keyword is empty.
        historyAdapter.setEnabled(isEmptyKeyword);
        relatedAdapter.setEnabled(!isEmptyKeyword);

        // Both adapters are refreshed because the enabled state of each may have changed.
        historyAdapter.notifyDataSetChanged();
        relatedAdapter.notifyDataSetChanged();
    }

}
