/*
 * Shows the posts of one topic in a two-column staggered grid, with pull-to-refresh and load-more,
 * and acts as the view for a PostListPresenter. onCreateView binds the views, wires the refresh
 * layout, builds the presenter and a DelegateAdapter holding the presenter's staggered and empty
 * adapters, then starts the first refresh. bindViews has to come first because every later step
 * dereferences recyclerView or refreshLayout. Event-bus handlers registered in onCreate pass like
 * and post changes to the presenter. A login-state change only sets pendingRefresh, which onResume
 * or onHiddenChanged later consumes to reload once.
 */
package mall.dorrotor.com.home.topic.detail.posts;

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
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;

import app.eventbus.EventBusHelper;
import app.post.PostListBaseView;
import app.post.PostListPresenter;
import app.post.PostListRepository;
import app.post.PostListView;

import event.LikeStatusEvent;
import events.LogStateEvent;
import events.PostChangeEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@SensorsDataIgnoreTrackAppViewScreen
public class TopicPostsFragment extends BaseStatusFragment implements PostListView, OnLoadMoreListener, OnRefreshListener {

    public View rootView;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public PostListPresenter presenter;

    /**
     * Optional outer listener set through setCallback; refresh completion and has-more state are
     * forwarded to it only when it is non-null, and otherwise they are dropped.
     */
    public PostListBaseView callback;

    public long topicId;
    public int type;

    /**
     * Set by a login change and cleared before reloading, so only the first of onResume or
     * onHiddenChanged to see it set starts the refresh.
     */
    public boolean pendingRefresh;
    /**
     * Login state captured in onCreate and compared with each login event, so repeated events
     * carrying the same state schedule nothing.
     */
    public boolean loggedIn;

    /**
     * Stores topicId and type both in the fields and in the arguments bundle; onCreateView reads
     * the bundle back, so the values survive recreation from saved state, when the fields would
     * start at zero.
     */
    public static TopicPostsFragment newInstance(long topicId, int type) {
        TopicPostsFragment fragment = new TopicPostsFragment();
        fragment.topicId = topicId;
        fragment.type = type;
        Bundle args = new Bundle();
        args.putLong("topicId", topicId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public StaggeredGridLayoutHelper getGridLayoutHelper() {
        // Two lanes, with 5dp padding on the top and sides and 12dp at the bottom, converted to
        // pixels for the current screen density.
        StaggeredGridLayoutHelper gridLayoutHelper = new StaggeredGridLayoutHelper();
        gridLayoutHelper.setLane(2);
        int margin = ScreenUtils.intDpToPxWithContext(getContext2(), 5);
        int bottom = ScreenUtils.intDpToPxWithContext(getContext2(), 12);
        gridLayoutHelper.setPaddingTop(margin);
        gridLayoutHelper.setPaddingLeft(margin);
        gridLayoutHelper.setPaddingRight(margin);
        gridLayoutHelper.setPaddingBottom(bottom);
        return gridLayoutHelper;
    }

    @Override
    public void scrollToPost(long postId) {
        // Opens the article detail screen for the post through the router using the hosting
        // activity; requireActivity throws if the fragment is detached.
        ArticleRouter.articleDetailPostcard(postId).navigation(requireActivity());
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // A retry from the status view reruns the same topic refresh as the initial load.
        return () -> {
            loadData();
        };
    }

    @Override
    public void onRefreshComplete() {
        if (callback != null) callback.onRefreshComplete();
    }

    @Override
    public void showError(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.longOffsetY);
    }

    @Override
    public void onLoadComplete() {
        // Ends the pull-to-refresh animation once the presenter reports that loading has finished.
        refreshLayout.finishRefresh();
    }

    @Override
    public void setHasMoreData(boolean hasMore) {
        if (callback != null) callback.setHasMoreData(hasMore);
    }

    @Override
    public void finishLoadMore() {
        // A zero delay closes the load-more footer immediately.
        refreshLayout.finishLoadMore(0);
    }

    public final void initAdapter() {
        // The presenter is created here, so loadData, the refresh callbacks and the event handlers
        // all depend on initAdapter having run, and topicId and type must already be read from the
        // arguments.
        presenter = new PostListPresenter(new PostListRepository(getActivity(), topicId), this, type);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        DelegateAdapter adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The post adapter is added first so that the empty-state row from the second adapter is
        // laid out after the posts.
        adapter.addAdapter(presenter.createStaggerAdapter());
        adapter.addAdapter(presenter.createEmptyAdapter());
    }

    public final void loadData() {
        presenter.refresh(topicId);
    }

    public final void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterIfPresent in onDestroy, so the subscription lasts for the
        // fragment's whole life rather than only its view's.
        EventBusHelper.registerIfAbsent(this);
        // Snapshot that onLoginStatusEvent uses to detect an actual change.
        loggedIn = UserPrefs.isLogin(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment_topic_detail_posts, container, false);
        // Argument values override the fields, and the current field value is the fallback when a
        // key is missing.
        if (getArguments() != null) {
            topicId = getArguments().getLong("topicId", topicId);
            type = getArguments().getInt("type", type);
        }
        // Order matters: views first, then listeners, then the presenter and adapters, and only
        // then the first load, which goes through that presenter.
        bindViews();

        initRefreshLayout();
        initAdapter();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers the fragment being shown again through show/hide instead of being resumed.
        if (!hidden && pendingRefresh){
            pendingRefresh = false;
            hideLoading();
            presenter.refresh(topicId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        // Keeps the like state of an already loaded post in step with changes made elsewhere; it
        // is delivered on the main thread.
        presenter.updateFavorite(event.getPostId(), event.isLiked());
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusEvent(LogStateEvent logStateEvent) {
        // Only a real flip marks the list stale: with loggedIn false, a logged-in event updates
        // both fields, while a second identical event does nothing.
        boolean userLoginState = logStateEvent.isLoggedIn();
        // the list is reloaded once the fragment is visible again
        if (loggedIn != userLoginState) {
            this.loggedIn = userLoginState;
            pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostChangeEvent(PostChangeEvent event) {
        // Passes edits to a post's title, cover, summary and status to the presenter so it can
        // update that post's row.
        presenter.onPostStatusChanged(event.getPostId(), event.getTitle(),
                event.getCover(), event.getSummary(), event.getStatus());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads the topic through the same path as the initial load.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a login change that was recorded while the fragment was not visible.
        if (pendingRefresh) {
            pendingRefresh = false;
            hideLoading();
            presenter.refresh(topicId);
        }
    }

    public final void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        // Lets the presenter override the load-more setting that initRefreshLayout turned on.
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * The host must set this to receive refresh completion and has-more updates.
     */
    public void setCallback(PostListBaseView callback) {
        this.callback = callback;
    }
}
