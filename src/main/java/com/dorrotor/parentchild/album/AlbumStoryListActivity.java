/*
 * Screen that lists the stories of one album by server id. ARouter injects the id, and
 * AlbumStoryListPresenter pages through the list and pushes results back through the
 * AlbumStoryListView callbacks. Those results land in an AlbumStoryListAdapter hosted by a
 * DelegateAdapter. The collapsing app bar switches style from scroll offsets, and a mini player is
 * inflated from a ViewStub only while the shared audio client is looping. Audio events from
 * EventBus and window focus changes redraw the rows and show or hide that player.
 */
package com.dorrotor.parentchild.album;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.AlbumStoryListBean;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.appbar.BaseFreeCourseAppBar;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.parentchild.widget.AlbumStoryAppBar;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/parentchild/albumstorylist")
public class AlbumStoryListActivity extends BaseStatusActivity implements AppBarLayout.OnOffsetChangedListener,
        AudioListPlayerContract.AudioListPlayerListener,
        AlbumStoryListView,
        OnRefreshLoadMoreListener {
    @Autowired
    public long serverId;

    public AlbumStoryListAdapter adapter;

    public AlbumStoryListPresenter presenter;
    public ViewStub playerStub;
    public AudioListPlayerView audioPlayerView;
    public AlbumStoryAppBar appBar;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public CoordinatorLayout coordinatorLayout;
    public AudioPlayerViewBehavior<AudioListPlayerView> playerBehavior;
    public CollapsingToolbarLayoutState collapsingState;
    public ImmersionBar immersionBar33;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order below matters. Injection must run before the presenter is built, because the
        // presenter keeps the serverId value it receives. initContent must create the adapter
        // before loadData, since the show/append callbacks silently drop data while adapter is
        // null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parentchild_layout_album_story_activity);
        EventBusHelper.registerIfAbsent(this);
        ARouter.getInstance().inject(this);
        presenter = new AlbumStoryListPresenter(this, this, serverId);
        initView();
        initListener();
        createStatusController(false);
        initEmptyAndErrorViews();
        initContent();
        loadData();
    }

    public final void initView() {
        coordinatorLayout = findViewById(R.id.cl_album_story_coordinatorLayout);
        appBar = findViewById(R.id.asab_album_story_appbar);
        recyclerView = findViewById(R.id.rv_album_story_recyclerview);
        refreshLayout = findViewById(R.id.srl_album_story_smartrefresh);
        playerStub = findViewById(R.id.view_album_story_audio_player);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances registerIfAbsent from onCreate, so audio events stop reaching a destroyed
        // screen.
        EventBusHelper.unregisterIfPresent(this);
        // Only the reference is dropped. setStatusBarMode rebuilds the bar if it is needed again.
        if (immersionBar33 != null) {
            immersionBar33 = null;
        }
    }

    public final void initListener() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        appBar.addOnOffsetChangedListener(this);
        // The back click closes the page. The right title button runs emptyAction, whose body is
        // empty.
        appBar.setTitleClickListener(new BaseFreeCourseAppBar.TitleClickListener() {
            @Override
            public void onRightClick() {
                emptyAction();
            }

            @Override
            public void onBackClick() {
                finishSafely();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the mini player, scrolling up shows it, and dy of 0 changes
                // nothing. Before the player is inflated, both calls do nothing.
                if (dy > 0) {
                    hidePlayer();
                } else if (dy < 0) {
                    showPlayer();
                }
            }
        });
    }

    public final void initContent() {
        appBar.setParentingToolbarState(false, true);
        immersionBar33 = ImmersionBar.with(this);
        immersionBar33
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true)
                .init();
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager);
        recyclerView.setAdapter(delegateAdapter);
        // The presenter creates the adapter, and this screen keeps the same instance that the
        // DelegateAdapter draws from.
        adapter = presenter.createAdapter(this);
        delegateAdapter.addAdapter(adapter);
        initPlayer();
    }

    public final void initPlayer() {
        AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();
        // The player is inflated only while the audio client reports looping. Otherwise it stays
        // an uninflated stub until a later audio event calls this again.
        if (!audioPlayerClient.isLooping()) {
            return;
        }
        // A ViewStub can be inflated only once, so later calls must stop here once the view
        // exists.
        if (null != audioPlayerView) {
            return;
        }
        audioPlayerView = (AudioListPlayerView) playerStub.inflate();
        // Scroll and event handlers drive visibility through this behavior. A null playerBehavior
        // means no player has been shown yet.
        playerBehavior = AudioPlayerViewBehavior.from(audioPlayerView);
        audioPlayerView.setOnAudioListPlayerListener(this);
    }

    /**
     * Scroll-driven hide. It differs from onHidePlayer only in the second flag passed to
     * updateVisibility.
     */
    public void hidePlayer() {
        if (null != playerBehavior) {
            playerBehavior.updateVisibility(false, false, false);
        }
    }

    public void showPlayer() {
        if (null != playerBehavior) {
            playerBehavior.updateVisibility(true, false, false);
        }
    }

    @Override
    public void onHidePlayer() {
        if (null != playerBehavior) {
            playerBehavior.updateVisibility(false, true, false);
        }
    }

    @Override
    public int getStatusLoadingLayoutId() {
        return R.layout.base_page_empty;
    }

    @Override
    public void showNetError() {
        // The error page is given its own status bar view with dark font, using the error id in
        // setStatusBarMode.
        super.showNetError();
        setStatusBarMode(true);
    }

    @Override
    public View getStatusView() {
        return coordinatorLayout;
    }

    @Override
    public int getStatusErrorLayoutId() {
        return R.layout.base_page_error;
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying reloads from page one, because loadData always resets paging.
        return this::loadData;
    }

    public final void loadData() {
        presenter.loadFirstPage();
    }

    public final void initEmptyAndErrorViews() {
        // These views belong to the base empty and error layouts and may be absent, hence the null
        // checks. Both back buttons close the page the same way as the app bar back button.
        ImageView ivBackEmpty = findViewById(R.id.iv_back_base_page_empty);
        TextView tvTitleEmpty = findViewById(R.id.tv_title_base_page_empty);
        if (null != ivBackEmpty) {
            RxHelper.viewClick(AlbumStoryListActivity.this::finishSafely, ivBackEmpty);
        }
        if (null != tvTitleEmpty) {
            tvTitleEmpty.setText("故事专辑");
        }

        ImageView ivBackError = findViewById(R.id.iv_back_base_page_error);
        TextView tvTitleError = findViewById(R.id.tv_title_base_page_error);
        if (null != ivBackError) {
            RxHelper.viewClick(AlbumStoryListActivity.this::finishSafely, ivBackError);
        }
        if (null != tvTitleError) {
            tvTitleError.setText("故事专辑");
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshAdapter() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // collapsingState starts null, so the first callback always applies a style. After that,
        // the expanded and collapsed styles are reapplied only on a state change. Example: a total
        // scroll range of 300 with an offset of -120 gives the intermediate state and
        // updateScrollState(120, 300). An offset of -300 switches to the white style.
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                appBar.setTransparentStyle();
            }
        } else {
            int range = appBarLayout.getTotalScrollRange();
            if (Math.abs(verticalOffset) >= range) {
                if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                    collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                    appBar.setWhiteStyle();
                }
            } else {
                // In the intermediate state the app bar is updated on every callback, not just on
                // entry, so it can follow the scroll progress continuously.
                if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
                int abs = Math.abs(verticalOffset);
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                appBar.updateScrollState(abs, totalScrollRange);
            }
        }
    }

    @Override
    public void showHeader(AlbumStoryListBean albumStoryListBean) {
        // Records the page view under the album title before filling the header with cover, title
        // and subtitle.
        Tracker.PageTracker.trackPageViewByTitle(albumStoryListBean.getTitle(), "睡前故事列表页");
        appBar.setData(albumStoryListBean.getFrontCover(), albumStoryListBean.getTitle(), albumStoryListBean.getSubTitle());
    }

    @Override
    public void showStories(AlbumStoryListBean albumStoryListBean) {
        if (null != adapter) {
            adapter.setAlbumBean(albumStoryListBean);
        }
    }

    @Override
    public void appendStories(AlbumStoryListBean albumStoryListBean) {
        if (null != adapter) {
            adapter.appendStories(albumStoryListBean);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The refresh and load-more indicators are finished as soon as the request is issued, not
        // when the presenter's asynchronous result arrives.
        loadData();
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter decides which page to fetch. An empty page produces a toast rather than an
        // error page.
        presenter.loadMore();
        this.refreshLayout.finishLoadMore();
    }


    @Override
    public void showToast22(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
    }

    public final void setStatusBarMode(boolean isError) {
        // Rebuilds the bar when onDestroy has cleared it or initContent has not run yet. isError
        // picks the status bar view of the error page or of the empty page.
        if (immersionBar33 == null) {
            immersionBar33 = ImmersionBar.with(this);
        }
        immersionBar33
                .statusBarView(isError ? R.id.view_statusbar_base_page_error : R.id.view_statusbar_base_page_empty)
                .statusBarDarkFont(true)
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        // Runs on the main thread. initPlayer comes first so a player can appear as soon as
        // looping begins.
        AudioPlayerClient audioPlayerClient = AudioPlayerClient.getInstance();
        initPlayer();
        int action = event.getAction();
        // Each handled code returns right after its branch, so an event takes at most one path.
        // Codes not listed here only trigger the initPlayer call above.
        if (action == 1) {
            updatePlayerVisibility();
            return;
        }

        if (action == 3) {
            AudioBean audioBean = audioPlayerClient.getCurrentAudio();
            refreshPlayback(audioBean, false);
            return;
        }
        if (action == 5) {
            AudioBean audioBean = audioPlayerClient.getCurrentAudio();
            refreshPlayback(audioBean, false);
            return;
        }

        if (action == 2 ||
                action == 8 ||
                action == 11) {
            AudioBean audioBean = audioPlayerClient.getCurrentAudio();
            refreshPlayback(audioBean, true);
            return;
        }

        if (action == 10) {
            AudioBean audioBean = audioPlayerClient.getCurrentAudio();
            refreshPlayback(audioBean, false);
            return;
        }

        if (action == 4) {
            showToast22("网络开小差,请稍后重试");
            return;
        }

        // Unlike the refreshPlayback branches, these redraw the rows even when the client has no
        // current audio.
        if (action == 13 ||
                action == 15) {
            refreshAdapter();

        }

    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshPlayback(AudioBean audio, boolean pause) {
        // With no current audio the list is left as it is. Otherwise the whole list is redrawn so
        // every row re-evaluates whether it is the playing item.
        if (null == audio) {
            return;
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public void updatePlayerVisibility() {
        // Visibility follows the client's looping flag. The view is hidden with GONE when not
        // looping and made visible, with its behavior updated, when looping. When no player was
        // inflated, only the behavior branch can apply, and it also does nothing.
        if (!AudioPlayerClient.getInstance().isLooping()) {
            if (null != audioPlayerView) {
                audioPlayerView.setVisibility(View.GONE);
            }
        } else {
            if (null != audioPlayerView) {
                audioPlayerView.setVisibility(View.VISIBLE);
            }
            if (null != playerBehavior) {
                playerBehavior.updateVisibility(true, false, true);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Rechecks on regaining focus so playback changes made while the window lacked focus show
        // up in the player.
        if (hasFocus) {
            updatePlayerVisibility();
        }
    }

    public final void finishSafely() {
        // Avoids calling finish a second time when the page is already closing, for example after
        // a double back tap.
        if (!isFinishing()) {
            finish();
        }
    }

    public final void emptyAction() {

    }

}
