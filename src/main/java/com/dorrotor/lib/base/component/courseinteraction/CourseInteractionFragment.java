/*
 * Shows a course's interaction section in a RecyclerView made of stacked vlayout adapters: an
 * optional game entry, a topic row, a comment count row, a comment input row and the comment
 * floors. onViewCreated finds the list, builds the adapters and a CourseInteractionPresenter, then
 * asks the presenter to load data, which it reports back through the view methods that update the
 * matching adapter. Taps from the adapters arrive through listener methods and become presenter
 * calls for posting, replying, liking and deleting, while text entry is handed to the host through
 * CourseInteractionCallback. Reaching the end of the list while scrolling down asks the presenter
 * for more comments.
 */
package com.dorrotor.lib.base.component.courseinteraction;

import android.annotation.SuppressLint;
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
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.common.component.comment.amount.CCommentAmountAdapter;
import com.dorrotor.base_lib.common.component.comment.floor.adapter.CCommentFloorAdapter;
import com.dorrotor.base_lib.common.component.comment.input.adapter.CCommentInputAdapter;
import com.dorrotor.base_lib.common.component.sudoku.CSudokuAdapter;
import com.dorrotor.base_lib.common.component.topic.CCourseTopicAdapter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.ProfileRouter;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.CourseRouter;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.ralvavan.niangaomama.R;

import app.comment3.CommentFloor;
import app.dialog.LoadingDialog;
import app.dialog.ReplyCommentDialog;
import app.exposure.ExposureListener;
import app.model3.NamedFlagBean;
import app.refresh.RefreshListener;

import topic.TopicBean2;
import topic.TopicCommentView;

import java.util.ArrayList;
import java.util.Iterator;

