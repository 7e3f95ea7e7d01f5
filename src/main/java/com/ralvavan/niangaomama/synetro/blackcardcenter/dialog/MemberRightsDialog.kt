/*
 * Shows a centered dialog that lists free-shipping rights for one card or for two cards together.
 * Callers must use showRights, not show directly. showRights stores the info, picks cardType from
 * the rights list, and records each card's free count and begin/end dates in a four-slot array,
 * then shows the fragment. When onCreateView runs it inflates the binding and calls updateViews,
 * which reads that saved state. The jump link routes to a rights detail page that depends on
 * cardType, then closes the dialog.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.MemberCardRightsVO
import com.dorrotor.base_lib.net.member.MemberFreeInfo
import com.dorrotor.base_lib.utils.RouterUtils
import com.dorrotor.base_lib.utils.TimeFormatUtils
import com.dorrotor.base_lib.utils.X5ContextHelper
import com.ralvavan.niangaomama.library.databinding.LibraryLayoutMemberRightsBinding

import app.config.ApiUrls

/**
 * Description:亲友卡 和双卡，权益弹窗
 */
class MemberRightsDialog : BaseBottomDialogFragment() {
    /**
     * Used only as the value of cardType when the rights list does not hold exactly one card.
     */
    private val dualCardType = 2 // 双卡，权益类型
    private var cardType = 1 // 卡的类型：1-黑卡；3-亲友卡；2-超级权益代表两个都有

    private var memberInfo: MemberFreeInfo = MemberFreeInfo()


    private var blackCardFreeNum: Int = 0 // 黑卡，免邮次数
    private var friendCardFreeNum: Int = 0 // 亲友卡，免邮次数

    private lateinit var bind: LibraryLayoutMemberRightsBinding

    /**
     * Slots 0 and 1 hold begin and end dates for the non-3 card. Slots 2 and 3 hold them for card
     * type 3. A slot that no item fills stays 0.
     */
    private var dates: LongArray = LongArray(4)


    @SuppressLint("SetTextI18n")
    private fun updateViews() {

        X5ContextHelper.setVisibility(bind.blackContainer,cardType != 3,false)

        X5ContextHelper.setVisibility(bind.onlyFriendTitle,cardType == 3,false)

        X5ContextHelper.setVisibilities(cardType == dualCardType, bind.tip2, bind.time2)  // 双卡展示位置

        if (cardType == 3){
            // The total is remaining plus used. For example, surplusesNum 2 and usedNum 1 show as
            // 3 free deliveries with 1 used.
            bind.count.text = "享${memberInfo.surplusesNum + memberInfo.usedNum}次免邮，已使用${memberInfo.usedNum}次"
            bind.tip1.text = "亲友卡免邮权益有效期为:"
            bind.time1.text =    formatDateRange(3)
        }else{
            bind.blackTitle.text = "每月${memberInfo.sendDate}日零点"
            bind.count.text = "本月${memberInfo.surplusesNum + memberInfo.usedNum}次，已使用${memberInfo.usedNum}次"

            bind.time1.text =    formatDateRange(1)

            if (cardType == 1){
                bind.tip1.text = "本月免邮权益有效期为:"
            }else{
                bind.tip1.text = "黑卡本月${blackCardFreeNum}次免邮，有效期为:"
                bind.tip2.text = "亲友卡${friendCardFreeNum}次免邮，有效期为:"
                bind.time2.text =    formatDateRange(3)
            }
        }
    }

    fun isDraggable() = false

    override fun getGravity() = Gravity.CENTER


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = LibraryLayoutMemberRightsBinding.inflate(inflater, container, false)
        // Needs the state that showRights already set. Views are filled once, at inflation.
        updateViews()
        // 去看看
        bind.jumpText.run {
            RxHelper.viewClick({ gotoRightsPage() }, this)
        }

        bind.closeIcon.run {  // X
            RxHelper.viewClick ({ dismissDialog() }, this)
        }

        return bind.root
    }

    // 根据日期数组和卡片类型，返回起始时间-结束时间字符串
    private fun formatDateRange(cardType: Int): String {
        // 根据卡片类型确定起始和结束索引
        val (startIndex, endIndex) = if (cardType == 3) {
            2 to 3
        } else {
            0 to 1
        }

        val startDate = dates[startIndex]
        val endDate = dates[endIndex]
        return TimeFormatUtils.formatDate(startDate) + " - " + TimeFormatUtils.formatDate(endDate)
    }


    // 前往权益页
    private fun gotoRightsPage() {
        if (cardType == 3){
            RouterUtils.build(ApiUrls.vipRightsDetailUrl(0, 3, 15)).navigation(requireContext())
        }else{
            RouterUtils.build(ApiUrls.vipRightsDetailUrl(0, 1, 15)).navigation(requireContext())
        }
        dismissDialog()
    }

    fun showRights(bean: MemberFreeInfo, supportFragmentManager: FragmentManager) {
        this.memberInfo = bean

        // With exactly one item of type 3 the result is 3, and with one item of any other type it
        // is 1. An empty list or two or more items gives 2.
        cardType = if (bean.memberCardRightsVOList.size == 1 &&
            (bean.memberCardRightsVOList[0] as MemberCardRightsVO).memberCardType == 3){
            3
        }else if (bean.memberCardRightsVOList.size == 1){
            1
        }else{
            2
        }


        // Items are handled in list order, so if two items share a type, the later one overwrites
        // the count and dates.
        for (item in bean.memberCardRightsVOList) {
            val memberCardType = item.memberCardType

            when (memberCardType) {
                3 -> friendCardFreeNum = item.totalFreeRightsNum // 亲友卡免邮次数
                else -> blackCardFreeNum = item.totalFreeRightsNum // 黑卡免邮次数
            }

            if (memberCardType == 3){
                dates[2] = item.beginDate
                dates[3] = item.endDate
            }else{
                dates[0] = item.beginDate
                dates[1] = item.endDate
            }

        }


        // Called last so every field is set before onCreateView reads it.
        show(supportFragmentManager, "MemberRightsDialog")

    }


    // X
    private fun dismissDialog() {
        dismiss()
    }

}
