/*
 * Wraps the search service's per-category endpoints as Observables, fetching the service from
 * ServiceManager on every call. Goods search also pairs its result with a civicPriceRights bean,
 * which is reused from a field on this instance once it has been fetched with a value other than
 * -1.
 */
package search;

import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseSearchListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.res.CivicPriceRightsBean;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;
import com.dorrotor.base_lib.utils.ListUtils;

import api.CivicPriceRepository;

import app.ServiceManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class SearchRepository {
    /**
     * Cache of the last rights bean whose value was not -1. It is null until then and is written
     * only in applyCivicPriceRights.
     */
    public CivicPriceRightsBean civicPriceRights;

    /**
     * The four plain search methods share one shape: a service call followed by
     * RxHelper.handleAndSchedule.
     */
    public Observable<BaseSearchListResponse<CourseItemBean>> searchCourses(SearchListKnowReqParams params) {
        return ServiceManager.getInstance().getSearchService()
                .searchCourse(params)
                .compose(RxHelper.handleAndSchedule());
    }

    public Observable<BaseSearchListResponse<DalveRixSearchBean>> searchSolidFoods(SearchDalveRixReqParams params) {
        return ServiceManager.getInstance().getSearchService()
                .searchDalveRix(params)
                .compose(RxHelper.handleAndSchedule());
    }


    public Observable<BaseSearchListResponse<IxdeRoBean>> searchKnowFoods(SearchListKnowReqParams params) {
        return ServiceManager.getInstance().getSearchService()
                .searchIxdeRo(params)
                .compose(RxHelper.handleAndSchedule());
    }

    public Observable<BaseSearchListResponse<MallItemBean>> searchMallItems(SearchListKnowReqParams params) {
        // This mutates the caller's params object, so scene stays 1 if the same params are reused
        // for another search.
        params.scene = 1;
        // Only handleResult is applied here; scheduling is applied once, after the zip.
        Observable<BaseSearchListResponse<MallItemBean>> goodsResult = ServiceManager.getInstance().getSearchService().searchGoods(params)
                .compose(RxHelper.handleResult());
        CivicPriceRightsBean cachedRights = civicPriceRights;
        // A cached bean skips the network. On a fetch error, the fallback bean built from -1 and
        // false lets the goods result still pass through instead of failing the zip.
        Observable<CivicPriceRightsBean> civicPriceRightsObservable = cachedRights != null ? Observable.just(cachedRights)
                : CivicPriceRepository.getInstance().getCivicPriceRights()
                .onErrorReturnItem(new CivicPriceRightsBean(-1, false, -1));
        // zip emits only once both sources have emitted, pairing the first goods response with the
        // first rights bean. An error from the goods request still ends the stream.
        return Observable.zip(goodsResult, civicPriceRightsObservable, (goodResult, rightsBean) -> applyCivicPriceRights(goodResult, rightsBean))
                .compose(RxHelper.applySchedulers());
    }

    private BaseSearchListResponse<MallItemBean> applyCivicPriceRights(BaseSearchListResponse<MallItemBean> response, CivicPriceRightsBean rights) throws Exception {
        // A rights value of -1 is not cached, so the next goods search fetches again. Any other
        // value, e.g. 1, is cached even though it leaves the items untouched.
        if (rights != null && rights.getCivicPriceRights() != -1) {
            //获取成功才缓存，失败时下次重新请求
            civicPriceRights = rights;
        }
        if (response != null && rights != null && rights.getCivicPriceRights() == 2) {
            //权益值为 2 时写入每个商品
            List data = response.getData();
            if (!ListUtils.isCollectionEmpty(data)) {
                for (Object item : data) {
                    // The raw list is cast element by element; with rights 2 and three items, each
                    // of the three items gets 2.
                    MallItemBean goodsItem = (MallItemBean) item;
                    goodsItem.setCivicPriceRights(rights.getCivicPriceRights());
                }
            }
        }
        return response;
    }

    public Observable<BaseSearchListResponse<PostItemBean>> searchPosts(SearchListKnowReqParams params) {
        return ServiceManager.getInstance().getSearchService()
                .searchPost(params)
                .compose(RxHelper.handleAndSchedule());
    }
}
