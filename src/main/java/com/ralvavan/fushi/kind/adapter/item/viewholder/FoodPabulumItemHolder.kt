/*
 * Shows a PabulumItemBean in a common food cell. When onRefresh runs, it opens the tag list for
 * that item's id and name and records an element-click event. bind must come first: until then
 * item is null and onRefresh does nothing.
 */
package com.ralvavan.fushi.kind.adapter.item.viewholder

import android.view.View
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.FushiRouter
import com.ralvavan.fushi.home.food.bottom.data.PabulumItemBean
import com.ralvavan.fushi.home.food.viewholder.FoodItemCellCommonHolder
import app.exposure2.Tracker.CommonTracker

class FoodPabulumItemHolder(itemView: View) : FoodItemCellCommonHolder(itemView) {

    private var item: PabulumItemBean? = null

    override fun onRefresh() {
        if (item != null) {
            // A null name is passed to the tag list as an empty string.
            FushiRouter
                    .tagListPostcard(item!!.id, item!!.name ?: "")
                    .navigation(itemView.context)

            // The element name is a fixed label, an underscore and the item name. A null name adds
            // nothing, so the name ends at the underscore.
            CommonTracker.trackElementClickBuilder(CommonAppElementClickBean.Builder()
                    .pageName("食谱分类页")
                    .pageTitle("食谱分类页")
                    .elementName("营养功能_${item!!.name ?: ""}"))
        }
    }

    fun bind(data: PabulumItemBean) {
        this.item = data
        // resId falls back to 0 and name to an empty string. iconUrl is passed on as it is.
        bindData(item!!.resId ?: 0, item!!.name
                ?: "", item!!.iconUrl)
    }
}
