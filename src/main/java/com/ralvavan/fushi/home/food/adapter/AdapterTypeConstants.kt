/*
 * Six distinct integer item-type ids, 3 through 8; keep them unique so item kinds stay
 * distinguishable.
 */
package com.ralvavan.fushi.home.food.adapter

object AdapterTypeConstants {
    const val BABY_INFO_ITEM_TYPE = 3
    const val FOOD_MENU_ITEM_TYPE = 4
    const val TITLE_ITEM_TYPE = 5
    const val FOOD_KNOW_ITEM_TYPE = 6
    const val COOK_BOOK_ITEM_TYPE = 7
    const val LOAD_MORE_ITEM_TYPE = 8
}
