/*
 * Callback that receives the id of a removed comment.
 */
package app.knowledge.callback;

public interface CommentRemovedListener {
    void onCommentRemoved(long commentId);
}
