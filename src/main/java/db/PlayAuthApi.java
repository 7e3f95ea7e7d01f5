package db;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;

import api.CommonApis;
import app.ServiceManager;

import io.reactivex.Observable;

/**
 * Play authorisation requests of the audio player.
 */
public final class PlayAuthApi {

    /** The common play authorisation of a content (free knowledge, early baby care, ...). */
    public static Observable<CommonGetPlayAuthRes> getPlayAuth(CommonGetPlayAuthReq req) {
        return CommonApis.instance.getPlayAuth(req);
    }

    /** The play authorisation of a source by its content id. */
    public static Observable<PlayAuthBean> getSourcePlayAuth(GetSourcePlayAuthReq req) {
        return ServiceManager.getInstance().getThemeService().getSourcePlayAuth(req)
                .compose(RxHelper.handleResult());
    }
}
