/*
 * Shows a single tappable image whose picture and link come from the first ad popup detail fetched
 * for a terminal. The constructor inflates the layout and sets a click handler that reads
 * popupDetail at tap time. loadBottomResource fills popupDetail, loads the picture and reports
 * success. Until a load succeeds, a tap uses the default AdPopupDetailHo.
 */
package com.dorrotor.base_lib.widget.bottomresource

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import api.AdPopupRepository
import app.exposure2.Tracker
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader

class BottomResourceView : FrameLayout {

    /**
     * Replaced only by a response that has both picture and url. A later failed or empty response
     * hides the image but leaves this value unchanged.
     */
    private var popupDetail: AdPopupDetailHo = AdPopupDetailHo()

    private val imageView: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(
            context, R.layout.base_widget_bottom_resource,
            this
        )
        imageView = findViewById(R.id.image)
        // On each tap, the click is recorded with the stored id and url, and then that url is
        // dispatched as a link.
        RxHelper.viewClick({
            Tracker.CommonTracker.trackPopupClick(
                popupDetail.id.toString(),
                popupDetail.url,
                "黑卡首页",
                true,
                "底部浮窗资源位"
            )
            H5LinkSkipper.getInstance().dispatchUrl(popupDetail.url)
        }, imageView)
    }


    fun loadBottomResource(terminal: String, successCallback: () -> Unit) {
        AdPopupRepository.getInstance().getFirstPopupDetail(true, 11, terminal)
            .subscribe(object : HttpRxObserver<AdPopupDetailHo?>(
                context,
                toString() + "checkBottomResource"
            ) {
                override fun onFail(throwable: Throwable) {
                    // Only the image is hidden. The frame itself keeps its visibility, and
                    // successCallback is not called.
                    imageView.visibility = View.GONE
                    throwable.printStackTrace()
                }

                override fun onValue(adPopupDetailHo: AdPopupDetailHo) {
                    //非空校验
                    if (adPopupDetailHo.picture.isNullOrEmpty() || adPopupDetailHo.url.isNullOrEmpty()) {
                        imageView.visibility = View.GONE
                        return
                    }
                    popupDetail = adPopupDetailHo
                    imageView.visibility = View.VISIBLE
                    // Requests the picture resized to the screen width before loading it into the
                    // image.
                    ImageLoader.with(context)
                        .load(
                            ImageUrlUtils.resizeImageWidth(
                                adPopupDetailHo.picture,
                                ScreenUtils.getScreenWidth()
                            )
                        )
                        .into(imageView)
                    successCallback()

                    Tracker.CommonTracker.trackPopupViewWithAd(
                        popupDetail.id.toString(),
                        "黑卡首页",
                        "底部浮窗资源位"
                    )
                }
            })

    }
}
