package goodscategory

import android.view.View
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsItem
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import exposure.ExposureTracker

/**
 * Exposure tracking for goods rows of the goods category page: the row's record also names the
 * goods and its A/B test.
 */
object ProfileRouter {

    /**
     * priceLabel names the price shown on the row ("黑卡到手价" or "黑卡价"); the exposure record has
     * no field for it.
     */
    @JvmStatic
    fun bindExposure(
        view: View,
        secondIndex: Int,
        category: GoodsCategoryItem?,
        subCategory: GoodsCategorySubItem?,
        componentName: String?,
        position: Int,
        url: String?,
        priceLabel: String?,
        item: GoodsCategoryGoodsItem?
    ) {
        val bean = mallcategory.ProfileRouter.buildBean(secondIndex, category, subCategory, componentName, position, url)
        if (item != null) {
            bean.goodsId = item.goodsId.toString()
            bean.goodsName = item.name
            bean.isGoods = true
            bean.test_id = item.testId?.toString()
            bean.test_status = item.testStatus?.toString()
        }
        ExposureTracker.getInstance().bindNativeExposure(view, position, bean)
    }
}
