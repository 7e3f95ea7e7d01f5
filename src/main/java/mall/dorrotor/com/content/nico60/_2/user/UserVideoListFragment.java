/*
 * Shows a paged list of 60-second videos for one video type, with a header (name, intro, video
 * count and play stats), a subscribe button, and back and share actions. onCreate registers the
 * fragment on the event bus and lets ARouter fill globalService. onPreObserve reads videoType and
 * title from the arguments. onViewCreated binds the views and listeners and builds the adapter and
 * presenter. onActivityCreated then calls refreshData, which asks the presenter for page 1;
 * results come back through the UserVideoListView callbacks, and load-more appends further pages
 * to the same list object. loreList is shared by the toolbar, share and subscribe handlers, while
 * currentPage mirrors the presenter's next page for navigation.
 */
package mall.dorrotor.com.content.nico60._2.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.tracker.bean.share.ShareCommodity;
import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.net.URLEncoder;
import java.util.List;

import app.config.ApiUrls;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import click.ThrottledClickListener;
import share.ShareContent;
import media.glide.ImageLoader;
import video.player2.PlaybackFlag;
import video.player2.PlaybackStateListener;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.content.nico60._2.user.widget.SubscribeButton;
import mall.dorrotor.com.content.nico60._2.widget.VideoListUserToolbar;

import org.greenrobot.eventbus.ThreadMode;

import com.ralvavan.niangaomama.synetro.component.nico60.Nico60StateHolder;

/**
 * 60秒视频合集列表页
 */
public class UserVideoListFragment extends BaseStatusFragment implements UserVideoListView, PlaybackStateListener {

