/*
 * A closable ad banner at the bottom of the purchased screen. showAd either loads the ad picture
 * and shows the view, or hides it, based on the shared PurchasedCourseTracker.enabled flag.
 * Tapping the picture opens a mini program or an H5 link. Tapping close hides the view and sets
 * that flag, so later showAd calls keep the banner hidden. onFinishInflate must run before showAd
 * or onClick, because both use the lateinit views it binds.
 */
package mall.dorrotor.com.purchased

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.purchased.PurchasedCourseTracker
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.widget.corner.RCImageView
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader

class NewPurBottomBannerView : FrameLayout, View.OnClickListener {
    private lateinit var closeImg:ImageView
    private lateinit var bannerImg:RCImageView
    private var adData: AdPopupDetailHo? = null

    constructor(context: Context):this(context,null)
    /**
     * -1 is passed as defStyleAttr when no style is given.
     */
    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,-1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinishInflate() {
        super.onFinishInflate()
        closeImg = findViewById(R.id.content_fragment_new_purchased_bottom_banner_close)
        bannerImg = findViewById(R.id.content_fragment_new_purchased_bottom_banner_img)
        closeImg.setOnClickListener(this)
        bannerImg.setOnClickListener(this)
    }

    fun showAd(data: AdPopupDetailHo) {
        // Once the close button has set the flag, the stored ad is cleared and the banner is
        // hidden instead of shown.
        if (PurchasedCourseTracker.enabled){
            //关闭过后不再展示
            adData = null
            if (visibility == View.VISIBLE){
                visibility = View.GONE
            }
        }else{
            adData = data
            if (data != null){
                visibility = View.VISIBLE
                ImageLoader.withView(this)
                    .load(data.picture)
                    .into(bannerImg)
            }
        }
    }


    override fun onClick(v: View?) {
        // A click with no view is ignored.
        if (v == null){
            return
        }

        when (v.id) {
            R.id.content_fragment_new_purchased_bottom_banner_close -> {
                visibility = View.GONE
                // The flag is shared, so every later showAd call on any banner that reads it will
                // hide instead of show.
                PurchasedCourseTracker.enabled = true

                // A failure while tracking is caught and printed, so it cannot escape the click
                // handler.
                try {
                    adData?.let {
                        PurchasedCourseTracker.trackPopupClick(it.id.toString(), it.url, "关闭")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.content_fragment_new_purchased_bottom_banner_img -> {
                adData?.let {
                    // The mini program opens only when both wxAppId and liteUrl are non-empty.
                    // Otherwise the plain url is dispatched as an H5 link.
                    if (!TextUtils.isEmpty(it.wxAppId) && !TextUtils.isEmpty(it.liteUrl)) {
                        (ARouter.getInstance().build("/library/wx").navigation() as IWXService).openMiniProgram(
                            it.wxAppId, it.liteUrl
                        )
                    } else {
                        H5LinkSkipper.getInstance().dispatchUrl(it.url)
                    }
                    // Tracking runs after navigation, and its exceptions are caught here too.
                    try {
                        PurchasedCourseTracker.trackPopupClick(it.id.toString(), it.url, "关闭")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

        }
    }
}
