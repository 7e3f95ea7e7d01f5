/*
 * Runs the formal check-in screen for an early-learning course. The user adds images and submits
 * through the sign view, with submission handed to the presenter. When the presenter calls
 * reportEvent, the result view appears with save, WeChat and Moments actions, each of which ends
 * the screen. Back navigation has two stages driven by exitRequested, and the rate view can appear
 * in between. Every exit goes through finishActivity, and ARouter injection in onCreate fills the
 * two nullable services used for sharing and distribution links.
 */
package com.dorrotor.app.post.learn

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes
import com.dorrotor.base_lib.service.IGlobalService
import com.dorrotor.base_lib.service.post.params
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean
import com.dorrotor.base_lib.utils.ActivityResultHelper
import com.dorrotor.base_lib.utils.DistLinkUtils
import com.dorrotor.base_lib.utils.GalleryNavigator
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.utils.navigateForResult
import com.dorrotor.base_lib.utils.skipToLearnSignGallery
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import app.dialog.LoadingDialog
import share.ShareImage
import task.EarlyTaskCallback
import task.EarlyTaskView
import app.exposure2.Tracker

@Route(path = "/post/learn/formal2")
class SignFormalActivity : BaseActivity(), View.OnClickListener, EarlyTaskView {

    private lateinit var backImg: ImageView
    private lateinit var signView: SignFormalSignView
    private lateinit var resultView: SignFormalResultView
    private lateinit var rateView: SignFormalRateView

    private lateinit var presenter: EarlyTaskCallback
    /**
     * Set by the first back press. Any later back press finishes at once, so the rate view is
     * offered at most once per screen.
     */
    private var exitRequested = false

    @JvmField
    @Autowired
    var wxService: IWXService? = null

    @JvmField
    @Autowired
    var globalService: IGlobalService? = null


    /**
     * Declared as a property initializer so registration happens during construction, before the
     * activity starts, as the Activity Result API requires. It is used only as the fallback path
     * in onAddImageClick.
     */
    private val galleryLauncher: ActivityResultLauncher<Intent> =
        ActivityResultHelper.registerForActivity(this) {
            // 相册处理逻辑
            signView.refreshImages();
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.post_activity_sign_formal)
        // The injected services stay nullable and are only used with ?., so a missing service
        // skips WeChat sharing or the distribution link instead of crashing.
        ARouter.getInstance().inject(this)

        // This callback does the same refresh as galleryLauncher, so both image-picking paths end
        // with refreshed thumbnails.
        GalleryNavigator.bindImagePicker(this) {
            signView.refreshImages();
        }


