/*
 * Shows a member their savings for the current membership period, with their avatar, nickname,
 * expiry date and days left, plus a renew button and a close button. onCreate inflates the
 * binding, makes the window background transparent and then calls fillContent, which fills the
 * views from the PersonalMemberBean passed in and from UserPrefs. show() logs a popup view event.
 * The renew button logs a click, opens the page named by nearExpirePopupPageId and dismisses the
 * dialog.
 */
package com.ralvavan.niangaomama.pop

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import click.ThrottledClickListener
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.TimeUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.databinding.AppDialogMemberSaveMoneyBinding
import media.glide.ImageLoader
import app.callback8.LessonTracker

/**
 * 周期省钱通知
 */
class MemberSaveMoneyDialog(
    info: PersonalMemberBean,
    context: Context
) : Dialog(context) {

    /**
     * Kept for the dialog's lifetime; fillContent and the renew click handler both read it.
     */
    private val memberInfo: PersonalMemberBean = info

    /**
     * Assigned in onCreate, which Dialog runs on first show, so reading it before that throws.
     */
    lateinit var binding: AppDialogMemberSaveMoneyBinding

    /**
     * Must run after binding is inflated; onCreate calls it as its last step.
     */
    private fun fillContent() {
        //用户头像
        ImageLoader.with(binding.ivAvatar)
            .load(UserPrefs.getUserAvatar())
            .error(R.drawable.base_icon_head)
            .into(binding.ivAvatar)
        //用户昵称
        binding.tvNickName.text = UserPrefs.getNickname()
        //过期时间
        binding.tvExpireDesc.text =
            TimeUtils.formatDateIso(memberInfo.endTime) + "到期"
        //周期省金额
        AmountFormatter.safeToPlainAmount(memberInfo.saveAmountPeriod)?.let { saveAmountPeriod ->
            if (saveAmountPeriod.isNullOrBlank()) {
                // A null or blank amount leaves both price views as the layout defines them.
                return@let
            }
            // The amount is split so the fraction can be styled apart, e.g. "12.50" shows "12" in
            // tvPrice and ".50" in tvPriceWithDot, while "30" shows "30" and hides the fraction
            // view.
            if (saveAmountPeriod.contains(".")) {
                binding.tvPriceWithDot.visibility = View.VISIBLE
                val price = saveAmountPeriod.split(".")
                binding.tvPrice.text = price[0]
                binding.tvPriceWithDot.text = "." + price[1]
            } else {
                binding.tvPrice.text = saveAmountPeriod
                binding.tvPriceWithDot.visibility = View.GONE
            }
        }

        //过期剩余时间
        binding.tvExpireTip.text =
            "还剩" + memberInfo.nearExpireRealDiffDays + "天到期"

        // Logs the renew click, opens the renewal page and closes the dialog, in that order.
        binding.bottomBtn.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(it: View?) {
                LessonTracker.trackPopupClick(
                    "APP新版首页",
                    "周期省钱额节点弹窗",
                    "立即续费"
                )
                // The target page comes from the bean, and the three other route arguments are
                // null; navigation uses the dialog's context.
                PostcardRouter.buildSyneTroRoute(memberInfo.nearExpirePopupPageId, null, null, null)
                    .navigation(context)

                dismiss()
            }
        })

        binding.ivClose.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(it: View?) {
                dismiss()
            }
        })
    }

    /**
     * Replaces the window's default background, so only the layout's own drawing is visible.
     */
    private fun setTransparentBackground() {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and fillContent use it.
        binding = AppDialogMemberSaveMoneyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Closing by an outside tap dismisses without logging any click event.
        setCanceledOnTouchOutside(true)
        setTransparentBackground()
        fillContent()
    }

    override fun show() {
        super.show()
        // Logged after super.show(), once per show call, so showing the same instance again logs
        // again.
        LessonTracker.trackPopupView(
            "APP新版首页",
            "周期省钱额节点弹窗"
        )
    }
}
