/*
 * Shows one ad banner image and handles taps on it. bind stores the entry, loads its picture and
 * attaches exposure data. onClick reads the stored entry to open either a mini program or an H5
 * link, then reports stay duration for the exposure layout.
 */
package mall.dorrotor.com.purchased.bought.pager.all.banner

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.exposure.view.ExLinearLayout
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.service.wx.IWXService
import com.ralvavan.niangaomama.R

import media.glide.ImageLoader
import app.purchased.PurchasedCourseTracker
import exposure.ExposureTracker

/**
 * @desc    : 广告banner
 */
class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    private var adData: AdPopupDetailHo? = null
    private val bannerImage = itemView.findViewById<ImageView>(R.id.content_new_purchased_guess_content_banner_img)
    private val exposureLayout = itemView.findViewById<ExLinearLayout>(R.id.content_new_purchased_guess_content_banner)

    init {
        itemView.setOnClickListener(this)
    }

    fun bind(name: String, position: Int, data: AdPopupDetailHo) {
        adData = data
        ImageLoader.with(itemView.context).load(adData?.picture).into(bannerImage)

        // Failures while building the exposure data are printed and swallowed, so the image still
        // shows.
        try {
            val builder = PurchasedCourseTracker.buildExposureBuilder()
            builder.setExposure_content(data.picture)
                .setExposure_content_link(data.liteUrl)
                .setComponent_name(name)
                .setMicro_component_sindex(position)
            exposureLayout.setViewData(builder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
        // Before the first bind adData is null, and a tap does nothing.
        val data = adData
        if (null != data) {
            // A mini program opens only when both wxAppId and liteUrl are non-empty. Otherwise the
            // plain url is dispatched as an H5 link.
            if (!TextUtils.isEmpty(data.wxAppId) && !TextUtils.isEmpty(data.liteUrl)) {
                // The service is resolved by route path through ARouter on each click rather than
                // held in a field.
                val iwxService = ARouter.getInstance()
                    .build("/library/wx")
                    .navigation() as IWXService
                iwxService.openMiniProgram(data.wxAppId, data.liteUrl)
            } else {
                H5LinkSkipper.getInstance()
                    .dispatchUrl(data.url)
            }
            ExposureTracker.getInstance().reportStayDuration(exposureLayout)
        }
    }
}
