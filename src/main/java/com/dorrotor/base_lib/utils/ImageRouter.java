/*
 * Builds ARouter Postcards for the post-creation screens without navigating; callers call
 * navigation() on the result. The gallery presets fill a GalleryStyleParams through its builder
 * and pass it to gallery, which picks the route from the multi-select flag and attaches the params
 * as a Serializable extra under "galleryStyleParams". preview uses the same flag to choose between
 * two preview routes. The remaining methods map their arguments onto named extras of fixed routes.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.constant.GalleryStyleParams;

public class ImageRouter {

    public static Postcard gallerySingle(){
        // Allows one item, shows no camera and uses layout style 1; galleryNoVideo differs only in
        // turning preview off.
        GalleryStyleParams galleryStyleParams = new GalleryStyleParams.Builder()
                .setMultiSelect(false)
                .setMaxSelectCount(1)
                .setShowCamera(false)
                .setLayoutStyle(1)
                .build();
        return ImageRouter.gallery(galleryStyleParams);
    }

    public static Postcard galleryNoVideo(){
        GalleryStyleParams galleryStyleParams = new GalleryStyleParams.Builder()
                .setMultiSelect(false)
                .setMaxSelectCount(1)
                .setShowCamera(false)
                .setLayoutStyle(1)
                .setShowPreview(false)
                .build();
        return ImageRouter.gallery(galleryStyleParams);
    }

    public static Postcard galleryVideo(){
        // Carries no style params, unlike every other gallery route here.
        return ARouter.getInstance()
                .build("/post/gallery_video");
    }

    public static Postcard gallery(GalleryStyleParams galleryStyleParams) {
        String path = "/post/gallery";
        // Only a multi-select params object switches to the landscape route, and among the presets
        // here only galleryLandscape sets that flag.
        if (galleryStyleParams.isMultiSelect()){
            path = "/post/gallery_landscape";
        }
        return ARouter.getInstance()
                .build(path)
                .withSerializable("galleryStyleParams", galleryStyleParams);
    }

    public static Postcard galleryMulti(){
        // The max count is 9 but the multi-select flag stays false, so this preset still opens
        // "/post/gallery".
        GalleryStyleParams galleryStyleParams = new GalleryStyleParams.Builder()
                .setMultiSelect(false)
                .setMaxSelectCount(9)
                .setShowCamera(false)
                .setLayoutStyle(1)
                .build();
        return ImageRouter.gallery(galleryStyleParams);
    }

    /**
     * 添加横向滑动图片列表
     */
    public static Postcard galleryLandscape() {
        // The only preset with multi-select on and layout style 2, so gallery routes it to
        // "/post/gallery_landscape".
        GalleryStyleParams galleryStyleParams = new GalleryStyleParams.Builder()
                .setMultiSelect(true)
                .setMaxSelectCount(9)
                .setShowCamera(false)
                .setLayoutStyle(2)
                .build();
        return gallery(galleryStyleParams);
    }

    public static Postcard galleryWithCrop(){
        // Same settings as galleryMulti except that the camera entry is shown.
        GalleryStyleParams galleryStyleParams = new GalleryStyleParams.Builder()
                .setMultiSelect(false)
                .setMaxSelectCount(9)
                .setShowCamera(true)
                .setLayoutStyle(1)
                .build();
        return ImageRouter.gallery(galleryStyleParams);
    }

    public static Postcard galleryWithLimit(int maxSelectCount){
        // maxSelectCount reaches the builder as given, with no bounds check here.
        GalleryStyleParams galleryStyleParams = new GalleryStyleParams.Builder()
                .setMultiSelect(false)
                .setMaxSelectCount(maxSelectCount)
                .setShowCamera(false)
                .setLayoutStyle(1)
                .build();
        return ImageRouter.gallery(galleryStyleParams);
    }

    public static Postcard galleryWithId(int maxSelectCount,long maxFileSize){
        // Adds a per-file size limit on top of the galleryWithLimit settings; maxFileSize is
        // passed to the builder unchanged.
        GalleryStyleParams galleryStyleParams = new GalleryStyleParams.Builder()
                .setMultiSelect(false)
                .setMaxSelectCount(maxSelectCount)
                .setShowCamera(false)
                .setLayoutStyle(1)
                .setMaxFileSize(maxFileSize)
                .build();
        return ImageRouter.gallery(galleryStyleParams);
    }

    public static Postcard preview(GalleryStyleParams galleryStyleParams, boolean isFolderOrSelect, int originPosition) {
        String path = "/post/preview";
        // Mirrors gallery, so multi-select params open the landscape preview; originPosition and
        // isFolderOrSelect travel as plain extras.
        if (galleryStyleParams.isMultiSelect()){
            path = "/post/preview_landscape";
        }
        return ARouter.getInstance()
                .build(path)
                .withBoolean("isFolderOrSelect", isFolderOrSelect)
                .withSerializable("galleryStyleParams", galleryStyleParams)
                .withInt("originPosition", originPosition);
    }

    public static Postcard learn(int fromType) {
        // Only fromType 1 gets the formal2 route; every other value, including 0, gets the social
        // route.
        if (fromType == 1){
           return ARouter.getInstance().build("/post/learn/formal2");
        }
        return ARouter.getInstance().build("/post/learn/social");

    }

    public static Postcard pickTag(int pickCategory) {
        return ARouter.getInstance()
                .build("/post/PickTagActivity")
                .withInt("pickCategory", pickCategory);
    }

    public static Postcard success(String postTitle,String postContent,
                                   String sharePic,long postId,long communityId,int fromType) {
        // communityId is stored under the "authorId" key, so the receiving screen has to read it
        // by that name.
        return ARouter.getInstance()
                .build("/post/success")
                .withString("postTitle", postTitle)
                .withString("postContent", postContent)
                .withString("sharePic", sharePic)
                .withLong("postId", postId)
                .withLong("authorId", communityId)
                .withInt("fromType", fromType);
    }

    public static Postcard releaseContent() {
        return ARouter.getInstance()
                .build("/post/PostReleaseContentActivity");
    }

    public static Postcard postTag() {
        return ARouter.getInstance()
                .build("/post/PostTagActivity");
    }

    public static Postcard socialResult(String imgUrl,String title,String link,String desc) {
        return ARouter.getInstance()
                .build("/post/social/result")
                .withString("imgUrl", imgUrl)
                .withString("title", title)
                .withString("link", link)
                .withString("desc", desc);
    }
}
