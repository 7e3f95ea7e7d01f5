/*
 * Shows a centered dialog with a transparent background for a monthly member coupon: onCreate
 * inflates the binding, sizes the window, then fills the views from the coupon data. The title
 * gets a gradient, the total amount line is shown only when positive, and the coupon groups fill a
 * vertical list. Both buttons report a popup click and then dismiss the dialog, and the view event
 * is reported once each time onCreate runs.
 */
package com.dorrotor.app.person.pop.membercoupon

import android.app.Dialog
import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.MemberMonthCoupon
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.AmountUtils
import mall.dorrotor.com.person.databinding.PersonDialogMemberCouponBinding

/**
 * 月度会员优惠券弹窗
 *
 * @param context1       上下文
 * @param memberMonthCoupon     优惠券信息
 * @param syneTroId    全局微页面的id
 */
class MemberCouponDialog(
    context1: Context,
    private val memberMonthCoupon: MemberMonthCoupon,
    private val syneTroId: Int,
) : Dialog(context1) {
    /**
     * Assigned in onCreate before initData reads it, so any access before onCreate throws.
     */
    private lateinit var bind: PersonDialogMemberCouponBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = PersonDialogMemberCouponBinding.inflate(layoutInflater)
        setContentView(bind.root)
        initWindow()
        initData()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //设置:标题
        setTextViewStyles(bind.tvTitle)

        //设置:本月会员券已生效
        val totalAmount = memberMonthCoupon.totalAmount
        // A zero or negative total hides the line, though its text is still set below.
        bind.tvCoupon.visibility = if (totalAmount > 0) View.VISIBLE else View.GONE
        bind.tvCoupon.text = "本月${AmountUtils.changeF2Y(totalAmount)}元专享券已生效"

        //初始化RecyclerView
        bind.rvCoupon.apply {
            layoutManager = LinearLayoutManager(bind.rvCoupon.context)
            // A null group list is passed as empty, so the list shows no rows instead of failing.
            adapter = MemberMonthCouponAdapter(
                bind.rvCoupon.context,
                memberMonthCoupon.couponGroupList ?: emptyList()
            )
        }

        //查看优惠券
        val list1 = arrayOf<View>(bind.seeCoupon)
        // Navigation happens first, then the click is reported with the page URL, then the dialog
        // closes.
        RxHelper.clickViews({
            //跳转到:优惠券H5界面
            val url = AppUrlAddress.getMemberCouponUrl1()
            ARouterEx.Base.skipToNormalWebPage(url).navigation()
            trackerClick("查看优惠券", url)

            //关闭弹窗
            this.dismiss()
        }, *list1)

        //关闭弹窗
        val list = arrayOf<View>(bind.imageClose)
        RxHelper.clickViews({
            // Closing has no target page, so ad_link is reported as null.
            trackerClick("关闭", null)
            this.dismiss()
        }, *list)

        //上报-弹窗浏览
        Tracker.App.popupView(
            CommonPopupViewBean.Builder()
                .popupPosition("我的页面")
                .popupType("发券提醒弹窗")
                .syneTroId(syneTroId.toString())
        )
    }

    /**
     * 上报-弹窗点击
     */
    private fun trackerClick(element_name: String, ad_link: String?) {
        // Uses the same position, type and page id as the view report in initData.
        Tracker.App.popupClick(
            PopupClickBean.Builder()
                .element_name(element_name)
                .popup_position("我的页面")
                .popup_type("发券提醒弹窗")
                .micro_page_id(syneTroId.toString())
                .ad_link(ad_link)
                .build()
        )
    }


    private fun initWindow() {
        // Without a window the dialog keeps its default size and background.
        val window = window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        // A fully transparent background, so no default dialog color shows behind the content.
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        // Writing the attributes back is what applies the size and gravity changes.
        window.attributes = params
    }

    /**
     * 设置文字渐变色
     */
    private fun setTextViewStyles(textView: TextView) {
        // 每个文字颜色
        val c1 = -334161
        val c2 = -991302
        val c3 = -69671
        // 设置颜色渐变
        val colors = intArrayOf(c1, c2, c3)
        // 设置颜色渐变点的位置
        val positions = floatArrayOf(0f, 0.5f, 1f)
        // The gradient runs from x 0 to textSize times character count: 20px text with 5
        // characters ends at 100px, and CLAMP holds the last color past that. The length is read
        // now, so the title must already hold its text.
        val mLinearGradient = LinearGradient(
            0f,
            0f,
            textView.paint.textSize * (textView.text.length).toFloat(),
            0F,
            colors,
            positions,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = mLinearGradient
        // Forces a redraw so the new shader is used.
        textView.invalidate()
    }
}