    /**
     * Arguments are always empty on a freshly built fragment, so a new Bundle is made. The keys
     * "videoType" and "title" must match the ones onPreObserve reads back.
     */
    public static Fragment newInstance(String videoType, String title) {
        UserVideoListFragment fragment = new UserVideoListFragment();
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("videoType", videoType);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by ARouter.inject in onCreate. The share flow checks it for null before using it.
     */
    @Autowired
    public IGlobalService globalService;

    public UserVideoListAdapter adapter;
    public UserVideoListPresenter presenter;

    /**
     * The latest list response: the first page from onDataLoaded, then the merged list after each
     * load-more. The toolbar gets it through bindLore, and onPlaybackStateChanged changes its
     * subscribe flag. The subscribe button handlers read it directly, so they rely on a load
     * having completed.
     */
    public NgmmLoreListRes loreList;

    public VideoListUserToolbar toolbar;
    public SmartRefreshLayout refreshLayout;
    public SubscribeButton subscribeButton;
    public CoordinatorLayout rootLayout;
    public TextView introView;
    public TextView nameView;
    public TextView statsText;
    public UserVideoListErrorPage errorPage;
    public String videoType;
    public String title;
    /**
     * Next page number as reported by the presenter. It is only forwarded to the player route in
     * openVideo.
     */
    public int currentPage;
    /**
     * Created in onActivityCreated. Until then setStatusBarDark returns early, which covers
     * visibility hints that arrive before the activity exists.
     */
    public ImmersionBar immersionBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment_video_list_user, container, false);
    }

    /**
     * rootLayout is assigned in onViewCreated, so this returns null before the view exists.
     */
    @Override
    public View getStatusTargetView() {
        return rootLayout;
    }

    /**
     * Retrying is wired through errorPage's reload listener instead of through this action.
     */
    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView listView = view.findViewById(R.id.rv_list);
        introView = view.findViewById(R.id.tv_intro);
        nameView = view.findViewById(R.id.tv_name);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        statsText = view.findViewById(R.id.tv_video_pv_num);
        subscribeButton = view.findViewById(R.id.btn_subscribe);

        AppBarLayout appBarLayout = view.findViewById(R.id.appBarLayout);
        toolbar = view.findViewById(R.id.toolbar);
        rootLayout = view.findViewById(R.id.coordinator_root);

        errorPage = view.findViewById(R.id.userVideoListErrorPage);
        // The throttled click ignores rapid repeats. refreshData hides the error page and restarts
        // from page 1.
        errorPage.setReloadListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                refreshData();
            }
        });

        toolbar.setListener(new VideoListUserToolbar.ToolbarListener() {
            @Override
            public void onBackClick() {
                requireActivity().finish();
            }

            @Override
            public void onSubscribeClick(NgmmLoreListRes loreList) {
                // The toolbar passes the lore it was given through bindLore. The request asks for
                // the opposite of its current flag, and the outcome arrives in onSubscribeResult.
                if (loreList == null) {
                    return;
                }

                boolean subscribe = loreList.isSubscribe();
                presenter.updateSubscribe(!subscribe);
            }

            @Override
            public void onShareClick(NgmmLoreListRes entity) {
                if (entity == null) {
                    return;
                }

                // 获取专辑头像用于分享
                RequestBuilder<Bitmap> glideRequest;
                // The avatar comes from the fragment's loreList, not from entity. It falls back to
                // the bundled avatar drawable when no list is loaded or the header URL is empty.
                if (loreList != null && !TextUtils.isEmpty(loreList.getHeaderImgUrl())) {
                    glideRequest = ImageLoader.with(getContext2()).asBitmap().load(loreList.getHeaderImgUrl());
                } else {
                    glideRequest = ImageLoader.with(getContext2()).asBitmap().load(R.drawable.content_60s_video_user_list_avator);
                }
                // The image is decoded to 150x150, and the dialog is opened only from
                // onResourceReady, once the bitmap is available.
                glideRequest.into(new CustomTarget<Bitmap>(150, 150) {

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        // The share URL uses the first item's relaId and sourceId plus videoType.
                        // For example, relaId 12, sourceId 34 and videoType "a" give
                        // ".../detail?relaId=12&sourceId=34&videoType=a".
                        String urlPattern = ApiUrls.baseUrl() + "gm60SecondPortrait/detail?relaId=%d&sourceId=%d&videoType=%s";
                        List<NgmmLoreListRes.LoreListItem> dataList = entity.getData();
                        // With no items there is nothing to link to, so no dialog is shown.
                        if (CollectionUtils.isCollectionEmpty(dataList)) {
                            return;
                        }

                        NgmmLoreListRes.LoreListItem data = dataList.get(0);
                        String url = String.format(urlPattern,
                                data.getRelaId(),
                                data.getSourceId(),
                                videoType);

                        try {
                            String title1 = title;

                            // A null title makes URLEncoder.encode throw, which the catch below
                            // logs, so no alias is appended. An empty title encodes to an empty
                            // string and is skipped by the check.
                            title1 = URLEncoder.encode(title1, "UTF-8");
                            if (!TextUtils.isEmpty(title1)) {
                                url += "&componentNameAlias=" + title1;
                            }
                        } catch (Exception ex) {
                            NLog.e(ex);
                        }

                        // 分发相关，分享链接需要加上分发人的用户ID
                        if (globalService != null
                                && globalService.isJoinDistribution()) {
                            url = DistLinkUtils.appendDistUserId(url, globalService.getUserId());
                        }

                        // The share title is the page title in 【】 brackets, or the default column
                        // name string when the title is empty, followed by the item title. For
                        // example, title "Cooking" and item "Eggs" give "【Cooking】Eggs".
                        String title2 = "【"
                                + (TextUtils.isEmpty(title) ?
                                getString(R.string.library_feed_stream_horizontal_video_column_name) : title)
                                + "】"
                                + data.getTitle();

                        showShareDialog(url, title2, data.getShareMessage(), resource, data);
                    }

                    // The bitmap is used only to build the dialog, so nothing is held here that
                    // needs releasing.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        });

        // Pull-to-refresh is off; only load-more is on. Page 1 is fetched through refreshData
        // instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(layout -> UserVideoListFragment.this.loadMore(layout));

        // Both callbacks send the negation of loreList's current flag, so the request depends on
        // loreList rather than on which callback fired.
        subscribeButton.setOnSubscribeListener(new SubscribeButton.OnSubscribeListener() {
            @Override
            public void onSubscribe() {
                if (presenter != null) {
                    boolean subscribe = loreList.isSubscribe();
                    presenter.updateSubscribe(!subscribe);
                }
            }

            @Override
            public void onUnsubscribe() {
                if (presenter != null) {
                    boolean subscribe = loreList.isSubscribe();
                    presenter.updateSubscribe(!subscribe);
                }
            }
        });

        // Forwards every collapse offset to the toolbar.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, i) -> {
            UserVideoListFragment.this.onAppBarOffsetChanged(appBarLayout1, i);
        });

        // vlayout: a DelegateAdapter hosts the single UserVideoListAdapter, and tapping an item
        // goes to openVideo.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext2(), VirtualLayoutManager.VERTICAL);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(delegateAdapter);

        adapter = new UserVideoListAdapter(getContext(), item -> openVideo(item));
        delegateAdapter.addAdapter(adapter);

        // Created last. Its constructor captures getContext2() once for all later requests.
        presenter = new UserVideoListPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dark status-bar font is applied only if the page is visible now; later visibility
        // changes are handled in setUserVisibleHint. refreshData runs here, after onViewCreated,
        // so errorPage and presenter already exist.
        immersionBar = ImmersionBar.with(this);
        if (getUserVisibleHint()) {
            setStatusBarDark();
        }
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-applies the dark font each time a pager-style host marks this page visible. It is a
        // no-op until immersionBar exists.
        if (isVisibleToUser) {
            setStatusBarDark();
        }
    }

    public final void setStatusBarDark() {
        if (immersionBar == null) {
            return;
        }
        //设置黑色字体
        immersionBar.titleBar(toolbar).statusBarDarkFont(true).init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the fragment's lifetime, from onCreate to onDestroy, not just the
        // view's. The IfAbsent/IfPresent helpers keep a second register or unregister from
        // failing.
        EventBusHelper.registerIfAbsent(this);
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Runs on the main thread. Every loaded item whose relaId equals the event's getTimestamp()
     * gets its praised flag set to event.isEnabled(), and the same list is then handed back to the
     * adapter. Any exception is logged and swallowed.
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

            NgmmLoreListRes loreList3 = adapter.getData();
            if (loreList3 == null) {
                return;
            }

            List<NgmmLoreListRes.LoreListItem> itemList = loreList3.getData();
            if (CollectionUtils.isCollectionEmpty(itemList)) {
                return;
            }

            for (NgmmLoreListRes.LoreListItem item : itemList) {
                long relaId = item.getRelaId();

                if (event.getTimestamp() == relaId) {
                    item.setPraised(event.isEnabled());
                }
            }

            adapter.setData(loreList3);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * The layout parameter is unused. The spinner is stopped in onLoadMoreSuccess or
     * onLoadMoreError through finishLoadMore(0).
     */
    private void loadMore(RefreshLayout layout) {
        if (presenter != null) {
            presenter.loadNextPage();
        }
    }

    /**
     * This needs onViewCreated to have run, because it dereferences errorPage and presenter.
     */
    public final void refreshData() {
        errorPage.setVisibility(View.GONE);
        showLoading();
        presenter.loadFirstPage();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onDataLoaded(NgmmLoreListRes res, int currentPage) {
        // showContent runs before the null check, so a null response still switches to the error
        // state through showError.
        showContent();
        this.loreList = res;
        this.currentPage = currentPage;

        if (res == null) {
            showError();
            return;
        }
        String allPlayNum = res.getAllPlayNum();
        long totalNumber = res.getTotalNumber();
        boolean subscribe = res.isSubscribe();
        String courseTitle = res.getCourseTitle();
        // A non-empty title argument overrides the course title from the response.
        courseTitle = TextUtils.isEmpty(title) ? courseTitle : title;
        String shortIntroduction = res.getShortIntroduction();
        String tips = "";
        // Stats line: totalNumber 12 with allPlayNum "5k" gives "12个视频 · 5k". A totalNumber of 0
        // gives just "5k", and both missing leave the text empty.
        if (totalNumber != 0) {
            tips += totalNumber + "个视频";
        }
        if (!TextUtils.isEmpty(allPlayNum)) {
            if (TextUtils.isEmpty(tips)) {
                tips += allPlayNum;
            } else {
                tips += " · " + allPlayNum;
            }
        }
        statsText.setText(tips);
        setSubscribeState(subscribe);

        toolbar.bindLore(this.loreList);
        // The intro and name are only overwritten when non-empty, so earlier text stays otherwise.
        if (!TextUtils.isEmpty(shortIntroduction)) {
            introView.setText(shortIntroduction);
        }
        if (!TextUtils.isEmpty(courseTitle)) {
            toolbar.setToolbarName(courseTitle);
            nameView.setText(courseTitle);
        }
        adapter.setData(res);
        // A full refresh is needed because page 1 replaces the whole list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        super.showError();
        errorPage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        super.showContent();
        errorPage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadError(Throwable e) {
        // The error page is shown for any failure, but only a ServerException also shows its
        // message as a toast.
        showError();

        if (e instanceof ServerException) {
            ToastUtils2.showDefaultToast(e.getMessage());
        }
    }

    @Override
    public String getVideoType() {
        return videoType;
    }

    @Override
    public void onLoadMoreSuccess(NgmmLoreListRes value, int currentPage) {
        // The spinner is stopped first so it ends on every outcome, including an empty page.
        refreshLayout.finishLoadMore(0);
        this.currentPage = currentPage;

        if (value == null || CollectionUtils.isCollectionEmpty(value.getData())) {
            ToastUtils2.showDefaultToast("没有更多数据了~");
            return;
        }

        // The new items are appended in place to the adapter's existing list. For example, with 20
        // items shown and 20 returned, start is 20 and the call becomes
        // notifyItemRangeInserted(20, 20). loreList is pointed at the merged list so share and
        // openVideo see every page.
        NgmmLoreListRes res = adapter.getData();
        if (res == null) {
            return;
        }

        List<NgmmLoreListRes.LoreListItem> dataSet = res.getData();
        int start = CollectionUtils.sizeOf(dataSet);
        dataSet.addAll(value.getData());
        res.setData(dataSet);
        this.loreList = res;
        adapter.setData(res);
        adapter.notifyItemRangeInserted(start, value.getData().size());
    }

    @Override
    public void onLoadMoreError(Throwable e) {
        refreshLayout.finishLoadMore(0);
        if (e instanceof ServerException) {
            ToastUtils2.showDefaultToast(e.getMessage());
        }
    }

    @Override
    public void onSubscribeResult(boolean targetIsSubscribed, Boolean originalResult) {
        if (originalResult) {
            String hint = targetIsSubscribed ? "关注成功~" : "取消关注~";
            ToastUtils2.showDefaultToast(hint);
        }

        PlaybackFlag flag = new PlaybackFlag();
        flag.setEnabled(targetIsSubscribed);
        EventBusHelper.post(flag);
    }

    @Override
    public void onSubscribeError(Throwable e) {
        if (e instanceof ServerException) {
            ToastUtils2.showDefaultToast(e.getMessage());
        }
    }

    private void openVideo(NgmmLoreListRes.LoreListItem item) {
        // The route gets the adapter's merged list (including pages loaded here), the next page
        // number, the tapped item's content id, videoType and title.
        RouterPostcards.navigateNico60ListWithTitle(false, false, adapter.getData(), currentPage, item.getContentId(), 0, null, videoType, title)
                .navigation(getContext2());
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout1, int i) {
        toolbar.onAppBarOffsetChanged(appBarLayout1, i);
    }

    @Override
    public void onPlaybackStateChanged(boolean playing) {
        loreList.setSubscribe(playing);
        toolbar.bindLore(loreList);
        setSubscribeState(playing);
    }

    public void setSubscribeState(boolean subscribe) {
        this.subscribeButton.setSubscribe(subscribe);
    }

    @Override
    public void onPreObserve() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            videoType = bundle.getString("videoType");
            title = bundle.getString("title");
        }
    }

    @Override
    public void onUserIdChanged(long id) {
        super.onUserIdChanged(id);
        if (presenter != null) {
            presenter.loadFirstPage();
        }
    }

    /**
     * Offers three share targets. After a share, a ShareCommodity tracking record is sent with
     * fixed labels, the shared URL and method, and the item's id and title. Tracking errors are
     * logged and do not affect the share.
     */
    public void showShareDialog(String postUrl, String title1, String description, Bitmap picBitmap, final NgmmLoreListRes.LoreListItem item) {
        new ShareDialog.Builder(getActivity())
                .setSharePlatforms("wxSession", "wxTimeline", "copyLink")
                .setShareContent(new ShareContent(title1, description, postUrl, picBitmap))
                .setShareCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onShare(String shareMethod, String shareUrl) {
                        try {
                            ShareCommodity bean = new ShareCommodity();
                            bean.setBusinessLine("免费知识");
                            bean.setColumnName("睛喵60s");
                            bean.setPosition("睛喵60秒列表");
                            bean.setShareUrl(shareUrl);
                            bean.setShareMethod(shareMethod);
                            bean.setVideoId(item.getContentId());
                            bean.setVideoTitle(item.getTitle());

                            Tracker.ShareCommodityTracker.trackShareCommodityBean(bean);
                        } catch (Exception e) {
                            NLog.e(e);
                        }
                    }

                })
                .build()
                .show();
    }

}
