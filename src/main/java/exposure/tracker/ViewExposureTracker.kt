/*
 * Tracks whether one anchor view has been visible enough and, when its stay ends, passes its data
 * and entry timestamp to ExposureTracker for reporting. bindView must run first: it stores the
 * view, allocates the reusable Rect and creates the scroll and focus listeners once. startTracking
 * then resets the state, registers those listeners on the view's ViewTreeObserver and runs a first
 * check. Scroll events and regaining window focus re-run checkExposure, which can only flip
 * exposed from false to true. Losing focus while shown, or stopTracking, calls setFirstShow, which
 * reports only when data is set, the view counts as exposed and tracking is not paused.
 */
package exposure.tracker

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.welvaria.ExposureStateListener
import com.dorrotor.base_lib.exposure.bean.SyneTroExposureBean
import exposure.ExposureTracker
import lifecycle.WindowAttachListener

/**
 * 微页面View级别埋点
 */
class ViewExposureTracker : ExposureStateListener {

    //当前View生命周期内的曝光状态
    private var exposed = false

    //锚点view，此view满足曝光条件时即开始曝光上报
    private var anchorView: View? = null

    /**
     * While true, setFirstShow reports nothing; it is changed only through setPaused.
     */
    private var paused = false

    //窗体可见区域（此view在窗体上时才认为可见）
    private var visibleRect: Rect? = null

    //当前正在被持有的数据对象
    private var viewData: SyneTroExposureBean.Builder? = null

    //当前View被持有时间戳(核算停留时长+曝光时间)
    private var comeInTime = System.currentTimeMillis()

    //scrolled回调， 检查曝光条件
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    //判断window的focus状态，
    private var focusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null

    //记录此view隐藏次数
    private var hiddenCount = 0

    //锚点view生命周期简单回调
    private var attachListener: WindowAttachListener? = null

    /**
     * 锚点view生命周期简单回调
     */
    fun setOnViewAttachWindowListener(listener: WindowAttachListener?) {
        this.attachListener = listener
    }

    /**
     * 如果控件满足曝光条件的话，即标记为已曝光
     */
    fun checkExposure() {
        // The fields are copied to locals so the nullable mutable values can be smart-cast.
        // Example: with a measured height of 200px and a ratio of 0.5, the visible rect must be
        // taller than 100px. getGlobalVisibleRect fills rect and returns false when nothing is on
        // screen. Once true, exposed stays true until startTracking, bindView or resetExposed
        // clears it.
        val rect = visibleRect
        val view = anchorView
        if (!exposed && rect != null && view != null &&
            view.isShown && view.visibility == View.VISIBLE &&
            view.getGlobalVisibleRect(rect) && rect.height() > view.measuredHeight * ExposureTracker.getInstance().getExposureAreaRatio()
        ) {
            exposed = true
        }
    }

    /**
     * 绑定ViewTree监听事件,并检测曝光条件
     */
    fun startTracking() {
        // A new tracking period starts unexposed, with its stay timed from this moment.
        exposed = false
        comeInTime = System.currentTimeMillis()
        anchorView?.getViewTreeObserver()?.let { viewTreeObserver  ->
            viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
            viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
        // Called only after data has been supplied through setViewData.
        if (viewData != null) ExposureTracker.getInstance().showExposureCount(anchorView, viewData)
        attachListener?.onAttachedToWindow()
        // The immediate check covers a view that is already on screen, since no scroll event may
        // follow.
        checkExposure()
    }

    /**
     * 解绑事件
     */
    fun stopTracking() {
        anchorView?.getViewTreeObserver()?.let { viewTreeObserver  ->
            viewTreeObserver.removeOnWindowFocusChangeListener(focusListener)
            viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        }
        // hiddenCount above zero means focus was lost while shown and that path already called
        // setFirstShow, so this skips a second report for the same stay.
        if (hiddenCount < 1) setFirstShow(false)
        attachListener?.onDetachedFromWindow()
    }

    /**
     * 绑定anchorView,和其可监听状态
     */
    fun bindView(target: View) {
        anchorView = target
        // One Rect is allocated per tracker and reused by every check.
        if (visibleRect == null) visibleRect = Rect()
        exposed = false
        // Both listeners are built only on the first bind and read anchorView when called, so
        // rebinding to another view reuses them.
        if (scrollListener == null) scrollListener = ViewTreeObserver.OnScrollChangedListener { checkExposure() }
        // Window聚焦状态回调
        if (focusListener == null) focusListener = ViewTreeObserver.OnWindowFocusChangeListener { hasFocus ->
            if (hasFocus) {
                // Regaining focus starts a new stay: the timestamp restarts, the hide count clears
                // and visibility is checked again; exposed is not reset here.
                comeInTime = System.currentTimeMillis()
                hiddenCount = 0
                if (viewData != null) {
                    ExposureTracker.getInstance().showExposureCount(anchorView, viewData)
                }
                checkExposure()
            } else {
                // A hide is counted only if the view is still shown, and the report goes through
                // setFirstShow(false), so it needs exposed.
                if (anchorView?.isShown == true) {
                    hiddenCount++
                    setFirstShow(false)
                }
            }
        }
    }

    override fun getComeInTime(): Long { return comeInTime }
    override fun getViewData(): SyneTroExposureBean.Builder? { return viewData }
    override fun setComeInTime() { comeInTime = System.currentTimeMillis() }
    override fun setViewData(builder: SyneTroExposureBean.Builder?) { viewData = builder }

    /**
     * 本次曝光生命周期结束
     */
    override fun onExposureEnd() {
        // Only the focus listener is detached here; the scroll listener stays registered until
        // stopTracking.
        anchorView?.getViewTreeObserver()?.let { viewTreeObserver  -> viewTreeObserver.removeOnWindowFocusChangeListener(focusListener) }
    }

    /**
     * 满足条件时上报曝光数据
     */
    override fun setFirstShow(check: Boolean) {
        // check = true reports even if checkExposure never marked the view exposed.
        if (viewData != null && (exposed || check) && !paused) ExposureTracker.getInstance().reportIfStayedLong(comeInTime, viewData)
    }

    /**
     * 设置是否在前台
     *
     * @param hasFocus
     */
    override fun setInBackground(hasFocus: Boolean) {
        // The focus listener is detached from the view tree and then invoked directly, so the
        // caller drives focus changes. For example, false while shown increments hiddenCount and
        // may report; true restarts the timestamp and rechecks.
        anchorView?.getViewTreeObserver()?.let { viewTreeObserver  -> viewTreeObserver.removeOnWindowFocusChangeListener(focusListener) }
        focusListener?.onWindowFocusChanged(hasFocus)
    }

    /**
     * 重置已曝光标记,之后可再次进行曝光
     */
    fun resetExposed() { this.exposed = false }

    fun setPaused(paused: Boolean) { this.paused = paused }
}
