/*
 * Post and task calls: task statistics from the knowledge API, and listing, creating and liking
 * posts through the post API. Each call composes handleResult to emit the typed result. A shared
 * instance lives in a nested holder.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.PostCreateReq;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;

import io.reactivex.Observable;

public class PostRepository {
    public static PostRepository getInstance() {
        return PostHolder.instance;
    }

    public Observable<EarlyTaskStatisticsRes> getEarlyTaskStatistics() {
        return ServiceManager.getInstance().getKnowledgeApi().getEarlyTaskStatistics(new VoidReq()).compose(RxHelper.handleResult());
    }

    /**
     * Search type 5 and order type 2 are fixed here. Only the topic and paging come from the
     * caller.
     */
    public Observable<BaseListResponse<PostItemBean>> getTopicPosts(long topicId, int pageNo, int pageSize) {
        PostListReq reqData = new PostListReq();
        reqData.setSearchType(5);
        reqData.setOrderType(2);
        reqData.setTopicId(topicId);
        reqData.setPageNumber(pageNo);
        reqData.setPageSize(pageSize);
        return ServiceManager.getInstance().getPostApi().getPostList(reqData).compose(RxHelper.handleResult());
    }

    /**
     * Emits the Long returned by the create endpoint.
     */
    public Observable<Long> createPost(PostCreateReq reqData) {
        return ServiceManager.getInstance().getPostApi().createPost(reqData).compose(RxHelper.handleResult());
    }

    /**
     * The arguments go to the PostLikeReq constructor in this order, and isLike is passed as
     * given.
     */
    public Observable<Boolean> likePost(long postId, long userId, int postUserId, boolean isLike) {
        PostLikeReq reqData = new PostLikeReq(postId, userId, postUserId, isLike);
        return ServiceManager.getInstance().getPostApi().likePost(reqData).compose(RxHelper.handleResult());
    }

    public static final class PostHolder {
        public static final PostRepository instance = new PostRepository();
    }

    public PostRepository() {

    }
}
