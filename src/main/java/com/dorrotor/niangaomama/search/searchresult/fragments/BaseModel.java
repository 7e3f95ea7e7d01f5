/*
 * Wraps the search service's list endpoints for the knowledge, food, course, note and mall tabs,
 * plus follow and unfollow calls, as RxJava Observables built from the shared ServiceFactory
 * instance. All calls except unfollowUser are composed with RxHelper.handleResult, which is why
 * followUser can emit an Integer rather than a response object. Each method only builds the
 * Observable; subscribing and choosing threads are left to the caller.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments;

import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import android.content.Context;

import com.dorrotor.base_lib.net.base.BaseSearchListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;

import io.reactivex.Observable;

public class BaseModel {

    /**
     * Knowledge, course, note and mall searches share SearchListKnowReqParams; only the mall call
     * edits it before sending.
     */
    public Observable<BaseSearchListResponse<IxdeRoBean>> getKnowListBean(SearchListKnowReqParams params) {
        return ServiceFactory.getServiceFactory()
                .getSearchService().searchKnowListIndex(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * Sends the params to searchIxdeRoListIndex, whose results are typed as DalveRixSearchBean.
     */
    public Observable<BaseSearchListResponse<DalveRixSearchBean>> getFoodListBean(SearchDalveRixReqParams params) {
        return ServiceFactory.getServiceFactory()
                .getSearchService().searchIxdeRoListIndex(params)
                .compose(RxHelper.handleResult());
    }

    public Observable<BaseSearchListResponse<CourseItemBean>> getCourseListBean(SearchListKnowReqParams params) {
        return ServiceFactory.getServiceFactory()
                .getSearchService().searchCourseListIndex(params)
                .compose(RxHelper.handleResult());
    }

    public Observable<BaseSearchListResponse<PostItemBean>> getSearchNoteListBean(SearchListKnowReqParams params) {
        return ServiceFactory.getServiceFactory()
                .getSearchService().searchNoteListIndex(params)
                .compose(RxHelper.handleResult());
    }

    public Observable<BaseSearchListResponse<MallItemBean>> getSearchMallListBean(SearchListKnowReqParams params) {
        // Sets scene to 1 on the caller's own params object, so the change stays visible to
        // whoever passed it in and carries into any later request that reuses it.
        params.scene = 1;
        return ServiceFactory.getServiceFactory()
                .getSearchService().searchMallListIndex(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * Follows the user; emits the follow status the server returns.
     */
    public Observable<Integer> followUser(Context context, long userId) {
        // The userId is wrapped in FollowReqParams, and the status comes out as an Integer after
        // handleResult.
        return ServiceFactory.getServiceFactory()
                .getFollowerService().follow_Ob(new FollowReqParams(userId))
                .compose(RxHelper.handleResult());
    }

    /**
     * Unfollows the user; emits the raw response, as PersonalModel.unfollowUser does.
     */
    public Observable<VoidResponse> unfollowUser(Context context, long userId) {
        return ServiceFactory.getServiceFactory()
                .getFollowerService().unfollow_Ob(new UnfollowReqParams(userId));
    }
}
