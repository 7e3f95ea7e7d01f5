/*
 * Represents one ingredient row: a vertical ExLinearLayout inflated from a layout with name and
 * weight text, a bottom divider and an arrow container. Getters expose these views so
 * IngredientListView can fill them.
 */
package com.ralvavan.fushi.detail.widiget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dorrotor.base_lib.exposure.view.ExLinearLayout
import com.ralvavan.niangaomama.R

class ManifestItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ExLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Orientation, gravity and inflation run before the property initializers below, which look up
     * views in the inflated layout.
     */
    init {
        this.orientation = VERTICAL
        this.gravity = Gravity.CENTER_VERTICAL
        View.inflate(context, R.layout.fushi_widget_manifest_item, this)

    }

    private val tvFoodName: TextView = this.findViewById(R.id.tv_food_name)
    private val tvFoodWeight: TextView = this.findViewById(R.id.tv_food_weight)

    private val viewBottomLine: View = this.findViewById(R.id.view_bottom_divider)
    private val flArrow: FrameLayout = this.findViewById(R.id.fl_food_good_page)

    fun getTvFoodName(): TextView = tvFoodName

    fun getTvFoodWeight(): TextView = tvFoodWeight

    fun getViewBottomLine(): View = viewBottomLine

    fun getFlArrow(): FrameLayout = flArrow

}
