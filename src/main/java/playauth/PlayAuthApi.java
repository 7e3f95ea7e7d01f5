package playauth;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;

import app.ServiceManager;

import io.reactivex.Observable;

/**
 * Play authorisation of a source, for players that only know its content id.
 */
public final class PlayAuthApi {

    public static Observable<PlayAuthBean> getPlayAuth(GetSourcePlayAuthReq req) {
        return ServiceManager.getInstance().getThemeService().getSourcePlayAuth(req)
                .compose(RxHelper.handleResult());
    }
}
