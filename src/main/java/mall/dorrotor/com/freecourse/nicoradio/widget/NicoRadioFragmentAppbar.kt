/*
 * An AppBarLayout that inflates its own binding and shows a course title, a subtitle, a subscriber
 * count with its subscribe state, and an optional clickable banner. The host fills it through
 * setCourseTitles, setSubscribers and bindBanner, and it receives subscribe changes and banner
 * taps through an AppBarListener set with setAppBarListener. The subscribe-view callbacks are
 * wired in onFinishInflate, so they exist only when the view is inflated from XML. Depending on
 * the callback, a change is either reported at once or first passes through one of two
 * confirmation dialogs built on DialogYellowTwoView.
 */
package mall.dorrotor.com.freecourse.nicoradio.widget

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.google.android.material.appbar.AppBarLayout
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.banner.FreeCourseBannerBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.utils.NotificationSettingsHelper
import com.dorrotor.base_lib.utils.NumberUtils
import com.dorrotor.base_lib.utils.RegexUtils
import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView
import com.ralvavan.niangaomama.R

import mall.dorrotor.com.content.databinding.ContentFreecourseAppbarTopNicoRadioFragmentBinding
import mall.dorrotor.com.freecourse.books.shelf.widget.CourseSubscribeView

import app.exposure2.Tracker

import media.glide.ImageLoader

class NicoRadioFragmentAppbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppBarLayout(context, attrs) {

    private val binding: ContentFreecourseAppbarTopNicoRadioFragmentBinding =
        ContentFreecourseAppbarTopNicoRadioFragmentBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    /**
     * Shared by the subscribe view's click handling and by the open-subscribe dialog, which calls
     * openChannelSettings on it.
     */
    private val clickHelper = NotificationSettingsHelper(context)

