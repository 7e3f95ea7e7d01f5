/*
 * Shows a refreshable, paged list of knowledge articles for one tag and age, with the paging
 * itself delegated to a presenter. onCreate reads the ids from the arguments, and onCreateView
 * builds the presenter with them. It then binds views, sets up a vlayout recycler, attaches
 * listeners, registers the presenter's two adapters and requests the first page. Pull-to-refresh
 * reloads the first page and load-more asks for the next one. The presenter reports back through
 * the KnowTagView callbacks, which end the refresh or load-more animation and show toasts.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.mvp.KnowTagModel;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.mvp.KnowTagPresenter;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.mvp.KnowTagView;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

@SensorsDataIgnoreTrackAppViewScreen
public class KnowTagFragment extends BaseStatusFragment implements KnowTagView, OnLoadMoreListener, OnRefreshListener {
    public View rootView;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public KnowTagPresenter presenter;
    public DelegateAdapter delegateAdapter;

    /**
     * Both ids stay null without an arguments bundle and reach the presenter that way. With a
     * bundle, a missing key gives 0, since Bundle.getInt defaults to 0.
     */
    public Integer tagId = null;
    public Integer ageId = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getInt("tagid");
            ageId = bundle.getInt("ageid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.parenting_know_fragment, container, false);
        // The presenter is built here, after onCreate has read the ids and before loadAdapters,
        // which needs it.
        presenter = new KnowTagPresenter(new KnowTagModel(), this, ageId, tagId);

        // Order matters: the next two methods use the views found by bindViews, and loadAdapters
        // needs the delegateAdapter created in initRecyclerView.
        bindViews();
        initRecyclerView();
        bindListeners();
        loadAdapters();

        return rootView;
    }

    public final void bindViews() {
        refreshLayout = rootView.findViewById(R.id.srl_content_all_list_refresh);
        recyclerView = rootView.findViewById(R.id.rv_content_all_list_recyclerview);
    }

    public final void bindListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void initRecyclerView() {
        // requireContext throws if the fragment is not attached, which cannot happen during
        // onCreateView.
        Context context = requireContext();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
        // The DelegateAdapter must share the layout manager given to the recycler so the
        // sub-adapters' layout helpers are applied.
        delegateAdapter = new DelegateAdapter(layoutManager);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    public final void loadAdapters() {
        // Adapters are laid out in the order added, so the normal adapter's rows come before the
        // article rows.
        delegateAdapter.addAdapter(presenter.initNormalAdapter());
        delegateAdapter.addAdapter(presenter.initArticleAdapter());

        // The first page is requested only after both adapters are registered, so the results have
        // somewhere to render.
        presenter.loadFirstPage();
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.showToastWithOffset(msg, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // The zero is the delay in milliseconds, so the load-more footer closes at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more only advances the page; any page bookkeeping lives in the presenter.
        presenter.loadNextPage();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh issues the same call as the initial load, restarting from the first page.
        presenter.loadFirstPage();
    }
}
