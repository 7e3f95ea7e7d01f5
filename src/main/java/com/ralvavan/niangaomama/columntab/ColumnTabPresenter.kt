/*
 * Loads the tab list for a page code and passes it to ColumnTabFragment. loadData first requests
 * the tab config and turns errors and null lists into an empty list. Only when that list is empty
 * does it subscribe to the default-config request. Entries are mapped to ColumnTabBean and
 * delivered on RxHelper's schedulers, and an empty result or a failure of the default request
 * shows the network error view.
 */
package com.ralvavan.niangaomama.columntab

import android.annotation.SuppressLint

import app.ServiceManager

import com.dorrotor.base_lib.net.columntab.QueryTabConfigReq
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.nlog.NLog

import io.reactivex.Observable

class ColumnTabPresenter(
    val view: ColumnTabFragment
) {
    /**
     * 加载 tab 配置 -> tab背景色 和 tab title
     * 1. 先请求 tab 配置
     * 2. 结果为空时使用默认配置
     */
    @SuppressLint("CheckResult")
    fun loadData(pageCode: String?) {
        val localValue = ServiceManager.getInstance().getExpertService().queryTabConfig(QueryTabConfigReq(pageCode))
            .compose(RxHelper.handleResult())
            .map {
                it.tabList ?: emptyList()
            }
            .onErrorReturnItem(emptyList())

        val requestValue = ServiceManager.getInstance().getExpertService().queryDefaultTabConfig(QueryTabConfigReq(pageCode))
            .compose(RxHelper.handleResult())
            .map {
                it.tabList ?: emptyList()
            }

        val request = localValue.flatMap {
            // The default request is subscribed only on this branch, and its errors go straight to
            // the error callback.
            if (it.isEmpty()) requestValue else Observable.just(it)
        }
            .map {
                it.map {
                    ColumnTabBean(it.tabName, it.tabUrl, it.tabColor)
                }
            }
            .compose(RxHelper.applySchedulers())

        request.subscribe({ dataList ->
            if (CollectionUtils.isCollectionEmpty(dataList)) {
                view.showNetError()
            } else {
                view.showContent()
                // The list is non-empty here, since the empty case is handled by the branch above.
                view.onColumnTabsLoaded(dataList)
            }
        }, {
            NLog.e(it)
            view.showNetError()
        })
    }

}
