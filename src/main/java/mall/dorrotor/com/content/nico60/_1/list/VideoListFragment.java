/*
 * Shows a vertical list of short videos and plays each fully visible video once scrolling stops.
 * onViewCreated builds the list and adapter, creates a VideoListPresenter and asks it for the
 * first page. The presenter answers through VideoListView: setLoreList or appendLoreList fill the
 * adapter, and finishRefresh or finishLoadMore close the pull indicators. Pull-to-refresh and
 * load-more gestures go straight to the presenter. Adapter callbacks send a praise request,
 * advance to the next item, open a detail screen whose return restarts playback, or open a share
 * dialog.
 */
package mall.dorrotor.com.content.nico60._1.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.dorrotor.base_lib.utils.ARouterUtilsKt;
import com.dorrotor.base_lib.utils.ActivityResultHelper;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.config.ApiUrls;
import app.content2.ContentActionListener;
import app.content2.ContentItem;
import app.video.VideoPlayerManager;

import share.ShareContent;

import dyp.com.library.nico.view.NicoVideoView;

import media.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import mall.dorrotor.com.content.nico60._1.list.component.Nico60VideoAdapter;

/**
 * 尼口60秒-视频列表
 */
public class VideoListFragment extends BaseStatusFragment implements VideoListView, OnLoadMoreListener, OnRefreshListener {

    public static String TAG = "VideoListFragment";
    private View rootView;
    private VideoListPresenter presenter;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NicoVideoView nicoVideoView;

    private Nico60VideoAdapter adapter;

    private LinearLayoutManager layoutManager;
    /**
     * One scroller instance is reused for every advance; each use only resets its target position.
     */
    private LinearSmoothScroller smoothScroller;

    private ShareDialog shareDialog;
    /**
     * Holds the share image after its first load, so later shares skip the image request.
     */
    private Bitmap shareBitmap;

    public static VideoListFragment newInstance (){
        return new VideoListFragment();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment_video_list,container,false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // bindViews must run first because setRefreshListeners and initPresenter use the
        // refreshLayout it looks up.
        bindViews();
        setRefreshListeners();

        final FragmentActivity activity = getActivity();
        // Without an activity the method returns here, so the layout manager, adapter and
        // presenter are never created.
        if (activity == null) return;

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Snaps the target item's top to the top of the list. At 0.125 ms per pixel, an 800 px
        // scroll takes about 100 ms.
        smoothScroller = new LinearSmoothScroller(activity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 0.125F;
            }
        };

        adapter = new Nico60VideoAdapter(activity,new ContentActionListener() {
            @Override
            public void onItemClick(ContentItem contentItem) {
                // Sends the item's current praised flag to the presenter; the item and the list
                // are not updated here.
                presenter.like(contentItem.getRelaId(), contentItem.getPraised());
            }

            @Override
            public void onPageChanged(int position) {
                NLog.info(TAG,"滚动到position = "+position);
                // The last item has no next item to advance to, so the list stays where it is.
                if (position == adapter.getItemCount() - 1) {
                    return;
                } else {
                    smoothScroller.setTargetPosition(position + 1);
                    layoutManager.startSmoothScroll(smoothScroller);
                }
            }

            @Override
            public void onPraise(ContentItem contentItem) {
                shareItem(contentItem);
            }

            @Override
            public void onShare(ContentItem contentItem) {
                // Opens the detail screen by relaId and sourceId through routeLauncher, so
                // playback is checked again when that screen returns.
                ARouterUtilsKt.navigateForResult(RouterPostcards.navigateNico60Detail(contentItem.getRelaId(), contentItem.getSourceId()),getActivity(), routeLauncher, null);
            }

            @Override
            public void onCollect(ContentItem contentItem) {
                shareItem(contentItem);
            }
        });


