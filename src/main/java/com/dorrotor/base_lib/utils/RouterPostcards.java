/*
 * Builds ARouter Postcards for content, player and poster screens without starting them, so
 * callers can add more extras or call navigation() themselves. Each method maps its arguments onto
 * a route path and the extra keys the target screen reads, and several keys differ from the
 * parameter names. The navigateKnowledgeByType family picks the route from knowledgeType and
 * contentType, and its variants differ in the extras they attach.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.constant.ReadAfterSharePosterParams;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.arouterb.FreeKnowledgeDetailParams;
import com.ralvavan.niangaomama.R;

public class RouterPostcards {
    public static Postcard navigateNico60Detail(long relaId, long sourceId) {
        return ARouter.getInstance().build("/content/nico60Detail")
                .withLong("relaId", relaId)
                .withLong("sourceId", sourceId);
    }

    /**
     * The list response and the single lore item ride as Serializable extras. nextPage is sent
     * under "extraNextPage" and selectContentId under "assignA_contentId".
     */
    public static Postcard navigateNico60List(boolean isIndexMode, boolean isFilterMode, NgmmLoreListRes ngmmLoreListRes, int nextPage, String selectContentId, int index, HomeLoreRes.LoreVOListItem singleLoreVO) {
        return ARouter.getInstance().build("/content/nico60/list")
                .withBoolean("isIndexMode", isIndexMode)
                .withBoolean("isFilterMode", isFilterMode)
                .withSerializable("extraData", ngmmLoreListRes)
                .withInt("extraNextPage", nextPage)
                .withString("assignA_contentId", selectContentId)
                .withInt("index", index)
                .withSerializable("singleLoreVO", singleLoreVO);
    }

    public static Postcard navigateNico60ListWithTitle(boolean isIndexMode, boolean isFilterMode, NgmmLoreListRes ngmmLoreListRes, int nextPage, String selectContentId, int index, HomeLoreRes.LoreVOListItem singleLoreVO, String videoType, String loreTypeName) {
        // Starts from the navigateNico60List postcard and adds videoType plus loreTypeName under
        // "title", so the list extras stay identical.
        return navigateNico60List(isIndexMode, isFilterMode, ngmmLoreListRes, nextPage, selectContentId, index, singleLoreVO)
                .withString("videoType", videoType)
                .withString("title", loreTypeName);
    }

    public static Postcard navigateNicoRadio() {
        return ARouter.getInstance().build("/content/nicoradio");
    }

    public static Postcard navigateAudioPlaying() {
        // Attaches base_slide_bottom_in_400 and base_slide_bottom_out_400 as the enter and exit
        // animations.
        return ARouter.getInstance().build("/ngmmplayer/AudioPlayingActivity").withTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400);
    }

    public static Postcard navigateGenduCategoryDetail(long baseCourseId, long categoryId) {
        return ARouter.getInstance().build("/content/gendu/categorydetail")
                .withLong("courseId", baseCourseId)
                .withLong("categoryId", categoryId);
    }

    public static Postcard navigateGenduCategoryDetailWithChannel(long baseCourseId, long categoryId, String channelCode) {
        // Same route and keys as navigateGenduCategoryDetail, plus "channelCode".
        return ARouter.getInstance().build("/content/gendu/categorydetail")
                .withLong("courseId", baseCourseId)
                .withLong("categoryId", categoryId)
                .withString("channelCode", channelCode);
    }

    public static Postcard navigateGenduAlbumDetail(long courseId) {
        return ARouter.getInstance().build("/content/gendu/albumdetail")
                .withLong("courseId", courseId);
    }

    public static Postcard navigateGenduAlbumDetailWithChannel(long courseId, String descId) {
        // descId is sent under "channelCode".
        return ARouter.getInstance().build("/content/gendu/albumdetail")
                .withString("channelCode", descId)
                .withLong("courseId", courseId);
    }

    public static Postcard navigateKnowledgeReceive(long knowledgeId) {
        // Opens the shared web-view route. The id follows "knowledge/receive/", which is appended
        // to UrlConfig.ApiUrls.baseUrl() with no separator added, so id 42 ends the url in
        // "knowledge/receive/42".
        return ARouter.getInstance().build("/base/normalWebViewActivity")
                .withString("url", UrlConfig.ApiUrls.baseUrl() + "knowledge/receive/" + knowledgeId);
    }

    public static Postcard navigateGenduShareImagePoster(String courseImgUrl, String courseName) {
        // courseImgUrl is stored under "codeUrl" and courseName under "frontCover", so the poster
        // screen reads them by those keys.
        return ARouter.getInstance().build("/content/gendu/shareimageposter")
                .withString("codeUrl", courseImgUrl)// 二维码
                .withString("frontCover", courseName); // 封面
    }

    public static Postcard navigateVideoPreview(String videoUrl, String coverImgUrl, String title) {
        // videoUrl travels under "contentId" and coverImgUrl under "coverUrl".
        return ARouter.getInstance().build("/content/VideoPreviewActivity")
                .withString("contentId", videoUrl)
                .withString("coverUrl", coverImgUrl)
                .withString("title", title);
    }

    public static Postcard navigateFreeKnowledgeDetailType4(long baseCourseId, long virtualCourseId) {
        // Type 4 carries baseCourseId and virtualCourseId in one Serializable
        // FreeKnowledgeDetailParams, while the type 1 variant fills freeKnowledgeId instead.
        FreeKnowledgeDetailParams freeKnowledgeDetailParams = new FreeKnowledgeDetailParams();
        freeKnowledgeDetailParams.setType(4);
        freeKnowledgeDetailParams.setBaseCourseId(baseCourseId);
        freeKnowledgeDetailParams.setVirtualCourseId(virtualCourseId);
        return ARouter.getInstance().build("/content/freeKnowledgeDetail")
                .withSerializable("freeKnowledgeDetailParams", freeKnowledgeDetailParams);
    }

    public static Postcard navigateBookshelfFragment(int knowledgeType, String channelCode) {
        // knowledgeType is sent as "pageId" and channelCode as "channelCodeMall1".
        return ARouter.getInstance().build("/content/bookshelffragment")
                .withInt("pageId", knowledgeType)
                .withString("channelCodeMall1", channelCode);
    }

    public static Postcard navigateAudioListExpand() {
        return ARouter.getInstance().build("/ngmmplayer/audioListExpand");
    }

    public static Postcard navigateAudioPlayingV2() {
        // Same slide animations as navigateAudioPlaying, but on the AudioPlayingActivity2 route.
        return ARouter.getInstance().build("/ngmmplayer/AudioPlayingActivity2").withTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400);
    }

    public static Postcard navigateAudioComment() {
        return ARouter.getInstance().build("/ngmmplayer/comment");
    }

    public static Postcard navigateBookDetail(long baseCourseId, long categoryId) {
        // Uses the same "courseId" and "categoryId" keys as the gendu category detail, on the book
        // detail route.
        return ARouter.getInstance().build("/content/bookDetail")
                .withLong("courseId", baseCourseId)
                .withLong("categoryId", categoryId);
    }

    public static Postcard navigateBookshelf() {
        return ARouter.getInstance().build("/content/bookshelf");
    }

    public static Postcard navigateFreeKnowledgeDetailType1(long baseCourseId, long freeKnowledgeId) {
        FreeKnowledgeDetailParams freeKnowledgeDetailParams = new FreeKnowledgeDetailParams();
        freeKnowledgeDetailParams.setType(1);
        freeKnowledgeDetailParams.setBaseCourseId(baseCourseId);
        freeKnowledgeDetailParams.setFreeKnowledgeId(freeKnowledgeId);
        return ARouter.getInstance().build("/content/freeKnowledgeDetail")
                .withSerializable("freeKnowledgeDetailParams", freeKnowledgeDetailParams);
    }

    public static Postcard navigateChildcare() {
        return ARouter.getInstance().build("/content/childcare");
    }

    public static Postcard navigateCollegeCategory(long selectD) {
        // selectD is read by the target as "categoryId".
        return ARouter.getInstance().build("/content/collegeCategory")
                .withLong("categoryId", selectD);
    }

    public static Postcard navigateColumn(long columnId) {
        // columnId is sent as "goodsId", with knowledgeType fixed at 2.
        return ARouter.getInstance().build("/content/column")
                .withLong("goodsId", columnId)
                .withInt("knowledgeType", 2);
    }

    public static Postcard navigateColumnWithPointPage(long columnId, int pointPage) {
        // Reuses the column postcard and adds "pointPage", so the route and the fixed
        // knowledgeType stay in step with navigateColumn.
        Postcard postcard = navigateColumn(columnId);
        postcard.withInt("pointPage", pointPage);
        return postcard;
    }

    /**
     * knowledgeType 4 always opens /content/combine, whatever contentType is. Otherwise
     * contentType 0 opens column, 1 photo, 2 audio and 3 video, and any other value falls back to
     * column. Only photo, audio and video carry relationId, so (1, 3, 10, 20, "c") gives
     * /content/video with goodsId 10 and relationId 20.
     */
    public static Postcard navigateKnowledgeByType(int knowledgeType, int contentType, long goodsId, long relationId, String channelCode) {
        if (knowledgeType == 4) {
            return ARouter.getInstance().build("/content/combine")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode);
        }

        if (contentType == 0) {
            return ARouter.getInstance().build("/content/column")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode);
        }

        if (contentType == 1) {
            return ARouter.getInstance().build("/content/photo")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode);
        }

        if (contentType == 2) {
            return ARouter.getInstance().build("/content/audio")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode);
        }

        if (contentType == 3) {
            return ARouter.getInstance().build("/content/video")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode);
        }

        // Unknown contentType values land here with the same extras as contentType 0.
        return ARouter.getInstance().build("/content/column")
                .withLong("goodsId", goodsId)
                .withInt("knowledgeType", knowledgeType)
                .withString("channelCode", channelCode);
    }

    /**
     * Routes exactly as navigateKnowledgeByType. courseFreeTryType is attached only for photo and
     * video, so the audio, column, combine and fallback targets never receive it.
     */
    public static Postcard navigateKnowledgeByTypeWithTryType(int knowledgeType, int contentType, long goodsId, long relationId, String channelCode, int courseFreeTryType) {
        if (knowledgeType == 4) {
            return ARouter.getInstance().build("/content/combine")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode);
        }

        if (contentType == 0) {
            return ARouter.getInstance().build("/content/column")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode);
        }

        if (contentType == 1) {
            return ARouter.getInstance().build("/content/photo")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode)
                    .withInt("courseFreeTryType", courseFreeTryType);
        }

        if (contentType == 2) {
            return ARouter.getInstance().build("/content/audio")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode);
        }

        if (contentType == 3) {
            // Only this video branch adds autoPlay true; the video branch of
            // navigateKnowledgeByType sets no autoPlay.
            return ARouter.getInstance().build("/content/video")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode)
                    .withBoolean("autoPlay", true)
                    .withInt("courseFreeTryType", courseFreeTryType);
        }

        return ARouter.getInstance().build("/content/column")
                .withLong("goodsId", goodsId)
                .withInt("knowledgeType", knowledgeType)
                .withString("channelCode", channelCode);
    }

    public static Postcard navigateKnowledgeByTypeDefault(int knowledgeType, int contentType, long goodsId, String channelCode) {
        // Passes relationId -1, which only the photo, audio and video targets receive, since the
        // column and combine routes never carry it.
        return navigateKnowledgeByType(knowledgeType, contentType, goodsId, (long) -1, channelCode);
    }

    // 在目标页参数中附带 directPosition
    public static Postcard navigateKnowledgeByTypeWithPosition(int knowledgeType, int contentType, long goodsId, long relationId, String channelCode, int directPosition) {
        // Routes as navigateKnowledgeByType, and every branch, the fallback included, adds
        // directPosition.
        if (knowledgeType == 4) {
            return ARouter.getInstance().build("/content/combine")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode)
                    .withInt("directPosition", directPosition);
        }

        if (contentType == 0) {
            return ARouter.getInstance().build("/content/column")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode)
                    .withInt("directPosition", directPosition);
        }

        if (contentType == 1) {
            return ARouter.getInstance().build("/content/photo")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode)
                    .withInt("directPosition", directPosition);
        }

        if (contentType == 2) {
            return ARouter.getInstance().build("/content/audio")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode)
                    .withInt("directPosition", directPosition);
        }

        if (contentType == 3) {
            return ARouter.getInstance().build("/content/video")
                    .withLong("goodsId", goodsId)
                    .withLong("relationId", relationId)
                    .withInt("knowledgeType", knowledgeType)
                    .withString("channelCode", channelCode)
                    .withInt("directPosition", directPosition);
        }

        return ARouter.getInstance().build("/content/column")
                .withLong("goodsId", goodsId)
                .withInt("knowledgeType", knowledgeType)
                .withString("channelCode", channelCode)
                .withInt("directPosition", directPosition);
    }

    public static Postcard navigateGenduPlay() {
        // No extras are attached; callers may add them to the returned postcard before navigating.
        return ARouter.getInstance().build("/content/gendu/play");
    }

    public static Postcard navigateGenduPrepare(String postUrl, String postBodyUrl, long contentId) {
        // postUrl is sent as "accompanyAudioContentId", postBodyUrl as "originalAudioContentId"
        // and contentId as "relaId".
        return ARouter.getInstance().build("/content/gendu/prepare")
                .withString("accompanyAudioContentId", postUrl)
                .withString("originalAudioContentId", postBodyUrl)
                .withLong("relaId", contentId);
    }

    public static Postcard navigateGenduSave() {
        return ARouter.getInstance().build("/content/gendu/save");
    }

    public static Postcard navigateGenduScore() {
        return ARouter.getInstance().build("/content/gendu/score");
    }

    public static Postcard navigateGenduSelect(long categoryId, long relaId, long courseId) {
        // Arguments are ordered categoryId, relaId, courseId and all are long, so callers must
        // keep that order. Each one is put under its own name.
        return ARouter.getInstance().build("/content/gendu/select")
                .withLong("relaId", relaId)
                .withLong("categoryId", categoryId)
                .withLong("courseId", courseId);
    }

    public static Postcard navigateGroupBuyInfo() {
        return ARouter.getInstance().build("/content/GroupBuyInfoActivity");
    }

    public static Postcard navigateGroupBuyPoster(String codeUrl, String coverImgUrl, int partner, long marketPrice, long course_id, String serviceDesc) {
        // Extras are renamed for the poster screen: codeUrl as "groupBuyUrl", partner as
        // "inviteNum", marketPrice as "price", course_id as "groupBuyId" and serviceDesc as
        // "courseName".
        return ARouter.getInstance().build("/content/groupBuyPoster")
                .withString("groupBuyUrl", codeUrl)
                .withString("imageUrl", coverImgUrl)
                .withInt("inviteNum", partner)
                .withLong("price", marketPrice)
                .withLong("groupBuyId", course_id)
                .withString("courseName", serviceDesc);
    }

    public static Postcard navigateGenduMyList(long courseId) {
        return ARouter.getInstance().build("/content/gendu/mylist")
                .withLong("courseId", courseId);
    }

    public static Postcard navigateGenduSharePoster(ReadAfterSharePosterParams sharePosterParams) {
        // The whole ReadAfterSharePosterParams object is passed as one Serializable extra.
        return ARouter.getInstance().build("/content/gendu/shareposter")
                .withSerializable("sharePosterParams", sharePosterParams);
    }

    public static Postcard navigateNewCellCourseDetail(long baseCourseId, long virtualCourseId, long groupId) {
        // virtualCourseId is sent as "relaId" and groupId as "sourceId", next to baseCourseId as
        // "courseId".
        return ARouter.getInstance().build("/content/newCellCourseDetail")
                .withLong("courseId", baseCourseId)
                .withLong("relaId", virtualCourseId)
                .withLong("sourceId", groupId);
    }

    public static Postcard navigateNewPurHome() {
        return ARouter.getInstance().build("/content/NewPurHomeActivity");
    }

}
