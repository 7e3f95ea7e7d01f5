/*
 * Holds one category-algorithm component's settings: label texts, list length, two integer
 * switches, a border color, a column count defaulting to 2, and the category list. The adapter
 * reads column, borderColor and both switches, treating only the value 1 as on. The executor
 * copies categoryList, listLength and both labels into its request. The androidx @Keep annotation
 * stops code shrinking from removing or renaming these members.
 */
package com.ralvavan.niangaomama.synetro.component.categoryalgo

import androidx.annotation.Keep

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.net.goodscategoryalgo.CategoryId

/**
 * 分类算法组件配置
 * <p>
 * 包含分类列表、列表长度、左右标签文案、购物车/去购买按钮开关、边框颜色以及栏数。
 */
@Keep
class MicroCategoryAlgoBean : BaseMicroComponentBean() {
    /**
     * 算法左右端标题文案
     */
    var leftLabel: String = ""

    var rightLabel: String = ""

    /**
     * 算法配置的商品列表长度
     */
    private var listLength: Int = 0

    /**
     * 算法配置：是否展示商品上的购物车图标
     */
    private var isShowCart: Int = 0

    /**
     * 算法配置：是否展示商品上的立即购买按钮
     */
    private var isShowGoBuyBtn: Int = 0

    /**
     * 外边框：字符串颜色（如 "#FFF3F6FA"）
     */
    var borderColor: String = ""

    /**
     * 商品栏数（默认 2）
     */
    var column: Int = 2

    /**
     * 算法接口请求参数
     */
    private var categoryList: List<CategoryId>? = null

    fun getCategoryList(): List<CategoryId>? {
        return categoryList
    }

    fun getListLength(): Int {
        return listLength
    }

    /**
     * Returns the raw integer; callers compare it with 1, so 0 and any other value mean off.
     */
    fun isShowCart(): Int {
        return isShowCart
    }

    fun isShowGoBuyBtn(): Int {
        return isShowGoBuyBtn
    }

    fun setCategoryList(categoryList: List<CategoryId>?) {
        this.categoryList = categoryList
    }

    fun setListLength(listLength: Int) {
        this.listLength = listLength
    }

    fun setShowCart(showCart: Int) {
        this.isShowCart = showCart
    }

    fun setShowGoBuyBtn(showGoBuyBtn: Int) {
        this.isShowGoBuyBtn = showGoBuyBtn
    }
}
