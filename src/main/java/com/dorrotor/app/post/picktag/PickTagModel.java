/*
 * Exposes the tag picker's remote calls as static methods returning RxJava Observables: a custom
 * tag list lookup, a tag modify call, a goods search and a topic list query. Each one gets its
 * service through ServiceFactory.getServiceFactory(), issues the request with the given params and
 * composes RxHelper.handleResult() onto it. Nothing is stored between calls.
 */
package com.dorrotor.app.post.picktag;

import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.net.req.ContentTagListParams;
import com.dorrotor.base_lib.net.req.ContentTagModifyParams;
import com.dorrotor.base_lib.net.req.QueryTopicListReq;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;

import io.reactivex.Observable;

public class PickTagModel {
    /**
     * 自定义标签
     */
    public static Observable<BaseListResponse<AddTagInfoBean>> searchCustomTag(ContentTagListParams params) {
        return ServiceFactory.getServiceFactory().getContentTagService().getContentTagList_OB(params).compose(RxHelper.handleResult());
    }

    /**
     * Returns an Integer stream rather than a list response, unlike the three search calls here.
     */
    public static Observable<Integer> modifyContentTag(ContentTagModifyParams params) {
        return ServiceFactory.getServiceFactory().getContentTagService().modifyContentTag_ob(params).compose(RxHelper.handleResult());
    }
    /**
     *
     * 商品
     */
    public static Observable<BaseListResponse<MallItemBean>> searchGoods(SearchListKnowReqParams params){
        return ServiceFactory.getServiceFactory().getSearchService().searchOrderGoodsListIndex(params).compose(RxHelper.handleResult());
    }
    /**
     * 话题
     */
    public static Observable<BaseListResponse<TopicBean>> searchTopic(QueryTopicListReq req) {
        return ServiceFactory.getServiceFactory().getTopicService().queryTopicList_Ob(req).compose(RxHelper.handleResult());
    }
}
