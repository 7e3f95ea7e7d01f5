/*
 * Contract for a host that can enable or disable input and open a comment box whose submitted text
 * comes back through CommentSubmitCallback.
 */
package com.dorrotor.lib.base.component.courseinteraction;

public interface CourseInteractionCallback {

    void setInputEnabled(boolean enable);

    void openInputComment(CommentSubmitCallback callback);

    /**
     * 评论回调
     */
    interface CommentSubmitCallback {
        /**
         * 提交
         *
         * @param input 输入内容
         */
        void onSubmit(String input);
    }

}
