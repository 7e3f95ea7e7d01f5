/*
 * Shows a bottom share sheet for a pintuan, offering WeChat friends or moments, with a pay-success
 * banner, rebate hint, countdown and share guide text, all driven by pintuanData. onCreate
 * inflates the layout, finds the views, fills them from pintuanData and binds clicks, so
 * pintuanData must be set before the first show or pushed later through updateData. The countdown
 * runs from onStart until onStop, ticking every 100 ms on the main thread and keeping its
 * subscription in disposable. Each share dismisses the dialog and records a tracking event. Only
 * when shareListener is set does it also bump a stored per-group share count, which selects the
 * next guide text, and then call the listener.
 */
package share2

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
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.TextViewUtils
import com.dorrotor.base_lib.widget.SpecialSpanStringTextView
import com.ralvavan.niangaomama.R
import app.exposure2.Tracker.CommonTracker
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import mall.dorrotor.com.mall.pintuan2.Pintuanv2CountDownView

class PintuanShareDialog(context: Context) : Dialog(context, R.style.BaseShareDialog) {

    private var paySuccessLayout: LinearLayout? = null //开团成功，参团成功

    private var rebateText: TextView? = null //返利文字

    var countDownView: Pintuanv2CountDownView? = null //倒计时控件
        private set

    private var sessionShareLayout: LinearLayout? = null //微信好友

    private var timelineShareLayout: LinearLayout? = null //朋友圈分享

    private var cancelText: TextView? = null //取消按钮

    private var shareDescLayout: LinearLayout? = null //分享文字布局

    private var shareDescText: SpecialSpanStringTextView? = null //分享文字

    var pintuanData: PintuanV2Bean? = null // 拼团信息

    var disposable: Disposable? = null //倒计时的Observable的Disposable

