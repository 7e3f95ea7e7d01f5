/*
 * Fetches the logged-in user's message info and derives an unread count from it. A holder-class
 * singleton is reached through newInstance.
 */
package com.dorrotor.base_lib.model;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.Observable;

public class MessageModel {
    private MessageModel() {
    }

    public static MessageModel newInstance() {
        // The holder class is initialized on first access, so the JVM's class-initialization
        // locking creates the instance once and lazily.
        return MessageModelHolder.messageModel;
    }


    private static final class MessageModelHolder {
        final static MessageModel messageModel = new MessageModel();
    }

    /**
     * 获取消息总数
     *
     * @param userId
     * @return
     */
    public Observable<AssetMessageInfoRes> wealthMessageInfo(long userId) {
        return ServiceFactory.getServiceFactory().getMessageServiceV2()
                .assetMessageInfo(new CommonUserIdReq(userId))
                .compose(RxHelper.handleResult());
    }

    public Observable<Integer> getUnReadMessageCount() {
        // Without privacy agreement or login, no request is made and the count is 0.
        if (!BaseApplication.get().isPrivacyAgreed
                || !LoginUtils.isLogin()) {
            return Observable.just(0);
        }

        IOnlineService iOnlineService = ARouter.getInstance().navigation(IOnlineService.class);

        // If an IOnlineService is registered and has a last message, the count is reported as 1
        // with no network call. Otherwise the unread count is mapped out of wealthMessageInfo for
        // the logged-in user.
        if (iOnlineService!=null
                && iOnlineService.obtainLastMessage()!=null) {
            return Observable.just(1);
        } else {
            return wealthMessageInfo(LoginUtils.getUserId()).map(AssetMessageInfoRes::getUnReadCount);
        }
    }
}
