package api;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;

import app.ServiceManager;

import io.reactivex.Observable;

/**
 * Requests shared by several features.
 */
public final class CommonApis {
    public static final CommonApis instance = new CommonApis();

    private CommonApis() {
    }

    /** The play authorisation (and play URL) of a content. */
    public Observable<CommonGetPlayAuthRes> getPlayAuth(CommonGetPlayAuthReq req) {
        return ServiceManager.getInstance().getThemeService().getCommonPlayAuth(req)
                .compose(RxHelper.handleResult());
    }
}
