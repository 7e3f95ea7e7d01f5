/*
 * Shows the audio-playing page as one vertical RecyclerView whose sections are separate adapters
 * stacked in a DelegateAdapter over a VirtualLayoutManager. The course detail comes in through the
 * fragment arguments or the setters; the views are found in onViewCreated; and in
 * onActivityCreated the presenter is created and loadAudioPlayData builds the sections for the
 * audio that AudioPlayerClient reports as current. The presenter reports back through the view
 * interfaces this class implements, and those callbacks mostly rewrite the comment-floor adapter's
 * list. Scroll events and scrollToPosition both rely on summed item counts of the upper sections,
 * so the order in which setupAdapters adds adapters matters. onDestroy drops the listeners, the
 * web bridge, the banner subscription and the handler's pending posts.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.common.banner.CourseBannerAdapter;
import com.dorrotor.base_lib.common.component.comment.floor.adapter.CCommentFloorAdapter;
import com.dorrotor.base_lib.common.component.head.CCommentHeadAdapter;
import com.dorrotor.base_lib.common.component.sudoku.CSudokuAdapter;
import com.dorrotor.base_lib.common.component.topic.CCourseTopicAdapter;
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge;
import com.dorrotor.base_lib.knowledge.banner.KnowledgeBannerManager;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audioplay.AudioPlayAdapter;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audiotext.AudioTextAdapter;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.relatecourse.RelateCourseAdapter;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionCallback;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import audio.banner.AudioBannerListener;
import app.comment3.CommentFloor;
import app.config.ApiUrls;
import app.dialog.LoadingDialog;
import app.dialog.ReplyCommentDialog;
import app.exposure.ExposureListener;
import app.model3.NamedFlagBean;
import audio.player.AudioPlayerClient;
import app.refresh.RefreshListener;
import topic.TopicBean2;
import topic.TopicCommentView;
import app.exposure2.Tracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The fragment passes itself as the listener to the topic and floor adapters in setupAdapters and
 * to the presenter, so many of its overrides run as callbacks from those objects rather than from
 * the lifecycle.
 */
