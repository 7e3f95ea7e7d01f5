/*
 * Builds the two parenting-service requests for the knowledge screen. Each request goes through
 * ServiceFactory to the parenting service. Both results are passed through RxHelper.handleResult
 * and returned as Observables of KnowTagBean lists, leaving subscription and threading to the
 * caller.
 */
package com.dorrotor.niangaomama.parenting.knowledge;

import com.dorrotor.base_lib.bean.KnowTagBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.KonwAgeReq;
import com.dorrotor.base_lib.net.req.KonwTagReqParams;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * [育儿知识] title
 */
public class ParentingKnowledgeModel {

    /**
     * Age title request. A new request object is built on each call, so calls do not share state.
     */
    public Observable<ArrayList<KnowTagBean>> getKnowTitleBean(){
            KonwAgeReq req = new KonwAgeReq();
            // Asks the service to include the current age code with the age tags.
            req.needCurrentAgeCode = true;
        return ServiceFactory.getServiceFactory()
                .getParentingService()
                .knowAgeTagIndex(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Tag content request for one age code.
     */
    public Observable<ArrayList<KnowTagBean>> getKnowTagBean(int ageCode){
        KonwTagReqParams req = new KonwTagReqParams();
        req.ageCode = ageCode;
        req.setting = 3;
        return ServiceFactory.getServiceFactory()
                .getParentingService()
                .knowTagIndex(req)
                .compose(RxHelper.handleResult());
    }


}
