/*
 * Turns a tag-category response into typed item lists for five item types and picks a local
 * drawable for each tag by its exact name. Each build method scans every category, keeps only
 * those whose id equals a fixed value, and maps their tags in order to beans. Each bean carries
 * the tag id, name, iconUrl and a drawable id. The ResId methods are plain name lookups that fall
 * back to a default drawable for unknown or null names. A null category or tag list simply yields
 * an empty result.
 */
package app.food.tags

import com.dorrotor.base_lib.net.res.dalverix.GetTagCategoryListRes
import com.ralvavan.fushi.home.food.bottom.data.AgeItemBean
import com.ralvavan.fushi.home.food.bottom.data.CommonItemBean
import com.ralvavan.fushi.home.food.bottom.data.KindItemBean
import com.ralvavan.fushi.home.food.bottom.data.PabulumItemBean
import com.ralvavan.fushi.home.food.bottom.data.SickItemBean
import com.ralvavan.niangaomama.R

object FoodTagMapper {

    /**
     * Collects the tags of category 5 as age items. If several categories share id 5, their tags
     * are appended in response order.
     */
    fun buildAgeItems(res: GetTagCategoryListRes): ArrayList<AgeItemBean> {
        val foodData = ArrayList<AgeItemBean>()
        // A null category list returns an empty list. The id check runs on every category and does
        // not stop at the first match.
        res.tagCategoryList?.forEach { tagCateGetTagCategoryListBean ->
            if (tagCateGetTagCategoryListBean.id == 5L) {
                tagCateGetTagCategoryListBean.tagList?.forEach {
                    // tagId goes into the constructor, and name, drawable and iconUrl are set
                    // afterwards, so each bean holds both a resource id and iconUrl.
                    val ageItemBean = AgeItemBean(it.tagId)
                    ageItemBean.name = it.tagName
                    ageItemBean.resId = ageResId(it.tagName)
                    ageItemBean.iconUrl = it.typeImage
                    foodData.add(ageItemBean)
                }
            }
        }
        // A new list is built on each call and handed to the caller.
        return foodData
    }

    /**
     * Same scan as buildAgeItems, keeping category 7 as common items with commonResId drawables.
     */
    fun buildCommonItems(res: GetTagCategoryListRes): ArrayList<CommonItemBean> {
        val foodData = ArrayList<CommonItemBean>()
        res.tagCategoryList?.forEach { tagCateGetTagCategoryListBean ->
            if (tagCateGetTagCategoryListBean.id == 7L) {
                tagCateGetTagCategoryListBean.tagList?.forEach {
                    val commonItemBean = CommonItemBean(it.tagId)
                    commonItemBean.name = it.tagName
                    commonItemBean.resId = commonResId(it.tagName)
                    commonItemBean.iconUrl = it.typeImage
                    foodData.add(commonItemBean)
                }
            }
        }
        return foodData
    }

    /**
     * Same scan for category 9, mapping its tags to kind items via kindResId.
     */
    fun buildKindItems(res: GetTagCategoryListRes): ArrayList<KindItemBean> {
        val foodData = ArrayList<KindItemBean>()
        res.tagCategoryList?.forEach { tagCateGetTagCategoryListBean ->
            if (tagCateGetTagCategoryListBean.id == 9L) {
                tagCateGetTagCategoryListBean.tagList?.forEach {
                    val kindItemBean = KindItemBean(it.tagId)
                    kindItemBean.name = it.tagName
                    kindItemBean.resId = kindResId(it.tagName)
                    kindItemBean.iconUrl = it.typeImage
                    foodData.add(kindItemBean)
                }
            }
        }
        return foodData
    }

    /**
     * Same scan for category 6, mapping its tags to pabulum items via pabulumResId.
     */
    fun buildPabulumItems(res: GetTagCategoryListRes): ArrayList<PabulumItemBean> {
        val foodData = ArrayList<PabulumItemBean>()
        res.tagCategoryList?.forEach { tagCateGetTagCategoryListBean ->
            if (tagCateGetTagCategoryListBean.id == 6L) {
                tagCateGetTagCategoryListBean.tagList?.forEach {
                    val pabulumItemBean = PabulumItemBean(it.tagId)
                    pabulumItemBean.name = it.tagName
                    pabulumItemBean.resId = pabulumResId(it.tagName)
                    pabulumItemBean.iconUrl = it.typeImage
                    foodData.add(pabulumItemBean)
                }
            }
        }
        return foodData
    }

    /**
     * Same scan for category 8, mapping its tags to sick items via sickResId.
     */
    fun buildSickItems(res: GetTagCategoryListRes): ArrayList<SickItemBean> {
        val foodData = ArrayList<SickItemBean>()
        res.tagCategoryList?.forEach { tagCateGetTagCategoryListBean ->
            if (tagCateGetTagCategoryListBean.id == 8L) {
                tagCateGetTagCategoryListBean.tagList?.forEach {
                    val foodItemBean = SickItemBean(it.tagId)
                    foodItemBean.name = it.tagName
                    foodItemBean.resId = sickResId(it.tagName)
                    foodItemBean.iconUrl = it.typeImage
                    foodData.add(foodItemBean)
                }
            }
        }
        return foodData
    }

