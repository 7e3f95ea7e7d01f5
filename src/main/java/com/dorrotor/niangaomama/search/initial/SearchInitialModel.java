/*
 * Wraps three requests to the content search service: hot searches, related searches for a query
 * and source, and a count for a hot keyword.
 */
package com.dorrotor.niangaomama.search.initial;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.bean.HotSearchBean;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CountWordReqParams;
import com.dorrotor.base_lib.net.req.HotSearchReqParams;
import com.dorrotor.base_lib.net.req.RelatedSearchReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SearchInitialModel {

    public Observable<ArrayList<HotSearchBean>> getHotSearch(){
        HotSearchReqParams req = new HotSearchReqParams();
        return ServiceFactory.getServiceFactory().getContentSearchService().hotSearch(req)
                .compose(RxHelper.<ArrayList<HotSearchBean>>handleResult());
    }

    /**
     * Query and source pass straight into the request, and each call builds a fresh request and
     * stream.
     */
    public Observable<ArrayList<RelatedBean>> getRelatedSearch(String query, String searchSource){
        RelatedSearchReqParams req = new RelatedSearchReqParams(query, searchSource);
        return ServiceFactory.getServiceFactory().getContentSearchService().relatedSearch(req)
                .compose(RxHelper.<ArrayList<RelatedBean>>handleResult());
    }

    /**
     * Unlike the other two calls, this one skips RxHelper.handleResult. The raw VoidResponse
     * reaches the subscriber, so any response code must be checked there.
     */
    public Observable<VoidResponse> countHotWord(String keyword){
        CountWordReqParams req = new CountWordReqParams(keyword);
        return ServiceFactory.getServiceFactory().getContentSearchService().hotWordCount(req);
    }
}
