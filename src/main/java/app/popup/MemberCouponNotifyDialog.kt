/*
 * Full-width dialog that shows the coupon image from CurMemberMonthlyConfigBean and sends popup
 * view and click tracking events. onCreate inflates the binding, blocks outside-touch cancel,
 * sizes the window, then loads the image and wires the clicks. show() logs a view event. Each of
 * the two clicks dismisses the dialog and then logs a click, using the same position and type
 * labels, which come from scene and notifyType.
 */
package app.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import app.exposure2.Tracker
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.CurMemberMonthlyConfigBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryDialogMemberCouponNotifyBinding
import media.glide.ImageLoader

/**
 * 会员优惠券到账/到期提醒弹窗
 */
class MemberCouponNotifyDialog(
        context: Context,
        private val bean: CurMemberMonthlyConfigBean,
        private val scene: String,
        private val notifyType: String
) : Dialog(context) {

    /**
     * Assigned only in onCreate. setupContent and the Glide callback therefore depend on onCreate
     * having run first.
     */
    private lateinit var binding: LibraryDialogMemberCouponNotifyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LibraryDialogMemberCouponNotifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCanceledOnTouchOutside(false)
        configWindow()
        setupContent()
    }

    /**
     * The view event is logged after super.show(), so every call to show logs another view,
     * including repeated calls.
     */
    override fun show() {
        super.show()
        Tracker.CommonTracker.trackPopupViewBuilder(CommonPopupViewBean.Builder()
                .popupPosition(popupPosition)
                .popupType(popupType)
                .adLink(bean.jumpUrl))
    }

    /**
     * Any scene other than "home" maps to the my-page label, including unknown or empty values.
     */
    private val popupPosition: String
        get() {
            return when (scene) {
                "home" -> "首页"
                else -> "我的页面"
            }
        }

    /**
     * Only the exact arrival type string maps to the arrival label. Every other notifyType, even
     * an empty one, is tracked as an expiry reminder.
     */
    private val popupType: String
        get() {
            return when (notifyType) {
                "member_coupon_notify_type_arrival" -> "优惠券到账提醒弹窗"
                else -> "优惠券到期提醒弹窗"
            }
        }

    private fun setupContent() {
        // Asks for an image resized to 90% of the screen width; for example, a 1080 px screen
        // requests width 972.
        val width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
        ImageLoader.with(binding.image)
                .load(ImageUrlUtils.resizeImageWidth(bean.image, width))
                .listener(object : RequestListener<android.graphics.drawable.Drawable> {
                    override fun onResourceReady(
                            resource: android.graphics.drawable.Drawable,
                            model: Any,
                            target: Target<android.graphics.drawable.Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Skips the ratio when either dimension is not positive (color drawables
                        // report -1), which avoids dividing by zero. For example, a 600x400 image
                        // gives a ratio of 1.5.
                        if (resource.intrinsicWidth > 0 && resource.intrinsicHeight > 0) {
                            binding.image.ratio = resource.intrinsicWidth * 1.0f / resource.intrinsicHeight
                        }
                        // The close button's background is set only after the image is ready. A
                        // failed load leaves the button with its layout default.
                        binding.closeButton.setBackgroundResource(R.drawable.base_white_close)
                        // Returning false lets Glide still put the resource into the target view.
                        return false
                    }

                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<android.graphics.drawable.Drawable>,
                            isFirstResource: Boolean
                    ): Boolean = false
                })
                .into(binding.image)

        // Both views pass the same 800 interval to RxHelper.throttleClick, so rapid taps are
        // throttled before they reach dismiss, navigation and tracking.
        RxHelper.throttleClick(Runnable { openDetailAndTrack() }, 800, binding.image)
        RxHelper.throttleClick(Runnable { closeAndTrack() }, 800, binding.closeButton)
    }

    private fun configWindow() {
        window?.apply {
            // Full width with a transparent window background, so only the inflated layout shows
            // and not the default dialog frame.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun openDetailAndTrack() {
        // Dismisses before dispatching jumpUrl. The click is tracked only after the navigation has
        // been dispatched.
        dismiss()
        H5LinkSkipper.getInstance().dispatchUrl(bean.jumpUrl)
        trackClick("立即查看")
    }

    private fun closeAndTrack() {
        dismiss()
        trackClick("关闭")
    }

    /**
     * Uses the same popupPosition and popupType as the view event, so clicks and views carry
     * matching labels. The element argument is the button label.
     */
    private fun trackClick(element: String) {
        Tracker.CommonTracker.trackPopupClickBuilder(CommonPopupClickBean.Builder()
                .popupPosition(popupPosition)
                .popupType(popupType)
                .elementName(element)
                .adLink(bean.jumpUrl))
    }
}
