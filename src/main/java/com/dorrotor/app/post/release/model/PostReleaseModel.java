/*
 * Publishes a post in two steps: onToggle uploads the images held in the shared PostReleaseManager
 * params and then creates or updates the post, while onFinish asks the server whether the user is
 * muted. Every request is built from the current params, and every result goes back through
 * PublishView, which is the presenter. createPost stores the returned id in the params, so a later
 * submit from the same params is sent as an update. Subclasses such as the learn model override
 * only createPost.
 */
package com.dorrotor.app.post.release.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.ServiceManager;

import com.dorrotor.app.post.release.bean.ArticleSuccessBean;
import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.PostCreateReq;
import com.dorrotor.base_lib.net.req.PostUpdateReq;
import com.dorrotor.base_lib.net.req.UserIsForbiddenReq;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.utils.CacheDirUtils;
import com.dorrotor.base_lib.utils.PostTextSpanUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Set;

import app.post2.PostConverter;
import app.post2.PostUploadUtil;

import app.publish.ActionCallback;
import app.publish.PublishView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.exposure2.Tracker;

public class PostReleaseModel implements ActionCallback {

    /**
     * The constructor sets this to the application context, so the model does not hold the
     * activity; it is used for the user id and string resources.
     */
    public Context context;

    /**
     * The presenter that receives every result; its showTip, showErrorMessage and showLoading all
     * end the busy state.
     */
    public PublishView view;

    public PostReleaseModel(Context context, PublishView view) {
        this.context = context.getApplicationContext();
        this.view = view;
    }

    @Override
    public void onToggle(boolean isCreate) {

        // The images are uploaded first, but the emitted list is not used, because createPost and
        // updatePost read the image list from the params again.
        Observable<List<PostImage>> observable = PostUploadUtil.uploadImages(PostReleaseManager.getCurrentParams().getPostImageList());

        observable.subscribe(new RxObserver<List<PostImage>>("compressAndUploadImages") {
            @Override
            public void onSubscribed(Disposable d) {
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                // Despite its name, the presenter's showLoading ends the busy state and toasts the
                // upload error, and the post is not sent.
                view.showLoading();
            }

            @Override
            public void onValue(List<PostImage> imageItems) {
                // The presenter passes isCreate as true when the params hold no post id, that is,
                // an id of 0 or less.
                if (isCreate) {
                    createPost();
                } else {
                    updatePost();
                }
            }
        });
    }

