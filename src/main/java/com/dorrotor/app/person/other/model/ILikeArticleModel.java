/*
 * Issues two RxJava requests through the like service: liking a post and fetching the liked-post
 * list. Each request is composed with RxHelper.applySchedulers and subscribed with an
 * HttpRxObserver. Results go to callbacks that may be null. onValue forwards to onSuccess, onFail
 * sends a fixed message, and with a null callback the result is simply dropped.
 */
package com.dorrotor.app.person.other.model;

import android.content.Context;

import app.ServiceManager;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.LikeListCommunityReqParams;
import com.dorrotor.base_lib.net.req.PostLikeReq;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ILikeArticleModel {

    /**
     * The Boolean returned by the service is not inspected; any value delivered to onValue counts
     * as a successful like.
     */
    public void likePost(Context context, PostLikeReq req, PostLikeCallback callback) {
        ServiceManager.getInstance().getLikeService().postLike(req).compose(RxHelper.applySchedulers()).subscribe(new HttpRxObserver<Boolean>("postLike_Ob") {

            @Override
            public void onSubscribed(Disposable d) {

            }

            @Override
            public void onValue(Boolean data) {
                // Checking the callback here lets a caller pass null when it does not need the
                // result.
                if(null != callback) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(Throwable e) {
                if(null != callback) {
                    // The Throwable is discarded, so callers only ever see this fixed text.
                    callback.doInFail("点赞失败，请稍候再试~");
                }
            }
        });
    }

    public interface PostLikeCallback {

        void onSuccess();

        void doInFail(String value);

    }

    public void getLikePostList(Context context, LikeListCommunityReqParams req, LikeListCallback callback) {
        ServiceManager.getInstance().getLikeService().getLikePostList(req)
                .compose(RxHelper.applySchedulers()).subscribe(new HttpRxObserver<List<PostItemBean>>("getLikePostLis") {

                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onValue(List<PostItemBean> data) {
                        // The list is forwarded as delivered, without a null or empty check.
                        if(null != callback) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(null != callback) {
                            callback.doInFail("获取用户文章内容失败");
                        }
                    }
                });
    }

    public interface LikeListCallback {

        void onSuccess(List<PostItemBean> data);

        void doInFail(String value);

    }
}
