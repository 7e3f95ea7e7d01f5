/*
 * Shows a recipe detail screen: a collapsing header with a video or a still cover, a tag row and a
 * toolbar, above a vertical list built from eight section adapters. onCreate reads the id, title
 * and source page from the arguments and makes the presenter. onViewCreated builds the list,
 * toolbar and app bar listener, and onActivityCreated passes recipeId to the presenter's init.
 * Results come back through the overridden callbacks (onDetailLoaded, onCollectChanged,
 * onRecipesLoaded and the rest), which store the detail in recipeDetail and push it into the
 * adapters. App bar offset changes drive a three-state toolbar that also restyles the status bar
 * and shows or hides a floating small video window, while share, poster, cart, collect and tag
 * taps open other pages and send tracking events.
 */
package com.ralvavan.fushi.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.common.dalverix.RecipePostVH
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO
import com.dorrotor.base_lib.common.dalverix.widget.TagLayout
import com.dorrotor.base_lib.common.dalverix.widget.TagView
import com.dorrotor.base_lib.constant.SharePosterParams
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.dalverix.DetailedTitleRes
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo
import com.dorrotor.base_lib.net.res.dalverix.RecipeDetailRes
import com.dorrotor.base_lib.service.IMallService
import com.dorrotor.base_lib.smallvideo.SmallVideoViewContainer
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.FushiRouter
import com.dorrotor.base_lib.utils.NetworkUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.RouteHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.ralvavan.fushi.databinding.FushiLayoutFragmentFushiDetailBinding
import com.ralvavan.fushi.detail.adapter.DividerAdapter
import com.ralvavan.fushi.detail.adapter.FoodChooseAdapter
import com.ralvavan.fushi.detail.adapter.FoodCollectAdapter
import com.ralvavan.fushi.detail.adapter.FoodManifestAdapter
import com.ralvavan.fushi.detail.adapter.FoodStepAdapter
import com.ralvavan.fushi.detail.adapter.FootAdapter
import com.ralvavan.fushi.detail.adapter.RecommendGoodsAdapter
import com.ralvavan.fushi.detail.adapter.RecommendRecipeAdapter
import com.ralvavan.fushi.detail.widiget.video.FuShiVideoViewBuilder
import com.ralvavan.fushi.widget.DalveRixSupermarketDialog
import com.ralvavan.niangaomama.R
import app.config.ApiUrls
import contract.FeedbackPresenter
import contract.LoadStateCallback
import app.upnp.DlnaPresenter
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import exposure.ExposureTracker
import price2.RecipeGoodsBundle
import app.guest.GuestNavigator
import app.holder.IntHolder
import media.glide.ImageLoader
import app.player8.MediaSource
import org.greenrobot.eventbus.ThreadMode
import app.player.listener.EmptyPlayerListener
import share.ShareContent
import app.callback5.DismissableView
import app.dalverix.GoodsClickListener
import app.dalverix.RecommendGoodsCallback
import app.player.source.DirectVideoSource
import app.trace.DalveRixDetailReporter
import app.exposure2.Tracker

/**
 * 辅食大全详情页容器Fragment
 */
@Route(path = "/fushi/detail/fragment")
class FuShiDetailFragment : BaseFragment(), FeedbackPresenter {
    /**
     * Values are kept as Fragment arguments and read back into the fields in onCreate, so a
     * fragment the system makes anew still has them.
     */
    companion object {
        /**
         * recipeId goes in as a Serializable so that a null Long can be stored. onCreate reads it
         * back with a cast to Long?, so the key names here must match the ones read there.
         */
        fun newInstance(recipeId: Long?, title: String?, fromPage: String?): FuShiDetailFragment {
            val fuShiDetailFragment = FuShiDetailFragment()
            fuShiDetailFragment.arguments = Bundle().apply {
                putSerializable("recipeId", recipeId)
                putString("title", title)
                putString("from", fromPage)
            }
            return fuShiDetailFragment
        }
    }

