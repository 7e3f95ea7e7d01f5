/*
 * Shows the account-cancellation notice screen, where the user must tick an agreement box before
 * going on. The agreement sentence ends with a coloured, clickable title that opens a web page
 * picked by the app check. The tick box toggles the agreed flag and the confirm button's
 * background. Confirming without the tick shows a toast. Otherwise a lazily built confirm dialog
 * is shown, and accepting it routes to the check screen with the injected reason and closes this
 * screen.
 */
package com.dorrotor.app.person.other.activity.accountcancel

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.PersonRouter
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import kotlin.jvm.JvmField
import mall.dorrotor.com.person.databinding.PersonActivityAccountCancelBinding
import com.dorrotor.base_lib.utils.ToastUtils

@Route(path = "/person/accountCancelAgreement")
class PersonAccountCancelAgreementActivity : BaseActivity() {

    /**
     * Filled by ARouter.inject in onCreate from the route's extras, then passed on unchanged to
     * the check screen.
     */
    @Autowired
    @JvmField
    var reason: String = ""

    private val binding: PersonActivityAccountCancelBinding by lazy {
        PersonActivityAccountCancelBinding.inflate(layoutInflater)
    }

    /**
     * Starts unticked, and each tap on ivSelect flips it.
     */
    private var agreed = false
    private var confirmDialog: PersonAccountCancelConfirmDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(binding.root)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // Picks the wording of the first notice line, the agreement title, and which destroy URL
        // LinkSpan opens.
        val mainApp = AppUtils.isNiangaomama(this)

        binding.info11.text =
            "1.无法再通过手机号登陆、使用该账户${if (mainApp) "（包括甜橙APP、蓝莓APP、甜橙商城小程序）" else ""}"

        val title = if (mainApp) "《甜橙账号注销须知》" else "《蓝莓账号注销须知》"
        val content = "申请注销即表示你自愿放弃账号内所有虚拟资产并同意${title}"

        // 设置spannable
        SpannableString(content).apply {
            val foregroundSpan =
                ForegroundColorSpan(ContextCompat.getColor(this@PersonAccountCancelAgreementActivity, R.color.base_FF3C62))
            // The title is appended at the very end of content, so spanning from index to
            // content.length covers exactly the title.
            val index = content.indexOf(title)
            setSpan(foregroundSpan, index, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(LinkSpan(mainApp), index, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            // The ClickableSpan only receives taps when this movement method is set.
            binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
            binding.tvAgreement.text = this
        }

        // 选择协议
        RxHelper.viewClick({
            agreed = !agreed
            binding.ivSelect.isSelected = agreed
            binding.ivConfirm.setBackgroundResource(if (agreed) R.drawable.person_shape_ff5533_ff2266_corner23 else R.drawable.person_shape_4dff5533_4dff2266_corner23)
        }, binding.ivSelect)

        // 关闭按钮
        RxHelper.viewClick({
            finish()
        }, binding.ivClose)

        // 确认按钮
        RxHelper.viewClick({
            // Reads the icon's selected state, which the tick handler keeps equal to agreed.
            if (!binding.ivSelect.isSelected) {
                ToastUtils.show("请先阅读并同意申请注销协议")
            } else {
                // The dialog is created once and reused on later taps.
                if (confirmDialog == null) {
                    confirmDialog = PersonAccountCancelConfirmDialog().apply {
                        onConfirmListener = {
                            PersonRouter.accountCancelCheckRoute(reason).navigation()
                            finish()
                        }
                    }
                }
                confirmDialog?.show(supportFragmentManager, "PersonAccountCancelConfirmDialog")
            }
        }, binding.ivConfirm)
    }

    class LinkSpan(private val mainApp: Boolean) : ClickableSpan() {

        override fun onClick(widget: View) {
            // accountDestroyUrl gets the negated flag, so the page differs between the two app
            // cases.
            H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.accountDestroyUrl(!mainApp))
        }

        override fun updateDrawState(ds: TextPaint) {
            // 不加下划线
            ds.isUnderlineText = false
        }
    }
}
