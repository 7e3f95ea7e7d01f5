/*
 * Shows a top-anchored dialog where the user reorders tab names by dragging them in a three-column
 * grid. The adapter works on its own copy of the names, while a second copy is kept for
 * comparison. Pressing the confirm button reports the adapter's current order, plus whether it
 * differs from that copy, and then dismisses the dialog. Cancelling reports the original names and
 * no change. The view binding is set in onCreateView, and initView runs from onViewCreated, so the
 * view must exist before the drag wiring is built.
 */
package com.ralvavan.niangaomama.columntab.view.drag

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryDialogItemDraggerBinding

class ColumnTabSeqDragDialog(
    val showingTabNames: List<String>,
    var onResult: ((isCancel: Boolean, hasChanged: Boolean, currentTabNames: List<String>) -> Unit)?
) : BaseBottomDialogFragment() {
    companion object {
        var cachedTag = ""

        /**
         * Builds a new dialog for the given names and shows it in the given fragment manager. If
         * an activity is passed, its immersion bar is initialised first.
         */
        fun show(
            tabs: List<String>,
            activity: FragmentActivity?,
            childFragmentManager: FragmentManager,
            function: ((isCancel: Boolean, hasChanged: Boolean, currentTabNames: List<String>) -> Unit)?
        ) {
            val behavior = ColumnTabSeqDragDialog(tabs, function)
            activity?.apply {
                ImmersionBar.with(this).init()
            }
            behavior.show(childFragmentManager, "ColumnTabSeqDraggerDialog")
        }

        private fun notifyResultAndDismiss(
            draggerAdapter: DraggerAdapter,
            source: ArrayList<String>,
            dialog: ColumnTabSeqDragDialog
        ) {
            val currentShowingTabNames = draggerAdapter.showingTabs
            // The order is compared with the untouched copy, so hasChanged is false when the user
            // drags items back to where they started.
            val hasChanged = !CollectionUtils.listsEqual(source, currentShowingTabNames)
            dialog.onResult?.invoke(false, hasChanged, currentShowingTabNames)
            dialog.dismiss()
        }
    }

    /**
     * Set after the first onStart, so later starts can be told apart from the first one.
     */
    var started: Boolean = false
    lateinit var bind: LibraryDialogItemDraggerBinding

    private fun initView() {
        ImmersionBar.with(this).init()
        // Without a context nothing is wired up, including the confirm button.
        val context = this.context ?: return

        val virtualLayoutManager = VirtualLayoutManager(context)
        val delegateAdapter = DelegateAdapter(virtualLayoutManager)
        // There are two separate copies: source stays as opened for the later comparison, and the
        // adapter gets its own list.
        val source = ArrayList(showingTabNames)
        val draggerAdapter = DraggerAdapter(context, ArrayList(showingTabNames))

        delegateAdapter.addAdapter(draggerAdapter)

        val itemTouchHelperCallback =
            RecyItemTouchHelperCallback(draggerAdapter).apply {
                // When a drag begins or ends, the touched item is scaled up or back down.
                stateChangeListener = { viewHolder: RecyclerView.ViewHolder?, isUserControl: Boolean ->
                    draggerAdapter.animateScale(viewHolder, isUserControl)
                }
            }
        val helper = ItemTouchHelper(itemTouchHelperCallback)
        helper.attachToRecyclerView(bind.dragRecyclerView)

        bind.dragRecyclerView.apply {
            this.layoutManager = virtualLayoutManager
            this.adapter = delegateAdapter;
        }

        RxHelper.clickViews({
            notifyResultAndDismiss(draggerAdapter, source, this)
        }, bind.sureButton)
    }

    /**
     * A cancel always reports isCancel true, hasChanged false, and the names the dialog was opened
     * with.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onResult?.invoke(true, false, showingTabNames)
    }

    override fun getGravity(): Int {
        return Gravity.TOP
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.NoStatusBarDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns bind before returning the root, because initView reads it later.
        return LibraryDialogItemDraggerBinding.inflate(inflater, container, false)
            .also { bind = it }.root
    }

    override fun onStart() {
        // The flag is checked before it is set. The first start keeps the TopAnim style from
        // onViewCreated, and each later start switches the window to OnlyTopExitAnim.
        if (started) {
            dialog?.window?.setWindowAnimations(R.style.OnlyTopExitAnim)
        }
        super.onStart()
        started = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.TopAnim)
        initView()
    }

}
