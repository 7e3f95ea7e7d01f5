/*
 * Lets the user choose a baby's status (-1 for none chosen yet, 0 preparing for pregnancy, 1
 * pregnant, 2 born) and fill in a date, avatar, name and sex. Logged-in users' choices are saved
 * through the community and theme services; guests' choices are saved locally. The editable values
 * live in a BirthStatusEditPresenter as babyState and draftBaby. Click handlers change those
 * values, then call the refresh methods, which redraw the views only from the presenter. On
 * confirm, validateInput and saveInputToPresenter run first, then either saveGuestBaby or
 * submitBabyInfo. submitBabyInfo picks between editing followBaby and adding a new record, and
 * each successful server call ends in updateCurrentBabyInfo followed by finishWithResult.
 */
package com.dorrotor.app.person.birthstatus.edit

import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.app.person.birthstatus.BirthStatusUtil
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams
import com.dorrotor.base_lib.net.req.RemoveBabyInfoReqParams
import com.dorrotor.base_lib.net.req.UpdateBabyInfoReqParams
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean
import com.dorrotor.base_lib.net.alnefen.pinda.AlneFenBabyReq
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.CacheDirUtils
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.DateTimeUtils2
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.base_lib.widget.baby.BabyDatePickerDialog
import com.dorrotor.base_lib.widget.photo.PickPhotoDialog
import com.dorrotor.base_lib.widget.title.TitleBar
import com.ralvavan.niangaomama.R
import app.ServiceManager
import app.dialog.LoadingDialog
import app.exposure2.Tracker
import app.media.callback.UriCallback
import app.text.MaxLengthInputFilter
import io.github.rockerhieu.emojicon.EmojiconEditText
import io.reactivex.Observable
import media.glide.ImageLoader
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One editing screen for a single baby. followBaby decides whether a save edits or adds, and
 * isSeriesBaby locks the status to born. Most state goes through mPresenter. The exceptions are
 * the typed name, the date text in birthdayInfo and the hasSelectedDate flag, which stay in views
 * or fields until confirm reads them back.
 */
@Route(path = "/person/BirthStatusEditActivity")
class BirthStatusEditActivity : BaseActivity() {


    companion object {
        /**
         * Every NLog call in this class uses this tag, so filtering on it shows the whole save
         * flow, including which update or add branch ran.
         */
        private const val logTag = "BirthStatus_BirthStatusEditActivity"
    }

    override fun needsDelayedRegister() = false

    /*************************************************
     * 成员变量
     *************************************************/
    private var pageName = ""
    /**
     * pageName and pageTitle are passed to the page-view call in onCreate and to every
     * trackElementClick, so all tracking on this screen shares them.
     */
    private var pageTitle = ""

    // ImmersionBar
    private var immersionBar3: ImmersionBar? = null


    /*************************************************
     * 对外提供的成员变量
     *************************************************/
    @JvmField
    @Autowired
    var seriesBabyBean: SeriesBabyBean? = null

    @JvmField
    @Autowired
    var isSeriesBaby: Boolean = false

    /**
     * Read only when a preparing record is changed to another status: true sends the new baby
     * through addBabyAndSetCurrent, false through addBabyInfo.
     */
    @JvmField
    @Autowired
    var isSelected: Boolean = false

    /**
     * Null means the screen adds a new record; otherwise it seeds the presenter, its status type
     * is compared with the chosen babyState on save, and its babyId names the record removed when
     * the status moves away from born or pregnant.
     */
    @JvmField
    @Autowired
    var followBaby: BabyInfo? = null


    /*************************************************
     * 成员变量
     *************************************************/
    private lateinit var mTitleBar: TitleBar

    /**
     * Each status button is a container, an image and a text; refreshStatusViews changes only the
     * containers' and images' selected flags, never the texts.
     */
    private lateinit var statusBornContainer: LinearLayout
    private lateinit var statusBornImg: ImageView
    private lateinit var statusBornText: TextView
    private lateinit var statusPregnantContainer: LinearLayout
    private lateinit var statusPregnantImg: ImageView
    private lateinit var statusPregnantText: TextView
    private lateinit var statusBeforeContainer: LinearLayout
    private lateinit var statusBeforeImg: ImageView
    private lateinit var statusBeforeText: TextView

    /**
     * birthdayInfo is the working copy of the chosen date. The born and menses pickers write only
     * here, and saveInputToPresenter copies the text into draftBaby on confirm. birthdayMenses is
     * the row that opens the menses picker.
     */
    private lateinit var birthdayContainer: LinearLayout
    private lateinit var birthdayTitle: TextView
    private lateinit var birthdayClickContainer: LinearLayout
    private lateinit var birthdayInfo: TextView
    private lateinit var birthdayMenses: LinearLayout

    /**
     * The avatar image and the camera icon both open the photo picker; nameText is only read back
     * into the draft when confirm is pressed.
     */
    private lateinit var iconAndNameContainer: LinearLayout
    private lateinit var iconNameTitle: TextView
    private lateinit var iconImg: ImageView
    private lateinit var iconCamera: ImageView
    private lateinit var nameText: EmojiconEditText

    /**
     * In the sex selector, boy maps to sexId 0 and girl to sexId 1; only the images carry the
     * visible selection.
     */
    private lateinit var sexContainer: LinearLayout
    private lateinit var sexTitle: TextView
    private lateinit var sexBoyContainer: LinearLayout
    private lateinit var sexBoyImg: ImageView
    private lateinit var sexBoyText: TextView
    private lateinit var sexGirlContainer: LinearLayout
    private lateinit var sexGirlImg: ImageView
    private lateinit var sexGirlText: TextView

    /**
     * Hidden while babyState is -1, so confirm cannot be pressed before a status is chosen.
     */
    private lateinit var confirmBtn: RelativeLayout

    /**
     * Created in onCreate before initView, because every refresh method reads babyState and
     * draftBaby from it.
     */
    lateinit var mPresenter: BirthStatusEditPresenter

    /**
     * Kept as a field so the upload callbacks in openPickPhotoDialog can dismiss the same dialog;
     * they set it back to null afterwards.
     */
    var photoDialog: PickPhotoDialog? = null

    /**
     * Becomes true after the first accepted menses date; from then on showMensesDatePicker no
     * longer forces the picker's selection to today.
     */
    private var hasSelectedDate = false


