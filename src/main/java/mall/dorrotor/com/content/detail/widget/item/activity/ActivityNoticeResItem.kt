/*
 * Notice item showing a background image, a price and a start-time text, with child views looked
 * up after inflation. setNoticeTime fills a string resource with the given time, reading that
 * resource once and caching it. setItemBg loads the image URL through ImageLoader bound to this
 * view.
 */
package mall.dorrotor.com.content.detail.widget.item.activity

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralvavan.niangaomama.R

import media.glide.ImageLoader

class ActivityNoticeResItem : RelativeLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    private lateinit var mBgImagview: ImageView

    private lateinit var mNoticePrice: TextView
    private lateinit var mNoticeTime: TextView

    private var noticeTimeFormat : String?= null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mBgImagview = findViewById(R.id.content_activity_buy_notice_item_res_bg)

        mNoticePrice = findViewById(R.id.content_activity_buy_notice_item_res_price)
        mNoticeTime = findViewById(R.id.content_activity_buy_notice_item_res_time)
    }

    fun setNoticePrice(price : String){
        mNoticePrice.text = price
    }

    fun setNoticeTime(timeStr : String){
        // The format string is loaded lazily and kept for later calls.
        if(noticeTimeFormat == null){
            noticeTimeFormat = resources.getString(R.string.content_activity_item_buy_notice)
        }
        mNoticeTime.text = timeStr
        mNoticeTime.text = String.format(noticeTimeFormat!!,timeStr)
    }

    fun setItemBg(imageUrl : String){
        ImageLoader.with(this)
                .load(imageUrl)
                .into(mBgImagview)
    }
}
