/*
 * Callbacks a post card fires for taps on the post, its author or its like button, each given the
 * post's data.
 */
package community.post;

import com.dorrotor.base_lib.common.staggered.post.MultiStaggerPostBean;

import base.BaseListener;

public interface PostListener extends BaseListener {
    void onPostClick(MultiStaggerPostBean bean);

    void onAuthorClick(MultiStaggerPostBean bean);

    void onLikeClick(MultiStaggerPostBean bean);
}
