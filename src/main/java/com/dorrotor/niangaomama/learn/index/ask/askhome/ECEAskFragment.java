/*
 * Shows the ask home screen: a pull-to-refresh list whose sections are built from the list the
 * presenter loads, plus a customer-service entry. View setup runs in onViewCreated in a fixed
 * order: it finds the views, attaches the listeners, then creates the layout manager, adapter and
 * presenter. The first load waits for onActivityCreated, by which time the presenter exists. Each
 * pull-to-refresh runs the same load, and the presenter answers through the AskView methods, which
 * rebuild the whole set of adapters. A host context that implements the lifecycle callback is told
 * about scroll state changes.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.niangaomama.learn.index.ask.askhome.component.tag.AskTagAdapter;
import com.dorrotor.niangaomama.learn.index.ask.askhome.component.title.AskAdapter;
import com.dorrotor.niangaomama.learn.index.ask.askhome.component.top.AskVideoAdapter;
import com.dorrotor.niangaomama.learn.index.common.BasePelroRiaFragment;
import com.dorrotor.niangaomama.learn.index.component.empty.CHomeFooterAdapter;
import com.dorrotor.niangaomama.learn.index.ECEHomeLifecycleCallback;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ECEAskFragment extends BasePelroRiaFragment implements OnRefreshListener, AskView {
    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public View kefuView;

    public DelegateAdapter delegateAdapter;
    public ECEAskPresenter presenter;
    public ECEHomeLifecycleCallback listener;

    public ECEAskFragment() {
        // Required empty public constructor
    }

    public static ECEAskFragment newInstance() {
        return new ECEAskFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The listener stays null when the host does not implement the callback, and scroll events
        // then change nothing.
        if (context instanceof ECEHomeLifecycleCallback) {
            listener = (ECEHomeLifecycleCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_ece_ask, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView = view;

        // initViewRefs must run first because both later steps use the views it finds.
        initViewRefs();
        setListeners();
        initViews();
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.learn_record_tab_empty;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.learn_phase_course_tab_loading;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.learn_phase_course_tab_error;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    public final void initViewRefs() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout_learn_ece_record);
        recyclerView = rootView.findViewById(R.id.rv_list_learn_ece_ask);
        kefuView = rootView.findViewById(R.id.view_ask_fragment_kefu);

        ImageView iconView = rootView.findViewById(R.id.iv_icon);
        iconView.setImageResource(R.drawable.base_custom_service_icon_white);

        TextView descView = rootView.findViewById(R.id.tv_desc);
        descView.setText(R.string.base_custom_service_ask);

        kefuView.setOnClickListener(this::onKefuClick);
    }

    public final void setListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On reaching idle while paused, the flag is cleared and onInvisible is sent.
                // Every other state change, including idle when not paused, sets the flag and
                // sends onVisible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && paused) {
                    if (listener != null) {
                        paused = false;
                        listener.onInvisible();
                    }
                } else {
                    if (listener != null) {
                        paused = true;
                        listener.onVisible();
                    }
                }
            }
        });
    }

    public final void initViews() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext(),
                VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The DelegateAdapter is tied to this layout manager, but it is set on the list only once
        // data arrives in showAskList.
        delegateAdapter = new DelegateAdapter(layoutManager);

        // Created last; loadData depends on it and runs only from onActivityCreated, a refresh or
        // a retry.
        presenter = new ECEAskPresenter(this);
    }

    public final void loadData() {
        presenter.loadAskList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void showAskList(List<AskListBean> datas) {
        // A null or empty list shows the error state and keeps the previous sections.
        if (datas == null || datas.isEmpty()) {
            showNetError();
            return;
        }

        // Cleared so that each load replaces all sections instead of appending to them.
        delegateAdapter.clear();

        // Each item adds a title section and then a content section. The first item's content uses
        // the video adapter and the rest use the tag adapter, so three items give title, video,
        // title, tag, title, tag and then the footer.
        for (int i = 0; i < datas.size(); i++) {
            AskListBean item = datas.get(i);
            delegateAdapter.addAdapter(new AskAdapter(getContext(), item.getTitle()));
            if (i == 0) {
                delegateAdapter.addAdapter(new AskVideoAdapter(getContext(), item.getSubjectLoreResponses()));
            } else {
                delegateAdapter.addAdapter(new AskTagAdapter(getContext(), item.getSubjectLoreResponses()));
            }
        }

        delegateAdapter.addAdapter(new CHomeFooterAdapter(getContext()));

        // Assigned again on every load, which also covers the first load, when no adapter has been
        // set yet.
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void showToast12(String msg) {
        ToastUtils2.showDefaultToast(msg);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public Runnable getRetryAction() {
        // Retry runs the same load as a pull-to-refresh.
        return () -> loadData();
    }

    @SensorsDataInstrumented
    private void onKefuClick(View view) {
        // The click is reported with a fixed label only when a callback is set; the analytics call
        // runs either way.
        if (callback != null) {
            callback.onResult("老早教答疑馆");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Set and cleared only by the scroll listener above.
     */
    public boolean paused;

    @Override
    public void onResume() {
        super.onResume();
        // The service entry shows only when both inherited flags are true and is hidden otherwise.
        if (selected && hidden) {
            kefuView.setVisibility(View.VISIBLE);
        } else {
            kefuView.setVisibility(View.GONE);
        }
    }
}
