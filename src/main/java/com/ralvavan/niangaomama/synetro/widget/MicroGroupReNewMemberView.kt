/*
 * A floating renewal banner on a micro page: a frame layout with one image, chosen by the current
 * hour and sized to the screen width. Tapping anywhere on it logs a popup click with the bean's
 * syneTroDataId and opens the bean's appLink. onFinishInflate finds the image view, then
 * bindInnerBean must run before any draw or tap, since both need the lateinit fields.
 */
package com.ralvavan.niangaomama.synetro.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import click.ThrottledClickListener
import com.dorrotor.base_lib.exposure.view.ExFrameLayout
import com.dorrotor.base_lib.exposure.view.ExImageView
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.utils.ImageUrlUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ViewLayoutUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.blackcardcenter.component.pickImage
import com.ralvavan.niangaomama.synetro.component.renewmember.MicroReNewInnerBean
import media.glide.ImageLoader
import app.exposure2.Tracker

/**
 * 微页面-会员续费悬浮框
 * 通过动态变化图片
 */
class MicroGroupReNewMemberView : ExFrameLayout {
    //图片控件
    private lateinit var mImgTip: ExImageView

    //微页面数据组装内容
    private lateinit var mMicroReNewInnerBean: MicroReNewInnerBean

    /**
     * Every constructor chains to the three-argument one, so every instance gets the click
     * listener.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Set on the whole layout, not only the image, so the full banner is tappable.
        setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(it: View?) {
                Tracker.CommonTracker.trackPopupClickBuilder(
                    CommonPopupClickBean.Builder()
                        .popupPosition("微页面")
                        .popupType("会员续费悬浮banner")
                        .elementName("立即续费")
                        .syneTroId(mMicroReNewInnerBean.syneTroDataId.toString())
                )
                // Reads the bean set by bindInnerBean, so a tap before binding throws.
                H5LinkSkipper.getInstance().dispatchUrl(mMicroReNewInnerBean.appLink)
            }
        })
    }

    /**
     *  绑定数据
     */
    fun bindInnerBean(microReNewInnerBean: MicroReNewInnerBean, currentHours: Int) {
        // Saved for the click handler, which reads syneTroDataId and appLink from it.
        this.mMicroReNewInnerBean = microReNewInnerBean
        // The image to show depends on the hour the caller passes in.
        val img = microReNewInnerBean.pickImage(currentHours)
        // Sets this view's height from the screen width and the image's proportions, and returns
        // that height for the decode size.
        val h = ViewLayoutUtils.setHeightByRatio(this, ScreenUtils.getScreenWidth(), img)
        // The URL is requested at screen width and decoded at screen width by h, matching the size
        // just laid out.
        ImageLoader.with(context)
            .load(ImageUrlUtils.resizeImageWidth(img, ScreenUtils.getScreenWidth()))
            .override(ScreenUtils.getScreenWidth(),h)
            .into(mImgTip)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The child exists only once inflation finishes, so bindInnerBean must come after this.
        mImgTip = findViewById(R.id.img_renew_tv_tip)
    }
}
