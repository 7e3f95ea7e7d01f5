/*
 * Wraps four content network calls as RxJava Observables. Knowledge-mall search and topic queries
 * go to the DalveRix and shop services, while both tag calls go to the recipe service.
 */
package app.content;

import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.net.req.ContentTagListParams;
import com.dorrotor.base_lib.net.req.ContentTagModifyParams;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;

import app.ServiceManager;

import io.reactivex.Observable;

/**
 * Static entry points for content requests. Each call fetches its service from ServiceManager and
 * applies RxHelper.applySchedulers() (the tag calls RxHelper.handleResult(), which also unwraps the
 * envelope), so callers subscribe without setting threads themselves.
 */
public class ContentApi {

    public static Observable<BaseListResponse<MallItemBean>> searchKnowledgeMall(
            SearchListKnowReqParams params) {
        // The service is fetched from the ServiceManager singleton on every call rather than kept
        // in a field, so each request uses whatever service the singleton holds at that moment.
        return ServiceManager.getInstance()
                .getDalveRixService()
                .searchKnowledgeMall(params)
                .compose(RxHelper.applySchedulers());
    }

    public static Observable<BaseListResponse<TopicBean>> queryTopics(QueryTopicListReq params) {
        return ServiceManager.getInstance()
                .getShopService()
                .queryTopics(params)
                .compose(RxHelper.applySchedulers());
    }

    /**
     * Unlike the two list queries above, this uses handleResult instead of applySchedulers, yet
     * its declared element type is still the full BaseListResponse.
     */
    public static Observable<BaseListResponse<AddTagInfoBean>> queryContentTags(
            ContentTagListParams params) {
        return ServiceManager.getInstance()
                .getRecipeService()
                .queryContentTags(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * The emitted value is a bare Integer, the type handleResult produces for this call.
     */
    public static Observable<Integer> modifyContentTags(ContentTagModifyParams params) {
        return ServiceManager.getInstance()
                .getRecipeService()
                .modifyContentTags(params)
                .compose(RxHelper.handleResult());
    }
}
