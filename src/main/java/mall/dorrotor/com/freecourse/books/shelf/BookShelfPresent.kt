/*
 * Presenter for the weekly book shelf screen. It calls CourseApi and ResourceManager, passes the
 * results to the FreeCourseView, and builds two confirmation dialogs. Subscription changes reach
 * other components through EventBusHelper as a KeywordItem tagged with the fixed book type. The
 * cancel dialog does not unsubscribe itself; it hands the decision back through a caller-supplied
 * callback. The open dialog sends the user to notification channel settings through the view's
 * result launcher.
 */
package mall.dorrotor.com.freecourse.books.shelf

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.core.util.Pair
import api.CourseApi
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.ServerException
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.ad.AdPopupHo
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.utils.NotificationSettingsHelper
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView
import com.ralvavan.niangaomama.R
import app.ad.popup.FreeCourseView
import app.search.keyword.KeywordItem
import app.eventbus.EventBusHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.resource.ResourceManager
import app.exposure2.Tracker.CommonTracker

class BookShelfPresent(val context: Context?, private val view: FreeCourseView) {
    /**
     * Fixed type key sent with every subscribe request and in each posted KeywordItem;
     * OpenSubscribeListener writes the same literal out again for the settings call.
     */
    private val bookType: String = "weekBook"

