/*
 * Shows a text hint in the refresh layout's header while the user pulls down, switching from a
 * pull prompt to a release prompt as the layout's state advances. Each constructor builds the tip
 * view once and adds it as the only child. onStateChanged shows the view and sets its text, and
 * onStartAnimator and onFinish hide it again. The drag-progress callbacks are empty, so the hint's
 * text changes only with the layout's state.
 */
package mall.dorrotor.com.mall.category.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import ns.TipTextFactory

/**
 * Header that hints pulling down to switch to the previous category.
 */
@SuppressLint("RestrictedApi")
class GoodsCategoryRefreshHeader : FrameLayout, RefreshHeader {
    /**
     * Assigned in every constructor, so callbacks never see it uninitialised.
     */
    private lateinit var tipView: TextView

    constructor(context: Context) : super(context) {
        tipView = TipTextFactory.createTipView(context, true)
        addView(tipView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tipView = TipTextFactory.createTipView(context, true)
        addView(tipView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        tipView = TipTextFactory.createTipView(context, true)
        addView(tipView)
    }

    /**
     * With compare false this builds "下拉 至上一个分类" (pull down to the previous category). With true
     * it builds "释放 至上一个分类" (release to the previous category).
     */
    private fun buildTipText(compare: Boolean = false): String {
        return "${if (compare) { "释放" } else { "下拉" }} 至上一个分类"
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate style has the layout move the header together with the content while dragging.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this@GoodsCategoryRefreshHeader
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        tipView.visibility = View.GONE
    }

    /**
     * Hides the hint, and returns 0 as the delay in milliseconds before the layout closes the
     * header.
     */
    public override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        tipView.visibility = View.GONE
        return 0
    }

    /**
     * Only PullDownToRefresh makes the hint visible; the later states just update the text,
     * relying on that earlier step. Refreshing and RefreshReleased keep the release wording, and
     * every other state leaves the view untouched.
     */
    public override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                tipView.visibility = View.VISIBLE
                tipText(buildTipText(false))
            }
            RefreshState.ReleaseToRefresh -> tipText(buildTipText(true))
            RefreshState.Refreshing, RefreshState.RefreshReleased -> tipText(buildTipText(true))
            else -> {

            }
        }
    }

    private fun tipText(title: String) {
        tipView.text = title
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    /**
     * Returns true for any auto-open request without touching the hint.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return true
    }
}
