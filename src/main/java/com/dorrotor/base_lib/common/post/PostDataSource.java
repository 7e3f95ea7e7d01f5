/*
 * Builds request parameters and calls the post or community service for the three post lists,
 * composing each Observable with RxHelper.applySchedulers. Also holds the type code and follow id
 * that the presenter reads to choose and parameterize its loaders. The essence and published
 * requests both use MyPostReq and getMyPostList; only the essence request sets the light flag.
 */
package com.dorrotor.base_lib.common.post;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.LikeListCommunityReqParams;
import com.dorrotor.base_lib.net.req.MyPostReq;

import io.reactivex.Observable;

import java.util.List;

public class PostDataSource {
    public int postType;
    public long followId;

    public PostDataSource(int postType, long followId) {
        this.postType = postType;
        this.followId = followId;
    }

    public int getPostType() {
        return postType;
    }

    public long getFollowId() {
        return followId;
    }

    public Observable<BaseListResponse<PostItemBean>> fetchEssencePosts(int pageNumber, int pageSize, long userId, long followId) {
        MyPostReq params = new MyPostReq();
        params.setPageNumber(pageNumber);
        params.setPageSize(pageSize);
        //自己userId
        params.setUserId(userId);
        // 看别人的文章userId
        params.setFollow(followId);
        // The light flag set to TRUE is the only difference from the published-posts request.
        params.setLight(Boolean.TRUE);
        return ServiceManager.getInstance().getPostService().getMyPostList(params)
                .compose(RxHelper.applySchedulers());
    }

    public Observable<BaseListResponse<PostItemBean>> fetchPublishedPosts(int pageNumber, int pageSize, long userId, long followId) {
        MyPostReq params = new MyPostReq();
        params.setPageNumber(pageNumber);
        params.setPageSize(pageSize);
        //自己userId
        params.setUserId(userId);
        // 看别人的文章userId
        params.setFollow(followId);
        return ServiceManager.getInstance().getPostService().getMyPostList(params)
                .compose(RxHelper.applySchedulers());
    }
    public Observable<List<PostItemBean>> fetchLikedPosts(int pageNumber, int pageSize, long userId) {
        // Liked posts use their own request with page, size and a single user id. The result is a
        // bare list with no total or page number.
        LikeListCommunityReqParams params = new LikeListCommunityReqParams(pageNumber, pageSize, userId);
        return ServiceManager.getInstance().getCommunityService().getLikeList(params)
                .compose(RxHelper.applySchedulers());
    }
}
