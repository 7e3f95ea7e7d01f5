package mall.dorrotor.com.home.find.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.dorrotor.base_lib.event.status.FollowStatusEvent;
import events.LogStateEvent;

import org.greenrobot.eventbus.Subscribe;

import app.eventbus.EventBusHelper;

import org.greenrobot.eventbus.ThreadMode;

import find.FindListView;
import find.FindDataModel;
import find.FindPresenter;

/**
 * Hosts the find feed. The list is a vlayout DelegateAdapter whose sections are built by the
 * presenter. A login change seen while hidden defers a reload until the fragment is shown again.
 */
@Route(path = "/home/find/index")
public class FindIndexFragment extends BaseStatusFragment
        implements OnLoadMoreListener, OnRefreshListener, FindListView {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DelegateAdapter delegateAdapter;
    public FindPresenter presenter;
    /**
     * Login state taken at creation and compared with each LogStateEvent, so a repeat of the same
     * state does not trigger a reload.
     */
    public boolean isLoggedIn;
    public TitleBar titleBar;
    public boolean pendingRefresh;
    public View rootView;

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return this::reloadData;
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToastWithOffset(msg, ToastUtils2.longOffsetY);
    }

    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void stopLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Used as the status view's retry action: it reloads the first page and shows the loading
     * state again.
     */
    private void reloadData() {
        presenter.loadData();
        hideLoading();
    }

    @Override
    public void navigateToUser(long userId) {
        PersonRouter.personInfoRoute(userId).navigation(requireActivity());
    }

    public final void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);

        // The title bar is given its text but kept hidden.
        titleBar.setCenterStr("发现");
        titleBar.setVisibility(View.GONE);
    }

    public final void loadFirstPage() {
        presenter.loadData();
    }

    /**
     * Sections appear in the order they are added: banner, edit title, edit details, follow title,
     * follow details.
     */
    public final void addAdapters() {
        delegateAdapter.addAdapter(presenter.createBannerAdapter());
        delegateAdapter.addAdapter(presenter.createEditTitleAdapter());
        delegateAdapter.addAdapter(presenter.createEditDetailAdapter());
        delegateAdapter.addAdapter(presenter.createFollowTitleAdapter());
        delegateAdapter.addAdapter(presenter.createFollowDetailAdapter());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just while the view exists, and
        // unregistered in onDestroy.
        EventBusHelper.registerIfAbsent(this);

        isLoggedIn = UserPrefs.isLogin(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_find_fragment_find_index, container, false);
        presenter = new FindPresenter(this, new FindDataModel());

        // Order matters. bindViews fills the fields the later steps use, and initRecyclerView
        // creates the DelegateAdapter that addAdapters fills.
        bindViews();
        setupRefresh();
        initRecyclerView();
        addAdapters();
        loadFirstPage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusEvent(FollowStatusEvent event) {
        presenter.updateFollowStatus(event.getUserId(), event.getFollowStatus());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }

        // The flag is cleared on the first show, so several login changes while hidden still cause
        // only one reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            hideLoading();
            presenter.loadData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LogStateEvent event) {
        boolean loggedIn = event.isLogin();
        // Only a real change of login state marks the list for reload.
        if (isLoggedIn != loggedIn) {
            isLoggedIn = loggedIn;
            pendingRefresh = true;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.loadData();
    }

    public final void setupRefresh() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Load more starts disabled, so onLoadMore does not fire until it is enabled on this
        // layout.
        refreshLayout.setEnableLoadMore(false);
    }

    public final void bindViews() {
        titleBar = rootView.findViewById(R.id.titleBar);
        recyclerView = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

}
