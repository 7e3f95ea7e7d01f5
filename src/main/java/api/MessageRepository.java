/*
 * Reports the unread-message count as a stream. It answers locally when the online service holds a
 * last message and otherwise asks the message service. The shared instance comes from a holder
 * class loaded on first use.
 */
package api;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.common.CommonUserIdReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.message.AssetMessageInfoRes;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.ServiceManager;

import io.reactivex.Observable;

public class MessageRepository {
    public MessageRepository() {
    }

    /**
     * The holder class is initialised only when getInstance() first touches it, and JVM class
     * initialisation creates the instance once.
     */
    public static final class InstanceHolder {
        public static final MessageRepository INSTANCE = new MessageRepository();
    }

    public static MessageRepository getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public Observable<Integer> getUnreadMessageCount() {
        // Both conditions must hold; otherwise the result is 0 and no lookup or request is made.
        if (BaseApplication.getInstance().isCrashReportEnabled() && UserPrefs.isLogin()) {
            IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
            // The service is looked up through ARouter and may be null. A held last message
            // short-circuits to a count of 1, whatever the real number is.
            if (onlineService != null && onlineService.obtainLastMessage() != null) {
                return Observable.just(1);
            }
            return getAssetMessageInfo(UserPrefs.getUserId()).map(AssetMessageInfoRes::getUnReadCount);
        }
        return Observable.just(0);
    }

    public Observable<AssetMessageInfoRes> getAssetMessageInfo(long userId) {
        CommonUserIdReq req = new CommonUserIdReq(Long.valueOf(userId));
        return ServiceManager.getInstance().getMessageService().getAssetMessageInfo(req).compose(RxHelper.handleResult());
    }
}
