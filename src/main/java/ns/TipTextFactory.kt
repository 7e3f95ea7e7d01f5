/*
 * Builds a 12sp tip TextView with a fixed FrameLayout size of 120dp by 40dp, centred horizontally
 * at either the bottom or the top.
 */
package ns

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dorrotor.base_lib.utils.DimenUtils
import com.ralvavan.niangaomama.R

/**
 * 提示文案 TextView 构造工厂
 */
object TipTextFactory {

    @JvmStatic
    fun createTipView(context: Context, alignBottom: Boolean): TextView {
        return TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.base_999999))
            // The float setter takes sp units, so the text follows the user's font-size setting.
            textSize = 12f
            gravity = if (alignBottom) Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
            else Gravity.CENTER_HORIZONTAL or Gravity.TOP
            // The 5dp padding goes only on the aligned edge: bottom padding when alignBottom is
            // true, top padding otherwise.
            setPadding(
                0,
                if (alignBottom) 0 else DimenUtils.getDimensionPixelSize(R.dimen.dimen_5dp),
                0,
                if (alignBottom) DimenUtils.getDimensionPixelSize(R.dimen.dimen_5dp) else 0
            )
            val layoutParams = FrameLayout.LayoutParams(
                DimenUtils.getDimensionPixelSize(R.dimen.dimen_120dp),
                DimenUtils.getDimensionPixelSize(R.dimen.dimen_40dp)
            )
            // Reads the TextView gravity set above, so this line must come after that assignment;
            // the view then sits at the same edge of its parent as its text.
            layoutParams.gravity = gravity
            setLayoutParams(layoutParams)
        }
    }
}
