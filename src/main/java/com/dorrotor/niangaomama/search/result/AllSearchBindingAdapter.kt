/*
 * Two-way data binding for a boolean "refresh" attribute on SmartRefreshLayout. A pull by the user
 * fires the refresh listener, and that listener tells binding the attribute changed. Binding then
 * reads getRefresh, which returns isRefreshing (true), into the bound variable. When the bound
 * value is later set to false, setData ends the refresh animation.
 */
package com.dorrotor.niangaomama.search.result

import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.dorrotor.base_lib.utils.nlog.NLog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

object AllSearchBindingAdapter {

    const val TAG = "AllSearchBindingAdapter"

    var listener: InverseBindingListener? = null

    @JvmStatic
    @BindingAdapter("refresh")
    fun setData(refreshLayout: SmartRefreshLayout, refreshState: Boolean) {
        NLog.info(TAG, "文章正文")
        // Only false has an effect. Setting true does not start a refresh; it just mirrors one the
        // user began.
        if (!refreshState) {
            refreshLayout.finishRefresh()
        }
    }

    @JvmStatic
    @InverseBindingAdapter(attribute = "refresh")
    fun getRefresh(refreshLayout: SmartRefreshLayout): Boolean {
        return refreshLayout.isRefreshing
    }


    @JvmStatic
    @BindingAdapter("refreshAttrChanged")
    fun setListener(smartRefreshLayout: SmartRefreshLayout, attrChange: InverseBindingListener) {
        // This registers the layout's refresh callback. The callback only notifies binding and
        // does not load data itself.
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                attrChange.onChange()

            }
        })

    }
}