    /**
     * Assigned in onCreateView. The app bar listener, the event bus subscriber and every load
     * callback read it, so they only work once the view is inflated; reading it earlier throws.
     */
    private lateinit var bind: FushiLayoutFragmentFushiDetailBinding
    /**
     * Set in onAttach only when the host activity implements LoadStateCallback, and cleared by
     * releaseVideo. While it is null, the empty, success and failed load states are not reported
     * to anyone.
     */
    private var callback: LoadStateCallback? = null
    private var immersionBar: ImmersionBar? = null
    private var shareDialog: ShareDialog? = null
    private var presenter: FuShiDetailPresenter? = null
    /**
     * Assigned only inside initRecyclerView's context check, so it stays uninitialised if that
     * method runs without a context.
     */
    private lateinit var delegateAdapter: DelegateAdapter
    private var chooseAdapter: FoodChooseAdapter? = null
    private var manifestAdapter: FoodManifestAdapter? = null
    private var stepAdapter: FoodStepAdapter? = null
    private var collectAdapter: FoodCollectAdapter? = null
    private var goodsAdapter: RecommendGoodsAdapter? = null
    private var recipeAdapter: RecommendRecipeAdapter? = null
    /**
     * Created on the first call to showSupermarketDialog from the shopCartData of that moment,
     * then reused by later calls rather than rebuilt.
     */
    private var snackBar: DalveRixSupermarketDialog? = null
    private var videoViewBuilder: FuShiVideoViewBuilder? = null
    private var smallVideoContainer: SmallVideoViewContainer? = null
    /**
     * The latest non-null detail from onDetailLoaded. Share, collect, tracking and toolbar titles
     * all read it; before the first load, the share and collect actions do nothing and the
     * tracking events get null fields.
     */
    private var recipeDetail: RecipeDetailRes? = null
    /**
     * The range the last app bar offset fell in. Each branch of onAppBarOffsetChanged runs its
     * one-time restyling only when this changes, so repeated offsets in the same range don't
     * re-init the status bar.
     */
    private var toolbarState = CollapsingToolbarLayoutState.EXPANDED
    var recipeId: Long? = null
    var title: String? = null
    var from: String? = null
    //记录滑动距离
    private var scrollOffset = 0
    /**
     * totalScrollRange is refreshed on every offset change until the bar first collapses fully;
     * after that it is only updated inside the collapsed branch. onFullScreenChanged compares
     * scrollOffset with its negative: for a range of 600, an offset of -600 counts as fully
     * collapsed.
     */
    private var scrolledToEnd = false
    private var totalScrollRange = 0
    private var player: DlnaPresenter? = null
    /**
     * Set by onUserIdChanged. The next onResume consumes it, hiding the small window instead of
     * resuming playback that one time.
     */
    private var videoResumePending = false
    /**
     * Goods bundle built from the detail. If it has goods, the cart button opens the supermarket
     * dialog; otherwise the button opens the cart page.
     */
    private var shopCartData: RecipeGoodsBundle? = null
    /**
     * Makes the page view event fire only for the first detail loaded, not for reloads caused by
     * refresh or a user change.
     */
    private var pageTracked = false

