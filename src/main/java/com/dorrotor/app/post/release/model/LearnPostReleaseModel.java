/*
 * Sends a learning sign-in post built from the shared release params and, on success, hands the
 * presenter a success bean that carries the sign response. It inherits image upload, the mute
 * check and update from PostReleaseModel and replaces only createPost, which onToggle calls after
 * the images upload when the post is new.
 */
package com.dorrotor.app.post.release.model;

import android.content.Context;

import com.dorrotor.app.post.release.bean.ArticleSuccessBean;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.req.learn.SignCreateReq;
import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;
import com.dorrotor.base_lib.service.post.PostReleaseManager;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.niangaomama.R;

import io.reactivex.disposables.Disposable;

import api.LearnApi;

import app.post2.PostConverter;

import app.publish.PublishView;

public class LearnPostReleaseModel extends PostReleaseModel {

    public LearnPostReleaseModel(Context context, PublishView view) {
        super(context, view);
    }

    @Override
    public void createPost() {
        // Unlike the base createPost, no title or OSS URL list is sent, and the content goes out
        // as typed, without the PostTextSpanUtils conversion.
        PostReleaseParams params = PostReleaseManager.getCurrentParams();
        SignCreateReq signCreateReq = new SignCreateReq();
        signCreateReq.setScrollTagImage(PostConverter.toImageItems(params.getPostImageList()));
        signCreateReq.setContent(params.getPostContent());
        signCreateReq.setMentionIdList(PostConverter.toUserIds(params.getUserList()));
        signCreateReq.setTopicIdList(PostConverter.toTopicIds(params.getTopicList()));
        signCreateReq.setGoods(PostConverter.toNetGoodsList(params.getGoodsList()));
        signCreateReq.setCourseId(params.getCourseId());
        signCreateReq.setSubjectId(params.getSubjectId());

        // No RxHelper.ioMain() compose is applied here, so createSignActivity and HttpRxObserver
        // decide which thread runs these callbacks.
        LearnApi.getInstance().createSignActivity(signCreateReq)
                .subscribe(new HttpRxObserver<LearnSignResponse>("learnSign") {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Server errors show their own message, and any other failure, such as a
                        // timeout, shows the generic retry text; showTip also ends the presenter's
                        // busy state.
                        if (throwable instanceof ServerException) {
                            view.showTip(throwable.getMessage());
                        } else {
                            view.showTip("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onValue(LearnSignResponse value) {
                        int totalSult = value.getTotalDays();
                        // The day count fills the resource's format placeholder, so 12 total days
                        // gives the share title with 12 in it.
                        String title = String.format(LearnPostReleaseModel.this.context.getResources().getString(R.string.post_article_post_learn_share_title), totalSult);
                        // Content and cover come from the params object captured when the request
                        // was built, not from the response.
                        String content = params.getPostContent();
                        String imageUrl = params.getPostCoverOssUrl();
                        long postId = value.getPostId();
                        long userId = UserPrefs.getUserId(LearnPostReleaseModel.this.context);

                        ArticleSuccessBean articleSuccessBean = new ArticleSuccessBean();
                        articleSuccessBean.setTitle(title);
                        articleSuccessBean.setContent(content);
                        articleSuccessBean.setCoverUrl(imageUrl);
                        articleSuccessBean.setPostId(postId);
                        articleSuccessBean.setAuthorId(userId);
                        // The presenter's learn branch forwards this response to the success page
                        // under the key learnSignResponse.
                        articleSuccessBean.setLearnSignResponse(value);
                        view.showPublishSuccess(articleSuccessBean);
                    }
                });
    }
}
