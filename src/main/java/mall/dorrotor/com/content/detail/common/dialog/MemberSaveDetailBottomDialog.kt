/*
 * Shows a bottom dialog that breaks down how much a member purchase saves, using amounts in
 * hundredths that the caller assigns to the public fields before showing it. onCreateView inflates
 * the binding. onViewCreated fills the texts from those fields and shows or hides the renewal-only
 * and optional rows. The two format helpers turn each amount into text, and the buy view runs the
 * positive callback and then the negative one.
 */
package mall.dorrotor.com.content.detail.common.dialog

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AmountFormatter
import com.ralvavan.niangaomama.R

import mall.dorrotor.com.content.databinding.ContentCourseDetailMemberSaveDetailDialogBinding

class MemberSaveDetailBottomDialog : BaseBottomDialogFragment() {

    lateinit var binding: ContentCourseDetailMemberSaveDetailDialogBinding
    /**
     * Set after the first onStart, so only later starts of the same instance change the window
     * animations.
     */
    private var hasStarted = false
    var memberPrice: Long = 0
    var originalPrice: Long = 0
    var discountSave: Long = 0
    var totalSave: Long = 0
    var positiveCallback: (() -> Unit)? = null
    var negativeCallback: (() -> Unit)? = null
    var renew = false

    private fun invokeCallbacks() {
        positiveCallback?.invoke()
        negativeCallback?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ContentCourseDetailMemberSaveDetailDialogBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onStart() {
        // Only the exit animation is used once the dialog has been shown before
        if (hasStarted) {
            dialog?.window?.setWindowAnimations(R.style.OnlyBottomExitAnim)
        }
        super.onStart()
        hasStarted = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // renew picks the renewal wording for the title and buy tip and shows renewMark, so it
        // must be set before the view is created.
        binding.saveTitle.text = if (renew) {
            "续卡本单预计多省"
        } else {
            "本单黑卡权益预计为您省了"
        }
        binding.renewMark.visibility = if (renew) View.VISIBLE else View.GONE
        binding.buyTip.text = if (renew) {
            "续卡购买"
        } else {
            "开卡购买"
        }
        binding.saveAll.text = formatPrice(totalSave)
        binding.originalPrice.text = formatPriceSpan(originalPrice)
        // The member-price row shows only when memberPrice is positive and below originalPrice.
        // For example, 5000 and 4000 show a saving of 1000, formatted as 10.0, while a member
        // price of 0 or equal to the original hides the row.
        if (memberPrice in 1..<originalPrice) {
            binding.memberPriceLine.visibility = View.VISIBLE
            binding.saveMember.text = formatPriceSpan(originalPrice - memberPrice)
        } else {
            binding.memberPriceLine.visibility = View.GONE
        }
        // A zero discountSave hides the renewal row, but saveFirst still receives its text.
        if (discountSave == 0L) {
            binding.renewSaveLayout.visibility = View.GONE
        }
        binding.saveFirst.text = formatPriceSpan(discountSave)
        RxHelper.d(::invokeCallbacks, binding.memberBuy)
    }

    /**
     * Divides by 100f before formatting, so 1999 becomes 19.99; any exception yields an empty
     * string.
     */
    fun formatPrice(price: Long): String {
        return try {
            "" + AmountFormatter.formatFloatTwoDecimals(price / 100f)
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    fun formatPriceSpan(price: Long): SpannableString {
        return try {
            // The span from 0 to 1 covers only the "¥" prefix and sizes it at 12dp. On failure the
            // stack trace is printed and an empty span is returned.
            val pickP = "¥" + AmountFormatter.formatFloatTwoDecimals(price / 100f)
            val spanP = SpannableString(pickP)
            spanP.setSpan(
                AbsoluteSizeSpan(12, true),
                0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spanP
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            SpannableString("")
        }
    }
}
