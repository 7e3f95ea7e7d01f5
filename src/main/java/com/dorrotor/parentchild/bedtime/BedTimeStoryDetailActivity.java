/*
 * Runs the bedtime story screen: a collapsing app bar over one RecyclerView whose DelegateAdapter
 * stacks an album section (title, album list, expand toggle row) above an audio story section
 * (title, paged list). onCreate binds views, wires listeners, builds the presenter and adapters,
 * and then asks the presenter for both sections. The presenter calls back through
 * BedTimeStoryDetailView to fill an adapter or mark a section empty. Pull-to-refresh reloads both
 * sections, and pull-up appends further audio story pages. A floating audio player is inflated
 * from a stub once the shared AudioPlayerClient reports isLooping, and is then expanded, collapsed
 * or hidden as the list scrolls and audio events arrive.
 */
package com.dorrotor.parentchild.bedtime;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.parentchild.bedtime.albumlist.AlbumSleepStoryListAdapter;
import com.dorrotor.parentchild.bedtime.more.SleepStoryMoreAdapter;
import com.dorrotor.parentchild.bedtime.storylist.SleepStoryListAdapter;
import com.dorrotor.parentchild.bedtime.title.SleepStoryTitleAdapter;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.callback4.ToggleListener;

import app.eventbus.EventBusHelper;

import app.exposure2.Tracker;

import audio.player.AudioPlayerClient;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 睡前故事详情页
 */
