/*
 * A RecyclerView that shows the bottom tab strip. Each updateTab call builds a new
 * VirtualLayoutManager, DelegateAdapter and MicroBottomTabAdapter, copies the page context into
 * the tab adapter, and then binds it. Taps in the tab adapter are passed on to this view's
 * tabItemListener.
 */
package com.ralvavan.niangaomama.synetro.component.bottomtab

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

internal class MicroBottomTabView : RecyclerView {
    var tabBean: MicroBottomTabBean? = null
    var tabAdapter: MicroBottomTabAdapter? = null
    var tabItemListener: ((MicroBottomTabAdapter, MicroBottomTabItemBean) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun isInEditMode(): Boolean {
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateTab(tabBean: MicroBottomTabBean, syneTroId: Long, pageName: String?,
            floorIndex: Int, pageSource: String?,
    ) {
        this.tabBean = tabBean
        // The layout manager and the delegate are replaced on every call, so the tabs from an
        // earlier bean are dropped rather than merged.
        val layoutManager = VirtualLayoutManager(context)
        val adapter = DelegateAdapter(layoutManager)
        setLayoutManager(layoutManager)
        setAdapter(adapter)

        tabAdapter = MicroBottomTabAdapter(context, tabBean)
        tabAdapter?.setRecyclerView(this)
        // The wrapper reads the view's listener at tap time, so a listener set after updateTab
        // still receives taps.
        tabAdapter?.tabItemListener = {
            adapter, tab ->
            this@MicroBottomTabView.tabItemListener?.invoke(adapter, tab)
        }
        // These are set before addAdapter and notifyDataSetChanged, so the first bind already sees
        // syneTroId for the selected state.
        tabAdapter?.syneTroId = syneTroId
        tabAdapter?.pageName = pageName
        tabAdapter?.floorIndex = floorIndex
        tabAdapter?.setStartPosition(0)
        tabAdapter?.pageSource = pageSource
        adapter.addAdapter(tabAdapter)
        // This forces a full bind of the newly added tab adapter, so every tab picks up the bean
        // and the selection.
        tabAdapter?.notifyDataSetChanged()
    }
}
