/*
 * Callbacks for a sign-log list item's actions: previewing pictures by position, opening a post
 * for comment, a user's page, liking and sharing, mostly keyed by ids.
 */
package com.dorrotor.niangaomama.learn.index.record.component;

import java.util.List;

public interface CSignLogsItemListener {
    void openPreviewPicturePage(int position, List<String> pictureList);

    void openPostPageAndComment(long postId);

    void openPersonalPage(long userId);

    void setLikePost(long postId, long sourceUserId, int position, boolean likeStatus);

    void shareSignLogs(long postId, long beShareId, String postContent, String createTime);
}
