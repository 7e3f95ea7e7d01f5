/*
 * Sends a like or unlike request for a post through the post service and reports the outcome
 * through a LikeCallback. The response passes through RxHelper.handleResult before the observer
 * sees it. A failure sends a fixed user-facing message to doInFail, and a success passes the
 * Boolean value to onLikeResult. In both cases a null callback means the outcome is simply
 * dropped.
 */
package com.dorrotor.base_lib.common.staggered.core;

import app.ServiceManager;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.utils.ActivityStackUtils;

import io.reactivex.disposables.Disposable;

public class MultiStaggerModel {

    public void likePost(long uid, long postId, int type, boolean isLike, LikeCallback likeCallback) {
        ServiceManager.getInstance()
                .getPostService()
                .postLike(new PostLikeReq(uid, postId, type, isLike))
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<Boolean>(ActivityStackUtils.getTopActivity(), "postLike_Ob") {
                    // Nothing is done on subscription and the Disposable is not kept, so nothing
                    // here can cancel the request.
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (null != likeCallback) {
                            likeCallback.doInFail("点赞失败，请稍候再试~");
                        }
                    }

                    @Override
                    public void onValue(Boolean aBoolean) {
                        if(null != likeCallback) {
                            likeCallback.onLikeResult(aBoolean);
                        }
                    }
                });
    }

    /**
     * Receives likePost outcomes: onLikeResult gets the Boolean delivered to onValue, and doInFail
     * gets a message ready to show.
     */
    public interface LikeCallback {
        void onLikeResult(boolean isLike);

        void doInFail(String msg);
    }
}
