/*
 * Shows the user's list of babies or pregnancy stages in a pull-to-refresh list and sends add,
 * select, edit and delete taps to MyBirthStatusPresenter. The presenter loads data on resume,
 * pull-to-refresh, retry and when the edit page returns result code 10088. Each
 * onVisibilityChanged call then stops the refresh spinner and passes presenter.getItemList() to
 * the adapter, while onResult reports how a delete went. Limits are checked against the rows whose
 * viewType is 1. In isSeriesBaby mode, adding is blocked once any baby exists, a chosen baby is
 * not saved to local user data, and Back returns RESULT_OK.
 */
package com.dorrotor.app.person.birthstatus.home

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.app.person.birthstatus.BirthStatusUtil
import com.dorrotor.app.person.birthstatus.home.recycler.MyBirthStatusAdapter
import com.dorrotor.app.person.birthstatus.home.recycler.MyBirthStatusItemBean
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ActivityResultHelper
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.navigateForResult
import com.dorrotor.base_lib.widget.title.TitleBar
import com.ralvavan.niangaomama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.callbacks.StateCallback
import app.guest.GuestNavigator
import kotlin.jvm.JvmField
import com.dorrotor.app.person.birthstatus.home.recycler.BirthStatusClickListener
import ui.dialog3.BaseSelectDialog
import ui.dialog3.OneRowSelectDialog
import app.exposure2.Tracker

/**
 * 我的-选择孕育阶段
 */
@Route(path = "/person/MyBirthStatusActivity")
class MyBirthStatusActivity : BaseStatusActivity() , StateCallback {

    private lateinit var titleBar: TitleBar
    private var immersionBar4: ImmersionBar? = null
    private lateinit var smartRefreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var dialog: OneRowSelectDialog? = null
    private var adapter: MyBirthStatusAdapter? = null
    /**
     * Built in onCreate only after ARouter injection, so it receives the injected isSeriesBaby and
     * seriesBabyBean values.
     */
    private lateinit var presenter: MyBirthStatusPresenter

    @JvmField
    @Autowired
    var isSeriesBaby = false //是否是系列课程宝宝信息补充

    /**
     * Passed to the presenter and sent on to the edit page with each navigation.
     */
    @JvmField
    @Autowired
    var seriesBabyBean: SeriesBabyBean? = null

    /**
     * Sent, along with pageTitle, with the page-view event and every element-click event.
     */
    private var pageName = ""

    private var pageTitle = ""

    /**
     * Registered as a property initializer, so it exists before onCreate runs. Only result code
     * 10088 from the edit page triggers a reload; all other codes are ignored.
     */
    private val resultLauncher = ActivityResultHelper.registerForActivity(this) {
        // 页面关闭刷新
        if (it.resultCode == 10088) {
            presenter.obtainData(false)
        }
    }

    override fun needsDelayedRegister(): Boolean {
        return false
    }

