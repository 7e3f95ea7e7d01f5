package learn

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R

/**
 * Grid spacing of the level-3 "show works" list, in pixels.
 */
object LearnModel {

    /** Space between columns: 10dp. */
    @JvmStatic
    fun horizontalGap(): Int = ScreenUtils.intDpToPx(10)

    /** Space between rows: the item top gap dimension. */
    @JvmStatic
    fun verticalGap(): Int = BaseApplication.getInstance().resources
        .getDimensionPixelOffset(R.dimen.artbox_level3_course_show_product_item_top_gap)
}
