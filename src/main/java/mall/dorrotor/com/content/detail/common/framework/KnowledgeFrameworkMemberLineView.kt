/*
 * Renders a course-detail strip that offers member savings, driven by setBaseBean. That call sorts
 * the member into a status and computes discount (the total shown) and saveAmount (the first-order
 * part) in hundredths. It then sets labels by status, links memberEnter to navigation and
 * memberSaveDetail to a MemberSaveDetailBottomDialog, and logs a popup view. The adId, popupType
 * and adLink chosen there are reused by every later trackPopupClick. binding exists only after
 * onFinishInflate, so setBaseBean must follow inflation.
 */
package mall.dorrotor.com.content.detail.common.framework

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.dorrotor.base_lib.bean.MemberInfoBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.PostcardRouter

import kotlin.math.max

import app.config.ApiUrls
import app.exposure2.Tracker
import app.exposure2.TrackerInfoCache

import mall.dorrotor.com.content.databinding.ContentCourseDetailMemberLineViewBinding
import mall.dorrotor.com.content.detail.common.dialog.MemberSaveDetailBottomDialog

class KnowledgeFrameworkMemberLineView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private lateinit var binding: ContentCourseDetailMemberLineViewBinding

    private var price: Long = 0 // 原价

    private var memberPrice: Long = 0 // 黑卡价

    var discount: Long = 0 //预计优惠的钱
    private var saveAmount: Long = 0 //首单折扣

    private var memberStatus = 0 // 0 未购买过或黑卡未临期，1 曾经购买过、现在非黑卡，2 黑卡临期
    /**
     * Used as the cap on the first-order part: saveAmount never exceeds this value in any branch
     * that sets it.
     */
    private val bannerDelay = 3000L // 首单优惠上限，单位分
    var buyCallback: (() -> Unit)? = null

    var memberDialog: MemberSaveDetailBottomDialog? = null

    private var benefitTitle: String = "" // 权益描述

    private var adId: String = "" // 广告位

    private var popupType: String = "会员续费悬浮banner" //广告类型


    /**
     * Default target for renewal; the new-card branch of setBaseBean replaces it with a page URL.
     */
    private var adLink: String = ApiUrls.memberRenewUrl()

    private val popupPosition = "课程详情页" // 广告位位置

    private var activityName: String = ""

    /**
     * Status 0 routes to the new-card page by newCardPageId, while statuses 1 and 2 open adLink as
     * a web route. The click is then tracked with benefitTitle as the element name.
     */
    private fun onBannerClick(memberInfoBean: MemberInfoBean) {
        if (memberStatus == 0) {
            TrackerInfoCache.putTrackerInfo(
                "课程详情页_会员新卡开悬浮banner", activityName
            )
            val routeBuilder = PostcardRouter.buildSyneTroRoute(
                memberInfoBean.newCardPageId.toString(),
                "",
                "",
                ""
            )
            routeBuilder.navigation()
        } else {
            TrackerInfoCache.putTrackerInfo(
                "课程详情页_会员续费悬浮banner", activityName
            )
            val routeBuilder = PostcardRouter.buildEncodedWebRoute(adLink)
            routeBuilder.navigation()
        }

        trackPopupClick(benefitTitle)
    }

    /**
     * The context must be an AppCompatActivity, because the cast is unchecked and its fragment
     * manager hosts the dialog. The dialog receives the amounts from updatePriceText, and its buy
     * view calls buyCallback and then tracks the open or renew purchase element.
     */
    private fun showSaveDetailDialog(price: Long, memberInfoBean: MemberInfoBean) {
        memberDialog = MemberSaveDetailBottomDialog()
        val activity = context as AppCompatActivity
        memberDialog?.let {
            it.totalSave = discount
            it.memberPrice = memberPrice
            it.originalPrice = price
            it.discountSave = saveAmount
            it.positiveCallback = buyCallback
            it.renew = memberInfoBean.nearExpire && memberInfoBean.isMember
            it.negativeCallback = {
                val elementName = if (memberStatus == 0) {
                    "开卡购买"
                } else {
                    "续卡购买"
                }
                trackPopupClick(elementName)
            }
            it.show(activity.supportFragmentManager, "MemberSaveDetailBottomDialog")
        }
        var elementName = "开卡说明"
        if (memberStatus != 0) {
            elementName = "续卡说明"
        }
        trackPopupClick(elementName)
    }

    @SuppressLint("SetTextI18n")
    fun setBaseBean(
        bean: KnowledgeFrameworkBean, price: Long, openFirst: Boolean
    ) {
        val memberInfoBean = bean.memberInfoBean
        this.price = price
        // Status is resolved before updatePriceText because that method's branches read
        // memberStatus.
        memberStatus = resolveMemberStatus(bean.memberInfoBean)
        updatePriceText(openFirst, bean)
        when (memberStatus) {
            1 -> {

                benefitTitle = "续卡福利"
                adId = "非黑卡用户_过期"

                binding.saveTip.text = "续卡本单预计可省"

                setViewVisible(binding.nearExpireContainer, false)
                setViewVisible(binding.memberIcon, true)
            }

            2 -> {
                benefitTitle = "续卡福利"

                adId = "黑卡用户_临期_${memberInfoBean.nearExpireDiff}天到期"

                binding.saveTip.text = "续卡本单多省"
                binding.memberLast.text = "剩余${memberInfoBean.nearExpireDiff}天"
                setViewVisible(binding.nearExpireContainer, true)
                setViewVisible(binding.memberIcon, false)
            }

            else -> {

                benefitTitle = "开卡福利"
                adId = "非黑卡用户_未开卡"
                popupType = "会员新开卡悬浮banner"
                binding.saveTip.text = "开卡本单预计可省"

                setViewVisible(binding.nearExpireContainer, false)
                setViewVisible(binding.memberIcon, true)
                adLink = ApiUrls.pageUrl(memberInfoBean.newCardPageId.toString())
            }
        }
        binding.memberTip.text = benefitTitle

        // Listeners are registered again on every call and capture that call's memberInfoBean and
        // price.
        RxHelper.d(
            { onBannerClick(memberInfoBean) }, binding.memberEnter
        ) //跳转开卡或续卡页

        RxHelper.d(
            {
                showSaveDetailDialog(price, memberInfoBean)
            }, binding.memberSaveDetail
        )

        Tracker.CommonTracker.trackPopupViewBuilder(
            CommonPopupViewBean.Builder().popupPosition(popupPosition).popupType(popupType)
                .adId(adId).adLink(adLink)
        )
    }

    /**
     * Returns 2 for a member near expiry and 1 for a non-member who bought before. Everything else
     * returns 0, including a current member who is not near expiry.
     */
    private fun resolveMemberStatus(memberInfoBean: MemberInfoBean): Int {
        return if (memberInfoBean.isMember) {
            if (memberInfoBean.nearExpire) {
                2
            } else {
                0
            }
        } else {
            if (memberInfoBean.hasBuyMember) {
                1
            } else {
                0
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceText(openFirst: Boolean, bean: KnowledgeFrameworkBean) {
        val memberInfoBean = bean.memberInfoBean

        // Falls back to applyFirstDiscount when openFirst is set, memberPrice is missing, or the
        // member price is not positive and below price. Otherwise discount combines the
        // member-price gap with the first-order cap.
        if (openFirst) {
            applyFirstDiscount(bean)
        } else {
            // A null memberPrice keeps the value from a previous call.
            memberPrice = bean.memberPrice?.memberPrice ?: memberPrice
            if (bean.memberPrice == null || !(memberPrice in 1..<price)) {
                applyFirstDiscount(bean)
            } else {
                if (memberStatus == 2) {
                    if (memberInfoBean.firstDiscountSwitch == 0) {
                        hideMemberView()
                    } else {
                        // Near-expiry members save only the first-order part: memberPrice 2000
                        // gives 1999, and memberPrice 4000 gives 3000.
                        val last = if (memberPrice < bannerDelay) memberPrice - 1 else bannerDelay
                        discount = last
                        saveAmount = discount
                    }

                } else {
                    if (memberInfoBean.firstDiscountSwitch == 0 && memberPrice == price) {
                        hideMemberView()
                    } else if (memberInfoBean.firstDiscountSwitch == 0) {
                        discount = price - memberPrice // 优惠
                        saveAmount = 0
                    } else if (memberPrice > bannerDelay) {
                        discount = price - memberPrice + bannerDelay // 优惠
                        saveAmount = bannerDelay
                    } else {
                        discount = price - 1 // 优惠
                        saveAmount = memberPrice - 1
                    }
                }

            }
        }
        try {
            // Below 100 the formatter output is shown as it is. At 100 or more the formatted text
            // is parsed and truncated to an integer, which drops any fraction. Any failure leaves
            // memberSave unchanged.
            if (discount < 100) {
                binding.memberSave.text = "¥" + AmountFormatter.toPlainAmount(discount)
            } else {
                val saveStr = AmountFormatter.toPlainAmount(
                    discount
                )
                binding.memberSave.text = "¥" + saveStr.toFloat().toInt()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A switch of 0 hides the whole view and leaves discount as it was. Otherwise price 5000 gives
     * 3000, 1200 gives 1199, and 0 gives 0 through max.
     */
    private fun applyFirstDiscount(bean: KnowledgeFrameworkBean) {
        if (bean.memberInfoBean.firstDiscountSwitch == 0) {
            hideMemberView()
            return
        }
        discount =
            if (this.price > bannerDelay) bannerDelay else max(this.price - 1, 0)
        saveAmount = discount
    }

    fun trackPopupClick(elementName: String) {
        val popupViewBean = PopupClickBean.Builder().ad_id(adId).element_name(elementName)
            .popup_position(popupPosition).popup_type(popupType).ad_link(adLink).build()
        Tracker.CommonTracker.trackPopupClickBean(
            popupViewBean
        )
    }

    /**
     * Hides this strip and dismisses the detail dialog from showSaveDetailDialog when that dialog
     * is not hidden.
     */
    fun hideMemberView() {
        visibility = View.GONE
        if (memberDialog != null && !memberDialog!!.isHidden) {
            memberDialog!!.dismiss()
        }
    }

    private fun bindViews() {
        binding = ContentCourseDetailMemberLineViewBinding.bind(this)
    }

    private fun setViewVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    fun setActivityString(activity1: String) {
        this.activityName = activity1
    }
}