        // Asks the layout manager to prefetch four items ahead of the visible ones.
        layoutManager.setInitialPrefetchItemCount(4);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps up to six recycled views of view type 0, so fewer item views are inflated again
        // while scrolling.
        pool.setMaxRecycledViews(0, 6);
        recyclerView.setRecycledViewPool(pool);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is checked only once scrolling has settled, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playFirstVisible(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Counts the child views to scan in playFirstVisible. For example, first visible 3
                // and last visible 4 gives 2.
                visibleCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
            }
        });

        initPresenter();
        loadData();
    }

    private int visibleCount;

    /**
     * Registered as a field initializer, so it exists as soon as the fragment is constructed. Its
     * callback ignores the result and only re-checks playback.
     */
    private final ActivityResultLauncher<Intent> routeLauncher = ActivityResultHelper.Companion.registerForFragment(this, this::onRouteResult);

    private void onRouteResult(ActivityResult result) {
        playFirstVisible(recyclerView);
    }

    /**
     * Scans the first visibleCount child views, not adapter positions, and starts or resumes the
     * video in each child whose video view is fully on screen. For example, a 600 px video
     * scrolled 200 px off the top reports rect.top 200 and is skipped. The loop does not stop at
     * the first match, so every fully visible video is handled.
     */
    private void playFirstVisible(RecyclerView recyclerView) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        NLog.info(TAG,"firstVisibleItemPosition = "+firstVisibleItemPosition+",lastVisibleItemPosition = "+lastVisibleItemPosition);
        NLog.info(TAG,"visibleCount = "+visibleCount);
        Rect rect = new Rect();

        for (int i = 0;i<visibleCount;i++){
            if (recyclerView != null){
                if (recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.videoView) != null){
                    // The field keeps whichever video view was examined last.
                    nicoVideoView = recyclerView.getChildAt(i).findViewById(R.id.videoView);
                    nicoVideoView.getLocalVisibleRect(rect);
                    int videoHeight = nicoVideoView.getHeight();
                    NLog.info(TAG,"videoHeight = "+videoHeight);
                    NLog.info(TAG,"rect = "+rect.top+",bottom = "+rect.bottom);
                    // only a fully visible video is started or resumed
                    if (rect.top == 0 && rect.bottom == videoHeight){
                        // State 0 leads to startPlay and state 5 to resumePlay; a video in any
                        // other state is left alone.
                        if (nicoVideoView.getCurrentState() == 0){
                            NLog.info(TAG,"找到了第一个可见的");
                        nicoVideoView.startPlay();
                        }else if (nicoVideoView.getCurrentState() == 5){
                            nicoVideoView.resumePlay();
                        }
                    }
                }
            }
        }
    }

    private void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv_list);
        refreshLayout = rootView.findViewById(R.id.srl_refresh_layout);

    }

    private void initPresenter() {
        // Both gestures are enabled before the presenter exists; their listeners were attached in
        // setRefreshListeners.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        presenter = new VideoListPresenter(this);
    }



    private void setRefreshListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void loadData() {
        // A refresh always restarts from page 1 and replaces the whole list.
        presenter.refresh();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setLoreList(ArrayList<GetNgmmLoreListRes> dataList) {
        // Switches the status layer back to the list before the new items are shown.
        showContent();
        ArrayList<ContentItem> data = new ArrayList<>();
        for (GetNgmmLoreListRes item : dataList) {
            VideListBean videListBean = new VideListBean(item);
            data.add(videListBean);
        }
        // Marks the first item for autoplay, replaces all items and redraws the whole list.
        adapter.setAutoPlayFirst(true);
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendLoreList(ArrayList<GetNgmmLoreListRes> dataList) {
        // New items go onto the end of the adapter's current list, or onto a new list if there is
        // none.
        List<ContentItem> data = adapter.getItems();
        if (data == null) data = new ArrayList<>();
        // For example, with 10 items shown and 10 more arriving, the insert notice covers
        // positions 10 to 19.
        int positionStart = data.size();
        ContentItem item;
        for (GetNgmmLoreListRes res : dataList) {
            item = new VideListBean(res);
            data.add(item);
        }
        adapter.setItems(data);
        adapter.notifyItemRangeInserted(positionStart, data.size() - positionStart);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // A delay of 0 closes the load-more indicator at once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player so no video keeps playing while the fragment is not in the
        // foreground.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    public View getStatusTargetView() {
        // Loading, empty and error states are drawn over the list view.
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        // Retry reloads from page 1 through the presenter.
        return () ->
                loadData();
    }

    /**
     * 显示分享对话框
     */
    private void showShareDialog(String title, String shareContent, String shareUrl, Bitmap shareBitmap) {
        // The dialog is built on each call so that it carries the current content.
        shareDialog = new ShareDialog.Builder(getActivity())
                .withItemNames("wxSession", "wxTimeline", "copyLink")
                .setShareContent(new ShareContent(
                        title,
                        shareContent,
                        shareUrl,
                        shareBitmap
                ))
                .setShareListener(new ShareDialog.DefaultShareCallback())
                .build();
        shareDialog.show();
    }

    private void shareItem(ContentItem contentItem) {
        // The share link is built from the item's relaId and sourceId.
        String title = "【十格60秒】" + contentItem.getTitle();
        String shareContent = contentItem.getShareMessage();
        String url = ApiUrls.sixtySecondDetailUrl(contentItem.getRelaId(), String.valueOf(contentItem.getSourceId()));
        // The first share loads a 150 by 150 bitmap from a drawable and opens the dialog when it
        // arrives. Later shares reuse the cached bitmap.
        if (shareBitmap != null) {
            showShareDialog(title, shareContent, url, shareBitmap);
        } else {
            ImageLoader.with(this).asBitmap()
                    .load(R.drawable.content_60s_share_image)
                    .into(new CustomTarget<Bitmap>(150, 150) {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            // Cached before the dialog opens, so the next share goes straight to
                            // showShareDialog.
                            shareBitmap = resource;
                            showShareDialog(title, shareContent, url, shareBitmap);
                        }
                    });
        }
    }
}
