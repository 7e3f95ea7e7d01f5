/*
 * Requests for the personal center: the user's home summary, another user's detail, and the
 * collected food and knowledge lists. Each method goes through ServiceFactory and
 * RxHelper.handleResult(), and only queryHome adds error handling of its own. A single lazily
 * created instance is shared through newInstance().
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.PersonalDetailReqParams;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.CollectKnowListResponse;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;
import com.dorrotor.base_lib.net.res.dalverix.MyCollectBean;

import io.reactivex.Observable;

/**
 * @Description: 个人中心的请求。获取个人信息
 */
public class PersonalCenterModel {
    private PersonalCenterModel(){};
    public static PersonalCenterModel model;
    /**
     * Double-checked creation of the shared instance. The lock is taken on PostModel.class, the
     * same monitor PostModel.newInstance() uses, so first-time creation of either model waits on
     * the other.
     */
    public static PersonalCenterModel newInstance(){
        if (model==null){
            synchronized (PostModel.class){
                if (model==null){
                    model=new PersonalCenterModel();
                }
            }
        }
        return model;
    }

    /**
     * 查询个人首页
     * @return
     */
    public Observable<QueryHomeRes> queryHome(){
        // onErrorReturnItem turns any upstream error, including one raised by handleResult, into a
        // single empty QueryHomeRes followed by completion. Subscribers therefore never receive
        // onError and must check the fields to tell a failure from an empty home.
        return ServiceFactory.getServiceFactory()
                .getPersonalCenterService()
                .queryHome(new VoidReq())
                .compose(RxHelper.handleResult())
                .onErrorReturnItem(new QueryHomeRes());
    }

    /**
     * 查看某个人信息
     * @param userId 宝妈id
     * @param viewedUserId 要进去笔记详情的宝妈id
     * @return
     */
    public Observable<PersonalDetailBean> getPersonalDetail(long userId,long viewedUserId){
        PersonalDetailReqParams params = new PersonalDetailReqParams();
        params.setCurrentUserId(userId);
        params.setFollow(viewedUserId);
        // Birth status is always sent as 1, whoever is being viewed, and viewedUserId travels in
        // the follow field.
        params.setBirthStatus(1);
        return ServiceFactory.getServiceFactory()
                .getPersonalCenterService()
                .personalDetail_Ob(params)
                .compose(RxHelper.handleResult());
    }

    /**
     *  个人中心我的收藏食材数据
     * @param params
     * @return
     */
    public Observable<BaseListResponse<MyCollectBean>> getColectFoodListBean(SearchDalveRixReqParams params){
        // The caller builds the search parameters, and both collect-list methods pass them to the
        // knowledge service unchanged.
        return ServiceFactory.getServiceFactory()
                .getKnowledgeService()
                .colectFoodListIndex(params)
                .compose(RxHelper.handleResult());
    }

    /**
     * 个人中心我的收藏知识数据
     * @param params
     * @return
     */
    public Observable<CollectKnowListResponse> getColectKnowListBean(SearchDalveRixReqParams params){
        return ServiceFactory.getServiceFactory()
                .getKnowledgeService()
                .colectKnowListIndex(params)
                .compose(RxHelper.handleResult());
    }
}
