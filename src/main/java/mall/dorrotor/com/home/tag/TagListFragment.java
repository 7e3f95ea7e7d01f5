package mall.dorrotor.com.home.tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import app.post.list.PostListApi;
import app.post.list.PostListPresenter;
import app.post.list.PostListView;

import event.LikeStatusEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.eventbus.EventBusHelper;

/**
 * One tab of the tag list: a two-column staggered feed for one tag and one order type, with pull
 * to refresh and load more.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class TagListFragment extends BaseStatusFragment implements PostListView, OnLoadMoreListener, OnRefreshListener {

    public View rootView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public PostListPresenter presenter;
    public DelegateAdapter delegateAdapter;

    public long tagId;
    /**
     * newInstance always sets both arguments; if the key were missing, getInt would return 0 and
     * replace this default.
     */
    public int orderType = 2;

    public static TagListFragment newInstance(long tagId, int orderType) {
        Bundle args = new Bundle();

        args.putLong("tagId", tagId);
        args.putInt("order_type", orderType);

        TagListFragment fragment = new TagListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, not just the view's, so like events still
        // update the presenter while the view is gone. It is paired with the unregister in
        // onDestroy.
        EventBusHelper.registerIfAbsent(this);

        Bundle bundle = getArguments();

        if( bundle != null ) {
            tagId = bundle.getLong("tagId");
            orderType = bundle.getInt("order_type");
        }

        // Created once per fragment instance, so the presenter and its data outlive a destroyed
        // and recreated view.
        if (presenter == null) {
            presenter = new PostListPresenter(new PostListApi(getActivity()), this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views are looked up first, the DelegateAdapter has to exist before the
        // presenter adapter is added to it, and the first page loads only once everything is
        // attached.
        rootView = inflater.inflate(R.layout.home_tag_fragment_tag_list, container, false);
        findViews();
        bindRefreshListeners();
        initRecyclerView();
        addPresenterAdapter();
        loadTagList();
        return rootView;

    }

    public final void addPresenterAdapter() {
        delegateAdapter.addAdapter(presenter.createAdapter());
    }

    public final void loadTagList() {
        presenter.loadFirstPage(orderType, tagId);
    }

    public final void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    public final void findViews() {
        recyclerView = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    public final void bindRefreshListeners() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public StaggeredGridLayoutHelper getGridLayoutHelper() {
        // Two lanes with 5dp padding on top, left and right and 12dp at the bottom. At a density
        // of 2.0 that is 10px and 24px.
        StaggeredGridLayoutHelper layoutHelper = new StaggeredGridLayoutHelper();
        layoutHelper.setLane(2);

        final int itemOffsetTop = ScreenUtils.intDpToPxWithContext(getContext(), 5);
        final int itemOffsetBottom = ScreenUtils.intDpToPxWithContext(getContext(), 12);

        layoutHelper.setPaddingTop(itemOffsetTop);
        layoutHelper.setPaddingLeft(itemOffsetTop);
        layoutHelper.setPaddingRight(itemOffsetTop);
        layoutHelper.setPaddingBottom(itemOffsetBottom);

        return layoutHelper;
    }


    @Override
    public void scrollToPost(long scoreInfoId) {
        ArticleRouter.articleDetailPostcard(scoreInfoId).navigation(getContext());
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying shows the loading state again and then reloads the first page.
        return this::refreshData;
    }

    private void refreshData() {
        hideLoading();
        loadTagList();
    }

    @Override
    public void showError(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // A delay of 0 ends the load-more footer immediately.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadNextPage(orderType, tagId);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadTagList();
    }


    public final void startRefresh() {
        // This plays the pull-to-refresh animation and fires onRefresh, which reloads the first
        // page.
        refreshLayout.autoRefresh();
    }

    /**
     * Delivered on the main thread because the presenter updates list items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        presenter.updateItem(event.getItemId(), event.getLikeStatus());
    }

    @Override
    public void onUserIdChanged(long userId) {
        // A user id of -1 does not trigger a refresh; any other change reloads the list.
        if (userId != -1) {
            startRefresh();
        }
    }


}
