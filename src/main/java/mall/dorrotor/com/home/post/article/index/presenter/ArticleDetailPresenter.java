/*
 * Drives an article detail screen by moving data between ArticleDetailModel and PostDetailView.
 * loadDetail fetches the post, stores it in the model and then fills the view with content, counts
 * and related goods. Most other methods read that stored detail back through
 * model.getPostDetail(), so they assume a load has already succeeded. Like, collect, comment and
 * delete call the model with callbacks that update the view or post app-wide events. detachView
 * clears view and model, which is why callbacks check for null before touching them.
 */
package mall.dorrotor.com.home.post.article.index.presenter;

import ui.listeners.MessageSender;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostGoodsItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.PostAlneFenBean;
import com.dorrotor.base_lib.bean.PostUserItem;
import com.dorrotor.base_lib.bean.PostVideo;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.bean.YouhaohuoImage;
import com.dorrotor.base_lib.bean.YouhaohuoImageTag;
import com.dorrotor.base_lib.bean.DalriZoRelatedGoods;
import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.service.post.PostAlneFenParams;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.AppPreferences;

import events.PostLikeEvents;
import events.PostStatusEvents;

import io.reactivex.disposables.Disposable;

import app.guest.GuestNavigator;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import timeline.TimelineSlot;

import java.util.ArrayList;
import java.util.List;

import app.postdetail.PostDetailView;

import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

/**
 * Implements MessageSender so a comment input can hand its text to send, which stops the
 * refreshing indicator and forwards the text to sendComment.
 */
public class ArticleDetailPresenter implements MessageSender {

    /**
     * Both view and model are set to null by detachView, so code that runs after an asynchronous
     * reply must check them first.
     */
    public PostDetailView view;
    public ArticleDetailModel model;
    /**
     * Refilled in place by collectRelatedGoods and handed to the view as the same list object on
     * every call.
     */
    public final List<DalriZoRelatedGoods> relatedGoods = new ArrayList<>();

