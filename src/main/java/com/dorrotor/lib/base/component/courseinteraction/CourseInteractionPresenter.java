/*
 * Presents the comment area of a course page, asking a comment repository for comments and passing
 * the results to a CourseInteractionView. setCourseDetail must run first: it stores the course and
 * picks the repository that every request method uses. loadInitialData fetches the user's info,
 * then loads the first comment page either alone or zipped with the course's topic detail. The
 * presenter keeps the loaded comments in commentList and the next page number in currentPage.
 * Loading more, sending, replying, liking and removing update that shared list before or after
 * telling the view.
 */
package com.dorrotor.lib.base.component.courseinteraction;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import app.ServiceManager;
import app.comment3.CommentFloor;
import app.knowledge.comment.CommentRepository;
import app.knowledge.comment.KnowledgeCommentRepository;
import app.knowledge.comment.RemoteCommentRepository;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.KnowledgeReplyCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.TopicDetailReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class CourseInteractionPresenter {

    /**
     * Both the view and its context are fixed at construction; the context comes from getContext2
     * and is handed to every HttpRxObserver created here.
     */
    public final CourseInteractionView view;
    public final Context context;
    /**
     * Each tag is built just before its request as getClass() plus a suffix; since Class.toString
     * prefixes "class ", a tag reads as "class " plus the full class name followed by, for
     * example, "sendComment".
     */
    public String sendCommentTag;
    public String likeCommentTag;
    public String commentListTag;
    public String replyCommentTag;
    public String loadMoreTag;
    /**
     * Null until setCourseDetail runs; several methods read it without a check, so calling them
     * earlier throws a NullPointerException.
     */
    public CourseDetailBean courseDetail;
    /**
     * Page to request next. A fresh load resets it to 1, and each successful load sets it to the
     * server's current page plus one, so a response for page 1 makes the next load-more ask for
     * page 2.
     */
    public int currentPage;
    /**
     * Local copy of the shown comments; after a fresh load it is the response's own list, and
     * appends, likes and removals then change it in place.
     */
    public ArrayList<KnowledgeCommentBean> commentList;
    public String removeCommentTag;

    /**
     * Chosen by setCourseDetail and null before that, so every request path depends on that call
     * having been made.
     */
    public CommentRepository repository;
    public String userInfoTag;
    public String interactionZipTag;

    /**
     * The context is read from the view once, here, so the view must already be able to supply it
     * when the presenter is created.
     */
    public CourseInteractionPresenter(@NonNull CourseInteractionView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * Needs setCourseDetail first, since the course's topic id decides the path: no topic loads
     * the comments alone, while a topic loads topic detail and the first comment page together.
     */
    public void loadInitialData() {
        view.hideLoading();
        // The three tags are assigned here because the requests started below pass them to their
        // observers.
        userInfoTag = getClass() + "getUserIdLiveData";
        interactionZipTag = getClass() + "getInteractionZipBean";
        commentListTag = getClass() + "getCourseCommentList";

        UserInfoReq userInfoReq = new UserInfoReq();
        userInfoReq.setNeedIsFollow(false);
        // The user info request runs on its own and does not gate the comment loading below; its
        // value only reaches setUserInfo.
        ServiceManager.getInstance().getUserInfoService().fetchUserInfo(userInfoReq).compose(RxHelper.handleResult()).subscribe(new HttpRxObserver<UserInfo>(context, userInfoTag) {

            @Override
            public void onValue(UserInfo userInfo) {
                view.setUserInfo(userInfo);
            }
        });

        long topicId = courseDetail.getTopicId();
        // A topic id of 0 or less means the course has no topic, so only the comment list is
        // loaded.
        if (topicId <= 0) {
            view.setTopicAvailable(false);
            loadCommentList();
        } else {
            view.setTopicAvailable(true);
            Observable<TopicDetailBean> topicDetailObservable = requestTopicDetail(topicId);
            // Like loadCommentList, a fresh load starts from page 1. requestCommentList returns
            // null when the course id is 0, and then nothing after the user info request is loaded.
            currentPage = 1;
            Observable<BaseListResponse<KnowledgeCommentBean>> commentListObservable = requestCommentList();
            if (commentListObservable != null) {
                // zip emits one InteractionZipBean only after both requests have produced a value;
                // if either fails, onFail closes the dialog and shows the error message, and
                // neither result reaches the view.
                Observable.zip(topicDetailObservable
                        , commentListObservable, InteractionZipBean::new).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HttpRxObserver<InteractionZipBean>(context, "getInteractionZipBean") {
                            @Override
                            public void onFail(Throwable throwable) {
                                view.dismissDialog();
                                view.showToast(throwable.getMessage());
                            }

                            @Override
                            public void onValue(InteractionZipBean zipBean) {
                                TopicDetailBean topicDetailBean = zipBean.getTopicDetailBean();
                                BaseListResponse<KnowledgeCommentBean> baseListResponse = zipBean.getBaseListResponse();
                                view.showTopicDetail(topicDetailBean);

                                // Same bookkeeping as the success path of loadCommentList, so both
                                // entry points leave currentPage, the cache and the view in the
                                // same state.
                                ArrayList<KnowledgeCommentBean> commentBeans = baseListResponse.getData();
                                currentPage = baseListResponse.getCurrentPage() + 1;
                                int totalNumber = baseListResponse.getTotalNumber();

                                setCommentList(commentBeans);
                                view.setCommentTotal(totalNumber);
                                view.showContent();
                                view.onCommentsLoaded(commentBeans);
                            }
                        });
            }


        }
    }

    @SuppressLint("WrongConstant")
    public void setCourseDetail(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
        if (courseDetail.getCourseBizType() == 1) {
            repository = new KnowledgeCommentRepository();
        } else {
            repository = new RemoteCommentRepository(courseDetail.getCourseBizType(), courseDetail.getCourseSymbol());
        }
    }

    /**
     * Only builds the request observable; nothing is sent until it is subscribed, which
     * loadInitialData does through zip.
     */
    public final Observable<TopicDetailBean> requestTopicDetail(long topicId) {
        TopicDetailReq req = new TopicDetailReq();
        req.setTopicId(topicId);
        return ServiceManager.getInstance().getTopicService().fetchTopicDetail(req).compose(RxHelper.handleResult());
    }

    /**
     * Loads page 1 and replaces the cache with it; a course id of 0 or less does nothing at all,
     * leaving the view as it was.
     */
    public final void loadCommentList() {
        long courseId = courseDetail.getId();
        long subItemIdForKnowledgeCommentRequest = courseDetail.getSubItemIdForKnowledgeCommentRequest();
        if (courseId > 0) {
            currentPage = 1;

            repository.loadComments(courseId, currentPage, subItemIdForKnowledgeCommentRequest)
                    .subscribe(new HttpRxObserver<BaseListResponse<KnowledgeCommentBean>>(context, commentListTag) {
                        @Override
                        public void onFail(Throwable throwable) {
                            // On failure the cache and currentPage stay as they were, but the
                            // content view is still shown.
                            view.showToast("获取评论列表失败~");
                            view.showContent();
                        }

                        @Override
                        public void onValue(BaseListResponse<KnowledgeCommentBean> response) {
                            ArrayList<KnowledgeCommentBean> commentBeans = response.getData();
                            currentPage = response.getCurrentPage() + 1;
                            int totalNumber = response.getTotalNumber();

                            setCommentList(commentBeans);
                            view.setCommentTotal(totalNumber);
                            view.showContent();
                            view.onCommentsLoaded(commentBeans);
                        }
                    });

        }
    }

    /**
     * Uses currentPage as it stands, so callers set it first. It returns null when no course is
     * set or its id is 0, and callers must check for that; unlike loadCommentList, a negative id
     * still produces a request.
     */
    public final Observable<BaseListResponse<KnowledgeCommentBean>> requestCommentList() {
        if (courseDetail != null && courseDetail.getId() != 0) {
            return repository.loadComments(courseDetail.getId(), currentPage, courseDetail.getSubItemIdForKnowledgeCommentRequest());
        }
        return null;
    }

    /**
     * Content must be 2 to 300 characters as counted by String.length, so a one-character text
     * only gets a toast and no request is made; null content throws.
     */
    public void sendComment(String content) {
        if (view != null) {
            if (content.length() > 300) {
                view.showToast("最多评论300个字哦~");
                return;
            }

            if (content.length() < 2) {
                view.showToast("最少评论2个字哦~");
                return;
            }
            sendCommentTag = getClass() + "sendComment";
            view.showProgress("评论中...");
            // throttleFirst passes the first emission and drops any others that arrive within the
            // following 1000 ms.
            repository.addComment(courseDetail.getId(), content, courseDetail.getSubItemIdForKnowledgeCommentRequest())
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new HttpRxObserver<Long>(context, sendCommentTag) {
                        @Override
                        public void onFail(Throwable throwable) {
                            view.showToast(throwable.getMessage());
                            view.hideProgress();
                        }

                        @Override
                        public void onValue(Long commentId) {
                            // The new comment is built locally with the id the server returned and
                            // appended to the end of the cache; addComment always returns a bean,
                            // so the block below runs on every success.
                            KnowledgeCommentBean commentBean = addComment(view.getContext2(), content, commentId);
                            if (commentBean != null) {
                                view.setInputEnabled(false);
                                view.setHasComments(true);
                                view.onCommentAdded(commentBean);
                            }
                            view.hideProgress();
                        }
                    });
        }
    }

    /**
     * Builds a comment as the current user from UserPrefs, with the course's buy flag and id and
     * the present time in relative form. It appends the comment to the cache, creating the list if
     * none was loaded, and returns it.
     */
    public KnowledgeCommentBean addComment(Context context, String content, long commentId) {
        KnowledgeCommentBean commentBean = new KnowledgeCommentBean();
        commentBean.setComment(content);
        commentBean.setCommentId(commentId);
        commentBean.setBuy(courseDetail.isBuy());
        commentBean.setUserId(UserPrefs.getUserId(context));
        commentBean.setUserName(UserPrefs.getNickname(context));
        commentBean.setUserAvatar(UserPrefs.getUserAvatar(context));
        commentBean.setGoodsId(courseDetail.getId());
        commentBean.setCreateTime(DateTimeUtils.formatRelativeTime(new Date().getTime()));

        ArrayList<KnowledgeCommentBean> beans = getCommentList();

        if (beans == null) {
            beans = new ArrayList<>();
        }

        beans.add(commentBean);

        setCommentList(beans);

        return commentBean;
    }


    /**
     * On failure or a false reply the view is told to roll back to !like, the state before the
     * change. On true, every cached comment with this id gets the new like flag.
     */
    public void likeComment(long commentId, long userId, boolean like) {
        if (view == null) return;

        likeCommentTag = getClass() + "likeComment";
        repository.likeComment(commentId, userId, like)
                .subscribe(new HttpRxObserver<Boolean>(context, likeCommentTag) {

                    @Override
                    public void onFail(Throwable throwable) {
                        view.showToast("网络异常，点赞失败~");
                        view.rollbackLike(commentId, userId, !like);
                    }

                    @Override
                    public void onValue(Boolean aBoolean) {
                        if (aBoolean) {
                            ArrayList<KnowledgeCommentBean> originBeans = getCommentList();
                            for (KnowledgeCommentBean commentBean : originBeans) {
                                if (commentBean.getCommentId() == commentId) {
                                    commentBean.setLike(like);
                                }
                            }
                            setCommentList(originBeans);
                        } else {
                            view.showToast("点赞异常~");
                            view.rollbackLike(commentId, userId, !like);
                        }
                    }
                });
    }

    /**
     * Same 2 to 300 character limits as sendComment. The target user, comment id and goods id come
     * from the floor being replied to; only the sub item id comes from the course.
     */
    public void replyComment(String content, CommentFloor floor) {
        if (view == null) return;

        if (content.length() > 300) {
            view.showToast("最多回复300个字哦~");
            return;
        }

        if (content.length() < 2) {
            view.showToast("最少回复2个字哦~");
            return;
        }

        replyCommentTag = getClass() + "replyComment";
        view.showProgress("回复评论中...");
        repository.replyComment(floor.getUserId(), content, floor.getCommentId(), floor.getGoodsId(),
                courseDetail.getSubItemIdForKnowledgeCommentRequest())
                .subscribe(new HttpRxObserver<Long>(context, replyCommentTag) {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.hideProgress();
                        view.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onValue(Long replyId) {
                        KnowledgeCommentBean commentBean = addReplyComment(view.getContext2(), content, replyId, floor);
                        if (commentBean != null) {
                            view.setInputEnabled(false);
                            view.setHasComments(true);
                            view.onCommentAdded(commentBean);
                        }
                        view.hideProgress();
                    }
                });
    }

    /**
     * Unlike addComment, the buy flag and goods id come from the floor. A
     * KnowledgeReplyCommentBean holding the quoted comment text and its author's name is attached,
     * so the cached entry carries what it replies to.
     */
    public KnowledgeCommentBean addReplyComment(Context context, String content, long commentId, CommentFloor floor) {

        KnowledgeCommentBean commentBean = new KnowledgeCommentBean();
        commentBean.setCommentId(commentId);
        commentBean.setComment(content);
        commentBean.setBuy(floor.isBuy());
        commentBean.setGoodsId(floor.getGoodsId());
        commentBean.setCreateTime(DateTimeUtils.formatRelativeTime(new Date().getTime()));
        commentBean.setUserAvatar(UserPrefs.getUserAvatar(context));
        commentBean.setUserName(UserPrefs.getNickname(context));
        commentBean.setUserId(UserPrefs.getUserId(context));

        KnowledgeReplyCommentBean replyCommentBean = new KnowledgeReplyCommentBean();
        replyCommentBean.setComment(floor.getComment());
        replyCommentBean.setUserName(floor.getUserName());
        commentBean.setReplyComment(replyCommentBean);

        ArrayList<KnowledgeCommentBean> beans = getCommentList();

        if (beans == null) {
            beans = new ArrayList<>();
        }

        beans.add(commentBean);

        setCommentList(beans);

        return commentBean;
    }


    /**
     * Requests currentPage without resetting it, so it continues from the last successful load.
     */
    public void loadMoreComments() {
        if (view == null || courseDetail == null) return;

        loadMoreTag = getClass() + "loadMore";

        long subItemIdForKnowledgeCommentRequest = courseDetail.getSubItemIdForKnowledgeCommentRequest();
        repository.loadComments(courseDetail.getId(), currentPage, subItemIdForKnowledgeCommentRequest)
                .subscribe(new HttpRxObserver<BaseListResponse<KnowledgeCommentBean>>(context, loadMoreTag) {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.showToast("获取更多失败~");
                    }

                    @Override
                    public void onValue(BaseListResponse<KnowledgeCommentBean> baseListResponse) {
                        ArrayList<KnowledgeCommentBean> response = baseListResponse.getData();
                        boolean collectionEmpty = CollectionUtils.isCollectionEmpty(response);
                        // An empty page leaves currentPage unchanged, so the next call asks for
                        // the same page again.
                        if (collectionEmpty) {
                            view.showToast("没有更多数据了");
                        } else {
                            // For example, if the server answers page 2, currentPage becomes 3 and
                            // the new rows go after the cached ones.
                            currentPage = baseListResponse.getCurrentPage() + 1;
                            appendComments(response);
                            view.onMoreCommentsLoaded(response);
                        }
                    }
                });
    }

    /**
     * Only the first entry with this id is removed, and it is removed from the cached list before
     * the server call. If the call fails or returns false, the entry is put back at its former position.
     */
    public void removeComment(long id) {
        // Works on the cached list itself, so the removal and any reinsertion below change what
        // getCommentList returns.
        ArrayList<KnowledgeCommentBean> commentBeans = getCommentList();
        boolean collectionEmpty = CollectionUtils.isCollectionEmpty(commentBeans);
        if (collectionEmpty || view == null) return;

        removeCommentTag = getClass() + "removeComment";

        Iterator<KnowledgeCommentBean> iterator = commentBeans.iterator();

        boolean isRemove = false;
        long commentId = 0;
        int index = 0;
        KnowledgeCommentBean removedBean = null;
        while (iterator.hasNext()) {
            KnowledgeCommentBean commentBean = iterator.next();
            if (commentBean.getCommentId() == id) {
                commentId = id;
                isRemove = true;
                removedBean = commentBean;
                iterator.remove();
                break;
            }
            // index counts the entries before the match, so after the break it is the removed
            // entry's position.
            index++;
        }

        if (isRemove) {
            final int removedIndex = index;
            final KnowledgeCommentBean removed = removedBean;
            view.showProgress("删除中...");
            repository.deleteComment(commentId)
                    .subscribe(new HttpRxObserver<Boolean>(context, removeCommentTag) {
                        @Override
                        public void onFail(Throwable throwable) {
                            // Clamped to the current size in case the list shrank while the
                            // request ran: index 5 with 3 entries left reinserts at 3, the end.
                            commentBeans.add(Math.min(removedIndex, commentBeans.size()), removed);
                            view.showToast("删除失败");
                            view.hideProgress();
                        }

                        @Override
                        public void onValue(Boolean aBoolean) {
                            if (aBoolean) {
                                view.showToast("删除成功");
                                view.setHasComments(false);
                                view.onCommentRemoved(id);
                            } else {
                                commentBeans.add(Math.min(removedIndex, commentBeans.size()), removed);
                                view.showToast("删除失败");
                            }
                            view.hideProgress();
                        }
                    });
        }
    }

    /**
     * Adds the page after the cached entries, and a null or empty cache is first replaced by a
     * fresh list. The argument must not be null, since addAll would throw.
     */
    public void appendComments(ArrayList<KnowledgeCommentBean> commentBeans) {
        ArrayList<KnowledgeCommentBean> beans = getCommentList();
        if (CollectionUtils.isCollectionEmpty(beans)) {
            beans = new ArrayList<>();
        }
        beans.addAll(commentBeans);
        setCommentList(beans);
    }

    public ArrayList<KnowledgeCommentBean> getCommentList() {
        return commentList;
    }

    /**
     * Stores the given list itself, not a copy, so later in-place edits by the caller show up in
     * the cache.
     */
    public void setCommentList(ArrayList<KnowledgeCommentBean> commentList) {
        this.commentList = commentList;
    }
}