    /**
     * Receives subscribe changes and banner clicks; while it is unset, those events are dropped
     * because every caller uses a null-checked call.
     */
    private var appBarListener: AppBarListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The subscribed-click callback opens the cancel confirmation, the unsubscribed-click
        // callback reports the new state to the listener at once, and the trial callback opens the
        // open-subscribe dialog.
        binding.subscribeView.setClickListener(
            clickHelper, object : CourseSubscribeView.SubscribeListener {
                override fun onSubscribedClick(subscribed: Boolean) {
                    onCancelSubscribeRequest(this@NicoRadioFragmentAppbar, subscribed)
                }

                override fun onUnsubscribedClick(subscribed: Boolean) {
                    getAppBarListener(this@NicoRadioFragmentAppbar)?.onSubscribeChanged(subscribed)
                }

                override fun onTrialRequired() {
                    onOpenSubscribeRequest(this@NicoRadioFragmentAppbar)
                }
            })
    }

    fun setCourseTitles(title: String?, subtitle: String?) {
        // Null or empty values keep whatever text the views already show, so a partial response
        // does not blank a title.
        if (!title.isNullOrEmpty()) {
            binding.title.text = title
        }
        if (!subtitle.isNullOrEmpty()) {
            binding.subtitle.text = subtitle
        }
    }

    fun setSubscribers(count: String?, subscribed: Boolean) {
        // A null or empty count skips bind entirely, leaving the previous count and subscribe
        // state on screen.
        if (!count.isNullOrEmpty()) {
            // Digit-only counts go through NumberUtils.formatSubscriberCount, and any other text
            // is shown as given. A digit string beyond the Long range makes toLong throw
            // NumberFormatException.
            val number = if (RegexUtils.isDigitsOnly(count)) {
                NumberUtils.formatSubscriberCount(count.toLong())
            } else {
                count
            }
            binding.subscribeView.bind(number, subscribed)
        }
    }

    private fun showOpenSubscribeDialog() {
        // Outside touches do not close the dialog; the button listener dismisses it.
        val dialog = Dialog(context, R.style.EvaPopDialog)
        dialog.setCanceledOnTouchOutside(false)
        val layout = LinearLayout.inflate(context, R.layout.base_dialog_common_yellow_two_view, null)
        val view = layout as DialogYellowTwoView
        view.setTitle(R.string.content_open_subscribe_dialog_title)
        view.setNoticeTextOne(R.string.content_open_subscribe_dialog_desc)
        view.setNoticeTextTwoVisibility(GONE)
        view.setBtnLeft(R.string.content_open_subscribe_dialog_cancel)
        view.setBtnRight(R.string.content_open_subscribe_dialog_ok)
        view.setSureBtnBg(R.drawable.base_dialog_12b4c7_sure_bg_drawable)
        view.setOnBtnClickListener(OpenSubscribeDialogListener(dialog, this))
        dialog.setContentView(view)
        dialog.show()

        // The popup-view event is sent right after show, once per dialog shown.
        Tracker.CommonTracker.trackPopupViewWithPosition(
            "", "开启消息接收功能弹窗"
        )
    }

    /**
     * Both buttons dismiss the dialog if it is still showing and report the same popup-click
     * event; only the sure button then asks the click helper to open channel settings for
     * mom_radio_station.
     */
    private class OpenSubscribeDialogListener(
        private val dialog: Dialog, private val appbar: NicoRadioFragmentAppbar
    ) : DialogYellowTwoView.OnBtnClickListener {
        override fun onSureClick() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }

            Tracker.CommonTracker.trackPopupClickBuilder(CommonPopupClickBean.Builder()
                .popupPosition("")
                .popupType("开启消息接收功能弹窗")
                .elementName("")
            )

            getClickHelper(appbar).openChannelSettings("mom_radio_station", null)
        }

        override fun onCancelClick() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }

            Tracker.CommonTracker.trackPopupClickBuilder(CommonPopupClickBean.Builder()
                .popupPosition("")
                .popupType("开启消息接收功能弹窗")
                .elementName("")
            )
        }

    }

    /**
     * The subscribed flag is captured in the listener and handed back unchanged to
     * onSubscribeChanged.
     */
    private fun showCancelSubscribeDialog(subscribed: Boolean) {
        val dialog = Dialog(context, R.style.EvaPopDialog)
        dialog.setCanceledOnTouchOutside(false)
        val layout = LinearLayout.inflate(context, R.layout.base_dialog_common_yellow_two_view, null)
        val view = layout as DialogYellowTwoView
        view.setTitle(R.string.content_childcare_cancel_subscribe)
        view.setNoticeTextOne(R.string.content_childcare_cancel_subscribe_notice)
        view.setNoticeTextTwoVisibility(GONE)
        view.setBtnLeft(R.string.content_childcare_confirm)
        view.setBtnRight(R.string.content_childcare_cancel)
        view.setSureBtnBg(R.drawable.base_dialog_12b4c7_sure_bg_drawable)
        view.setOnBtnClickListener(
            CancelSubscribeDialogListener(
                dialog, this, subscribed
            )
        )
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * The sure button only dismisses the dialog; the cancel button dismisses it and then forwards
     * the captured subscribed flag to the app bar listener.
     */
    private class CancelSubscribeDialogListener(
        private val dialog: Dialog,
        private val appbar: NicoRadioFragmentAppbar,
        private val subscribed: Boolean
    ) : DialogYellowTwoView.OnBtnClickListener {
        override fun onSureClick() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        override fun onCancelClick() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            getAppBarListener(appbar)?.onSubscribeChanged(subscribed)
        }
    }

    fun setSubscribeState(subscribed: Boolean) {
        binding.subscribeView.setSubscribedState(subscribed)
    }

    fun bindBanner(bean: FreeCourseBannerBean.ImageBean?) {
        // A null bean or an empty image hides the banner, so an image from an earlier bind does
        // not stay visible.
        if (bean == null) {
            binding.banner.visibility = GONE
            return
        }
        if (TextUtils.isEmpty(bean.image)) {
            binding.banner.visibility = GONE
        } else {
            binding.banner.visibility = VISIBLE
            ImageLoader.with(binding.banner)
                .load(bean.image)
                .into(binding.banner)

            // Taps go to the app bar listener with this bean; with no listener set, the tap is
            // ignored.
            RxHelper.viewClick({
                onDispatchBannerClick(this, bean)
            }, binding.banner)
        }
    }

    private fun onDispatchBannerClick(
        appbar: NicoRadioFragmentAppbar, bean: FreeCourseBannerBean.ImageBean
    ) {
        getAppBarListener(appbar)?.onBannerClick(bean)
    }

    fun setAppBarListener(listener: AppBarListener) {
        appBarListener = listener
    }

    interface AppBarListener {
        fun onSubscribeChanged(subscribed: Boolean)
        fun onBannerClick(image: FreeCourseBannerBean.ImageBean?)
    }

    /**
     * Static helpers let the nested dialog listeners and the subscribe callback object reach the
     * app bar's private listener, click helper and dialog methods through an explicit instance.
     */
    companion object {

        private fun getAppBarListener(appbar: NicoRadioFragmentAppbar): AppBarListener? {
            return appbar.appBarListener
        }

        private fun getClickHelper(appbar: NicoRadioFragmentAppbar): NotificationSettingsHelper {
            return appbar.clickHelper
        }

        private fun onCancelSubscribeRequest(
            appbar: NicoRadioFragmentAppbar, subscribed: Boolean
        ) {
            appbar.showCancelSubscribeDialog(subscribed)
        }

        private fun onOpenSubscribeRequest(appbar: NicoRadioFragmentAppbar) {
            appbar.showOpenSubscribeDialog()
        }
    }
}
