/*
 * Turns one tag-category response into five separate lists of display beans: age, nutrient, common
 * food, symptom and food kind. Each public method walks res.tagCategoryList and keeps only the
 * category whose id equals its FoodConstant id (5 to 9). It builds one bean per tag, carrying the
 * tag's id, name and typeImage URL, plus a local drawable picked by its private name-to-icon
 * helper. The five methods share no state, so each call scans the whole response again, and they
 * may be called in any order.
 */
package com.ralvavan.fushi.home.food.bottom.data

import androidx.annotation.DrawableRes
import com.dorrotor.base_lib.net.res.dalverix.GetTagCategoryListRes
import com.ralvavan.niangaomama.R

object DataConvertUtil {
    /**
     * 辅食标签年龄
     */
    fun obtainAgeData(res: GetTagCategoryListRes): java.util.ArrayList<AgeItemBean>{
        // A new list is built on every call. It comes back empty when tagCategoryList is null,
        // when no category has id tagAgeId (5), or when that category's tagList is null.
        val ageDatas = java.util.ArrayList<AgeItemBean>()
        res.tagCategoryList?.forEach {
            // The when has one branch, so every other category is skipped without notice. If two
            // categories both carry id 5, their tags are appended one after the other in response
            // order. Duplicate tags are kept as they come.
            when(it.id){
                FoodConstant.tagAgeId ->{
                    it.tagList?.forEach { foodItem ->
                        val ageItemBean = AgeItemBean(foodItem.tagId)

                        ageItemBean.name = foodItem.tagName
                        // The drawable is chosen by an exact string match on tagName. For example,
                        // "满8个月" gives fushi_home_age_8. Any name with no match, including one
                        // with an extra space, falls back to fushi_home_age_6.
                        ageItemBean.resId = obtainAgeBgResId(foodItem.tagName)
                        // The remote image URL is stored next to the local drawable. This method
                        // does not decide which of the two is shown.
                        ageItemBean.iconUrl = foodItem.typeImage

                        ageDatas.add(ageItemBean)
                    }
                }
            }
        }
        return ageDatas
    }

    /**
     *  补充营养
     */
    fun obtainPabulumData(res: GetTagCategoryListRes): java.util.ArrayList<PabulumItemBean>{
        // Same walk as the age list, but it keeps only the category whose id is tagPabulumId (6).
        val pabulumDatas = java.util.ArrayList<PabulumItemBean>()
        res.tagCategoryList?.forEach {
            when(it.id){
                FoodConstant.tagPabulumId -> it.tagList?.forEach { foodItem ->
                    val ageItemBean = PabulumItemBean(foodItem.tagId)

                    ageItemBean.name = foodItem.tagName
                    // The eight nutrient names each get their own icon. Any other name gets the
                    // shared placeholder fushi_home_item_null.
                    ageItemBean.resId = obtainPabulumIconResId(foodItem.tagName)
                    ageItemBean.iconUrl = foodItem.typeImage

                    pabulumDatas.add(ageItemBean)
                }
            }
        }
        return pabulumDatas
    }

    /**
     * 常用辅食
     */
    fun obtainCommonData(res: GetTagCategoryListRes): java.util.ArrayList<CommonItemBean>{
        // Same walk again, this time for category id tagCommonId (7). The list is empty when that
        // category is absent.
        val commonDatas = java.util.ArrayList<CommonItemBean>()
        res.tagCategoryList?.forEach {
            when(it.id){
                FoodConstant.tagCommonId -> it.tagList?.forEach { foodItem ->
                    val ageItemBean = CommonItemBean(foodItem.tagId)

                    ageItemBean.name = foodItem.tagName
                    // The ten common-food names map to their own icons; for example, "自制调味料" gives
                    // fushi_home_common_shou. Unmatched names get fushi_home_item_null.
                    ageItemBean.resId = obtainCommonIconResId(foodItem.tagName)
                    ageItemBean.iconUrl = foodItem.typeImage

                    commonDatas.add(ageItemBean)
                }
            }
        }
        return commonDatas
    }

