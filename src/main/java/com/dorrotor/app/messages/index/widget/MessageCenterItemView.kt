/*
 * Displays one message-center row. The binding is created in onFinishInflate from the view's
 * already-inflated children, and each setter writes one value into it. Because the binding is
 * lateinit, this view has to come from XML inflation, and the setters work only after
 * onFinishInflate has run; calling them earlier throws.
 */
package com.dorrotor.app.messages.index.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.dorrotor.app.messages.databinding.MessagesCenterItemBinding

class MessageCenterItemView : RelativeLayout {

    private lateinit var binding: MessagesCenterItemBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MessagesCenterItemBinding.bind(this)
    }

    fun setIconResId(icon: Int) {
        binding.icon.setImageResource(icon)
    }

    fun setName(name: String) {
        binding.name.text = name
    }

    fun setMessage(message: String) {
        binding.message.text = message
    }

    fun setTime(time: String) {
        binding.time.text = time
    }

    /**
     * Counts above 9 are capped, so 12 shows "9+" and 3 shows "3". Zero or a negative count clears
     * the text and makes the badge INVISIBLE, so the badge still keeps its space in the layout.
     */
    fun setNoticeCount(count: Int) {
        if (count > 0) {
            if (count > 9) {
                binding.notice.text = "9+"
            } else {
                binding.notice.text = count.toString()
            }
            binding.notice.visibility = View.VISIBLE
        } else {
            binding.notice.text = ""
            binding.notice.visibility = View.INVISIBLE
        }
    }
}
