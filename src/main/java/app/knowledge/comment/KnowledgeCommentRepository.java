/*
 * Implements the comment operations against the theme service. Each method builds a request
 * object, fills it from its arguments and the user id in UserPrefs, sends it, and passes the reply
 * through RxHelper.handleResult(). Loading also converts the theme service's list response into
 * the shared BaseListResponse, so callers get the same page shape as from the course variant. The
 * methods keep no state between calls, so they may be called in any order.
 */
package app.knowledge.comment;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.net.base.BaseKnowledgeListResponse;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.KnowledgeAddCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeCommentListReq;
import com.dorrotor.base_lib.net.req.KnowledgeRemoveCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeReplyCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeUpdateAgreeReq;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.ServiceManager;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class KnowledgeCommentRepository implements CommentRepository {

    @Override
    public Observable<BaseListResponse<KnowledgeCommentBean>> loadComments(long themeId, int page, long subItemId) {
        KnowledgeCommentListReq commentListReq = new KnowledgeCommentListReq();
        commentListReq.setGoodsId(themeId);
        // Guests send no user id here, while the other methods set it without checking login.
        if (UserPrefs.isLogin()) {
            commentListReq.setUserId(UserPrefs.getUserId());
        }
        commentListReq.setPageNumber(page);
        // The page size is fixed at 40, and callers cannot change it.
        commentListReq.setPageSize(40);
        commentListReq.setSubItemId(subItemId);
        // The map only runs on what handleResult emits, so it works on the service's list
        // response.
        return ServiceManager.getInstance().getThemeService().getCommentList(commentListReq).compose(RxHelper.handleResult())
                .map(new Function<BaseKnowledgeListResponse<KnowledgeCommentBean>, BaseListResponse<KnowledgeCommentBean>>() {
                    @Override
                    public BaseListResponse<KnowledgeCommentBean> apply(BaseKnowledgeListResponse<KnowledgeCommentBean> listResponse) throws Exception {
                        BaseListResponse<KnowledgeCommentBean> result = new BaseListResponse<>();
                        result.setCurrentPage(listResponse.getPageNumber());
                        result.setData(listResponse.getData());
                        result.setPageSize(listResponse.getPageSize());
                        result.setTotalNumber(listResponse.getTotalNumber());
                        return result;
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteComment(long commentId) {
        // Only the current user id and the comment id are sent, and the Boolean result comes
        // straight from the service.
        KnowledgeRemoveCommentReq knowledgeDeleteCommentReq = new KnowledgeRemoveCommentReq();
        knowledgeDeleteCommentReq.setUserId(UserPrefs.getUserId());
        knowledgeDeleteCommentReq.setCommentId(commentId);
        return ServiceManager.getInstance().getThemeService().removeComment(knowledgeDeleteCommentReq).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Long> replyComment(long parentId, String replayReply, long commentId, long goodsId, long subItemId) {
        // goodsId is the theme, commentId goes in as the reply comment id, and parentId goes in as
        // the reply user id.
        KnowledgeReplyCommentReq knowledgePostReplayReq = new KnowledgeReplyCommentReq();
        knowledgePostReplayReq.setComment(replayReply);
        knowledgePostReplayReq.setGoodsId(goodsId);
        knowledgePostReplayReq.setReplyCommentId(commentId);
        knowledgePostReplayReq.setReplyUserId(parentId);
        knowledgePostReplayReq.setUserId(UserPrefs.getUserId());
        knowledgePostReplayReq.setSubItemId(subItemId);
        return ServiceManager.getInstance().getThemeService().replyComment(knowledgePostReplayReq).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Long> addComment(long themeId, String commentContent, long subItemId) {
        KnowledgeAddCommentReq knowledgePostCommentReq = new KnowledgeAddCommentReq();
        knowledgePostCommentReq.setComment(commentContent);
        knowledgePostCommentReq.setGoodsId(themeId);
        knowledgePostCommentReq.setUserId(UserPrefs.getUserId());
        knowledgePostCommentReq.setSubItemId(subItemId);
        return ServiceManager.getInstance().getThemeService().addComment(knowledgePostCommentReq).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Boolean> likeComment(long commentId, @Nullable Long replyUserId, boolean hasLike) {
        // replyUserId may be null and is passed unchanged as the comment's user id. hasLike is
        // sent as the like state, together with the current user id.
        KnowledgeUpdateAgreeReq noticePostLikeReq = new KnowledgeUpdateAgreeReq();
        noticePostLikeReq.setCommentId(commentId);
        noticePostLikeReq.setCommentUserId(replyUserId);
        noticePostLikeReq.setLike(hasLike);
        noticePostLikeReq.setUserId(UserPrefs.getUserId());
        return ServiceManager.getInstance().getThemeService().updateAgree(noticePostLikeReq).compose(RxHelper.handleResult());

    }
}
