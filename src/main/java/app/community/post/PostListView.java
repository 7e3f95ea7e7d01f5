/*
 * Contract for a post-list screen that extends BabyInfoView: it replaces or appends PostItemBean
 * lists, updates likes and sent comments by position, and removes posts.
 */
package app.community.post;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.bean.PostItemBean;

import java.util.List;

public interface PostListView extends BabyInfoView {
    void showPostList(List<PostItemBean> list);

    void appendPostList(List<PostItemBean> list);

    void updateLikeStatus(int pos, boolean isLike);

    void onCommentSent(int pos, String comment);

    void removePost(int position);
}
