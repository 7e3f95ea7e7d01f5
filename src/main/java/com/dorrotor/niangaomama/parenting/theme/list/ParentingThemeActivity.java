/*
 * Screen that shows a paged, sortable list of parenting topics. During setup it builds the layout
 * manager and DelegateAdapter, and the presenter supplies two child adapters: a single header row
 * and then the topic rows. Loading starts with the baby info request. Pull-to-refresh reloads the
 * first page and load-more fetches the next one, sort choices arrive through onPositionChanged,
 * and the presenter answers through the ContentListView callbacks.
 */
package com.dorrotor.niangaomama.parenting.theme.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseConstraintActivity;
import com.dorrotor.base_lib.utils.ToastHelper;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.niangaomama.parenting.theme.list.presenter.ParentingThemePresenter;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.babyinfo.BabyInfoLoader;
import app.base.listener.OnPositionChangeListener;
import loadmore.ContentListView;

@Route(path = "/parenting/themeList")
public class ParentingThemeActivity extends BaseConstraintActivity implements ContentListView, OnLoadMoreListener, OnRefreshListener, OnPositionChangeListener {

    public TitleBar titleBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public DelegateAdapter delegateAdapter;

    public ParentingThemePresenter presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parenting_activity_topic);

        injectRouteParams();

        // Created before loadAdapters, which asks it for both child adapters.
        presenter = new ParentingThemePresenter(new BabyInfoLoader(), this);

        // Order matters: the listeners need refreshLayout from initView, and loadAdapters needs
        // the delegateAdapter that initTitleBar creates.
        initView();
        initListener();
        initTitleBar();
        loadAdapters();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void initView() {
        titleBar = findViewById(R.id.tb_title);
        titleBar.setTopPaddingVisibility(View.GONE);
        refreshLayout = findViewById(R.id.srl_refresh);
        recyclerView = findViewById(R.id.rv_recyclerview);
    }

    public void initListener() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public void initTitleBar() {
        titleBar.setCenterStr("育儿专题");
        titleBar.setLeftOneImg(R.drawable.base_back);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                exitActivity(ParentingThemeActivity.this);
            }
        });
        initStatusView();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setLayoutManager(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void finishLoadMore() {
        // Passes a delay of 0 so the load-more footer closes at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void updateSortTitle(String sort) {
        // The presenter calls this after a sort change, and routing back through the presenter
        // stores the new label on the header adapter for its next bind.
        presenter.updateTitle(sort);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showMessage(String msg) {
        ToastHelper.showToastWithOffset(msg, ToastHelper.defaultOffsetY);
    }

    public void injectRouteParams() {
        ARouter.getInstance().inject(this);
    }

    public void loadAdapters() {
        // The header adapter is added first so its single row sits above the topics; this activity
        // is its sort listener.
        delegateAdapter.addAdapter(presenter.createNormalAdapter(this));
        delegateAdapter.addAdapter(presenter.createThemeAdapter());
        // Starts the load chain: the baby info decides the phase, and then the first topic page is
        // requested.
        presenter.loadBabyInfo();
    }

    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry restarts from the baby info request, so the phase is resolved again rather than
        // reused.
        return this::retryLoad;
    }

    private void retryLoad(){
        showLoading();
        presenter.loadBabyInfo();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreThemes();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads page 1 with the current phase and sort order; the baby info is not fetched
        // again.
        presenter.loadThemes();
    }


    public static void exitActivity(ParentingThemeActivity activity) {
        activity.finishActivity();
    }

    public final void finishActivity() {
        finish();
    }

    @Override
    public void onPositionChanged(int position) {
        // The presenter acts on positions 1, 2 and 3 and ignores any other value.
        presenter.changeOrder(position);
    }
}
