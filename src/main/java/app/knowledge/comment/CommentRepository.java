/*
 * Declares the comment operations (paged loading, delete, reply, add and like) as RxJava
 * observables, which both repository classes in this package implement.
 */
package app.knowledge.comment;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;

import io.reactivex.Observable;

public interface CommentRepository {

    Observable<BaseListResponse<KnowledgeCommentBean>> loadComments(long themeId, int page, long subItemId);

    Observable<Boolean> deleteComment(long commentId);

    /**
     * In both implementations, parentId is sent as the replied-to user and commentId as the
     * replied-to comment.
     */
    Observable<Long> replyComment(long parentId, String replayReply, long commentId, long goodsId, long subItemId);

    Observable<Long> addComment(long themeId, String commentContent, long subItemId);

    Observable<Boolean> likeComment(long commentId, @Nullable Long replyUserId, boolean hasLike);

}
