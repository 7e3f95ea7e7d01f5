/*
 * Shows the food-selection section as one vlayout row whose inner horizontal RecyclerView lists
 * the goods of a RecipeGoodsBundle. setDetail only stores the bundle, and the row reads it on the
 * next bind. On that bind the row either hides its title and list, or configures the cart
 * presenter and builds a fresh FoodChooseItemAdapter around it. The presenter is created once per
 * adapter and shared by every inner adapter it builds, so its module fields reflect the most
 * recently bound bundle.
 */
package com.ralvavan.fushi.detail.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.utils.synetro.MicroSnapHelper
import com.ralvavan.fushi.databinding.FushiAdapterFushiDetailFoodChooseRecyclerBinding
import com.ralvavan.fushi.widget.ShoppingCarBusinessPresenter
import price2.RecipeGoodsBundle

class FoodChooseAdapter(private val activity: Activity, private val shopCartView: View) :
    DelegateAdapter.Adapter<FoodChooseVH>() {

    private var detail: RecipeGoodsBundle? = null
    private val cartPresenter = ShoppingCarBusinessPresenter(activity)

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodChooseVH {
        val layoutInflater = LayoutInflater.from(activity)
        val binding = FushiAdapterFushiDetailFoodChooseRecyclerBinding.inflate(layoutInflater, parent, false)
        return FoodChooseVH(binding)
    }

    override fun onBindViewHolder(holder: FoodChooseVH, position: Int) {
        val detail = this.detail
        // A missing bundle, or one with no goods, collapses the section instead of leaving an
        // empty strip.
        if (detail == null || !detail.hasGoods()) {
            holder.bind.titleText.visibility = View.GONE
            holder.bind.recyclerView.visibility = View.GONE
            return
        }

        holder.bind.titleText.visibility = View.VISIBLE
        holder.bind.recyclerView.visibility = View.VISIBLE

        // The presenter's fields are set before the inner adapter is created, because that adapter
        // receives this same presenter.
        cartPresenter.pageName = ""
        cartPresenter.moduleName = detail.subtitle
        cartPresenter.moduleId = detail.recipeDetail?.id ?: 0L
        val recyclerView = holder.bind.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = FoodChooseItemAdapter(activity, detail, cartPresenter, shopCartView)
        // Clears any fling listener left by an earlier bind, so the new snap helper can attach to
        // a recycled list.
        recyclerView.onFlingListener = null
        val microSnapHelper = MicroSnapHelper()
        microSnapHelper.attachToRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * This does not notify. The caller must refresh the row for the new bundle to show.
     */
    fun setDetail(detail: RecipeGoodsBundle?) {
        this.detail = detail
    }
}
