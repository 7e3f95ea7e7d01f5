/*
 * Drives a full-screen vertical video feed that snaps one item per page and is fed by a presenter
 * through the view callbacks below. The flow is: onActivityCreated creates the presenter and calls
 * loadLore; onMoreLoaded replaces the whole list and scrolls to the target content; onListLoaded
 * appends rows from load-more; the error callbacks toast or show a retry page. Praise state is
 * shared through EventBus: onPraiseSuccess posts a Nico60StateHolder and onDouyinLikeEvent applies
 * any such event to matching rows. Sharing first loads an avatar bitmap, then builds a link and
 * opens a share dialog.
 */
package mall.dorrotor.com.content.nico60._2.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.tracker.bean.share.ShareCommodity;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import dyp.com.library.nico.douyin.DouYinVideoView;

import java.net.URLEncoder;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import video.player2.PlaybackFlag;
import video.player2.PlaybackStateListener;

import click.ThrottledClickListener;

import app.config.ApiUrls;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import media.glide.ImageLoader;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.nico60.Nico60StateHolder;

import share.ShareContent;

import mall.dorrotor.com.content.nico60._2.VideoListActivity;
import mall.dorrotor.com.content.nico60._2.list.adapter.VideoFlowAdapter;
import mall.dorrotor.com.content.nico60._2.list.widget.DouyinRecyclerView;
import mall.dorrotor.com.content.nico60._2.list.widget.DouyinVideoErroPage;
import mall.dorrotor.com.content.nico60._2.list.widget.FocusBottomView;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter-facing VideoListView callbacks and PlaybackStateListener, which updates
 * the subscribe state shown in the bottom bar.
 */
public class VideoListVideoFragment extends BaseStatusFragment implements VideoListView, PlaybackStateListener {

    /**
     * The guide animation and its dimmed background are shown together by showGuideAnimation and
     * hidden together by a tap on the background.
     */
    public LottieAnimationView guideAnimation;
    public RelativeLayout tipsBackground;

    /**
     * Used as the adapter's play gate, so each check reads the current visibility hint and logs
     * it.
     */
    private boolean isUserVisible() {
        boolean visible = getUserVisibleHint();
        NLog.info("VideoListVideoFragment", "userVisibleHint = " + visible);
        return visible;
    }

    public RecyclerView recyclerView;
    public VideoFlowAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * These launch parameters are assigned directly by newInstance, not through an arguments
     * Bundle.
     */
    public boolean fromHome;
    public String targetContentId;
    public int targetPosition;
    public NgmmLoreListRes initialRes;
    public HomeLoreRes.LoreVOListItem headerItem;
    public String courseTitle;
    public String videoType;

    public VideoListVideoPresenter presenter;

    public FocusBottomView focusBottomView;

    /**
     * Holds the last full list from onMoreLoaded and stays null until the first success; the share
     * flow and the subscribe toggle read it.
     */
    public NgmmLoreListRes loreListRes;
    public SmartRefreshLayout refreshLayout;
    public PagerSnapHelper snapHelper;

    /**
     * Filled in by the ARouter.inject call in onCreate; the share flow checks it for null before
     * using it.
     */
    @Autowired
    public IGlobalService globalService;