    /**
     * 针对宝宝的症状
     */
    fun obtainSickData(res: GetTagCategoryListRes): java.util.ArrayList<SickItemBean>{
        // Collects the tags of category id tagSickId (8) in response order.
        val sickDatas = java.util.ArrayList<SickItemBean>()
        res.tagCategoryList?.forEach {
            when(it.id){
                FoodConstant.tagSickId -> it.tagList?.forEach { foodItem ->
                    val ageItemBean = SickItemBean(foodItem.tagId)

                    ageItemBean.name = foodItem.tagName
                    // Only three symptom names have icons of their own, so any other symptom tag
                    // the server adds shows the placeholder drawable.
                    ageItemBean.resId = obtainSickIconResId(foodItem.tagName)
                    ageItemBean.iconUrl = foodItem.typeImage

                    sickDatas.add(ageItemBean)
                }
            }
        }
        return sickDatas
    }

    /**
     * 辅食种类
     */
    fun obtainKindData(res: GetTagCategoryListRes): java.util.ArrayList<KindItemBean>{
        // Collects the tags of category id tagKindId (9). An absent category or a null tag list
        // yields an empty list.
        val kindDatas = java.util.ArrayList<KindItemBean>()
        res.tagCategoryList?.forEach {
            when(it.id){
                FoodConstant.tagKindId -> it.tagList?.forEach { foodItem ->
                    val ageItemBean = KindItemBean(foodItem.tagId)

                    ageItemBean.name = foodItem.tagName
                    // Sixteen food-kind names map to their own icons; every other name falls back
                    // to fushi_home_item_null.
                    ageItemBean.resId = obtainKindIconResId(foodItem.tagName)
                    ageItemBean.iconUrl = foodItem.typeImage

                    kindDatas.add(ageItemBean)
                }
            }
        }
        return kindDatas
    }

    /**
     *  获取ICON (年龄)
     */
    @DrawableRes
    private fun obtainAgeBgResId(tagItemName: String): Int {
        // Branches are compared with string equality from top to bottom, and the first match wins.
        // Because the constants are all different, their order does not change the result. Unlike
        // the other icon helpers, the fallback here is a real age drawable rather than the shared
        // placeholder.
        return when(tagItemName){
            FoodConstant.tagAgeItem1224 -> R.drawable.fushi_home_age_1224
            FoodConstant.tagAgeItem2536 -> R.drawable.fushi_home_age_2536
            FoodConstant.tagAgeItem36 -> R.drawable.fushi_home_age_36
            FoodConstant.tagAgeItem7 -> R.drawable.fushi_home_age_7
            FoodConstant.tagAgeItem8 -> R.drawable.fushi_home_age_8
            FoodConstant.tagAgeItem9 -> R.drawable.fushi_home_age_9
            FoodConstant.tagAgeItem10 -> R.drawable.fushi_home_age_10
            FoodConstant.tagAgeItem11 -> R.drawable.fushi_home_age_11
            else -> R.drawable.fushi_home_age_6
        }
    }

    /**
     * 获取ICON （补充营养素）
     */
    @DrawableRes
    private fun obtainPabulumIconResId(tagItemName: String): Int {
        // A name that differs only in letter case, such as "dha", does not match "DHA" and so gets
        // the placeholder.
        return when(tagItemName){
            FoodConstant.tagPabulumItemDan -> R.drawable.fushi_home_pabulum_dan
            FoodConstant.tagPabulumItemDha -> R.drawable.fushi_home_pabulum_dha
            FoodConstant.tagPabulumItemGai -> R.drawable.fushi_home_pabulum_gai
            FoodConstant.tagPabulumItemXin -> R.drawable.fushi_home_pabulum_xin
            FoodConstant.tagPabulumItemTie -> R.drawable.fushi_home_pabulum_tie
            FoodConstant.tagPabulumItemXian -> R.drawable.fushi_home_pabulum_xian
            FoodConstant.tagPabulumItemTiao -> R.drawable.fushi_home_pabulum_tiao
            FoodConstant.tagPabulumItemV -> R.drawable.fushi_home_pabulum_v
            else -> R.drawable.fushi_home_item_null
        }
    }

