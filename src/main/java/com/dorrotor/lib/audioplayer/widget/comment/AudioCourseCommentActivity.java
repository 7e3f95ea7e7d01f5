/*
 * Shows a course's comment page, with a topic header and a list of comment floors in one
 * RecyclerView, fed by an AudioPlayPresenter2 that calls back through the view interfaces this
 * activity implements. onCreate injects the routed CourseDetailBean, binds views, styles the
 * status bar, wires listeners, builds the two-part adapter and starts the presenter, in that
 * order. Pull-to-refresh reruns presenter init, and load-more appends further comments. One shared
 * input view serves both new comments and replies, and each opening reassigns its submit listener
 * to the current target.
 */
package com.dorrotor.lib.audioplayer.widget.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.common.component.comment.floor.adapter.CCommentFloorAdapter;
import com.dorrotor.base_lib.common.component.topic.CCourseTopicAdapter;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.inputcomment.AudioPlayInputCommentView;
import com.dorrotor.base_lib.widget.title.TitleBar;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.AudioPlayPresenter2;
import com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.AudioPlayView;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.comment3.CommentFloor;
import app.dialog.LoadingDialog;
import app.dialog.ReplyCommentDialog;
import app.exposure.ExposureListener;
import app.model3.NamedFlagBean;

import java.util.ArrayList;
import java.util.Iterator;

import topic.TopicBean2;
import topic.TopicCommentView;

/**
 * Registered under an ARouter path, so it is opened by route navigation, which also supplies the
 * autowired field.
 */
