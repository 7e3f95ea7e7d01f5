/*
 * Bottom-anchored dialog that shows pintuan status and offers sharing to a WeChat chat or the
 * WeChat timeline. onCreate binds the views and fills them from pintuanV2Bean, so the bean has to
 * be set before the dialog is first shown for initData to show anything. onStart starts a 100 ms
 * countdown ticker and onStop disposes it. Both share buttons dismiss the dialog, send a tracker
 * event, increase a share count for the group stored in preferences, and pass the share to the
 * executor. updateData swaps in a new bean and runs the fill and countdown steps again.
 */
package mall.ngmm365.com.mall.pintuan2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.view.RxView
import com.dorrotor.base_lib.jsbridge.bean.PintuanV2Bean
import com.dorrotor.base_lib.service.IMallService
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.base_lib.utils.StringUtils
import com.dorrotor.base_lib.widget.SpecialSpanStringTextView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import mall.ngmm365.com.mall.R
import mall.dorrotor.com.mall.pintuan2.Pintuanv2CountDownView

class Pintuanv2ShareDialog : Dialog {

    /**
     * 拼团信息
     */
    var pintuanV2Bean: PintuanV2Bean? = null
    /**
     * Carries out the actual share. When it is null, a share click still dismisses the dialog and
     * tracks the click, but it neither counts the share nor shares.
     */
    var pintuanv2ShareExecutor: IMallService.IPintuanv2ShareExecutor? = null
    var llPaySuccess: LinearLayout? = null
    var tvRebate: TextView? = null
    var viewCountDown: Pintuanv2CountDownView? = null
    var llShareSession: LinearLayout? = null
    var llShareTimeLine: LinearLayout? = null
    var tvCancel: TextView? = null
    /**
     * Holds the current countdown subscription, so updateView and onStop can cancel it before a
     * new one starts or when the dialog stops.
     */
    var disposable: Disposable? = null
    var llDesc: LinearLayout? = null
    var tvDesc: SpecialSpanStringTextView? = null

