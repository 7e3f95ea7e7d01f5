/*
 * Holds per-list state (a post state type, a follow ID and a cached post list) and builds the
 * network calls for published, liked and essence posts. Each query method fills a request object
 * and calls a service from ServiceFactory. It then returns the Observable composed with
 * RxHelper.handleResult() without subscribing, so the caller chooses when to subscribe and on
 * which threads. The query methods take followId as a parameter and do not read the stored field.
 */
package com.dorrotor.base_lib.common.post;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.LikeListCommunityReqParams;
import com.dorrotor.base_lib.net.req.MyPostReq;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MultiStatePostModel {

    /**
     * 帖子的状态
     */
    private int postStateType;

    /**
     * 关注的 ID
     */
    private long followId;

    /**
     * Cached post list. It is only read and written through the accessors; nothing in this class
     * fills it.
     */
    private ArrayList<PostItemBean> dataListBean;


    public MultiStatePostModel(int postType,long followId) {
        this.postStateType = postType;
        this.followId = followId;
    }

    /**
     * 获取已发表的帖子列表
     */
    public Observable<BaseListResponse<PostItemBean>> getPublishPostList(int pageNum, int pageSize,long userId,long followId) {
        MyPostReq req = new MyPostReq();
        req.setPageNumber(pageNum);
        req.setPageSize(pageSize);
        req.setUserId(userId);
        req.setFollow(followId);

        return ServiceFactory.getServiceFactory().getPersonalCenterService()
                .getPublishPostList_Ob(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取已点赞的帖子列表
     */
    public Observable<List<PostItemBean>> getLikePostList(int pageNo, int pageSize, long followId) {
        // Liked posts go through the post service and come back as a plain List rather than a
        // BaseListResponse.
        LikeListCommunityReqParams likeListCommunityReqParams = new LikeListCommunityReqParams(pageNo, pageSize, followId);
        return ServiceFactory.getServiceFactory().getPostService()
                .getLikePostLis(likeListCommunityReqParams)
                .compose(RxHelper.handleResult());

    }

    /**
     * 获取已精选帖子的列表
     */
    public Observable<BaseListResponse<PostItemBean>> getEssencePostList(int pageNo, int pageSize,long userId,long followId) {
        // Same request as the published list except for setLight(true), and it calls the same
        // getPublishPostList_Ob endpoint.
        MyPostReq req = new MyPostReq();
        req.setPageNumber(pageNo);
        req.setPageSize(pageSize);
        req.setUserId(userId);
        req.setFollow(followId);
        req.setLight(true);

        return ServiceFactory.getServiceFactory().getPersonalCenterService()
                .getPublishPostList_Ob(req)
                .compose(RxHelper.handleResult());
    }

    public int getPostStateType() {
        return postStateType;
    }

    public void setPostStateType(int postStateType) {
        this.postStateType = postStateType;
    }

    public long getFollowId() {
        return followId;
    }

    public void setFollowId(long followId) {
        this.followId = followId;
    }

    public ArrayList<PostItemBean> getDataListBean() {
        return dataListBean;
    }

    public void setDataListBean(ArrayList<PostItemBean> dataListBean) {
        this.dataListBean = dataListBean;
    }
}
