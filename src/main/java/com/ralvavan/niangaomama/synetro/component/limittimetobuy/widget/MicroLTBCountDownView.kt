/*
 * A FrameLayout that inflates the countdown layout into itself and fills it through bind. bind
 * sets the prefix text and its color, and shows the hour, minute and second fields from a
 * CountdownTime. The day field and its separator dot appear only when days is present. bind
 * returns the view itself so calls can be chained.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.dorrotor.base_lib.utils.DateTimeUtils
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLimitBuyCountDownBinding

class MicroLTBCountDownView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = -1
) : FrameLayout(context, attr, defStyle) {

    private val binding: LibraryMicroLimitBuyCountDownBinding =
        LibraryMicroLimitBuyCountDownBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(prefix: String?, time: DateTimeUtils.CountdownTime?, color: Int): MicroLTBCountDownView {
        binding.prefixText.text = prefix
        binding.prefixText.setTextColor(color)

        // A null time hides the whole time block and leaves the digit texts from the previous bind
        // in place.
        binding.timeLayout.visibility = if (time != null) View.VISIBLE else View.GONE

        if (time != null) {
            // Null and blank days both hide the day text and its dot together, so no separator is
            // left without a day value.
            if (time.days.isNullOrBlank()) {
                binding.dayText.visibility = View.GONE
                binding.dayDot.visibility = View.GONE
            } else {
                binding.dayText.visibility = View.VISIBLE
                binding.dayDot.visibility = View.VISIBLE
                binding.dayText.text = time.days
            }
            binding.hourText.text = time.hours
            binding.minuteText.text = time.minutes
            binding.secondText.text = time.seconds
        }

        return this
    }

}