@Route(path = "/ngmmplayer/comment")
public class AudioCourseCommentActivity extends BaseStatusActivity
    implements AudioPlayView, TopicCommentView, ExposureListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Filled from the route's extras by ARouter.inject in onCreate, then handed to the presenter
     * in setupAdapters.
     */
    @Autowired
    public CourseDetailBean courseDetailBean;

    public RecyclerView recyclerView;
    public TitleBar titleBar;
    /**
     * Shared by new comments and replies; whichever flow opened it last owns its submit listener.
     */
    public AudioPlayInputCommentView inputView;
    public SmartRefreshLayout refreshLayout;
    public LinearLayout bottomContainer;

    /**
     * Created on the first setupStatusBar call and reused after that.
     */
    public ImmersionBar immersionBar;
    public AudioPlayPresenter2 presenter;
    public CCourseTopicAdapter topicAdapter;
    public CCommentFloorAdapter commentAdapter;

    /**
     * Hands the comment list to the base status activity as its status view.
     */
    @Override
    public View getStatusView() {
        return recyclerView;
    }

    public final void initPresenter() {
        presenter.init();
    }

    /**
     * Sets a transparent status bar with dark icons, content not fitted to system windows, and
     * keyboardEnable(true) so ImmersionBar reacts to the soft keyboard.
     */
    public final void setupStatusBar() {
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this);
        }
        immersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Both adapters share one DelegateAdapter on a vertical VirtualLayoutManager, so the topic
     * block renders above the comments in the order they are added. This needs recyclerView from
     * initView and the presenter from onCreate, and it gives the course detail to the presenter
     * before initPresenter starts loading.
     */
    public final void setupAdapters() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this, VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        topicAdapter = new CCourseTopicAdapter(this, this);
        commentAdapter = new CCommentFloorAdapter(this, this);
        delegateAdapter.addAdapter(topicAdapter);
        delegateAdapter.addAdapter(commentAdapter);
        presenter.setCourseDetail(courseDetailBean);
    }

    @SuppressLint("CheckResult")
    public final void initListener() {
        titleBar.setLeftOneImg(R.drawable.base_back);
        titleBar.setCenterStr("留言");
        // Back in the title bar finishes the activity unless it is already finishing.
        titleBar.setItemClickListener(new TitleBar.TitleBarEmptyListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishIfNotFinishing();
            }
        });
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // Taps on the bottom container open the input for a new top-level comment, throttled by
        // RxHelper with a 1000 ms window.
        RxHelper.clickThrottle(() -> openCommentInput(), 1000L, bottomContainer);
    }

    /**
     * Shows the input and points its submit at onInputSubmit, replacing any reply listener set
     * earlier, so the next send posts a new comment rather than a reply.
     */
    private void openCommentInput() {
        setCommentInputEnabled(true);
        inputView.setOnInputCommentListener(content -> {
            AudioCourseCommentActivity.this.onInputSubmit(content);
        });
    }

    public final void initView() {
        titleBar = findViewById(R.id.titleBar);
        refreshLayout = findViewById(R.id.srl_audio_comment_smartrefresh);
        recyclerView = findViewById(R.id.rv_audio_comment_recyclerview);
        bottomContainer = findViewById(R.id.ll_bottom_input_container);
        inputView = findViewById(R.id.view_input_view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything reads courseDetailBean. The order below matters because
        // views must be bound before listeners and adapters use them, and the presenter must
        // receive the course detail before init.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.ngmm_player_audio_course_comment_activity);
        presenter = new AudioPlayPresenter2(this);
        initView();
        setupStatusBar();
        initListener();
        setupAdapters();
        initPresenter();
    }

    private void onInputSubmit(String content) {
        presenter.sendComment(content);
    }

    /**
     * Retry from the base status view reruns presenter init, the same as pull-to-refresh.
     */
    @Override
    public Runnable getRetryAction() {
        return () -> initPresenter();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void insertComment(KnowledgeCommentBean commentBean) {
        // Skips the update when the adapter has not been built yet.
        if (commentAdapter != null) {
            // Uses the list from removeEmptyItem as the base, with an empty or null result
            // replaced by a fresh list; the new comment goes in at index 0 so it shows first,
            // followed by a full rebind.
            ArrayList<CommentFloor> dataList = commentAdapter.removeEmptyItem();
            if (CollectionUtils.isCollectionEmpty(dataList)) {
                dataList = new ArrayList<>();
            }
            dataList.add(0, CommentFloor.fromBean(commentBean));
            commentAdapter.setItems(dataList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    private void onReplySubmit(CommentFloor parent, String reply) {
        presenter.replyComment(reply, parent);
    }

    @Override
    public void showCommentCount(int count) {
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showCommentList(ArrayList<KnowledgeCommentBean> list) {
        // Replaces every floor with the given page; when sizeOf reports zero, setItems receives an
        // empty list.
        if (commentAdapter != null) {
            ArrayList<CommentFloor> dataList = new ArrayList<>();
            for (int i = 0; i < CollectionUtils.sizeOf(list); i++) {
                dataList.add(CommentFloor.fromBean(list.get(i)));
            }
            commentAdapter.setItems(dataList);
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendCommentList(ArrayList<KnowledgeCommentBean> list) {
        if (commentAdapter != null) {
            ArrayList<CommentFloor> dataList = commentAdapter.removeEmptyItem();
            if (CollectionUtils.isCollectionEmpty(dataList)) {
                dataList = new ArrayList<>();
            }
            // Only the new range is announced: with 10 existing floors and 5 fetched, oldSize is
            // 10 and notifyItemRangeInserted(10, 5) runs.
            int oldSize = CollectionUtils.sizeOf(dataList);
            for (int i = 0; i < CollectionUtils.sizeOf(list); i++) {
                dataList.add(CommentFloor.fromBean(list.get(i)));
            }
            commentAdapter.setItems(dataList);
            commentAdapter.notifyItemRangeInserted(oldSize, CollectionUtils.sizeOf(dataList) - oldSize);
        }
    }

    /**
     * Flips the like flag of every floor whose id matches commentId, refreshing each changed row,
     * then sets the list back on the adapter.
     */
    @Override
    public void revertLikeState(long commentId, long userId, boolean like) {
        if (commentAdapter != null) {
            ArrayList<CommentFloor> dataList = commentAdapter.removeEmptyItem();
            for (int i = 0; i < CollectionUtils.sizeOf(dataList); i++) {
                CommentFloor commentFloor = dataList.get(i);
                if (commentFloor.getCommentId() == commentId) {
                    commentFloor.setLike(!commentFloor.isLike());
                    commentAdapter.notifyItemChanged(i);
                }
            }
            commentAdapter.setItems(dataList);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void removeCommentView(long commentId) {
        if (commentAdapter != null) {
            ArrayList<CommentFloor> dataList = commentAdapter.removeEmptyItem();

            // indexOf is read before iterator.remove, so notifyItemRemoved gets the row's old
            // position; the break removes only the first match.
            Iterator<CommentFloor> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                CommentFloor commentFloor = iterator.next();
                if (commentFloor.getCommentId() == commentId) {
                    int index = dataList.indexOf(commentFloor);
                    iterator.remove();
                    commentAdapter.notifyItemRemoved(index);
                    break;
                }
            }

            // When no rows remain, the adapter is reset with null and fully rebound.
            if (commentAdapter.getItemCount() == 0) {
                commentAdapter.setItems(null);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getExposureCount() {
        return 0;
    }

    /**
     * If the comment's author is the current user, a dialog offers delete or reply. Otherwise the
     * shared input opens with its submit bound to a reply to this floor.
     */
    @Override
    public void addExposure(CommentFloor comment) {
        long courseUserId = comment.getUserId();
        long curUserId = UserPrefs.getUserId(getContext2());
        if (curUserId == courseUserId) {
            showReplyDialog(comment);
        } else {
            setCommentInputEnabled(true);
            inputView.setOnInputCommentListener(content -> {
                AudioCourseCommentActivity.this.onReplySubmit(comment, content);
            });
        }
    }

    /**
     * onDelete asks the presenter to remove this comment by id. onReply opens the reply input 250
     * ms later through the main handler, and onDestroy clears that handler so a pending open is
     * dropped once the activity is gone.
     */
    public final void showReplyDialog(CommentFloor comment) {
        ReplyCommentDialog dialog = new ReplyCommentDialog(getContext2(), new ReplyCommentDialog.OnReplyActionListener() {

            @Override
            public void onDelete() {
                AudioCourseCommentActivity.getPresenter(AudioCourseCommentActivity.this).removeComment(comment.getCommentId());
            }

            @Override
            public void onReply() {
                Handler mainHandler = MainThreadUtils.getMainHandler();
                mainHandler.postDelayed(() -> {
                    AudioCourseCommentActivity.this.showReplyInput(comment);
                }, 250L);
            }
        });
        dialog.show();
    }

    /**
     * Matches the reply branch of addExposure, but reaches the presenter and the input through the
     * static accessors.
     */
    private void showReplyInput(CommentFloor comment) {
        setCommentInputEnabled(true);
        AudioCourseCommentActivity.getInputView(AudioCourseCommentActivity.this).setOnInputCommentListener(content -> {
            sendReply(comment, content);
        });
    }

    private void sendReply(CommentFloor comment, String content) {
        AudioCourseCommentActivity.getPresenter(AudioCourseCommentActivity.this).replyComment(content, comment);
    }

    @Override
    public void removeExposure(CommentFloor comment) {
        // A null floor shows a toast and sends nothing; otherwise the floor's id, author id and
        // current like flag go to presenter.likeComment.
        if (comment == null) {
            ToastUtils2.showDefaultToast("数据丢失啦，需要您重新进入该页面~");
            return;
        }
        presenter.likeComment(comment.getCommentId(), comment.getUserId(), comment.isLike());
    }

    @Override
    public void onExposureTime(long userId) {
        // Opens the profile page for userId; when the route cannot be found, onLost shows a toast.
        PersonRouter.personInfoRoute(userId).navigation(getContext2(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                showToast("个人页面维护中...");
            }
        });
    }

    @Override
    public void setTopicTabVisible(boolean isUserTalent) {
        // Refreshes row 0 only when the topic adapter has exactly one row; with zero or several
        // rows nothing is redrawn.
        if (topicAdapter != null && topicAdapter.getItemCount() == 1) {
            topicAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void openTopicDetail(long topicId) {
        TopicRouter.buildTopicDetailRoute(topicId).navigation();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showTopicDetail(TopicDetailBean topicDetailBean) {
        // A null detail is ignored; otherwise its id, name, image, introduction and participant
        // count are copied into a TopicBean2 for the header.
        if (topicDetailBean == null) {
            return;
        }
        if (topicAdapter != null) {
            TopicBean2 topicBean2 = new TopicBean2(topicDetailBean.getTopicId(), topicDetailBean.getTopicName(), topicDetailBean.getImage(), topicDetailBean.getIntroduction(), topicDetailBean.getParticipateNum());
            topicAdapter.setTopicData(topicBean2);
            topicAdapter.notifyDataSetChanged();
        }
    }

    public void onTopicRetry(long topicId) {
        presenter.init();
    }

    @Override
    public void showBanner(AudioPlayBannerBean.ImageBean info) {
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        NamedFlagBean namedFlagBean = new NamedFlagBean();
        namedFlagBean.setEnabled(userInfo.isTalent());
        namedFlagBean.setName(userInfo.getUserAvatar());
    }

    @Override
    public void showToast(String content) {
        ToastUtils2.showDefaultToast(content);
    }

    @Override
    public void setCommentInputEnabled(boolean enabled) {
        // Hiding clears the typed text first; both directions then set focus and visibility
        // together, VISIBLE when enabled and GONE when not.
        if (!enabled) {
            inputView.clearInput();
        }
        inputView.setInputFocus(AudioCourseCommentActivity.this, enabled);
        inputView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishLoadMore() {
        // Ends the load-more state with a delay of 0 ms.
        refreshLayout.finishLoadMore(0);
    }

    @Override
    public void showLoading() {
        // Ends the pull-to-refresh state.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showProgress(String content) {
        LoadingDialog.showLoadingAsync(this, content);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more reaches the presenter only once it exists.
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending callback on the shared main handler, including a delayed
        // reply-input open from showReplyDialog.
        Handler mainHandler = MainThreadUtils.getMainHandler();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down outside the focused EditText while the input is shown hides the input and
        // consumes the event, so that touch does not also reach the view beneath; all other events
        // pass through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if(isTouchOutsideEditText(v, ev) && inputView.isInputVisible()) {
                setCommentInputEnabled(false);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the vertical span is compared, with strict bounds. An EditText at window y 1200 with
     * height 100 spans 1200 to 1300, so raw y 1250 is inside (false), while 800 or exactly 1200
     * count as outside (true). A focus that is not an EditText, null included, returns false.
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent event){
        if (v instanceof EditText) {
            int[] edtLocation = {0, 0};
            v.getLocationInWindow(edtLocation);
            int edtTop = edtLocation[1];
            int edtBottom = edtTop + v.getHeight();
            return !(event.getRawY() > edtTop && event.getRawY() < edtBottom);
        }
        return false;
    }

    public final void finishIfNotFinishing() {
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * Static accessors let the dialog and input callbacks reach the presenter, the input view and
     * finishing.
     */
    public static AudioPlayPresenter2 getPresenter(AudioCourseCommentActivity activity) {
        return activity.presenter;
    }

    public static AudioPlayInputCommentView getInputView(AudioCourseCommentActivity activity) {
        return activity.inputView;
    }

    public static void finishFrom(AudioCourseCommentActivity activity) {
        activity.finishIfNotFinishing();
    }

}
