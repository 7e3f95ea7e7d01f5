/*
 * Static helpers that build a PostStatusEvent for a post and post it through EventBusX, with or
 * without the post's title, content and cover.
 */
package com.dorrotor.base_lib.event.status;

import com.dorrotor.base_lib.event.EventBusX;

/**
 * 内容状态消息帮助类（无状态）
 */
public class PostStatusEventHelper {

    public static void notify(Long postId, String postTitle, String postContent, String postCover, PostStatusEnum postStatusEnum) {
        PostStatusEvent poststatusEvent = new PostStatusEvent();
        poststatusEvent.setPostId(postId);
        poststatusEvent.setPostTitle(postTitle);
        poststatusEvent.setPostContent(postContent);
        poststatusEvent.setPostCover(postCover);
        poststatusEvent.setPostStatusEnum(postStatusEnum);
        EventBusX.post(poststatusEvent);
    }


    /**
     * This short form sets only the id and the status; title, content and cover keep whatever
     * defaults PostStatusEvent gives them.
     */
    public static void notify(Long postId, PostStatusEnum postStatusEnum) {
        PostStatusEvent poststatusEvent = new PostStatusEvent();
        poststatusEvent.setPostId(postId);
        poststatusEvent.setPostStatusEnum(postStatusEnum);
        EventBusX.post(poststatusEvent);
    }


}