    /**
     * Matches the whole tag name exactly. Any difference in spelling or spacing, or a null name,
     * falls to fushi_home_age_6 instead of the fushi_home_item_null used by the other lookups. For
     * example, "满9个月" gives fushi_home_age_9, but "满12个月" gives fushi_home_age_6.
     */
    fun ageResId(tagName: String?): Int {
        return when (tagName) {
            "3岁+" -> R.drawable.fushi_home_age_36
            "满7个月" -> R.drawable.fushi_home_age_7
            "满8个月" -> R.drawable.fushi_home_age_8
            "满9个月" -> R.drawable.fushi_home_age_9
            "满10个月" -> R.drawable.fushi_home_age_10
            "满11个月" -> R.drawable.fushi_home_age_11
            "1~2岁" -> R.drawable.fushi_home_age_1224
            "2~3岁" -> R.drawable.fushi_home_age_2536
            else -> R.drawable.fushi_home_age_6
        }
    }

    /**
     * Exact-name lookup over ten names; any other name, including null, gets fushi_home_item_null.
     */
    fun commonResId(tagName: String?): Int {
        return when (tagName) {
            "粥" -> R.drawable.fushi_home_common_zhou
            "饭" -> R.drawable.fushi_home_common_fan
            "泥糊" -> R.drawable.fushi_home_common_ni
            "饼" -> R.drawable.fushi_home_common_bing
            "面条" -> R.drawable.fushi_home_common_miantiao
            "汤羹" -> R.drawable.fushi_home_common_tangeng
            "面食" -> R.drawable.fushi_home_common_mianshi
            "菜品" -> R.drawable.fushi_home_common_cai
            "零食点心" -> R.drawable.fushi_home_common_lingshi
            "自制调味料" -> R.drawable.fushi_home_common_shou
            else -> R.drawable.fushi_home_item_null
        }
    }

    /**
     * Sixteen named ingredients map to their own drawables; anything else, including null, gets
     * fushi_home_item_null.
     */
    fun kindResId(tagName: String?): Int {
        return when (tagName) {
            "猪肉" -> R.drawable.fushi_home_kind_zhurou
            "牛肉" -> R.drawable.fushi_home_kind_niurou
            "猪肝" -> R.drawable.fushi_home_kind_zhugan
            "鸡肉" -> R.drawable.fushi_home_kind_jirou
            "鸡蛋" -> R.drawable.fushi_home_kind_jidan
            "肉松" -> R.drawable.fushi_home_kind_rousong
            "鱼" -> R.drawable.fushi_home_kind_yu
            "虾" -> R.drawable.fushi_home_kind_xia
            "南瓜" -> R.drawable.fushi_home_kind_nangua
            "胡萝卜" -> R.drawable.fushi_home_kind_hulubo
            "奶酪" -> R.drawable.fushi_home_kind_nailao
            "米粉" -> R.drawable.fushi_home_kind_mifeng
            "土豆" -> R.drawable.fushi_home_kind_tudou
            "豆腐" -> R.drawable.fushi_home_kind_doufu
            "溶豆" -> R.drawable.fushi_home_kind_rongdou
            "山药" -> R.drawable.fushi_home_kind_shanyao
            else -> R.drawable.fushi_home_item_null
        }
    }

    /**
     * Eight names, including the Latin "DHA", are matched case-sensitively, so "dha" falls through
     * to fushi_home_item_null.
     */
    fun pabulumResId(tagName: String?): Int {
        return when (tagName) {
            "补钙" -> R.drawable.fushi_home_pabulum_gai
            "维生素" -> R.drawable.fushi_home_pabulum_v
            "DHA" -> R.drawable.fushi_home_pabulum_dha
            "补锌" -> R.drawable.fushi_home_pabulum_xin
            "膳食纤维" -> R.drawable.fushi_home_pabulum_xian
            "补铁" -> R.drawable.fushi_home_pabulum_tie
            "蛋白质" -> R.drawable.fushi_home_pabulum_dan
            "调味" -> R.drawable.fushi_home_pabulum_tiao
            else -> R.drawable.fushi_home_item_null
        }
    }

    /**
     * Only three names have drawables here; every other or null name yields fushi_home_item_null.
     */
    fun sickResId(tagName: String?): Int {
        return when (tagName) {
            "便秘" -> R.drawable.fushi_home_sick_bianmi
            "腹泻" -> R.drawable.fushi_home_sick_fuxie
            "感冒" -> R.drawable.fushi_home_sick_ganmao
            else -> R.drawable.fushi_home_item_null
        }
    }
}
