/*
 * Shows the users who liked a post, with pull-to-refresh and load-more paging, and hands data work
 * to a LikeListPresenter that reports back through this activity as its LoadMoreView. onCreate
 * must keep its order. Route injection fills postId and postType before the repository is built
 * from them. Views are looked up before listeners and the RecyclerView are set up, and the
 * DelegateAdapter exists before loadContent adds the presenter's adapter and starts the first
 * refresh. Follow status changes posted on the event bus are passed to the presenter on the main
 * thread.
 */
package mall.dorrotor.com.home.post.like;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.utils.ProfileRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.loadmore.LoadMoreView;
import com.dorrotor.base_lib.event.status.FollowStatusEvent;
import app.eventbus.EventBusHelper;
import app.follow.LikeFollowRepository;
import like.list.LikeListPresenter;
import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.home.post.like.decoration.LikeListRecyclerDecoration;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/article/likeList")
public class LikeListActivity extends BaseStatusActivity implements LoadMoreView, OnLoadMoreListener, OnRefreshListener {
    public static String TAG = "LikeListActivity";

    /**
     * Filled by ARouter.inject from the "postId" extra; it stays 0 when the extra is absent,
     * because injection defaults to the current value.
     */
    @Autowired
    public long postId;
    @Autowired
    public int postType;

    public LikeListPresenter presenter;
    public TitleBar titleBar;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public DelegateAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity_like_list);
        // Paired with the unregister call in onDestroy, so follow events reach this activity only
        // while it is alive.
        EventBusHelper.registerIfAbsent(this);
        initStatusView();
        // Must run before the presenter is built, since the repository is given postId and
        // postType.
        injectRoute();
        presenter = new LikeListPresenter(this, new LikeFollowRepository(this, postId, postType));

        // initView must come first, because initListener and initRecyclerView dereference the
        // views it assigns.
        initView();
        initListener();
        initRecyclerView();
        loadContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Delivered on the main thread; it forwards the event's user id and new follow status to the
     * presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusEvent(FollowStatusEvent event) {
        presenter.updateFollowStatus(event.getUserId(), event.getFollowStatus());
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public View getStatusView() {
        return null;
    }

    /**
     * 重试是重新加载数据
     */
    @Override
    public Runnable getRetryAction() {
        // Retrying reloads through presenter.refresh(), the same path as a pull-to-refresh.
        return () -> refreshData();
    }

    private void refreshData() {
        presenter.refresh();
    }

    public final void injectRoute() {
        ARouter.getInstance().inject(this);
    }


    public final void initRecyclerView() {
        // DelegateAdapter needs this VirtualLayoutManager, which is passed to its constructor
        // below.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        /**
         * 条目分割线
         */
        LikeListRecyclerDecoration decoration = new LikeListRecyclerDecoration(this, ContextCompat.getDrawable(this, R.drawable.home_like_list_decoration));
        // Adds a divider under every row, inset from both sides.
        recyclerView.addItemDecoration(decoration);
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(adapter);
        titleBar.setCenterStr("点赞列表");
    }

    public final void loadContent() {
        // The presenter's adapter is added as a section before the first refresh, so loaded items
        // have somewhere to appear.
        adapter.addAdapter(presenter.createAdapter());
        presenter.refresh();
    }


    @Override
    public void showMessage(String msg) {
        ToastUtils.showToastWithOffset(msg, ToastUtils.defaultOffsetY);
    }

    @Override
    public void showEmpty() {
       // An empty result only ends the refresh animation; this method shows no separate empty
       // view.
       refreshLayout.finishRefresh();
    }

    @Override
    public void updateTotal(long userId) {
        // Opens the profile page of the given user through the profile route.
        ProfileRouter.personInfoRoute(userId).navigation();
    }

    @Override
    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    public final void initListener() {
        // Tapping the back icon runs the base handler and then closes this activity.
        titleBar.setLeftOneImg(R.drawable.home_article_back);
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finish();
            }
        });
        // This activity handles both gestures and passes them to presenter.loadMore() and
        // presenter.refresh().
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    public final void initView() {
        recyclerView = findViewById(R.id.rv_list);
        titleBar = findViewById(R.id.titleBar);
        refreshLayout = findViewById(R.id.refresh_layout);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        NLog.log(TAG, "开始加载更多");
        presenter.loadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onBabyIdChanged(long currBabyId) {
        // A baby id of -1 is ignored; any other id reloads the list from the first page via
        // refresh.
        if (currBabyId != -1) {
            presenter.refresh();
        }
    }
}
