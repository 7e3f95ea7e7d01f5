/*
 * Formats level-2 sale times and picks the level-2 item width for tablet or phone layouts.
 */
package series.level2.util

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.utils.TimeFormatterUtils
import com.ralvavan.niangaomama.R
import app.dimen.ScreenDimens

object SeriesLevel2Utils {

    @JvmStatic
    fun formatOnSaleTime(onSaleTime: Long): String {
        // A formatter exception is printed and turned into an empty string, so callers never see
        // it.
        return try {
            TimeFormatterUtils.formatAlneFenLevel2OnSaleTime(onSaleTime)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun getLevel2ItemWidth(): Int {
        // The tablet and phone widths come from two dimension resources; getDimensionPixelOffset
        // truncates the pixel size to an Int.
        return if (ScreenDimens.isTablet()) {
            BaseApplication.getInstance().applicationContext.resources
                .getDimensionPixelOffset(R.dimen.series_level2_item_pad_content_width)
        } else {
            BaseApplication.getInstance().applicationContext.resources
                .getDimensionPixelOffset(R.dimen.series_level2_item_content_width)
        }
    }
}
