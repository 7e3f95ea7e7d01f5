/*
 * A relative layout that inflates one order-entry widget into itself, with an icon, a count badge
 * and a label, and offers a setter for each part. Every constructor calls initBinding, so binding
 * is ready before any setter runs.
 */
package com.ralvavan.niangaomama.synetro.component.myorder

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutWidgetMyorderItemBinding

class MicroOrderItemView: ExRelativeLayout {
    lateinit var binding: LibraryMicroLayoutWidgetMyorderItemBinding

    constructor(context: Context) : super(context) {
        initBinding(context)
    }
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initBinding(context)
    }
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        initBinding(context)
    }

    fun initBinding(context: Context) {
        binding = LibraryMicroLayoutWidgetMyorderItemBinding.inflate(LayoutInflater.from(context)
            , this, true)
    }

    fun setIcon(@DrawableRes resId: Int) {
        binding.icon.setImageResource(resId)
    }
    /**
     * For zero or negative numbers the badge is made INVISIBLE, so it still keeps its space.
     * Counts above 99 are capped: 150 shows "99+", and 7 shows "7".
     */
    fun setNumber(number: Int) {
        binding.btnNumber.visibility = if (number > 0) View.VISIBLE else View.INVISIBLE
        binding.btnNumber.text = if (number > 99) "99+" else "${number}"
    }

    /**
     * Null or empty content is ignored, and the previous label stays.
     */
    fun setText(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            binding.text.text = content
        }
    }
}