    /*************************************************
     * Activity 方法
     *************************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before initView, because the bind methods look up all views in it
        // with findViewById.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.person_activity_my_conceive_info)
        // Fills the @Autowired fields; this has to come before setCurrentBaby(followBaby) below,
        // or the presenter would be seeded with null.
        ARouter.getInstance().inject(this)
        // The null check means the immersion bar is configured only once per instance.
        if (immersionBar3 == null) {
            immersionBar3 = ImmersionBar.with(this)
            immersionBar3!!.fitsSystemWindows(false).statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent).keyboardEnable(true).init()
        }
        // The presenter must exist and hold followBaby before initView, because initView ends by
        // refreshing every section from it.
        mPresenter = BirthStatusEditPresenter()
        mPresenter.setCurrentBaby(followBaby)
        initView()

        // The page view is reported after the views are built, using the shared pageTitle and
        // pageName.
        Tracker.CommonTracker.trackPageView(pageTitle, pageName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bar reference so that it is not held after the activity is destroyed.
        immersionBar3 = null
    }


    /*************************************************
     * 视图初始化
     *************************************************/
    private fun initView() {
        // The title bar shows only a back image; back finishes the screen unless it is already
        // finishing.
        mTitleBar = findViewById(R.id.person_activity_my_conceive_info_title_bar)
        mTitleBar.setLeftImg(R.drawable.person_birth_status_back)
        mTitleBar.setCenterStr("")
        mTitleBar.setItemClickListener(object : TitleBar.TitleBarEmptyListener() {
            override fun onBackClick() {
                if (!isFinishing) {
                    finish()
                }
            }
        })
        // The safe call leaves the layout alone if it has no divider view with this id.
        findViewById<View>(R.id.widget_view_title_divider)?.visibility = View.INVISIBLE

        // All lateinit views must be bound before listeners are attached or any refresh runs;
        // touching one earlier throws UninitializedPropertyAccessException.
        bindStatusViews()
        bindBirthdayViews()
        bindIconAndNameViews()
        bindSexViews()
        bindConfirmButton()
        bindClickListeners()

        // Status is refreshed first because it decides which sections are visible; the later calls
        // only fill in their contents.
        refreshStatusViews()
        refreshBirthdayText()
        refreshAvatar()
        refreshNameText()
        refreshSexSelected()
        refreshConfirmVisibility()
    }

    /**
     * Runs only after a status handler has set a new babyState, so the log shows the target state.
     */
    private fun onStatusChanged() {
        NLog.info(logTag, "孕育状态切换为 -> ${mPresenter.babyState}")
        // After the presenter's resetDraftBaby call, every section is redrawn from draftBaby, so a
        // name typed before switching status is replaced by the draft's name.
        mPresenter.resetDraftBaby()
        refreshStatusViews()
        refreshBirthdayText()
        refreshAvatar()
        refreshNameText()
        refreshSexSelected()
        refreshConfirmVisibility()
    }

    /**
     * Each branch first clears all six selection flags, then marks one container and one image. A
     * value outside -1 to 2 matches no branch and leaves the views as they were.
     */
    private fun refreshStatusViews() {
        val currentState = mPresenter.babyState

        when {
            // With nothing chosen, every detail section is hidden and the menses row keeps its
            // previous visibility.
            currentState == -1 -> {
                // 未选择状态
                // 全部恢复
                statusBornContainer.isSelected = false
                statusPregnantContainer.isSelected = false
                statusBeforeContainer.isSelected = false
                statusBornImg.isSelected = false
                statusPregnantImg.isSelected = false
                statusBeforeImg.isSelected = false

                // 出生日期区块不可见
                birthdayContainer.visibility = View.GONE
                // 宝宝图和昵称区块不可见
                iconAndNameContainer.visibility = View.GONE
                // 性别区块不可见
                sexContainer.visibility = View.GONE
            }
            // Preparing needs no details, so the date, avatar/name and sex sections are all
            // hidden.
            currentState == 0 -> {
                // 0
                // 备孕
                // 全部恢复
                statusBornContainer.isSelected = false
                statusPregnantContainer.isSelected = false
                statusBeforeContainer.isSelected = false
                statusBornImg.isSelected = false
                statusPregnantImg.isSelected = false
                statusBeforeImg.isSelected = false
                statusBeforeContainer.isSelected = true

                // 出生日期区块不可见
                birthdayContainer.visibility = View.GONE
                // 宝宝图和昵称区块不可见
                iconAndNameContainer.visibility = View.GONE
                // 性别区块不可见
                sexContainer.visibility = View.GONE
                // 选中备孕状态
                statusBeforeImg.isSelected = true

                // The menses row is shown only in the pregnant branch; both other chosen states
                // hide it.
                birthdayMenses.visibility = View.GONE
            }
            currentState == 1 -> {
                // 1
                // 怀孕中
                // 全部恢复
                statusBornContainer.isSelected = false
                statusPregnantContainer.isSelected = false
                statusBeforeContainer.isSelected = false
                statusBornImg.isSelected = false
                statusPregnantImg.isSelected = false
                statusBeforeImg.isSelected = false
                statusPregnantContainer.isSelected = true

                // 出生日期区块可见
                birthdayContainer.visibility = View.VISIBLE
                // 宝宝图和昵称区块可见
                iconAndNameContainer.visibility = View.VISIBLE
                // 性别区块不可见
                sexContainer.visibility = View.GONE
                // 选中怀孕中状态
                statusPregnantImg.isSelected = true

                // Pregnant shows date, avatar and name but not sex; the date here is a due date,
                // and the menses row offers a way to compute it.
                birthdayMenses.visibility = View.VISIBLE
                birthdayTitle.text = ""
                birthdayInfo.hint = ""
            }
            currentState == 2 -> {
                // 2
                // 已出生
                // 全部恢复
                statusBornContainer.isSelected = false
                statusPregnantContainer.isSelected = false
                statusBeforeContainer.isSelected = false
                statusBornImg.isSelected = false
                statusPregnantImg.isSelected = false
                statusBeforeImg.isSelected = false
                statusBornContainer.isSelected = true

                // 出生日期区块可见
                birthdayContainer.visibility = View.VISIBLE
                // 宝宝图和昵称区块可见
                iconAndNameContainer.visibility = View.VISIBLE
                // 性别区块可见
                sexContainer.visibility = View.VISIBLE
                // 选中已出生状态
                statusBornImg.isSelected = true

                birthdayMenses.visibility = View.GONE
                // Born is the only state that shows the sex section; this title and hint replace
                // whatever the pregnant branch set.
                birthdayTitle.text = "2.选择出生日期"
                birthdayInfo.hint = "请选择宝宝出生日期"
            }
        }
    }

    private fun refreshBirthdayText() {
        // State -1 matches no branch and keeps the current text; state 0 clears it, so
        // validateInput, which skips the date check for state 0, is not misled by an old value.
        when (mPresenter.babyState) {
            0 -> {
                birthdayInfo.text = ""
            }
            1 -> {
                birthdayInfo.text = mPresenter.draftBaby.dueDate
            }
            2 -> {
                birthdayInfo.text = mPresenter.draftBaby.babyBirthday
            }
        }
    }

    private fun refreshAvatar() {
        // A null babyDp becomes an empty string before it reaches the loader.
        loadBabyAvatar(mPresenter.draftBaby.babyDp ?: "")
    }

    /**
     * Public so other code can show an avatar URL; the upload callback in openPickPhotoDialog also
     * calls it with the new value.
     */
    fun loadBabyAvatar(url: String) {
        // Returns early once ActivityStackUtils reports the activity destroyed, so no image load
        // is started for a dead screen.
        if (ActivityStackUtils.isActivityDestroyed(this)) {
            return
        }
        val options = RequestOptions()
        // The placeholder is the pregnant image for every state except born.
        var id = R.drawable.base_birth_status_pregument
        // When born, sexId 1 gives the girl placeholder and any other value gives the boy one;
        // this is why changing sex also reloads the avatar.
        if (mPresenter.babyState == 2) {
            id =
                if (mPresenter.draftBaby.sexId == 1) R.drawable.base_birth_status_born_girl else R.drawable.base_birth_status_born_boy
        }
        ImageLoader.with(this)
            .load(url)
            .apply(options.placeholder(id).centerCrop())
            .into(iconImg)
    }