    /**
     * 常用辅食
     */
    @DrawableRes
    private fun obtainCommonIconResId(tagItemName: String): Int {
        // Adding a new common-food tag needs both a FoodConstant name and a branch here. Without
        // the branch, the tag still appears but with the placeholder icon.
        return when(tagItemName){
            FoodConstant.tagCommonItemBing -> R.drawable.fushi_home_common_bing
            FoodConstant.tagCommonItemFan -> R.drawable.fushi_home_common_fan
            FoodConstant.tagCommonItemLingShi -> R.drawable.fushi_home_common_lingshi
            FoodConstant.tagCommonItemNiHu -> R.drawable.fushi_home_common_ni
            FoodConstant.tagCommonItemMianTiao -> R.drawable.fushi_home_common_miantiao
            FoodConstant.tagCommonItemMianShi -> R.drawable.fushi_home_common_mianshi
            FoodConstant.tagCommonItemTanGeng -> R.drawable.fushi_home_common_tangeng
            FoodConstant.tagCommonItemZhou -> R.drawable.fushi_home_common_zhou
            FoodConstant.tagCommonItemCaiPing -> R.drawable.fushi_home_common_cai
            FoodConstant.tagCommonItemShouGong -> R.drawable.fushi_home_common_shou
            else -> R.drawable.fushi_home_item_null
        }
    }

    /**
     *  根据症状加载icon
     */
    @DrawableRes
    private fun obtainSickIconResId(tagItemName: String): Int {
        // There are three branches, one for each symptom constant; matching is by exact name.
        return when(tagItemName){
            FoodConstant.tagSickItemBianMi -> R.drawable.fushi_home_sick_bianmi
            FoodConstant.tagSickItemFuXie -> R.drawable.fushi_home_sick_fuxie
            FoodConstant.tagSickItemGanMao -> R.drawable.fushi_home_sick_ganmao
            else -> R.drawable.fushi_home_item_null
        }
    }

    /**
     * 辅食种类 drawable.fushi_home_item_null
     */
    @DrawableRes
    private fun obtainKindIconResId(tagItemName: String): Int {
        // Each food-kind constant has exactly one branch here, and each branch uses a different
        // drawable.
        return when(tagItemName){
            FoodConstant.tagKindItemDouFu -> R.drawable.fushi_home_kind_doufu
            FoodConstant.tagKindItemHuLuoBo -> R.drawable.fushi_home_kind_hulubo
            FoodConstant.tagKindItemMiFeng -> R.drawable.fushi_home_kind_mifeng
            FoodConstant.tagKindItemNaiNao -> R.drawable.fushi_home_kind_nailao
            FoodConstant.tagKindItemNanGua -> R.drawable.fushi_home_kind_nangua
            FoodConstant.tagKindItemNiuRou -> R.drawable.fushi_home_kind_niurou
            FoodConstant.tagKindItemRongDou -> R.drawable.fushi_home_kind_rongdou
            FoodConstant.tagKindItemRouSong -> R.drawable.fushi_home_kind_rousong
            FoodConstant.tagKindItemShanYao -> R.drawable.fushi_home_kind_shanyao
            FoodConstant.tagKindItemTuDou -> R.drawable.fushi_home_kind_tudou
            FoodConstant.tagKindItemXia -> R.drawable.fushi_home_kind_xia
            FoodConstant.tagKindItemYu -> R.drawable.fushi_home_kind_yu
            FoodConstant.tagKindItemZhuGan -> R.drawable.fushi_home_kind_zhugan
            FoodConstant.tagKindItemZhuRou-> R.drawable.fushi_home_kind_zhurou
            FoodConstant.tagKindItemJiDan-> R.drawable.fushi_home_kind_jidan
            FoodConstant.tagKindItemJiRou-> R.drawable.fushi_home_kind_jirou
            else -> R.drawable.fushi_home_item_null
        }
    }

}