@Route(path = "/parentchild/bedtimestory")
public class BedTimeStoryDetailActivity extends BaseStatusActivity
        implements BedTimeStoryDetailView,
        AppBarLayout.OnOffsetChangedListener,
        ToggleListener,
        OnRefreshLoadMoreListener,
        AudioListPlayerContract.AudioListPlayerListener {

    public ImmersionBar immersionBar;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public AppBarLayout appBarLayout;
    /**
     * Null until the first offset callback, so that first callback always enters one of the three
     * branches and sets the title colours.
     */
    public CollapsingToolbarLayoutState collapseState;
    public LinearLayout titleLayout;
    public SmartRefreshLayout refreshLayout;
    public TextView titleView;
    public ViewStub audioPlayerStub;
    public AudioListPlayerView audioPlayerView;
    public AudioPlayerViewBehavior<AudioListPlayerView> audioPlayerBehavior;

    /**
     * Last expand state pushed to the album and more adapters. It starts false, and onToggled
     * skips calls that repeat it.
     */
    public boolean isExpanded;
    /**
     * Set when a section reports no data or a failed request. The error state is shown only once
     * both flags are set, and loadData clears both before each load.
     */
    public boolean typeOneFinished;
    public boolean typeTwoFinished;

    public BedTimeStoryDetailPresenter presenter;
    public DelegateAdapter delegateAdapter;
    public SleepStoryTitleAdapter typeTwoTitleAdapter;
    public AlbumSleepStoryListAdapter albumListAdapter;
    public SleepStoryMoreAdapter moreAdapter;

    public SleepStoryTitleAdapter typeOneTitleAdapter;
    public SleepStoryListAdapter typeOneListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parentchild_activity_bedtime_story);
        // Registration here is undone by unregisterIfPresent in onDestroy.
        EventBusHelper.registerIfAbsent(this);
        // Order matters: views are looked up before listeners use them, and initPage creates the
        // presenter and adapters that loadData relies on.
        initView();
        initListener();
        initPage();
        loadData();
    }

    public void initView() {
        backButton = findViewById(R.id.iv_bedtime_story_title_back);
        recyclerView = findViewById(R.id.rv_bedtime_story_recyclerview);
        appBarLayout = findViewById(R.id.abl_bedtime_story_appbar);
        titleLayout = findViewById(R.id.ll_bedtime_story_title);
        titleView = findViewById(R.id.tv_title);
        refreshLayout = findViewById(R.id.srl_bedtime_story_smartrefresh);
        audioPlayerStub = findViewById(R.id.view_bedtime_story_audio_player);
    }

    public void initListener() {
        appBarLayout.addOnOffsetChangedListener(this);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        backButton.setOnClickListener(v -> onBackClicked(v));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy collapses the audio player, a negative dy expands it, and a zero
                // dy changes nothing. Both calls do nothing until the player has been inflated.
                if (dy > 0) {
                    //向下滚动时，隐藏
                    collapseAudioPlayer();
                } else if (dy < 0) {
                    expandAudioPlayer();
                }
            }
        });
    }

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void initPage() {
        // 初始化状态View
        initStatusView();

        // The presenter must exist before addTypeTwoAdapters and addTypeOneAdapters run, because
        // they ask it to build each adapter.
        presenter = new BedTimeStoryDetailPresenter(this);

        immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true)
                .init();

        // DelegateAdapter shows its sub-adapters in the order they are added, so the album section
        // is added first to sit above the audio story section.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);

        /**
         * 添加精选专辑适配器
         */
        addTypeTwoAdapters();

        /**
         * 添加音频故事适配器
         */
        addTypeOneAdapters();
        // Shows the player straight away if audio is already looping when the page opens.
        initAudioPlayer();

        Tracker.PageTracker.trackPageViewByTitle("睡前故事", "睡前故事专辑页");
    }

    /**
     * Inflates the stub only while the client is looping, and only once. The null check matters
     * because a ViewStub can be inflated a single time. Called again on each audio event, so a
     * player started later still appears.
     */
    public final void initAudioPlayer() {
        AudioPlayerClient client = AudioPlayerClient.getInstance();

        if (client.isLooping() && audioPlayerView == null) {
            audioPlayerView = (AudioListPlayerView) audioPlayerStub.inflate();
            audioPlayerBehavior = AudioPlayerViewBehavior.from(audioPlayerView);
            audioPlayerView.setOnAudioListPlayerListener(this);
        }
    }

    public void expandAudioPlayer() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(true, false, false);
        }
    }

    public void collapseAudioPlayer() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(false, false, false);
        }
    }

    @Override
    public void hideAudioPlayer() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(false, true, false);
        }
    }


    /**
     * Clears both finish flags so the empty-screen check starts over, then starts both section
     * requests. Also used as the retry action.
     */
    public void loadData() {
        typeOneFinished = false;
        typeTwoFinished = false;
        presenter.loadStories();
    }

    @Override
    public void showToast(String message) {
        ToastUtils2.showToastWithOffset(message, ToastUtils2.defaultOffsetY);
    }

    /**
     * Each adapter is kept in a field so later callbacks can fill it. The more adapter receives
     * this activity as its ToggleListener, which is how onToggled is reached.
     */
    public void addTypeTwoAdapters() {
        typeTwoTitleAdapter = presenter.createTitleAdapter(2);
        delegateAdapter.addAdapter(typeTwoTitleAdapter);

        albumListAdapter = presenter.createAlbumListAdapter();
        delegateAdapter.addAdapter(albumListAdapter);

        moreAdapter = presenter.createMoreAdapter(this);
        delegateAdapter.addAdapter(moreAdapter);
    }

    public void addTypeOneAdapters() {
        typeOneTitleAdapter = presenter.createTitleAdapter(1);
        delegateAdapter.addAdapter(typeOneTitleAdapter);

        typeOneListAdapter = presenter.createTypeOneListAdapter();
        delegateAdapter.addAdapter(typeOneListAdapter);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Offset 0 means fully expanded, and an offset as large as the total scroll range means
        // fully collapsed; anything between fades the title. The state checks make the expanded
        // and collapsed branches run once per entry rather than on every frame.
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                titleView.setTextColor(ContextCompat.getColor(this,R.color.base_00_222222));
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                // 0xffffff has a zero alpha byte, so the title bar becomes fully transparent here.
                // The collapsed branch uses opaque white, 0xffffffff.
                titleLayout.setBackgroundColor(0xffffff);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                titleView.setVisibility(View.VISIBLE);
                titleView.setTextColor(ContextCompat.getColor(this,R.color.base_222222));
                titleLayout.setBackgroundColor(0xffffffff);
            }
        } else {
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            // Fades only over the second half of the range. Example: range 400 and offset -300
            // give 300 > 200, then fraction (300-200)/200 = 0.5 and alpha 127, so the text is
            // half-opaque black. At a distance of 200 or less the title is GONE.
            int currentVerticalOffset = Math.abs(verticalOffset);
            int totalRange = appBarLayout.getTotalScrollRange();
            if (currentVerticalOffset > totalRange / 2) {
                double half = totalRange / 2.0;
                double fraction = (currentVerticalOffset - half) / half;
                int alpha = (int) (255 * fraction);
                int color = Color.argb(alpha, 0, 0, 0);
                titleView.setVisibility(View.VISIBLE);
                titleView.setTextColor(color);
            } else {
                titleView.setVisibility(View.GONE);
            }
            // The background uses the same alpha in white, so text and bar reach full strength
            // together. Below the halfway point the background keeps whatever colour it last had.
            if (currentVerticalOffset > totalRange / 2) {
                double half = totalRange / 2.0;
                double fraction = (currentVerticalOffset - half) / half;
                int alpha = (int) (255 * fraction);
                int color = Color.argb(alpha, 255, 255, 255);
                titleLayout.setBackgroundColor(color);
            }
        }
    }

    @Override
    public void onToggled(boolean isExpanded) {
        // Repeated toggles with the same value are ignored, so the adapters are only told about
        // real changes.
        if (this.isExpanded != isExpanded) {
            this.isExpanded = isExpanded;

            if (albumListAdapter != null) {
                albumListAdapter.setExpanded(this.isExpanded);
            }

            if (moreAdapter != null) {
                moreAdapter.setExpanded(this.isExpanded);
            }
        }
    }

    @Override
    public void onTypeTwoLoaded(RecommendStoryListBean data) {
        // A null or empty list counts as no data and takes the same path as a failed request.
        if (data == null
                || CollectionUtils.isCollectionEmpty(data.getDataList())) {
            onTypeTwoNoData();
            return ;
        }

        showContent();
        if (typeTwoTitleAdapter != null) {
            typeTwoTitleAdapter.setShowTitle(true);
        }

        if (albumListAdapter != null) {
            albumListAdapter.setStories(data);
        }

        // The load-more row appears only for more than three albums: four shows it, three leaves
        // it hidden. Nothing here hides it again.
        if (moreAdapter != null
                && data.getDataList().size() > 3) {
            moreAdapter.setShowLoadMore(true);
        }
    }

    @Override
    public void onTypeOneLoaded(RecommendStoryListBean data) {
        if (data == null
                || CollectionUtils.isCollectionEmpty(data.getDataList())) {
            onTypeOneNoData();
            return ;
        }

        showContent();
        if (typeOneTitleAdapter != null) {
            typeOneTitleAdapter.setShowTitle(true);
        }

        if (typeOneListAdapter != null) {
            typeOneListAdapter.setStories(data);
        }
    }

    @Override
    public void onMoreLoaded(RecommendStoryListBean data) {
        // An empty page is dropped here. The presenter already shows a toast in that case and does
        // not call this method.
        if (data == null
                || CollectionUtils.isCollectionEmpty(data.getDataList())) {
            return ;
        }

        if (typeOneTitleAdapter != null) {
            typeOneTitleAdapter.setShowTitle(true);
        }

        // Appends rather than replaces, so earlier pages stay in the list.
        if (typeOneListAdapter != null) {
            typeOneListAdapter.appendStories(data);
        }
    }

    @Override
    public void onTypeTwoNoData() {
        // Whichever section finishes empty second shows the network error. If the other section
        // loaded data, the content stays visible.
        typeTwoFinished = true;
        if (typeOneFinished) {
            showNetError();
        }
    }

    @Override
    public void onTypeOneNoData() {
        typeOneFinished = true;
        if (typeTwoFinished) {
            showNetError();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh runs right after the requests are started, not from their callbacks.
        loadData();
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter's pageIndex chooses which page is requested, and finishLoadMore likewise
        // runs without waiting for the result.
        presenter.loadMoreStories();
        this.refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        AudioPlayerClient.getInstance();
        // Tries to inflate the player on every event, so playback that starts while the page is
        // open makes the player appear. Action 1 re-applies visibility, action 4 shows a network
        // toast, and other actions are ignored.
        initAudioPlayer();
        switch (event.getAction()) {
            case 1:
                refreshAudioPlayerVisibility();
                break;
            case 4:
                showToast("网络开小差,请稍后重试");
                break;
            default:
                break;
        }
    }

    /**
     * The list is the view the base class uses for status states, and retry reruns loadData.
     */
    @Override
    public View getStatusView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return this::loadData;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
        immersionBar = null;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-checking when focus returns reflects any playback change made while the window lacked
        // focus.
        if (hasFocus) {
            /**
             * 获得焦点时刷新播放器状态
             */
            refreshAudioPlayerVisibility();
        }
    }

    /**
     * 更新音频播放器可见状态
     */
    public void refreshAudioPlayerVisibility() {
        // When nothing is looping, the player view is hidden and its behavior is left untouched.
        // Otherwise the view is made visible and the behavior is updated with the first and third
        // flags true. Both are null if the stub was never inflated.
        AudioPlayerClient client = AudioPlayerClient.getInstance();
        if (!client.isLooping()) {
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
            return;
        }

        if (audioPlayerView != null) {
            audioPlayerView.setVisibility(View.VISIBLE);
        }

        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.updateState(true, false, true);
        }
    }
}
