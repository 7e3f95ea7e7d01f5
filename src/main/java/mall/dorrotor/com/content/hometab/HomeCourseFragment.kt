/*
 * Shows a home course page whose transparent title bar sits over a pull-to-refresh layout, with a
 * header that reflects login state and the selected baby's name, age and avatar. On onResume, when
 * shown again after being hidden, and two seconds after a user id change, it requests the user's
 * baby list, replaces babyList and currentBaby, and redraws the header through updateHeaderView.
 * Scroll offsets feed updateTitleBackground, which fades the bar from transparent to white and
 * darkens text and status bar fonts past 56dp. The custom refresh header calls onPullDown and
 * onRefreshIdle to fade the title container out and back in. Every view field is lateinit and is
 * filled in initViews, so these paths depend on the view having been created first.
 */
package mall.dorrotor.com.content.hometab

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ServiceManager
import app.config.ApiUrls
import app.exposure2.Tracker
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.BabyInfoReq
import com.dorrotor.base_lib.net.req.birthstatus.GetUserBabyInfoRes
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.LoginRouter
import com.dorrotor.base_lib.utils.MainThreadUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.widget.NgmmRefreshHead
import com.dorrotor.base_lib.widget.NicoBoxRefreshHead
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import io.reactivex.disposables.Disposable
import media.glide.ImageLoader
import ui.dialog2.CourseRemainDialog

@Route(path = "/content/courseMainApp")
class HomeCourseFragment : SyneTroFragment(), NicoBoxRefreshHead.RefreshCallback {

    private lateinit var rlContainer: RelativeLayout
    private lateinit var llHead: LinearLayout
    private lateinit var ivHead: ImageView
    private lateinit var tvLogin: TextView
    private lateinit var tvAddbaby: TextView
    private lateinit var llBabyInfo: LinearLayout
    private lateinit var tvBabyName: TextView
    private lateinit var tvBabyAge: TextView
    private lateinit var llSetmain: LinearLayout
    private lateinit var ivIsmain: ImageView
    private lateinit var tvSetmain: TextView
    private lateinit var mSmartRefreshLayout: SmartRefreshLayout
    /**
     * Set only by updateHeaderView; navigateBabyEntry reads this cached value, so until the first
     * header update a click is handled as logged out.
     */
    private var isLogin = false
    /**
     * The last baby in the response flagged isSelected, or null if none is flagged; null makes the
     * header show the add-baby state even when babyList has entries.
     */
    private var currentBaby: BabyInfo? = null
    private val babyList = ArrayList<BabyInfo>()
    private var immersionBar: ImmersionBar? = null
    /**
     * True once the bar has turned solid white, so repeated offsets past the threshold don't
     * reapply the colors and status bar font.
     */
    private var titleDark: Boolean? = false
    private var hideAnimator: ObjectAnimator? = null
    private var showAnimator: ObjectAnimator? = null
    /**
     * Starts false, so the first onRefreshIdle runs the fade-in and sets it true; onPullDown only
     * fades out while it is true, so the two animations alternate and repeated callbacks of one
     * kind do nothing.
     */
    private var isHidden: Boolean? = false
    /**
     * Posted with a delay from onUserIdChanged; the isAdded check skips the reload if the fragment
     * has been detached by the time it runs.
     */
    private val reloadRunnable = Runnable {
        if (isAdded) {
            reloadBabyInfo()
        }
    }

    override fun getLayoutId(): Int =
        R.layout.content_home_course_fragment

    override fun isAudioPlayerEnabled() = true
    override fun getPageType(): Int {
        return 7
    }
    override fun getPageSource(): String {
        return ApiUrls.getBaseUrl() + "page/1010"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
    }

    /**
     * Removing the pending reload keeps it from firing after destruction, and running fades are
     * stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        immersionBar = null
        MainThreadUtils.getMainHandler().removeCallbacks(reloadRunnable)

        // 安全取消动画
        cancelAnimator(hideAnimator)
        cancelAnimator(showAnimator)
    }

    /**
     * A hide/show toggle does not go through onResume, so the status bar and baby info are
     * refreshed here when the page becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // hidden=false表示当前可见
        if (!hidden) {
            initStatusBar()
            reloadBabyInfo()
        }
    }

    override fun onResume() {
        super.onResume()

        reloadBabyInfo()
    }

    override fun onStart() {
        super.onStart()
        initStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        bindClickListeners()
    }

    /**
     * The appBarOffset, not verticalOffset, drives the title fade.
     */
    override fun onOffsetChanged(appBarOffset: Int, verticalOffset: Int) {
        super.onOffsetChanged(appBarOffset, verticalOffset)
        updateTitleBackground(appBarOffset)
    }
    override fun onUserIdChanged(userId: Long) {
        super.onUserIdChanged(userId)
        // Each user change posts another copy of the runnable, so two changes within two seconds
        // lead to two reloads.
        MainThreadUtils.getMainHandler().postDelayed(reloadRunnable, 2000)
    }

