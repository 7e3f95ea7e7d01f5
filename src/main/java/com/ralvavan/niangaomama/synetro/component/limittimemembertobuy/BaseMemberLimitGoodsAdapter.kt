/*
 * Base RecyclerView adapter that shows the goods of timed member sales, sets up their exposure
 * tracking and click reporting, and lets the user add or remove a calendar reminder for each item.
 * setActivityData must run before binding, because it fills goodsList and the session fields that
 * map a row position to its session. The horizontal subclass puts the first two sessions in one
 * list with an empty separator between them. Every other subclass shows one session, chosen by
 * sessionIndex. Reminders are keyed by goodsId plus activityId and checked against the cached
 * calendarIds, which is reloaded after each add or cancel.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.exposure.view.contract.ExViewContract
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.DensityUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.deleteCalendarEvent
import com.dorrotor.base_lib.utils.insertCalendarEvent
import com.dorrotor.base_lib.utils.queryCalendarEventIds
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

import app.config.ApiUrls

import app.garrorex.SyneTroUtils

import exposure.ExposureTracker

abstract class BaseMemberLimitGoodsAdapter(context: Context, data: MicroMemberLimitTimeBean) :
    BaseMicroAdapter<MicroMemberLimitTimeBean, RecyclerView.ViewHolder>(context, data) {

    /**
     * Index of the session shown by adapters other than GoodsHorizontalAdapter; it is set from
     * setActivityData's position argument.
     */
    protected var sessionIndex = 0

    protected var activitySessions: List<ActivitySessions> = ArrayList()
    protected var goodsList=ArrayList<Goods>()

    /**
     * Cached calendar event ids used by isReminderSet; loadCalendarIds replaces the whole list.
     */
    private var calendarIds: List<Long> = ArrayList()

    val dp4Size = context.resources.getDimension(R.dimen.dimen_4dp).toInt()

    val dp8Size = context.resources.getDimension(R.dimen.dimen_8dp).toInt()
    protected val dp11ScaledSize = DensityUtils.pxToDp(context.resources.getDimension(R.dimen.dimen_11dp))
    protected val dp12Offset = context.resources.getDimensionPixelOffset(R.dimen.dimen_12dp)

    protected val dp13Size = context.resources.getDimension(R.dimen.dimen_13dp).toInt()
    protected val dp13ScaledSize = DensityUtils.pxToDp(context.resources.getDimension(R.dimen.dimen_13dp))
    protected val dp120Offset = context.resources.getDimensionPixelOffset(R.dimen.dimen_120dp)

    /**
     * Written only in onBindViewHolder when row 0 is bound, so it can be stale until the list
     * rebinds its first row.
     */
    var enabled = true
        private set

    /**
     * 横向列表中第一场商品的数量，为 0 时只有一场
     */
    var firstSessionGoodsCount = 0
        private set
    /**
     * Example for the horizontal list with 3 goods in the first session: rows 0 to 2 map to
     * session 0, and row 3 (the separator) and rows from 4 on map to session 1. A null position
     * counts as row 0.
     */
    protected fun isSessionStarted(position: Int?): Boolean {
        return if (this is GoodsHorizontalAdapter){
            if (firstSessionGoodsCount == 0){
                activitySessions[0].started
            } else if ((position ?: 0) < firstSessionGoodsCount) {
                activitySessions[0].started
            } else {
                activitySessions[1].started
            }
        }else{
            activitySessions[sessionIndex].started
        }
    }


    /**
     * Copies the bean's page and component metadata into the fields used by the exposure calls in
     * BaseMicroAdapter.
     */
    init {
        pageName = data.pageName
        componentIndex = data.cIndex
        syneTroId = data.pageId
        floorIndex = data.pageType

        // On Vivo devices the ids are not queried here, so isReminderSet returns false until an
        // add or cancel reloads them.
        if (!AppUtils.isVivo(context)) {
            loadCalendarIds()
        }
    }

    /**
     * 加载日历
     */
    private fun loadCalendarIds() {
        queryCalendarEventIds {
            this.calendarIds = it
        }

    }

    open fun bindGoodsItem(holder: RecyclerView.ViewHolder, goods: Goods, position: Int) {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setActivityData(validActivityList: List<ActivitySessions>,position:Int) {
        try {
            this.activitySessions = validActivityList
            goodsList.clear()
            // Reset before the list is rebuilt, so a single session leaves the count at 0 and
            // every row maps to session 0.
            firstSessionGoodsCount = 0
            sessionIndex = position

            if (this is GoodsHorizontalAdapter){
                if (activitySessions.size > 1){
                    goodsList.addAll(activitySessions[0].goodsList)
                    firstSessionGoodsCount = goodsList.size

                    // 两场之间的分隔项
                    goodsList.add(Goods())
                    goodsList.addAll( activitySessions[1].goodsList)
                }else{
                    goodsList.addAll(activitySessions[0].goodsList)
                }
                notifyDataSetChanged()
            }else{
                // The base class adds nothing to goodsList on this path, so getItemCount depends
                // on what the subclass's bindGoodsList does with goodsList.
                bindGoodsList(activitySessions[position].goodsList)
                notifyDataSetChanged()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    open fun bindGoodsList(goodsList: MutableList<Goods>){
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // enabled is recomputed from the privacy-consent flag each time the first row is bound.
        if (position == 0) {
            enabled = BaseApplication.getInstance().isPrivacyAgreed
        }
        val goods = goodsList[position]
        bindGoodsItem(holder, goods, position)

        if (holder is GoodsVerticalLoadMoreViewHolder) {
            // Load-more rows get a fixed exposure label instead of goods data.
            goods.exposureContent = ("加载更多")
            exposeComponent(position, goods, holder.itemView)
        }

        if (holder is GoodsHorizontalViewHolder || holder is GoodsVerticalViewHolder) {
            goods.goodsDetailUrl = getGoodsUrl(position)
            goods.commodityId = goods.goodsId.toString()
            goods.commodityName = goods.goodsTitle
            goods.exposureId = goods.goodsId.toString()
            // Before the session starts, the label also carries the reminder action the user would
            // see, so exposures of the remind and cancel states stay apart.
            goods.exposureContent = if ( isSessionStarted(position)) {
                goods.goodsTitle
            } else {
                "${goods.goodsTitle}_${if ( isReminderSet(position)) "取消提醒" else "提醒我"}"
            }

            // 横向列表第二场的位置去掉第一场商品和分隔项
            var pos = position
            if (this is GoodsHorizontalAdapter){
                // Example: with firstSessionGoodsCount 3, row 5 becomes 5 - 4 = 1, the index
                // inside the second session. Row 3, the separator, is not adjusted.
                if (firstSessionGoodsCount != 0 && pos > firstSessionGoodsCount){
                    pos -= firstSessionGoodsCount+1
                }
            }


            exposeComponent(pos, goods, holder.itemView)
        }

        val itemView = holder.itemView
        // The click handler reports navigation and then calls onViewDisplayed; it is attached only
        // when the item view implements ExViewContract.
        if ((holder is GoodsHorizontalViewHolder || holder is GoodsVerticalViewHolder) && itemView is ExViewContract) {
            RxHelper.viewClick({
                reportGoodsClick(position)
                onViewDisplayed(0, holder.itemView)
            }, holder.itemView)
        }
    }


    /**
     * getSessionAt selects the activityId, so a second-session item in the horizontal list links
     * with the second session's id.
     */
    private fun getGoodsUrl(position: Int): String {
        return ApiUrls.getMallGoodsUrl(
            goodsList[position].goodsId,
            getSessionAt(position).activityId
        )
    }

    /**
     * 是否已设置提醒
     */
    protected fun isReminderSet(position: Int): Boolean {
        return calendarIds.contains(getReminderId(position))
    }


    /**
     * Swaps the exposure text to the action label only long enough to report stay duration, then
     * restores the old text so later exposures are unchanged.
     */
    protected fun reportExposure(holder: RecyclerView.ViewHolder, isRemindIcon: Boolean) {
        val itemView = holder.itemView
        if (itemView is ExViewContract) {
            val viewData = (itemView as ExViewContract).viewData
            val old = viewData.exposure_content
            viewData.exposure_content = if (isRemindIcon) "提醒我" else "取消提醒"
            ExposureTracker.getInstance().reportStayDuration(holder.itemView)
            viewData.exposure_content = old
        }
    }

    protected fun addCalendarReminder(index: Int, holder: RecyclerView.ViewHolder,callback:() -> Unit) {
        // The key is the sum of the two ids, for example goodsId 100 and activityId 7 give 107.
        // isReminderSet and cancelCalendarReminder use the same key.
        val funcName = getReminderId(index)

        val goods = goodsList[index]
        val session = getSessionAt(index)
        val title = "亲，你关注" + goods.goodsTitle + "，5分钟后开抢～"

        val description = getGoodsUrl(index) + "?channelCode=hkrltx\n复制上方链接至微信打开，即可抢购↑"
        // Five minutes matches the lead time stated in the title and in the success toast.
        val offsetMin = 5L
        // Everything in this block runs only on successful insertion. The block notifies the
        // caller, refreshes the cached ids and switches the exposure text to the cancel state.
        insertCalendarEvent(funcName,
            title,
            description, offsetMin, session.startDate, session.endDate) {
            ToastUtils2.postShowCenterToast("设置成功，将在开抢前5分钟提醒你")
            callback()
            loadCalendarIds()
            updateExposureText(holder, index, true)
        }

    }

    /**
     * Deletes without checking whether the event exists and has no success callback; the toast,
     * the cache reload and the exposure reset always follow.
     */
    protected fun cancelCalendarReminder(index: Int, holder: RecyclerView.ViewHolder) {
        val id = getReminderId(index)
        deleteCalendarEvent(id)
        ToastUtils2.postShowCenterToast("提醒已取消，你可能会错过闪购哦")
        loadCalendarIds()
        updateExposureText(holder, index, false)
    }

    /**
     * Builds the same "title_action" format that onBindViewHolder uses, so the text matches after
     * the next bind.
     */
    private fun updateExposureText(holder: RecyclerView.ViewHolder, position: Int, isRemind: Boolean) {
        val itemView = holder.itemView
        if (itemView is ExViewContract) {
            (itemView as ExViewContract).getViewData().exposure_content =goodsList[position].goodsTitle+"_"+
                    if (isRemind) "取消提醒" else "提醒我"
        }
    }

    private fun getReminderId(index: Int): Long {
        return goodsList[index].goodsId+getSessionAt(index).activityId
    }


    /**
     * Strikes through the whole string, whatever its content.
     */
    protected fun setStrikethroughPrice(tvPrice: TextView, priceStr: String) {
        val price = SpannableString(priceStr)
        price.setSpan(
            StrikethroughSpan(),
            0,
            priceStr.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        tvPrice.text = price
    }

    protected fun reportGoodsClick(position: Int) {
        SyneTroUtils.navigateToItem(this, goodsList.get(position))
    }

    /**
     * Same position-to-session rule as isSessionStarted, but it takes a non-null position.
     */
    private fun getSessionAt(position: Int): ActivitySessions {
        return if (this is GoodsHorizontalAdapter){
            if (firstSessionGoodsCount == 0){
                activitySessions[0]
            } else if (position < firstSessionGoodsCount) {
                activitySessions[0]
            } else {
                activitySessions[1]
            }
        }else{
            activitySessions[sessionIndex]
        }
    }


    /**
     * Example "¥12.50": the "¥" at index 0 and ".50" from index 3 to the end get the size dp,
     * while "12" keeps the TextView's own size. A price with neither character is shown unchanged.
     */
    protected fun applyPriceSpans(tv: TextView, price: String, dp: Int) {
        val sp = SpannableString(price)
        var index = price.indexOf("¥")
        if (index >= 0) {
            val span =
                AbsoluteSizeSpan(dp, true)
            sp.setSpan(span, index, index + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        index = price.indexOf(".")
        if (index >= 0) {
            val span =
                AbsoluteSizeSpan(dp, true)
            sp.setSpan(
                span,
                index,
                price.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        tv.text = sp
    }
}
