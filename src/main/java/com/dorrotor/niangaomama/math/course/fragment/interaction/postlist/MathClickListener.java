/*
 * Callbacks that a post-list row raises to open a profile or a post, to set a like, or to preview
 * pictures.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction.postlist;

import java.util.List;

public interface MathClickListener {
    void openPersonalPage(long uid);

    void setLikePost(long postId, long cid, int position, boolean isLike);

    void openPostPage(long postId);

    void openPreviewPicturePage(int position, List<String> list);
}
