/*
 * Shows a subscribe panel with a background image, a label and an optional tip line, and forwards
 * taps on the whole view to a SubscribeListener. Taps are branched the same way as in the book
 * shelf header. The host calls bind or setSubscribedState, which makes the container visible and
 * redraws from the stored flag and tip. The click handler is attached in onFinishInflate, which
 * Android calls only when the view is inflated from XML.
 */
package mall.dorrotor.com.freecourse.books.shelf.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.NotificationSettingsHelper
import com.dorrotor.base_lib.utils.SessionHelper
import com.ralvavan.niangaomama.R
import mall.dorrotor.com.content.databinding.ContentViewBookShelfSubscribe1Binding

class CourseSubscribeView @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var subscribed = false
    /**
     * A null or empty tip hides the tip line in refresh.
     */
    private var tip: String? = null
    private var listener: SubscribeListener? = null
    private var clickHelper: NotificationSettingsHelper? = null

    lateinit var binding: ContentViewBookShelfSubscribe1Binding

    init {
        // attachToParent is true, so the binding's views become children of this ConstraintLayout.
        binding = ContentViewBookShelfSubscribe1Binding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Bound to this view itself, so a tap anywhere on the panel counts as the subscribe tap.
        RxHelper.bindClick({
            onSubscribeClick()
        }, this)
    }

    private fun onSubscribeClick() {
        if (subscribed) {
            listener?.onSubscribedClick(true)
        } else {
            if (SessionHelper.getUserId() > 0
                    && !AppUtils.isNotificationEnabled()) {
                listener?.onTrialRequired()
            } else {
                // subscribed is always false here, so the listener receives false.
                listener?.onUnsubscribedClick(subscribed)
            }
        }
    }

    /******************************外部接口****************************/

    private fun refresh() {
        // Reads both subscribed and tip, so callers must store them before calling this.
        binding.subscribeBg.setImageResource(if (subscribed) R.drawable.content_subscribe_bg else R.drawable.content_subscribe_not_bg)

        binding.subscribe.text = if (subscribed) "已订阅" else "订阅"
        binding.subscribe.setTextColor(ContextCompat.getColor(context, if (subscribed) R.color.base_3FD8E9 else R.color.base_whiteFFF))

        if (!tip.isNullOrEmpty()) {
            binding.subscribeNumber.visibility = View.VISIBLE
            binding.subscribeNumber.text = tip
            binding.subscribeNumber.setTextColor(ContextCompat.getColor(getContext(), if (subscribed) R.color.base_9fa2b7 else R.color.base_whiteFFF))
        } else {
            binding.subscribeNumber.visibility = View.GONE
        }
    }

    fun setSubscribedState(subscribed: Boolean) {
        // The container is shown on the first state update, and nothing in this view hides it
        // again.
        binding.container.visibility = View.VISIBLE
        this.subscribed = subscribed
        refresh()
    }

    fun bind(tip : String?,subscribed: Boolean){
        // The tip is stored before setSubscribedState so that its refresh shows the new tip;
        // calling setSubscribedState alone keeps the previous tip.
        this.tip = tip
        setSubscribedState(subscribed)
    }

    fun setClickListener(helper: NotificationSettingsHelper?, listener: SubscribeListener?) {
        this.clickHelper = helper
        // Replaces any earlier listener; a null listener makes taps do nothing.
        this.listener = listener
    }

    interface SubscribeListener {
        fun onTrialRequired()
        fun onSubscribedClick(subscribed: Boolean)
        fun onUnsubscribedClick(subscribed: Boolean)
    }
}
