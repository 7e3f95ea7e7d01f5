/*
 * Shows a collapsible page header with a title, a back button, a share button and a subscribe
 * button, and forwards taps on them to a HeadListener. The host calls bind or updateSubscribeState
 * to set the title and subscribed flag. The subscribe click reads that flag to pick a listener
 * callback. The host passes each scroll offset and its own Toolbar to onOffsetChanged, which fades
 * the toolbar from transparent to white as the header collapses. Clicks are dropped until
 * setListen has given a listener.
 */
package mall.dorrotor.com.freecourse.books.shelf.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.exposure.view.ExLinearLayout
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.NotificationSettingsHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState
import com.ralvavan.niangaomama.R
import io.github.rockerhieu.emojicon.EmojiconTextView
import app.exposure2.Tracker

class BookShelfHeadView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                  defStyle: Int = 0) : ExLinearLayout(context, attributeSet, defStyle) {

    private lateinit var toolbar: Toolbar
    private lateinit var relBack: RelativeLayout
    private lateinit var title: EmojiconTextView
    private lateinit var share: ImageView
    private lateinit var subscribe: TextView
    private lateinit var titleBarLayout: RelativeLayout
    private var collapseState: CollapsingToolbarLayoutState? = null

    private var subscribed: Boolean = false
    /**
     * Collapse threshold in pixels for 180dp; offsets whose absolute value reaches it count as
     * fully collapsed.
     */
    private val collapseHeight = ScreenUtils.dpToPx(180.0)

    private var listener: HeadListener? = null

    private lateinit var shareHelper: NotificationSettingsHelper

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // The cast throws ClassCastException unless this view is built with an Activity context.
        shareHelper = NotificationSettingsHelper(context as Activity)
        // Inflating with this view as root attaches the layout here, so the returned view is this
        // view and the lookups below search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.content_book_shelf_head, this)
        relBack = view.findViewById<RelativeLayout>(R.id.back_container)
        title = view.findViewById<EmojiconTextView>(R.id.tv_titleBar_title)
        share = view.findViewById<ImageView>(R.id.iv_titleBar_share)
        subscribe = view.findViewById<TextView>(R.id.tv_titleBar_subscribe)
        titleBarLayout = view.findViewById<RelativeLayout>(R.id.rel_titleBar)

        // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX rather than
        // re-scaled as sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_17dp));
        title.setTextColor(Color.parseColor("#161721"))
        share.setColorFilter(Color.parseColor("#12B4C7"))

        //返回
        RxHelper.bindClicks({
            onBackClicked()
        }, 1000, relBack)

        //分享
        RxHelper.bindClicks({
            onShareClicked()
        }, 1000, share)

        //订阅
        RxHelper.bindClicks({
            onSubscribeClicked()
        }, 1000, subscribe)
    }

    private fun onBackClicked() {
        listener?.onBackClick()
    }

    private fun onShareClicked() {
        listener?.onShareClick()
    }

    /**
     * Tracks the click, then picks one of three callbacks: already subscribed goes to
     * onSubscribedClick(true); a positive user id with notifications disabled goes to
     * onTrialRequired; anything else goes to onUnsubscribedClick.
     */
    private fun onSubscribeClicked() {
        Tracker.CommonTracker.trackElementClickSimple(
                "订阅",
                "听书主页",
                "听书主页"
        )
        if (subscribed) {
            listener?.onSubscribedClick(true)
        } else {
            if (SessionHelper.getUserId() > 0
                    && !AppUtils.isNotificationEnabled()) {
                listener?.onTrialRequired()
            } else {
                // subscribed is always false on this branch, so the listener receives false.
                listener?.onUnsubscribedClick(subscribed)
            }
        }
    }

    private fun setToolbarBackgroundWhite() {
        // -0x1 is 0xFFFFFFFF, opaque white.
        toolbar.setBackgroundColor(-0x1)
    }

    private fun setToolbarBackgroundTransparent() {
        // White with zero alpha, so the toolbar is fully transparent.
        toolbar.setBackgroundColor(0x00FFFFFF)
    }

    /**
     * Leaves the background unchanged for the first half of the distance, then ramps alpha
     * linearly from 0 to 255 over the second half; e.g. total 540 gives half 270, so offset 405
     * gives percent 0.5 and alpha 127.
     */
    private fun updateToolbarAlpha(offset: Int, stopAnimTotalDistance: Int, toolbar: Toolbar) {
        val stopAnimDistance = stopAnimTotalDistance / 2.0
        // The check uses integer half; with an odd total such as 541, offset 271 passes and gives
        // a small positive alpha.
        if (offset > stopAnimTotalDistance / 2) {
            val percent = (offset - stopAnimDistance) / stopAnimDistance
            val alpha = (255 * percent).toInt()
            toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        }
    }

    /*************************外部接口*************************/

    fun onOffsetChanged(verticalOffset: Int, toolbar: Toolbar) {
        // The toolbar is replaced on every call, and the private background setters use this
        // stored one. The background is reset only when moving into the expanded or collapsed
        // state, but alpha is recomputed on every intermediate offset.
        this.toolbar = toolbar
        if (verticalOffset == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED//修改状态标记为展开
                setToolbarBackgroundTransparent()
            }
        } else if (Math.abs(verticalOffset) >= collapseHeight) {
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED//修改状态标记为折叠
                setToolbarBackgroundWhite()
            }
        } else {
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE//修改状态标记为中间
            }
            val dis = Math.abs(verticalOffset)
            // Here the distance is between 1 and collapseHeight - 1, so alpha stays below 255
            // until the collapsed branch sets opaque white.
            updateToolbarAlpha(dis, collapseHeight, toolbar)
        }
        if (verticalOffset == 0) {
            updateToolbarAlpha(0, collapseHeight, toolbar)
        }
    }

    fun bind(bookListRes : WeekBookListRes){
        title.text = bookListRes.title
        updateSubscribeState(bookListRes.isSubscribe)
    }

    /**
     * Stores the flag that onSubscribedClicked branches on, then restyles the button to match it.
     */
    fun updateSubscribeState(state : Boolean){
        subscribed = state
        if (subscribed) {
            subscribe.text = "已订阅"
            subscribe.setBackgroundResource(R.drawable.base_shape_corner_11_rectangle_ebf8fa_solid)
            subscribe.setTextColor(Color.parseColor("#12B4C7"))
        } else {
            subscribe.text = "订阅"
            subscribe.setTextColor(ContextCompat.getColor(context, R.color.base_whiteFFF))
            subscribe.setBackgroundResource(R.drawable.base_shape_corner_11_rectangle_12b4c7_solid)
        }
    }

    /**********************listener**************************/

    interface HeadListener {
        fun onBackClick()
        fun onShareClick()
        fun onTrialRequired()
        fun onSubscribedClick(subscribed: Boolean)
        fun onUnsubscribedClick(subscribed: Boolean)
    }

    /**
     * Replaces any earlier listener; before this call every click callback is skipped.
     */
    fun setListen(listen : HeadListener){
        listener = listen
    }
}