    /**
     * Overwrites whatever is in the field with the draft's name; null becomes empty.
     */
    private fun refreshNameText() {
        nameText.setText(mPresenter.draftBaby.babyName ?: "")
    }

    /**
     * Containers are always cleared and only an image is selected.
     */
    private fun refreshSexSelected() {
        sexBoyContainer.isSelected = false
        sexGirlContainer.isSelected = false
        sexBoyImg.isSelected = false
        sexGirlImg.isSelected = false
        // Any sexId other than 0 selects the girl image, so the boy image is lit only for exactly
        // 0.
        if (mPresenter.draftBaby.sexId == 0) {
            sexBoyImg.isSelected = true
        } else {
            sexGirlImg.isSelected = true
        }
    }

    /**
     * Confirm is shown for states 0, 1 and 2 and hidden only for -1.
     */
    private fun refreshConfirmVisibility() {
        when {
            mPresenter.babyState == -1 -> {
                confirmBtn.visibility = View.GONE
            }
            else -> {
                confirmBtn.visibility = View.VISIBLE
            }
        }
    }


    /*************************************************
     * UI 事件处理方法
     *************************************************/
    private fun onStatusBornClick() {
        // Clicking the already-selected status does nothing, so the draft is not reset by a
        // repeated tap. Tracking still fires either way.
        if (mPresenter.babyState != 2) {
            mPresenter.babyState = 2
            onStatusChanged()
        }
        trackElementClick("")
    }

    private fun onPregnantClick() {
        // 系列课的宝宝修改状态，要屏蔽掉怀孕中
        if (isSeriesBaby) {
            ToastUtils.showDefaultToast("只能添加已出生的宝宝哦~")
            return
        }
        // As with the born button, re-selecting pregnant keeps the current draft.
        if (mPresenter.babyState != 1) {
            mPresenter.babyState = 1
            onStatusChanged()
        }
        trackElementClick("")
    }

    private fun onBeforeBirthClick() {
        // Preparing is blocked for series babies in the same way as pregnant, including skipping
        // the tracking call.
        if (isSeriesBaby) {
            ToastUtils.showDefaultToast("只能添加已出生的宝宝哦~")
            return
        }
        if (mPresenter.babyState != 0) {
            mPresenter.babyState = 0
            onStatusChanged()
        }
        trackElementClick("")
    }

    private fun onBirthdayClick() {
        // The date row opens the born picker only in state 2; any other state, in practice
        // pregnant because the row is hidden otherwise, opens the due-date picker.
        if (mPresenter.babyState == 2) {
            showBornDatePicker()
        } else {
            showDueDatePicker()
        }
        trackElementClick("选择出生日期")
    }

    /**
     * Opens the menses picker, whose accepted date is turned into a due date in birthdayInfo.
     */
    private fun onMensesClick() {
        showMensesDatePicker()
        trackElementClick("")
    }

    /**
     * The avatar image, the camera icon click and the camera icon tap all lead to the same photo
     * picker.
     */
    private fun onIconImgClick() {
        openPickPhotoDialog()
    }

    private fun onIconCameraClick() {
        openPickPhotoDialog()
    }

    private fun onIconCameraTap() {
        openPickPhotoDialog()
    }

    private fun onSexBoyClick() {
        // sexId is written straight into the draft; the refresh runs only on a real change, while
        // tracking fires on every tap.
        if (mPresenter.draftBaby.sexId != 0) {
            mPresenter.draftBaby.sexId = 0
            refreshSexSelection()
        }
        trackElementClick("")
    }

    private fun onSexGirlClick() {
        if (mPresenter.draftBaby.sexId != 1) {
            mPresenter.draftBaby.sexId = 1
            refreshSexSelection()
        }
        trackElementClick("")
    }

    /**
     * Sex affects both the selector images and the born placeholder, so both are redrawn.
     */
    private fun refreshSexSelection() {
        refreshSexSelected()
        refreshAvatar()
    }

    private fun onConfirmClick() {
        // Nothing is copied or sent unless validation passes; the click is tracked even when it
        // fails.
        if (validateInput()) {
            saveInputToPresenter()
            // Login decides the storage: logged-in users go to the server, guests get a local
            // record through BirthStatusUtil.
            if (BirthStatusUtil.isLoggedIn()) {
                NLog.info(logTag, "登录状态下 -> 点击了确认按钮")
                submitBabyInfo()
            } else {
                NLog.info(logTag, "游客状态下 -> 点击了确认按钮")
                saveGuestBaby()
            }
        }
        // Reported after the save is started, so it does not wait for any server reply.
        trackElementClick("")
    }


    /*************************************************
     * 封装 helper 方法
     *************************************************/

    private fun finishWithResult() {
        // The isFinishing guard keeps setResult and finish from running twice when more than one
        // callback reaches this point.
        if (!isFinishing) {
            // Every save path returns this same result code to the caller before closing.
            setResult(10088)
            finish()
        }
    }

    /**
     * 保存输入到 Presenter
     */
    private fun saveInputToPresenter() {
        // State 0 copies nothing, since the preparing state has no name or date on this screen.
        if (mPresenter.babyState != 0) {
            // The name is copied untrimmed here; the guest and add paths trim it again when they
            // build their own values.
            mPresenter.draftBaby.babyName = nameText.text.toString()
            when {
                mPresenter.babyState == 2 -> {
                    // The born date goes to babyBirthday with phase 1, and in the next branch the
                    // pregnant date goes to dueDate with phase 0. The same phase mapping appears
                    // in every builder below.
                    mPresenter.draftBaby.babyBirthday = birthdayInfo.text.toString().trim()
                    mPresenter.draftBaby.phase = 1
                }
                mPresenter.babyState == 1 -> {
                    mPresenter.draftBaby.dueDate = birthdayInfo.text.toString().trim()
                    mPresenter.draftBaby.phase = 0
                }
            }
        }
    }


    /**
     * 校验用户输入
     */
    private fun validateInput(): Boolean {
        // State -1 is always rejected. Its date is empty or unchanged, and -1 is not 0, so it
        // either fails the date check or falls through to return false.
        val hasState = mPresenter.babyState != -1
        // The date check applies to states 1 and 2 only, because preparing has no date. For
        // example, born with a blank date shows the birth-date toast and returns false.
        if (mPresenter.babyState != 0 && birthdayInfo.text.toString()
                .trim().isEmpty()
        ) {
            if (mPresenter.babyState == 2) {
                ToastUtils.showDefaultToast("请选择出生日期")
            } else {
                ToastUtils.showDefaultToast("")
            }
            return false
        }
        // Reaching here means either state 0 or a non-blank date, so the result depends only on
        // whether a status was chosen.
        return hasState
    }

