/*
 * Countdown item that shows a background image plus price, time and millisecond texts. Its child
 * views are looked up in onFinishInflate, so the setters only work after inflation. setCountTime
 * fills a string resource with the given time and caches that resource after its first use.
 * setItemBg loads the image URL through ImageLoader tied to this view, so the load follows this
 * view's lifecycle.
 */
package mall.dorrotor.com.content.detail.widget.item.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralvavan.niangaomama.R

import media.glide.ImageLoader

class ActivityCountResItem : RelativeLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    private lateinit var mBgImageview: ImageView

    private lateinit var mCountPriceText: TextView
    private lateinit var mCountTimeText: TextView
    private lateinit var mCountTimeMillText: TextView

    private var countTimeFormat : String?= null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mBgImageview = findViewById(R.id.content_activity_buy_count_item_res_bg)

        mCountPriceText = findViewById(R.id.content_activity_buy_count_item_res_notice_price)
        mCountTimeText = findViewById(R.id.content_activity_buy_count_item_res_time)
        mCountTimeMillText = findViewById(R.id.content_activity_buy_count_item_res_mill_text)
    }

    fun setCountMillTime(millTime : String) {
        mCountTimeMillText.text = millTime
    }

    fun setCountPrice(priceStr : String){
        mCountPriceText.text = priceStr
    }

    fun setCountTime(timeStr : String){
        // The format string is read from resources only on the first call; later calls reuse the
        // cached copy.
        if(countTimeFormat == null){
            countTimeFormat = resources.getString(R.string.content_activity_item_buy_end_notice)
        }
        // The caller's time string is inserted into the format, so the displayed text depends on
        // the resource's placeholder.
        mCountTimeText.text = String.format(countTimeFormat!!,timeStr)
    }

    fun setItemBg(imageUrl : String){
        ImageLoader.with(this)
                .load(imageUrl)
                .into(mBgImageview)
    }
}
