/*
 * Requests for posts: liking a post, listing posts under a topic, publishing a post, and fetching
 * early-task statistics. Each method sends one request through ServiceFactory and
 * RxHelper.handleResult(). Apart from the lazily created shared instance, the class keeps no
 * state.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.PostCreateReq;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;

import io.reactivex.Observable;

public class PostModel {

    private PostModel() {
    }

    private static PostModel postModel;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static PostModel newInstance() {
        if (postModel == null) {
            synchronized (PostModel.class) {
                if (postModel == null) {
                    postModel = new PostModel();
                }
            }
        }
        return postModel;
    }

    /**
     * 帖子点赞
     * @param createUserId
     * @param postId
     * @param articleType
     * @param isLike
     * @return
     */
    public Observable<Boolean> postLike(long createUserId, long postId, int articleType, boolean isLike) {
        // All four values go straight into the request constructor, and isLike selects like or
        // unlike on the same endpoint.
        PostLikeReq req = new PostLikeReq(createUserId, postId, articleType, isLike);
        return ServiceFactory.getServiceFactory().getPostService().postLike(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取话题下的帖子列表
     *
     * @param topId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public Observable<BaseListResponse<PostItemBean>> getPostList(long topId, int pageNumber, int pageSize) {
        PostListReq req = new PostListReq();
        // Search type and order type are fixed, so only the topic id and paging vary between
        // calls.
        req.setSearchType(5);
        req.setOrderType(2);
        req.setTopicId(topId);
        req.setPageNumber(pageNumber);
        req.setPageSize(pageSize);

        return ServiceFactory.getServiceFactory().getPostService().mathBoxPostList(req)
                .compose(RxHelper.handleResult());

    }

    public Observable<EarlyTaskStatisticsRes> earlyTaskStatistics() {
        // Unlike the other methods here, this one goes to the knowledge service and sends an empty
        // VoidReq.
        return ServiceFactory.getServiceFactory()
            .getKnowledgeService()
            .earlyTaskStatistics(new VoidReq())
            .compose(RxHelper.handleResult());
    }

    /**
     * 帖子发布
     * @return
     */
    public Observable<Long> postCreate(PostCreateReq req) {
        return ServiceFactory.getServiceFactory()
            .getPostService()
            .postCreate_OB(req)
            .compose(RxHelper.handleResult());
    }

}