    /**
     * 初始化沉浸式状态栏
     */
    fun initImmersionBar() {
        // Created once and reused. releaseVideo sets it to null, after which every status bar call
        // made through ?. is skipped until this runs again.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
        }
    }

    /**
     * 初始化标题
     */
    fun initToolBar() {
        // The three handlers are back, share, and a trailing lambda for collect. Collect runs
        // toggleCollect through GuestNavigator.route with 3, the same way as the collect button in
        // the list.
        bind.fushiToolBar.setListener(
            { goBack() }, { loadShareCover() }) {
            GuestNavigator.route(3, { toggleCollect() })
        }
    }

    /**
     * 加载分享封面
     */
    @SuppressLint("CheckResult")
    fun loadShareCover() {
        // Does nothing until a detail has loaded. headImages is decoded as a bitmap, as a square
        // of the stored share size when that is positive (300 gives 300x300), else at the loader's
        // default size. The dialog opens only when the bitmap is ready, so a failed load shows
        // nothing.
        recipeDetail?.let {
            val intSizeSharePosterHead: Int = AppPreferences.FushiSharePrefs.getFushiShareSize()
            val continuation =
                ImageLoader.with(requireContext()).asBitmap().load(it.headImages)
            (if ((intSizeSharePosterHead > 0)) continuation.override(
                intSizeSharePosterHead,
                intSizeSharePosterHead
            ) else continuation)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        showShareDialog(resource)
                    }

                    // The bitmap is passed straight to showShareDialog and not held in a field, so
                    // there is nothing to clear here.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * 显示分享弹框
     */
    private fun showShareDialog(bitmap: Bitmap) {
        // A fresh ShareContent is filled on every call. The dialog below is built only on the
        // first call, with that call's content and callbacks, and later calls just show it again.
        val content = ShareContent()
        content.setTitle(recipeDetail?.title)
        content.setDesc(recipeDetail?.subTitle)
        content.setThumb(bitmap)
        // The web link and the mini-program path both carry the recipe id as the id query
        // parameter; an id of 42 gives fushi/detail?id=42 after the base url.
        content.setUrl(ApiUrls.baseUrl() + "fushi/detail?id=${recipeDetail?.id}")
        content.setMiniProgramId("gh_placeholder")
        content.setMiniProgramPath("pages/fushi/pages/detail/index?id=${recipeDetail?.id}")
        content.setMiniProgramThumb(bitmap)
        if (shareDialog == null) {
            val builder = ShareDialog.Builder(requireActivity())
            // The base dialog's names: withItemNames for the channels, withContent, and its
            // callback's onCreateCover (poster) and onShare (a channel share).
            shareDialog = builder.withItemNames("wxSession", "createCover")
                .withContent(content)
                .withCallback(object : ShareDialog.DefaultShareCallback() {
                    // Opens the poster page with the content captured when the dialog was built,
                    // then closes the dialog so it does not stay under the poster page.
                    override fun onCreateCover(poster_id: String?) {
                        openSharePoster(content)
                        shareDialog?.dismiss()
                    }

                    override fun onShare(
                        source: String?,
                        status: String?
                    ) {
                        // Only the share channel is recorded, as the share method (empty when
                        // null); status is not used.
                        Tracker.CommonTracker.trackShareCommodityBuilder(
                            CommonShareCommodityBean.Builder()
                                .businessLine("免费知识")
                                .columnName("辅食大全")
                                .position("辅食大全详情页")
                                .shareUrl(content.getUrl()).shareMethod(source ?: ""))
                    }
                })
                .build()
        }
        shareDialog?.show()
    }

    /**
     * 进入制作海报页面
     */
    private fun openSharePoster(content: ShareContent) {
        // The poster page is opened only with a network connection, otherwise only a toast is
        // shown. The poster carries the recipe's head image and a QR code and is marked as not
        // shareable.
        if (NetworkUtils.isConnected(context)) {
            val params = SharePosterParams()
            params.setTitle(content.getTitle())
            params.setDesc(content.getDesc())
            params.setUrl(content.getUrl())
            params.setImageUrl(recipeDetail?.headImages)
            params.setShowQrCode(true)
            params.setPosterId("辅食详情页")
            params.setShareable(false)
            params.setPosterType(9)
            PostcardRouter.buildPosterRouteWithStyle(params, false).navigation()
        } else {
            ToastUtils2.showDefaultToast("网络异常")
        }
    }
    /**
     * 初始化Recycler
     */
    @SuppressLint("NotifyDataSetChanged")
    fun initRecyclerView() {
        // All adapters are made empty and filled later by onDetailLoaded, onRecipesLoaded and
        // onRecommendGoodsLoaded, which then notify them. The addAdapter order below sets the
        // sections from top to bottom: choose, manifest, divider, steps, collect, goods, recipes,
        // footer.
        val context = context
        context?.let {
            chooseAdapter =
                FoodChooseAdapter(
                    requireActivity(),
                    bind.shopCartView
                )
            manifestAdapter =
                FoodManifestAdapter(it)
            stepAdapter =
                FoodStepAdapter(it)
            val footAdapter = FootAdapter(it)
            val dividerAdapter = DividerAdapter(it)
            goodsAdapter =
                RecommendGoodsAdapter(it, recommendGoodsListener, goodsItemListener)
            recipeAdapter = RecommendRecipeAdapter(it, recipeItemListener)
            // Its button runs the same guarded toggleCollect as the toolbar's collect action.
            collectAdapter = FoodCollectAdapter(it) {
                GuestNavigator.route(3, { toggleCollect() })
            }

            val layoutManager = VirtualLayoutManager(it, VirtualLayoutManager.VERTICAL)
            delegateAdapter = DelegateAdapter(layoutManager)
            delegateAdapter.addAdapter(chooseAdapter)
            delegateAdapter.addAdapter(manifestAdapter)
            delegateAdapter.addAdapter(dividerAdapter)
            delegateAdapter.addAdapter(stepAdapter)
            delegateAdapter.addAdapter(collectAdapter)
            delegateAdapter.addAdapter(goodsAdapter)
            delegateAdapter.addAdapter(recipeAdapter)
            delegateAdapter.addAdapter(footAdapter)
            bind.recyclerContent.layoutManager = layoutManager
            bind.recyclerContent.adapter = delegateAdapter
            delegateAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null bundle counts as having no goods, because hasGoods() == true is false when
     * shopCartData is null; that case opens the cart page.
     */
    private fun openSnackBarDialog() {
        if (shopCartData?.hasGoods() == true) {
            showSupermarketDialog()
        } else {
            RouteHelper.buildCartPage().navigation()
        }
    }

    /**
     * Needs both shopCartData and an attached activity, otherwise nothing happens. The dialog is
     * shown under the tag shopMallDialog in the activity's fragment manager.
     */
    fun showSupermarketDialog() {
        shopCartData?.let {
            activity?.let { activity ->
                if (snackBar == null) {
                    snackBar = DalveRixSupermarketDialog.create(it, "辅食大全详情页")
                }
                snackBar?.show(activity.supportFragmentManager, "shopMallDialog")
            }
        }
    }

    /**
     * onRefresh opens the web goods list for the current recipe id. onGoodsSelected opens the item
     * page, falling back to id 0 and activity id -1 for a null item and to 0 for a null recipeId,
     * then reports the click.
     */
    private val recommendGoodsListener: RecommendGoodsCallback =
        object : RecommendGoodsCallback {
            override fun onRefresh() {
                PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "fushi/goodsList?id=${recipeDetail?.id}").navigation()
                DalveRixDetailReporter.INSTANCE.reportRecommendAll(recipeDetail)
            }

            override fun onGoodsSelected(it: QueryRecommendGoodsVo?) {
                val id = it?.id ?: 0L
                val platformId = it?.activityId ?: -1L
                RouteHelper.buildRecipePage(
                    id,
                    platformId,
                    "辅食大全详情页",
                    "好物推荐",
                    recipeId ?: 0L
                ).navigation()
                DalveRixDetailReporter.INSTANCE.reportBottomRecommend(recipeDetail, it)
            }
        }

    /**
     * Only tracks the click with its position; any navigation is left to the adapter.
     */
    private val goodsItemListener: GoodsClickListener = object : GoodsClickListener{
        override fun onGoodsClick(
            position: Int,
            it: View,
            goodsVo: QueryRecommendGoodsVo
        ) {
            FuShiDetailTracker.trackGoodsRecommendClick(recipeDetail, position, it, goodsVo)
        }
    }

    /**
     * The bind and tag-click callbacks only track. The two navigate callbacks first report the
     * stay duration of the tapped item view, so that is recorded before the page is left.
     */
    private val recipeItemListener: RecipePostVH.RecipeEventListener = object : RecipePostVH.RecipeEventListener {
        override fun onItemBind(
            view: View,
            it: DalveRixRecipeItemVO,
            index: Int
        ) {
            FuShiDetailTracker.trackRecipeClick(recipeDetail, view, it, index)
        }

        override fun onTagClick(
            itemView: View,
            tagVO: DalveRixRecipeItemVO.TagVO,
            index: Int
        ) {
            FuShiDetailTracker.trackTagClick(recipeDetail, itemView, tagVO, index)
        }

        override fun onTagNavigate(itemView: View) {
            ExposureTracker.getInstance().reportStayDuration(itemView)
        }

        override fun onItemNavigate(
            itemView: View,
            viewData: DalveRixRecipeItemVO,
            itemIndex: Int
        ) {
            ExposureTracker.getInstance().reportStayDuration(itemView)
            DalveRixDetailReporter.INSTANCE.reportDalveRixRecommend(itemIndex, viewData)
        }
    }

    /**
     * Opens the tag page, with 0 and an empty name for missing fields. The page title sent to
     * tracking falls back to the id as text, e.g. "42" when the detail has no title.
     */
    private val tagClickListener: TagLayout.OnTagClickListener = object : TagLayout.OnTagClickListener {
        override fun onClick(tagView: View, tagVO: DalveRixRecipeItemVO.TagVO) {
            FushiRouter.buildTagPage(tagVO.tagId ?: 0L, tagVO.tagName ?: "").navigation()
            Tracker.CommonTracker.trackElementClickBuilder(
                CommonAppElementClickBean.Builder()
                    .elementName(tagVO.tagName)
                    .pageTitle(recipeDetail?.title ?: "$recipeId")
                    .pageName("辅食大全详情页"))
        }
    }

    // 顶部标签使用白色文字和专用背景
    private val tagStyleCallback: TagLayout.OnTagBindListener = object : TagLayout.OnTagBindListener {
        // Only TagView instances get white text and the top-tag background; any other view is left
        // as the layout made it.
        override fun onBind(view: View, tagVO: DalveRixRecipeItemVO.TagVO) {
            if (view is TagView) {
                view.setTextColor(Color.WHITE)
                view.background = ContextCompat.getDrawable(requireContext(), R.drawable.fushi_top_tag_item_bg)
            }
        }
    }

    /**
     * 处理标题栏滑动变化
     */
    private fun initAppBarListener() {
        // Posted so it runs after layout. The cast at 439 expects the app bar's CoordinatorLayout
        // params to carry an AppBarLayout.Behavior.
        bind.appBarLayout.post { installDragCallback() }
        bind.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _: AppBarLayout?, verticalOffset: Int ->
                onAppBarOffsetChanged(verticalOffset)
            })
    }

    /**
     * The offset is 0 when the bar is fully expanded and goes negative while it collapses, down to
     * -totalScrollRange. With a range of 500, -200 falls in the intermediate branch (transparent
     * scrim, small window hidden) and -500 in the collapsed one (white scrim, dark status bar
     * font, small window shown). Exceptions are printed and swallowed.
     */
    private fun onAppBarOffsetChanged(verticalOffset: Int) {
        try {
            scrollOffset = verticalOffset
            if (!scrolledToEnd) {
                totalScrollRange = bind.appBarLayout.totalScrollRange
            }
            // Fully expanded: the light status bar font and the transparent toolbar come back only
            // when arriving from another state.
            if (verticalOffset == 0) {
                if (toolbarState !== CollapsingToolbarLayoutState.EXPANDED) {
                    toolbarState = CollapsingToolbarLayoutState.EXPANDED //修改状态标记为展开
                    immersionBar?.statusBarDarkFont(false)?.init()
                    bind.toolBarFushiDetail.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_transparent))
                }
            } else if (Math.abs(verticalOffset) >= bind.appBarLayout.totalScrollRange) {
                totalScrollRange = bind.appBarLayout.totalScrollRange
                scrolledToEnd = true
                bind.collapsingToolbar.contentScrim =
                    ContextCompat.getDrawable(requireContext(), R.color.base_whiteFFF)
                if (toolbarState !== CollapsingToolbarLayoutState.COLLAPSED) {
                    toolbarState = CollapsingToolbarLayoutState.COLLAPSED //修改状态标记为收起
                    presenter?.setToolBarStyle(bind.fushiToolBar, false, recipeDetail?.title ?: "")
                    immersionBar?.statusBarDarkFont(true)?.init()
                    bind.toolBarFushiDetail.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_whiteFFF))
                    // The small window is shown with the main view's current playing state, so a
                    // paused video stays paused in the window.
                    if (smallVideoContainer != null) {
                        smallVideoContainer?.show(bind.videoView.isPlayingState(), false)
                    }
                }
            } else {
                // When coming back from collapsed, the toolbar is restyled with a title that the
                // presenter filters using the top title layout and the playing state. The
                // background and the hidden window are applied on every offset in this range.
                bind.collapsingToolbar.contentScrim =
                    ContextCompat.getDrawable(requireContext(), R.color.base_transparent)
                if (toolbarState == CollapsingToolbarLayoutState.COLLAPSED) {
                    presenter?.setToolBarStyle(bind.fushiToolBar, true, presenter?.filterText(recipeDetail?.title,bind.topTitleLayout,bind.videoView.isPlayingState()) ?: "")
                }
                if (toolbarState !== CollapsingToolbarLayoutState.INTERNEDIATE) {
                    toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE //修改状态标记为中间
                }
                bind.toolBarFushiDetail.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_transparent))
                smallVideoContainer?.hide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun installDragCallback() {
        val behavior = (bind.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            // Returning true lets the user drag the app bar itself in every state.
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
    }

    /**
     * Reports the cart click, runs openSnackBarDialog through GuestNavigator.route with 3 and
     * false, then tracks the element click. Taps reach here at most once per 1500 ms because of
     * the throttle set in onViewCreated.
     */
    private fun openShopCartPage() {
        DalveRixDetailReporter.INSTANCE.reportShopCartClick(recipeDetail)
        GuestNavigator.route(3, { openSnackBarDialog() }, false)
        Tracker.CommonTracker.trackElementClickBuilder(
            CommonAppElementClickBean.Builder()
                .pageTitle(recipeDetail?.title)
                .pageName("辅食大全详情页")
                .elementName("辅食详情页_购物车"))
    }

    /**
     * Asks the presenter for the opposite of the current isCollect. The local model and the icons
     * change only when onCollectChanged arrives. The click is tracked only when collecting, not
     * when removing.
     */
    private fun toggleCollect() {
        recipeDetail?.let {
            val collect = it.isCollect
            presenter?.collectOrDisRecipeItem(recipeDetail?.id, !collect)
            if (!collect) {
                Tracker.CommonTracker.trackElementClickBuilder(
                    CommonAppElementClickBean.Builder()
                        .pageTitle(recipeDetail?.title)
                        .pageName("辅食大全详情页")
                        .elementName("收藏"))
            }
        }
    }

    /**
     * 设置视频
     */
    fun setupVideo(it: RecipeDetailRes) {
        // The status bar is set up on every call, but the builder block runs only while
        // videoViewBuilder is null, so reloads don't rebuild the player. After releaseVideo sets
        // the builder to null, the next detail builds a new one.
        immersionBar?.statusBarDarkFont(false)?.titleBar(R.id.toolBar_fushi_detail)
            ?.navigationBarEnable(false)?.init()
        videoViewBuilder ?: run {
            // A null or blank contentId means image mode: the cover is shown and playback is
            // stopped, with no player. The ratio from the presenter is put on the view before the
            // builder reads it.
            val isImageData = it.contentId.isNullOrBlank()
            presenter?.let { presenter ->
                val ratio = presenter.getContentRatio(isImageData, it)
                bind.videoView.aspectRatio = ratio
                val builder = FuShiVideoViewBuilder(requireActivity())
                videoViewBuilder = builder
                builder.setVideoView(bind.videoView)
                if (isImageData) {
                    videoViewBuilder?.setStopPlaying(true)?.setCoverUrl(it.headImages)
                } else {
                    // A ratio below 1 (taller than wide) marks the video as vertical; the video
                    // view reads that from the aspect ratio set above.
                    videoViewBuilder?.setAutoPlay(true)
                        ?.setFirstPlayListener(object : EmptyPlayerListener() {
                            // Also hands the player's surface listener to the small window, if one
                            // exists.
                            override fun setSurfaceListener(listener: TextureView.SurfaceTextureListener) {
                                super.setSurfaceListener(listener)
                                if (smallVideoContainer != null) {
                                    smallVideoContainer?.surfaceTextureListener = listener
                                }
                            }

                            // On pause and on load, the presenter animates the top title layout
                            // with false and true respectively; onItemLoaded also hides the small
                            // window.
                            override fun onPause() {
                                presenter.animateFade(bind.topTitleLayout, false)
                            }

                            // When leaving fullscreen, the status bar font is dark only if the bar
                            // is fully collapsed (offset -600 with a range of 600) and light
                            // otherwise; then the small window is shown again.
                            override fun onFullScreenChanged(fullScreen: Boolean) {
                                if (!fullScreen) {
                                    val scrollOffsetAbs = scrollOffset
                                    val totalScrollRangeAbs = -totalScrollRange
                                    if (scrollOffsetAbs == totalScrollRangeAbs) {
                                        getImmersionBar()?.statusBarDarkFont(true)?.init()
                                    } else {
                                        getImmersionBar()?.statusBarDarkFont(false)?.init()
                                    }
                                    smallVideoContainer?.show(bind.videoView.isPlayingState(), true)
                                }
                            }

                            // Sends play progress as position over duration: 30000 of 120000 ms
                            // gives 0.25 and a playtime of 30000. finished is true only for a
                            // non-zero position equal to the duration. Any exception from the view
                            // is printed and swallowed.
                            override fun onItemChanged(prev: MediaSource) {
                                try {
                                    val currentPositionWhenPlaying =
                                        bind.videoView.currentPositionWhenPlaying
                                    val duration = bind.videoView.duration
                                    val playTime = currentPositionWhenPlaying.toFloat()
                                    val progress = playTime / duration
                                    val finished =
                                        currentPositionWhenPlaying > 0 && currentPositionWhenPlaying == duration

                                    Tracker.CourseTracker.trackPlayCourseProgressBuilder(
                                        CommonPlayCourseBean.Builder().videoTitle(recipeDetail?.title)
                                            .videoId(recipeDetail?.contentId)
                                            .isFinished(finished)
                                            .nativePageName("辅食大全详情页")
                                            .process(progress)
                                            .playtime(playTime)
                                            .columnName("辅食大全"))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onItemLoaded(next: MediaSource) {
                                getPresenter()?.animateFade(bind.topTitleLayout, true)
                                smallVideoContainer?.hide()
                            }

                            override fun onBufferUpdate(currentPosition: Long, duration: Long, syncDurationMills: Long) {
                                // The window gets a percentage: 45000 of 90000 gives 50.0.
                                smallVideoContainer?.setProgress(currentPosition.toDouble() / duration * 100.0)
                            }

                            // At the end, the page title is put back into the toolbar title and
                            // faded with true; switching items fades it with false.
                            override fun onItemEnd(endItem: MediaSource) {
                                bind.fushiToolBar.getTvTitle().text = this@FuShiDetailFragment.title
                                getPresenter()?.animateFade(bind.fushiToolBar.getTvTitle(), true)
                            }

                            override fun onItemSwitch(next: MediaSource?) {
                                getPresenter()?.animateFade(bind.fushiToolBar.getTvTitle(), false)
                            }
                        })
                        ?.setDataSourceFactory(
                            DirectVideoSource(it.contentId, it.id.toString(), it.title, VideoAudioTrackBean.BUSINESS_FREE_KNOW,"辅食大全"))
                        ?.setCoverUrl(it.headImages)
                        // The cover's centre icon, then the controls' play and pause icons.
                        ?.setIconResId(R.drawable.nico_audio_start_white)
                        ?.setPlayIcon(R.drawable.nico_audio_start_white)
                        ?.setPauseIcon(R.drawable.nico_audio_pause_white)
                        ?.setShowSpeedButton(BaseApplication.getInstance().isCrashReportEnabled)
                        ?.setShowQuality(BaseApplication.getInstance().isCrashReportEnabled)
                        ?.setVideoTitle(title)
                        ?.setPlayerCallback(
                            DlnaPresenter.create(activity).also { p ->
                                p.setPageName("新早教")
                                // The presenter starts on the content id and is kept in player so
                                // that releaseVideo can release it.
                                p.playUrl(it.contentId, false)
                                player = p
                            }
                        )
                }
                // The small window is made for both images and videos, only while an activity is
                // attached, and sits in the window's decor view above the main video view.
                activity?.let { activity ->
                    val container = SmallVideoViewContainer(
                        activity,
                        activity.window.decorView as ViewGroup,
                        bind.videoView
                    )
                    container.setSmallVideoCallback(object : DismissableView {
                        // A tap on the small window hides it (the main view renders again) and
                        // brings the header video back into view.
                        override fun refresh() {
                            bind.appBarLayout.setExpanded(true)
                        }

                        override fun close() {
                            bind.videoView.pauseVideo()
                        }
                    })
                    // The second argument is 184 dp for a wide view (ratio above 1) and 90 dp
                    // otherwise; the remaining two are fixed at 100 dp and 15 dp.
                    container.setLocation(
                        bind.videoView.aspectRatio,
                        ScreenUtils.intDpToPx(if (bind.videoView.aspectRatio > 1f) 184 else 90),
                        ScreenUtils.intDpToPx(100),
                        ScreenUtils.intDpToPx(15)
                    )
                    smallVideoContainer = container
                }
                // Started only after all options and the small window are set. The bottom padding
                // applies only to videos and falls back to 0 without a context.
                videoViewBuilder?.start()
                if (!isImageData) {
                    videoViewBuilder?.setPortraitBottomPadding(
                        context?.resources?.getDimensionPixelOffset(R.dimen.fushi_detail_top_white_arc_bg_height) ?: 0
                    )
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initImmersionBar()
        loadDetail()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LoadStateCallback) {
            callback = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read after ARouter's inject, so any bundle values replace what injection
        // set for these fields.
        ARouter.getInstance().inject(this)
        recipeId = arguments?.getSerializable("recipeId") as Long?
        title = arguments?.getString("title")
        from = arguments?.getString("from")
        presenter = FuShiDetailPresenter(this, requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered before inflating and unregistered in onDestroyView, so the cart count
        // subscriber lives only as long as the view.
        EventBusHelper.registerIfAbsent(this)
        bind = FushiLayoutFragmentFushiDetailBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregisterIfPresent(this)
        presenter?.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopCartNumberChange(holder: IntHolder?) {
        holder?.let {
            bind.shopCartView.setNumber(it.value)
        }
    }

    /**
     * Normally resumes the video. Right after a user change it skips the resume once and hides the
     * small window instead.
     */
    override fun onResume() {
        super.onResume()
        if (videoResumePending) {
            videoResumePending = false
            smallVideoContainer?.hide()
        } else {
            bind.videoView.resumePlay()
        }
    }

    override fun onStart() {
        super.onStart()
        // If no IMallService is registered, no count update is requested.
        val mallService =
            ARouter.getInstance()
                .navigation(IMallService::class.java)
        mallService?.updateShopCartNumber()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initToolBar()
        initAppBarListener()
        RxHelper.throttleClick(Runnable { openShopCartPage() },
            1500,
            bind.shopCartView)
    }

    /**
     * Goes through the dispatcher so any registered back callbacks run before the default back
     * action.
     */
    fun goBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    fun getImmersionBar(): ImmersionBar? {
        return immersionBar
    }

    fun getPresenter(): FuShiDetailPresenter? {
        return presenter
    }

    /**
     * Shared by onActivityCreated, refresh and onUserIdChanged; a null recipeId is passed on as it
     * is.
     */
    fun loadDetail() {
        presenter?.init(recipeId)
    }

    fun refresh() {
        loadDetail()
    }

    override fun onUserIdChanged(userId: Long) {
        super.onUserIdChanged(userId)
        loadDetail()
        // Reloads the detail for the new user and marks the next onResume to skip resuming the
        // video.
        videoResumePending = true
    }

    /**
     * Besides the players, this clears callback and immersionBar. A later setupVideo can build a
     * new player, but status bar changes are skipped until initImmersionBar runs again.
     */
    fun releaseVideo() {
        callback = null
        bind.videoView.release()
        player?.release()
        player = null
        immersionBar = null
        videoViewBuilder = null
        smallVideoContainer?.release()
        smallVideoContainer = null
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDetailLoaded(detail: RecipeDetailRes?) {
        if (detail == null) {
            callback?.onLoadEmpty()
            return
        }
        if (!pageTracked) {
            Tracker.CommonTracker.trackPageViewWithId(
                detail.title ?: "",
                "辅食大全详情页",
                detail.id?.toString() ?: ""
            )
            pageTracked = true
        }
        callback?.onLoadSuccess()
        recipeDetail = detail
        val goodsBundle = RecipeGoodsBundle.fromRecipeDetail(detail)
        shopCartData = goodsBundle
        goodsBundle?.fromPage = from
        try {
            title = detail.title
            setupVideo(detail)
            bind.fushiToolBar.setCollectStyle(detail.isCollect)
            bind.recipeNameText.text = title
            // The toolbar title is cleared here; onAppBarOffsetChanged sets it when the bar
            // collapses.
            presenter?.setToolBarStyle(
                bind.fushiToolBar,
                toolbarState == CollapsingToolbarLayoutState.EXPANDED,
                ""
            )
            // Tags get 8 dp horizontal and 3 dp vertical padding, with the shared click and style
            // listeners.
            bind.tagLayout.setTagViewPadding(ScreenUtils.intDpToPx(8), ScreenUtils.intDpToPx(3))
            val tags = presenter?.buildRecipeTags(detail)
            bind.tagLayout.setTags((tags ?: emptyList()).toMutableList(), tagClickListener, tagStyleCallback)
            chooseAdapter?.let {
                it.setDetail(shopCartData)
                it.notifyItemChanged(0)
            }
            manifestAdapter?.let {
                it.setRecipe(detail)
                it.notifyDataSetChanged()
            }
            stepAdapter?.let {
                it.recipeDetailRes = detail
                it.notifyDataSetChanged()
            }
            collectAdapter?.let {
                it.setRecipe(recipeDetail)
                // The payload asks for a partial rebind of the collect row only.
                it.notifyItemChanged(0, "payload")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the model, the toolbar icon and the collect row in step with the result; the toast
     * appears only when collecting.
     */
    override fun onCollectChanged(isCollect: Boolean) {
        recipeDetail?.isCollect = isCollect
        bind.fushiToolBar.setCollectStyle(isCollect)
        collectAdapter?.setRecipe(recipeDetail)
        collectAdapter?.notifyItemChanged(0, "payload")
        if (isCollect) {
            ToastUtils2.showDefaultToast("收藏成功，在我的页面查看您的收藏~")
        }
    }

    /**
     * A title is applied only when the response has one. The header row is refreshed only when the
     * adapter has more than one item, so lists with 0 or 1 items are not notified.
     */
    override fun onDetailedTitleLoaded(titleRes: DetailedTitleRes?) {
        recipeAdapter?.also {
            titleRes?.detailRecipeRecommend?.let { t -> it.setTitle(t) }
            if(it.itemCount > 1){
                it.notifyItemChanged(0)
            }
        }
        goodsAdapter?.also {
            titleRes?.detailHaowu?.let { t -> it.setTitle(t) }
            if(it.itemCount > 1){
                it.notifyItemChanged(0)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRecipesLoaded(recipes: List<DalveRixItemVO>?) {
        // A null list keeps the recipes already shown; a non-null one replaces them.
        if(recipes == null) return
        recipeAdapter?.let {
            it.setRecipes(recipes)
            it.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRecommendGoodsLoaded(goodsList: List<QueryRecommendGoodsVo>?) {
        goodsAdapter?.let {
            // Unlike the recipe list, a null goods list is passed to the adapter as it is.
            it.setGoodsList(goodsList)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Shows the message if there is one, then reports the failed state to the host when it
     * listens.
     */
    override fun onError(errorCode: Int?, errorMsg: String?) {
        errorMsg?.let {
            ToastUtils2.showDefaultToast(it)
        }
        callback?.onLoadFailed()
    }
}
