package com.dorrotor.niangaomama.search.initial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseConstraintActivity;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.SearchTitleBar;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker.SearchTracker;

/**
 * Runs the search start screen: a title bar plus a recycler view whose DelegateAdapter holds the
 * presenter's history and related adapters. onCreate runs in a fixed order: it injects route
 * arguments, builds the presenter with fromType, finds the views, attaches the title bar listener,
 * sets up the status view and recycler, then attaches the adapters and loads data. Typed searches,
 * history or hot word clicks and related word clicks all go through openResultPage. That method
 * routes to the result page and saves the word to history. Result codes from that page update
 * fromType.
 */
@Route(path = "/search/initial")
public class SearchInitialActivity extends BaseConstraintActivity implements SearchInitialView, SearchTitleBar.SearchListener {

    /**
     * Result code checked in onActivityResult; when it is returned, fromType is read from the
     * "result_from_type" extra, defaulting to 0.
     */
    public static final int INITIAL_2_RESULT = 0x027E;
    /**
     * Like INITIAL_2_RESULT it replaces fromType, but it also clears the title bar text.
     */
    public static final int RESULT_FROM_TYPE_CHANGED = 0x027F; //搜索框回传选中类型


    public SearchTitleBar titleBar;
    public RecyclerView recyclerView;
    public SearchInitialPresenter presenter;
    public DelegateAdapter delegateAdapter;

    /**
     * Filled from the "fromType" extra, set to 3 on nicobox, and replaced by codes returned from
     * the result page; used for the hint, routing, tracking and the presenter.
     */
    @Autowired
    public int fromType;
    @Autowired
    public String searchSource;