    public static VideoListVideoFragment newInstance(boolean fromHome, NgmmLoreListRes initialRes, int targetPosition, String targetContentId, HomeLoreRes.LoreVOListItem headerItem, String courseTitle, String videoType) {
        VideoListVideoFragment fragment = new VideoListVideoFragment();
        fragment.fromHome = fromHome;
        fragment.initialRes = initialRes;
        fragment.targetPosition = targetPosition;
        fragment.targetContentId = targetContentId;
        fragment.headerItem = headerItem;
        fragment.courseTitle = courseTitle;
        fragment.videoType = videoType;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment_video_list_video, container, false);
    }

    public ImmersionBar immersionBar;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here, after onViewCreated has bound the views, so presenter callbacks always
        // find them; onRefresh and onLoadMore skip their work while this is still null.
        presenter = new VideoListVideoPresenter(this);
        immersionBar = ImmersionBar.with(this);
        // If the fragment is not visible yet, the status bar is styled later, when
        // setUserVisibleHint(true) arrives.
        if (getUserVisibleHint()) {
            updateStatusBar();
        }

        // show loading first ,and then call load lores.
        showLoading();
        loadLore();
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    public DouyinVideoErroPage errorPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while the
        // view is gone; the handler checks the adapter for null.
        EventBusHelper.registerIfAbsent(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Matches the event's timestamp against each row's relaId, because onPraiseSuccess stores the
     * id in that field. For example, an event with timestamp 42 and enabled true marks the row
     * with relaId 42 as praised. The loop does not break, so duplicate ids are all updated, each
     * with its own setData call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDouyinLikeEvent(Nico60StateHolder event) {
        if (event == null) {
            return;
        }

        try {
            if (adapter == null) {
                return;
            }
            List<NgmmLoreListRes.LoreListItem> data = adapter.getData();
            if (CollectionUtils.isCollectionEmpty(data)) {
                return;
            }

            for (int i = 0; i < data.size(); i++) {
                NgmmLoreListRes.LoreListItem loreListItem = data.get(i);
                long loreId = loreListItem.getRelaId();
                if (event.getTimestamp() == loreId) {
                    loreListItem.setPraised(event.isEnabled());
                    adapter.setData(data);
                }
            }

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        focusBottomView = view.findViewById(R.id.focusBottomView);
        guideAnimation = view.findViewById(R.id.lav);
        tipsBackground = view.findViewById(R.id.rl_tips_bg);
        errorPage = view.findViewById(R.id.douyinVideoErrorPage);
        // Retry hides the error page and repeats the full load; onMoreLoaded turns refresh and
        // load-more back on after a success.
        errorPage.setReloadListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                errorPage.setVisibility(View.GONE);
                showLoading();
                loadLore();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh does a full reload, while load-more asks the presenter for another page.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        initFocusBottomView();
        initAdapter();
        snapHelper = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException if a fling listener is already set, so
        // any existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        // When scrolling settles, the snapped child becomes the current video. For example, a
        // swipe from row 3 to row 4 ends idle on row 4; current is 3, so it is set to 4 and row 4
        // is notified with payload false.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findSnapView returns null when the layout manager has no children, such as
                    // for an empty list.
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView == null) {
                        return;
                    }
                    int position = recyclerView.getChildLayoutPosition(snapView);
                    if (adapter != null && position != adapter.getCurrentVideoPosition()) {
                        adapter.setCurrentVideoPosition(position);
                        recyclerView.scrollToPosition(position);
                        adapter.notifyItemChanged(position, false);
                    }
                }
            }
        });
        snapHelper.attachToRecyclerView(recyclerView);
        // Dismissing the tip saves a preference flag, so showGuideAnimation never shows it again.
        tipsBackground.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                guideAnimation.pauseAnimation();
                tipsBackground.setVisibility(View.GONE);
                AppPreferences.setTipsDouyin(getContext(), true);
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        if (presenter != null) {
            loadLore();
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadInitialPage();
        }
    }

    /**
     * A tap on subscribe sends the opposite of the current state, so a subscribed res sends
     * subscribe2(false). The exposure callback only switches pages when the host is a
     * VideoListActivity.
     */
    public final void initFocusBottomView() {
        focusBottomView.setListener(new FocusBottomView.FocusListener() {
            @Override
            public void onSubscribeClick(NgmmLoreListRes res) {
                if (res == null) {
                    return;
                }

                boolean enable = res.isSubscribe();
                presenter.subscribe2(!enable);
            }

            @Override
            public void onExposure(NgmmLoreListRes res) {
                FragmentActivity activity = getActivity();
                if (activity instanceof VideoListActivity) {
                    ((VideoListActivity)activity).switchToUserPage();
                }
            }
        });
    }

    public final void initAdapter() {
        // Uses the feed's own LinearLayoutManager subclass with vertical orientation, as the snap
        // listener expects.
        layoutManager = new DouyinRecyclerView.DouyinLayoutMananger(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new VideoFlowAdapter(getContext());
        adapter.setListener(new VideoFlowAdapter.ItemListener() {
            @Override
            public void onItemClick(NgmmLoreListRes.LoreListItem item) {
                if (item == null) {
                    return;
                }
                RequestBuilder<Bitmap> requestBuilder = null;
                if(loreListRes != null && !TextUtils.isEmpty(loreListRes.getHeaderImgUrl())){
                    requestBuilder = ImageLoader.with(getContext2()).asBitmap().load(loreListRes.getHeaderImgUrl());
                } else {
                    requestBuilder = ImageLoader.with(getContext2()).asBitmap().load(R.drawable.content_60s_video_user_list_avator);
                }
                requestBuilder.into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        // relaId and sourceId are formatted with %d, so they must stay integral.
                        // For example, relaId 12, sourceId 3 and videoType "a" give
                        // "...gm60SecondPortrait/detail?relaId=12&sourceId=3&videoType=a".
                        String originShareUrl = String.format(ApiUrls.baseUrl() + "gm60SecondPortrait/detail?relaId=%d&sourceId=%d&videoType=%s", item.getRelaId(), item.getSourceId(), getVideoType());
                        try {
                            // URLEncoder.encode throws NullPointerException for a null title; the
                            // catch then leaves the URL without the alias. An empty title encodes
                            // to an empty string and is skipped.
                            String encodeCourseTitle = URLEncoder.encode(courseTitle, "UTF-8");
                            if (!TextUtils.isEmpty(encodeCourseTitle)) {
                                originShareUrl = originShareUrl + "&componentNameAlias=" + encodeCourseTitle;
                            }
                        } catch (Exception e) {
                            NLog.e(e);
                        }

                        // Only members of the distribution program get their user id appended to
                        // the link.
                        if(globalService != null && globalService.isJoinDistribution()){
                            originShareUrl = DistLinkUtils.appendDistUserId(originShareUrl, globalService.getUserId());
                        }

                        // The title reads 【column】item title, using courseTitle or, if empty, the
                        // default column name from the string resource.
                        showShareDialog(originShareUrl, "【" + (TextUtils.isEmpty(courseTitle) ? getString(R.string.library_feed_stream_horizontal_video_column_name) : courseTitle) + "】" + item.getTitle(), item.getShareMessage(), resource, item);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });

                presenter.share(item);
            }

            @Override
            public void onPlayStart(NgmmLoreListRes.LoreListItem item) {
                if (presenter != null && item != null) {
                    // 第一次播放, 上报服务器
                    if (item.getHasLearned() == 0) {
                        presenter.reportPlayBehavior(item.getRelaId(), item.getSourceId(), item.getCourseId(), item.getBizType(), 1.0f);
                    }
                }
            }

            @Override
            public void onPlayError(DouYinVideoView nicoDouyinVideoView, NgmmLoreListRes.LoreListItem item) {
                if(nicoDouyinVideoView != null && item != null) {
                    try {
                        NLog.info("VideoListVideoFragment", "onVideoStop");
                        long playtime = nicoDouyinVideoView.getCurrentPositionWhenPlaying();
                        long duration = nicoDouyinVideoView.getDuration();
                        float progress = (float) playtime / duration;
                        boolean isFinished = playtime > 0 && playtime == duration;

                        Tracker.CourseTracker.trackPlayCourseProgressBuilder(new CommonPlayCourseBean.Builder()
                                .videoTitle(item.getTitle())
                                .videoId(item.getContentId())
                                .isFinished(isFinished)
                                .nativePageName(fromHome ? "APP首页" : "乐宝60秒列表")
                                .process(progress)
                                .playtime((float) playtime)
                                .columnName("乐宝60s")
                                .nativePageName(fromHome ? "APP首页" : "乐宝60秒列表"));
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                }
            }

            @Override
            public void onPraiseChanged(NgmmLoreListRes.LoreListItem item) {
                presenter.praise(item);
            }

            @Override
            public void onAutoScrollTo(int position) {
                recyclerView.smoothScrollToPosition(position);
            }
        });

        // The gate is a lambda, so it reads the visibility hint each time the adapter asks, not
        // once at setup.
        adapter.setPlayGate(() -> isUserVisible());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Relies on presenter, so it must not run before onActivityCreated; each call starts a full
     * reload from the launch parameters.
     */
    public final void loadLore() {
        presenter.loadVideoList(fromHome, initialRes, targetPosition);
    }

    @Override
    public void showNetError() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        errorPage.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onMoreLoaded(NgmmLoreListRes res) {
        // showContent runs first, so the loading state ends even if res is null and the error page
        // then takes over.
        showContent();
        loreListRes = res;
        if (loreListRes == null) {
            showNetError();
            return;
        }

        // A non-empty course title from the launch overrides the one in the response.
        if (!TextUtils.isEmpty(courseTitle)) {
            loreListRes.setCourseTitle(courseTitle);
        }

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        errorPage.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        adapter.setData(loreListRes.getData());
        adapter.notifyDataSetChanged();

        focusBottomView.bindData(loreListRes);

        // scroll to position
        List<NgmmLoreListRes.LoreListItem> lores = loreListRes.getData();
        if(lores != null) {
            // The header row is inserted into the same list object just given to setData, after
            // the full refresh, and is announced as an insert at index 0.
            if (headerItem != null) {
                // 将头部条目放到第一位
                lores.add(0, headerItem.convertTo());
                adapter.notifyItemInserted(0);
            }
            // The search runs after the header insert, so positions include it. For example, a
            // target at server index 2 is found at position 3. The first match wins; if none
            // matches, the scroll position and current video stay as they are.
            for (int position = 0, count = lores.size(); position < count; ++position) {
                String contentId = lores.get(position).getContentId();

                if (!TextUtils.isEmpty(contentId) && contentId.equals(targetContentId)) {
                    layoutManager.scrollToPosition(position);
                    adapter.setCurrentVideoPosition(position);
                    adapter.notifyItemChanged(position, false);
                    break;
                }
            }
        }
        showGuideAnimation();
    }

    @Override
    public void onListLoaded(NgmmLoreListRes res) {
        // finishLoadMore(0) ends the load-more state with no delay. For example, 10 existing rows
        // plus 5 new ones call notifyItemRangeInserted(10, 5). A null res or null data shows the
        // "no more data" toast; a null adapter list just returns silently.
        refreshLayout.finishLoadMore(0);
        if (res != null && res.getData() != null) {
            List<NgmmLoreListRes.LoreListItem> data = adapter.getData();
            if (data != null) {
                int start = data.size();
                data.addAll(res.getData());
                adapter.setData(data);
                adapter.notifyItemRangeInserted(start, data.size() - start);
            }
            return;
        }
        ToastUtils2.showDefaultToast("没有更多数据了~");
    }

    @Override
    public void onLoadError(Throwable e) {

        // The load-more state always ends, but only ServerException messages are shown to the
        // user; other errors stay silent.
        refreshLayout.finishLoadMore(0);

        if (e instanceof ServerException) {
            ToastUtils2.showDefaultToast(e.getMessage());
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * Sets light status bar text. It is skipped while immersionBar is null, which is true before
     * onActivityCreated; that method then applies the style itself if the fragment is visible.
     */
    public final void updateStatusBar() {
        if (immersionBar == null) {
            return;
        }
        immersionBar.statusBarDarkFont(false).init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updateStatusBar();
        }
    }

    @Override
    public void onSubscribeSuccess(boolean isSubscribe, Boolean showToast) {
        // After any toast, the new subscribe state is broadcast as a PlaybackFlag through
        // EventBus.
        if (showToast) {
            if (isSubscribe) {
                ToastUtils2.showDefaultToast("关注成功~");
            } else {
                ToastUtils2.showDefaultToast("取消关注~");
            }
        }

        PlaybackFlag pf = new PlaybackFlag();
        pf.setEnabled(isSubscribe);
        EventBusHelper.post(pf);
    }

    @Override
    public void onPlaybackStateChanged(boolean enable) {
        // Mirrors the new subscribe state into the cached list response and re-renders the bottom
        // bar from it.
        loreListRes.setSubscribe(enable);
        focusBottomView.bindData(loreListRes);
    }

    @Override
    public void onSubscribeError(Throwable e) {
        if (e instanceof ServerException) {
            ToastUtils2.showDefaultToast(e.getMessage());
        }
    }

    @Override
    public void onPraiseError(Throwable e) {
        if (e instanceof ServerException) {
            ToastUtils2.showDefaultToast(e.getMessage());
        }
    }

    @Override
    public void onPraiseSuccess(NgmmLoreListRes.LoreListItem item, Boolean isPraise) {
        if (item == null) {
            return;
        }

        long id = item.getRelaId();
        boolean enabled = item.isPraised();

        Nico60StateHolder holder = new Nico60StateHolder();
        holder.setEnabled(enabled);
        holder.setTimestamp(id);
        EventBusHelper.post(holder);
        List<NgmmLoreListRes.LoreListItem> items = adapter.getData();
        int index = items.indexOf(item);
        if (index != -1) {
            items.set(index, item);
        }
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    /**
     * Offers three share channels. The callback's shareUrl parameter hides the method's own, so
     * tracking records the URL the dialog reports for the chosen channel.
     */
    public void showShareDialog(String shareUrl, String shareTitle,
                                String shareMessage, Bitmap icon, NgmmLoreListRes.LoreListItem item){
        new ShareDialog.Builder(getActivity())
                .withItemNames("wxSession", "wxTimeline", "copyLink")
                .withContent(new ShareContent(shareTitle, shareMessage, shareUrl, icon))
                .withCallback(new ShareDialog.DefaultShareCallback(){
                    @Override
                    public void onShare(String itemName, String shareUrl) {
                        try {
                            ShareCommodity shareCommodity = new ShareCommodity();
                            shareCommodity.setBusinessLine("免费知识");
                            shareCommodity.setColumnName("乐宝60s");
                            shareCommodity.setPosition("乐宝60秒视频播放页");
                            shareCommodity.setShareUrl(shareUrl);
                            shareCommodity.setShareMethod(itemName);
                            shareCommodity.setVideoId(item.getContentId());
                            shareCommodity.setVideoTitle(item.getTitle());
                            Tracker.ShareCommodityTracker.trackShareCommodityBean(shareCommodity);
                        } catch (Exception e) {
                            NLog.e(e);
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void onShareSuccess() {

    }

    @Override
    public Context getContext2() {
        return getActivity();
    }


    @Override
    public String getVideoType() {
        return videoType;
    }

    /**
     * 显示引导动画
     */
    public final void showGuideAnimation() {
        // Plays only until the tip is dismissed once. The image folder and animation JSON are
        // loaded from assets under "guide".
        if(!AppPreferences.isTipsDouyin(getContext())){
            guideAnimation.setImageAssetsFolder("guide/images");
            guideAnimation.setAnimation("guide/data.json");
            guideAnimation.playAnimation();
            tipsBackground.setVisibility(View.VISIBLE);
        }
    }
}
