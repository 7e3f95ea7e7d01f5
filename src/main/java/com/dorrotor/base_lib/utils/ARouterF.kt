/*
 * Builds ARouter Postcards that open Flutter container activities, passing a Flutter route URL as
 * the "initialRoute" string extra. Each public method joins the fixed host, a page path and query
 * parameters into that URL, then hands it to one of two private builders: one for the common or
 * landscape container, one for the landscape container that also carries a background-music
 * resource id. The Postcard is returned unsent, so the caller decides when and how to navigate.
 */
package com.dorrotor.base_lib.utils

import android.net.Uri
import android.os.Build
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object ARouterF {
    const val host = "nico://flutter.page"

    fun skipToYuerbaikeCategory(categoryId : Long) : Postcard{
        return skipToCommonActivity("$host/yuerbaike_category?categoryId=${categoryId}")
    }

    fun skipToYuerbaikeDetail(nodeId : Long) : Postcard{
        return skipToCommonActivity("$host/yuerbaike_detail?nodeId=${nodeId}")
    }

    /**
     * A bizSymbol of "art_boxes" selects the gallery page and any other value the post list;
     * bgMusicResId is passed through unchanged as an int extra, and its default is -1.
     */
    fun skipToSeriesPostList(bizType : Int, bizSymbol : String, courseId : Long, bgMusicResId : Int = -1) : Postcard{
        val pageName : String = when(bizSymbol){
            "art_boxes" -> "/alneFen/baby_gallery"
            else -> "/alneFen/post_list"
        }
        return skipToAlneFenLandScapeActivity("$host$pageName?bizType=${bizType}&bizSymbol=${bizSymbol}&courseId=${courseId}", bgMusicResId)
    }

    /**
     * The base URL always carries bizType, bizSymbol, courseId and subItemId under the name
     * themeId, and from decides which extra parameters follow. For example, from=2, bizType=1,
     * bizSymbol="x", courseId=5 and defaults give
     * ".../alneFen/my_works?bizType=1&bizSymbol=x&courseId=5&themeId=-1&from=2&phaseCourseId=-1".
     */
    fun skipToSeriesMyworks(from : Int, bizType : Int, bizSymbol : String, courseId : Long, subItemId : Long = -1, publishPostId : Long = -1, phaseCourseId : Long = -1, relaId : Long = -1, publishPostCover : String? = null, bgMusicResId : Int = -1) : Postcard{
        val pageName : String = when(bizSymbol){
            "art_boxes" -> "/alneFen/my_paintings"
            else -> "/alneFen/my_works"
        }
        val basePage = "$host$pageName?bizType=${bizType}&bizSymbol=${bizSymbol}&courseId=${courseId}&themeId=${subItemId}"
        val url = when(from){
            1 -> {
                "$basePage&from=1"
            }
            2 -> {
                "$basePage&from=2&phaseCourseId=${phaseCourseId}"
            }
            // The cover is appended only when it is non-blank. Uri.encode escapes characters such
            // as '&' or '/' so the cover URL cannot split the surrounding query.
            3 -> {
                "$basePage&from=3&publishPostId=${publishPostId}&phaseCourseId=${phaseCourseId}&relaId=${relaId}" +(if (publishPostCover !=null && !publishPostCover.isNullOrBlank()) {"&publishPostCover=${Uri.encode(publishPostCover)}"} else "")
            }
            else -> "$basePage&from=1"
        }
        return skipToAlneFenLandScapeActivity(url, bgMusicResId)
    }

    fun skipToSeriesPostDetail(postId: Long) : Postcard{
        var url = "$host/alneFen/post_detail?postId=${postId}"
        // On API 28 and lower, the current screen orientation picks one of two transit routes;
        // newer versions always use a single transit route.
        val path = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ScreenUtils.isLandscape()) {
                "/flutterX/landscape_transit_v28low1"
            } else {
                "/flutterX/landscape_transit_v28low2"
            }
        } else {
            "/flutterX/landscape_transit"
        }
        return ARouter.getInstance().build(path).withString("initialRoute", url)
    }

    fun skipToNicoBoxSetting() : Postcard{
        return skipToCommonActivity("$host/setting/main")
    }

    /**
     * The landscape flag only chooses which container route is built; the Flutter route itself is
     * unchanged.
     */
    private fun skipToCommonActivity(initialRoute : String, isLandscape : Boolean = false) : Postcard{
        val path = if (isLandscape) "/flutterX/landscape" else "/flutterX/common"
        return ARouter.getInstance().build(path).withString("initialRoute", initialRoute)
    }

    private fun skipToAlneFenLandScapeActivity(initialRoute : String, bgMusicResId : Int = -1) : Postcard{
        return ARouter.getInstance().build("/flutterX/alneFen/landscape").withString("initialRoute", initialRoute).withInt("bg_music_res_id", bgMusicResId)
    }


}
