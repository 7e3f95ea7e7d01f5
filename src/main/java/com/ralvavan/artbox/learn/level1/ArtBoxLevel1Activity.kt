/*
 * Sets up the art box level 1 page as a routed activity whose base class calls its hooks in order.
 * initBeforeView injects the route extras first. initViewFinish then styles the toolbar and adds
 * the art box header to the app bar, passing the injected show type. Statistics tag the page with
 * a fixed module value.
 */
package com.ralvavan.artbox.learn.level1

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ralvavan.niangaomama.R
import org.json.JSONObject

private const val PAGE_NAME = "艺术盒子学习主页"

@Route(path = ARTBOX_LEARN_LEVEL1_PATH)
class ArtBoxLevel1Activity : BaseActivity() {

    @Autowired
    @JvmField
    var intentAlneFenType: Int = ArtBoxActivityHelper.ART_BOX_COURSE_SHOW_TYPE

    override fun initContentView(): Any = R.layout.artbox_learn_level1_activity

    override fun getPageName(): String = PAGE_NAME

    override fun getStatisticalExtra(): JSONObject {
        val json = JSONObject()
        json.put("module", "礼盒课")
        return json
    }

    override fun initBeforeView() {
        // Injection must run before the views are built, so intentAlneFenType holds the
        // routed value when addArtBoxHeadLay reads it. Without that extra, the default show type
        // stays.
        ARouter.getInstance().inject(this)
    }

    override fun initViewFinish() {
        initToolBar()
        addArtBoxHeadLay()
    }

    override fun initData(savedInstanceState: Bundle?) {}

    private fun initToolBar() {
        val toolBarInfo = CommonToolBarInfo()
                .apply {
                    title = ArtBoxCourseConstant.COURT_TITLE_NAME
                    centerTextSize = 20
                    centerTextColor = R.color.font_black
                }
        doToolbarAboutLogic(toolBarInfo, null, TypefaceEnum.PingFang_Medium)
    }

    /**
     * Description :appbar加入礼盒课头部View
     */
    private fun addArtBoxHeadLay() {
        // When the base layout or its app bar is missing, no header is added and nothing is
        // reported.
        if (mXBaseLayout != null && mXBaseLayout.appBarLayout != null) {
            ArtBoxActivityHelper.addArtBoxHeadLay(mXBaseLayout.appBarLayout, this, intentAlneFenType, true)
        }
    }
}
