/*
 * A guide banner that can be dismissed. showGuide hides it if the key was already dismissed or the
 * text is empty, and otherwise shows the text. Tapping the know button records the key in
 * AppPreferences and hides the view.
 */
package com.ralvavan.niangaomama.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AppPreferences
import com.ralvavan.niangaomama.library.databinding.LibraryWidgetGuideBinding

class MicroGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: LibraryWidgetGuideBinding = LibraryWidgetGuideBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var guideKey = ""

    //该引导已关闭过或文案为空时隐藏
    fun showGuide(key: String?, text: String?) {
        // A null key is stored as an empty string, so the click handler below always passes a
        // non-null key to markGuideText.
        guideKey = key ?: ""

        if (AppPreferences.hasGuideText(key) || text.isNullOrEmpty()) {
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
            binding.guideTip.text = text
        }

        // The handler is registered again on every showGuide call and reads guideKey only when
        // tapped, so it marks whichever key the latest call stored.
        RxHelper.onViewClick({
            AppPreferences.markGuideText(guideKey)
            visibility = View.GONE
        }, binding.guideKnow)
    }

}
