/*
 * Drives the comment, topic and banner parts of an audio playing screen. It picks a comment
 * repository from the course detail, then loads comment pages, zipping the first page with topic
 * detail when the course has a topic. It also posts, replies to, deletes, likes and pages
 * comments, pushing each result to the AudioPlayView. The presenter keeps a cached comment list,
 * the total count and the next page index, and successful loads update all three. setCourseDetail
 * must run before init or any comment action, because the request methods read courseDetail and
 * commentApi without null checks.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.KnowledgeReplyCommentBean;
import com.dorrotor.base_lib.bean.TopicDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.dorrotor.lib.base.component.courseinteraction.InteractionZipBean;

import api.CouponApi;

import app.knowledge.comment.CommentRepository;
import app.knowledge.comment.KnowledgeCommentRepository;
import app.knowledge.comment.RemoteCommentRepository;

import app.course.CourseLoader;

import app.comment3.CommentFloor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public class AudioPlayPresenter2 {

    /**
     * Request tags handed to each HttpRxObserver; each is assigned by its public entry method
     * (init, sendComment, replyComment, removeComment, loadMore, likeComment, fetchBanner) right
     * before the matching request starts.
     */
    public String commentListTag;
    public String loadMoreTag;
    public String sendCommentTag;
    public String replyCommentTag;
    public String removeCommentTag;

    public String likeCommentTag;

    public String bannerTag;

    public CommentRepository commentApi;
    public String interactionTag;
    public String userInfoTag;

    /**
     * Total shown by the view: it is set from server totals, raised by one after a post or reply,
     * and lowered by one after a confirmed delete.
     */
    public int commentCount;
    /**
     * Page to request next. loadInitialData resets it to 1, and a successful load sets it to the
     * server's current page plus one, so a response for page 2 makes the next loadMore ask for
     * page 3.
     */
    public int pageIndex;
    public final Context context;
    /**
     * Loaded comments plus locally created ones; null until the first successful load or local
     * insert.
     */
    public ArrayList<KnowledgeCommentBean> comments;
    public AudioPlayView view;
    public CourseDetailBean courseDetail;

    public AudioPlayPresenter2(AudioPlayView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    public ArrayList<KnowledgeCommentBean> getComments() {
        return comments;
    }

    public void setComments(ArrayList<KnowledgeCommentBean> comments) {
        this.comments = comments;

    }

    public void setCommentCount(int count) {
        this.commentCount = count;
        view.showCommentCount(this.commentCount);
    }

    @SuppressLint("WrongConstant")
    public void setCourseDetail(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;
        if (courseDetail != null) {

            if (courseDetail.getCourseBizType() == 1) {
                commentApi = new KnowledgeCommentRepository();
            } else {
                commentApi = new RemoteCommentRepository(courseDetail.getCourseBizType(), courseDetail.getCourseSymbol());
            }
        } else {
            view.showToast("数据错误，请稍后重试~");
        }
    }

    /**
     * Tags are built before the loads so the observers receive them; getClass() concatenation
     * yields strings such as the class description followed by the suffix.
     */
    public void init() {
        userInfoTag = getClass() + "getUserIdLiveData";
        interactionTag = getClass() + "getInteractionZipBean";
        commentListTag = getClass() + "getCourseCommentList";
        loadUserInfo();
        loadInitialData();
    }

    public void loadInitialData() {
        // Reset before the guard, so even a call that returns early leaves paging at the first
        // page.
        pageIndex = 1;
        if (courseDetail == null || courseDetail.getId() <= 0) {
            return;
        }
        long topicId = courseDetail.getTopicId();
        // With no topic, only comments load; with one, the topic tab shows and topic detail and
        // comments load together.
        if (topicId <= 0) {
            view.setTopicTabVisible(false);
            loadCommentList();
        } else {
            view.setTopicTabVisible(true);
            loadTopicData(topicId);
        }
    }

    public final void loadCommentList() {

        // Fetches the page at pageIndex and, on success, replaces the cached list rather than
        // appending to it.
        commentApi.loadComments(courseDetail.getId(),
                        pageIndex,
                        courseDetail.getSubItemId())
                .subscribe(new HttpRxObserver<BaseListResponse<KnowledgeCommentBean>>(context, commentListTag) {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.showToast("获取评论列表失败~");
                        view.showContent();
                    }

                    @Override
                    public void onValue(BaseListResponse<KnowledgeCommentBean> bean) {

                        AudioPlayView view1 = AudioPlayPresenter2.this.view;
                        if (view1 == null) {
                            return;
                        }
                        ArrayList<KnowledgeCommentBean> list = bean.getData();
                        // The next page is derived from the server's page, not from the one
                        // requested, so paging follows what the server returned.
                        pageIndex = bean.getCurrentPage() + 1;
                        setCommentCount(bean.getTotalNumber());
                        setComments(list);

                        view.showContent();
                        view.showCommentList(list);
                    }
                });

        view.showLoading();
    }

    public final void loadTopicData(long topicId) {
        // zip emits only when both the topic detail and the comment page arrive; if either fails,
        // onFail runs and neither is shown. Work runs on the io scheduler, and results are
        // delivered on the Android main thread.
        Observable.zip(CourseLoader.loadTopicDetail(topicId),
                        commentApi.loadComments(
                                courseDetail.getId(),
                                pageIndex,
                                courseDetail.getSubItemId()),
                        InteractionZipBean::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<InteractionZipBean>(context, this + "getInteractionZipBean") {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.dismissDialog();
                        view.showToast(throwable.getMessage());
                        view.showContent();
                    }

                    @Override
                    public void onValue(InteractionZipBean bean) {
                        TopicDetailBean topicDetailBean = bean.getTopicDetailBean();
                        BaseListResponse<KnowledgeCommentBean> baseListResponse = bean.getBaseListResponse();
                        if (view == null) {
                            return;
                        }
                        view.showTopicDetail(topicDetailBean);

                        ArrayList<KnowledgeCommentBean> list = baseListResponse.getData();
                        pageIndex = baseListResponse.getCurrentPage() + 1;
                        setCommentCount(baseListResponse.getTotalNumber());
                        setComments(list);

                        view.showContent();
                        view.showCommentList(list);
                    }
                });

        view.showLoading();
    }

    public final void loadUserInfo() {
        // Skipped entirely for logged-out users, so showUserInfo is never called for them.
        if (!UserPrefs.isLogin()) {
            return;
        }
        CourseLoader.loadUserInfo()
                .subscribe(new HttpRxObserver<UserInfo>(context, userInfoTag) {
                    @Override
                    public void onValue(UserInfo bean) {
                        if (view != null) {
                            view.showUserInfo(bean);
                        }
                    }
                });
    }

    public void sendComment(String content) {
        if (view == null) {
            return;
        }
        // Length must be between 2 and 300 inclusive: "a" is rejected, and 300 characters pass
        // while 301 do not. content must be non-null, since length() is called on it.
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
        postComment(content);
    }

    public final void postComment(String content) {
        commentApi.addComment(
                        courseDetail.getId(),
                        content,
                        courseDetail.getSubItemId()
                )
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new HttpRxObserver<Long>(context, sendCommentTag) {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.showToast(throwable.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onValue(Long bean) {

                        // The server returns the new comment id, which becomes the id of the
                        // locally built comment; the count is then raised without reloading the
                        // list.
                        KnowledgeCommentBean comment = createComment(view.getContext2(), content, bean);
                        if (comment != null) {
                            view.setCommentInputEnabled(false);
                            view.insertComment(comment);
                            setCommentCount(commentCount + 1);
                        }
                        view.hideLoading();

                    }
                });
    }

    /**
     * Builds a comment from the current user's stored profile and the course. The time is a
     * relative format of now, and the comment is appended to the cached list, which is created if
     * null. It changes shared state, so it belongs only after a successful post.
     */
    public KnowledgeCommentBean createComment(Context context, String content, long commentId) {

        KnowledgeCommentBean comment = new KnowledgeCommentBean();
        comment.setComment(content);
        comment.setCommentId(commentId);
        comment.setBuy(courseDetail.isBuy());
        comment.setUserId(UserPrefs.getUserId(context));
        comment.setUserName(UserPrefs.getNickname(context));
        comment.setUserAvatar(UserPrefs.getUserAvatar(context));
        comment.setGoodsId(courseDetail.getId());
        comment.setCreateTime(DateTimeUtils.formatRelativeTime(new Date().getTime()));

        ArrayList<KnowledgeCommentBean> list = getComments();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(comment);

        setComments(list);
        return comment;
    }

    public void replyComment(String content, CommentFloor floor) {
        if (view == null) {
            return;
        }
        // Same 2 to 300 character bounds as sendComment, with reply-specific messages.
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
        submitReply(content, floor);
    }

    public final void submitReply(String content, CommentFloor floor) {
        // The replied-to user, comment and goods ids come from the floor, while subItemId comes
        // from the course. Unlike posting, no throttle is applied.
        commentApi.replyComment(floor.getUserId(),
                        content,
                        floor.getCommentId(),
                        floor.getGoodsId(),
                        courseDetail.getSubItemId())
                .subscribe(new HttpRxObserver<Long>(context, replyCommentTag) {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        view.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onValue(Long bean) {

                        KnowledgeCommentBean comment = createReplyComment(view.getContext2(), content, bean, floor);
                        if (comment != null) {
                            view.setCommentInputEnabled(false);
                            view.insertComment(comment);
                            setCommentCount(commentCount + 1);
                        }
                        view.hideLoading();

                    }
                });
    }

    /**
     * Unlike createComment, the buy flag and goods id come from the floor, not the course. The
     * nested reply bean carries the quoted comment text and author name.
     */
    public KnowledgeCommentBean createReplyComment(Context context,
                                                   String content,
                                                   long id,
                                                   CommentFloor floor) {
        KnowledgeCommentBean comment = new KnowledgeCommentBean();
        comment.setCommentId(id);
        comment.setComment(content);
        comment.setBuy(floor.isBuy());
        comment.setGoodsId(floor.getGoodsId());
        comment.setCreateTime(DateTimeUtils.formatRelativeTime(new Date().getTime()));

        comment.setUserAvatar(UserPrefs.getUserAvatar(context));
        comment.setUserName(UserPrefs.getNickname(context));
        comment.setUserId(UserPrefs.getUserId(context));

        KnowledgeReplyCommentBean replyComment = new KnowledgeReplyCommentBean();
        replyComment.setComment(floor.getComment());
        replyComment.setUserName(floor.getUserName());

        comment.setReplyComment(replyComment);

        ArrayList<KnowledgeCommentBean> list = getComments();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(comment);

        setComments(list);
        return comment;
    }

    /**
     * Only the first cached entry with a matching id is handled. It is removed from the cache
     * before the request, and it stays removed even if the delete fails, while the view entry is
     * removed only on success. If no entry matches, no request is sent.
     */
    public void removeComment(long commentId) {
        ArrayList<KnowledgeCommentBean> comments = getComments();
        if (CollectionUtils.isCollectionEmpty(comments)) {
            return;
        }
        if (view == null) {
            return;
        }
        removeCommentTag = getClass() + "removeComment";
        for (Iterator<KnowledgeCommentBean> iterator = comments.iterator();
             iterator.hasNext(); ) {
            KnowledgeCommentBean comment = iterator.next();
            if (comment.getCommentId() == commentId) {
                iterator.remove();
                view.showProgress("删除中...");
                deleteComment(commentId);
                return;
            }
        }
    }

    public final void deleteComment(long commentId) {
        commentApi.deleteComment(commentId)
                .subscribe(new HttpRxObserver<Boolean>(context, removeCommentTag) {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.showToast("删除失败");
                        view.hideLoading();
                    }

                    @Override
                    public void onValue(Boolean isDeleteSuccess) {
                        // The server's Boolean decides the outcome; a false reply is reported like
                        // a failure and leaves the count unchanged.
                        if (isDeleteSuccess) {
                            view.showToast("删除成功");
                            setCommentCount(commentCount - 1);
                            view.removeCommentView(commentId);
                        } else {
                            view.showToast("删除失败");
                        }
                        view.hideLoading();
                    }
                });
    }

    /**
     * Needs both a view and course detail; pageIndex must already point past the last loaded page.
     */
    public void loadMore() {
        AudioPlayView view = this.view;
        if (view == null) {
            return;
        }
        CourseDetailBean courseDetail = this.courseDetail;
        if (courseDetail == null) {
            return;
        }
        loadMoreTag = getClass() + "loadMore";
        loadMoreComments(courseDetail.getSubItemId());
    }

    public final void loadMoreComments(long subItemId) {
        commentApi.loadComments(
                        courseDetail.getId(),
                        pageIndex,
                        subItemId)
                .subscribe(new HttpRxObserver<BaseListResponse<KnowledgeCommentBean>>(context, loadMoreTag) {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.showToast("获取更多失败~");
                        view.finishLoadMore();
                    }

                    @Override
                    public void onValue(BaseListResponse<KnowledgeCommentBean> bean) {
                        ArrayList<KnowledgeCommentBean> list = bean.getData();
                        // On an empty page pageIndex is left as it is, so the next loadMore asks
                        // for the same page again. The total is refreshed in both branches, and
                        // finishLoadMore ends the load-more state on success and failure alike.
                        if (CollectionUtils.isCollectionEmpty(list)) {
                            view.showToast("没有更多数据了");
                        } else {
                            pageIndex = bean.getCurrentPage() + 1;
                            appendComments(list);
                            view.appendCommentList(list);
                        }
                        setCommentCount(bean.getTotalNumber());
                        view.finishLoadMore();
                    }
                });
    }

    /**
     * A null or empty cache is replaced by a new list before the page is added, so the result
     * always holds the appended items.
     */
    public void appendComments(ArrayList<KnowledgeCommentBean> list) {
        ArrayList<KnowledgeCommentBean> comments = getComments();
        if (CollectionUtils.isCollectionEmpty(comments)) {
            comments = new ArrayList<>();
        }
        comments.addAll(list);
        setComments(comments);
    }

    public void likeComment(long commentId, long replyId, boolean like) {
        if (view != null) {
            likeCommentTag = getClass() + "likeComment";
            submitLike(commentId, replyId, like);
        }
    }

    /**
     * The view is assumed to have flipped the like state already. On failure or a false reply it
     * is told to restore !isLike. On success only top-level cached comments whose commentId
     * matches get the new flag; replyId is sent to the server but not used to update the cache.
     */
    public final void submitLike(long commentId, long replyId, boolean isLike) {
        commentApi.likeComment(commentId, replyId, isLike)
                .subscribe(new HttpRxObserver<Boolean>(context, likeCommentTag) {

                    @Override
                    public void onFail(Throwable throwable) {
                        view.showToast("网络异常，点赞失败~");
                        view.revertLikeState(commentId, replyId, !isLike);
                    }

                    @Override
                    public void onValue(Boolean isLikeSuccess) {
                        if (isLikeSuccess) {
                            ArrayList<KnowledgeCommentBean> comments = getComments();
                            for (KnowledgeCommentBean bean : comments) {
                                if (bean.getCommentId() == commentId) {
                                    bean.setLike(isLike);
                                }
                            }
                            setComments(comments);
                        } else {
                            view.showToast("点赞异常~");
                            view.revertLikeState(commentId, replyId, !isLike);
                        }
                    }
                });
    }

    // 判断 id 是否在逗号分隔的 id 列表中
    public static boolean containsId(String id, String userIds) {
        // Matches whole entries exactly, with no trimming: id "12" is found in "3,12" but not in
        // "3, 12" or "123". A null or empty list gives false.
        try {
            if (TextUtils.isEmpty(userIds)) {
                return false;
            }
            String[] ids = userIds.split(",");
            for (String baseId : ids) {
                if (baseId.equals(id)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /***
     * 横幅须在有效期内且有图片；rang 为 2 时按黑名单过滤，为 3 时按白名单过滤
     */

    public final boolean isBannerEligible(AudioBean audioBean, AudioPlayBannerBean.ImageBean image) {
        // The time window is exclusive at both ends: a start time equal to now, or an end time
        // equal to now, rejects the banner.
        if (image == null) {
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime <= image.getStartTime() ||
                currentTime >= image.getEndTime() ||
                TextUtils.isEmpty(image.getImage())) {
            return false;
        }
        // Both lists are checked against the audio's course id. The education list applies only to
        // non-knowledge audio and the knowledge list only to knowledge audio, so id 7 listed in
        // the education list still shows for a knowledge item.
        if (image.getRang() == 2) {
            // 黑名单：
            // 课程判断黑名单课程id
            // 知识判断黑名单知识id
            String currentUserId = String.valueOf(audioBean.getCourseId());

            boolean inWhiteCourseList = containsId(currentUserId, image.getBlackEducation());
            boolean isCurrentCourse = !audioBean.isKnowledge();
            if (inWhiteCourseList && isCurrentCourse) {
                return false;
            }

            boolean inWhiteKnowledgeList = containsId(currentUserId, image.getBlackKnowledge());
            boolean isCurrentKnowledge = audioBean.isKnowledge();
            if (inWhiteKnowledgeList && isCurrentKnowledge) {
                return false;
            }
        } else if (image.getRang() == 3) {
            // 白名单：
            // 课程判断白名单课程id
            // 知识判断白名单知识id
            String currentUserId = String.valueOf(audioBean.getCourseId());

            // Passes only if the id is in the list matching the audio's kind: a knowledge item
            // with id 7 passes with white knowledge "5,7" but not when listed only in white
            // education. audioBean must be non-null for rang 2 or 3.
            boolean inWhiteCourseList = containsId(currentUserId, image.getWhiteEducation());
            boolean isCurrentCourse = !audioBean.isKnowledge();

            boolean inWhiteKnowledgeList = containsId(currentUserId, image.getWhiteKnowledge());
            boolean isCurrentKnowledge = audioBean.isKnowledge();

            if (!(inWhiteCourseList && isCurrentCourse
                    || inWhiteKnowledgeList && isCurrentKnowledge)) {
                return false;
            }
            return true;
        } else {
            // 其他情况不做过滤
            return true;
        }
        return true;
    }


    /**
     * Sets the tag that loadBanner's observer reads, so it must run before the request.
     */
    public void fetchBanner(AudioBean audioBean) {
        bannerTag = getClass() + "getBanner";
        loadBanner(audioBean);
    }

    public final void loadBanner(final AudioBean audioBean) {
        // A failed request, a missing image or an ineligible image all lead to showBanner(null).
        CouponApi.getInstance().fetchBanner("AUDIO_PLAY_BANNER")
                .subscribe(new HttpRxObserver<BannerBean>(context, bannerTag) {
                    @Override
                    public void onFail(Throwable throwable) {
                        throwable.printStackTrace();
                        if (view != null) {
                            view.showBanner(null);
                        }
                    }

                    @Override
                    public void onValue(BannerBean bannerBean) {
                        AudioPlayBannerBean.ImageBean image = AudioPlayBannerBean.getBannerImage(bannerBean);
                        boolean isEligible = isBannerEligible(audioBean, image);
                        if (view != null) {
                            view.showBanner(!isEligible ? null : image);
                        }
                    }
                });
    }
}
