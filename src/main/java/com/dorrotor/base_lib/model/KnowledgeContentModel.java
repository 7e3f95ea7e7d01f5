/*
 * Builds request objects for knowledge-content calls (play credentials, Q&A lists and details,
 * lore lists, likes and play lists) and hands each to the knowledge service from ServiceFactory.
 * Every returned Observable is composed with RxHelper.handleResult, except the early error from
 * getNico60NgmmLoreList on a null request. Most methods are instance methods reached through the
 * lazily created singleton from newInstance. getPlayList and getNico60NgmmLoreList are static, so
 * they need no instance. No method subscribes itself; the caller subscribes to the returned
 * Observable. The only state held is the singleton reference.
 */
package com.dorrotor.base_lib.model;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.req.GetPlayListReq;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.QueryAskDetailReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.req.nico60.GetNgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.NgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseAskDetailReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.res.PlayListBean;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * 知识内容模块
 */
public class KnowledgeContentModel {

    /**
     * Singleton reference. It stays null until the first newInstance call and is assigned only
     * inside the synchronized block.
     */
    private static KnowledgeContentModel mModel;

    private KnowledgeContentModel() {

    }

    /**
     * Double-checked lazy creation. The outer null test skips locking once the instance exists.
     * The inner test stops two threads that both saw null from each creating an instance.
     */
    public static KnowledgeContentModel newInstance() {
        if (mModel == null) {
            synchronized (LearnModel.class) {
                if (mModel == null) {
                    mModel = new KnowledgeContentModel();
                }
            }
        }

        return mModel;
    }

