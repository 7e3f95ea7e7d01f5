/*
 * Shows a text hint in the refresh layout's footer while the user pulls up, switching from a pull
 * prompt to a release prompt as the layout's state advances. Each constructor creates the tip view
 * once and adds it as the only child. onStateChanged shows the view and sets its text, and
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
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import ns.TipTextFactory

/**
 * Footer that hints pulling up to switch to the next category.
 */
@SuppressLint("RestrictedApi")
class GoodsCategoryRefreshFooter : FrameLayout, RefreshFooter {
    /**
     * Assigned in every constructor, so it is set before any callback can read it.
     */
    private lateinit var tipView: TextView

    constructor(context: Context) : super(context) {
        tipView = TipTextFactory.createTipView(context, false)
        addView(tipView)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tipView = TipTextFactory.createTipView(context, false)
        addView(tipView)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        tipView = TipTextFactory.createTipView(context, false)
        addView(tipView)
    }

    /**
     * With compare false this builds "上拉 至下一个分类" (pull up to the next category). With true it
     * builds "释放 至下一个分类" (release to the next category).
     */
    private fun buildTipText(compare: Boolean = false): String {
        return "${if (compare) { "释放" } else { "上拉" }} 至下一个分类"
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate style has the layout move the footer together with the content as it is
        // dragged.
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this@GoodsCategoryRefreshFooter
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
     * footer.
     */
    public override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        tipView.visibility = View.GONE
        return 0
    }

    /**
     * Only PullUpToLoad makes the hint visible; the later states just change the text, so the
     * release prompt shows only after PullUpToLoad has run. Loading and LoadReleased keep the
     * release wording, and every other state leaves the view as it is.
     */
    public override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullUpToLoad -> {
                tipView.visibility = View.VISIBLE
                tipText(buildTipText(false))
            }
            RefreshState.ReleaseToLoad -> tipText(buildTipText(true))
            RefreshState.Loading, RefreshState.LoadReleased -> tipText(buildTipText(true))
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
     * Returns true for any auto-open request without changing the hint.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return true
    }

    /**
     * Returns false for every call, and the footer keeps no no-more-data state of its own.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }
}