    /**
     * Cancels a running fade-out first so both animators don't set alpha at once; the 10 ms
     * fade-in restarts from alpha 0 wherever the fade-out had stopped.
     */
    override fun onRefreshIdle() {
        if (isHidden==false) {
            isHidden=true;
            cancelAnimator(hideAnimator)
            showAnimator = ObjectAnimator.ofFloat(rlContainer, "alpha", 0f, 1f)
            showAnimator?.duration = 10
            showAnimator?.start()
        }
    }

    override fun onPullDown() {

        if (isHidden==true) {
            isHidden = false;
            cancelAnimator(showAnimator)
            hideAnimator = ObjectAnimator.ofFloat(rlContainer, "alpha", 1f, 0f).apply {
                duration = 200
            }
            hideAnimator?.start()
        }

    }

    /**
     * Null or finished animators are left alone.
     */
    private fun cancelAnimator(animator: ObjectAnimator?) {
        if (animator != null) {
            if (animator.isRunning) {
                animator.cancel()
            }
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews(view: View) {
        rlContainer = view.findViewById(R.id.rl_title_container)
        llHead = view.findViewById(R.id.ll_head)
        ivHead = view.findViewById(R.id.iv_head)
        tvLogin = view.findViewById(R.id.tv_login)
        tvAddbaby = view.findViewById(R.id.tv_addbaby)
        llBabyInfo = view.findViewById(R.id.ll_baby_info)
        tvBabyName = view.findViewById(R.id.tv_baby_name)
        tvBabyAge = view.findViewById(R.id.tv_baby_age)
        llSetmain = view.findViewById(R.id.ll_setmain)
        ivIsmain = view.findViewById(R.id.iv_ismain)
        tvSetmain = view.findViewById(R.id.tv_setmain)
        mSmartRefreshLayout = view.findViewById(R.id.refresh_layout)

        // 标题栏高度包含状态栏高度
        val layoutParams = rlContainer.layoutParams as FrameLayout.LayoutParams
        // The title bar draws under the status bar (fitsSystemWindows is false), so its height
        // adds the status bar height to 49dp.
        layoutParams.height =
            ScreenUtils.getStatusBarHeight() + resources.getDimension(R.dimen.dimen_49dp).toInt()
        rlContainer.layoutParams = layoutParams

        // 初始透明背景
        rlContainer.setBackgroundColor(Color.argb(0, 255, 255, 255))

        // 设置自定义刷新头
        val header: RefreshHeader = if (AppUtils.isNicobox(context)) {
            NicoBoxRefreshHead(context, this)
        } else {
            NgmmRefreshHead(context, this)
        }
        mSmartRefreshLayout.setRefreshHeader(header)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // 点击跳转到宝宝信息界面
        RxHelper.clickThrottle({ navigateBabyEntry() }, llHead)

        // 点击设置首页入口
        RxHelper.clickThrottle({ showAgreementDialog() }, llSetmain)
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar() {
        try {
            // The builder is created once and kept, but init is reapplied on every start and every
            // return to visibility.
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .navigationBarEnable(false)
                    .fitsSystemWindows(false)
            }
            immersionBar?.init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 刷新头部视图
     */
    private fun  updateHeaderView() {
        // Three header states: logged out shows the login prompt; logged in with a selected baby
        // shows name, age and avatar; logged in otherwise shows the add-baby prompt. Any throwable
        // is swallowed after printing.
        try {
            // 判断是否登录
            isLogin = UserPrefs.isLogin()
            if (!isLogin) {
                // 未登录
                tvLogin.visibility = View.VISIBLE
                tvAddbaby.visibility = View.GONE
                llBabyInfo.visibility = View.GONE
                ImageLoader.with(requireContext()).load(R.drawable.content_home_course_default_head)
                    .into(ivHead)
            } else {
                // 已登录
                if (babyList.isNotEmpty() && currentBaby != null) {
                    // 有宝宝信息
                    tvLogin.visibility = View.GONE
                    tvAddbaby.visibility = View.GONE
                    llBabyInfo.visibility = View.VISIBLE

                    // 设置宝宝信息
                    tvBabyName.text = currentBaby?.getBabyName()
                    tvBabyAge.text = currentBaby?.getAgeDesc()

                    // 设置头像
                    ImageLoader.with(requireContext())
                        .load(if (currentBaby == null || TextUtils.isEmpty(currentBaby?.getBabyDp())) R.drawable.content_home_course_default_head else currentBaby?.getBabyDp())
                        .error(R.drawable.content_home_course_default_head)
                        .into(ivHead)
                } else {
                    // 没有宝宝信息
                    tvLogin.visibility = View.GONE
                    tvAddbaby.visibility = View.VISIBLE
                    llBabyInfo.visibility = View.GONE
                    ImageLoader.with(requireContext())
                        .load(R.drawable.content_home_course_default_head)
                        .into(ivHead)
                }
            }

            // 是否显示设置首页入口
            if (AppUtils.isNiangaomama(requireContext())) {
                if (AppPreferences.NicoboxPrefs.isNicoboxHasSetNicoboxMain()) {
                    llSetmain.visibility = View.VISIBLE
                    ivIsmain.setImageResource(R.drawable.content_home_course_setmain_button)
                } else {
                    llSetmain.visibility = View.GONE
                }
            } else {
                llSetmain.visibility = View.GONE
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * 更新标题背景
     */
    private fun updateTitleBackground(verticalOffset: Int) {
        // Example: if 56dp is 168px, an offset of 84 gives alpha 0.5 and a background alpha of
        // 127; an offset of 168 still takes the else branch with alpha 255, and only offsets above
        // 168 switch to solid white once.
        val totalScrollRange = ScreenUtils.dpToPx(56.0)
        val alpha = verticalOffset.toFloat() / totalScrollRange.toFloat()

        if (verticalOffset.toFloat() > totalScrollRange) {
            // 完全显示
            if (titleDark == false) {
                titleDark = true
                updateTextColors(true)
                context?.let {
                    rlContainer.setBackgroundColor(
                        ContextCompat.getColor(it, R.color.base_whiteFFF)
                    )
                }
            }
        } else {
            // 透明渐变
            titleDark = false
            updateTextColors(false)
            rlContainer.setBackgroundColor(Color.argb((255 * alpha).toInt(), 255, 255, 255))
        }
    }

    /**
     * 更新文字颜色
     */
    private fun updateTextColors(isDark: Boolean) {
        context?.let {
            tvBabyName.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (isDark) R.color.base_595C6D else R.color.base_whiteFFF
                )
            )
            tvBabyAge.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (isDark) R.color.base_9fa2b7 else R.color.base_whiteFFF
                )
            )
            tvSetmain.setTextColor(
                ContextCompat.getColor(
                    it,
                    if (isDark) R.color.base_6ab8ff else R.color.base_whiteFFF
                )
            )
        }
        immersionBar?.statusBarDarkFont(isDark)?.init()
    }

    /**
     * 跳转到宝宝界面
     */
    private fun navigateBabyEntry() {
        // Login state comes from the last header update, not a fresh check; a logged-in user with
        // no babies goes to the edit route with no baby, otherwise to the baby list.
        if (!isLogin) {
            // 未登录，跳转登录
            LoginRouter.buildGuestAddUser().navigation(requireContext())
        } else {
            if (babyList.isEmpty()) {
                // 没有宝宝信息，跳转添加宝宝
                PostcardRouter.buildBabyEditRoute(null, false).navigation(requireContext())
            } else {
                // 有宝宝信息，跳转宝宝列表
                PostcardRouter.buildBabyListRoute().navigation(requireContext())
            }
        }
    }

    /**
     * 显示设置首页弹窗
     */
    private fun showAgreementDialog() {
        // Only the close action has a listener, and closing the dialog clears the set-main flag.
        val dialog = CourseRemainDialog(requireActivity())
        dialog.setOnCloseAgreeListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                onAgreeCancel()
            }
        })
        dialog.show()
    }

