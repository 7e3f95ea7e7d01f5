/*
 * Builds the request for one page of articles, filtered by tag category and age code and sorted by
 * an order type. It returns the order service's call passed through RxHelper's result transformer.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.fragments.mvp;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.KonwListReqParams;
import com.dorrotor.base_lib.net.res.KnowListResponse;

import app.ServiceManager;

import io.reactivex.Observable;

public class KnowTagModel {

    public Observable<KnowListResponse> requestKnowList(int pageNumber, Integer tagCategoryId,Integer ageCode,int orderType) {
        KonwListReqParams params = new KonwListReqParams();
        params.pageNumber = pageNumber;
        params.ageCode = ageCode;
        params.tagCategoryId = tagCategoryId;
        params.orderType = orderType;
        // Page size is fixed at 20 whatever the caller passes.
        params.pageSize = 20;
        return ServiceManager.getInstance().getOrderService().getKnowList(params).compose(RxHelper.handleResult());
    }
}
