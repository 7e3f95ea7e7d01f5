/*
 * Shows the user's sign-log records as a paged, pull-to-refresh list. ECERecordPresenter does the
 * network work and reports back through the ECERecordView methods. Setup runs in a fixed order:
 * onViewCreated finds the views, wires the refresh and scroll listeners, and builds the adapters
 * and the presenter; onActivityCreated then loads page one. The fragment's callback methods open
 * article, profile and preview pages, send likes and start sharing. EventBus like and comment
 * events patch matching records in place, and the host context may supply a count listener and a
 * lifecycle callback through onAttach.
 */
package com.dorrotor.niangaomama.learn.index.record;

import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.module.LearnSignMissionUtil;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.learn.DorveNixSuccessResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonLearnSignBean;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ImageRouter;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.niangaomama.learn.index.ECEHomeLifecycleCallback;
import com.dorrotor.niangaomama.learn.index.component.empty.CHomeFooterAdapter;
import com.dorrotor.niangaomama.learn.index.record.bean.ECEHomeRecordShareBean;
import com.dorrotor.niangaomama.learn.index.record.component.CSignLogsItemAdapter;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialPageListener;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialPushHeader;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import api.LearnApi;
import api.PostRepository;

import common.callback.StringListCallback;

import app.config.ApiUrls;

import event.CommentEvent;
import event.LikeStatusEvent;

import org.greenrobot.eventbus.Subscribe;

import app.exposure2.Tracker;

import app.eventbus.EventBusHelper;

import media.glide.ImageLoader;

import app.learn.progress.LearnProgressListener;

