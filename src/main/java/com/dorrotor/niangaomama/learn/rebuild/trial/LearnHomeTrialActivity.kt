/*
 * Hosts the trial home page for users who have not bought. onCreate injects the route arguments,
 * adds a LearnTrialFragment built from fromType and hands it this activity. It also starts loading
 * the home data and creates a presenter that prefetches the address of the share background.
 * onClose starts the share flow, and the presenter answers through onBitmapLoaded, which shows a
 * ShareDialog that is built once and then reused. The dialog and the immersion bar live as fields
 * and are released in onDestroy.
 */
package com.dorrotor.niangaomama.learn.rebuild.trial

import android.graphics.Bitmap
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.service.IOnlineService
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.dorrotor.niangaomama.learn.index.v2.home.HomeDataManager
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialFragment
import com.ralvavan.niangaomama.R
import app.bitmap.BitmapCallback
import app.exposure2.Tracker
import share.ShareImage
import learn.callback.CourseCallback
import tracker.AnalyticsTracker

@Route(path = "/learn/home/trial")
class LearnHomeTrialActivity : BaseActivity(), CourseCallback, BitmapCallback {

    private var immersionBar: ImmersionBar? = null

    /**
     * Injected by ARouter. If it stays null, onMessage does nothing.
     */
    @Autowired
    @JvmField
    var onlineService: IOnlineService? = null

    @Autowired
    @JvmField
    var fromType = ""

    private var shareDialog: ShareDialog? = null
    /**
     * Set in onCreate. Calling prepareShareImage before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: LearnHomeTrialPresenter

    /**
     * Records each share, with its method and link, under fixed labels for business line, column
     * and position.
     */
    class LearnHomeTrialShareListener: ShareDialog.DefaultShareCallback() {
        override fun onShare(shareMethod: String, shareLink: String) {
            Tracker.ShareCommodityTracker.trackShareCommodityJson(CommonShareCommodityBean.Builder()
                    .shareUrl(shareLink)
                    .shareMethod(shareMethod)
                    .businessLine("早教")
                    .columnName("${"早教售前"}")
                    .position("${"早教售前页"}")
                    .build())
        }
    }

    override fun onMessage(msg: String?) {
        if (onlineService != null) {
            onlineService!!.openOnlineServicePage(msg,null)
        }
    }

    override fun onFinish() {
        // Skips finish when the activity is already finishing.
        if (!isFinishing){
            finish()
        }
    }

    override fun initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.transparentStatusBar()?.fitsSystemWindows(false)
                ?.statusBarDarkFont(true)?.init()
    }

    fun prepareShareImage() {
        // If the presenter already holds the bitmap, the dialog can open right after this toast.
        ToastUtils.showDefaultToast("努力下载分享图片中，请稍候~")
        presenter.showShareImage()
    }

    override fun onBitmapLoaded(bitmap: Bitmap) {
        // The dialog keeps the bitmap from the first call, and later calls only show it again.
        if (shareDialog == null) {
            shareDialog = ShareDialog.Builder(this)
                    .withItemNames("wxSession", "wxTimeline", "copyLink")
                    .withImage(ShareImage(bitmap))
                    .withCallback(LearnHomeTrialShareListener())
                    .build()
        }
        // Avoids calling show again on a dialog that is already open.
        if (!shareDialog!!.isShowing) {
            shareDialog!!.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_activity_trail)
        AnalyticsTracker.trackPageView("早教主页-未购")
        // Must come before the fragment is built, since fromType is passed to newInstance.
        ARouter.getInstance().inject(this)
        initImmersionBar()

        val fragment = LearnTrialFragment.newInstance(fromType)
        fragment.setLearnPresenter(this)
        supportFragmentManager.beginTransaction().add(R.id.learn_activity_trail_content, fragment).commitAllowingStateLoss()
        //加载首页数据
        HomeDataManager.getInstance(this).loadHomeData()
        // Created after the fragment is added. init prefetches the address so that a later share
        // can load the image at once.
        presenter = LearnHomeTrialPresenter(this)
        presenter.init()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive the activity's
        // window.
        shareDialog?.dismiss()
        super.onDestroy()
        immersionBar = null
    }

    override fun onClose() {
        // Closing starts the share image instead of finishing the page.
        prepareShareImage()
    }
}
