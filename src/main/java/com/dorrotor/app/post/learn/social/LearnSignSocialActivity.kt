/*
 * Builds the social-comment variant of the learning check-in screen. It inflates its own editor
 * layout into the base activity's content container and supplies a LearnSignSocialPresenter. Once
 * the presenter reports a created post through showProgress, it builds a result card showing the
 * cover, the comment text and a QR code for the post's share link. The course title and post data
 * come from PostReleaseManager's current params, which the presenter reads too. onCreate must run
 * ARouter injection before showCourseTitle and setWxService, so the injected services already
 * exist when they are used. captureContent turns the finished result card into a bitmap.
 */
package com.dorrotor.app.post.learn.social

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.player.MediaControl
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.app.post.learn.base.LearnSignBaseActivity
import com.dorrotor.app.post.learn.base.LearnSignResultBaseView
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.utils.DistLinkUtils
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.SessionHelper
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.config.ApiUrls
import kotlin.jvm.JvmField
import media.glide.ImageLoader

/**
 * 社交评论Activity
 */
@Route(path = "/post/learn/social")
class LearnSignSocialActivity : LearnSignBaseActivity() {

    /**
     * ARouter injects this in onCreate. If no provider is found it stays null, and showProgress
     * then uses the share URL without rewriting it.
     */
    @Autowired
    @JvmField
    var globalService: IGlobalService? = null

    @Autowired
    @JvmField
    var wxService: IWXService? = null

    override fun initView() {

        // The layout is inflated with attachToRoot false and added on the next line, so it gets
        // the container's layout params but is attached only once.
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.post_learn_sign_content_social, contentContainer, false)
        contentContainer.addView(contentView)

        // These lookups go through the activity, so they only find the views after the addView
        // above has put them in the hierarchy.
        contentEdit = findViewById(R.id.post_learn_sign_content_social_content_edit)
        imgRecycler = findViewById(R.id.post_learn_sign_content_social_img_list)
    }

    override fun createPresenter(): MediaControl {
        return LearnSignSocialPresenter(this)
    }

    /**
     * The container is only present after showProgress has inflated post_learn_sign_result_base,
     * so calling this earlier finds nothing to capture.
     */
    override fun captureContent(result: ImageUtils.BitmapCallback) {
        val resultContentView: RelativeLayout =
            findViewById(R.id.post_learn_sign_result_base_content_container)

        ImageUtils.captureView(window, resultContentView, result)
    }

    /**
     * Reads the title from the shared release params. It is called from onCreate, after
     * super.onCreate has had the chance to set up the layout.
     */
    fun showCourseTitle() {
        val title = PostReleaseManager.getCurrentParams().courseTitle
        val titleTv: TextView = findViewById(R.id.post_learn_sign_content_social_content_title)
        titleTv.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before setWxService below, or the service handed over would
        // still be null.
        ARouter.getInstance().inject(this)


        showCourseTitle()
        setWxService(wxService)
    }

    /**
     * The presenter calls this once the post exists. Each call inflates a new result card and
     * appends it to resultContainer, which is made visible first.
     */
    override fun showProgress(
        title: String,
        content: String,
        coverUrl: String?,
        postId: Long
    ) {
        resultContainer.visibility = View.VISIBLE

        val resultBase: LearnSignResultBaseView =
            layoutInflater.inflate(R.layout.post_learn_sign_result_base, resultContainer, false) as LearnSignResultBaseView
        resultBase.resultListener = resultListener
        resultBase.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        val contentView: View = layoutInflater.inflate(
            R.layout.post_learn_sign_result_content_social,
            resultBase.contentContainer,
            false
        )
        val socialIcon: ImageView =
            contentView.findViewById(R.id.post_learn_sign_result_content_social_icon)
        val socialTitle: TextView =
            contentView.findViewById(R.id.post_learn_sign_result_content_social_title)
        val socialContent: TextView =
            contentView.findViewById(R.id.post_learn_sign_result_content_social_content)
        val socialQrIv: ImageView =
            contentView.findViewById(R.id.post_learn_sign_result_content_social_qr)

        ImageLoader.withContext(this)
            .load(coverUrl)
            .into(socialIcon)
        socialTitle.text = "我的记录"
        socialContent.text = content

        // Example: for postId 42 the link starts as ApiUrls.appPostShareUrl(42). When
        // globalService is injected, DistLinkUtils rewrites it using that service's
        // isJoinDistribution flag and the current user id.
        var articleQrLink = ApiUrls.appPostShareUrl(postId)
        globalService?.let {
            articleQrLink = DistLinkUtils.buildDistUrl(
                it.isJoinDistribution,
                articleQrLink,
                SessionHelper.getUserId()
            )
        }
        // The QR image always encodes the final link, so it carries the rewritten URL whenever
        // globalService was present.
        ImageLoader.withContext(this)
            .load(createQrBitmap(articleQrLink))
            .into(socialQrIv)

        // The content is filled into the card before the card joins resultContainer.
        resultBase.contentContainer.addView(contentView)

        resultContainer.addView(resultBase)
    }
}
