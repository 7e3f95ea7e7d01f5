/*
 * Looks up the background image, title and price views of the group-buy block that carries a
 * resource once inflation finishes, and leaves filling them to callers, so these lateinit fields
 * must not be read before onFinishInflate has run.
 */
package mall.dorrotor.com.content.detail.widget.item.group.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralvavan.niangaomama.R.id as ViewIds

class GroupBuyWithResourceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var resourceBg: ImageView
    lateinit var titleText: TextView
    lateinit var priceText: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        resourceBg = findViewById(ViewIds.content_group_buy_atmosphere_with_resource_bg)
        titleText = findViewById(ViewIds.content_group_buy_atmosphere_with_resource_title)
        priceText = findViewById(ViewIds.content_group_buy_atmosphere_with_resource_price)
    }
}