    constructor(context: Context) : super(context, R.style.BaseShareDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mall_dialog_pintuanv2_share)
        ARouter.getInstance().inject(this)
        initWindow()
        initView()
        initData()
        initListener()
    }

    override fun onStart() {
        super.onStart()
        // The countdown starts again on every onStart, because onStop disposes it.
        updateView()
    }

    override fun onStop() {
        super.onStop()
        disposable?.dispose()
    }

    private fun initWindow() {
        window.let { window ->
            val params = window!!.attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

    private fun initView() {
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

        pintuanV2Bean?.let {
            // Only status 0 can show the pay-success banner, the rebate hint and the share
            // description; any other status hides them together with the countdown.
            when (it.status) {
                0 -> {
                    llPaySuccess?.visibility =
                        if (it.isFirstPay && it.isAlive) View.VISIBLE else View.GONE
                    tvRebate?.text = "拼团成功即可发货，快邀请好友参团吧~"
                    // The rebate text and the description are shown only to the leader of a live
                    // group.
                    tvRebate?.visibility = if (it.isAlive && it.isIsGroupLeader) View.VISIBLE else View.GONE
                    llDesc?.visibility = if (it.isAlive && it.isIsGroupLeader) View.VISIBLE else View.GONE
                    setPintuanDesc()

                }
                else -> {
                    llPaySuccess?.visibility = View.GONE
                    tvRebate?.visibility = View.GONE
                    viewCountDown?.visibility = View.GONE
                    llDesc?.visibility = View.GONE
                }
            }
        }
    }

    private fun setPintuanDesc() {
        var desc : String = ""
        pintuanV2Bean?.let {
            // Picks the guide text from how often this group has been shared: 0 or fewer gives
            // guideContext1, exactly 1 gives guideContext2, and 2 or more gives guideContext3. For
            // example, after two share clicks the count is 2 and guideContext3 is shown.
            var pintuanCount = SharePreferenceUtils.getSharePintuanV2Count(it.groupDetailId)
            if(pintuanCount <= 0){
                desc = StringUtils.notNullToString(it.guideContext1!!)
            }else if(pintuanCount == 1){
                desc = StringUtils.notNullToString(it.guideContext2!!)
            }else{
                desc = StringUtils.notNullToString(it.guideContext3!!)
            }
            tvDesc?.setSpecialText(desc)
        }

    }

    private fun initListener() {
        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap shares only once.
        RxView.clicks(llShareSession!!).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                dismiss()
                shareItemTrakcer("微信")
                pintuanv2ShareExecutor?.also {
                    // The count goes up before setPintuanDesc runs, so the description moves on to
                    // the next guide text the next time it is shown.
                    SharePreferenceUtils.addSharePintuanV2Count( pintuanV2Bean?.groupDetailId!!)

                    setPintuanDesc()
                    // 0: share to a WeChat chat
                    it.goShareToWX(0)
                }
            }, Throwable::printStackTrace)

        RxView.clicks(llShareTimeLine!!).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                dismiss()
                shareItemTrakcer("朋友圈")
                pintuanv2ShareExecutor?.also {
                    SharePreferenceUtils.addSharePintuanV2Count( pintuanV2Bean?.groupDetailId!!)

                    setPintuanDesc()
                    // 1: share to the WeChat timeline
                    it.goShareToWX(1)
                }
            }, Throwable::printStackTrace)

        RxView.clicks(tvCancel!!).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                dismiss()
            }, Throwable::printStackTrace)

    }

    /**
     * 刷新拼团信息UI
     */
    private fun updateView() {
        pintuanV2Bean?.let {
            // The countdown is only visible for a live group with status 0.
            viewCountDown?.visibility =
                if (it.isAlive && it.status == 0)
                    View.VISIBLE else View.GONE

            // Any earlier ticker is disposed first, so repeated calls from onStart and updateData
            // don't leave several tickers running.
            disposable?.dispose()
            if (it.isAlive && it.status == 0) {
                // Ticks every 100 ms on the main thread. Each tick works out the remaining time
                // from localEndTime against the wall clock instead of counting ticks: an end 5,000
                // ms away shows 5,000 and then about 4,900.
                Observable.interval(100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        override fun onNext(t: Long) {
                            // it is the bean captured when this ticker started; updateData starts
                            // a new ticker to pick up a new bean.
                            val endTime = it.localEndTime - System.currentTimeMillis()

                            // Once the end time has passed, the ticker stops itself and hides the
                            // countdown.
                            if (endTime <= 0) {
                                disposable?.dispose()
                                viewCountDown?.visibility = View.GONE
                            } else {
                                viewCountDown?.visibility = View.VISIBLE
                                viewCountDown?.refreshTime(endTime)
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {

                        }

                    })
            }
        }
    }


    /**
     * 数据更新
     */
    fun updateData(newData: PintuanV2Bean) {
        // The new bean replaces the old one before both steps run, because initData and updateView
        // read only the field.
        this.pintuanV2Bean = newData
        initData()
        updateView()
    }

    /**
     * Sends a share event labelled with shareType. Any exception from building or sending the
     * event is caught and dropped, so tracking cannot interrupt the share click.
     */
    fun shareItemTrakcer(shareType: String,){
        pintuanV2Bean?.let {
            try{
                var position = ""
                // Status 0 picks the leader or joiner page label. Any other status leaves position
                // as an empty string, and that value is passed in the second position call after
                // the fixed detail-page label.
                if(it.status == 0){
                     position = if(it.isIsGroupLeader) "开团成功页" else "参团成功页"
                }

                var bean = CommonShareCommodityBean.Builder()
                    .businessLine("电商")
                    .columnName("拼团")
                    .position("拼团团详情页")
                    .shareMethod(shareType)
                    .position(position)
                    .commodityId(it.goodsId.toString())
                    .commodity_name(it.goodsName)
                    .activityId(it.groupDetailId.toString())


                Tracker.App.shareTrackerCommon(bean)
            }catch (e:Exception){
            }
        }
    }
}
