/*
 * Presenter contract for adding goods to the cart with an optional animation callback.
 */
package com.ralvavan.fushi.widget

import com.dorrotor.base_lib.net.req.dalverix.RecipeGoodsVO

interface ShoppingCarBusinessView {

	interface Presenter {
		fun handleAddShopCart(goodVO: RecipeGoodsVO?, animInAddCart: (() -> Unit)?)
	}
}
