/*
 * Builds request parameters for three search calls and sends them through the plan service from
 * ServiceManager. getHotSearch and getRelatedSearch pass the response through
 * RxHelper.handleResult, so callers receive the list types. countWord returns the raw VoidResponse
 * observable, and the caller applies handleVoidResponse itself.
 */
package com.dorrotor.niangaomama.search.initial;

import com.dorrotor.base_lib.net.bean.HotSearchBean;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CountWordReqParams;
import com.dorrotor.base_lib.net.req.HotSearchReqParams;
import com.dorrotor.base_lib.net.req.RelatedSearchReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import app.ServiceManager;

import io.reactivex.Observable;

import java.util.ArrayList;

public class SearchInitialRepository {

    public Observable<VoidResponse> countWord(String word){
        CountWordReqParams params = new CountWordReqParams(word);
        return ServiceManager.getInstance().getPlanService().countSearchWord(params);
    }

    public Observable<ArrayList<HotSearchBean>> getHotSearch(){
        HotSearchReqParams params = new HotSearchReqParams();
        return ServiceManager.getInstance().getPlanService().hotSearch(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * categoryType is the key the presenter derives from fromType; keyword may be empty when the
     * page shows history.
     */
    public Observable<ArrayList<RelatedBean>> getRelatedSearch(String keyword,String categoryType){
        RelatedSearchReqParams reqParams = new RelatedSearchReqParams(keyword,categoryType);
        return ServiceManager.getInstance().getPlanService().relatedSearch(reqParams)
                .compose(RxHelper.handleResult());
    }
}
