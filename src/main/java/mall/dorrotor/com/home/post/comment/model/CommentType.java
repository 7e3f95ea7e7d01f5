/*
 * Names the two comment groups; code 0 (hot) or 1 (new) picks which listener callbacks a row uses.
 */
package mall.dorrotor.com.home.post.comment.model;

public enum CommentType {

    HOT_COMMENT(0),
    NEW_COMMENT(1);

    public int code;

    CommentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
