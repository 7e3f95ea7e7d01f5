/*
 * Shows a bottom-sheet dialog where the user picks a star score, toggles reason tags, types text
 * and a contact, attaches one picture and submits the result through KnowledgeFeedbackPresenter.
 * onCreate builds the presenter and starts loading rate info; onViewCreated wires the star list,
 * the FeedbackEditZoneNew callbacks, scrolling and the close and submit buttons. A star click
 * stores the index and rebuilds the tags from the presenter's two item lists; submit copies
 * everything into rateParam and calls rate2. Pictures come back through galleryLauncher,
 * registered at construction, either as system-picker URIs cached to files or from a gallery page.
 * Both picture paths end in syncRatePicFromPost, which reads the shared PostReleaseManager params.
 */
package com.dorrotor.base_lib.review.ratestar

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorrotor.base_lib.base.BaseBottomDialogFragment
import com.dorrotor.base_lib.bean.ImageItem
import com.dorrotor.base_lib.bean.PostImage
import com.dorrotor.base_lib.databinding.BaseDialogRateBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.vote.RateReq
import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes
import com.dorrotor.base_lib.review.KnowledgeFeedbackPresenter
import com.dorrotor.base_lib.review.RateView
import com.dorrotor.base_lib.review.bean.RateParamBean
import com.dorrotor.base_lib.review.ratestar.adapter.ScoreAdapter
import com.dorrotor.base_lib.service.post.PostReleaseManager
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.GalleryNavigator
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.ImageRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.SystemPhotoPickerHelper
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.startForResult
import com.dorrotor.base_lib.widget.dialog.PermissionPrivacyInformDialog
import com.ralvavan.niangaomama.R
import app.dialog.LoadingDialog
import app.exposure2.Tracker

/**
 * 星星评价的弹框
 */
class RateDialog : BaseBottomDialogFragment(), RateView {
    /**
     * Set through the setters below before the dialog is created: onCreate hands id and pageTitle
     * to the presenter once, and the popup fields feed only tracker events.
     */
    private var id: Long = 0
    private var popupPosition: String? = null
    private var pageTitle: String? = null
    private var popupType: String? = null

    fun setId(id: Long) {
        this.id = id
    }

    fun setPopupPosition(popupPosition: String?) {
        this.popupPosition = popupPosition
    }

    fun setPageTitle(pageTitle: String?) {
        this.pageTitle = pageTitle
    }

    fun setPopupType(popupType: String?) {
        this.popupType = popupType
    }

    private lateinit var binding: BaseDialogRateBinding
    private var presenter: KnowledgeFeedbackPresenter? = null

    /**
     * 提交成功回调
     */
    private var callback: (() -> Unit)? = null
    /**
     * Only the last registered callback is kept; hideLoading invokes it right after dismissing the
     * dialog.
     */
    fun setOnDismissCallback(callback: () -> Unit) {
        this.callback = callback
    }

    /**
     * 星星符号
     */
    private val lightStarRes = listOf(
        R.drawable.base_light_star1, R.drawable.base_light_star2, R.drawable.base_light_star3,
        R.drawable.base_light_star4, R.drawable.base_light_star5
    )

    /**
     * Paired index by index with lightStarRes (five entries each), and both lists go to
     * ScoreAdapter.
     */
    private val darkStarRes = listOf(
        R.drawable.base_dark_star1, R.drawable.base_dark_star2, R.drawable.base_dark_star3,
        R.drawable.base_dark_star4, R.drawable.base_dark_star5
    )
    /**
     * 多选标签
     */
    private var rateItem: List<GetRateInfoRes.RateItemListBean>? = null

    /**
     * 键盘弹出且有可选标签
     */
    private var canCommit: Boolean = false

    /**
     * Looked up by id in onViewCreated, so every use goes through a null-safe call.
     */
    private var feedbackZone: FeedbackEditZoneNew? = null

    /**
     * Zero-based index from ScoreAdapter, -1 until a star is tapped; submit sends star + 1, so
     * index 2 becomes starLevel 3.
     */
    private var star = -1

    /**
     * Filled piecemeal by the feedback-zone callbacks and the picture flow, then completed and
     * sent on submit.
     */
    private val rateParam = RateParamBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init must run before loadRateInfo so the presenter knows which id to load; id and
        // pageTitle are read here only once.
        presenter = KnowledgeFeedbackPresenter(context, this) //初始化
        presenter?.init(id, 1, 14, pageTitle) //设置id
        presenter?.loadRateInfo() //拉取评论信息

