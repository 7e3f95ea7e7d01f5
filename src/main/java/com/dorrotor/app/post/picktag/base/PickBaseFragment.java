/*
 * Base class for the pick pages. Each page inflates a layout chosen by its subclass, gets a
 * SearchPresenter from createPresenter, and shows that presenter's history adapter above its
 * result adapter in one list. The first search runs as soon as the list is set up, using the
 * keyword copied in before the view was created. Search-bar input reaches the presenter through
 * the SearchListener methods. The presenter reports back through the SearchView methods, and
 * suggestions and picked results go on to the PickResultListener.
 */
package com.dorrotor.app.post.picktag.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.SoftKeyboardHelper;
import com.dorrotor.base_lib.widget.SearchTitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.eventbus.EventBusHelper;
import app.search.SearchPresenter;
import app.search.SearchView;

import java.io.Serializable;

public abstract class PickBaseFragment<Presenter extends SearchPresenter> extends BaseStatusFragment implements SearchView, SearchTitleBar.SearchListener, OnLoadMoreListener, OnRefreshListener {

    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Null until onCreateView runs. onTextChanged2 checks for this, since the activity forwards
     * text to every page in its list whether or not that page's view exists.
     */
    public Presenter presenter;
    public PickResultListener listener;
    public String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Subclasses may swap the layout, but it must still contain refresh_layout and rv_list,
        // which bindViews looks up.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Must exist before setupRecyclerView, which takes its two adapters and starts the first
        // load.
        presenter = createPresenter();
        bindViews();
        setupRecyclerView();
        setupListeners();
        return rootView;
    }

    @Override
    public boolean isStatusAttachEnabled() {
        return false;
    }

    public int getLayoutId() {
        return R.layout.base_common_fragment;
    }

    public abstract Presenter createPresenter();

    private void bindViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_list);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setOnTouchListener((view, motionEvent) -> hideKeyboard(view, motionEvent));
    }

    private boolean hideKeyboard(View view, MotionEvent motionEvent) {
        try {
            FragmentActivity activity = requireActivity();
            SoftKeyboardHelper.hideKeyboard(activity, view);
        } catch (Exception e) {
            NLog.e(e);
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and takes clicks
        // while the keyboard closes.
        return false;
    }

    private void setupRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireActivity());
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
        // Pull-to-refresh is switched off, so the pull gesture does not reach onRefresh.
        refreshLayout.setEnableRefresh(false);
        // The order of adding sets the display order: history rows first, results after them.
        delegateAdapter.addAdapter(presenter.getHistoryAdapter());
        delegateAdapter.addAdapter(presenter.getResultAdapter());

        loadData();
    }

    private void loadData() {
        presenter.init(keyword);
    }

    @Override
    public void onTextChanged2(String keyword) {
        // Non-empty but whitespace-only input, such as "   ", shows a toast, while null or ""
        // shows none. Either way the raw keyword still goes to the presenter.
        if (!TextUtils.isEmpty(keyword)&&keyword.trim().isEmpty()){
            ToastUtils.showDefaultToast(getString(R.string.post_article_post_pick_tag_search_no_content));
        }
        if (presenter != null) {
            presenter.deleteHistory(keyword);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    public void setListener(PickResultListener listener) {
        this.listener = listener;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry repeats the first search with the keyword set at creation, not the latest
        // search-bar text, because only setKeyword changes that field.
        return this::loadData;
    }

    @Override
    public void showError(String error) {
        ToastUtils.showDefaultToast(error);
    }

    @Override
    public void hideLoading3() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // A new presenter is made on each onCreateView, so the old one is unregistered from
            // the event bus when the view goes.
            EventBusHelper.unregisterIfPresent(presenter);
        }
        super.onDestroyView();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.release();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
      presenter.init(keyword);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onSearch(String inputText) {
        // A submitted search takes the same path as a text change, and by dynamic dispatch it
        // reaches any subclass override of onTextChanged2.
        onTextChanged2(inputText);
    }

    @Override
    public void showSuggestions(String text) {
        if (listener != null) {
            listener.setSearchText(text);
        }
    }

    @Override
    public void showResult(Serializable result) {
        // With the activity as listener, this ends the screen and returns the result.
        if (listener != null) {
            listener.onPickResult(result);
        }
    }

    public interface PickResultListener {
        void onPickResult(Serializable result);
        void setSearchText(String keyword);
    }
}