    /**
     * Static accessor used by the anonymous scroll listener to reach the title bar of this
     * activity.
     */
    public static SearchTitleBar getTitleBar(SearchInitialActivity instance){
        return instance.titleBar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_initial);
        // Injection must come before the presenter is built, because the presenter turns fromType
        // into its category key once, in its constructor.
        injectArguments();
        presenter = new SearchInitialPresenter(new SearchInitialRepository(), this, fromType);
        // initView sets titleBar, which initListener and the data load in bindAdapters (via
        // getSearchText) both need.
        initView();
        initListener();
        startLoading();
        // initRecyclerView creates delegateAdapter, so it must run before bindAdapters adds
        // adapters to it.
        initRecyclerView();
        bindAdapters();
    }

    /**
     * 方法说明：注入路由参数
     */
    public void injectArguments() {
        // Fills the @Autowired fields from the intent; extras the intent lacks leave the field
        // defaults unchanged.
        ARouter.getInstance().inject(this);
        //如果是nicobox 的activity，则使用nicobox的fromtype
        if (AppUtils.isNicobox(this)) {
            fromType = 3;
        }
    }


    /**
     * 方法说明：初始化视图和Recycler
     */
    public void initView() {
        titleBar = findViewById(R.id.stb_titlebar);
        recyclerView = findViewById(R.id.recyclerView);
        // The hint depends on fromType, so it relies on injectArguments having already run.
        AppPreferences.setSearchTipsHint(titleBar, fromType);
    }

    /**
     * 方法说明：设置监听器
     */
    public void initListener() {
        titleBar.setSearchListener(this);
    }

    public void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement in either direction calls setImmDown; purely horizontal
                // scrolls, with dy 0, do nothing.
                if (dy != 0){
                    getTitleBar(SearchInitialActivity.this).setImmDown();
                }
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * 方法说明：初始化状态布局容器
     */
    public void startLoading() {
        initStatusView();
    }

    /**
     * adapter和list绑定
     */
    public final void bindAdapters() {
        // Adapter order fixes the display order, history above related; loadData runs only after
        // both are attached because updateAdapters uses relatedAdapter, which getRelatedAdapter
        // creates.
        delegateAdapter.addAdapter(presenter.getHistoryAdapter());
        delegateAdapter.addAdapter(presenter.getRelatedAdapter());
        presenter.loadData();
    }

    @Override
    public void onSearch(String word) {
        // Empty or null text is ignored; both tracker flags are false since the word came from
        // typing, not from the history or hot lists.
        if (!TextUtils.isEmpty(word)) {
            openResultPage(word, null);
            SearchTracker.Companion.trackSearchHistory(false, false, word, fromType,searchSource);
        }
    }

    @Override
    public void onTextChanged2(String text) {
        // Each text change reloads: an empty box shows history and hot words, and any other text
        // fetches related words for it.
        presenter.reload();
    }

    @Override
    public void onBack() {
        closePage();
    }

    public final void closePage() {
        finish();
    }


    @Override
    public void onKeywordClick(String word, int type) {
        // type comes from the presenter, 0 for a history word and 1 for a hot word, and maps onto
        // the first two tracker flags.
        if (word != null && !word.isEmpty()) {
            openResultPage(word, null);
            // The clicked word is put into the search box after the result page has been opened.
            setSearchText(word);
            SearchTracker.Companion.trackSearchHistory(type == 0,type == 1, word, fromType,searchSource);
        }
    }

    /**
     * 方法说明：打开搜索结果页并保存搜索历史
     *
     */
    public final void openResultPage(String word, RelatedBean relatedBean) {
        //这里是nicobox添加的页面
        String router = "/search/result";
        // On nicobox the route is switched to the nicobox result page; all extras stay the same.
        boolean nicobox = AppUtils.isNicobox(this);
        String nicoKey = "/search/resultNicoBox";
        if (nicobox) {
            router = nicoKey;
        }
        // Every route gets the keyword, the search source and the current fromType.
        Postcard postcard = ARouter.getInstance().build(router)
                .withString("searchKey", word)
                .withString("search_source", searchSource)
                .withInt("fromType", fromType);
        // relatedData is attached only for related word clicks; typed searches and keyword clicks
        // pass null.
        if (relatedBean != null) {
            postcard.withSerializable("relatedData", relatedBean);
        }
        // Started for a result with request code 637; onActivityResult checks only the result
        // code, not this request code.
        postcard.navigation(this, 637);
        // History is saved after navigating, so every opened search moves its word to the front of
        // the stored list.
        presenter.saveHistory(word);
    }

    public void setSearchText(String key) {
        titleBar.setText(key);
    }

    @Override
    public String getSearchText() {
        return titleBar.getText();
    }

    @Override
    public void showToast20(String msg) {
        ToastUtils2.showToastWithOffset(msg,ToastUtils2.defaultOffsetY);
    }

    @Override
    public View getStatusView() {
        // The recycler view is handed to the base class as the view its status handling applies
        // to.
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // The retry action given to the base class refreshes the page through refreshData.
        return SearchInitialActivity.this::refreshData;
    }

    /**
     * 方法说明：刷新当前的页面
     */
    private void refreshData() {
        // Hides the loading state, then reloads both lists using the current search box text.
        hideLoading();
        presenter.loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从搜索结果页回传
        if (resultCode == INITIAL_2_RESULT) {
            // A missing extra gives fromType 0.
            fromType = data.getIntExtra("result_from_type", 0);
        } else if (resultCode == RESULT_FROM_TYPE_CHANGED) {
            //回传结果页切换
            fromType = data.getIntExtra("result_from_type", 0);
            // Clearing the text leaves the box empty, so the page goes back to showing history and
            // hot words.
            titleBar.clearText();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //回传resume时，显示键盘
        titleBar.setImmUp();
    }

    /**
     * Called by the presenter's reload after loadData; on this page it does nothing.
     */
    @Override
    public void onRetry() {
    }

    @Override
    public Context getContext() {
        // The presenter reads this context once in its constructor and uses it for adapters and
        // requests.
        return this;
    }

    @Override
    public void onRelatedItemClick(RelatedBean relatedBean,int position) {
        String word = relatedBean.getWord();
        String originWord = relatedBean.getOriginWord();
        String associationalId = relatedBean.getAssociationalId();
        if (word != null && !word.isEmpty()) {
            // Tracking uses a 1-based position, so the first related item (position 0) is sent as
            // "1", together with the origin word and association id.
            SearchTracker.Companion.trackSearchWithSource(false, false, word, fromType,searchSource,true,originWord, associationalId,String.valueOf(position+1));
            openResultPage(word, relatedBean);
            setSearchText(word);
        }
    }
}
