/*
 * Gathers the routes for the posting flow: image galleries, preview, tag pickers, the publish
 * success page and the social share result. Each method returns the Postcard built by ImageRouter,
 * or by ARouterEx.Post for skipToLearnSignGallery, with every argument passed unchanged, so paths
 * and parameter names are decided there.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.constant.GalleryStyleParams;

/**
 * 发帖相关页面（相册、预览、标签、发布成功/分享结果）的路由，路径同 ImageRouter / ARouterEx.Post。
 */
public class PostRouter {

    public static Postcard gallerySingle() {
        return ImageRouter.gallerySingle();
    }

    public static Postcard galleryMulti() {
        return ImageRouter.galleryMulti();
    }

    public static Postcard galleryWithCrop() {
        return ImageRouter.galleryWithCrop();
    }

    /**
     * This is the only route here that comes from ARouterEx.Post rather than ImageRouter.
     */
    public static Postcard skipToLearnSignGallery() {
        return ARouterEx.Post.skipToLearnSignGallery();
    }

    public static Postcard preview(GalleryStyleParams styleParams, boolean isFolderOrSelect, int originPosition) {
        return ImageRouter.preview(styleParams, isFolderOrSelect, originPosition);
    }

    public static Postcard pickTag(int pickCategory) {
        return ImageRouter.pickTag(pickCategory);
    }

    public static Postcard postTag() {
        return ImageRouter.postTag();
    }

    public static Postcard success(String postTitle, String postContent, String sharePic, long postId,
                                   long authorId, int fromType) {
        // Passes all six arguments in the same order to ImageRouter.success.
        return ImageRouter.success(postTitle, postContent, sharePic, postId, authorId, fromType);
    }

    /** 帖子分享页（与发布成功页相同，fromType 区分来源） */
    public static Postcard buildPostDetail(String postTitle, String postContent, String sharePic, long postId,
                                           long authorId, int fromType) {
        // Makes exactly the same ImageRouter.success call as success, so both methods open the
        // same page with the same extras.
        return ImageRouter.success(postTitle, postContent, sharePic, postId, authorId, fromType);
    }

    /**
     * Passes the image URL, title, link and description to ImageRouter.socialResult in the same
     * order.
     */
    public static Postcard socialResult(String imgUrl, String title, String link, String desc) {
        return ImageRouter.socialResult(imgUrl, title, link, desc);
    }
}
