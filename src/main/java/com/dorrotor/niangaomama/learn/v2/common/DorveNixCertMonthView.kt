/*
 * Lays out a month-age badge certificate off screen and turns it into a bitmap for sharing.
 * bindCertificate must run first: it sizes the view to 360 by 640 dp, fills the texts and month
 * digits, and starts the avatar load. That load reports back through a bitmask, and
 * OnLoadFinishListener fires once the required bit is set, whether the image arrived, failed or
 * was skipped. createSnapshot then draws the view onto a white bitmap, or returns null if no size
 * is set.
 */
package com.dorrotor.niangaomama.learn.v2.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.ralvavan.niangaomama.R
import media.glide.ImageLoader
import java.util.Locale

/**
 * 月龄满星勋章证书视图，用于生成分享图片
 */
class DorveNixCertMonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnLoadFinishListener {
        fun onLoadFinished()
    }

    /**
     * Set it before bindCertificate, because an empty avatar URL makes the callback fire inside
     * that call.
     */
    var onLoadFinishListener: OnLoadFinishListener? = null
    private var tvName: TextView? = null
    private var tvTime: TextView? = null
    private var ivAvatar: ImageView? = null
    private var ivFirstNum: ImageView? = null
    private var ivSecondNum: ImageView? = null
    private var tvTip1: TextView? = null
    private var tvTip2: TextView? = null

    /**
     * Indexed by a single decimal digit, so position n holds the image for digit n.
     */
    private val numDrawList = listOf(
        R.drawable.learn_image_month_number_0,
        R.drawable.learn_image_month_number_1,
        R.drawable.learn_image_month_number_2,
        R.drawable.learn_image_month_number_3,
        R.drawable.learn_image_month_number_4,
        R.drawable.learn_image_month_number_5,
        R.drawable.learn_image_month_number_6,
        R.drawable.learn_image_month_number_7,
        R.drawable.learn_image_month_number_8,
        R.drawable.learn_image_month_number_9
    )

    /**
     * Only the avatar bit (16) is required, and markImageLoadFinished compares against this whole
     * value.
     */
    private val requiredImagesMask = 0b1_0000
    /**
     * Bits are added by OR, so marking the same bit twice leaves the value unchanged.
     */
    private var loadedImagesMask = 0b0_0000

    init {
        initViews(context)
    }

    private fun initViews(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.learn_widget_share_cert_month, this)
        ivAvatar = view.findViewById(R.id.iv_baby_avatar)
        tvName = view.findViewById(R.id.tv_name)
        tvTime = view.findViewById(R.id.tv_time)
        ivFirstNum = view.findViewById(R.id.iv_month1)
        ivSecondNum = view.findViewById(R.id.iv_month2)
        tvTip1 = view.findViewById(R.id.tv_tip1)
        tvTip2 = view.findViewById(R.id.tv_tip2)
    }

    /**
     * Gives the view a real size without a parent, which createSnapshot needs because it reads
     * width and height.
     */
    private fun measureToFixedSize() {
        val width = ScreenUtils.intDpToPx(360)
        val height = ScreenUtils.intDpToPx(640)

        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // Width and height are only set by layout; measure alone sets just the measured size.
        layout(0, 0, width, height)
    }

    private fun loadAvatar(imageView: ImageView?, radius: Int, url: String?) {
        // A missing view or a null or empty URL counts as finished at once, so the listener does
        // not wait for a load that never starts.
        if (imageView == null || TextUtils.isEmpty(url)) {
            markImageLoadFinished(requiredImagesMask)
            return
        }
        val roundCorner = RoundedCorners(radius)
        val requestOptions = RequestOptions.bitmapTransform(roundCorner)
        ImageLoader.with(context).asBitmap()
            .load(url)
            .apply(requestOptions)
            .into(CertBitmapTarget(imageView, this))
    }

    /**
     * Keeps the outer view so the avatar bit can be set when Glide delivers the rounded bitmap.
     * A failed avatar also sets the bit, so the listener still fires without the image.
     */
    private class CertBitmapTarget(
        private val imageView: ImageView,
        private val targetView: DorveNixCertMonthView
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
            targetView.markImageLoadFinished(targetView.requiredImagesMask)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            targetView.markImageLoadFinished(targetView.requiredImagesMask)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Example: OR-ing in 16 makes loadedImagesMask 16, which equals requiredImagesMask, so the
     * listener is called.
     */
    private fun markImageLoadFinished(mask: Int) {
        loadedImagesMask = loadedImagesMask or mask
        if(loadedImagesMask == requiredImagesMask) {
            onLoadFinishListener?.onLoadFinished()
        }
    }

    fun bindCertificate(bean: EarlyCertificateBean) {
        measureToFixedSize()

        //名字
        tvName?.text = bean.babyName
        //点亮时间
        tvTime?.text = String.format(Locale.CHINA, "点亮于%s", DateTimeUtils.formatDateIso(bean.achieveTime))
        //月龄
        tvTip1?.text = String.format(Locale.CHINA, "%d月龄满星勋章", bean.monthPhase)
        //月龄
        tvTip2?.text = String.format(Locale.CHINA, "我完成了%d月龄全部亲子游戏", bean.monthPhase)

        //月龄图标
        val month = bean.monthPhase
        // Single-digit months hide the second image. Otherwise tens go in the first image and ones
        // in the second, so 12 uses the images for 1 and 2.
        if (month < 10) {
            ivFirstNum?.visibility = View.VISIBLE
            ivSecondNum?.visibility = View.GONE
            ivFirstNum?.setImageResource(numDrawList[month])
        } else {
            ivFirstNum?.visibility = View.VISIBLE
            ivSecondNum?.visibility = View.VISIBLE
            ivFirstNum?.setImageResource(numDrawList[month / 10])
            ivSecondNum?.setImageResource(numDrawList[month % 10])
        }

        //头像
        loadAvatar(ivAvatar, ScreenUtils.intDpToPx(22), bean.babyHead)
    }

    /**
     * Reuses the size set by measureToFixedSize and lays the view out again at that size just
     * before drawing.
     */
    fun createSnapshot(): Bitmap? {
        val startTime = System.currentTimeMillis()
        val measuredWidth = width
        val measuredHeight = height
        if (measuredWidth > 0 && measuredHeight > 0) {
            val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // The white fill keeps transparent parts of the layout from staying transparent in the
            // ARGB bitmap.
            canvas.drawColor(Color.WHITE)
            layout(0, 0, measuredWidth, measuredHeight)
            draw(canvas)
            return bitmap
        }
        // Reached when width or height is zero, as before bindCertificate has laid the view out.
        return null
    }
}
