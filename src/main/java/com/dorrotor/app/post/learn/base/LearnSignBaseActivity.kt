/*
 * Runs a check-in post editor that also handles the share, save and back actions of a result view.
 * onCreate binds the shared layout and registers the gallery result path. It then lets the
 * subclass build its views in initView, configures the text field and image strip, and creates and
 * starts the subclass presenter. Text and images live in PostReleaseManager's current params: the
 * image strip reads them, every gallery return re-reads them, and the post button writes the
 * trimmed text there before calling the presenter's stop. Share and save ask the subclass to
 * render its content as a bitmap, then share or store it and send a tracking event.
 */
package com.dorrotor.app.post.learn.base

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.InputFilter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LoadingDialog
import app.exposure2.Tracker.CommonTracker
import app.player.MediaControl
import app.player.PlaybackView
import app.text.MaxLengthInputFilter
import com.dorrotor.app.post.learn.recycler.SignImgAdapter
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.service.wx.IWXService
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean
import com.dorrotor.base_lib.utils.GalleryNavigator
import com.dorrotor.base_lib.utils.ImageUtils
import com.dorrotor.base_lib.utils.PostRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.ActivityResultHelper
import com.dorrotor.base_lib.utils.navigationForResult
import com.dorrotor.base_lib.widget.span.NgmmSpanEditText
import com.ralvavan.niangaomama.R
import share.ShareImage

abstract class LearnSignBaseActivity : BaseActivity(), PlaybackView {
    private lateinit var backImg: ImageView
    protected lateinit var resultContainer: FrameLayout
    protected lateinit var contentContainer: RelativeLayout
    protected lateinit var rateContainer: FrameLayout
    private lateinit var signButton: TextView

    /**
     * contentEdit and imgRecycler are not set by bindViews; subclasses must assign them in
     * initView, because setupContent reads them right after and an unassigned lateinit throws.
     */
    protected lateinit var contentEdit: NgmmSpanEditText
    protected lateinit var imgRecycler: RecyclerView
    /**
     * Created only at the end of onCreate; its stop() is the submit step that validates and
     * publishes.
     */
    protected lateinit var mPresenter: MediaControl
    /**
     * Stays null until setWxService is called; while null, share requests send nothing, but
     * tracking is still recorded.
     */
    private var wxService: IWXService? = null

    /** The sharing service the subclass got from ARouter. */
    fun setWxService(service: IWXService?) {
        wxService = service
    }
    /**
     * Applied twice in setupContent: as an input filter and through setMaxTextSize on the span
     * edit text.
     */
    protected val maxTextLength: Int = 2000 // 字数限制


    private lateinit var imageAdapter: SignImgAdapter
    protected lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Each helper only forwards to an instance method. finishActivitySafely calls finish only when
     * the activity is not already finishing.
     */
    companion object {

        @SuppressLint("NotifyDataSetChanged")
        private fun onImagesPicked(activity: LearnSignBaseActivity, result: ActivityResult?) {
            activity.refreshImages()
        }

        private fun onBackClicked(activity: LearnSignBaseActivity) {
            activity.onBackClick()
        }

        private fun finishActivitySafely(activity: LearnSignBaseActivity) {
            if (!activity.isFinishing) {
                activity.finish()
            }
        }

        private fun submitPost(activity: LearnSignBaseActivity) {
            activity.submitPostInternal()
        }

        private fun dispatchShareType(activity: LearnSignBaseActivity, type: Int) {
            activity.shareCard(type)
        }

        private fun saveBitmapAndTrack(activity: LearnSignBaseActivity, bitmap: Bitmap) {
            activity.saveBitmapAndTrackInternal(bitmap)
        }

        private fun shareBitmapWithTracking(
            activity: LearnSignBaseActivity,
            type: Int,
            bitmap: Bitmap
        ) {
            activity.shareBitmapWithTrackingInternal(type, bitmap)
        }
    }

