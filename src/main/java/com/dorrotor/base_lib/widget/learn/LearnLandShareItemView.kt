/*
 * Inflated layout that turns five child share containers into calls on a ShareActionListener. Once
 * inflation finishes, onFinishInflate calls initViews, which looks up the containers by id and
 * sets this view as their click listener. onClick maps the wx, py, hb, bc and lj ids to
 * shareToWeChat, shareToMoments, shareToRedPacket, shareToCard and copyLink. Every click, matched
 * or not, is then passed to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package com.dorrotor.base_lib.widget.learn

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class LearnLandShareItemView : LinearLayout, View.OnClickListener {

    /**
     * These stay unset until onFinishInflate runs initViews, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wxContainer: LinearLayout
    lateinit var pyContainer: LinearLayout
    lateinit var hbContainer: LinearLayout
    lateinit var bcContainer: LinearLayout
    lateinit var ljContainer: LinearLayout

    /**
     * If this is null, clicks reach no share action but are still tracked.
     */
    var clickListener: ShareActionListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    /**
     * Each of the five ids must exist among this view's inflated children.
     */
    fun initViews() {
        wxContainer = findViewById(R.id.base_learn_land_share_items_wx)
        pyContainer = findViewById(R.id.base_learn_land_share_items_py)
        hbContainer = findViewById(R.id.base_learn_land_share_items_hb)
        bcContainer = findViewById(R.id.base_learn_land_share_items_bc)
        ljContainer = findViewById(R.id.base_learn_land_share_items_lj)

        wxContainer.setOnClickListener(this)
        pyContainer.setOnClickListener(this)
        hbContainer.setOnClickListener(this)
        bcContainer.setOnClickListener(this)
        ljContainer.setOnClickListener(this)

    }

    /**
     * The show methods only set the view to VISIBLE. The starting visibility comes from the
     * layout, and nothing here hides the views again.
     */
    fun showBcContainer() {
        bcContainer.visibility = VISIBLE
    }

    fun showHbContainer() {
        hbContainer.visibility = VISIBLE
    }

    fun showLjContainer() {
        ljContainer.visibility = VISIBLE
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // A null view or an unknown id matches no branch, so no listener method runs.
        when (view?.id) {
            R.id.base_learn_land_share_items_wx -> {
                clickListener?.shareToWeChat()
            }
            R.id.base_learn_land_share_items_py -> {
                clickListener?.shareToMoments()
            }
            R.id.base_learn_land_share_items_hb -> {
                clickListener?.shareToRedPacket()
            }
            R.id.base_learn_land_share_items_bc -> {
                clickListener?.shareToCard()
            }
            R.id.base_learn_land_share_items_lj -> {
                clickListener?.copyLink()
            }
        }

        // Runs after the share action, for every click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Runs here because the children can be found only after inflation is done.
        initViews()
    }

    /**
     * Its methods are called from onClick, one for each container.
     */
    public interface ShareActionListener {

        /**
         * 分享给好友
         */
        fun shareToWeChat()

        /**
         * 分享给朋友圈
         */
        fun shareToMoments()

        fun shareToRedPacket()

        fun shareToCard()

        /**
         * 复制链接
         */
        fun copyLink()
    }
}