    /**
     * Builds a local record instead of calling the server and closes the screen right after saving
     * it.
     */
    private fun saveGuestBaby() {
        // The draft is marked as a guest baby before any other field is set.
        mPresenter.draftBaby.setGuest(true)
        if (mPresenter.babyState != 0) {
            // Guest records get fixed negative ids: -1000 for pregnant or born and -999 for
            // preparing.
            mPresenter.draftBaby.babyId = -1000L
            if (mPresenter.babyState == 1) {
                mPresenter.draftBaby.phase = 0
            } else {
                mPresenter.draftBaby.phase = 1
            }
            // A blank or whitespace-only name falls back to the default name "宝宝"; otherwise the
            // trimmed name is kept.
            mPresenter.draftBaby.babyName = if (nameText.text.toString().trim().isNotEmpty()) {
                nameText.text.toString().trim()
            } else {
                "宝宝"
            }
        } else {
            // Preparing always gets the default name and id, whatever was typed.
            mPresenter.draftBaby.babyId = -999L
            mPresenter.draftBaby.babyName = "宝宝"
        }
        // The draft is handed to BirthStatusUtil as it stands, then the screen finishes with the
        // result code.
        BirthStatusUtil.saveBabyInfo(mPresenter.draftBaby)
        finishWithResult()
    }

    private fun submitBabyInfo() {
        // followBaby is the only switch: present means edit that record, absent means add a new
        // one.
        if (followBaby != null) {
            updateExistingBaby()
        } else {
            addBabyRecord()
        }
    }

