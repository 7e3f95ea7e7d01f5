/*
 * Implements the same comment operations against the pay service for courses. Every call carries
 * the businessType fixed at construction, and every call except deletion also carries
 * courseSymbol, so one instance serves one business type and course symbol. Requests are built
 * from the arguments plus the current user id, sent, and passed through RxHelper.handleResult().
 * The list call maps the service's response into the shared BaseListResponse. Both fields are
 * public and not final, so changing them affects the calls made after the change on the same
 * instance.
 */
package app.knowledge.comment;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseMathGameListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.EducationAddCommentReq;
import com.dorrotor.base_lib.net.req.EducationCommentListReq;
import com.dorrotor.base_lib.net.req.EducationReplyCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeRemoveCommentReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.utils.UserPrefs;

import app.ServiceManager;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RemoteCommentRepository implements CommentRepository {

    /**
     * Passed as a separate argument to every pay-service call, alongside the request object.
     */
    public int businessType;
    /**
     * Copied into every request except the one for deletion.
     */
    public String courseSymbol;

    public RemoteCommentRepository(int businessType, String courseSymbol) {
        this.businessType = businessType;
        this.courseSymbol = courseSymbol;
    }

    @Override
    public Observable<BaseListResponse<KnowledgeCommentBean>> loadComments(long courseId, int page, long subItemId) {
        EducationCommentListReq commentListReq = new EducationCommentListReq();
        commentListReq.setCourseId(courseId);
        commentListReq.setCurrentPage(page);
        commentListReq.setPageSize(40);
        commentListReq.setSubItemId(subItemId);
        commentListReq.setCourseSymbol(courseSymbol);
        return ServiceManager.getInstance().getPayService().getCommentList(businessType, commentListReq).compose(RxHelper.handleResult())
                .map(new Function<BaseMathGameListResponse<KnowledgeCommentBean>, BaseListResponse<KnowledgeCommentBean>>() {
                    @Override
                    public BaseListResponse<KnowledgeCommentBean> apply(BaseMathGameListResponse<KnowledgeCommentBean> listResponse) throws Exception {
                        BaseListResponse<KnowledgeCommentBean> result = new BaseListResponse<>();
                        // This response already names its field currentPage, so each field is
                        // copied directly. For example, currentPage 3, pageSize 40 and totalNumber
                        // 120 map to the same three values.
                        result.setCurrentPage(listResponse.getCurrentPage());
                        result.setData(listResponse.getData());
                        result.setPageSize(listResponse.getPageSize());
                        result.setTotalNumber(listResponse.getTotalNumber());
                        return result;
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteComment(long commentId) {
        // Reuses the theme variant's remove request type and sets no courseSymbol. Only the user
        // id, the comment id and businessType are sent.
        KnowledgeRemoveCommentReq knowledgeDeleteCommentReq = new KnowledgeRemoveCommentReq();
        knowledgeDeleteCommentReq.setUserId(UserPrefs.getUserId());
        knowledgeDeleteCommentReq.setCommentId(commentId);
        return ServiceManager.getInstance().getPayService().removeComment(businessType, knowledgeDeleteCommentReq).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Long> replyComment(long parentId, String replayReply, long commentId, long goodsId, long subItemId) {
        EducationReplyCommentReq knowledgePostReplayReq = new EducationReplyCommentReq();
        knowledgePostReplayReq.setComment(replayReply);
        // goodsId is sent as the course id, and parentId and commentId map the same way as in the
        // theme variant.
        knowledgePostReplayReq.setCourseId(goodsId);
        knowledgePostReplayReq.setReplyCommentId(commentId);
        knowledgePostReplayReq.setReplyUserId(parentId);
        knowledgePostReplayReq.setUserId(UserPrefs.getUserId());
        knowledgePostReplayReq.setSubItemId(subItemId);
        knowledgePostReplayReq.setCourseSymbol(courseSymbol);
        return ServiceManager.getInstance().getPayService().replyComment(businessType, knowledgePostReplayReq).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Long> addComment(long themeId, String commentContent, long subItemId) {
        EducationAddCommentReq knowledgePostCommentReq = new EducationAddCommentReq();
        knowledgePostCommentReq.setComment(commentContent);
        // themeId is sent as the course id.
        knowledgePostCommentReq.setCourseId(themeId);
        knowledgePostCommentReq.setUserId(UserPrefs.getUserId());
        knowledgePostCommentReq.setSubItemId(subItemId);
        knowledgePostCommentReq.setCourseSymbol(courseSymbol);
        return ServiceManager.getInstance().getPayService().addComment(businessType, knowledgePostCommentReq).compose(RxHelper.handleResult());
    }

    @Override
    public Observable<Boolean> likeComment(long commentId, @Nullable Long replyUserId, boolean hasLike) {
        // The comment id is sent as the server id. Unlike the theme variant, no user id is set on
        // this request, and a null replyUserId is passed through unchanged.
        PraiseReq noticePostLikeReq = new PraiseReq();
        noticePostLikeReq.setServerId(commentId);
        noticePostLikeReq.setCommentUserId(replyUserId);
        noticePostLikeReq.setLike(hasLike);
        noticePostLikeReq.setCourseSymbol(courseSymbol);
        return ServiceManager.getInstance().getPayService().praiseComment(businessType,noticePostLikeReq).compose(RxHelper.handleResult());

    }
}
