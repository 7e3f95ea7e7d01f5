/*
 * Shows a rating prompt with three tappable children, like, feedback and close, and passes each
 * tap to an optional listener. After inflation, onFinishInflate looks the children up by id and
 * registers this view as their click listener. onClick then maps the tapped view's id to one
 * RateFunListener method. The inflated layout must contain all three ids.
 */
package com.dorrotor.app.post.learn

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.ralvavan.niangaomama.R

class SignFormalRateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Optional; while it is null, taps are ignored.
     */
    var rateFunListener: RateFunListener? = null

    private lateinit var likeItem: LinearLayout
    private lateinit var feedbackItem: LinearLayout
    private lateinit var closeContainer: FrameLayout

    /**
     * A null view or any other id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        val viewId = v?.id
        if (viewId != null && viewId == R.id.post_learn_sign_formal_rate_like) {
            if (rateFunListener != null) {
                rateFunListener?.onLike()
            }
        } else if (viewId != null && viewId == R.id.post_learn_sign_formal_rate_feedback) {
            if (rateFunListener != null) {
                rateFunListener?.onFeedback()
            }
        } else if (viewId != null && viewId == R.id.post_learn_sign_formal_rate_close_container) {
            rateFunListener?.onClose()
        }
    }

    /**
     * The lookups must run after super.onFinishInflate(), when the children exist.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        likeItem = findViewById(R.id.post_learn_sign_formal_rate_like)
        feedbackItem = findViewById(R.id.post_learn_sign_formal_rate_feedback)
        closeContainer = findViewById(R.id.post_learn_sign_formal_rate_close_container)

        likeItem.setOnClickListener(this)
        feedbackItem.setOnClickListener(this)
        closeContainer.setOnClickListener(this)
    }

    /**
     * Implemented by the host, with one method for each of the three tappable items.
     */
    interface RateFunListener {
        fun onFeedback()
        fun onLike()
        fun onClose()
    }
}