    /**
     * There are three server paths: same status, a change away from preparing, and a change from
     * pregnant or born. A change that conflicts with another record shows a toast and sends
     * nothing.
     */
    private fun updateExistingBaby() {
        NLog.info(logTag, "登录状态下 -> 修改已有宝宝信息")
        // The non-null assertion holds because submitBabyInfo calls this only after checking
        // followBaby.
        val beforeBabyState = BirthStatusUtil.getBabyStatusType(followBaby!!)
        // getBabyStatusType returns the same -1 to 2 scale as babyState, so equality means the
        // status was not changed.
        if (beforeBabyState == mPresenter.babyState) {
            NLog.info(logTag, "登录状态下 -> 修改已有宝宝信息 -> 未改变宝宝的孕育状态")
            // An unchanged preparing record has nothing to update, so the screen closes without
            // any request.
            if (beforeBabyState == 0) {
                finishWithResult()
            } else {
                // Only userId comes from buildUpdateParams; name, date, phase and, for born, sex
                // are filled here from the draft.
                val params = buildUpdateParams()
                params.babyName = mPresenter.draftBaby.babyName
                if (mPresenter.babyState == 2) {
                    params.babyBirthday = mPresenter.draftBaby.babyBirthday
                    params.phase = 1
                    params.sexId = mPresenter.draftBaby.sexId
                } else {
                    params.dueDate = mPresenter.draftBaby.dueDate
                    params.phase = 0
                }
                params.babyId = mPresenter.draftBaby.babyId
                // The avatar is set only when the draft has a non-empty one, so an empty value is
                // never sent as babyDp.
                if (mPresenter.draftBaby.babyDp?.isNotEmpty() == true) {
                    params.babyDp = mPresenter.draftBaby.babyDp
                }
                // handleResult hands the observer only the Boolean payload. On success the
                // presenter refreshes its current baby info and then finishes the screen; on
                // failure the message is shown and the screen stays open.
                ServiceManager.getInstance().getCommunityService().updateBabyInfo(params)
                    .compose(RxHelper.handleResult())
                    .subscribe(object : HttpRxObserver<Boolean>(
                        this@BirthStatusEditActivity,
                        "${this@BirthStatusEditActivity}updateBabyInfo_ob"
                    ) {
                        override fun onFail(it: Throwable) {
                            it.printStackTrace()
                            ToastUtils.showDefaultToast(it.message)
                            NLog.info(logTag, "登录状态下 -> 修改已有宝宝信息 -> 更新宝宝信息失败" + it.message)
                        }
                        override fun onValue(o: Boolean) {
                            // finishWithResult is passed as a callback, so the screen closes only
                            // after updateCurrentBabyInfo calls it back.
                            mPresenter.updateCurrentBabyInfo { finishWithResult() }
                        }
                    })
            }
        } else {
            NLog.info(logTag, "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态")

            // Falls back to -1 when followBaby has no id. That id, along with the target state, is
            // passed to the conflict check.
            val beforeId = followBaby?.babyId ?: -1L
            // The toast says only one preparing or pregnant status may exist; on conflict the
            // method stops without any request.
            if (mPresenter.hasConflictingBaby(beforeId, mPresenter.babyState)) {
                ToastUtils.showDefaultToast("只能有一个备孕中或怀孕中的状态哦")
            } else {
                // Moving away from preparing removes the preparing record and then adds a real
                // baby, chained so the add starts only after the removal succeeds.
                if (BirthStatusUtil.getBabyStatusType(followBaby!!) == 0) {
                    NLog.info(logTag, "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从备孕中修改")
                    // Both steps pass through handleResult, so a failure in either one reaches the
                    // single onFail below and the screen stays open.
                    ServiceManager.getInstance().getThemeService().removeUserPrepareBaby(VoidReq())
                        .compose(RxHelper.handleResult())
                        .flatMap { d ->
                            NLog.info(
                                logTag,
                                "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从备孕中修改 -> 删除备孕成功"
                            )
                            // buildAddParams reads the draft and the trimmed name field at the
                            // moment the removal succeeds, not when confirm was pressed.
                            val params = buildAddParams()
                            // isSelected picks between adding the baby as the current one and only
                            // adding it; both yield a Long payload for the observer.
                            if (isSelected) {
                                ServiceManager.getInstance().getThemeService().addBabyAndSetCurrent(params)
                                    .compose(RxHelper.handleResult())
                            } else {
                                ServiceManager.getInstance().getCommunityService().addBabyInfo(params)
                                    .compose(RxHelper.handleResult())
                            }
                        }
                        .subscribe(object : HttpRxObserver<Long>(
                            this@BirthStatusEditActivity,
                            "${this@BirthStatusEditActivity}removeUserPrepareBaby"
                        ) {
                            // A failure here may come after the preparing record was already
                            // removed, because the two requests are not rolled back together.
                            override fun onFail(it: Throwable) {
                                it.printStackTrace()
                                ToastUtils.showDefaultToast(it.message)
                                NLog.info(
                                    logTag,
                                    "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从备孕中修改 -> 失败" + it.message
                                )
                            }
                            // Reached only when both requests succeeded.
                            override fun onValue(it: Long) {
                                NLog.info(
                                    logTag,
                                    "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从备孕中修改 -> 删除备孕成功 -> 新增宝宝信息成功"
                                )
                                mPresenter.updateCurrentBabyInfo { finishWithResult() }
                            }
                        })
                } else {
                    NLog.info(
                        logTag,
                        "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改"
                    )
                    // Moving away from pregnant or born first removes that record by its old id
                    // for the current user.
                    val params = RemoveBabyInfoReqParams()
                    params.userId = com.dorrotor.base_lib.utils.UserPrefs.getUserId()
                    params.babyId = beforeId
                    // When the target is preparing, the removal is followed by adding a preparing
                    // record; otherwise the record is updated in place.
                    if (mPresenter.babyState == 0) {
                        NLog.info(
                            logTag,
                            "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改 -> 目标状态为为备孕"
                        )
                        // removeBabyInfo uses handleResult, but addUserPrepareBaby uses handleIO,
                        // which passes the whole BaseResponse on, so the observer must check the
                        // code itself.
                        ServiceManager.getInstance().getCommunityService().removeBabyInfo(params)
                            .compose(RxHelper.handleResult())
                            .flatMap { d ->
                                NLog.info(
                                    logTag,
                                    "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改 -> 目标状态为为备孕 ->删除宝宝成功"
                                )
                                ServiceManager.getInstance().getThemeService().addUserPrepareBaby(VoidReq())
                                    .compose(RxHelper.handleIO())
                            }
                            .subscribe(object : HttpRxObserver<BaseResponse<Boolean>>(
                                this@BirthStatusEditActivity,
                                "${this@BirthStatusEditActivity}addUserPrepareBaby"
                            ) {
                                override fun onFail(it: Throwable) {
                                    it.printStackTrace()
                                    NLog.info(
                                        logTag,
                                        "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改 -> 目标状态为为备孕 -> 失败" + it.message
                                    )
                                    ToastUtils.showDefaultToast(it.message)
                                }
                                // Only code 10000 counts as success; any other code shows the
                                // response's desc and leaves the screen open.
                                override fun onValue(it: BaseResponse<Boolean>) {
                                    if (it.code == 10000) {
                                        NLog.info(
                                            logTag,
                                            "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改 -> 目标状态为为备孕 -> 删除宝宝成功 -> 新增备孕成功"
                                        )
                                        mPresenter.updateCurrentBabyInfo { finishWithResult() }
                                    } else {
                                        NLog.info(
                                            logTag,
                                            "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改 -> 目标状态为为备孕 -> 失败" + it.desc
                                        )
                                        ToastUtils.showDefaultToast(it.desc)
                                    }
                                }
                            })
                    } else {
                        NLog.info(
                            logTag,
                            "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改 -> 目标状态为为非备孕"
                        )
                        // Switching between pregnant and born keeps the same record and updates it
                        // with the new phase and date, built the same way as the unchanged-status
                        // update above.
                        val params1 = buildUpdateParams()
                        params1.babyName = mPresenter.draftBaby.babyName
                        if (mPresenter.babyState == 2) {
                            params1.babyBirthday = mPresenter.draftBaby.babyBirthday
                            params1.phase = 1
                            params1.sexId = mPresenter.draftBaby.sexId
                        } else {
                            params1.dueDate = mPresenter.draftBaby.dueDate
                            params1.phase = 0
                        }
                        params1.babyId = mPresenter.draftBaby.babyId
                        if (mPresenter.draftBaby.babyDp?.isNotEmpty() == true) {
                            params1.babyDp = mPresenter.draftBaby.babyDp
                        }
                        // On success the presenter refreshes its current baby, then the screen
                        // closes; on failure the message is shown.
                        ServiceManager.getInstance().getCommunityService().updateBabyInfo(params1)
                            .compose(RxHelper.handleResult())
                            .subscribe(object : HttpRxObserver<Boolean>(
                                this@BirthStatusEditActivity,
                                "${this@BirthStatusEditActivity}updateBabyInfo_ob"
                            ) {
                                override fun onFail(it: Throwable) {
                                    it.printStackTrace()
                                    ToastUtils.showDefaultToast(it.message)
                                    NLog.info(
                                        logTag,
                                        "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改 -> 目标状态为为非备孕 -> 更新失败" + it.message
                                    )
                                }
                                override fun onValue(o: Boolean) {
                                    NLog.info(
                                        logTag,
                                        "登录状态下 -> 修改已有宝宝信息 -> 修改了宝宝的孕育状态 -> 从非备孕中修改 -> 目标状态为为非备孕 -> 更新成功"
                                    )
                                    mPresenter.updateCurrentBabyInfo { finishWithResult() }
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Adds a new record when no followBaby was passed. Preparing creates a preparing record; the
     * other states create a baby and make it current.
     */
    private fun addBabyRecord() {
        NLog.info(logTag, "")
        if (mPresenter.babyState == 0) {
            NLog.info(logTag, "")
            // -1 is passed as the excluded id because there is no existing record to leave out of
            // the conflict check.
            val conflictWithBefore = mPresenter.hasConflictingBaby(-1L, mPresenter.babyState)
            if (conflictWithBefore) {
                ToastUtils.showDefaultToast("只能有一个备孕中或怀孕中的状态哦")
            } else {
                // handleIO delivers the raw BaseResponse, so success is decided by code 10000 in
                // onValue rather than by onFail.
                ServiceManager.getInstance().getThemeService().addUserPrepareBaby(VoidReq())
                    .compose(RxHelper.handleIO())
                    .subscribe(object : HttpRxObserver<BaseResponse<Boolean>>(
                        this@BirthStatusEditActivity,
                        "${this@BirthStatusEditActivity}addUserPrepareBaby"
                    ) {
                        override fun onFail(it: Throwable) {
                            it.printStackTrace()
                            NLog.info(logTag, "" + it.message)
                            ToastUtils.showDefaultToast("" + it.message)
                        }

                        override fun onValue(it: BaseResponse<Boolean>) {
                            if (it.code == 10000) {
                                NLog.info(logTag, "")
                                // The success toast is shown inside the callback, after
                                // finishWithResult has started closing the screen.
                                mPresenter.updateCurrentBabyInfo {
                                    finishWithResult()
                                    ToastUtils.showDefaultToast("新增备孕成功!")
                                }
                            } else {
                                NLog.info(logTag, "" + it.desc)
                                ToastUtils.showDefaultToast("" + it.desc)
                            }
                        }
                    })
            }
        } else {
            val conflictWithBefore = mPresenter.hasConflictingBaby(-1L, mPresenter.babyState)
            if (conflictWithBefore) {
                ToastUtils.showDefaultToast("只能有一个备孕中或怀孕中的状态哦")
            } else {
                // Starts from userId, the default name and sexId 1, then applies the state fields.
                // For example, pregnant keeps sexId 1 and sets phase 0 and dueDate, and born
                // replaces sexId with the draft's value.
                val params = buildDefaultAddParams()
                if (mPresenter.babyState == 2) {
                    params.phase = 1
                    params.babyBirthday = mPresenter.draftBaby.babyBirthday
                    params.sexId = mPresenter.draftBaby.sexId
                } else if (mPresenter.babyState == 1) {
                    params.phase = 0
                    params.dueDate = mPresenter.draftBaby.dueDate
                }
                // The avatar and name override the defaults only when they are non-empty; a blank
                // name keeps "宝宝".
                if (mPresenter.draftBaby.babyDp?.isEmpty() == false) {
                    params.babyDp = mPresenter.draftBaby.babyDp
                }
                if (nameText.text.toString().trim().isNotEmpty()) {
                    params.babyName = nameText.text.toString().trim()
                }
                // New babies become the default unless this is a series baby, which is added
                // without changing the default.
                params.setSetDefaultBaby(true)
                if (isSeriesBaby) {
                    params.setSetDefaultBaby(false)
                }
                NLog.info(logTag, "")
                // The add response passes through updateSeriesBabyIfNeed before the observer sees
                // it, so series linking finishes before the screen closes.
                ServiceManager.getInstance().getThemeService().addBabyAndSetCurrent(params)
                    .compose(RxHelper.handleIO())
                    .flatMap { updateSeriesBabyIfNeed(it) }
                    .subscribe(object : HttpRxObserver<BaseResponse<Long>>(
                        this@BirthStatusEditActivity,
                        "${this@BirthStatusEditActivity}addBabyAndSetCurrent"
                    ) {
                        override fun onFail(it: Throwable) {
                            ToastUtils.showDefaultToast(it.message)
                            it.printStackTrace()
                            NLog.info(logTag, "" + it.message)
                        }

                        // The response is the add result even if series linking failed, so code
                        // 10000 here reflects only the add.
                        override fun onValue(it: BaseResponse<Long>) {
                            if (it.code == 10000) {
                                NLog.info(logTag, "登录状态下 -> 新增宝宝信息 -> 新增非备孕 -> 设置当前宝宝成功")
                                mPresenter.updateCurrentBabyInfo { finishWithResult() }
                            } else {
                                ToastUtils.showDefaultToast(it.desc)
                                NLog.info(logTag, "" + it.desc)
                            }
                        }
                    })
            }
        }
    }

    /**
     * 系列课宝宝新增成功后，同步更新系列课宝宝；失败时仍返回新增结果
     */
    private fun updateSeriesBabyIfNeed(addResponse: BaseResponse<Long>): Observable<BaseResponse<Long>> {
        // The series call is made only when seriesBabyBean is present, isSeriesBaby is true and
        // isSuccessCode approves the add; every other case goes straight to the final just.
        val bean = seriesBabyBean
        if (bean != null) {
            val target = if (isSeriesBaby && addResponse.isSuccessCode()) bean else null
            if (target != null) {
                val req = AlneFenBabyReq()
                // The new baby's id comes from the add response's Long data, sent as a string.
                req.babyId = addResponse.data.toString()
                // A missing courseId is sent as 0.
                req.alneFenId = seriesBabyBean?.courseId ?: 0L
                req.bizSymbol = seriesBabyBean?.bizSymbol
                return ServiceManager.getInstance().getThemeService().updateSeriesBaby(req)
                    .compose(RxHelper.handleResult())
                    .map { addResponse }
                    .onErrorReturn { addResponse }
            }
        }
        // No series call is needed, so the add response is wrapped unchanged.
        return Observable.just(addResponse)
    }

    /**
     * Fills the same fields as the inline code in addBabyRecord, including the default name, sexId
     * 1 and avatar and name overrides, but never calls setSetDefaultBaby.
     */
    private fun buildAddParams(): AddBabyInfoReqParams {
        val params = AddBabyInfoReqParams()
        params.userId = com.dorrotor.base_lib.utils.UserPrefs.getUserId()
        //默认 宝宝
        params.babyName = "宝宝"
        // sexId 1 is the default, and only the born branch replaces it with the draft's value.
        params.sexId = 1
        if (mPresenter.babyState == 2) {
            params.phase = 1
            params.babyBirthday = mPresenter.draftBaby.babyBirthday
            params.sexId = mPresenter.draftBaby.sexId
        } else if (mPresenter.babyState == 1) {
            params.phase = 0
            params.dueDate = mPresenter.draftBaby.dueDate
        }
        if (mPresenter.draftBaby.babyDp?.isEmpty() == false) {
            params.babyDp = mPresenter.draftBaby.babyDp
        }
        if (nameText.text.toString().trim().isNotEmpty()) {
            params.babyName = nameText.text.toString().trim()
        }
        return params
    }

    /**
     * Holds only the defaults; addBabyRecord adds the state-specific fields on top.
     */
    private fun buildDefaultAddParams(): AddBabyInfoReqParams {
        val params = AddBabyInfoReqParams()
        params.userId = com.dorrotor.base_lib.utils.UserPrefs.getUserId()
        params.babyName = "宝宝"
        params.sexId = 1
        return params
    }

    /**
     * Opens the photo picker. For the chosen image it shows a loading dialog, compresses the image
     * into the compress cache dir and uploads it through handleUpload, then stores the returned
     * String as the draft's avatar.
     */
    private fun openPickPhotoDialog() {
        val builder = PickPhotoDialog.Builder()
            .setCallback(object : UriCallback {
                override fun onUriReady(uri: Uri) {
                    // The picker's Uri is turned into a File through java.net.URI; a
                    // URISyntaxException is caught and yields null.
                    val file = try {
                        File(URI(uri.toString()))
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                        null
                    }
                    // The loading dialog is dismissed in both onFail and onValue, so it never
                    // stays open after the upload ends.
                    LoadingDialog.showLoadingAsync(
                        this@BirthStatusEditActivity,
                        ""
                    )
                    ImageUtils.compressImage(CacheDirUtils.getCompressDir(), file)
                        .flatMap { Observable.just(it) }
                        .compose(RxHelper.handleUpload())
                        .subscribe(object : HttpRxObserver<String>(
                            this@BirthStatusEditActivity,
                            "${this@BirthStatusEditActivity}openPickPhotoDialog"
                        ) {
                            override fun onFail(it: Throwable) {
                                LoadingDialog.dismissLoading()
                                photoDialog?.dismiss()
                                photoDialog = null
                            }

                            // The uploaded value becomes draftBaby.babyDp, which every later add
                            // or update sends as the avatar when it is non-empty.
                            override fun onValue(it: String) {
                                mPresenter.draftBaby.babyDp = it
                                loadBabyAvatar(it)
                                LoadingDialog.dismissLoading()
                                photoDialog?.dismiss()
                                photoDialog = null
                            }
                        })
                }
                override fun doInFail(msg: String) {}
            })
            .build()
        // build returns the dialog, which is kept in photoDialog before it is shown so the
        // callbacks above can dismiss it.
        photoDialog = builder
        photoDialog?.setCancelable(true)
        photoDialog?.show(supportFragmentManager, "pickPhotoDialog")
    }

    /**
     * Carries only userId; callers set babyId, phase and the other fields themselves.
     */
    private fun buildUpdateParams(): UpdateBabyInfoReqParams {
        val params = UpdateBabyInfoReqParams()
        params.userId = com.dorrotor.base_lib.utils.UserPrefs.getUserId()
        return params
    }

    /**
     * 显示出生日期选择器
     */
    private fun showBornDatePicker() {
        // The born-date picker allows dates from 2010 through today. An accepted date is written
        // only to birthdayInfo and reaches the draft at confirm.
        val dialog = BabyDatePickerDialog(this)
        dialog.setTitleText("选择宝宝出生日期")
        // A confirm on a future date shows a toast and returns false, leaving birthdayInfo
        // unchanged. Otherwise the year and padTwoDigits month and day are joined with "-".
        dialog.setListener { year, month, day ->
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils.showDefaultToast("所选日期不能超过今日")
                return@setListener false
            }
            val newDate =
                year.toString() + "-" + BirthStatusUtil
                    .padTwoDigits(month) + "-" + BirthStatusUtil
                    .padTwoDigits(day)
            birthdayInfo.text = newDate
            return@setListener true
        }
        // While the wheels move, a future date snaps the selection back to today's date from
        // shiftDateChinese with offset 0.
        dialog.setSelectedListener { year, month, day ->
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils.showDefaultToast("所选日期不能超过今日")
                dialog.setDate(
                    DateTimeUtils.shiftDateChinese(
                        Date(),
                        0
                    )
                )
            }
            true
        }
        // Calendar.MONTH is zero-based, hence the +1 here and for the parsed date below.
        val calendar = Calendar.getInstance()
        val todayDay = calendar[Calendar.DAY_OF_MONTH]
        val todayMonth = calendar[Calendar.MONTH] + 1
        val todayYear = calendar[Calendar.YEAR]
        // The picker opens on the date already in birthdayInfo when parseBirthdayCalendar can read
        // it, otherwise on today.
        val selectedCalendar =
            BirthStatusUtil.parseBirthdayCalendar(getBirthdayText())
        if (selectedCalendar != null) {
            dialog.setSelectedDate(
                selectedCalendar[Calendar.YEAR],
                selectedCalendar[Calendar.MONTH] + 1,
                selectedCalendar[Calendar.DAY_OF_MONTH]
            )
        } else {
            dialog.setSelectedDate(todayYear, todayMonth, todayDay)
        }
        // The range is inclusive: if today's year is Y, the list holds Y - 2010 + 1 years, ending
        // at Y.
        val years = ArrayList<Int>()
        var year = 2010
        while (year <= todayYear) {
            years.add(year)
            year++
        }
        dialog.setYears(years)
        dialog.show()
    }

    /**
     * Binds the three status buttons. The ids must exist in person_activity_my_conceive_info, or
     * findViewById returns null into a non-null field.
     */
    private fun bindStatusViews() {
        statusBornContainer = findViewById(R.id.person_activity_my_conceive_info_status_born)
        statusBornImg = findViewById(R.id.person_activity_my_conceive_info_status_born_img)
        statusBornText = findViewById(R.id.person_activity_my_conceive_info_status_born_text)
        statusPregnantContainer =
            findViewById(R.id.person_activity_my_conceive_info_status_pregnant)
        statusPregnantImg =
            findViewById(R.id.person_activity_my_conceive_info_status_pregnant_img)
        statusPregnantText =
            findViewById(R.id.person_activity_my_conceive_info_status_pregnant_text)
        statusBeforeContainer =
            findViewById(R.id.person_activity_my_conceive_info_status_prepare)
        statusBeforeImg = findViewById(R.id.person_activity_my_conceive_info_status_prepare_img)
        statusBeforeText =
            findViewById(R.id.person_activity_my_conceive_info_status_prepare_text)
    }

    private fun bindBirthdayViews() {
        birthdayContainer = findViewById(R.id.person_activity_my_conceive_info_birthday)
        birthdayTitle = findViewById(R.id.person_activity_my_conceive_info_birthday_title)
        birthdayClickContainer =
            findViewById(R.id.person_activity_my_conceive_info_birthday_container)
        birthdayInfo = findViewById(R.id.person_activity_my_conceive_info_birthday_info)
        birthdayMenses =
            findViewById(R.id.person_activity_my_conceive_info_birthday_preproduction)
    }

    private fun bindIconAndNameViews() {
        iconAndNameContainer = findViewById(R.id.person_activity_my_conceive_info_icon_name)
        iconNameTitle = findViewById(R.id.person_activity_my_conceive_info_icon_name_title)
        iconImg = findViewById(R.id.person_activity_my_conceive_info_icon_img)
        iconCamera = findViewById(R.id.person_activity_my_conceive_info_icon_camera)
        nameText = findViewById(R.id.person_activity_my_conceive_info_name)
        // Setting filters replaces any filters from the layout, so MaxLengthInputFilter(10) is the
        // only one on the name field.
        nameText.filters = arrayOf<InputFilter>(MaxLengthInputFilter(10))
    }

    private fun bindSexViews() {
        sexContainer = findViewById(R.id.person_activity_my_conceive_sex)
        sexBoyContainer = findViewById(R.id.person_activity_my_conceive_sex_boy_container)
        sexTitle = findViewById(R.id.person_activity_my_conceive_sex_title)
        sexBoyImg = findViewById(R.id.person_activity_my_conceive_info_sex_boy_img)
        sexBoyText = findViewById(R.id.person_activity_my_conceive_info_sex_boy_text)
        sexGirlContainer = findViewById(R.id.person_activity_my_conceive_sex_girl_container)
        sexGirlImg = findViewById(R.id.person_activity_my_conceive_info_sex_girl_img)
        sexGirlText = findViewById(R.id.person_activity_my_conceive_info_sex_girl_text)
    }

    private fun bindConfirmButton() {
        confirmBtn = findViewById(R.id.person_activity_my_conceive_confirm)
    }

    /**
     * Each view gets its handler through RxHelper.viewClick; the camera icon is registered twice,
     * once for each of its two handlers.
     */
    private fun bindClickListeners() {
        RxHelper.viewClick(
            Runnable { onStatusBornClick() },
            statusBornContainer
        )
        RxHelper.viewClick(
            Runnable { onPregnantClick() },
            statusPregnantContainer
        )
        RxHelper.viewClick(
            Runnable { onBeforeBirthClick() },
            statusBeforeContainer
        )
        RxHelper.viewClick(
            Runnable { onBirthdayClick() },
            birthdayClickContainer
        )
        RxHelper.viewClick(
            Runnable { onMensesClick() },
            birthdayMenses
        )
        RxHelper.viewClick(
            Runnable { onIconImgClick() },
            iconImg
        )
        RxHelper.viewClick(
            Runnable { onIconCameraClick() },
            iconCamera
        )
        RxHelper.viewClick(
            Runnable { onIconCameraTap() },
            iconCamera
        )
        RxHelper.viewClick(
            Runnable { onSexBoyClick() },
            sexBoyContainer
        )
        RxHelper.viewClick(
            Runnable { onSexGirlClick() },
            sexGirlContainer
        )
        RxHelper.viewClick(
            Runnable { onConfirmClick() },
            confirmBtn
        )
    }

    /**
     * 显示末次月经日期选择器
     */
    private fun showMensesDatePicker() {
        // Picks the first day of the last period and turns it into a due date. It accepts only
        // dates that are not in the future and that fall inside the 280-day window.
        val dialog = BabyDatePickerDialog(this)
        dialog.setTitleText("选择末次月经开始日期")
        dialog.setListener { year, month, day ->
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils.toast("所选日期不能超过今天", ToastUtils.NO_BOTTOM_TAB)
                return@setListener false
            }
            // For example, a day 281 days back fails, while a day 279 days back passes; see
            // isWithinGestationWindow.
            if (!isWithinGestationWindow(year, month, day)) {
                ToastUtils.toast(
                    "所选日期不能在280天之前",
                    ToastUtils.NO_BOTTOM_TAB
                )
                return@setListener false
            }
            // Set before the text is written, so the next opening keeps the dialog's own selection
            // instead of today.
            hasSelectedDate = true
            // birthdayInfo receives the computed due date, not the chosen menses date, so
            // validateInput and saveInputToPresenter treat it like a picked due date.
            val dueDateStr = BirthStatusUtil.calculateDueDate(year, month, day)
            birthdayInfo.text = dueDateStr
            return@setListener true
        }
        dialog.setSelectedListener { year, month, day ->
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils.toast(
                    "所选日期不能超过今天",
                    ToastUtils.NO_BOTTOM_TAB
                )
                // While scrolling, a future date resets the wheels to today.
                dialog.setDate(
                    DateTimeUtils.shiftDateChinese(
                        Date(),
                        0
                    )
                )
            }
            if (!isWithinGestationWindow(year, month, day)) {
                ToastUtils.toast(
                    "所选日期不能在280天之前",
                    ToastUtils.NO_BOTTOM_TAB
                )
                // A date outside the window resets the wheels to the value shiftDateChineseBack
                // gives for 279 days, the first offset isWithinGestationWindow accepts.
                dialog.setDate(
                    DateTimeUtils.shiftDateChineseBack(
                        Date(),
                        279
                    )
                )
            }
            true
        }
        val calendar = Calendar.getInstance()
        val todayDay = calendar[Calendar.DAY_OF_MONTH]
        val todayMonth = calendar[Calendar.MONTH] + 1
        val todayYear = calendar[Calendar.YEAR]
        // Only the first opening forces today; later openings keep the dialog's own selection.
        if (!hasSelectedDate) {
            dialog.setSelectedDate(todayYear, todayMonth, todayDay)
        }
        // Years run from last year through 99 years ahead, inclusive, which is 101 entries.
        val years = ArrayList<Int>()
        var year = todayYear - 1
        while (year <= todayYear + 99) {
            years.add(year)
            year++
        }
        dialog.setYears(years)
        dialog.show()
    }

    /**
     * Checks whether the date plus 280 days has not yet passed. The parsed date carries no time,
     * so it counts from midnight.
     */
    private fun isWithinGestationWindow(year: Int, month: Int, day: Int) : Boolean {
        val dateStr = "${year}:${month}:${day}"
        // Parsing uses the same colon-separated layout as dateStr; a ParseException returns false,
        // which rejects the date.
        val sdf = SimpleDateFormat("yyyy:MM:dd", Locale.CHINA)
        return try {
            val date = sdf.parse(dateStr)
            val calendar = Calendar.getInstance()
            date?.let { calendar.time = date }
            // For example, a date exactly 280 days ago plus 280 days is today's midnight, which is
            // before now, so the result is false. A date 279 days ago lands on tomorrow's midnight
            // and passes.
            calendar.add(Calendar.DATE, 280)
            if (calendar.before(Calendar.getInstance())) {
                false
            } else calendar != Calendar.getInstance()
        } catch (e: ParseException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 显示预产期选择器
     */
    private fun showDueDatePicker() {
        // Due-date picker: accepts only dates after today and within the 266-day limit. Unlike the
        // other pickers, it writes the result to both birthdayInfo and draftBaby.dueDate.
        val dialog = BabyDatePickerDialog(this)
        dialog.setTitleText("")
        // A date that is not after today is refused with a toast, so tomorrow is the earliest
        // allowed due date.
        dialog.setListener { year, month, day ->
            if (!DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils.toast(
                    "预产期最早为明天",
                    ToastUtils.NO_BOTTOM_TAB
                )
                return@setListener false
            }
            // The upper bound is checked on an unpadded year-month-day string through
            // isWithinDaysIso with 266 days; the toast shows the limit from shiftDateIso.
            if (!DateTimeUtils.isWithinDaysIso(
                    "$year-$month-$day",
                    266
                )
            ) {
                ToastUtils.toast(
                    "预产期不能超过" + DateTimeUtils.shiftDateIso(
                        Date(),
                        266
                    ), ToastUtils.NO_BOTTOM_TAB
                )
                return@setListener false
            }
            val newDate =
                year.toString() + "-" + BirthStatusUtil
                    .padTwoDigits(month) + "-" + BirthStatusUtil.padTwoDigits(day)
            birthdayInfo.text = newDate
            // The draft is updated at once; saveInputToPresenter later writes the same trimmed
            // text to it again.
            mPresenter.draftBaby.dueDate = newDate
            return@setListener true
        }
        // While scrolling, a date that is too early snaps to tomorrow and one past the limit snaps
        // to the 266-day date, which is also named in a toast.
        dialog.setSelectedListener { year, month, day ->
            val dateStr = String.format(Locale.CHINA, "", year, month, day)
            if (!DateTimeUtils2.isDateAfterToday(year, month, day)) {
                ToastUtils.showDefaultToast("预产期最早为明天")
                dialog.setDate(DateTimeUtils.shiftDateChinese(Date(), 1))
            } else if (!DateTimeUtils.isWithinDaysChinese(
                    dateStr,
                    266
                )
            ) {
                val newDate = DateTimeUtils.shiftDateChinese(
                    Date(),
                    266
                )
                ToastUtils.showDefaultToast("预产期不能超过$newDate")
                dialog.setDate(newDate)
            }
            true
        }
        val calendar = Calendar.getInstance()
        // The default selection is tomorrow, the earliest date the confirm check accepts, used
        // when birthdayInfo holds no parseable date.
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val todayDay = calendar[Calendar.DAY_OF_MONTH]
        val todayMonth = calendar[Calendar.MONTH] + 1
        val todayYear = calendar[Calendar.YEAR]
        val selectedCalendar =
            BirthStatusUtil.parseBirthdayCalendar(getBirthdayText())
        if (selectedCalendar != null) {
            dialog.setSelectedDate(
                selectedCalendar[Calendar.YEAR],
                selectedCalendar[Calendar.MONTH] + 1,
                selectedCalendar[Calendar.DAY_OF_MONTH]
            )
        } else {
            dialog.setSelectedDate(todayYear, todayMonth, todayDay)
        }
        // endYear is exclusive, so the list holds exactly 100 years starting with the current one.
        val years = ArrayList<Int>()
        val startYear = todayYear
        val endYear = todayYear + 100
        var year = startYear
        while (year < endYear) {
            years.add(year)
            year++
        }
        dialog.setYears(years)
        dialog.show()
    }

    /**
     * Trimmed so that whitespace around the shown date does not stop parseBirthdayCalendar from
     * reading it.
     */
    private fun getBirthdayText() = birthdayInfo.text.toString().trim()

    /**
     * Tracker 上报
     */
    private fun trackElementClick(elementName: String) {
        // Each element click is sent with the given elementName plus the shared pageName and
        // pageTitle.
        Tracker.CommonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageName(pageName)
                .pageTitle(pageTitle)
        )
    }
}
