/*
 * Callback for querying by a long id and for resetting.
 */
package app.jsbridge2;

// 评论回调接口
public interface CommentCallback {
    void onQuery(long id);
    void onReset();
}
