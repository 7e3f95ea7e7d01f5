/*
 * Shows a vertical list of ingredient rows and reuses ManifestItemView children across binds. bind
 * first grows or shrinks the child list to match the ingredient count. It then fills each row's
 * name, amount, arrow and divider, reports each row to eventListener, and sets the row's click
 * handler.
 */
package com.ralvavan.fushi.detail.widiget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.dalverix.IngredientVO

class IngredientListView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var eventListener: IngredientEventListener? = null


    init {
        orientation = VERTICAL
    }

    fun addItemViews(count: Int) {
        for (i in 1..count) addView(ManifestItemView(context), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun removeItemViews(count: Int) {
        // Rows are removed from the front; every remaining row is refilled afterwards, so which
        // ones go does not matter.
        for (i in 1..count) removeViewAt(0)
    }

    @SuppressLint("CheckResult")
    fun bind(ingredients: List<IngredientVO>?, isLastSimple: Boolean, onItemClick: (position: Int, view: View) -> Unit) {
        // A null list removes all rows, so the loop below does nothing.
        if (ingredients == null) {
            removeAllViews()
        } else {
            if (ingredients.size > childCount) {
                addItemViews(ingredients.size - childCount)
            } else if (ingredients.size < childCount) {
                removeItemViews(childCount - ingredients.size)
            }
        }

        if (childCount - 1 >= 0 && !isLastSimple) {
            var child = getChildAt(childCount - 1)

            if (child is ManifestItemView) {
                child.getViewBottomLine().visibility = View.GONE
            }
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ManifestItemView) {
                // The last row's divider is hidden only when isLastSimple is false, and every
                // other row shows its divider. This also resets dividers hidden by an earlier
                // bind.
                child.getViewBottomLine().visibility = if (i == childCount - 1 && !isLastSimple) View.GONE else View.VISIBLE
                child.getTvFoodName().text = ingredients?.get(i)?.name
                child.getTvFoodWeight().text = ingredients?.get(i)?.amount
                // The arrow shows when the ingredient has any goodsVos; INVISIBLE keeps its space
                // when there are none.
                val isShowArrow = !ingredients?.get(i)?.goodsVos.isNullOrEmpty()

                if (isShowArrow) {
                    child.getFlArrow().visibility = View.VISIBLE
                } else {
                    child.getFlArrow().visibility = View.INVISIBLE
                }
                // Called during bind for every row, not on click.
                eventListener?.onIngredientClick(i, child, ingredients?.get(i))
                RxHelper.clickView({ onItemClick(i, child) }, child)
            }
        }

    }

    interface IngredientEventListener {
        fun onIngredientClick(position: Int, view: View, ingredient: IngredientVO?)
    }

}
