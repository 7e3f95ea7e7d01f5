package mall.dorrotor.com.mall.category.adapter

import android.view.View
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.synetro.MicroGoodsBean

/**
 * A first-level category became the selected one; isUser is true when the user picked it in
 * the pop-up.
 */
interface OnCategorySelectedListener {
    fun onCategorySelected(classify: GoodsCategoryItem, position: Int, isUser: Boolean)
}

/** A second-level category became the selected one. */
interface OnSubCategorySelectListener {
    fun onSubCategorySelected(classify: GoodsCategorySubItem, position: Int)
}

/** The goods sort order changed (0 comprehensive, 1 sales, 2/3 price). */
interface FilterListener {
    fun onFilterChanged(type: Int)
}

/** A goods card's buy or cart button was tapped, or the failed list asks to load again. */
interface GoodsCategoryListener {
    fun onGoodsAction(pageBean: BaseMicroComponentBean?, bean: MicroGoodsBean?, view: View?, onShoppingCartRefresh: Runnable?)

    fun retryLoad()
}
