/*
 * Wraps a row layout that holds a name label and an image used as an on/off switch. The two child
 * views are looked up once inflation finishes. After that, callers set the label, choose the
 * switch image from a boolean and attach a click handler to the switch image only.
 */
package com.dorrotor.app.messages.setting.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorrotor.app.messages.R

class MessageSettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var itemName: TextView
    private lateinit var itemSwitch: ImageView

    /**
     * The setters below must not run before this point, or they read uninitialized lateinit fields
     * and throw.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        itemName = findViewById(R.id.messages_activity_setting_item_name)
        itemSwitch = findViewById(R.id.messages_activity_setting_item_switch)
    }

    fun setItemName(name: String) {
        itemName.text = name
    }

    fun setSwitchState(switchState: Boolean) {
        if (switchState) {
            itemSwitch.setImageResource(R.drawable.messages_activity_setting_item_on)
        } else {
            itemSwitch.setImageResource(R.drawable.messages_activity_setting_item_off)
        }
    }

    fun setOnSwitchClickListener(clickListener: View.OnClickListener) {
        itemSwitch.setOnClickListener(clickListener)
    }
}
