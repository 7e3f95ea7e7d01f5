package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.dorrotor.base_lib.utils.ColorUtils2
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLimitBuyCountDownMemberLimitTimeBinding

/**
 * Inflates the layout in init and exposes binding so callers can reach the inflated views.
 */
class MicroMemberLimitCountDownView : FrameLayout {


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    val binding: LibraryMicroLimitBuyCountDownMemberLimitTimeBinding

    /**
     * Attach is true, so the layout becomes this view's child, and binding is ready before any
     * setter runs.
     */
    init {
        binding = LibraryMicroLimitBuyCountDownMemberLimitTimeBinding
            .c(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns this so styling calls can be chained. e, g and j share one background and one text
     * colour.
     */
    fun styleNumbers(@DrawableRes numberBg: Int, numberTextColor: String, splitTextColor: String):MicroMemberLimitCountDownView{
        binding.e.setBackgroundResource(numberBg)
        binding.g.setBackgroundResource(numberBg)
        binding.j.setBackgroundResource(numberBg)
        // fallback is opaque white
        val parseTextColor = ColorUtils2.parseColorOr(numberTextColor,0xFFFFFFFF.toInt())
        binding.e
            .setTextColor(parseTextColor)
        binding.g
            .setTextColor(parseTextColor)
        binding.j
            .setTextColor(parseTextColor)

        // An unparsable splitTextColor falls back to 0, which has zero alpha and renders fully
        // transparent.
        val parseSingleColor = ColorUtils2.parseColorOr(splitTextColor,0)
        binding.f.setTextColor(parseSingleColor)
        binding.h.setTextColor(parseSingleColor)
        return this
    }

    fun setTitleAndInfo(title:String?,countDownTime: DateTimeUtils.CountdownTime?,titleColor:Int):MicroMemberLimitCountDownView{
        binding.i.text = title
        binding.i.setTextColor(titleColor)
        bindMemberInfo(countDownTime)
        return this
    }

    fun setTitleColor(color:Int):MicroMemberLimitCountDownView{
        binding.i.setTextColor(color)
        return this
    }

    fun bindMemberInfo(countDownTime: DateTimeUtils.CountdownTime?) {
        // A null countdown hides b and leaves the previous texts in place.
        binding.b.visibility = if(countDownTime != null)VISIBLE else GONE
        countDownTime?.apply {
            binding.apply {
                // Null or blank days hides both c and d. Hours, minutes and seconds are always
                // written.
                if(days.isNullOrBlank()){
                    c.visibility = GONE
                    d.visibility = GONE
                }else{
                    c.visibility = VISIBLE
                    d.visibility = VISIBLE
                    c.text = days
                }
                e.text = hours
                g.text = minutes
                j.text = seconds
            }
        }
    }

}
