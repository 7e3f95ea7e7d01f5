/*
 * Shows a title above an optional countdown of days, hours, minutes and seconds, using a layout
 * binding that the view inflates into itself. Callers chain styleNumbers, setTitleAndInfo and
 * setTitleColor, each of which returns the same view. bindMemberInfo can be called again on every
 * tick to refresh only the numbers. Texts come from a DateTimeUtils.CountdownTime and are shown
 * exactly as given, with no formatting here.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.dorrotor.base_lib.utils.ColorUtils2
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLimitBuyCountDownMemberLimitTimeBinding

class MicroMemberLimitCountDownView : FrameLayout {


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Public so callers can reach the inflated child views directly. It is assigned once, in init,
     * and never replaced.
     */
    val binding: LibraryMicroLimitBuyCountDownMemberLimitTimeBinding

    init {
        // With attachToRoot set to true, the inflated layout is added as this FrameLayout's child,
        // so nothing else needs to add it.
        binding = LibraryMicroLimitBuyCountDownMemberLimitTimeBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns this so styling calls can be chained. Hours, minutes and seconds share one background and one text
     * colour.
     */
    fun styleNumbers(@DrawableRes numberBg: Int, numberTextColor: String, splitTextColor: String):MicroMemberLimitCountDownView{
        binding.tvHour.setBackgroundResource(numberBg)
        binding.tvMinute.setBackgroundResource(numberBg)
        binding.tvSecond.setBackgroundResource(numberBg)
        // fallback is opaque white
        val parseTextColor = ColorUtils2.parseColorOr(numberTextColor,0xFFFFFFFF.toInt())
        binding.tvHour
            .setTextColor(parseTextColor)
        binding.tvMinute
            .setTextColor(parseTextColor)
        binding.tvSecond
            .setTextColor(parseTextColor)

        // An unparsable separator colour falls back to 0, which is fully transparent. The
        // separators then disappear instead of turning white like the numbers.
        val parseSingleColor = ColorUtils2.parseColorOr(splitTextColor,0)
        binding.tvSplitHour.setTextColor(parseSingleColor)
        binding.tvSplitMinute.setTextColor(parseSingleColor)
        return this
    }

    /**
     * Sets the title and its colour, then binds the countdown. A null countdown hides the whole
     * countdown row but keeps the title.
     */
    fun setTitleAndInfo(title:String?,countDownTime: DateTimeUtils.CountdownTime?,titleColor:Int):MicroMemberLimitCountDownView{
        binding.tvTitle.text = title
        binding.tvTitle.setTextColor(titleColor)
        bindMemberInfo(countDownTime)
        return this
    }

    fun setTitleColor(color:Int):MicroMemberLimitCountDownView{
        binding.tvTitle.setTextColor(color)
        return this
    }

    /**
     * Only texts and visibility change here, so repeated calls on every tick do not rebuild any
     * views.
     */
    fun bindMemberInfo(countDownTime: DateTimeUtils.CountdownTime?) {
        // A null countdown hides the countdown row and leaves the previous texts in place.
        binding.llCountDown.visibility = if(countDownTime != null)VISIBLE else GONE
        countDownTime?.apply {
            binding.apply {
                // Null or blank days hides both the day number and its unit. Hours, minutes and seconds are always
                // written.
                if(days.isNullOrBlank()){
                    tvDay.visibility = GONE
                    tvDayUnit.visibility = GONE
                }else{
                    tvDay.visibility = VISIBLE
                    tvDayUnit.visibility = VISIBLE
                    tvDay.text = days
                }
                tvHour.text = hours
                tvMinute.text = minutes
                tvSecond.text = seconds
            }
        }
    }

}