    @Override
    public void onFinish() {
        UserIsForbiddenReq userIsForbiddenReq = new UserIsForbiddenReq();
        // Asks the server whether the current user is muted; the presenter's init calls this.
        ServiceManager.getInstance().getUserApi().isUserForbidden(userIsForbiddenReq)
                .enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<Boolean>> call,
                                           @NonNull Response<BaseResponse<Boolean>> response) {

                        BaseResponse<Boolean> baseResponse = response.body();
                        if (baseResponse != null) {
                            final int statusProcess = 10000;

                            int statusCode = baseResponse.getCode();
                            // Only code 10000 is read as a valid answer; any other code shows the
                            // server's desc through showTitle, which also closes the screen.
                            if (statusProcess == statusCode) {
                                Boolean data = baseResponse.getData();
                                // Boolean.TRUE.equals turns a null data field into false, so a
                                // missing flag lets the user keep posting; true makes the
                                // presenter toast and close.
                                view.setSubmitEnabled(Boolean.TRUE.equals(data));
                            } else {
                                view.showTitle(baseResponse.getDesc());
                            }
                        } else {
                            // A null body, such as Retrofit returns for an HTTP error status, also
                            // closes the screen after the toast.
                            view.showTitle("失败");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<Boolean>> call,
                                          @NonNull Throwable throwable) {
                        // A network failure closes the screen too, after toasting the throwable's
                        // text.
                        view.showTitle(throwable.toString());
                    }
                });
    }

    public void createPost() {

        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        // The raw content is converted together with the goods and mentioned-user lists, while the
        // success bean below still carries the unconverted text.
        String content = PostTextSpanUtils.toEditableText(
                params.getPostContent(),
                params.getGoodsList(),
                params.getUserList());

        PostCreateReq req = new PostCreateReq();
        req.setAgeStageId(params.getPeriodId());
        // The title is sent only when it is non-empty, whereas updatePost always sets it, even
        // when empty.
        if (!TextUtils.isEmpty(params.getPostTitle())) {
            req.setTitle(params.getPostTitle());
        }
        req.setContent(content);
        req.setScrollImage(PostConverter.toOssUrls(params.getPostImageList()));
        req.setScrollTagImage(PostConverter.toImageItems(params.getPostImageList()));
        req.setTopicIdList(PostConverter.toTopicIds(params.getTopicList()));
        req.setGoods(PostConverter.toNetGoodsList(params.getGoodsList()));
        req.setMentionIdList(PostConverter.toUserIds(params.getUserList()));
        req.setParentChildTopicIdList(PostConverter.toTopicIds(params.getParentChildTopicList()));
        // Parent-child posts are sent as type 6, and other posts keep the request's default type.
        if (params.isPostParentChild()) {
            req.setPostType(6);
        }

        ServiceManager.getInstance()
                .getPostApi()
                .createPost(req)
                .compose(RxHelper.ioMain())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long postId) {
                        // A null id becomes 0, so unboxing it into the long setters below cannot
                        // throw.
                        if (postId == null) {
                            postId = 0L;
                        }

                        long userId = UserPrefs.getUserId(context);

                        PostReleaseParams params = PostReleaseManager.getCurrentParams();
                        // Because the new id is saved, a resubmit from the same params gets
                        // isCreate false and goes through updatePost, unless the server returned
                        // no id.
                        params.setPostId(postId);
                        String imageUrl = params.getPostCoverOssUrl();

                        ArticleSuccessBean articleSuccessBean = new ArticleSuccessBean();
                        articleSuccessBean.setTitle(params.getPostTitle());
                        articleSuccessBean.setContent(params.getPostContent());
                        articleSuccessBean.setCoverUrl(imageUrl);
                        articleSuccessBean.setPostId(postId);
                        articleSuccessBean.setAuthorId(userId);
                        // The presenter opens the success page and closes the screen, and the
                        // tracking and cache cleanup below still run in this callback.
                        view.showPublishSuccess(articleSuccessBean);
                        /**
                         * 埋点
                         */
                        try {
                            // A tracking failure is caught here, so it cannot skip the cache
                            // cleanup.
                            Set<String> tagIds = params.getPostImageTags();
                            Tracker.EssayTracker.trackPost(
                                    params.getPostId(),
                                    params.getPostTitle(),
                                    tagIds);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The compressed and cropped image caches are cleared only after a
                        // successful create, and they are kept when the create fails.
                        CacheDirUtils.clearCompressCache();
                        CacheDirUtils.clearCutCache();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same split as the learn model: server messages are shown as sent, and
                        // everything else gets the generic retry text.
                        if (e instanceof ServerException) {
                            view.showTip(e.getMessage());
                        } else {
                            view.showTip("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void updatePost() {

        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        String content = PostTextSpanUtils.toEditableText(
                params.getPostContent(),
                params.getGoodsList(),
                params.getUserList());

        final PostUpdateReq req = new PostUpdateReq();
        // The update targets the post id already stored in the params, which is above 0 here
        // because onToggle chose update.
        req.setPostId(params.getPostId());
        req.setTitle(params.getPostTitle());
        req.setContent(content);
        req.setAgeStageId(params.getPeriodId());
        req.setScrollTagImage(PostConverter.toImageItems(params.getPostImageList()));
        req.setTopicIdList(PostConverter.toTopicIds(params.getTopicList()));
        req.setParentChildTopicIdList(PostConverter.toTopicIds(params.getParentChildTopicList()));
        req.setScrollImage(PostConverter.toOssUrls(params.getPostImageList()));
        req.setMentionIdList(PostConverter.toUserIds(params.getUserList()));
        req.setGoods(PostConverter.toNetGoodsList(params.getGoodsList()));

        ServiceManager.getInstance()
                .getPostApi()
                .updatePost(req)
                .compose(RxHelper.ioMain())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean res) {
                        // The Boolean result is not inspected, so any emitted value, true or
                        // false, leads to submitArticle with values from the captured params.
                        String imageUrl = params.getPostCoverOssUrl();
                        view.submitArticle(params.getPostTitle(), params.getPostContent(), imageUrl, params.getPostId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ServerException) {
                            // Update errors go through showErrorMessage, which ends the busy state
                            // and toasts while the screen stays open.
                            view.showErrorMessage(e.getMessage());
                        } else {
                            view.showErrorMessage("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
