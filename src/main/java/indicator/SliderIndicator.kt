/*
 * Keeps a LinearLayout of dot images in step with a slider's page count and current page, and
 * hides the row when there is at most one page. onCountChanged resizes the row to the count and
 * then selects the first dot. onIndexSelected marks only the child at the given index as selected.
 */
package indicator

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager

class SliderIndicator(private val container: LinearLayout) : SliderViewPager.IndicatorListener {
    override fun onIndexSelected(index: Int) {
        val count = this.container.childCount
        for (i in 0 until count) {
            // An index outside 0 until childCount leaves every dot unselected.
            this.container.getChildAt(i).isSelected = i == index
        }
    }

    override fun onCountChanged(count: Int) {
        if (count <= 1) {
            this.container.removeAllViews()
            this.container.visibility = View.GONE
            return
        }
        this.container.visibility = View.VISIBLE
        // Surplus dots are removed from the end and missing ones appended, so existing dots are
        // reused. For example, 3 dots with count 5 adds two, and count 2 removes one.
        while (this.container.childCount > count) {
            this.container.removeViewAt(this.container.childCount - 1)
        }
        while (this.container.childCount < count) {
            this.container.addView(createIndicatorDot(this.container.context))
        }
        // Selection resets to the first dot after every count change above 1, even when the count
        // is unchanged.
        onIndexSelected(0)
    }

    fun createIndicatorDot(context: Context): ImageView {
        val dotLength = context.resources.getDimensionPixelSize(R.dimen.dimen_5dp)
        val margin = context.resources.getDimensionPixelSize(R.dimen.dimen_3dp)
        val dotView = ImageView(context)
        val layoutParams = LinearLayout.LayoutParams(dotLength, dotLength)
        layoutParams.leftMargin = margin
        layoutParams.rightMargin = margin
        dotView.layoutParams = layoutParams
        dotView.setImageResource(R.drawable.library_selector_nav_card_indicator)
        return dotView
    }
}