    /**
     * Implements LearnSignResultBaseView.ResultListener. WeChat maps to share type 0 and moments
     * to type 1; both finish the activity right after requesting the capture, while save leaves
     * finishing to saveBitmapAndTrackInternal.
     */
    val resultListener = object : LearnSignResultBaseView.ResultListener {
        override fun onWechatShare() {
            dispatchShareType(this@LearnSignBaseActivity, 0)
            finishIfRunning()
        }

        override fun onSaveAlbum() {
            captureContent { saveBitmapAndTrack(this@LearnSignBaseActivity, it) }
        }


        override fun onMomentsShare() {
            dispatchShareType(this@LearnSignBaseActivity, 1)
            finishIfRunning()
        }

        override fun onBack() {
            onBackClicked(this@LearnSignBaseActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.post_learn_sign_base)
        bindViews()
        // Registered during onCreate, before any add-image click can pass the launcher to
        // navigationForResult.
        registerResultLauncher()
        // The in-app picker reports back through this callback, so both picker paths end in
        // refreshImages.
        GalleryNavigator.bindImagePicker(this) { refreshImages() }
        initView()
        setupContent()
        // The presenter is built after the views are configured, so a submit relies on onCreate
        // having completed.
        mPresenter = createPresenter()
        mPresenter.start()
    }

    private fun bindViews() {
        backImg = findViewById(R.id.post_learn_activity_sign_base_back)
        resultContainer = findViewById(R.id.post_learn_activity_sign_base_result)
        contentContainer = findViewById(R.id.post_learn_activity_sign_base_content)
        rateContainer = findViewById(R.id.post_learn_activity_sign_base_rate)
        signButton = findViewById(R.id.post_learn_activity_sign_base_post)
        RxHelper.bindClick(Runnable { finishActivitySafely(this) }, backImg)
        RxHelper.bindClick(Runnable { submitPost(this) }, signButton)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun registerResultLauncher() {
        this.launcher = ActivityResultHelper.registerForActivity(this) { result ->
            onImagesPicked(this, result)
        }
    }

    private fun setupContent() {
        contentContainer.isFocusable = true
        // The container takes focus first, then the edit field takes it over at the end of this
        // block.
        contentContainer.requestFocus()
        // 设置字数限制
        contentEdit.filters = arrayOf<InputFilter>(MaxLengthInputFilter(maxTextLength))
        contentEdit.setMaxTextSize(maxTextLength)
        contentEdit.isFocusable = true
        contentEdit.isFocusableInTouchMode = true
        contentEdit.requestFocus()
        // Places the cursor after any text already in the field, for example at index 12 for a
        // 12-character draft.
        contentEdit.text?.let {
            contentEdit.setSelection(it.length)
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        imgRecycler.setLayoutManager(layoutManager)

        val postParams = PostReleaseManager.getCurrentParams()
        // The adapter starts with the list held by the current params; refreshImages later swaps
        // in whatever list the params hold then.
        imageAdapter = SignImgAdapter(
            this,
            postParams.postImageList,
        )

        imageAdapter.setFunClickListener(object : SignImgAdapter.AddClickListener {
            override fun onAddClick() {
                // Tries the in-app picker with a limit of 9, matching the presenter's cap. If it
                // returns false, it falls back to the gallery route through launcher, whose result
                // reaches onImagesPicked.
                if (!GalleryNavigator.launchImagePicker(this@LearnSignBaseActivity, 9)) {
                    navigationForResult(PostRouter.skipToLearnSignGallery(), this@LearnSignBaseActivity, launcher)
                }
            }
        })
        imgRecycler.setAdapter(imageAdapter)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshImages() {
        val params = PostReleaseManager.getCurrentParams()
        imageAdapter.postImgList = params.postImageList
        imageAdapter.notifyDataSetChanged()
    }

    protected abstract fun initView()
    protected abstract fun createPresenter(): MediaControl
    /**
     * Subclasses render their content and pass the bitmap to the callback; sharing and saving both
     * start here.
     */
    protected abstract fun captureContent(callback: ImageUtils.BitmapCallback)


    /**
     * Default back action from the result view; subclasses may override it.
     */
    open fun onBackClick() {
        if (!isFinishing) {
            finish()
        }
    }

    protected fun finishIfRunning() {
        if (!isFinishing) {
            finish()
        }
    }



    private fun submitPostInternal() {
        val params = PostReleaseManager.getCurrentParams()
        // The text is trimmed and stored in the params before stop(), because the presenter
        // validates the params, not the field.
        params.postContent = contentEdit.text?.trim().toString()
        mPresenter.stop()
    }

    private fun shareCard(type: Int) {
        captureContent { bitmap -> shareBitmapWithTracking(this, type, bitmap) }
    }

    /**
     * Share type is passed through unchanged from the result listener: 0 for WeChat, 1 for
     * moments.
     */
    private fun shareBitmapWithTrackingInternal(type: Int, bitmap: Bitmap) {
        val image = ShareImage(bitmap)
        wxService?.shareBitmap(type, image, object : IWXService.ShareCallback {
            override fun onShareSuccess() {

            }

            override fun onShareFail(msg: String?) {

            }
        })
        val trackBuilder = CommonShareCommodityBean.Builder()
        // Only 0 gets the WeChat label; any other value, such as 1, is tracked as moments.
        val shareMethod = if (type == 0) "微信" else "朋友圈"
        trackBuilder
            .businessLine("早教")
            .columnName("早教打卡")
            .position("早教学习打卡页")
            .shareMethod(shareMethod)
        CommonTracker.trackShareCommodityBuilder(trackBuilder)
    }

    /**
     * Renders the url as a fixed 150 by 150 QR bitmap in black and the base_whiteF7 colour;
     * callers must handle a null result.
     */
    protected fun createQrBitmap(url: String): Bitmap? {
        return ImageUtils.createQrCode(
            url,
            150,
            150,
            "UTF-8",
            "H",
            "0",
            "#ff000000".toColorInt(),
            ContextCompat.getColor(this, R.color.base_whiteF7)
        )
    }

    private fun saveBitmapAndTrackInternal(bitmap: Bitmap) {
        // Shows a success or failure toast depending on the save result, then finishes either way.
        // finish() only schedules closing, so the tracking below still runs.
        if (ImageUtils.saveBitmapToGallery(this, bitmap)) {
            ToastUtils2.showDefaultToast("保存成功")
        } else {
            ToastUtils2.showDefaultToast("保存失败")
        }
        finishIfRunning()
        val trackBuilder = CommonShareCommodityBean.Builder()
        trackBuilder
            .businessLine("早教")
            .columnName("早教打卡")
            .position("早教学习打卡页")
            .shareMethod("保存相册")
        CommonTracker.trackShareCommodityBuilder(trackBuilder)
    }

    override fun showTitle(title: String) {
        ToastUtils2.showDefaultToast(title)
    }

    /**
     * The tip is used only when showing; hiding ignores it.
     */
    override fun setLoading(isLoading: Boolean, tip: String) {
        if (isLoading) {
            LoadingDialog.showLoadingAsync(this, tip)
        } else {
            LoadingDialog.dismissLoading()
        }
    }
}
