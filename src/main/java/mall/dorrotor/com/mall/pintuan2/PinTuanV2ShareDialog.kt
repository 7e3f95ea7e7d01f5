/*
 * Shows a bottom-anchored share dialog for a group-buy order. onCreate binds the views, fills them
 * from pintuanV2Bean and wires the click handlers, so the bean must be set before the dialog is
 * first shown, and updateData reapplies new data later. onStart starts a 100 ms countdown ticker,
 * and onStop disposes it. Each share click dismisses the dialog, sends a tracking event and raises
 * a per-group share count in shared preferences, which selects one of three guide texts, then
 * passes channel 0 or 1 to the callback.
 */
package mall.dorrotor.com.mall.pintuan2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.jsbridge.bean.PintuanV2Bean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.IMallService
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.base_lib.utils.StringUtils
import com.dorrotor.base_lib.widget.SpecialSpanStringTextView
import com.ralvavan.niangaomama.R

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class PinTuanV2ShareDialog(context: Context) : Dialog(context, R.style.BaseShareDialog) {

    /**
     * Drives every visibility rule, every text and the countdown end time; while it is null,
     * initData, updateView and tracking do nothing.
     */
    var pintuanV2Bean: PintuanV2Bean? = null

    /**
     * Gets 0 for a session share and 1 for a timeline share; while it is null, a share click only
     * dismisses and tracks, and the stored count is not raised.
     */
    var pintuanv2ShareExecutor: IMallService.ShareCallback? = null

    /**
     * Holds the current countdown subscription so that onStop, a later updateView or expiry can
     * cancel it.
     */
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mall_dialog_pintuanv2_share)
        ARouter.getInstance().inject(this)
        // The window attributes are changed after setContentView so the dialog sits at the bottom
        // and spans the full width.
        initWindow()
        initView()
        initData()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        updateView()
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }

    private fun initWindow() {
        val window = window
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
    }

    private fun initView() {
        // The views are looked up only here; if updateData runs before onCreate, these fields are
        // still null and its view updates are skipped by the safe calls.
        llPaySuccess = findViewById(R.id.ll_pay_success)
        tvRebate = findViewById(R.id.tv_rebate)
        viewCountDown = findViewById(R.id.view_pintuanv2_countdown)
        llShareSession = findViewById(R.id.ll_share_session)
        llShareTimeLine = findViewById(R.id.ll_share_timeline)
        tvCancel = findViewById(R.id.tv_cancel)
        llDesc = findViewById(R.id.ll_share_desc)
        tvDesc = findViewById(R.id.tv_share_desc)
    }

    private fun initData() {
        // Only status 0 can show the pay-success banner, rebate line and guide text; any other
        // status hides them and the countdown.
        pintuanV2Bean?.let { bean ->
            if (bean.status == 0) {
                // Shown only for a first payment on a group that is still alive.
                llPaySuccess?.visibility =
                    if (bean.isFirstPay && bean.isAlive) View.VISIBLE else View.GONE
                tvRebate?.text = "拼团成功即可发货，快邀请好友参团吧~"
                tvRebate?.visibility =
                    if (bean.isAlive && bean.isIsGroupLeader) View.VISIBLE else View.GONE
                llDesc?.visibility =
                    if (bean.isAlive && bean.isIsGroupLeader) View.VISIBLE else View.GONE
                setPintuanDesc()
            } else {
                llPaySuccess?.visibility = View.GONE
                tvRebate?.visibility = View.GONE
                viewCountDown?.visibility = View.GONE
                llDesc?.visibility = View.GONE
            }
        }
    }

    private fun setPintuanDesc() {
        pintuanV2Bean?.let { bean ->
            val count = SharePreferenceUtils.getSharePintuanV2Count(bean.groupDetailId)
            val desc = when {
                count <= 0 -> StringUtils.notNullToString(bean.guideContext1)
                count == 1 -> StringUtils.notNullToString(bean.guideContext2)
                else -> StringUtils.notNullToString(bean.guideContext3)
            }
            tvDesc?.setSpecialText(desc)
        }
    }

    private fun initListener() {
        // Session share: the count is raised and the guide text refreshed before the callback, so
        // the next showing already reflects the new count.
        RxHelper.clickViews({
            dismiss()
            shareItemTracker("微信")
            pintuanv2ShareExecutor?.also { executor ->
                SharePreferenceUtils.addSharePintuanV2Count(pintuanV2Bean?.groupDetailId ?: 0L)
                setPintuanDesc()
                executor.onShareresult(0)
            }
        }, llShareSession)
        RxHelper.clickViews({
            dismiss()
            shareItemTracker("朋友圈")
            pintuanv2ShareExecutor?.also { executor ->
                SharePreferenceUtils.addSharePintuanV2Count(pintuanV2Bean?.groupDetailId ?: 0L)
                setPintuanDesc()
                executor.onShareresult(1)
            }
        }, llShareTimeLine)
        // Cancel only dismisses, with no tracking and no count change.
        RxHelper.clickViews({ dismiss() }, tvCancel)
    }

    private fun updateView() {
        pintuanV2Bean?.let {
            // Only a live group with status 0 shows the countdown.
            viewCountDown?.visibility = if (it.isAlive && it.status == 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Cancels any earlier ticker so that repeated onStart or updateData calls keep a
            // single subscription.
            disposable?.dispose()
            if (!it.isAlive || !(it.status == 0)) {
                return@let
            }
            // Ticks every 100 ms on the main thread and recomputes the remaining time from
            // localEndTime and the clock each time, so late ticks do not drift. For example, an
            // end time 5000 ms ahead shows 5000, then about 4900; once the value reaches 0 or
            // less, the ticker stops and the view is hidden.
            Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            // Stored so that onNext and onStop can cancel this same subscription.
                            disposable = d
                        }
                        override fun onNext(aLong: Long) {
                            val expired = it.localEndTime - System.currentTimeMillis()
                            if (expired <= 0) {
                                disposable?.dispose()
                                viewCountDown?.visibility = View.GONE
                            } else {
                                viewCountDown?.visibility = View.VISIBLE
                                viewCountDown?.updateCountDown(expired)
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }
                        override fun onComplete() {}
                    })
        }
    }

    /**
     * 外部更新数据  需要更新view
     */
    fun updateData(newData: PintuanV2Bean) {
        // Applies the data in the same order as onCreate followed by onStart, so updateView
        // restarts the countdown with the new end time.
        this.pintuanV2Bean = newData
        initData()
        updateView()
    }

    private fun shareItemTracker(shareType: String?) {
        pintuanV2Bean?.let {
            try {
                // The page name depends on status and leadership; any non-zero status leaves it
                // empty.
                val pageName = if (it.status == 0) {
                    if (it.isIsGroupLeader) {
                        "开团成功页"
                    } else {
                        "参团成功页"
                    }
                } else {
                    ""
                }
                val build = CommonShareCommodityBean.Builder()
                        .businessLine("电商")
                        .columnName("拼团")
                        .position("拼团团详情页")
                        .shareMethod(shareType)
                        .position(pageName)
                        .commodityId(it.goodsId.toString())
                        .commodity_name(it.goodsName)
                        .activityId(it.groupDetailId.toString())

                // Tracking failures are caught and printed, so they do not interrupt the share
                // click handler that called this.
                Tracker.App.shareTrackerCommon(build)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var llPaySuccess: LinearLayout? = null
    private var tvRebate: TextView? = null
    /**
     * Its visibility is set by updateView and the ticker, and initData hides it for a non-zero
     * status.
     */
    var viewCountDown: Pintuanv2CountDownView? = null
    private var llShareSession: LinearLayout? = null
    private var llShareTimeLine: LinearLayout? = null
    private var tvCancel: TextView? = null
    private var llDesc: LinearLayout? = null
    private var tvDesc: SpecialSpanStringTextView? = null
}
