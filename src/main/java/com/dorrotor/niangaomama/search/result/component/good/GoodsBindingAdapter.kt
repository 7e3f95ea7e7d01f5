/*
 * Holds fixed goods price display settings: a log tag, a price font size, a struck-out original
 * price size, and a bold flag.
 */
package com.dorrotor.niangaomama.search.result.component.good

object GoodsBindingAdapter {

    const val TAG = "GoodsBindingAdapter"

    /**
     * 商品价格的字体大小
     */
    const val size = 17

    /**
     * 去掉 原价的大小
     */
    const val secondPriceSize = 14

    /**
     * 商品价格的字体 false:普通字体；true:加粗字体
     */
    const val priceBold = false
}