    public ArticleDetailPresenter(PostDetailView view, ArticleDetailModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * Requests the opposite of the bean's current like flag; the animation and tracking run before
     * the request, and only when liking, not when unliking.
     */
    private void likePost() {
        final PostDetailBean detail = model.getPostDetail();
        //数据埋点
        boolean postLike = detail.getLike();
        if (!postLike) {
            view.playLikeAnimation();
        }
        if (!postLike) {
            Tracker.EssayTracker.trackLikeEssay(detail);
        }
        model.likePost(detail.getPostId(), detail.getPostType(), detail.getAuthorId(), !postLike,new ArticleDetailModel.PostLikeCallback() {
            @Override
            public void onSuccess(boolean result) {
                if (view == null || model == null ) {
                    return;
                }
                if (result) {
                    // After setPostLike, detail.getLike() is read again for the toast, the view
                    // and the event, so all three follow whatever state that call leaves on the
                    // bean.
                    model.setPostLike(!detail.getLike());
                    //如果取消点赞 不刷新页面，提高体验
                    if (detail.getLike()) {
                        view.showPraiseToast();
                    }
                    view.setLiked(detail.getLike());
                    PostLikeEvents.notifyLikeChanged(detail.getPostId(), detail.getLike());
                }
            }

            // doInFail is left empty, so a failed like request changes nothing on screen.
            @Override
            public void doInFail(String msg) {


            }
        });
    }


    /**
     * Unlike likePost, the current state comes from the view's collect flag rather than from the
     * post bean.
     */
    private void collectPost() {
        final PostDetailBean detail = model.getPostDetail();
        boolean isCollected = view.isCollected();
        if(!isCollected){
            view.playCollectAnimation();
            //数据埋点
            Tracker.EssayTracker.trackCollect(detail);
        }
        // The target state is the inverse of view.isCollected() read before the request.
        model.collectPost(detail.getAuthorId(), !isCollected, detail.getPostId(), detail.getPostType(),
                new ArticleDetailModel.PostCollectCallback() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (view == null) {
                    return;
                }
                // view.isCollected() still holds the pre-request state here, so false means the
                // post was just collected and the success toast applies; the reply's boolean is
                // not consulted.
                if (!view.isCollected()) {
                    view.showError("收藏成功");
                }
                // isCollected was captured before the request; true means this request removed the
                // collection, the only case that posts a status event.
                if (isCollected) {
                    PostStatusEvents.notifyStatusChanged(detail.getPostId(), PostStatusEnum.UNCOLLECT);
                }
                // The toggle comes last, after the toast check; moving it above that check would
                // invert which case shows the toast.
                view.setCollectState(!view.isCollected());
            }

            @Override
            public void doInFail(String msg) {
                if (view == null) {
                    return;
                }
                view.showError(msg);
            }
        });
    }

    /**
     * Binds this presenter to the view as author handler and starts the refreshing indicator,
     * which send later stops.
     */
    private void attachView() {
        view.bindAuthor(this);
        view.setRefreshing(true);
    }

    /**
     * Tracking fires before the request, so it is recorded even when the comment fails; on success
     * the new comment id and text go to view.onEventTracked after the loading state is shown.
     */
    public void sendComment(final String content) {
        final PostDetailBean detailBean = model.getPostDetail();
        //数据埋点
        Tracker.EssayTracker.trackComment(detailBean,null);
        model.addComment(content, null, null, detailBean.getPostId(), detailBean.getPostType(), new ArticleDetailModel.CommentAddCallback() {
            @Override
            public void onSuccess(long comment_id) {
                if (view == null) {
                    return;
                }
                view.showError("评论成功~");
                view.showLoading();
                view.onEventTracked(content, comment_id);
            }

            @Override
            public void doInFail(String msg) {
                if (view == null) {
                    return;
                }
                view.showError(msg);
            }
        });
    }

    public void likePostAsync() {
        runAsync(this::likePost);
    }

    /**
     * Each of the Async methods funnels through here; the runnable is passed to
     * GuestNavigator.INSTANCE.route with fixed arguments instead of being called directly, so
     * whether and when it runs is up to that router.
     */
    public final void runAsync(Runnable runnable) {
        GuestNavigator.INSTANCE.route(3, runnable, true, null);
    }

    public void collectPostAsync() {
        runAsync(this::collectPost);
    }

    /**
     * The null check covers only the detail; the callback still checks view because the page may
     * be detached before the reply arrives.
     */
    public void deletePost() {
        final PostDetailBean detail = model.getPostDetail();
        if(detail==null){
            ToastUtils.showDefaultToast("帖子数据错误，请退出重试~");
            return;
        }
        model.deletePost(detail.getPostId(), new ArticleDetailModel.PostDeleteCallback() {
            @Override
            public void onSuccess(boolean result) {
                if (view == null) {
                    return;
                }
                if (result) {
                    PostAlneFenBean alneFenDetail = detail.getAlneFenDetail();
                    // The timeline event is posted only for a deleted post whose biz symbol is
                    // "early_formal_course" and biz type is 14; it carries the post id in
                    // MODE_SECOND and uses relaId as its duration.
                    if (alneFenDetail != null && "early_formal_course".equals(alneFenDetail.getBizSymbol())
                            && 14 == alneFenDetail.getBizType()
                            ) {
                        TimelineSlot timelineSlot = new TimelineSlot(TimelineSlot.Companion.getMODE_SECOND(),
                                detail.getPostId());
                        timelineSlot.setDuration(alneFenDetail.getRelaId());
                        EventBusHelper.post(timelineSlot);
                    }
                    // finishPage follows the course check either way, so every successful delete
                    // closes the page, while a false result shows an error and keeps it open.
                    view.finishPage();
                } else {
                    view.showError("删除失败");
                }

            }

            @Override
            public void doInFail(String msg) {
                if (view == null) {
                    return;
                }
                view.showError(msg);
            }
        });
    }

    /**
     * The guarded callbacks still in flight see these null fields and return early without
     * touching the view.
     */
    public void detachView() {
        view = null;
        model = null;
    }

    /**
     * Returns the first scroll image, or "" when the list is empty or its first entry is null; for
     * ["a.jpg", "b.jpg"] it returns "a.jpg".
     */
    public String getCoverImage() {
        List<String> scroll_image = model.getPostDetail().getScrollImage();
        if (CollectionUtils.isCollectionEmpty(scroll_image)) {
            return "";
        } else {
            String s = scroll_image.get(0);
            if (s == null) {
                return "";
            }
            return s;
        }

    }


    public void loadDetail(long mPostId) {
        // A non-positive id never reaches the network; the view switches to its network error
        // state immediately.
        if (mPostId <= 0) {
            view.showNetError();
            return;
        }
        model.fetchPostDetail(mPostId).subscribe(new HttpRxObserver<PostDetailBean>("queryArticleDetail2") {
            @Override
            public void onFail(Throwable err) {
                // Server errors show their own message; any other failure, such as a dropped
                // connection, shows a generic retry message.
                ToastUtils.showDefaultToast(err instanceof ServerException ? err.getMessage() : "网络开小差,请稍后重试");
                // Wrapped because view may already be null after detachView; the resulting
                // NullPointerException is caught and printed instead of propagating.
                try {
                    view.showNetError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onValue(PostDetailBean detailBean) {
                if (view == null || model == null) {
                    return;
                }
                // A reply without a post id is handled like a failed load, since every later step
                // keys on that id.
                if (detailBean == null || detailBean.getPostId() == null) {
                    view.showNetError();
                    return;
                }
        		view.showContent();    
                //数据埋点
                Tracker.EssayTracker.trackViewEssayDetail(detailBean, "");

                if (AppPreferences.shouldShowTipsBanner(view.getContext2())) {
                    view.setTipsBannerVisible(true);
                }
                // Stored in the model before the view and related goods are filled, because
                // likePost, collectPost, deletePost and releasePost read it back from there.
                model.setPostDetail(detailBean);
                view.showPostDetail(detailBean);
                collectRelatedGoods(detailBean);
				// Counts come from a second request made after the content is shown, so the
				// counters fill in later; a failure leaves them as the view already has them.
				model.getCommentNum(detailBean.getPostId(), detailBean.getPostType(),
                        new ArticleDetailModel.CommentNumCallback() {
                            @Override
                            public void onSuccess(CommentNumBean bean) {
                                if (view == null) {
                                    return;
                                }
                              // likeNum feeds setLikeCount only when non-null.
                              int comment = bean.getCommentNum();
                              Integer likeNum = bean.getLikeNum();
                              Integer collectNum = bean.getCollectNum();
                               if(likeNum!=null){
                                   view.setLikeCount(likeNum);
                               }
                               view.setCollectCount(collectNum);
                               view.setCommentCount(comment);
                               view.setAccessCount(bean.getAccessNum());
                            }

                            @Override
                            public void doInFail(String msg) {
                            }
                        });
            }
            @Override
            public void onSubscribed(Disposable d) {

            }
        });
    }

    /**
     * Stores the fetched user in the model before notifying the comment section, so a later
     * loadCurrentUser sees it; failures are ignored.
     */
    public void loadUserInfo() {
        model.fetchUserInfo(new ArticleDetailModel.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo result) {
                if (model == null || view == null) {
                    return;
                }
                model.setUserInfo(result);
                view.notifyCommentSectionChanged();
            }

            @Override
            public void doInFail(String msg) { }
        });
    }

    /**
     * Applies a like change made elsewhere and returns early for another post's id or an unchanged
     * state; with detail id 42 unliked, (42, true) marks bean and view liked, and a second (42,
     * true) does nothing.
     */
    public void updateLikeStatus(long postId, boolean isLiked) {
        PostDetailBean detailBean = model.getPostDetail();
        if (postId != detailBean.getPostId() || detailBean.getLike() == isLiked) {
            return;
        }
        detailBean.setLike(isLiked);
        view.setLiked(isLiked);
    }

    @Override
    public void send(String msg) {
        view.setRefreshing(false);
        sendComment(msg);
    }

    //帖子状态更新
    public void onPostStatusChanged(long pId, PostStatusEnum status) {
        PostDetailBean postDetail = model.getPostDetail();
        if (postDetail == null) {
            return;
        }
        if (postDetail.getPostId() != pId) {
            return;
        }
        if (status.getValue() == PostStatusEnum.DELETE.getValue()) {
            view.showNetworkError();
        }else if(status.getValue() == PostStatusEnum.UPDATE.getValue()){
            view.showNetworkError();
        }
    }

    /**
     * Builds PostReleaseParams from the loaded detail and submits them through either seriesPost
     * or post, depending on the post type.
     */
    public void releasePost() {
        PostDetailBean detail = model.getPostDetail();
       List<YouhaohuoImage> scroll_tag_image = detail.getScrollTagImage();
        PostVideo postVideo = null;
        ArrayList<PostImage> postImageList = null;
        // A video takes precedence: when present, images are not sent and postImageList stays
        // null; with neither video nor tagged images, both stay null.
        if (detail.hasVideo()) {
            postVideo = new PostVideo();
            postVideo.setOssVideoId(detail.getVideoId());
            postVideo.setOssVideoUrl(detail.getVideoUrl());
            postVideo.setOssVideoCover(detail.getVideoCoverUrl());
        } else if (!CollectionUtils.isCollectionEmpty(scroll_tag_image)) {
            postImageList = new ArrayList<>();
            for (YouhaohuoImage image : scroll_tag_image) {
                PostImage postImage = new PostImage();
                postImage.setOssUrl(image.getImage());
                postImage.setImageTag(image.getImageTag());
                postImageList.add(postImage);
            }
        }
        List<PostUserItem> mentionList = detail.getMentionList();
        // goodsList is never null, only empty when the post has no goods; null entries are skipped
        // and only the id and title are copied.
        List<PostGoodsItem> goodsList = new ArrayList<>();
        List<DalriZoRelatedGoods> goods = detail.getGoods();
        if (goods != null && goods.size() > 0) {
            for (DalriZoRelatedGoods good :
                    goods) {
                if (good == null) {
                    continue;
                }
                PostGoodsItem goodsItem = new PostGoodsItem();
                goodsItem.setGoodsId(good.getGoodsId());
                goodsItem.setGoodsTilte(good.getGoodsTilte());
                goodsList.add(goodsItem);
            }
        }
        detail.getEarlyCourseDetail();

        PostReleaseParams.Builder builder = new PostReleaseParams.Builder();
        builder.postId(detail.getPostId())
                .periodId(detail.getAgeStageId())
                .postTitle(detail.getTitle())
                .postContent(detail.getContentBak())
                .postImageList(postImageList)
                .topicList(detail.getTopicInfoList())
                .userList(mentionList)
                .goodsList(goodsList)
                .postVideo(postVideo);
        // Types 7 and 8 carry extra course fields and go through seriesPost with bizType 4 or 5,
        // so type 8 gives bizType 5; these types must have an alneFen detail, since it is read
        // without a check.
        if(detail.getPostType().intValue()==7||detail.getPostType().intValue()==8){
            PostAlneFenBean alneFenDetail = detail.getAlneFenDetail();
            PostAlneFenParams alneFen = new PostAlneFenParams.Builder()
                    .isbaby(detail.getIsbaby())
                    .bizType(alneFenDetail.getBizType())
                    .bizSymbol(alneFenDetail.getBizSymbol())
                    .courseId(alneFenDetail.getCourseId())
                    .phaseCourseId(alneFenDetail.getPhaseCourseId())
                    .relaId(alneFenDetail.getRelaId()).build();
            builder.bizType(detail.getPostType().intValue() == 7 ? 4 : 5)
                    .alneFen(alneFen);
            builder.build().seriesPost();
        }else {
            // Other types use bizType 3 with a non-empty parent-child topic list and 1 otherwise,
            // then go through post(); a post with no such topics gets bizType 1.
            if (!CollectionUtils.isCollectionEmpty(detail.getParentChildTopicList())) {
                builder.bizType(3);
                builder.parentChildTopicList(detail.getParentChildTopicList());
            } else {
                builder.bizType(1);
            }
            builder.build().post();
        }
    }

    /**
     * Shows whatever the model holds, so calling this before loadUserInfo succeeds passes the
     * model's earlier value to the view.
     */
    public void loadCurrentUser() {
        UserInfo userInfo = model.getUserInfo();
        view.showUserInfo(userInfo);
    }

    /**
     * Refreshes only the comment counter, keeping the model's copy in step; the early return skips
     * the request once the presenter is detached.
     */
    public void loadCommentCount() {
        if (model == null || view == null) {
            return;
        }
        PostDetailBean detailBean = model.getPostDetail();
        model.getCommentNum(detailBean.getPostId(), detailBean.getPostType(), new ArticleDetailModel.CommentNumCallback() {
            @Override
            public void onSuccess(CommentNumBean bean) {
                if (view == null && model == null) {
                    return;
                }
                model.setCommentNum(bean.getCommentNum());
                view.showCommentCount(bean.getCommentNum());
            }

            @Override
            public void doInFail(String msg) {}
        });
    }

    public void attachViewAsync() {
        runAsync(this::attachView);
    }

    /**
     * Collects goods in a fixed order: those on each tag of each scroll tag image, in image order,
     * then the post's own goods, keeping duplicates; one tag with two goods plus one post goods
     * yields three entries, tag goods first.
     */
    public final void collectRelatedGoods(PostDetailBean bean) {
        relatedGoods.clear();
        if (bean != null) {
            List<YouhaohuoImage> tagImages = bean.getScrollTagImage();
            if (tagImages != null && tagImages.size() > 0) {
                for (YouhaohuoImage image :
                        tagImages) {
                    if (image != null && image.getImageTag() != null && image.getImageTag().size() > 0) {
                        for (YouhaohuoImageTag imageTag :
                                image.getImageTag()) {
                            if (imageTag.getGoods() != null && imageTag.getGoods().size() > 0) {
                                relatedGoods.addAll(imageTag.getGoods());
                            }
                        }
                    }
                }
            }
            List<DalriZoRelatedGoods> goods = bean.getGoods();
            if (goods != null && goods.size() > 0) {
                relatedGoods.addAll(goods);
            }
        }
        // Runs even when bean is null, so the view then receives the cleared, empty list; view
        // must still be attached here.
        view.showRelatedGoods(relatedGoods);
    }
}
