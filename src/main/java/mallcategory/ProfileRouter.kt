package mallcategory

import android.view.View
import app.goods.category.GoodsCategoryTracker
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import exposure.ExposureTracker

/**
 * Exposure tracking for rows of the goods category page. Each row is reported under the page
 * name and id built from the categories shown.
 */
object ProfileRouter {

    /**
     * Binds the row's exposure data to the view; secondIndex is the row's index in the page's
     * second-level layout and position its index in its own list.
     */
    @JvmStatic
    fun trackView(
        view: View,
        secondIndex: Int,
        category: GoodsCategoryItem?,
        subCategory: GoodsCategorySubItem?,
        componentName: String?,
        position: Int,
        url: String?
    ) {
        ExposureTracker.getInstance().bindNativeExposure(
            view, position, buildBean(secondIndex, category, subCategory, componentName, position, url)
        )
    }

    @JvmStatic
    fun buildBean(
        secondIndex: Int,
        category: GoodsCategoryItem?,
        subCategory: GoodsCategorySubItem?,
        componentName: String?,
        position: Int,
        url: String?
    ): NativeConvertExBean {
        val bean = NativeConvertExBean(
            GoodsCategoryTracker.buildCategoryId(category, subCategory),
            GoodsCategoryTracker.buildPageName(category, subCategory),
            null,
            null,
            componentName,
            position,
            url
        )
        bean.secondSindex = secondIndex
        return bean
    }
}
