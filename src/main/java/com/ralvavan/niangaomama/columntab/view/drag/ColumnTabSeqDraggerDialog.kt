/*
 * Shows the given tab names in a top-anchored dialog where the user reorders them by dragging,
 * then reports the result through onDragListener. The names sit in a DraggerAdapter inside a
 * DelegateAdapter on a VirtualLayoutManager, and an ItemTouchHelper driven by
 * RecyItemTouchHelperCallback moves items and scales the one being dragged. Pressing tv_sure reads
 * the adapter's current order, flags whether it differs from the opening order and dismisses,
 * while cancelling hands back the input list. The window gets its gravity and entry animation in
 * onActivityCreated, and onStart swaps in an exit-only animation on each start after the first.
 */
package com.ralvavan.niangaomama.columntab.view.drag

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.CollectionUtils
import com.ralvavan.niangaomama.library.R

/**
 * @ClassName  : ColumnTabSeqDraggerDialog
 * 目前已展示的列表，最终点击"确定"拖拽后的列表
 * @param showingTabNames String 目前已展示的列表
 */
class ColumnTabSeqDraggerDialog(private val showingTabNames: List<String>,
                                private var onDragListener: ((
                                //是否被点击了取消
                                cancel: Boolean,
                                //请求接口
                                request: Boolean,
                                //拖拽排序确定后的列表
                                draggedNames: List<String?>?) -> Unit?)?): BaseBottomDialogFragment() {

    /**
     * Stays false until the first onStart finishes, so onStart can tell a first show from a later
     * start.
     */
    var mFirst = false

    companion object {
        var tabKey = ""

        /**
         * Builds the dialog with the given names and listener, initialises ImmersionBar for the
         * activity when one is supplied, and shows the dialog in childFragmentManager under a
         * fixed tag.
         */
        fun showDialog(tabs: List<String>, activity: FragmentActivity?,
                       childFragmentManager: FragmentManager, onDragListener: ((
                                                               //是否被点击了取消
                                                               cancel: Boolean,
                                                               //请求接口
                                                               request: Boolean,
                                                               //拖拽排序确定后的列表
                                                               draggedNames: List<String?>?) -> Unit?)?){
            ColumnTabSeqDraggerDialog(tabs, onDragListener)
                .run {
                    if (activity != null) {
                        val immersionBar =
                            ImmersionBar.with(activity)
                        immersionBar.init()
                    }
                    show(childFragmentManager, "ColumnTabSeqDraggerDialog")
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NoStatusBarDialog)
    }

    override fun onStart() {
        // 第2次显示弹框动画
        if (mFirst) {
            val window = dialog?.window
            if (window != null) {
                // 设置弹框动画
                window.setWindowAnimations(R.style.OnlyTopExitAnim)
            }
        }
        super.onStart()
        // 第1次显示不设置窗口动画
        mFirst = true
    }

    /**
     * Pins the window to the top of the screen and sets TopAnim; each step is skipped if the
     * dialog or window is missing.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if (window != null) {
            val windowParams = window.attributes
            if (windowParams != null) {
                windowParams.gravity = Gravity.TOP
            }
        }
        val window1 = dialog?.window
        if (window1 != null) {
            // 设置进弹框动画
            window1.setWindowAnimations(R.style.TopAnim)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.library_dialog_item_dragger, container, false)
    }

    /**
     * Runs from onViewCreated, so view is the inflated library_dialog_item_dragger layout and the
     * view!! lookups find drag_rv and tv_sure in it; nothing is set up without a context.
     */
    private fun initView() {
        ImmersionBar.with(this).init()
        context?.let {
            val vlayoutManager = VirtualLayoutManager(it)
            val delegateAdapter = DelegateAdapter(vlayoutManager)

            // Both are new copies of showingTabNames: oldTabs keeps the opening order for the
            // check on confirm, and contentList is the list handed to the adapter.
            var oldTabs = ArrayList(showingTabNames)
            val contentList = ArrayList<String>().apply {
                addAll(showingTabNames)
            }
            val draggerAdapter = DraggerAdapter(it, contentList)
            delegateAdapter.addAdapter(draggerAdapter)

            val recyItemTouchHelper = RecyItemTouchHelperCallback(draggerAdapter)
            // Called by the touch callback when a holder's drag state changes, so the adapter can
            // scale that item.
            recyItemTouchHelper.stateChangeListener = { holder, isActive ->
                draggerAdapter.animateScale(holder, isActive)
            }
            val touchHelp = ItemTouchHelper(recyItemTouchHelper)
            touchHelp.attachToRecyclerView(view!!.findViewById<RecyclerView>(R.id.drag_rv))

            view!!.findViewById<RecyclerView>(R.id.drag_rv).run {
                layoutManager = vlayoutManager
                adapter = delegateAdapter
            }

            RxHelper.viewClick(view!!.findViewById<TextView>(R.id.tv_sure)) {
                val dragList = draggerAdapter.showingTabs

                // request is true whenever CollectionUtils.listsEqual reports the opening snapshot
                // and the confirmed list as different.
                val request = !CollectionUtils.listsEqual(oldTabs, dragList)

                if (onDragListener != null) {
                    onDragListener!!.invoke(false, request, dragList)
                }

                // dismiss does not go through onCancel, so a confirm reaches the listener only
                // once, with cancel false.
                dismiss()
            }
        }

    }

    /**
     * Reached on back press or a tap outside; the listener gets cancel true, request false and the
     * original showingTabNames.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // 返回键或点击空白, 取消
        onDragListener?.invoke(true, false, showingTabNames)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ImmersionBar initialised for this fragment in initView.
        ImmersionBar.destroy(this)
    }


}