    /**
     * Called after a delete. It shows a success toast, the error message, or a fallback toast, and
     * then reloads the list whether or not the delete succeeded.
     */
    override fun onResult(isSuccess: Boolean, msg: String?) {
        if (isSuccess) {
            ToastUtils2.showDefaultToast("删除宝宝成功")
        } else {
            if (!msg.isNullOrEmpty()) {
                ToastUtils2.showDefaultToast(msg)
            } else {
                ToastUtils2.showDefaultToast("")
            }
        }
        presenter.obtainData( false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the presenter is built; otherwise the presenter would get the
        // default isSeriesBaby and seriesBabyBean values.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.person_activity_my_conceive)
        immersionBar4 = ImmersionBar.with(this)
        immersionBar4?.run {
            fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.base_transparent)
                    .keyboardEnable(true)
                    .init()
        }

        presenter = MyBirthStatusPresenter(this, isSeriesBaby, seriesBabyBean)

        // initView comes before initStatusView because getStatusView returns smartRefreshLayout,
        // which is only assigned in initView.
        initView()
        initStatusView()
        Tracker.CommonTracker.trackPageView(pageTitle, pageName)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which includes the first one after onCreate and each return
        // from the edit page.
        presenter.obtainData(true)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initView() {
        titleBar = findViewById(R.id.person_activity_my_conceive_title_bar)

        titleBar.setLeftImg(R.drawable.person_birth_status_back)
        titleBar.setCenterStr("")
        titleBar.setItemClickListener(object : TitleBar.TitleBarEmptyListener() {
            override fun onBackClick() {
                if(!isFinishing) onBackPressed()
            }
        })
        smartRefreshLayout = findViewById(R.id.person_activity_my_conceive_content)
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            presenter.obtainData(true)
        }
        val titleBarDiver: View = findViewById(R.id.widget_view_title_divider)
        titleBarDiver.visibility = View.GONE

        recyclerView = findViewById(R.id.person_activity_my_conceive_content_recycler)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        // The adapter is built only once, so calling initView again reuses the same adapter and
        // click listener.
        if (adapter == null) {
            adapter = MyBirthStatusAdapter(this, object : BirthStatusClickListener {
                override fun onAddBabyClick() {
                    // Logged-in path: series mode refuses once any baby exists, and otherwise four
                    // babies is the cap. With 4 baby rows a toast appears; with 3 the edit page
                    // opens empty.
                    if (BirthStatusUtil.isLoggedIn()) {
                        val babyNum = countBabies()
                        if (isSeriesBaby && babyNum > 0) {
                            ToastUtils2.showLongToast("如需新增宝宝，请至「我的」页面-「孕育信息」新增哦~")
                            return
                        }
                        if (babyNum >= 4) {
                            ToastUtils2.showDefaultToast("最多有4个宝宝信息")
                        } else {
                            navigateToBirthInfoEdit(null, false)
                        }
                    } else {
                        // Guest path: with no babies the edit page opens directly; with one or
                        // more, the request goes through postLoadData instead.
                        val babyCount = countBabies()
                        if (babyCount >= 1) {
                            postLoadData()
                        } else {
                            navigateToBirthInfoEdit(null, false)
                        }
                    }
                    trackElementClick("")
                }

                override fun onSelectBabyClick(position: Int, babyId: Long, userBabyInfo: BabyInfo?, isSelected: Boolean) {
                    if (!presenter.getItemList().isNullOrEmpty()) {
                        // Tapping the selected baby when it is the only one shows a toast. Tapping
                        // an already selected baby when several exist does nothing.
                        if (countBabies() <= 1 && isSelected) {
                            ToastUtils2.showDefaultToast("只有一个宝宝切换不了~")
                            return
                        }

                        // Switching to an unselected baby stores its info locally (except in
                        // series mode) and then uploads the new selection along with its position.
                        if (!isSelected) {
                            if (userBabyInfo != null) {
                                var userBabyInfoNew = userBabyInfo
                                if (isSeriesBaby) {
                                    userBabyInfoNew = null
                                }
                                userBabyInfoNew?.let {
                                    BaseApplication.getInstance().getUserLiveData().saveBabyInfo(it)
                                }
                            }

                            presenter.uploadSelectBabyToNet(babyId, position)
                        }
                    }
                }

                override fun onDeleteClick(babyId: Long, isSelected: Boolean) {
                    // The app's default baby and the currently selected baby cannot be deleted. A
                    // click is tracked only after the first check passes.
                    if (babyId == presenter.currentBabyId) {
                        ToastUtils2.showDefaultToast("APP默认宝宝不可删除~")
                        return
                    }

                    trackElementClick("")
                    if (isSelected) {
                        ToastUtils2.showDefaultToast("当前选择的宝宝不可删除")
                        return
                    }

                    // A new dialog replaces the field on each delete tap; both buttons dismiss the
                    // dialog through this field.
                    dialog = OneRowSelectDialog(this@MyBirthStatusActivity)
                    dialog?.let {
                        it.setTitleText("")
                        it.setNoticeText("")
                        it.setLeftText("")
                        it.setRightText("")
                        it.setSelectClickListener(object : BaseSelectDialog.SelectClickListener {
                            override fun onLeftClick() {
                                dialog?.dismiss()
                            }

                            override fun onRightClick() {
                                // An id of -999 goes to deleteStatus rather than deleteBaby;
                                // either way the result comes back through onResult.
                                if (babyId == -999L) {
                                    presenter.deleteStatus()
                                } else {
                                    presenter.deleteBaby(babyId)
                                }
                                dialog?.dismiss()
                            }

                        })
                        it.show()
                    }
                }

                override fun onEditClick(data: MyBirthStatusItemBean) {
                    trackElementClick("")
                    // Opens the edit page with this row's baby info and selection flag instead of
                    // an empty form.
                    navigateToBirthInfoEdit(data.babyInfo, data.isSelected)
                }
            })
        }
        recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    fun trackElementClick( elementName: String?) {
        Tracker.CommonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageName(pageName)
                .pageTitle(pageTitle))
    }

    override fun onBackPressed() {
        // In series mode the caller gets RESULT_OK before the activity finishes. The title bar's
        // back button also comes through here.
        if (isSeriesBaby) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun getStatusView(): View {
        return smartRefreshLayout
    }

    override fun getRetryAction(): Runnable? {
        // Retry hides the loading view and then reloads through the same obtainData path used
        // after an edit.
        return Runnable {
            hideLoading()
            presenter.obtainData(false)
        }
    }
    /**
     * Each call shows the content, stops any pull-to-refresh spinner, and replaces all adapter
     * rows with the presenter's current list.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        //隐藏加载动效
        showContent()
        smartRefreshLayout.finishRefresh()
        adapter?.replaceItems(presenter.getItemList())
    }

    fun postLoadData() {
        // Hands the reload to GuestNavigator as a Runnable; presenter.refreshData runs only if
        // GuestNavigator runs it.
        GuestNavigator.route(
            3,
            Runnable {
                loadData()
            }, true, null
        )
    }

    private fun loadData() {
        presenter.refreshData()
    }

    /**
     * 跳转孕育信息
     */
    private fun navigateToBirthInfoEdit(userBabyInfo: BabyInfo?, isSelected: Boolean) {
        // Starts from the baby edit route; null info means a new baby. The series flags are added,
        // and the page is launched through resultLauncher so a 10088 result reloads this list.
        PostcardRouter.buildBabyEditRoute(userBabyInfo, isSelected)
            .withBoolean("isSeriesBaby", isSeriesBaby)
            .withSerializable("seriesBabyBean", seriesBabyBean)
            .navigateForResult(this, resultLauncher)
    }

    override fun onReady() {
        // Closes the current dialog when the state callback reports it is ready.
        dismissDialog()
    }

    override fun onFinished() {
        // When the state callback finishes, the edit page opens with an empty form.
        navigateToBirthInfoEdit(null, false)
    }

    /**
     * 计算一共有多少个宝宝
     */
    private fun countBabies(): Int {
        // Counts only rows with viewType 1 and ignores other row types. For example, rows with
        // types [1, 1, 2] give 2, and an empty or null list gives 0.
        var babyCount = 0
        if (!presenter.getItemList().isNullOrEmpty()) {
            for (item in presenter.getItemList()) {
                if (item.viewType == 1) {
                    babyCount++
                }
            }
        }
        return babyCount
    }
}