    /**
     * Takes the current state and requests the opposite: passing true unsubscribes and passing
     * false subscribes. Listeners learn the new state only from the event bus; the view is used
     * here just to read toast strings.
     */
    fun changeSubscribe(isSubscribe: Boolean){
        val subscribe = !isSubscribe
        CourseApi.subscribeCourse(subscribe, bookType).subscribe(object : HttpRxObserver<Boolean>(context, "changeSubscribe" + this@BookShelfPresent) {
            override fun onFail(throwable: Throwable) {
                // The try keeps an exception from the toast or event post inside this handler,
                // where it is only printed.
                try {
                    if (throwable is ServerException) {
                        // this error code is still reported as a successful subscription
                        if (throwable.code == 48001005) {
                            ToastUtils.showDefaultToast("订阅成功")
                            EventBusHelper.post(KeywordItem(bookType, true))
                        }
                    }
                    throwable.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onValue(value: Boolean) {
                // Uses the flag computed before the request, not the returned Boolean, so the
                // toast and event follow what was asked for.
                if (subscribe) {
                    ToastUtils.showDefaultToast(view.context2.getString(R.string.content_subscribe_success))
                } else {
                    ToastUtils.showDefaultToast(view.context2.getString(R.string.content_cancel_subscribe_success))
                }
                EventBusHelper.post(KeywordItem(bookType, subscribe))
            }
        })
    }

    fun loadTopInfo(){
        // On success the whole response goes to the view. On failure the view only has its dialog
        // dismissed and gets no list.
        CourseApi.fetchWeekBookList().subscribe(object : HttpRxObserver<WeekBookListRes>(context, this@BookShelfPresent.toString() + "getTopInfo") {
            override fun onFail(throwable: Throwable) {
                throwable.printStackTrace()
                view.dismissDialog()
            }

            override fun onValue(t: WeekBookListRes) {
                view.showWeekBookList(t)
            }
        })
    }

    fun initResource(terminal: String) {
        // Loads the popup resource for the terminal key and switches delivery to the main thread
        // before the view call; errors are printed and nothing is shown.
        ResourceManager.getInstance().getResource(terminal)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpRxObserver<Pair<AdPopupHo, AdPopupDetailHo>>(context, "initResource" + this@BookShelfPresent) {
                override fun onFail(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onValue(adPopupDetailHo: Pair<AdPopupHo, AdPopupDetailHo>) {
                    view.showAdPopup(adPopupDetailHo)
                }
            })
    }

    /**
     * Does nothing when context is null. The callback receives the given subscribe flag only from
     * the listener's cancel button, so the caller must make the actual change itself, for example
     * through changeSubscribe.
     */
    fun showCancelSubscribeDialog(subscribe: Boolean, toolSubscribeClickCallback: (Boolean) -> Unit) {
        context?.also {
            val dialog = Dialog(it, R.style.EvaPopDialog)
            // Outside touches cannot close it, so it ends only through a button or the back key.
            dialog.setCanceledOnTouchOutside(false)
            val dialogView =
                View.inflate(it, R.layout.base_dialog_common_yellow_two_view, null) as DialogYellowTwoView
            dialogView.setTitle(R.string.content_childcare_cancel_subscribe)
            dialogView.setNoticeTextOne(R.string.content_childcare_cancel_subscribe_notice)
            dialogView.setNoticeTextTwoVisibility(View.GONE)
            dialogView.setBtnLeft(R.string.content_childcare_confirm)
            dialogView.setBtnRight(R.string.content_childcare_cancel)
            dialogView.setSureBtnBg(R.drawable.base_dialog_12b4c7_sure_bg_drawable)
            dialog.setContentView(dialogView)
            // The listener keeps its own reference to the dialog so each button can dismiss it.
            dialogView.setOnBtnClickListener(CancelSubscribeListener(dialog, toolSubscribeClickCallback, subscribe))
            dialog.show()
        }

    }

    /**
     * The sure button only closes the dialog. The cancel button closes it and then reports the
     * stored flag to the callback.
     */
    class CancelSubscribeListener(private val dialog: Dialog,
                                  private val callback: (Boolean) -> Unit,
                                  private val subscribed: Boolean) : DialogYellowTwoView.OnBtnClickListener {
        override fun onSureClick() {
            // The isShowing check skips dismiss when the dialog has already closed.
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

        override fun onCancelClick() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            callback(subscribed)
        }

    }

    /**
     * Does nothing with a null context. The popup view is tracked right after show. With a null
     * helper the accept button only closes the dialog and records the click.
     */
    fun showOpenSubscribeDialog(helper: NotificationSettingsHelper?) {
        context?.also {
            val dialog = Dialog(it, R.style.EvaPopDialog)
            dialog.setCanceledOnTouchOutside(false)
            val dialogView =
                View.inflate(context, R.layout.base_dialog_common_yellow_two_view, null) as DialogYellowTwoView

            dialogView.setTitle(R.string.content_open_subscribe_dialog_title)
            dialogView.setNoticeTextOne(R.string.content_open_subscribe_dialog_desc)
            dialogView.setNoticeTextTwoVisibility(View.GONE)
            dialogView.setBtnLeft(R.string.content_open_subscribe_dialog_cancel)
            dialogView.setBtnRight(R.string.content_open_subscribe_dialog_ok)
            dialogView.setSureBtnBg(R.drawable.base_dialog_12b4c7_sure_bg_drawable)
            dialog.setContentView(dialogView)
            // Passes this presenter so the listener can reach the view's result launcher when the
            // user accepts.
            dialogView.setOnBtnClickListener(OpenSubscribeListener(dialog, helper, this))
            dialog.show()

            CommonTracker.trackPopupViewWithPosition(
                "听书主页",
                "开启消息接收功能弹窗"
            )
        }
    }

    /**
     * Each button first closes the dialog and then records a click with the same position and
     * popup type; the two differ only in element name.
     */
    class OpenSubscribeListener(private val dialog: Dialog,
                                private val  helper: NotificationSettingsHelper?,
                                private val present: BookShelfPresent
    ) : DialogYellowTwoView.OnBtnClickListener {

        override fun onSureClick() {
            if(dialog.isShowing){
                dialog.dismiss()
            }

            CommonTracker.trackPopupClickBuilder(
                CommonPopupClickBean.Builder()
                    .popupPosition("听书主页")
                    .popupType("开启消息接收功能弹窗")
                    .elementName("开启")
            )

            // Opens channel settings for the same type key used for subscriptions. The outcome
            // comes back through the view's launcher, not through this presenter.
            helper?.openChannelSettings("weekBook", present.view.resultLauncher)
        }

        override fun onCancelClick() {
            if(dialog.isShowing){
                dialog.dismiss()
            }

            CommonTracker.trackPopupClickBuilder(
                CommonPopupClickBean.Builder()
                    .popupPosition("听书主页")
                    .popupType("开启消息接收功能弹窗")
                    .elementName("关闭")
            )
        }
    }

}