// 将课程详情中的互动内容独立成单独组件
public class CourseInteractionFragment extends BaseStatusFragment
    implements CourseInteractionView, TopicCommentView, RefreshListener, ExposureListener {
  /**
   * Main-thread handler used only for the delayed reply input posted from the comment menu.
   */
  private final Handler pageHandler = new Handler(Looper.getMainLooper());

  public View rootView;
  public RecyclerView recyclerView;
  public VirtualLayoutManager layoutManager;

  /**
   * Filled from the arguments in onCreate or by setCourseDetail; initAdapters reads it to
   * configure the presenter and to decide whether a game adapter is added.
   */
  public CourseDetailBean courseDetail;
  /**
   * Supplied by the host through setCallback and cleared in onDestroy; most callers below check it
   * for null before opening input.
   */
  public CourseInteractionCallback callback;
  /**
   * Within this class it is read only when initAdapters builds the amount row, so changing it
   * after the view exists does not change that row's visibility.
   */
  public boolean enabled = true;
  /**
   * Records the direction of the last onScrolled call, so that reaching the end while scrolling up
   * does not trigger paging.
   */
  public boolean scrollingDown = false;
  /**
   * Created in initAdapters, so it is null until onViewCreated has run; the null checks in
   * loadInitialData and setCourseDetail depend on that.
   */
  public CourseInteractionPresenter presenter;

  // 适配器
  public CCourseTopicAdapter topicAdapter;
  public CCommentAmountAdapter amountAdapter;
  public CCommentInputAdapter commentInputAdapter;
  public CCommentFloorAdapter floorAdapter;

  /**
   * 创建新的CourseInteractionFragment实例
   *
   * @param courseDetailBean 课程详情数据
   * @return 新的实例
   */
  public static CourseInteractionFragment newInstance(CourseDetailBean courseDetailBean) {
    // The detail is stored under "courseDetailBean", the same key onCreate reads back, so it is
    // kept across fragment recreation.
    CourseInteractionFragment fragment = new CourseInteractionFragment();
    Bundle args = new Bundle();
    args.putSerializable("courseDetailBean", courseDetailBean);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 执行初始数据加载
   *
   * <p>加载课程相关数据，如评论列表等。
   */
  public void loadInitialData() {
    // Does nothing until initAdapters has created the presenter; onViewCreated calls it after
    // that, and it is also the retry action.
    if (presenter != null) {
      presenter.loadInitialData();
    }
  }

  public final void initViews() {
    // Must run before initAdapters, which sets the layout manager and adapter on this view.
    recyclerView = rootView.findViewById(R.id.rv);
  }

  @Override
  public void onRefresh() {
    if (callback != null) {
      // The host opens text entry, and whatever text it hands back is sent with
      // presenter.sendComment through postComment.
      callback.openInputComment(toast -> postComment(toast));
    }
  }

  private void postComment(String toast) {
    presenter.sendComment(toast);
  }

  @Override
  public void setInputEnabled(boolean enabled) {
    if (callback != null) {
      callback.setInputEnabled(enabled);
    }
  }

  @Override
  public void setTopicAvailable(boolean isBlessed) {
    // The argument is not stored here; row 0 is simply redrawn when the topic adapter holds
    // exactly one row.
    if (topicAdapter != null && topicAdapter.getItemCount() == 1) {
      topicAdapter.notifyItemChanged(0);
    }
  }

  @Override
  public View getStatusTargetView() {
    // The status target is the list itself, which stays null until onViewCreated has called
    // initViews.
    return recyclerView;
  }

  @Override
  public void setHasComments(boolean like) {
    if (amountAdapter != null) {
      // Moves the shown total by one: with a count of 5, true gives 6 and false gives 4.
      setCommentTotal(amountAdapter.getCount() + (like ? 1 : -1));
    }
  }

  @Override
  public void setCommentTotal(int amount) {
    if (amountAdapter != null) {
      amountAdapter.setCount(amount);
      // The amount adapter's row is redrawn at position 0.
      amountAdapter.notifyItemChanged(0);
    }
  }

  @Override
  public void showToast(String message) {
    ToastUtils.toast(message);
  }

  @Override
  public void addExposure(CommentFloor floor) {
    // Tapping one's own floor opens the delete/reply menu; anyone else's floor opens the input
    // directly, and the text becomes a reply to that floor.
    if (SessionHelper.getUserId(getContext2()) == floor.getUserId()) {
      showCommentMenu(floor);
    } else {
      if (callback == null) {
        return;
      }
      callback.openInputComment(toast -> replyToComment(floor, toast));
    }
  }

  @Override
  public void removeExposure(CommentFloor floor) {
    if (floor == null) {
      showToast("数据丢失啦，需要您重新进入该页面~");
      return;
    }

    // Passes the floor's current like state to the presenter; rollbackLike is the view method that
    // flips it back.
    presenter.likeComment(floor.getCommentId(), floor.getUserId(), floor.isLike());
  }

  @Override
  public void onExposureTime(long userId) {
    // Opens the profile page for the given user id; when the route cannot be found, onLost shows a
    // maintenance toast instead.
    ProfileRouter.personInfo(userId)
        .navigation(
            getContext2(),
            new NavCallback() {
              @Override
              public void onArrival(Postcard postcard) {}

              @Override
              public void onLost(Postcard postcard) {
                super.onLost(postcard);
                showToast("个人页面维护中...");
              }
            });
  }

  @Override
  public void openTopicDetail(long id) {
    // requireContext throws if the fragment is no longer attached.
    CourseRouter.buildDetail(id).navigation(requireContext());
  }

  private void replyToComment(CommentFloor floor, String toast) {
    presenter.replyComment(toast, floor);
  }

  public final void showCommentMenu(CommentFloor floor) {
    new ReplyCommentDialog(
            getContext2(),
            new ReplyCommentDialog.OnReplyActionListener() {
              @Override
              public void onDelete() {
                presenter.removeComment(floor.getCommentId());
              }

              @Override
              public void onReply() {
                // The reply input opens 250 ms after the dialog action, on pageHandler, so
                // onDestroy can cancel it.
                pageHandler.postDelayed(() -> openReplyInput(floor), 250);
              }

              private void openReplyInput(CommentFloor floor) {
                callback.openInputComment(toast -> submitReply(floor, toast));
              }

              private void submitReply(CommentFloor floor, String toast) {
                presenter.replyComment(toast, floor);
              }
            })
        .show();
  }

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public void onCommentsLoaded(ArrayList<KnowledgeCommentBean> comments) {
    if (floorAdapter != null) {
      ArrayList<CommentFloor> commentList = new ArrayList<>();
      // Rebuilds the whole floor list from the beans and replaces the adapter's items, so floors
      // from earlier pages are dropped.
      for (int i = 0; i < ListUtils.sizeOf(comments); i++) {
        commentList.add(CommentFloor.fromBean(comments.get(i)));
      }
      floorAdapter.setItems(commentList);
      floorAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void hideProgress() {
    LoadingDialog.dismissLoading();
  }

  /**
   * 设置课程详情信息
   *
   * @param detail 课程详情信息
   */
  public void setCourseDetail(CourseDetailBean detail) {
    // Before the presenter exists the detail is only stored and picked up later by initAdapters;
    // afterwards it is pushed to the presenter and data is reloaded.
    this.courseDetail = detail;
    if (presenter != null) {
      presenter.setCourseDetail(detail);
      presenter.loadInitialData();
    }
  }

  /**
   * 设置事件回调
   *
   * @param callback 课程交互回调接口
   */
  public void setCallback(CourseInteractionCallback callback) {
    this.callback = callback;
  }

  @Override
  public void showProgress(String message) {
    LoadingDialog.showLoadingAsync(getActivity(), message);
  }

  @Override
  public void rollbackLike(long commentId, long floorId, boolean isLike) {
    if (floorAdapter != null) {
      // Flips the like flag of every floor with this comment id in the list returned by
      // removeEmptyItem, redraws each matching position, then hands the list back with setItems.
      ArrayList<CommentFloor> collection = floorAdapter.removeEmptyItem();
      for (int i = 0; i < ListUtils.sizeOf(collection); i++) {
        CommentFloor floor = collection.get(i);
        if (floor.getCommentId() == commentId) {
          floor.setLike(!floor.isLike());
          floorAdapter.notifyItemChanged(i);
        }
      }
      floorAdapter.setItems(collection);
    }
  }

  @Override
  public void setUserInfo(UserInfo userInfo) {

    // Talent status becomes the flag and the avatar value becomes the name of the bean drawn in
    // the input row.
    final NamedFlagBean bean = new NamedFlagBean();
    bean.setEnabled(userInfo.isTalent());
    bean.setName(userInfo.getUserAvatar());
    if (commentInputAdapter != null) {
      commentInputAdapter.setData(bean);
      commentInputAdapter.notifyItemChanged(0);
    }
  }

  /**
   * 设置组件是否可用
   *
   * @param enabled 是否可用
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 从arguments中恢复courseDetail字段
    Bundle args = getArguments();
    // courseDetail is filled only when still null, so a detail given to setCourseDetail before
    // onCreate wins over the arguments; a failing cast is printed and ignored.
    if (args != null && args.containsKey("courseDetailBean")) {
      try {
        if (courseDetail == null) {
          courseDetail = (CourseDetailBean) args.getSerializable("courseDetailBean");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.ngmm_player_component_course_interaction, container, false);
  }

  /**
   * Clearing callback and every pending runnable on this fragment's handler stops the 250 ms
   * delayed reply input from opening after the fragment is gone. Work posted by other components
   * on the main thread is left alone.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    callback = null;
    pageHandler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // 保存根视图
    rootView = view;

    // 初始化视图和适配器
    initViews();
    // initViews must come first, and loadInitialData runs last because the presenter exists only
    // after initAdapters.
    initAdapters();

    // 加载初始数据
    loadInitialData();
  }

  public final void initAdapters() {
    // 创建布局管理器
    layoutManager = new VirtualLayoutManager(getContext2(), RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);

    // 创建DelegateAdapter
    final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
    recyclerView.setAdapter(delegateAdapter);

    // 设置滚动监听，向下滚动到底部时加载更多评论
    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is positive while the user scrolls toward the end of the list.
            scrollingDown = dy > 0;
            onListScrolled(recyclerView, dx, dy);
          }

          @Override
          public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int itemCount = layoutManager.getItemCount();
            // Paging fires once scrolling stops with the final item fully visible and the last
            // movement downward; with 12 items, position 11 must be completely on screen.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                && lastItemPosition == (itemCount - 1)
                && scrollingDown
                && presenter != null) {
              presenter.loadMoreComments();
            }
          }
        });

    // 添加额外的适配器
    addExtraAdapters(delegateAdapter);

    // 初始化Presenter
    presenter = new CourseInteractionPresenter(this);
    // The presenter gets the detail known at this moment; later changes go through
    // setCourseDetail, which also reloads.
    presenter.setCourseDetail(courseDetail);

    // 创建并添加各种适配器
    topicAdapter = new CCourseTopicAdapter(getContext2(), this);
    amountAdapter = new CCommentAmountAdapter(getContext2());
    amountAdapter.setVisible(enabled);
    commentInputAdapter = new CCommentInputAdapter(getContext2(), this);
    floorAdapter = new CCommentFloorAdapter(getContext2(), this);

    // 添加游戏适配器（如果需要）
    if (courseDetail != null && !TextUtils.isEmpty(courseDetail.getGameUrl())) {
      CSudokuAdapter sudokuAdapter =
          new CSudokuAdapter(
              getContext2(), courseDetail.getGameUrl(), courseDetail.getGameImage());
      sudokuAdapter.setMiniProgramUserName(courseDetail.getWxappId());
      sudokuAdapter.setMiniProgramPath(courseDetail.getLiteUrl());
      delegateAdapter.addAdapter(sudokuAdapter);
    }

    // 添加必要的适配器
    delegateAdapter.addAdapter(topicAdapter);
    delegateAdapter.addAdapter(amountAdapter);
    delegateAdapter.addAdapter(commentInputAdapter);
    delegateAdapter.addAdapter(floorAdapter);
  }

  // 允许子类在这里添加额外的适配器
  public void addExtraAdapters(DelegateAdapter delegateAdapter) {}

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public void onCommentAdded(KnowledgeCommentBean comment) {
    if (floorAdapter != null) {
      ArrayList<CommentFloor> collection = floorAdapter.removeEmptyItem();

      if (ListUtils.isCollectionEmpty(collection)) {
        collection = new ArrayList<>();
      }
      // The new comment goes to index 0 and the whole list is redrawn; a null or empty list is
      // first replaced by a new one.
      collection.add(0, CommentFloor.fromBean(comment));
      floorAdapter.setItems(collection);
      floorAdapter.notifyDataSetChanged();
    }
  }

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public void onCommentRemoved(long commentId) {
    if (floorAdapter != null) {
      // Only the first floor with this id is removed from the list returned by removeEmptyItem,
      // then the loop stops.
      Iterator<CommentFloor> iterator = floorAdapter.removeEmptyItem().iterator();
      while (iterator.hasNext()) {
        if (iterator.next().getCommentId() == commentId) {
          iterator.remove();
          floorAdapter.notifyDataSetChanged();
          break;
        }
      }

      // When the adapter then reports no rows, its items are reset to null and redrawn.
      if (floorAdapter.getItemCount() == 0) {
        floorAdapter.setItems(null);
        floorAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void showTopicDetail(TopicDetailBean topic) {
    if (topic == null) {
      return;
    }

    if (topicAdapter != null) {
      // Copies id, name, image, introduction and participant count into the TopicBean2 that the
      // topic row renders.
      final TopicBean2 topicBean2 =
          new TopicBean2(
              topic.getTopicId(),
              topic.getTopicName(),
              topic.getImage(),
              topic.getIntroduction(),
              topic.getParticipateNum());
      topicAdapter.setTopicData(topicBean2);
      topicAdapter.notifyItemChanged(0);
    }
  }

  @Override
  public int getExposureCount() {
    // The value returned is the layout resource id of the empty comment floor layout.
    return R.layout.base_component_comment_floor_empty;
  }

  @Override
  public Runnable getRetryAction() {
    // Gives the base class loadInitialData as the action to rerun.
    return this::loadInitialData;
  }

  /**
   * 列表滚动时的回调方法，子类可重写以添加额外的滚动处理逻辑
   *
   * @param recyclerView RecyclerView实例
   * @param dx 水平方向滚动距离
   * @param dy 垂直方向滚动距离
   */
  public void onListScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {}

  @Override
  public void onMoreCommentsLoaded(ArrayList<KnowledgeCommentBean> comments) {
    if (floorAdapter != null) {
      ArrayList<CommentFloor> collection = floorAdapter.removeEmptyItem();

      if (ListUtils.isCollectionEmpty(collection)) {
        collection = new ArrayList<>();
      }
      // New floors are appended after the existing ones and only that range is announced: with 10
      // floors and 5 new comments, positions 10 to 14 are inserted.
      int positionStart = ListUtils.sizeOf(collection);
      for (int i = 0; i < ListUtils.sizeOf(comments); i++) {
        collection.add(CommentFloor.fromBean(comments.get(i)));
      }

      floorAdapter.setItems(collection);
      floorAdapter.notifyItemRangeInserted(positionStart, ListUtils.sizeOf(comments));
    }
  }
}
