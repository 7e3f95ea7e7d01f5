/*
 * Shows one list of topics, chosen by type, as a vlayout list with pull-to-refresh and load-more,
 * and acts as the view for a TopicListPresenter. onCreateView reads the type, creates the
 * presenter, finds the views, attaches the refresh listeners, builds the DelegateAdapter and adds
 * the presenter's adapter before starting the first refresh. The refresh layout's callbacks, the
 * retry action and the presenter's view callbacks all go through that single presenter.
 */
package mall.dorrotor.com.home.topic.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import topic.list.TopicListPresenter;
import topic.list.TopicListRepository;
import topic.list.TopicListView;

public class TopicListFragment extends BaseStatusFragment implements TopicListView, OnLoadMoreListener, OnRefreshListener {

    public View rootView;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public TopicListPresenter presenter;

    public DelegateAdapter adapter;

    /**
     * Defaults to 1 when neither newInstance nor the arguments supply a type.
     */
    public int type = 1;

    /**
     * The type is also stored in the arguments, so onCreateView can restore it after the fragment
     * is recreated.
     */
    public static TopicListFragment newInstance(int type) {
        TopicListFragment fragment = new TopicListFragment();
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return () -> {
            refreshData();
        };
    }

    /**
     * Retry path: it calls hideLoading before asking the presenter to reload.
     */
    private void refreshData(){
        hideLoading();
        presenter.refresh();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils2.showToastWithOffset(msg, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void showLoading() {
        // Stops the pull-to-refresh animation when the presenter calls this.
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // A zero delay closes the load-more footer at once.
        refreshLayout.finishLoadMore(0);
    }

    public final void initAdapter() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public final void loadData() {
        presenter.refresh();
    }

    /**
     * Must run after initAdapter, which creates the DelegateAdapter, and after the presenter
     * exists.
     */
    public final void bindAdapter() {
        adapter.addAdapter(presenter.createAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class runs its own setup here, but its returned view is not used; this
        // fragment's layout is inflated below instead.
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.home_fragment_list, container, false);
        if (getArguments() != null) {
            // The argument value takes priority, and the field's current value is the fallback.
            type = getArguments().getInt("type", type);
        }
        // The presenter is created before any view work, so the listener, adapter and load steps
        // below can rely on it.
        presenter = new TopicListPresenter(new TopicListRepository(), this, type);
        bindViews();
        initListeners();
        initAdapter();
        bindAdapter();
        loadData();
        return rootView;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh goes straight to the presenter, unlike the retry path, which calls
        // hideLoading first.
        presenter.refresh();
    }

    public final void initListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void bindViews() {
        refreshLayout = rootView.findViewById(R.id.srl_topic_new_list_refresh);
        recyclerView = rootView.findViewById(R.id.rv_topic_new_list_recyclerview);
    }
}