        // The lateinit views are assigned here, before the presenter is created and asked to show
        // loading, so presenter callbacks that touch signView or resultView find them set.
        initView()
        presenter = SignFormalPresenter(this)
        presenter.showLoading()
    }


    override fun showStatistics(res: EarlyTaskStatisticsRes?) {
        signView.showEarlyTaskStatistics(res);
    }


    override fun showError(msg: String) {
        ToastUtils2.showDefaultToast(msg)
    }

    /**
     * Renders only the share-content RelativeLayout inside resultView to a bitmap. The bitmap
     * arrives through the callback, so saving, sharing and tracking all run inside it.
     */
    fun shareResultContent(callback: ImageUtils.BitmapCallback) {
        val shareContent =
            resultView.findViewById<RelativeLayout>(R.id.post_learn_sign_formal_result_share_content)
        ImageUtils.captureView(window, shareContent, callback)
    }


    override fun onClick(view: View?) {
        if (view?.id == R.id.post_learn_activity_sign_base_back) {
            handleBack()
        }
    }

    /**
     * Shows the success toast, reveals the result view, wires its three share actions, and then
     * binds statistics, course info and the article share link.
     */
    override fun reportEvent(content: String, articleTitle: String?, articleId: Long) {
        ToastUtils2.showDefaultToast("打卡成功");
        resultView.visibility = View.VISIBLE
        resultView.resultListener = object : SignFormalResultView.ShareListener {
            override fun onSaveClick() {
                shareResultContent { bitmap ->
                    if (ImageUtils.saveBitmapToGallery(this@SignFormalActivity, bitmap)) {
                        ToastUtils2.showDefaultToast("保存成功")
                    } else {
                        ToastUtils2.showDefaultToast("保存失败")
                    }
                    val builder = CommonShareCommodityBean.Builder()
                    builder.businessLine("早教")
                        .columnName("早教打卡")
                        .position("早教学习打卡页")
                        .shareMethod("保存相册")
                    Tracker.CommonTracker.trackShareCommodityBuilder(builder)

                    //关闭
                    finishActivity()
                }
            }

            override fun onWechatClick() {
                shareSignImage(0)
                // Here finishActivity runs right after shareSignImage returns, not inside the
                // capture callback. The save path, by contrast, finishes from within its callback.
                finishActivity()
            }

            override fun onMomentsClick() {
                shareSignImage(1)

                finishActivity()
            }
        }

        val signResult = presenter.getStatistics()

        resultView.bindResult(signResult);

        // Without globalService the plain article URL is used. With it, DistLinkUtils rewrites the
        // URL using the distribution flag and the current user id.
        var shareUrl = ApiUrls.appPostShareUrl(articleId)
        globalService?.let {
            shareUrl = DistLinkUtils.buildDistUrl(it.isJoinDistribution, shareUrl, UserPrefs.getUserId())
        }

        // Null values pass through unchanged here, while initView replaces them with "".
        val courseTitle = params().courseTitle
        val ability = params().ability
        resultView.bindSignInfo(courseTitle, ability, content)
        resultView.bindArticle(articleTitle, shareUrl)
    }

    /**
     * On success the message is shown in a loading dialog. On failure the message is ignored and
     * any loading dialog is dismissed.
     */
    override fun onResult(success: Boolean, message: String) {
        if (success) {
            LoadingDialog.showLoadingAsync(this@SignFormalActivity, message);
        } else {
            LoadingDialog.dismissLoading();
        }

    }



    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBack()
    }

    /**
     * Example: with the result hidden, the first press sets the flag and finishes. With the result
     * visible, the first press opens the rate view, or finishes if the presenter is disabled, and
     * the second press finishes.
     */
    private fun handleBack() {
        if (exitRequested) {
            finishActivity()
            return
        }
        exitRequested = true
        if (resultView.visibility == View.VISIBLE) {
            showRateView()
        } else {
            finishActivity()
        }
    }

    // shareType: 0 微信，1 朋友圈
    private fun shareSignImage(shareType: Int) {
        shareResultContent { bitmap ->
            val shareImage = ShareImage(bitmap)
            val logTitle = if (shareType == 0) "微信" else "朋友圈"
            // When wxService is null nothing is shared, but the tracking event below is still
            // sent.
            wxService?.shareBitmap(shareType, shareImage, WxShareCallback())
            val builder = CommonShareCommodityBean.Builder()
            builder.businessLine("早教")
                .columnName("早教打卡")
                .position("早教学习打卡页")
                .shareMethod(logTitle)
            Tracker.CommonTracker.trackShareCommodityBuilder(builder)
        }
    }

    /**
     * onFeedback opens the feedback route and only hides the rate view, returning the user to the
     * result screen. Because exitRequested is already true, the next back press finishes.
     */
    private fun showRateView() {
        if (presenter.isEnabled()) {
            rateView.visibility = View.VISIBLE
            rateView.rateFunListener = (object : SignFormalRateView.RateFunListener {
                override fun onLike() {
                    presenter.hideLoading()
                    finishActivity()
                }

                override fun onFeedback() {
                    PostcardRouter.buildFeedbackRoute(
                        params().courseId,
                        1,
                        3,
                        params().courseTitle
                    ).navigation()
                    rateView.visibility = View.GONE
                }

                override fun onClose() {
                    finishActivity()
                }
            })
        } else {
            finishActivity()
        }
    }

    /**
     * Several paths can request an exit, such as a capture callback and a back press, so the
     * isFinishing check keeps finish from being called twice.
     */
    private fun finishActivity() {
        if (!isFinishing) {
            finish()
        }
    }

    private fun initView() {
        backImg = findViewById(R.id.post_learn_activity_sign_base_back)
        signView = findViewById(R.id.post_learn_sign_formal_sign)
        resultView = findViewById(R.id.post_learn_sign_formal_result)
        rateView = findViewById(R.id.post_learn_sign_formal_rate)

        backImg.setOnClickListener(this)

        // The sign view gets empty strings rather than nulls when the route parameters are
        // missing.
        val courseTitle = params().courseTitle ?: ""
        val ability = params().ability ?: ""
        signView.setTitleAndTarget(courseTitle, ability)
        signView.signListener = (object : SignFormalSignView.SignListener {
            override fun onAddImageClick() {
                // A false return means GalleryNavigator did not handle the request. In that case
                // the gallery route is opened for a result through galleryLauncher.
                if (!GalleryNavigator.launchImagePicker(this@SignFormalActivity, 9)) {
                    // 相册未处理时走路由跳转
                    val postcard = skipToLearnSignGallery()
                    postcard.navigateForResult(this@SignFormalActivity,galleryLauncher)
                }
            }

            override fun onSubmitClick() {
                // Submitting the check-in is delegated entirely to the presenter.
                presenter.refresh()
            }
        })
    }

    class WxShareCallback : IWXService.ShareCallback {
        override fun onShareSuccess() {

        }

        override fun onShareFail(message: String?) {

        }
    }

}
