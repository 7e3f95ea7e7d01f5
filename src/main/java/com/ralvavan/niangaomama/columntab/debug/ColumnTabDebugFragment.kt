/*
 * Debug child of the column tab. It takes the host reference like the other children, leaves the
 * host callbacks empty, and only inflates the debug layout.
 */
package com.ralvavan.niangaomama.columntab.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralvavan.niangaomama.R
import columnchild.ChildIdentity
import columnchild.ColumnTabParent

/**
 * 调试用的栏目 tab 子页，只加载调试布局。
 */
class ColumnTabDebugFragment : Fragment(), ChildIdentity {

    private var mDeferredHost: ColumnTabParent? = null

    override fun setDeferredHost(columnTabParent: ColumnTabParent) {
        mDeferredHost = columnTabParent
    }

    override fun getFragment(): Fragment = this

    override fun onHostResumed() {
    }

    override fun onHostStopped() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.library_fragment_column_tab_debug, container, false)
    }
}