        // syncRatePicFromPost later reads the image list from this same shared manager.
        PostReleaseManager.getInstance().clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BaseDialogRateBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the edit zone and bottom bar
        // stay reachable; the keyboard starts hidden.
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        Tracker.CommonTracker.trackPopupViewBuilder(
            CommonPopupViewBean.Builder()
                .popupPosition(popupPosition)
                .popupType(popupType)
        )

        feedbackZone = view.findViewById(R.id.edit_container)

        binding.voteTitle.setTextColor(
            ContextCompat.getColor(
                binding.voteTitle.context,
                R.color.base_656981
            )
        )
        binding.voteTitle.setText("您的评价让我们做的更好")
        binding.rvScore.layoutManager =
            LinearLayoutManager(binding.rvScore.context, LinearLayoutManager.HORIZONTAL, false)
        val scoreAdapter = ScoreAdapter(binding.rvScore.context, lightStarRes, darkStarRes)
        // Runs on each star tap: the presenter's option text becomes the tip (hidden when empty),
        // tags are rebuilt for the new score, and the title switches at index 3, i.e. four stars
        // or more keep the default wording. The edit zone appears only after the first tap.
        scoreAdapter.onItemClick = {
            star = it
            val tip = presenter?.getOptionText(it) ?: ""
            if (tip.isEmpty()) {
                binding.scoreTip.visibility = View.GONE
            } else {
                binding.scoreTip.visibility = View.VISIBLE
                binding.scoreTip.text = tip
            }
            renderRateTags()
            scoreAdapter.context?.let { ctx ->
                binding.voteTitle.setTextColor(
                    ContextCompat.getColor(
                        ctx, R.color.base_FF6634
                    )
                )
            }
            binding.voteTitle.setText(if (it >= 3) "您的评价让我们做的更好" else "请选择原因，让我们做的更好")
            feedbackZone?.visibility = View.VISIBLE
            binding.submit.setBackgroundResource(R.drawable.base_shape_corner_15_rectangle_f7705b_ff8a4e_solid)
        }
        binding.rvScore.adapter = scoreAdapter
        //图片和标题编辑
        feedbackZone?.let {
            it.setActivity(context as Activity)
            it.setAnimatedView(binding.nestChild)
            it.setImgClickListener(object : FeedbackEditZoneNew.FeedbackListener {
                override fun onImageClick() {
                    PermissionPrivacyInformDialog.showIfNeeded(
                        "special_privacy_inform_for_image_storage",
                        { openImagePicker() },
                        { toastSettingsDenied() }
                    )
                }

                override fun onImageRemoved() {
                    // Marks the picture as removed with a non-empty placeholder, so any later real
                    // path still differs from ratePic in syncRatePicFromPost.
                    rateParam.ratePic = "default"
                }

                override fun onTitleChanged(text: String) {
                    rateParam.userContact = text ?: ""
                }

                override fun onContentChanged(text: String) {
                    text?.let {
                        rateParam.content = it
                    }
                }

                override fun onKeyboardVisibilityChanged(visible: Boolean) {

                    // True only while the keyboard is up and the tag list for the current score is
                    // non-empty; indexes below 3 use primaryRateItems, matching the split in
                    // renderRateTags.
                    canCommit = if (visible) {
                        val data =  if (star < 3) {
                             presenter?.primaryRateItems
                        } else {
                            presenter?.secondaryRateItems
                        }

                        data != null && data.isNotEmpty()
                    } else {
                        false
                    }
                    updateBottomBarVisibility()
                }

            })
        }
        // The spacer takes 20% of screen height, e.g. 2000 px gives 400 px, and tapping it closes
        // the dialog like the close button.
        val params = binding.space.layoutParams
        val space = ScreenUtils.getScreenHeight()
        params.height = (space * 0.2).toInt()
        binding.space.layoutParams = params

