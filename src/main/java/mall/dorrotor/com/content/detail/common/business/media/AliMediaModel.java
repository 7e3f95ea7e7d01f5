/*
 * Requests a play auth for a media source from the knowledge service.
 */
package mall.dorrotor.com.content.detail.common.business.media;

import android.content.Context;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;

import io.reactivex.Observable;

public class AliMediaModel {

    /**
     * Wraps the source id in a request and passes the service's result through
     * RxHelper.handleResult before the caller subscribes.
     */
    public Observable<PlayAuthBean> getPlayAuth(Context activity, String sourceId) {
        GetSourcePlayAuthReq req = new GetSourcePlayAuthReq(sourceId);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getSourcePlayAuth(req).compose(RxHelper.handleResult());
    }

}