    var shareListener: IMallService.ShareCallback? = null //分享回调

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mall_dialog_pintuanv2_share)
        ARouter.getInstance().inject(this)
        // Views are looked up before initBaseData and initClickListener, because both reach them
        // through these nullable fields.
        initWindow()
        initView()
        initBaseData()
        initClickListener()
    }

    override fun onStart() {
        super.onStart()
        // The countdown restarts each time the dialog becomes visible, since onStop disposes it.
        startCountDown()
    }

    override fun onStop() {
        super.onStop()
        // Stops the 100 ms interval so it does not keep ticking while the dialog is not shown.
        disposable?.dispose()
    }

    /**
     * 分享给微信好友
     */
    private fun shareWechat() {
        // The dialog is dismissed before tracking and the callback, so the listener runs with the
        // dialog already closing.
        dismiss()

        //埋点
        trackShare("微信")

        // Without a listener, the share count is not incremented and no result is reported. With
        // one, the count for groupDetailId rises by one, so a first share moves the guide text
        // from guideContext1 to guideContext2.
        shareListener?.let { listener ->
            AppPreferences.incrementSharePintuanCount(pintuanData?.groupDetailId ?: 0L)
            //更新引导文案
            updateGuideText()
            // 0 reports a friend share; shareMoments reports 1 for moments.
            listener.onShareresult(0)
        }
    }

    /**
     * 分享给朋友圈
     */
    private fun shareMoments() {
        dismiss()

        //埋点
        trackShare("朋友圈")

        shareListener?.let { listener ->
            AppPreferences.incrementSharePintuanCount(pintuanData?.groupDetailId ?: 0L)
            //更新引导文案
            updateGuideText()
            listener.onShareresult(1)
        }
    }

    /**
     * 关闭弹窗
     */
    private fun dismissDialog() {
        dismiss()
    }

    fun initView() {
        paySuccessLayout = findViewById(R.id.ll_pay_success)
        rebateText = findViewById(R.id.tv_rebate)
        countDownView = findViewById(R.id.view_pintuanv2_countdown)
        sessionShareLayout = findViewById(R.id.ll_share_session)
        timelineShareLayout = findViewById(R.id.ll_share_timeline)
        cancelText = findViewById(R.id.tv_cancel)
        shareDescLayout = findViewById(R.id.ll_share_desc)
        shareDescText = findViewById(R.id.tv_share_desc)
    }

    /**
     * 初始化窗口
     */
    fun initWindow() {
        val window = window
        // Anchors the window to the bottom at full width; the attributes are assigned back so the
        // window applies the change.
        val layoutParams = window?.attributes
        layoutParams?.run {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.attributes = layoutParams
    }

    /**
     * 根据拼团状态初始化视图
     */
    fun initBaseData() {
        // Does nothing when pintuanData is null, leaving the layout's default visibilities in
        // place.
        pintuanData?.let { pintuan ->
            if (pintuan.status == 0) {
                // The pay-success banner shows only for the first payment into a live group.
                if (pintuan.isFirstPay && pintuan.isAlive) { //当前支付成功数据
                    paySuccessLayout?.visibility = View.VISIBLE
                } else {
                    paySuccessLayout?.visibility = View.GONE
                }
                rebateText?.text = "拼团成功即可发货，快邀请好友参团吧~"
                // The rebate text and share guide appear only for the group leader of a live
                // group. Any status other than 0 hides everything, including the countdown.
                rebateText?.visibility =
                    if (pintuan.isAlive && pintuan.isIsGroupLeader) View.VISIBLE else View.GONE
                shareDescLayout?.visibility =
                    if (pintuan.isAlive && pintuan.isIsGroupLeader) View.VISIBLE else View.GONE
                updateGuideText()
            } else {
                paySuccessLayout?.visibility = View.GONE
                rebateText?.visibility = View.GONE
                countDownView?.visibility = View.GONE
                shareDescLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * 初始化点击监听
     */
    fun initClickListener() {
        // Passes each click handler with its view to RxHelper.d: friend share, moments share, and
        // cancel.
        RxHelper.d({
            shareWechat()
        }, sessionShareLayout)

        RxHelper.d({
            shareMoments()
        }, timelineShareLayout)

        RxHelper.d({
            dismissDialog()
        }, cancelText)
    }

    fun updateGuideText() {
        pintuanData?.let { pintuan ->
            val shareCount: Int =
                AppPreferences.getSharePintuanCount(pintuan.groupDetailId)
            // Picks the text by stored share count: 0 or less uses guideContext1, exactly 1 uses
            // guideContext2, and 2 or more uses guideContext3.
            val resultStr = if (shareCount <= 0) {
                TextViewUtils.nullToEmpty(pintuan.guideContext1)
            } else if (shareCount == 1) {
                TextViewUtils.nullToEmpty(pintuan.guideContext2)
            } else {
                TextViewUtils.nullToEmpty(pintuan.guideContext3)
            }
            shareDescText?.setSpecialText(resultStr)
        }
    }

    /**
     * 更新页面数据
     */
    fun updateData(newData: PintuanV2Bean) {
        // Lets the same dialog switch to another pintuan without being recreated; startCountDown
        // disposes the previous countdown itself.
        pintuanData = newData
        initBaseData()
        startCountDown()
    }

    /**
     * 倒计时
     */
    fun startCountDown() {
        pintuanData?.let { pintuan ->
            countDownView?.visibility =
                if (pintuan.isAlive && pintuan.status == 0) View.VISIBLE else View.GONE

            //  清除sub，防止多次
            disposable?.dispose()

            // 存活且状态为0时开始倒计时
            if (pintuan.isAlive && pintuan.status == 0) {
                // disposable is replaced in onSubscribe after the earlier one was disposed above,
                // so a repeated call does not leave an older interval running.
                Observable.interval(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }

                        override fun onNext(t: Long) {
                            // Remaining time is recomputed from the clock on each tick rather than
                            // decremented, so late ticks cause no drift. For example, a
                            // localEndTime 5,000 ms ahead shows about 4,900 after the first tick.
                            val remainTime = pintuan.localEndTime - System.currentTimeMillis()
                            if (remainTime <= 0) { // 倒计时结束，隐藏倒计时文案
                                // Once the end time passes, the interval is disposed and the
                                // countdown hidden; it stays hidden until startCountDown runs
                                // again.
                                disposable?.dispose()
                                countDownView?.visibility = View.GONE
                            } else { // 更新剩余时间
                                countDownView?.visibility = View.VISIBLE
                                countDownView?.updateCountDown(remainTime)
                            }
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onComplete() {}
                    })
            }
        }
    }

    /**
     * 分享埋点
     */
    fun trackShare(shareMethod: String) {
        pintuanData?.let { pintuan ->
            try {
                var pageName = ""
                // pageName stays empty unless status is 0, in which case it depends on whether the
                // user is the group leader.
                if (pintuan.status == 0) pageName =
                    if (pintuan.isIsGroupLeader) "开团成功页" else "参团成功页"
                val builder: CommonShareCommodityBean.Builder = CommonShareCommodityBean.Builder()
                builder.businessLine("电商")
                    .columnName("拼团")
                    .position("拼团团详情页")
                    .shareMethod(shareMethod)
                    .position(pageName)
                    .commodityId(pintuan.goodsId.toString())
                    .commodity_name(pintuan.goodsName)
                    .activityId(pintuan.groupDetailId.toString())
                // Any exception while building or sending the event is printed and swallowed, so
                // the share flow continues.
                CommonTracker.trackShareCommodityBuilder(builder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