        binding.nest.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // scrollOffset starts at -1, so the bottom bar stays hidden until a scroll event
                // reports a positive offset or canCommit is set.
                scrollOffset = scrollY
                updateBottomBarVisibility()
            }

        })
        // 关闭按钮和点击空白处
        RxHelper.clickViews(Runnable {
            // The close click is tracked before dismiss so the event is sent while the fragment
            // still holds its popup fields.
            Tracker.CommonTracker.trackPopupClickBuilder(
                CommonPopupClickBean.Builder().elementName("关闭")
                    .popupPosition(popupPosition)
                    .popupType(popupType)
                    .pageTitle(pageTitle)
            )
            dismiss()
        }, binding.close, binding.space)
        RxHelper.clickViews(Runnable {

            // Without a chosen star nothing is sent, but the submit click is still tracked.
            // callBack is 2 when no contact was entered and 1 otherwise.
            if (star >= 0) {
                // Reads the tags from the most recent renderRateTags call, so only selections for
                // the current score are sent.
                rateParam.rateItemList = collectSelectItems()
                rateParam.starLevel = star + 1
                rateParam.callBack = if (rateParam.userContact.isNullOrEmpty()) 2 else 1
                presenter?.rate2(rateParam,true)
            }
            Tracker.CommonTracker.trackPopupClickBuilder(
                CommonPopupClickBean.Builder().elementName("提交")
                    .popupPosition(popupPosition)
                    .popupType(popupType)
                    .pageTitle(pageTitle)
            )
        }, binding.submit)
    }

    /**
     * 评价标签
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun renderRateTags() {
        // Returns when the fragment is detached, since the tag views need a context.
        val ctx = context ?: return
        val rates = presenter?.primaryRateItems
        val bad = presenter?.secondaryRateItems
        // Indexes 3 and 4 take secondaryRateItems; lower indexes take primaryRateItems.
        rateItem = if (star > 2) {
            bad
        } else {
            rates
        }
        binding.tagsLayout.visibility = View.VISIBLE
        binding.tagsLayout.setSpace(ScreenUtils.intDpToPx(12), ScreenUtils.intDpToPx(12))
        // Tags are rebuilt on every star tap; each view keeps its selection in the bound bean's
        // select flag.
        binding.tagsLayout.removeAllViews()
        rateItem?.forEach {
            val stv = RateTextView(ctx, it)
            stv.text = it.optionName
            stv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.intDpToPx(12).toFloat())
            stv.setTextColor(Color.parseColor("#FF161721"))
            // Caps a tag at screen width minus 76 dp, e.g. 1080 px at density 3 gives 1080 - 90 -
            // 138 = 852 px, and longer names end in an ellipsis.
            stv.maxWidth =
                ScreenUtils.getScreenWidth() - ScreenUtils.intDpToPx(30) - ScreenUtils.intDpToPx(46)
            stv.ellipsize = TextUtils.TruncateAt.END
            stv.maxLines = 1
            stv.setBackgroundResource(R.drawable.base_selector_tag)
            stv.setPadding(
                ScreenUtils.intDpToPx(15),
                ScreenUtils.intDpToPx(10),
                ScreenUtils.intDpToPx(15),
                ScreenUtils.intDpToPx(10)
            )
            // Toggles one tag: checked is the state before the tap, so a tag becoming selected
            // turns white and one becoming unselected turns dark. isSelected drives the selector
            // background and select is what collectSelectItems reads.
            stv.setOnClickListener {
                val checked = stv.rateItem.select
                stv.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (checked) R.color.base_161721 else R.color.base_whiteFFF
                    )
                )
                stv.isSelected = !checked
                stv.rateItem.select = !checked
            }
            binding.tagsLayout.addView(stv)
        }
    }


    /**
     * 组装所有选中的补充项, 返回给后端
     */
    private fun collectSelectItems(): MutableList<RateReq.RateItemBean> {
        // Keeps only beans whose select flag is set; a null rateItem yields an empty list.
        val items: MutableList<RateReq.RateItemBean> = ArrayList()
        for (item in rateItem?.filter {
            it.select
        } ?: emptyList()) {
            val reqItem = RateReq.RateItemBean()
            reqItem.optionCode = item.optionCode
            reqItem.optionName = item.optionName
            items.add(reqItem)
        }
        return items
    }

    override fun showLoading() {
        LoadingDialog.showLoadingAsync(activity, "正在上传你的反馈...")
    }

    override fun hideLoading() {
        // Guards against dismissing or showing toasts after the fragment has been destroyed.
        if (isDestroy) {
            return
        }
        LoadingDialog.dismissLoading()
        // Dismiss first, then the callback, then the thank-you toast.
        dismiss()
        callback?.invoke()
        ToastUtils.showToast("感谢您的反馈，已收到！")
    }

    override fun showError(msg: String?) {
        ToastUtils2.showDefaultToast(msg ?: "")
    }

    override fun showRateItems(rateItems: List<GetRateInfoRes.RateItemListBean>?) {

    }

    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>

    /** 弹框是否已销毁 */
    private var isDestroy = false

    /** DialogFragment 是否已经显示过 */
    private var hasShown = false

    /**
     * The first start keeps the default window animations; on later starts, such as returning from
     * the picker activity, the exit-only style is set before super.onStart shows the window.
     */
    override fun onStart() {
        // 再次显示时只使用底部退出动画
        if (hasShown) {
            dialog?.window?.setWindowAnimations(R.style.OnlyBottomExitAnim)
        }
        super.onStart()
        hasShown = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked by hideLoading so a late result does nothing after teardown.
        isDestroy = true
    }

    // 初始化相册回调
    init {
        // Registration runs in the constructor because activity-result launchers must be
        // registered before the fragment is created; openImagePicker later launches it.
        galleryLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // With the system picker enabled and data present, URIs are copied to local
                    // files asynchronously; otherwise the gallery page is assumed to have filled
                    // PostReleaseManager already.
                    if (GalleryNavigator.isPickerEnabled() && it.data != null) {
                        // 系统选图器返回 → URI 提取 + 异步缓存
                        val uris = SystemPhotoPickerHelper.extractUris(it.data!!)
                        // The activity is captured now so the async callback can check whether it
                        // has been destroyed.
                        val act = requireActivity()
                        SystemPhotoPickerHelper.cacheUrisToFileAsync(act, uris,
                            onResult = Consumer { paths -> onPhotosPicked(act, paths) })
                    } else {
                        // 图库页返回 → 从 PostReleaseManager 同步
                        syncRatePicFromPost()
                    }
                }
            }
    }

    /** 系统选图器返回的本地路径 → 构建 PostImage 列表并同步到 ratePic */
    private fun onPhotosPicked(activity: FragmentActivity, paths: List<String>) {
        // The async copy can finish after the activity is gone, in which case the picked paths are
        // dropped.
        if (ActivityStackUtils.isActivityDestroyed(activity)) return
        // Each local path is used as both path and uriPath of a new ImageItem wrapped in a
        // PostImage.
        val newList = ArrayList<PostImage>(paths.size)
        for (p in paths) {
            val pi = PostImage()
            val ii = ImageItem()
            ii.path = p
            ii.uriPath = p
            pi.imageItem = ii
            newList.add(pi)
        }
        // Writing into the shared params lets syncRatePicFromPost treat both picker routes the
        // same way.
        val mgr = PostReleaseManager.getCurrentParams()
        mgr.postImageList = newList
        mgr.setConfirmBtnClick(true)
        syncRatePicFromPost()
    }

    private var scrollOffset: Int = -1

    /**
     * 底部按钮栏展示: 已滚动, 或键盘弹出且有可选标签
     */
    private fun updateBottomBarVisibility(){
        // The bar is hidden only when the content is not scrolled down and canCommit is false;
        // either condition alone shows it.
        if (scrollOffset <=0 && !canCommit){
            binding.alphaView.visibility = View.GONE
        }else{
            binding.alphaView.visibility = View.VISIBLE
        }
    }

    /**
     * 从 PostReleaseManager 同步图片列表 → 第一张图路径 → 填入 ratePic
     */
    private fun syncRatePicFromPost() {
        val mgr = PostReleaseManager.getCurrentParams()
        val list = mgr.postImageList
        // Only the first image is used; an empty path, or one equal to the current ratePic, leaves
        // the edit zone untouched.
        if (!CollectionUtils.isCollectionEmpty(list)) {
            val firstImg = list[0]
            val path: String = firstImg?.imagePath ?: ""
            if (path.isNotEmpty() && path != rateParam.ratePic) {
                rateParam.ratePic = path
                feedbackZone?.setImage(path)
            }
        }
    }

    private fun toastSettingsDenied() {
        ToastUtils2.showDefaultToast("添加图片需要打开存储权限，请到系统设置打开后再试~")
    }

    /** 权限已具备：拉起图片选择器 */
    private fun openImagePicker() {
        // 系统选图器可用时直接拉起，否则跳转图库页
        if (GalleryNavigator.isPickerEnabled()) {
            // Both this intent and the gallery-page route below return through galleryLauncher,
            // whose callback picks the matching branch.
            galleryLauncher.launch(SystemPhotoPickerHelper.createPickIntent(1, 1))
        } else {
            val postcard = ARouterEx.Post.skipToKnowledgeReviewGallery()
            postcard.startForResult(requireActivity(), galleryLauncher)
        }
    }
}
