package com.dorrotor.base_lib.utils

import android.net.Uri
import android.os.Build
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object FlutterRouter {

    /**
     *
     * 跳转到常用flutter页面(竖屏 OR 横屏)
     *
     * @param initialRoute String
     */
    fun buildFlutterPage(
        initialRoute: String,
        landscapeFullScreen: Boolean = false,
    ): Postcard {
        // Only the ARouter path depends on landscapeFullScreen. The initialRoute extra is the same
        // either way.
        val path = if (landscapeFullScreen) "/flutterX/landscape" else "/flutterX/common"
        return ARouter.getInstance().build(path).withString("initialRoute", initialRoute)
    }


    /**************************************************************
     * FLUTTER 个人中心
     **************************************************************/

    /**
     * 创建 “设置” 页面
     *
     */
    fun buildSettingPage(): Postcard {
        // Always uses the portrait common host, because landscapeFullScreen keeps its default of
        // false.
        return buildFlutterPage("nico://flutter.page/setting/main")
    }


    /**************************************************************
     * FLUTTER 系列课
     **************************************************************/

    /**
     * 创建系列课横屏页面
     *
     */
    fun buildAlneFenLandscapePage(
        initialRoute: String,
        bgMusicResId: Int
    ): Postcard {
        // The resource id is passed as-is, so -1 from the callers' defaults reaches the page
        // unchanged.
        return ARouter.getInstance().build("/flutterX/alneFen/landscape")
            .withString("initialRoute", initialRoute)
            .withInt("bg_music_res_id", bgMusicResId)
    }

    /**
     * 创建 “我的艺术” 页面 或 “我的作品” 页面(艺术盒子使用"我的艺术"，其他使用"我的作品")
     *
     * @param paintingFrom 来源: 1、2、3，其他值按1处理
     */
    fun buildMyWorksPage(
        paintingFrom: Int,
        bizType: Int,
        bizSymbol: String,
        courseId: Long,
        themeId: Long = -1,
        publishPostId: Long = -1,
        phaseCourseId: Long = -1,
        relaId: Long = -1,
        publishPostCover: String? = null,
        backgroundMusicResId: Int = -1 // 背景音乐资源id
    ): Postcard {
        //artBoxes为艺术盒子，使用"我的艺术"页面，其他使用"我的作品"页面
        var initialRoute = if (bizSymbol == "art_boxes") {
            "nico://flutter.page/alneFen/my_paintings?" +
                    "bizType=$bizType&bizSymbol=$bizSymbol&courseId=$courseId&themeId=$themeId"
        } else {
            "nico://flutter.page/alneFen/my_works?" +
                    "bizType=$bizType&bizSymbol=$bizSymbol&courseId=$courseId&themeId=$themeId"
        }

        // Traced example: bizSymbol "art_boxes", bizType 1, courseId 5, default themeId,
        // paintingFrom 2 and phaseCourseId 7 give
        // ".../my_paintings?bizType=1&bizSymbol=art_boxes&courseId=5&themeId=-1&from=2&phaseCourseId=7".
        // Values that are not URL-encoded, such as bizSymbol, are interpolated as they are.
        when (paintingFrom) {
            1 -> initialRoute += "&from=1"
            2 -> initialRoute += "&from=2&phaseCourseId=$phaseCourseId"
            3 -> {
                // Only from=3 carries publishPostId and relaId. The cover is appended URL-encoded,
                // and is left out when it is null or blank.
                initialRoute += "&from=3" +
                        "&publishPostId=$publishPostId" +
                        "&phaseCourseId=$phaseCourseId" +
                        "&relaId=$relaId" +
                        if (publishPostCover.isNullOrBlank()) "" else "&publishPostCover=${Uri.encode(publishPostCover)}"
            }
            else -> initialRoute += "&from=1"
        }
        return buildAlneFenLandscapePage(initialRoute, backgroundMusicResId)
    }

    /**
     * 创建 “内容详情” 页面的横屏透明页
     *
     */
    fun buildPostDetailPage(
        postId: Long
    ): Postcard {
        val initialRoute = "nico://flutter.page/alneFen/post_detail?postId=$postId"
        // On API 28 (P) and below, the route path depends on whether the screen is currently
        // landscape. On newer versions, a single transit path is used.
        val routePath = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ScreenUtils.isLandscape()) {
                "/flutterX/landscape_transit_v28low1"
            } else {
                "/flutterX/landscape_transit_v28low2"
            }
        } else {
            "/flutterX/landscape_transit"
        }
        return ARouter.getInstance().build(routePath).withString("initialRoute", initialRoute)
    }

    /**
     * 创建 “宝宝相册列表” 页面的横屏透明页
     *
     */
    fun buildBabyGalleryPage(
        bizType: Int,
        bizSymbol: String,
        courseId: Long,
        backgroundMusicResId: Int // 背景音乐资源id
    ): Postcard {
        val galleryRoute = if (bizSymbol == "art_boxes") {
            "baby_gallery"
        } else {
            "post_list"
        }
        val initialRoute = "nico://flutter.page/alneFen/$galleryRoute?bizType=$bizType&bizSymbol=$bizSymbol&courseId=$courseId"
        return buildAlneFenLandscapePage(initialRoute, backgroundMusicResId)
    }


    /**************************************************************
     * 育儿百科
     **************************************************************/

    /**
     * 创建 “知识百科分类" 页面
     *
     * @param categoryId
     */
    fun buildYuerbaikeCategoryPage(
        categoryId: Long   //分类id
    ): Postcard {
        // categoryId goes into the query as its decimal text, through the portrait common host.
        return buildFlutterPage("nico://flutter.page/yuerbaike_category?categoryId=$categoryId")
    }

    /**
     * 创建 “知识百科详情" 页面
     *
     */
    fun buildYuerbaikeDetailPage(
        nodeId: Long  //知识id
    ): Postcard {
        // Same pattern as the category page, with nodeId as the only query parameter.
        return buildFlutterPage("nico://flutter.page/yuerbaike_detail?nodeId=$nodeId")
    }
}