    /**
     * 获取文章或视频播放凭证
     *
     * @param contentId
     * @return
     */
    @Deprecated
    public Observable<PlayAuthBean> getPlayAuth(String contentId) {
        // Only the content id goes into the request, through the one-argument constructor. The
        // four-argument overload below can also set relation id, business type and course symbol.
        GetSourcePlayAuthReq getSourcePlayAuthReq = new GetSourcePlayAuthReq(contentId);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getSourcePlayAuth(getSourcePlayAuthReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取文章或视频播放凭证
     *
     * @param contentId
     * @param relaId
     * @param bizType
     * @param courseSymbol
     * @return
     */
    public Observable<PlayAuthBean> getPlayAuth(String contentId, Long relaId, Integer bizType, String courseSymbol) {
        // Each field is set only when it is given. A null relaId or bizType, or a null or empty
        // contentId or courseSymbol, leaves that field at the request's default, so callers may
        // pass any subset. For example, getPlayAuth("abc", null, 3, "") sets only contentId and
        // bizType.
        GetSourcePlayAuthReq getSourcePlayAuthReq = new GetSourcePlayAuthReq();
        if(!TextUtils.isEmpty(contentId)){
            getSourcePlayAuthReq.setContentId(contentId);
        }
        if(relaId != null){
            getSourcePlayAuthReq.setRelaId(relaId);
        }
        if(bizType != null){
            getSourcePlayAuthReq.setBizType(bizType);
        }
        if(!TextUtils.isEmpty(courseSymbol)){
            getSourcePlayAuthReq.setCourseSymbol(courseSymbol);
        }
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getSourcePlayAuth(getSourcePlayAuthReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取nico60文章或视频播放凭证
     *
     * @param contentId
     * @param relaId
     * @return
     */
    public Observable<CommonGetPlayAuthRes> getNico60PlayAuth(String contentId, Long relaId) {
        // Unlike getPlayAuth, this uses CommonGetPlayAuthReq and the getEducationSourcePlayAuth
        // endpoint. Business type 5 and course symbol "sixty" are fixed, and relaId and contentId
        // are set with no null or empty checks.
        CommonGetPlayAuthReq getSourcePlayAuthReq = new CommonGetPlayAuthReq();
        getSourcePlayAuthReq.setRelaId(relaId);
        getSourcePlayAuthReq.setContentId(contentId);
        getSourcePlayAuthReq.setBizType(5);
        getSourcePlayAuthReq.setCourseSymbol("sixty");
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getEducationSourcePlayAuth(getSourcePlayAuthReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取early_question视频播放凭证
     *
     * @param contentId
     * @param relaId
     * @return
     */
    public Observable<CommonGetPlayAuthRes> getAskDetailPlayAuth(String contentId, Long relaId) {
        // Same request as getNico60PlayAuth except that the course symbol is "early_question";
        // both use business type 5.
        CommonGetPlayAuthReq getSourcePlayAuthReq = new CommonGetPlayAuthReq();
        getSourcePlayAuthReq.setRelaId(relaId);
        getSourcePlayAuthReq.setContentId(contentId);
        getSourcePlayAuthReq.setBizType(5);
        getSourcePlayAuthReq.setCourseSymbol("early_question");
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getEducationSourcePlayAuth(getSourcePlayAuthReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 早教问答首页列表
     *
     * @return
     */
    public Observable<List<AskListBean>> getAskHomeList(){
        // The home list takes no parameters, so an empty VoidReq is sent as the request.
        return ServiceFactory.getServiceFactory().getKnowledgeService().
                queryAskHomeList(new VoidReq())
                .compose(RxHelper.handleResult());
    }

    /**
     * 问答详情
     *
     * @param loreId
     * @param courseSymbol course_symbol: 课程类型e.g：early_question
     * @return
     */
    public Observable<QueryAskDetailBean> getAskDetail(long loreId, String courseSymbol) {
        // Only a non-empty courseSymbol is set, while loreId is always set. For example,
        // getAskDetail(7, null) sends just lore id 7.
        QueryAskDetailReq queryAskDetailReq = new QueryAskDetailReq();

        if (!TextUtils.isEmpty(courseSymbol)) {
            queryAskDetailReq.setCourseSymbol(courseSymbol);
        }

        queryAskDetailReq.setLoreId(loreId);

        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .queryAskDetail(queryAskDetailReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 60s首页课程列表
     *
     * @param currentPage
     * @param pageSize
     * @return
     */
    public Observable<BaseListResponse<GetNgmmLoreListRes>> getNicoLoreList(long currentPage, long pageSize, String courseSymbol) {
        // All three fields are set exactly as passed, with no range checks, so the caller decides
        // which page numbering the request uses.
        GetNgmmLoreListReq getNgmmLoreListReq = new GetNgmmLoreListReq();
        getNgmmLoreListReq.setCurrentPage(currentPage);
        getNgmmLoreListReq.setPageSize(pageSize);
        getNgmmLoreListReq.setCourseSymbol(courseSymbol);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getNgmmLoreList(getNgmmLoreListReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 喜欢
     *
     * @param like      是否喜欢，true：喜欢，false：取消喜欢
     * @param serverId  喜欢对象ID
     * @return
     */
    public Observable<Boolean> praise60s(long serverId, boolean like) {
        // Server type 1 and course symbol "sixty" are fixed. The like flag decides whether
        // serverId is liked or unliked.
        PraiseReq req = new PraiseReq();
        req.setLike(like);
        req.setServerId(serverId);
        req.setCourseSymbol("sixty");
        req.setServerType(1L);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .praise(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 喜欢/取消喜欢
     *
     * @param loreId 喜欢对象ID
     * @param hasPraise 是否喜欢 0未喜欢 1-喜欢
     * @return
     */
    public Observable<Object> praiseAskDetail(long loreId, int hasPraise) {
        // hasPraise is forwarded as is. The doc above gives 0 as not liked and 1 as liked, but no
        // other value is rejected here.
        PraiseAskDetailReq req = new PraiseAskDetailReq();
        req.setLoreId(loreId);
        req.setHasPraise(hasPraise);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .praiseAskDetail(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取播放列表
     *
     * @param goodsId
     */
    public static Observable<PlayListBean> getPlayList(long goodsId) {
        // Static, so no singleton is needed. The user id is read from LoginUtils when the call is
        // made, not taken from the caller.
        long userId = LoginUtils.getUserId();
        GetPlayListReq req = new GetPlayListReq();
        req.setUserId(userId);
        req.setGoodsId(goodsId);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getPlayList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 60s-VIP
     *
     * @param ngmmLoreListReq
     * @return
     */
    public static Observable<NgmmLoreListRes> getNico60NgmmLoreList(NgmmLoreListReq ngmmLoreListReq) {
        // A null request yields an Observable that emits an error on subscription instead of
        // throwing now, so the caller sees it in onError like a failed call.
        if (ngmmLoreListReq == null) {
            return Observable.error(new Throwable("请求参数为空"));
        }
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .queryNgmmLoreList(ngmmLoreListReq)
                .compose(RxHelper.handleResult());
    }
}
