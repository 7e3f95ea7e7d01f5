package app.search;

import android.annotation.SuppressLint;
import android.content.Context;

import adapter.RecyclerItem;
import app.eventbus.EventBusHelper;
import app.search.adapter.HistoryKeyword;
import app.search.adapter.SearchHistoryAdapter;
import app.search.adapter.SearchHistoryListener;
import timeline.UserInfoEvent;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.SearchHistoryBean;
import com.dorrotor.base_lib.common.adapter.BaseAdapter;
import com.dorrotor.base_lib.common.search.adapter.SearchInitialBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for search screens. It stores keyword history in AppPreferences under a key chosen by the
 * subclass, and it owns the history and result adapters.
 */
public abstract class AbstractSearchPresenter implements SearchPresenter, SearchHistoryListener {

    public boolean clearFlag = false;
    public int pageNumber = 1;
    public int pageSize;
    public Context context;
    public SearchView view;
    public BaseAdapter historyAdapter;
    public BaseAdapter resultAdapter;
    public String keyword;
    public SearchHistoryBean historyBean;

    /**
     * context must be set before the adapters are built, since both are created with it.
     */
    public AbstractSearchPresenter(SearchView view) {
        this.view = view;
        this.context = view.getViewContext();
        getHistoryAdapter();
        getResultAdapter();
        // History is loaded here, so getHistoryKey runs before any subclass field initializer or
        // constructor body. The key must not depend on subclass state.
        getHistoryBean();
    }

    public abstract String getHistoryKey();

    public abstract void onHistoryChanged();

    @Override
    public void onKeywordClick(String keyword, boolean refresh) {
        view.showSuggestions(keyword);
    }

    /**
     * Saves an empty history first, then lets the subclass update. UserInfoEvent is posted only
     * when clearFlag is set.
     */
    @Override
    public void clearHistory() {
        historyBean = new SearchHistoryBean(new ArrayList<>());
        AppPreferences.setSearchHistory(historyBean, getHistoryKey());
        onHistoryChanged();
        if (clearFlag) {
            EventBusHelper.post(new UserInfoEvent());
        }
    }

    @Override
    public BaseAdapter getHistoryAdapter() {
        if (historyAdapter == null) {
            historyAdapter = new BaseAdapter(context, new LinearLayoutHelper());
        }

        return historyAdapter;
    }

    @Override
    public BaseAdapter getResultAdapter() {
        if (resultAdapter == null) {
            resultAdapter = new BaseAdapter(context, new LinearLayoutHelper());
        }

        return resultAdapter;
    }

    /**
     * An existing entry is removed before the keyword is inserted at index 0. Searching "a" with
     * history [b, a] gives [a, b].
     */
    public void addHistory(String keyword) {
        getHistoryBean();

        if (historyBean.contains(keyword)) {
            historyBean.remove(keyword);
        }

        historyBean.add(0, keyword);
        // The whole history is written back on every add.
        AppPreferences.setSearchHistory(historyBean, getHistoryKey());
    }

    /**
     * Returns an empty list when there is no history. Otherwise it returns one card that holds
     * every entry in stored order.
     */
    public List<RecyclerItem> getHistoryCards() {
        List<RecyclerItem> cards = new ArrayList<>();

        List<String> history = getHistoryBean().getHistory();

        if (!CollectionUtils.isCollectionEmpty(history)) {

            List<HistoryKeyword> list = new ArrayList<>();
            for (String text : history) {
                list.add(new HistoryKeyword(text, false));
            }

            SearchInitialBean initialBean = new SearchInitialBean("最近添加", true, list);
            cards.add(new SearchHistoryAdapter(context, initialBean, this));
        }

        return cards;
    }

    /**
     * Read from preferences only once. Later changes go to this cached instance and persist only
     * when setSearchHistory is called.
     */
    public SearchHistoryBean getHistoryBean() {
        if (historyBean == null) {
            historyBean = AppPreferences.getSearchHistory(getHistoryKey());
        }
        return historyBean;
    }

    /**
     * Both adapters are non-null here because the constructor creates them. showContent runs only
     * when history is enabled.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapters(boolean historyEnabled, boolean resultEnabled) {
        historyAdapter.setEnabled(historyEnabled);
        resultAdapter.setEnabled(resultEnabled);
        historyAdapter.notifyDataSetChanged();
        resultAdapter.notifyDataSetChanged();

        if (historyEnabled) {
            view.showContent();
        }
    }
}
