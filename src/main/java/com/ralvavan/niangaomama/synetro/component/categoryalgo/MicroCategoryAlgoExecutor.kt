/*
 * Requests algorithm-recommended goods for the adapter's component and feeds the result back into
 * it. exec builds the request from the adapter's componentData plus the personal recommendation
 * switch, which is sent as 1 when on and 0 when off. It then subscribes through
 * RxHelper.handleResult. On success the response replaces the adapter's bean and the whole list is
 * refreshed. On failure the error is only printed.
 */
package com.ralvavan.niangaomama.synetro.component.categoryalgo

import android.annotation.SuppressLint

import app.ServiceManager

import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.goodscategoryalgo.CategoryAlgoGoodsBean
import com.dorrotor.base_lib.net.goodscategoryalgo.CategoryAlgoGoodsReq
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AppPreferences

import executor.BaseMicroExecutor

/**
 * 分类算法组件的数据请求
 * <p>
 * 请求分类算法商品接口，将返回结果传入 Adapter 并刷新列表。
 */
class MicroCategoryAlgoExecutor(
    microCategoryAlgoAdapter: MicroCategoryAlgoAdapter,
) : BaseMicroExecutor<MicroCategoryAlgoAdapter>(microCategoryAlgoAdapter) {

    /**
     * 拉取商品列表
     * <p>
     * 接口入参来自组件配置：
     * - categoryList：分类列表；
     * - listLength：期望返回的商品数量；
     * - leftLabel/rightLabel：左右标签文案；
     * - 个性化推荐开关：开启为 1，否则为 0。
     */
    override fun exec() {
        // When the base class holds no adapter, no request is made.
        val adapter = adapter ?: return
        // Parameters are read at call time, so configuration changes made before exec are
        // included.
        ServiceManager.getInstance().addressService
            .getCategoryRecommendGoods(
                CategoryAlgoGoodsReq(
                    adapter.componentData.getCategoryList(),
                    adapter.componentData.getListLength(),
                    adapter.componentData.leftLabel,
                    adapter.componentData.rightLabel,
                    if (AppPreferences.isPersonRecommendSwitchOn()) 1 else 0
                )
            )
            .compose(RxHelper.handleResult())
            .subscribe(object :
                HttpRxObserver<CategoryAlgoGoodsBean>(adapter.context, "$this" + "exec") {

                @SuppressLint("NotifyDataSetChanged")
                override fun onValue(bean: CategoryAlgoGoodsBean) {
                    // The adapter is looked up again when the response arrives; if it is null by
                    // then, the result is dropped.
                    this@MicroCategoryAlgoExecutor.adapter?.apply {
                        this.setGoodsBean(bean)
                        // Refreshes every item because the whole goods list is replaced at once;
                        // the annotation above only silences the lint warning about this.
                        this.notifyDataSetChanged()
                    }
                }

                // Nothing else happens on failure, so the adapter keeps its previous goods, or
                // none if no request has succeeded yet.
                override fun onFail(throwable: Throwable) {
                    throwable.printStackTrace()
                }
            })
    }
}