public class AudioPlayFragment2 extends BaseStatusFragment implements AudioPlayView, TopicCommentView, RefreshListener,
        ExposureListener, OnLoadMoreListener {
    /**
     * Bound to the main looper so delayed work, such as opening the reply input, runs on the UI
     * thread where dialogs and views may be touched.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());

    public View rootView;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public DelegateAdapter delegateAdapter;
    public VirtualLayoutManager layoutManager;

    /**
     * Each section adapter stays null until setupAdapters creates it, which is why the count and
     * callback methods check for null; the sudoku and audio-text adapters also stay null for a
     * course without a game URL or detail URL.
     */
    public AudioPlayAdapter audioPlayAdapter;
    public RelateCourseAdapter relateCourseAdapter;
    public CSudokuAdapter sudokuAdapter;

    public CourseBannerAdapter courseBannerAdapter;

    public AudioTextAdapter audioTextAdapter;
    public CCommentHeadAdapter commentHeadAdapter;
    public CCourseTopicAdapter courseTopicAdapter;
    public CCommentFloorAdapter commentFloorAdapter;

    public CourseDetailBean courseDetail;
    public CourseInteractionCallback interactionHelper;

    public AudioBannerListener playerListener;
    public JsNavigationBridge webChromeClient;
    public AudioPlayPresenter2 presenter;

    /**
     * Recomputed on each setupAdapters call from whether buildDetailUrl gave a non-empty URL, and
     * passed along with every scroll progress report.
     */
    public boolean hasAudioText;
    /**
     * Set to false by the audio-text adapter while its expand animation runs, so onScrolled stops
     * reporting progress during it.
     */
    public boolean scrollEnabled = true;

    /**
     * Cache for resolveCourseTitle; refreshCourseDetail empties it so the next read takes the
     * title of the audio then current.
     */
    public String courseTitle;

    public CourseDescListener courseDescListener;

    /**
     * Subscription to the column banner started in loadAudioPlayData, kept so onDestroy can
     * dispose it and stop onValue from touching the banner adapter afterwards.
     */
    private Disposable bannerDisposable;

    /**
     * Stores the detail under the key "courseDetailBean", which onCreate reads back;
     * openCourseDetail uses the same key when routing onward.
     */
    public static AudioPlayFragment2 newInstance(CourseDetailBean courseDetailBean) {
        AudioPlayFragment2 fragment = new AudioPlayFragment2();
        Bundle args = new Bundle();
        args.putSerializable("courseDetailBean", courseDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments or the key, courseDetail stays as it was until setCourseDetail
        // supplies it; a failing cast is caught and likewise leaves the field unchanged.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("courseDetailBean")) {
            try {
                courseDetail = (CourseDetailBean) bundle.getSerializable("courseDetailBean");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ngmm_player_audio_playing_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // rootView must be assigned before initViews, which finds the children through it, and
        // initViews must run before initRefreshLayout, which uses the refreshLayout it found.
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // 初始化视图
        initViews();
        initRefreshLayout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter and the DelegateAdapter are created here, before loadAudioPlayData,
        // because setupAdapters adds sections to delegateAdapter and finally calls presenter.init.
        presenter = new AudioPlayPresenter2(this);
        initRecyclerView();

        // 加载数据
        loadAudioPlayData();
    }

    public void setPlayerListener(AudioBannerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Before onActivityCreated the presenter is still null, so only the field is stored;
     * setupAdapters later passes it to the presenter and runs init.
     */
    public void setCourseDetail(CourseDetailBean detail) {
        courseDetail = detail;
        if (presenter != null) {
            presenter.setCourseDetail(detail);
            presenter.init();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshCourseDetail(CourseDetailBean detail) {
        setCourseDetail(detail);
        String url = buildDetailUrl(detail);
        if (audioTextAdapter != null && !TextUtils.isEmpty(url)) {
            audioTextAdapter.setText(url);
            audioTextAdapter.notifyDataSetChanged();
        }
        // 清空缓存的标题，重新读取当前音频的课程标题
        courseTitle = "";
        if (playerListener != null) {
            playerListener.onBannerTextChanged(resolveCourseTitle());
        }
    }

    public void setInteractionHelper(CourseInteractionCallback helper) {
        this.interactionHelper = helper;
    }

    public void setCourseDescListener(CourseDescListener listener) {
        this.courseDescListener = listener;
    }

    public final void initRecyclerView() {
        // The DelegateAdapter needs the VirtualLayoutManager to lay out each sub-adapter; the
        // recycler starts empty and setupAdapters appends the sections.
        layoutManager = new VirtualLayoutManager(requireContext(), RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    public final void initViews() {
        recyclerView = rootView.findViewById(R.id.rv_audio_playing_recyclerview);
        refreshLayout = rootView.findViewById(R.id.srl_audio_playing_smartrefresh);
        // For every scroll event the first visible position is reported with two totals. Example:
        // with one item each in the play, related and banner sections and no sudoku, pageCount is
        // 3; add one item each for audio text, comment head and topic, and countAllItems gives 6.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!scrollEnabled) return;
                if (layoutManager != null) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (playerListener != null) {
                        int pageCount = countPlayItems();
                        playerListener.onBannerTextChanged(resolveCourseTitle());
                        playerListener.onPlayProgressChanged(position, pageCount, countAllItems(), hasAudioText);
                    }
                }
            }
        });
    }

    /**
     * Adapters are shown in the order they are added to the DelegateAdapter: play, related course,
     * banner, optional sudoku, optional audio text, then comment head, topic and floors. Requires
     * courseDetail to be non-null. The banner and comment adapters are created and added only once.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setupAdapters() {
        // Added first, so its items head the list; the later sections follow in the order of the
        // addAdapter calls below.
        if (audioPlayAdapter == null) {
            audioPlayAdapter = new AudioPlayAdapter(getContext());
            delegateAdapter.addAdapter(audioPlayAdapter);
            audioPlayAdapter.notifyDataSetChanged();
        }


        if (relateCourseAdapter == null) {
            relateCourseAdapter = new RelateCourseAdapter(getContext());
            delegateAdapter.addAdapter(relateCourseAdapter);
        }
        // Runs on every call, so a later call with a new detail updates the related-course section
        // even when the adapter already exists.
        relateCourseAdapter.setCourseDetail(courseDetail);

        if (courseBannerAdapter == null) {
            courseBannerAdapter = new CourseBannerAdapter(getContext(), 2);
            delegateAdapter.addAdapter(courseBannerAdapter);
        }


        // The sudoku section is added only when a game URL is present and no sudoku adapter exists
        // yet; later calls keep the first one.
        if (!TextUtils.isEmpty(courseDetail.getGameUrl()) && sudokuAdapter == null) {
            sudokuAdapter = new CSudokuAdapter(getContext2(), courseDetail.getGameUrl(), courseDetail.getGameImage());
            delegateAdapter.addAdapter(sudokuAdapter);
            sudokuAdapter.notifyDataSetChanged();
        }


        // The three comment adapters are created here but added only after the audio-text adapter,
        // which keeps the comment sections below the text; the flag is taken before creation so
        // the second block knows whether to add them.
        boolean commentsAdded = commentHeadAdapter != null;
        if (!commentsAdded) {
            commentHeadAdapter = new CCommentHeadAdapter(getContext());
            courseTopicAdapter = new CCourseTopicAdapter(getContext(), this);
            commentFloorAdapter = new CCommentFloorAdapter(getContext(), this);
        }


        String url = buildDetailUrl(courseDetail);
        hasAudioText = !TextUtils.isEmpty(url);
        if (hasAudioText && audioTextAdapter == null) {
            // Must run before the AudioTextAdapter is built, because the adapter receives
            // webChromeClient in its constructor.
            initWebView();
            audioTextAdapter = new AudioTextAdapter(getContext(), webChromeClient);
            audioTextAdapter.setOnAudioTextExpandListener(new AudioTextAdapter.OnAudioTextExpandListener() {
                @Override
                public void onAnimating(boolean animating) {
                    scrollEnabled = !animating;
                }

                @Override
                public void onExpanded() {
                    // Position 0 maps to countPlayItems(), the first index after the play,
                    // related, banner and sudoku sections, which is the top of the audio text
                    // since that adapter is added right after them.
                    AudioPlayFragment2.this.scrollToPosition(0);
                }
            });
            delegateAdapter.addAdapter(audioTextAdapter);
            audioTextAdapter.setText(url);
            audioTextAdapter.notifyDataSetChanged();
        }

        if (!commentsAdded) {
            delegateAdapter.addAdapter(commentHeadAdapter);
            delegateAdapter.addAdapter(courseTopicAdapter);
            delegateAdapter.addAdapter(commentFloorAdapter);
        }

        // Called last, after every adapter exists, so presenter callbacks that fill the topic or
        // comment adapters don't fall through their null checks.
        if (presenter != null) {
            presenter.setCourseDetail(courseDetail);
            presenter.init();
        }
    }

    public final void initWebView() {
        // Each override calls super first and then forwards to courseDescListener if one is set;
        // pauseNativePlayer is forwarded as onReleaseCustomView.
        webChromeClient = new JsNavigationBridge(getActivity()) {

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (courseDescListener != null) {
                    courseDescListener.onHideCustomView();
                }
            }

            @Override
            public void pauseNativePlayer() {
                super.pauseNativePlayer();
                if (courseDescListener != null) {
                    courseDescListener.onReleaseCustomView();
                }
            }

            @Override
            public void onShowCustomView(View view) {
                super.onShowCustomView(view);
                if (courseDescListener != null) {
                    courseDescListener.onShowCustomView(view);
                }
            }

        };
    }

    /**
     * Builds nothing when the player has no current audio, and getRetryAction reruns this same
     * method. The audio banner is fetched only for audio whose isFolowRead is false, while the
     * column banner is requested every time.
     */
    public final void loadAudioPlayData() {
        AudioBean audioBean = AudioPlayerClient.getInstance().getCurrentAudio();
        if (audioBean == null) {
            return;
        }
        setupAdapters();
        if (!audioBean.isFolowRead()) {
            if (presenter != null) {
                presenter.fetchBanner(audioBean);
            }
        }
        finishLoadMore();
        KnowledgeBannerManager.getInstance().getCollegeColumnBanner().subscribe(new HttpRxObserver<BannerBean>("getColumnBannerRes") {

            @Override
            public void onSubscribed(Disposable d) {
                bannerDisposable = d;
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onValue(BannerBean data) {
                // The current audio is read again when the banner arrives, because the track may
                // have changed since the request; without a current audio the banner is left as it
                // is.
                AudioBean audioBean = AudioPlayerClient.getInstance().getCurrentAudio();
                if (audioBean != null) {
                    courseBannerAdapter.setTrackTag("音频播放详情页");
                    courseBannerAdapter.updateBanner(audioBean.getCourseId(), data);
                    courseBannerAdapter.notifyDataSetChanged();
                }
            }


            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onFail(Throwable e) {
                // On failure the banner is given -1 and null, then redrawn.
                courseBannerAdapter.updateBanner(-1L, null);
                courseBannerAdapter.notifyDataSetChanged();
            }

        });
    }

    @SuppressLint("CheckResult")
    public final void initRefreshLayout() {
        // Pull-down refresh is turned off, so only the load-more gesture is active, and it reaches
        // the presenter through onLoadMore.
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(false);
    }


    @Override
    public void showUserInfo(UserInfo userInfo) {
        NamedFlagBean author = new NamedFlagBean();
        author.setEnabled(userInfo.isTalent());
        author.setName(userInfo.getUserAvatar());
    }

    @Override
    public void showTopicDetail(TopicDetailBean topicDetailBean) {
        // Ignored when the presenter sends null or when setupAdapters hasn't created the topic
        // adapter yet.
        if (topicDetailBean == null) return;
        if (courseTopicAdapter != null) {
            TopicBean2 bean = new TopicBean2(topicDetailBean.getTopicId(), topicDetailBean.getTopicName(),
                    topicDetailBean.getImage(), topicDetailBean.getIntroduction(), topicDetailBean.getParticipateNum());
            courseTopicAdapter.setTopicData(bean);
            courseTopicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showBanner(AudioPlayBannerBean.ImageBean imageBean) {
        if (playerListener != null) {
            playerListener.onImageBannerClick(imageBean);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showCommentList(ArrayList<KnowledgeCommentBean> list) {
        if (commentFloorAdapter != null) {
            ArrayList<CommentFloor> commentFloors = new ArrayList<>();
            for (int i = 0; i < CollectionUtils.sizeOf(list); i++) {
                commentFloors.add(CommentFloor.fromBean(list.get(i)));
            }
            commentFloorAdapter.setItems(commentFloors);
            commentFloorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendCommentList(ArrayList<KnowledgeCommentBean> list) {
        if (commentFloorAdapter != null) {
            ArrayList<CommentFloor> commentFloors = commentFloorAdapter.removeEmptyItem();
            if (CollectionUtils.isCollectionEmpty(commentFloors)) {
                commentFloors = new ArrayList<>();
            }
            int startPosition = CollectionUtils.sizeOf(commentFloors);
            for (int i = 0; i < CollectionUtils.sizeOf(list); i++) {
                commentFloors.add(CommentFloor.fromBean(list.get(i)));
            }
            commentFloorAdapter.setItems(commentFloors);
            commentFloorAdapter.notifyItemRangeInserted(startPosition, CollectionUtils.sizeOf(list));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void insertComment(KnowledgeCommentBean bean) {
        if (commentFloorAdapter != null) {
            ArrayList<CommentFloor> commentFloors = commentFloorAdapter.removeEmptyItem();
            if (CollectionUtils.isCollectionEmpty(commentFloors)) {
                commentFloors = new ArrayList<>();
            }
            // Index 0 puts the new comment at the top of the floors, and the whole section is
            // redrawn because every later row shifts.
            commentFloors.add(0, CommentFloor.fromBean(bean));
            commentFloorAdapter.setItems(commentFloors);
            commentFloorAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void removeCommentView(long commentId) {
        if (commentFloorAdapter != null) {
            ArrayList<CommentFloor> commentFloors = commentFloorAdapter.removeEmptyItem();
            // The index is taken before iterator.remove so the notified position is the one the
            // floor held; the loop stops at the first floor with that id.
            Iterator<CommentFloor> iterator = commentFloors.iterator();
            while (iterator.hasNext()) {
                CommentFloor floor = iterator.next();
                if (floor.getCommentId() == commentId) {
                    int position = commentFloors.indexOf(floor);
                    iterator.remove();
                    commentFloorAdapter.notifyItemRemoved(position);
                    break;
                }
            }
            // When no floors remain, the adapter is given null and redrawn in full.
            if (commentFloorAdapter.getItemCount() == 0) {
                commentFloorAdapter.setItems(null);
                commentFloorAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public void removeExposure(CommentFloor data) {
        if (data != null && presenter != null) {
            presenter.likeComment(data.getCommentId(), data.getUserId(), data.isLike());
        } else {
            showToast("数据丢失啦，需要您重新进入该页面~");
        }
    }

    @Override
    public void addExposure(CommentFloor data) {
        // A comment by the signed-in user opens the delete and reply menu; anyone else's opens the
        // input box, and the text entered becomes a reply to that comment.
        trackClick("评论按钮");
        long currentUserId = UserPrefs.getUserId(getContext2());
        if (currentUserId == data.getUserId()) {
            showCommentMenu(data);
        } else {
            interactionHelper.openInputComment(content -> replyComment(data, content));
        }
    }

    @Override
    public void onExposureTime(long userId) {
        // Routes to the person page for the user id; if the route can't be found, onLost shows a
        // toast.
        PersonRouter.personInfoRoute(userId).navigation(getContext2(), new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                showToast("个人页面维护中...");
            }

            @Override
            public void onArrival(Postcard postcard) {

            }
        });
    }

    @Override
    public int getExposureCount() {
        return 0;
    }

    public final void showCommentMenu(CommentFloor data) {
        new ReplyCommentDialog(getContext2(), new ReplyCommentDialog.OnReplyActionListener() {

            @Override
            public void onDelete() {
                if (presenter != null) {
                    presenter.deleteComment(data.getCommentId());
                }
            }

            @Override
            public void onReply() {
                // The reply input opens 250 ms later on this page's handler. onDestroy removes
                // every pending callback on that handler, so the open is dropped if the fragment
                // goes away first.
                pageHandler.postDelayed(() -> openReplyInput(data), 250);
            }

            private void openReplyInput(CommentFloor data) {
                interactionHelper.openInputComment(content -> sendReply(data, content));
            }

            private void sendReply(CommentFloor data, String content) {
                if (presenter != null) {
                    presenter.replyComment(content, data);
                }
            }

        }).show();
    }

    /**
     * Reply path used by addExposure; nothing is sent when the presenter is null.
     */
    private void replyComment(CommentFloor data, String content) {
        if (presenter != null) {
            presenter.replyComment(content, data);
        }
    }

    @Override
    public void openTopicDetail(long topicId) {
        // Records the click before routing, so it is tracked even if navigation then fails.
        trackClick("去看看");
        TopicRouter.buildTopicDetailRoute(topicId)
                .navigation(requireContext());
    }

    @Override
    public void onRefresh() {
        interactionHelper.openInputComment(this::postComment);
    }

    private void postComment(String content) {
        if (presenter != null) {
            presenter.sendComment(content);
        }
    }

    @Override
    public void onUserIdChanged(long userId) {
        // requestData reruns presenter.init 200 ms later, posted on the root view.
        rootView.postDelayed(this::requestData, 200);
    }

    private void requestData() {
        presenter.init();
    }

    public void showCommentInput() {
        trackClick("评论输入框");
        onRefresh();
    }

    public void openCourseDetail() {
        // Passes the same courseDetail under the "courseDetailBean" key that newInstance uses.
        RouterPostcards.navigateAudioComment()
                .withSerializable("courseDetailBean", courseDetail)
                .navigation();
    }

    @Override
    public void setCommentInputEnabled(boolean enabled) {
        if (interactionHelper != null) {
            interactionHelper.setInputEnabled(enabled);
        }
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public Runnable getRetryAction() {
        return this::loadAudioPlayData;
    }

    @Override
    public void showLoading() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        // The 0 is SmartRefreshLayout's delay in milliseconds, so the load-more footer closes at
        // once.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils2.showDefaultToast(msg);
    }

    @Override
    public void showProgress(String message) {
        LoadingDialog.showLoadingAsync(getActivity(), message);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void revertLikeState(long commentId, long userId, boolean isLike) {
        // Flips the like flag of every floor whose comment id matches, since the loop doesn't stop
        // at the first match, redraws each one, and writes the list back to the adapter.
        if (commentFloorAdapter != null) {
            ArrayList<CommentFloor> commentFloors = commentFloorAdapter.removeEmptyItem();
            for (int i = 0; i < CollectionUtils.sizeOf(commentFloors); i++) {
                CommentFloor floor = commentFloors.get(i);
                if (floor.getCommentId() == commentId) {
                    floor.setLike(!floor.isLike());
                    commentFloorAdapter.notifyItemChanged(i);
                }
            }
            commentFloorAdapter.setItems(commentFloors);
        }
    }

    @Override
    public void showCommentCount(int count) {
        // Forwards the comment count to the player listener's onBannerIndexChanged.
        if (playerListener != null) {
            playerListener.onBannerIndexChanged(count);
        }
    }

    @Override
    public void setTopicTabVisible(boolean isTopic) {
        // Redraws the topic row only when that adapter holds exactly one item.
        if (courseTopicAdapter != null && courseTopicAdapter.getItemCount() == 1) {
            courseTopicAdapter.notifyItemChanged(0);
        }
    }

    public void scrollToPosition(int position) {
        // 0 jumps to the audio text and 1 to the first comment floor; any other value is ignored.
        // Example: play, related and banner with one item each give 3 for 0; with one item each
        // for text, head and topic, 1 gives 6. Offset 0 puts that item at the top.
        int targetPosition = -1;
        if (position == 0) {
            targetPosition = countPlayItems();
        } else if (position == 1) {
            targetPosition = countAllItems();
        }
        if (targetPosition >= 0) {
            layoutManager.scrollToPositionWithOffset(targetPosition, 0);
        }
    }

    /**
     * Sums the sections above the audio text; a section whose adapter was never created counts as
     * 0.
     */
    public final int countPlayItems() {
        int count = 0;
        if (audioPlayAdapter != null) {
            count += audioPlayAdapter.getItemCount();
        }
        if (relateCourseAdapter != null) {
            count += relateCourseAdapter.getItemCount();
        }
        if (sudokuAdapter != null) {
            count += sudokuAdapter.getItemCount();
        }
        if (courseBannerAdapter != null) {
            count += courseBannerAdapter.getItemCount();
        }
        return count;
    }

    /**
     * Floors are left out, so the result is the adapter index of the first comment floor.
     */
    public final int countAllItems() {
        int count = 0;
        count += countPlayItems();
        if (audioTextAdapter != null) {
            count += audioTextAdapter.getItemCount();
        }
        if (commentHeadAdapter != null) {
            count += commentHeadAdapter.getItemCount();
        }
        if (courseTopicAdapter != null) {
            count += courseTopicAdapter.getItemCount();
        }
        return count;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the listeners and disposing the banner subscription keep late callbacks from
        // reaching the host or the banner adapter once the fragment is gone.
        courseDescListener = null;
        interactionHelper = null;
        if (webChromeClient != null) {
            webChromeClient.onDestroy();
            webChromeClient = null;
        }
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
            bannerDisposable = null;
        }
        // Passing null clears every pending callback and message this fragment posted.
        pageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Tags the click with the current audio's course title, or an empty string when nothing is
     * playing.
     */
    public final void trackClick(String text) {
        AudioBean audioBean = AudioPlayerClient.getInstance().getCurrentAudio();
        Tracker.CourseTracker.trackCoursePageElementClick(text,
                audioBean != null ? audioBean.getCourseTitle() : "",
                "音频播放详情页");
    }

    /**
     * The title is read from the player only while the cache is empty; it stays null if the field
     * was never set and no audio is current.
     */
    public final String resolveCourseTitle() {
        if (TextUtils.isEmpty(courseTitle)) {
            AudioPlayerClient client = AudioPlayerClient.getInstance();
            if (client != null) {
                AudioBean audioBean = client.getCurrentAudio();
                if (audioBean != null) {
                    courseTitle = audioBean.getCourseTitle();
                }
            }
        }
        return courseTitle;
    }

    /**
     * The branches are checked in this order, so a detail matching more than one takes the first.
     * Only the free variant adds bizType, and the follow-read one omits sourceId. Any other kind
     * gives an empty string, which leaves hasAudioText false. Uri.encode percent-encodes the cover
     * so its own '?' and '&' don't split the query. An exception, such as a null detail, also
     * gives an empty string.
     */
    public final String buildDetailUrl(CourseDetailBean contentData) {
        try {
            StringBuilder urlBuilder = new StringBuilder();
            if (contentData.isFreeKnowledge()) {
                urlBuilder.append(ApiUrls.baseUrl());
                urlBuilder.append("knowledge/app/detail?");
                urlBuilder.append("goodsId=").append(contentData.getId()).append("&");
                urlBuilder.append("sourceId=").append(contentData.getSourceId()).append("&");
                urlBuilder.append("detailId=").append(contentData.getDetailId()).append("&");
                urlBuilder.append("frontCover=").append(Uri.encode(contentData.getFrontCover())).append("&");
                urlBuilder.append("bizType").append("=").append(contentData.getCourseBizType());
            } else if (contentData.isKnowledge()) {
                urlBuilder.append(ApiUrls.baseUrl());
                urlBuilder.append("knowledge/app/detail?");
                urlBuilder.append("goodsId=").append(contentData.getId()).append("&");
                urlBuilder.append("sourceId=").append(contentData.getSourceId()).append("&");
                urlBuilder.append("detailId=").append(contentData.getDetailId()).append("&");
                urlBuilder.append("frontCover=").append(Uri.encode(contentData.getFrontCover()));
            } else if (contentData.isFollowRead()) {
                urlBuilder.append(ApiUrls.baseUrl());
                urlBuilder.append("knowledge/app/detail?");
                urlBuilder.append("goodsId=").append(contentData.getId()).append("&");
                urlBuilder.append("detailId=").append(contentData.getDetailId()).append("&");
                urlBuilder.append("frontCover=").append(Uri.encode(contentData.getFrontCover()));
            }
            return urlBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