    private fun onAgreeCancel() {
        // 取消后，恢复默认状态
        AppPreferences.NicoboxPrefs.setNicoboxHasSetNicoboxMain(false)
        // Nicobox 弹框-取消
        trackCancelSetMain()
        // INVISIBLE keeps the entry's space until the next header update, which then sets it GONE
        // because the flag is now false.
        llSetmain.visibility = View.INVISIBLE
        ToastUtils2.showDefaultToast("取消成功，下次打开APP将进入默认首页")
    }

    private fun trackCancelSetMain() {
        try {
            Tracker.CommonTracker.trackElementClickBuilder(
                CommonAppElementClickBean.Builder()
                    .pageName("年糕盒子主页")
                    .pageTitle("年糕盒子主页")
                    .elementName("取消设置为首页")
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 重新加载宝宝信息
     */
    private fun reloadBabyInfo() {
        requestBabyInfo()
    }

    /**
     * 请求宝宝信息
     */
    private fun requestBabyInfo() {
        // The subscription's Disposable is never stored, because onSubscribed is empty.
        ServiceManager.getInstance().themeService
            .getUserBabyInfo(BabyInfoReq.generateFilterBornBabyReq(true))
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<GetUserBabyInfoRes>(
                requireContext(),
                this.toString() + "upDataTitleView"
            ) {
                override fun onSubscribed(d: Disposable) {
                }

                // On failure the header is redrawn from whatever babyList and currentBaby already
                // held, since they are only cleared on success.
                override fun onFail(e: Throwable) {
                    updateHeaderView()
                    e.printStackTrace()
                }

                override fun onValue(res: GetUserBabyInfoRes) {
                    // Clearing first means a response without babies leaves an empty list and no
                    // current baby, rather than stale data.
                    babyList.clear()
                    currentBaby = null
                    if (res.getBabyList() != null && res.getBabyList().isNotEmpty()) {
                        babyList.addAll(res.getBabyList())
                        // 找到当前选中的宝宝
                        for (baby in res.getBabyList()) {
                            if (baby.isSelected) {
                                currentBaby = baby
                            }
                        }
                    }
                    updateHeaderView()
                }
            })
    }

}
