/*
 * Renders a member limited-time subsidy component as at most one RecyclerView item inside a
 * vlayout page, laid out horizontally or vertically depending on componentData.arrangeType. The
 * list of valid activity sessions is recomputed from componentData at construction, on every full
 * bind and whenever the MemberLimitActivityMonitor timer reports a session change, and an empty
 * list drops the item. A full bind fills the header, title and footer from the first session, then
 * attaches a fresh goods adapter. The monitor's tick and avatar callbacks act on currentHolder,
 * the last bound holder, and lifecycle events received through LifecycleBinder refresh, pause or
 * cancel that timer.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import app.lifecycle2.LifecycleBinder
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.garrorex.ImageLoadUtils
import app.welvaria.ExposureStateListener
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ColorUtils2
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.RegexUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import exposure.ExposureTracker
import java.util.Locale

/**
 * 会员限时补贴
 */
class MicroMemberLimitTimeAdapter(
    context: Context,
    systemTime: Long,
    private val memberBean: MicroMemberLimitTimeBean
) : BaseMicroAdapter<MicroMemberLimitTimeBean, MicroMemberLimitTimeBaseViewHolder>(context, memberBean), NicoLifecycleObserver {

    /**
     * The two view type values only need to differ from each other; getItemViewType picks one from
     * arrangeType, and onCreateViewHolder and every bind method branch on it.
     */
    private val horizontalViewType = 1990
    private val verticalViewType = 1991
    /**
     * Avatar URLs for the vertical layout; nulls are dropped when the list is handed to the avatar
     * container, and it is read only when that container has no children yet.
     */
    val avatarList: MutableList<String?> = ArrayList()

    /**
     * Guards syncPageInfo so page fields are copied and the lifecycle observer is bound once, on
     * the first bind.
     */
    private var pageInitialized = false

    private var highlighted = false // 是否激活了左右引导
    /**
     * True while the user drags the horizontal goods list, so programmatic scrolls do not change
     * the arrow state.
     */
    private var userScrolling = false
    /**
     * Holder from the latest full bind; it stays null until then, and each timer callback does
     * nothing while it is null.
     */
    private var currentHolder: MicroMemberLimitTimeBaseViewHolder? = null
    /**
     * Replaced with a new instance on every call to bindGoods, so the scroll listener always reads
     * the adapter currently attached.
     */
    private var goodsAdapter: BaseMemberLimitGoodsAdapter? = null

    //data source
    private var countDown: DateTimeUtils.CountdownTime? = null
    /**
     * Sessions still valid at the current time, with index 0 as the session being shown; the
     * header, footer and countdown all read element 0.
     */
    private var validActivities: List<ActivitySessions> = ArrayList()

    /**
     * Margins are pixel values taken from dimension resources (11dp, 12dp and 20dp).
     */
    private val smallMargin : Int
    private val mediumMargin : Int
    private val largeMargin : Int
    /**
     * Holds the dp number converted back from a 17dp resource; it is used as a DIP text size and
     * also, unconverted, as a top margin in setTopMargin.
     */
    private val titleTextSize : Int

    private val activityMonitor = MemberLimitActivityMonitor()

    init {
        smallMargin = context.resources.getDimension(R.dimen.dimen_11dp).toInt()
        mediumMargin = context.resources.getDimension(R.dimen.dimen_12dp).toInt()
        largeMargin = context.resources.getDimension(R.dimen.dimen_20dp).toInt()
        titleTextSize = ScreenUtils.pxToDp(context.resources.getDimension(R.dimen.dimen_17dp));
        // The system time and monitor are set on componentData before updateValidActivities,
        // because the first computation of sessions and the item count depends on them.
        componentData.systemTime = systemTime
        componentData.bindMemberLimitActivityMonitor(activityMonitor)
        validActivities = componentData.updateValidActivities()
        // The first callback fires on a session change: with no sessions left the single item at
        // position 0 is removed, otherwise it is changed with an empty payload, which the payload
        // overload passes to super.
        activityMonitor.initTimer(componentData,{
            if(currentHolder != null){
                validActivities = componentData.updateValidActivities()
                if(validActivities.isEmpty()) {
                    notifyItemRemoved(0)
                }else{
                    notifyItemChanged(0,"")
                }
            }
        },{
            // The second callback runs on each countdown tick and only refreshes the countdown
            // numbers, not the whole item.
            if(currentHolder != null){
                bindCountDown(currentHolder!!, getItemViewType(0))
            }
        },{ refreshAvatar ->
            if(currentHolder != null && currentHolder is VerticalViewHolder ){
                // The third callback starts or stops avatar movement; it only applies to the
                // vertical layout, the only one with an avatar container.
                if(refreshAvatar) {
                    (currentHolder as VerticalViewHolder).avatarContainer.attach(true)
                }else{
                    (currentHolder as VerticalViewHolder).avatarContainer.detach(true)
                }
            }
        })
        // Only the vertical layout gets a subscription executor; arrangeType decides this once, at
        // construction.
        if (getItemViewType(0) == verticalViewType){
            subscription = MicroMemberLimitTimeExecutor(this)
        }
    }

    override fun getItemCount(): Int {
        // The component shows one item or nothing: with no valid session the item count is 0 and
        // no bind runs.
        return if(validActivities.isNotEmpty()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type: arrangeType 1 means horizontal and any other value
        // means vertical.
        return if (componentData.arrangeType == 1) horizontalViewType else verticalViewType
    }

    private fun bindGoods(holder: MicroMemberLimitTimeBaseViewHolder, viewType: Int) {
        if (viewType == horizontalViewType) {
            val viewHolder = holder as HorizontalViewHolder
            // Listeners from an earlier bind are cleared first, otherwise each rebind would stack
            // another scroll listener on the same RecyclerView.
            viewHolder.goodsRecyclerView.clearOnScrollListeners()
            val recyclerView = viewHolder.goodsRecyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            goodsAdapter = GoodsHorizontalAdapter(recyclerView.context,componentData)
            // The goods adapter receives all valid sessions and starts at index 0.
            goodsAdapter?.setActivityData(validActivities, 0)
            recyclerView.adapter = goodsAdapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                        userScrolling = false
                    }
                    if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                        userScrolling = true
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The arrow state only changes on user drags, and only when a second session
                    // exists to point to.
                    if (userScrolling && validActivities.size > 1) {
                        val lastVisibleItemPosition =
                            (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        // When there is no adapter the fallback Int.MAX_VALUE keeps this branch
                        // from running. Example: with 5 goods in the first session, last visible
                        // position 5 means the second session's goods are in view, so the arrow is
                        // highlighted unless the list is back at its left edge.
                        val firstSessionGoodsCount = goodsAdapter?.firstSessionGoodsCount ?:0x7FFFFFFF
                        if (lastVisibleItemPosition >= firstSessionGoodsCount) {
                            if (!recyclerView.canScrollHorizontally(-1)) {
                                setScrollArrowState(holder as HorizontalViewHolder, false)
                            } else if (!highlighted) {
                                setScrollArrowState(holder as HorizontalViewHolder, true)
                            }
                        } else if (lastVisibleItemPosition < (goodsAdapter?.firstSessionGoodsCount ?: 0)) {
                            if (highlighted) {
                                setScrollArrowState(holder as HorizontalViewHolder, false)
                            }
                        }
                    }
                }
            })
            // RxHelper.d takes the header background view together with the action below, which
            // reports exposure and then opens the H5 link.
            RxHelper.d( {
                if (holder.itemView is ExposureStateListener) {
                    val exposureData = (holder.itemView as ExposureStateListener).viewData
                    val oldContent = exposureData.exposure_content
                    // The exposure content is swapped to the detail label only while the stay
                    // duration is reported, then put back; the content link is set but not
                    // restored.
                    exposureData.setExposure_content("查看详情")
                    exposureData.setExposure_content_link(componentData.jumpUrlH5)
                    ExposureTracker.getInstance().reportStayDuration(holder.itemView)
                    exposureData.setExposure_content(oldContent)
                }
                H5LinkSkipper.getInstance().dispatchUrl(componentData.jumpUrlH5)
            },viewHolder.topBgView)
        } else {
            val recyclerView = holder.goodsRecyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            goodsAdapter = GoodsVerticalAdapter(recyclerView.context, componentData)
            // Nested scrolling is turned off on the vertical goods list, and the default vertical
            // layout manager is used.
            recyclerView.isNestedScrollingEnabled = false
            goodsAdapter?.setActivityData(validActivities, 0)
            recyclerView.adapter = goodsAdapter
        }
    }

    private fun bindItemContent(holder: MicroMemberLimitTimeBaseViewHolder, viewType: Int) {
        try {
            // The countdown runs from the component's current time to the end of the first
            // session. With an empty session list the index throws, and the catch below only
            // prints the error, so the item is left unbound.
            countDown = DateTimeUtils.buildCountdownBetween(componentData.currentTime(), validActivities[0].endDate, false)
            if (viewType == horizontalViewType) {
                holder as HorizontalViewHolder
                bindHorizontalHeader(holder)
            } else {
                holder as VerticalViewHolder
                bindVerticalItem(holder, 0)
                bindVerticalTitle(holder)
                bindVerticalFooter(holder)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Copies page and component identifiers into memberBean and registers this adapter as a
     * lifecycle observer for the context; pageInitialized makes this happen once.
     */
    private fun syncPageInfo(){
        if(!pageInitialized) {
            memberBean.pageName = pageName
            memberBean.cIndex = componentIndex
            memberBean.pageId = syneTroId
            memberBean.pageType = floorIndex
            LifecycleBinder.bindObserver(this, context)
            pageInitialized = true
        }
    }

    override fun onBindViewHolder(holder: MicroMemberLimitTimeBaseViewHolder, position: Int) {
        // Sessions are recomputed on every full bind so that an item rebinding after time has
        // passed drops expired sessions.
        validActivities = componentData.updateValidActivities()
        syncPageInfo()
        // currentHolder is stored before binding so the timer callbacks act on this holder from
        // now on.
        currentHolder = holder
        // The header and countdown are bound before the goods, and the exposure report uses index
        // -1.
        bindItemContent(holder, getItemViewType(position))
        bindGoods(holder, getItemViewType(position))
        exposeComponent(-1, componentData, holder.itemView)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper: BaseLayoutHelper = LinearLayoutHelper()
        // Whitespace is removed before the hex check; a value that is not a hex color, for example
        // a color name, falls back to white.
        val color = RegexUtils.removeWhitespace(componentData.backgroundColor)
        helper.bgColor =
            if (RegexUtils.isHexColor(color)) Color.parseColor(color) else Color.parseColor("#FFFFFF")
        // The helper is also kept in layoutHelper.
        return helper.also {  layoutHelper = it}
    }

    override fun attachContext(context: Context?) {
        // Despite the method name, this only unbinds the observer from the given context.
        LifecycleBinder.unbindObserverFromContext(this, context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The timer is cancelled with the code 3, and any avatar animation in a vertical holder is
        // stopped.
        activityMonitor.cancelTimer(3)
        if(currentHolder != null && currentHolder is VerticalViewHolder){
            (currentHolder as VerticalViewHolder).avatarContainer.stopAnim()
        }
    }
    override fun onPause(owner: LifecycleOwner) {
        // On pause the monitor refreshes its system time, and on stop it is paused.
        activityMonitor.refreshSystemTime()
    }

    override fun onStop(owner: LifecycleOwner) {
        activityMonitor.onPause()
    }

    override fun onBindViewHolder(
        holder: MicroMemberLimitTimeBaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The "onlyUpdateAvatar" payload rebinds just the first session's state in a vertical
        // holder, skipping the countdown and goods rebinds; every other payload, including the
        // empty one sent on a session change, goes to super.
        if (payloads.contains("onlyUpdateAvatar") && holder is VerticalViewHolder) {
            bindVerticalItem(holder, 0)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MicroMemberLimitTimeBaseViewHolder {
        // Each view type inflates its own layout, and the holder class matches the type that the
        // bind methods cast to.
        return if (viewType == horizontalViewType) {
            HorizontalViewHolder(
                layoutInflater.inflate(R.layout.library_micro_layout_member_alnovik_horizontal_all, parent, false)
            )
        } else {
            VerticalViewHolder(
                layoutInflater.inflate(R.layout.library_micro_layout_member_alnovik_vertical_all, parent, false)
            )
        }
    }

    private fun bindHorizontalHeader(holder: HorizontalViewHolder) {
        // Without a header image the placeholder is shown instead, and no image is loaded.
        if (componentData.headImage.isNotEmpty()) {
            holder.placeholderView.visibility = View.GONE
            ImageLoadUtils.loadImage(holder.topBgView, componentData.headImage)
        } else {
            holder.placeholderView.visibility = View.VISIBLE
        }
        val sessionSize = validActivities.size
        val started = validActivities[0].started
        ViewUtils.setVisibilityOrGone(holder.leftContainer, true)
        // The notice tip shows only before the first session starts, with the relative start day
        // followed by the start label.
        ViewUtils.setVisibilityOrGone(holder.noticeTipView, !started)
        if (!started) {
            holder.noticeTipView.text = String.format(
                Locale.CHINA, "%s开抢",
                DateTimeUtils.formatRelativeDay(validActivities[0].startDate, componentData.currentTime())
            )
        }
        // With one session there is nothing to switch to, so the indicator is set to single mode
        // and the right tip is hidden.
        if (sessionSize == 1) {
            holder.pathIndicator.setOne(true)
            ViewUtils.setVisibilityOrGone(holder.rightTip, false)
        }
        // Before the first session starts, the countdown title is shown with null data instead of
        // the countdown numbers.
        holder.countDownView.setTitleAndInfo(
            "今日补贴",
            if (started) countDown else null,
            ColorUtils2.parseColorOr("#000000", 0)
        )
            .styleNumbers(
                R.drawable.library_shape_corner2_000000_rectangle,
                "#ffffff",
                "#666666"
            )
        // titleTextSize is applied as a DIP size, giving 17 for the 17dp resource.
        holder.rightTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize.toFloat())
    }

    private fun setTopMargin(view: View,hasNotice:Boolean){
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The flag passed in is the session's started state; true gives the 11dp margin in
            // pixels, false uses the titleTextSize number as pixels.
            topMargin = if (hasNotice) smallMargin else titleTextSize
            view.layoutParams = this
        }
    }

    private fun bindVerticalTitle(holder: VerticalViewHolder) {
        val sessionSize = validActivities.size
        // A single session shows only the left tip, labelled with the subsidy price text.
        if (sessionSize == 1) {
            holder.pathIndicator.setOne(true)
            ViewUtils.setVisibilityOrGone(holder.rightTip, false)
            holder.leftTip.text = "限时补贴价"
        }
        ViewUtils.setFakeBold(holder.leftTip, true)
        // Top margins are adjusted only for a single session; with several sessions the layout
        // values stay as they are.
        if (sessionSize == 1) {
            setTopMargin(holder.leftTip,validActivities[0].started)
            setTopMargin(holder.rightTip,validActivities[0].started)
        }
    }

    private fun bindVerticalFooter(holder: VerticalViewHolder) {
        val sessionSize = validActivities.size
        val started = validActivities[0].started
        // The countdown is shown only once the first session has started; otherwise the view is
        // hidden.
        if (started) {
            ViewUtils.setVisibilityOrGone(holder.countDownView, true)
            holder.countDownView.setTitleAndInfo(
                "距结束仅剩",
                countDown,
                ColorUtils2.parseColorOr("#222222",0)
            )
                .styleNumbers(
                    R.drawable.library_shape_corner2_000000_rectangle,
                    "#ffffff",
                    "#666666"
                )
        } else {
            ViewUtils.setVisibilityOrGone(holder.countDownView, false)
        }
        val layoutParams = holder.marginContainer.layoutParams as ViewGroup.MarginLayoutParams
        holder.verticalStyleContainer.setBackgroundColor(ColorUtils2.parseColorOr("#FFF6E9",0xFFF6E9))
        // Bottom margin: one started session gives 11dp, one session not yet started gives 20dp,
        // and several sessions give 12dp.
        if (sessionSize == 1) {
            layoutParams.bottomMargin = if (started) smallMargin else largeMargin
        } else {
            layoutParams.bottomMargin = mediumMargin
        }
        holder.marginContainer.layoutParams = layoutParams
    }

    /**
     * Called on every timer tick. It reads validActivities[0] without a try block, so it requires
     * at least one session.
     */
    private fun bindCountDown(holder: MicroMemberLimitTimeBaseViewHolder, viewType: Int){
        countDown = DateTimeUtils.buildCountdownBetween(
            componentData.currentTime(),
            validActivities[0].endDate,
            false
        )
        if (viewType == horizontalViewType) {
            holder as HorizontalViewHolder
            // The horizontal layout passes null before the session starts; the vertical one always
            // passes the countdown, because its footer already hides that view until the start.
            holder.countDownView.bindMemberInfo(if (validActivities[0].started) countDown else null)
        } else {
            holder as VerticalViewHolder
            holder.countDownView.bindMemberInfo(countDown)
        }
    }
    fun setScrollArrowState(holder: HorizontalViewHolder, highlighted: Boolean) {
        holder.pathIndicator.setCheckedState(highlighted)
        // The flag is stored so onScrolled does not apply the same highlighted style again on
        // every scroll event.
        this.highlighted = highlighted
        applyArrowStyle(highlighted,holder)
    }

    private fun applyArrowStyle(highlighted: Boolean, holder: HorizontalViewHolder){
        // The highlighted state makes the right tip dark and bold and colors the countdown brown;
        // the plain state reverses this.
        if (highlighted) {
            holder.rightTip.setTextColor(ContextCompat.getColor(context, R.color.base_222222))
            ViewUtils.setFakeBold(holder.rightTip, true)
            holder.countDownView
                .styleNumbers(
                    R.drawable.library_shape_corner2_77481a_rectangle,
                    "#ffffff",
                    "#77481a"
                )
                .setTitleColor(ContextCompat.getColor(context, R.color.base_77481A))
        } else {
            ViewUtils.setFakeBold(holder.rightTip, false)
            holder.rightTip.setTextColor(ContextCompat.getColor(context, R.color.base_77481A))
            holder.countDownView
                .styleNumbers(
                    R.drawable.library_shape_corner2_000000_rectangle,
                    "#ffffff",
                    "#666666"
                )
                .setTitleColor(ContextCompat.getColor(context, R.color.base_222222))
        }
    }

    /**
     * Only ever called with position 0, so the first session's state decides what is shown.
     */
    private fun bindVerticalItem(holder: VerticalViewHolder, position: Int) {
        val sessionSize = validActivities.size
        // With several sessions the tip for the current position is bold and dark, and the other
        // tip is brown.
        if (sessionSize > 1) {
            ViewUtils.setFakeBold(holder.leftTip, position == 0)
            ViewUtils.setFakeBold(holder.rightTip, position == 1)
            if (position == 0) {
                holder.leftTip.setTextColor(ContextCompat.getColor(context, R.color.base_222222))
                holder.rightTip.setTextColor(ContextCompat.getColor(context, R.color.base_77481A))
            } else {
                holder.leftTip.setTextColor(ContextCompat.getColor(context, R.color.base_77481A))
                holder.rightTip.setTextColor(ContextCompat.getColor(context, R.color.base_222222))
            }
        }
        if (validActivities[position].started) {

            ViewUtils.setVisibilityOrGone(holder.startedContainer, true)
            ViewUtils.setVisibilityOrGone(holder.notStartTip, false)
            // The avatar list is set only while the container is empty, so later rebinds keep the
            // existing avatars and only attach again.
            if(holder.avatarContainer.childCount == 0) {
                holder.avatarContainer.setAvatarList(avatarList.filterNotNull())
            }
            holder.avatarContainer.attach(false)
        } else {
            // Before the start the avatars are detached and hidden, and the tip shows the start
            // date and time; its color is brown for one session and dark for several.
            ViewUtils.setVisibilityOrGone(holder.startedContainer, false, true)
            holder.avatarContainer.detach(false)
            ViewUtils.setVisibilityOrGone(holder.notStartTip, true)
            holder.notStartTip.text = String.format(
                Locale.CHINA, "%s开抢",
                DateTimeUtils.formatRelativeDayTimeWithDate(validActivities[position].startDate, componentData.currentTime())
            )
            holder.notStartTip.setTextColor(ContextCompat.getColor(
                context,
                if (sessionSize == 1) R.color.base_77481A else R.color.base_222222
            ))
        }
    }
}
