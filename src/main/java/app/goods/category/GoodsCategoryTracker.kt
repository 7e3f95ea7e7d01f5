/*
 * Builds the title and id for the goods category page from a primary and a secondary category. It
 * reports page views, element clicks, tab clicks and tab exposures through the app tracker, always
 * under the same fixed page name.
 */
package app.goods.category

import app.exposure2.Tracker
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import org.json.JSONObject

object GoodsCategoryTracker {

fun buildCategoryId(
    primary: GoodsCategoryItem?,
    secondary: GoodsCategorySubItem?
): String {
    // An underscore follows the primary id whenever a primary exists: ids 3 and 7 give "3_7", a
    // primary alone gives "3_", a secondary alone gives "7", and neither gives an empty string.
    val id = StringBuilder()
    if (primary != null) {
        id.append(primary.classifyId)
        id.append("_")
    }
    if (secondary != null) {
        id.append(secondary.classifyId)
    }
    return id.toString()
}

fun buildPageName(
    primary: GoodsCategoryItem?,
    secondary: GoodsCategorySubItem?
): String {
    val title = StringBuilder()
    title.append("商品分类页")
    title.append("_")

    // Null or empty names are skipped. With names A and B the title ends "_A_B"; with only A it
    // ends "_A_", keeping the trailing underscore.
    if (primary?.classifyName?.isNotEmpty() == true) {
        title.append(primary.classifyName)
        title.append("_")
    }

    if (secondary?.classifyName?.isNotEmpty() == true) {
        title.append(secondary.classifyName)
    }
    return title.toString()
}

fun trackPageView(
    pageTitle: String,
    pageId: String?
) {
    Tracker.CommonTracker.trackPageViewWithId(pageTitle, "商品分类页", pageId)
}

fun trackElementClick(
    pageTitle: String,
    pageId: String?,
    element: String?
) {
    val bean = CommonAppElementClickBean.Builder()
    bean.pageName("商品分类页")
        .pageTitle(pageTitle)
        .pageId(pageId)
        .elementName(element)
    Tracker.CommonTracker.trackElementClickBuilder(bean)
}

fun trackTabClick(
    pageTitle: String,
    pageId: String?,
    element: String?
) {
    // A tab click is reported exactly as an element click, with nothing added.
    trackElementClick(pageTitle, pageId, element)
}

/**
 * Exposure of a secondary category tab, reported with the page it shows.
 */
fun trackTabExposure(
    pageTitle: String,
    pageId: String?
) {
    // Exposure is sent as a raw JSON property set using the same page name, title and id keys.
    val property = JSONObject()
    property.put("page_name", "商品分类页")
    property.put("page_title", pageTitle)
    property.put("page_id", pageId)
    Tracker.trackExposureAttributeCollection(property)
}
}