import share.ShareContent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ECERecordFragment extends BaseStatusFragment implements OnRefreshListener, ECERecordView, LearnProgressListener, OnLoadMoreListener, StringListCallback {

    /**
     * Taken from the host in onAttach when the host implements ECEHomeLifecycleCallback. It is
     * told onVisible or onInvisible as the list's scroll state changes.
     */
    public ECEHomeLifecycleCallback pageListener;
    /**
     * Set only by newInstance. When it is non-null, pulling down switches the host page instead of
     * reloading records.
     */
    public LearnTrialPageListener trialListener;
    /**
     * Flipped by the scroll listener: it becomes true after any non-idle state and false again
     * after the idle state that follows.
     */
    public boolean scrollPaused = false;
    public ECEHomeRecordShareBean shareBean;
    public ECERecordCountListener countListener;

    public View rootView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public DelegateAdapter delegateAdapter;
    public ECERecordPresenter presenter;

    /**
     * Both values are kept in plain fields rather than in the arguments Bundle.
     */
    public static ECERecordFragment newInstance(ECEHomeRecordShareBean shareBean, LearnTrialPageListener trialPageListener) {
        ECERecordFragment fragment = new ECERecordFragment();
        fragment.shareBean = shareBean;
        fragment.trialListener = trialPageListener;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This call works here because onViewCreated, which runs earlier, created the presenter in
        // initList().
        loadFirstPage();
    }

    public final void loadFirstPage() {
        presenter.refresh();
    }

    public final void initListeners() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Trace for one fling: DRAGGING and SETTLING each set scrollPaused to true and
                // call onVisible(). The following IDLE finds it true, resets it and calls
                // onInvisible(). An IDLE that arrives while it is already false goes to the else
                // branch and calls onVisible(). Nothing happens without a pageListener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPaused) {
                    if (pageListener != null) {
                        scrollPaused = false;
                        pageListener.onInvisible();
                    }
                } else {
                    if (pageListener != null) {
                        scrollPaused = true;
                        pageListener.onVisible();
                    }
                }

            }
        });
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_ece_record, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initViews();
        initListeners();
        initList();
    }

    public final void initViews() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout_learn_ece_record);
        refreshLayout.setHeaderHeight(120);
        LearnTrialPushHeader header = new LearnTrialPushHeader(getActivity());
        // These hints go with onRefresh: when trialListener is set, the pull gesture shows the
        // introduction page rather than reloading records.
        header.setHintTexts("下拉查看介绍", "释放查看介绍");
        refreshLayout.setRefreshHeader(header);
        recyclerView = rootView.findViewById(R.id.rv_list_learn_ece_record);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both host interfaces are optional. A host that implements neither leaves the listeners
        // null, and each use checks for that.
        if (context instanceof ECERecordCountListener) {
            this.countListener = (ECERecordCountListener) context;
        }
        if (context instanceof ECEHomeLifecycleCallback) {
            this.pageListener = (ECEHomeLifecycleCallback) context;
        }
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.learn_record_tab_empty;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.learn_phase_course_tab_loading;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.learn_phase_course_tab_error;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view lives, so
        // event handlers may run before initList() or after the view is gone.
        EventBusHelper.registerIfAbsent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        long postId = event.getPostId();
        boolean isLiked = event.isLiked();
        // delegateAdapter stays null until initList() has run.
        if (delegateAdapter == null) {
            return;
        }
        // The sign-log adapter was added first in initList(), so it is index 0 and its rows start
        // at position 0 of the combined list. That lets i be passed straight to notifyItemChanged.
        DelegateAdapter.Adapter adapter = delegateAdapter.findAdapterByIndex(0);
        if (adapter instanceof CSignLogsItemAdapter) {
            ArrayList<SignLogBean> signLogs = ((CSignLogsItemAdapter) adapter).getSignLogs();
            for (int i = 0; i < signLogs.size(); i++) {
                SignLogBean signLog = signLogs.get(i);
                boolean originIsLiked = signLog.getIsLike() == 1;
                // Only a change of liked state is applied, so a repeated event counts once. For
                // example, likeNum 5 with isLike 0 and a liked event gives 6 and isLike 1; the
                // same event again changes nothing. The loop stops at the first matching post.
                if (signLog.getPostId() == postId && originIsLiked != isLiked) {
                    if (isLiked) {
                        signLog.setLikeNum(signLog.getLikeNum() + 1);
                    } else {
                        signLog.setLikeNum(signLog.getLikeNum() - 1);
                    }
                    signLog.setIsLike(isLiked ? 1 : 0);
                    delegateAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so that a later page load does not report the count to a
        // detached host.
        countListener = null;
    }

    public final void initList() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext(), VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        delegateAdapter = new DelegateAdapter(layoutManager);
        // The fragment itself is passed as both callback arguments of the item adapter. The footer
        // adapter added after it sits at index 1.
        CSignLogsItemAdapter itemAdapter = new CSignLogsItemAdapter(getContext(), this, this);
        CHomeFooterAdapter footerAdapter = new CHomeFooterAdapter(getContext());
        delegateAdapter.addAdapter(itemAdapter);
        delegateAdapter.addAdapter(footerAdapter);

        recyclerView.setAdapter(delegateAdapter);
        // The presenter is created last. loadFirstPage() and the load-more and like handlers all
        // go through it.
        presenter = new ECERecordPresenter(this, LearnApi.getInstance(), PostRepository.getInstance());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a trial listener this reloads page one. With one, it tells the host to select
        // page 1 and closes the header after 50 ms, so records are not reloaded.
        if (trialListener == null) {
            loadFirstPage();
        } else {
            trialListener.onPageSelected(1);
            this.refreshLayout.finishRefresh(50);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * Opens the article detail page for the given post id.
     */
    @Override
    public void onStatusChanged(long postId) {
        ArticleRouter.articleDetailPostcard(postId).navigation(requireActivity());
    }

    /**
     * Opens the profile page, using the given id as its route argument.
     */
    @Override
    public void onItemRemoved(long postId) {
        PersonRouter.personInfoRoute(postId).navigation(requireActivity());
    }

    /**
     * Hands the like to the presenter, where jumpId is passed on as the author id.
     */
    @Override
    public void onProgressChanged(long postId, long jumpId, int type, boolean likePost) {
        presenter.likePost(postId, jumpId, type, likePost);
    }

    @Override
    public void onListLoaded(int eventId, List<String> bucketImg) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException.
        PostcardRouter.buildPreviewRoute(eventId,
                (ArrayList<String>) bucketImg).navigation(requireActivity());
    }

    @Override
    public void onRecordUpdated(long postId, long userId, String title, String imageUrl) {
        // Sharing needs shareBean for the day count, so without it the call does nothing.
        if (shareBean == null) {
            return;
        }
        String message = "小树苗学堂｜我陪孩子边玩边学的第" + shareBean.getTotalDays() + "天";
        String content = title;
        String imgUrl = imageUrl;
        // The share link is the API base URL followed by app/postshare/ and the post id.
        String url = ApiUrls.baseUrl() + "app/postshare/" + postId;
        loadCoverAndShare(postId, userId, message, content, url, imgUrl);
    }

    public final void loadCoverAndShare(long postId, long userId, String message, String content, String url, String imgUrl) {
        // The share dialog opens only once the cover has been decoded as a 200 by 200 bitmap. If
        // the image fails to load, no dialog appears, because only onResourceReady opens it.
        CustomTarget<Bitmap> target = new CustomTarget<Bitmap>(200, 200) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                showShareDialog(postId, userId, message, content, url, imgUrl, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        ImageLoader.with(this).asBitmap().load(imgUrl).into(target);
    }

    public final void showShareDialog(long postId, long userId, String message, String content, String shareUrl, String imgUrl, Bitmap coverBitmap) {
        // Offers four items. Picking createCover opens the share-record page instead of sharing a
        // link.
        new ShareDialog.Builder(getActivity())
                .withItemNames("wxSession", "wxTimeline", "createCover", "copyLink")
                .setShareContent(new ShareContent(message, content, shareUrl, coverBitmap))
                .setShareCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onCreateCover(String shareWay) {
                        openShareRecord(postId, userId, message, content, imgUrl);
                    }

                    @Override
                    public void onChannelShare(String uiData, String shareSplatform) {
                        // 打卡-分享
                        JSONObject commonLearnSignBean = new CommonLearnSignBean.Builder()
                                .action("打卡_分享")
                                .fromType("ECERecordFragment")
                                .extra("articleUserId = " + userId + " 分享至 -> " + uiData)
                                .build();
                        // Every channel share is tracked, with the author id and the channel's UI
                        // label in the extra text.
                        Tracker.CommonTracker.trackLearnSign(commonLearnSignBean);
                        // Only a share of the user's own post to WeChat or Moments reports mission
                        // progress, with type 3. The callback adds nothing beyond its superclass.
                        if (UserPrefs.getUserId() == userId) {
                            if (uiData.equals("微信") || uiData.equals("朋友圈")) {
                                LearnSignMissionUtil.ackShareSuccess(getContext(), 3, postId, new LearnSignMissionUtil.NoOpCallback() {
                                    @Override
                                    public void onShareSuccess(DorveNixSuccessResponse data) {
                                        super.onShareSuccess(data);
                                    }
                                });
                            }
                        }
                    }
                }).build().show();
    }

    public final void openShareRecord(long postId, long userId, String message, String content, String imgUrl) {
        // The last argument is 20 when the current user wrote the post and 6 otherwise.
        ImageRouter.success(message, content,
                imgUrl,
                postId,
                userId,
                UserPrefs.getUserId(requireContext()) == userId ? 20 : 6)
                .navigation(requireActivity());
    }

    @Override
    public void showToast15(String message) {
        ToastUtils.showDefaultToast(message);
    }


    @Override
    public void finishLoadMore() {
        // Closes the load-more footer with no delay.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onSignLogsLoaded(BaseListResponse<SignLogBean> response) {
        // A null response shows the error layout and leaves the list untouched.
        if (response == null) {
            showNetError();
            return;
        }
        if (countListener != null) {
            // The host receives the server's total number, not the size of this page.
            countListener.onRecordCountChanged(response.getTotalNumber());
        }
        DelegateAdapter.Adapter adapter = delegateAdapter.findAdapterByIndex(0);
        // Replaces the whole list, so a refresh drops any pages appended earlier.
        if (adapter instanceof CSignLogsItemAdapter) {
            ((CSignLogsItemAdapter) adapter).setSignLogs(response.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSignLogsAppended(@NonNull ArrayList<SignLogBean> list) {
        DelegateAdapter.Adapter adapter = delegateAdapter.findAdapterByIndex(0);
        if (adapter instanceof CSignLogsItemAdapter) {
            CSignLogsItemAdapter itemAdapter = (CSignLogsItemAdapter) adapter;
            ArrayList<SignLogBean> signLogs = itemAdapter.getSignLogs();
            int startPos = 0;
            if (signLogs == null) {
                signLogs = new ArrayList<>();
            } else {
                // New rows go after the existing ones: with 20 records shown and 20 arriving, rows
                // 20 to 39 are announced as inserted.
                startPos = signLogs.size();
            }
            signLogs.addAll(list);
            itemAdapter.notifyItemRangeInserted(startPos, list.size());
        }
    }

    @Override
    public Runnable getRetryAction() {
        // Retrying from the error layout reloads page one.
        return () -> loadFirstPage();
    }

    /**
     * 评论数变化时，更新对应打卡记录的评论数并刷新列表
     *
     * @param commentEvent 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onCommentChange(CommentEvent commentEvent) {
        long postId = commentEvent.getPostId();
        // Each event moves the count by one and never below zero: a count of 0 with a removal
        // stays 0.
        int delta = commentEvent.isAdded() ? 1 : -1;
        // Assumes index 0 holds the sign-log adapter, as set up in initList().
        CSignLogsItemAdapter itemAdapter = (CSignLogsItemAdapter) delegateAdapter.findAdapterByIndex(0);
        if (itemAdapter != null) {
            List<SignLogBean> signLogs = itemAdapter.getSignLogs();
            if (signLogs != null && !signLogs.isEmpty()) {
                for (SignLogBean sign : signLogs) {
                    // Every record with this post id is updated. The loop does not stop at the
                    // first match and refreshes the whole list for each one.
                    if (sign.getPostId() == postId) {
                        long newCount = sign.getCommentNum() + delta;
                        if (newCount < 0) {
                            newCount = 0;
                        }
                        sign.setCommentNum(newCount);
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
