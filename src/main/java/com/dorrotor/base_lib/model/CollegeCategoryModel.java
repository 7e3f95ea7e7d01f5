/*
 * Wraps two education-service calls in RxJava Observables composed with RxHelper.handleResult(): a
 * category list, and a paged course list for one category. A single shared instance is created
 * lazily by a holder class and returned by newInstance(), which returns that same object every
 * time despite its name. The class keeps no other state.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CollegeCategoryCourseListReq;
import com.dorrotor.base_lib.net.req.CollegeCategoryListReq;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.CollegeCategoryListRes;

import io.reactivex.Observable;

import java.util.ArrayList;

public class CollegeCategoryModel {

    private CollegeCategoryModel() {
    }

    public static CollegeCategoryModel newInstance() {
        return CollegeCategoryModelHolder.collegeCategoryModel;
    }


    public Observable<ArrayList<CollegeCategoryListRes>> getCollegeCategoryList() {
        CollegeCategoryListReq req = new CollegeCategoryListReq();
        return ServiceFactory.getServiceFactory().getEducationService()
                .getCollegeCategoryList(req)
                .compose(RxHelper.handleResult());
    }


    /**
     * page, pageSize and categoryId go straight into the request without checks. The emitted
     * payload is itself a BaseListResponse, so the caller still receives the list wrapper.
     */
    public Observable<BaseListResponse<CollegeCategoryCourseListRes>> getCollegeCategoryCourseList(int page, int pageSize, long categoryId) {
        CollegeCategoryCourseListReq req = new CollegeCategoryCourseListReq(page, pageSize, categoryId);
        return ServiceFactory.getServiceFactory().getEducationService()
                .getCollegeCategoryCourseList(req)
                .compose(RxHelper.handleResult());
    }


    private static final class CollegeCategoryModelHolder {
        static final CollegeCategoryModel collegeCategoryModel = new CollegeCategoryModel();
    }

}
