package com.dorrotor.alnefen.learn.state3.fragment.showproduct

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import app.ServiceManager
import app.course.seriesbaby.AlneFenBabyRepository
import app.eventbus.EventBusHelper
import app.series.AlneFenView
import app.series.ui.ViewBackgrounds
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.PostDetailReq
import com.dorrotor.base_lib.net.alnefen.pinda.level3.AlneFenLevel3DataBean
import com.dorrotor.base_lib.service.post.PostReleaseParams
import com.dorrotor.base_lib.service.post.PostAlneFenParams
import com.dorrotor.base_lib.utils.ActivityResultHelper
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.FlutterRouter
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.base_lib.widget.NicoBoxRefreshHead
import com.dorrotor.alnefen.databinding.SeriesLevel3CourseShowProductBinding
import com.dorrotor.alnefen.learn.state3.adapter.SeriesLevel3ShowWorkAdapter
import com.dorrotor.alnefen.learn.state3.adapter.SeriesLevel3ShowWorkItemDecoration
import com.ralvavan.niangaomama.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import contract.ShowWorkView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timeline.TimelineSlot
import java.util.concurrent.TimeUnit

open class SeriesLevel3ShowProductFragment : BaseStatusFragment(), ShowWorkView {
    private lateinit var launcher: ActivityResultLauncher<Intent>
    private lateinit var bind: SeriesLevel3CourseShowProductBinding
    private var courseData: AlneFenLevel3DataBean? = null
    private var listener: AlneFenView? = null

    private var presenter: SeriesLevel3ShowWorkPresenter? = null
    private var adapter: SeriesLevel3ShowWorkAdapter? = null
    private var hasPost: Boolean = false
    private var lastClickTime = 0L


    fun setCourseData(data: AlneFenLevel3DataBean?) {
        courseData = data
    }

    fun setListener(listener: AlneFenView?) {
        this.listener = listener
    }

    override fun getStatusTargetView(): View {
        // Reads bind, so it is valid only after onCreateView has run.
        return bind.refreshLayout // 使用RefreshLayout作为状态管理目标
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = SeriesLevel3CourseShowProductBinding.inflate(inflater, container, false)
        return bind.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewBackgrounds.clearBackgrounds(videoTaskManager)
        showLoading()
        // onViewCreated runs before this, so the presenter already exists and the first load is
        // not skipped.
        requestData(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清理音效资源
        AudioPlayerManager.releaseEffect()
        // 清理监听器
        listener = null
    }

    override fun onLoadMoreError(msg: String?) {
        ToastUtils.toast(msg)
        // Load more stays off after an error until a successful refresh turns it back on in
        // onDataLoaded.
        bind.refreshLayout.setEnableLoadMore(false)
        bind.refreshLayout.finishLoadMore(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregisterIfPresent(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册图片发布Launcher
        registerPublishLauncher()

        updateButtonBackground()

        // 初始化刷新布局
        initRefreshLayout()
        // 初始化RecyclerView
        setupRecyclerView(view)

        // 设置发布按钮点击监听器
        setupPostButtonClick()

        // 初始化Presenter
        presenter = SeriesLevel3ShowWorkPresenter(this)
        // Registration is paired with unregistering in onDestroyView, so events only arrive while
        // the binding's views exist.
        EventBusHelper.registerIfAbsent(this)
    }

    /**
     * 初始化RecyclerView
     */
    open fun setupRecyclerView(view: View) {
        // Without a context nothing is set up and the adapter stays null, so later adapter calls
        // become no-ops.
        context?.let { context ->
            // 1. 创建虚拟布局管理器
            val virtualLayoutManager = VirtualLayoutManager(context)
            bind.recyclerView.layoutManager = virtualLayoutManager

            // 2. 创建代理适配器
            val delegateAdapter = DelegateAdapter(virtualLayoutManager)
            bind.recyclerView.adapter = delegateAdapter

            // 3. 创建并添加Adapter
            adapter = SeriesLevel3ShowWorkAdapter(context)
            delegateAdapter.addAdapter(adapter!!)

            // 4. 使用Helper中的列数配置，确保一致性
            val gridHelper = adapter?.getGridLayoutHelper()
            // Falls back to 2 columns when the adapter returns no grid helper, so the decoration
            // and the centring still agree on one count.
            val spanCount = gridHelper?.spanCount ?: 2

            // 使用配置的列数创建分割线，确保间距一致性
            val itemDecoration = SeriesLevel3ShowWorkItemDecoration(spanCount)
            bind.recyclerView.addItemDecoration(itemDecoration)

            // 5. 延迟执行列表居中，等待布局完成
            bind.root.post {
                centerItems(context, spanCount, bind.root, this)
            }
        }
    }



    /**
     * 设置发布按钮点击监听器
     */
    private fun setupPostButtonClick() {
        RxHelper.d({
            AudioPlayerManager.playEffect(requireContext(), R.raw.series_course_button_click)
            if (hasPost) {
                // 查看我的作品 - 跳转到作品详情页
                FlutterRouter.buildPostDetailPage(courseData?.postId?:0)
                    .navigation(context)
            } else {
                // 构建系列课程发布参数
                val alneFenParams = PostAlneFenParams.Builder()
                    .isbaby(1)
                    .bizType(13)
                    .bizSymbol(courseData?.bizSymbol)
                    .courseId(courseData?.alneFenId?:0)
                    .phaseCourseId(courseData?.courseId?:0)
                    .relaId(courseData?.relaId?:0)
                    .apply {
                        // Baby fields are set only when cached baby info exists. Otherwise they
                        // are left out of the params.
                        val babyInfo = AlneFenBabyRepository.getCachedBabyInfo()
                        babyInfo?.let {
                            babyId(it.babyId)
                            babyName(it.babyName)
                        }
                    }
                    .build()

                // 构建发布参数并调用发布服务
                val params = PostReleaseParams.Builder()
                    .bizType(4)
                    .alneFen(alneFenParams)
                    .build()
                // Requires the fragment's context to be an Activity, because of the cast.
                params.seriesPost(context as Activity, launcher)
            }
            // Passes the button's current label, which is taken before any later
            // updateSeriesButton call changes it.
            listener?.setCourseId(bind.tvPublishWork.text.toString())
        }, bind.tvPublishWork)
    }

    /**
     * RecyclerView居中显示逻辑
     * 根据列数和容器宽度计算左右padding，使列表居中
     */
    private fun centerItems(context: Context, spanCount: Int,view: View,fragment: SeriesLevel3ShowProductFragment) {
        val itemWidth = context.resources.getDimensionPixelOffset(R.dimen.series_level3_course_show_product_item_width)
        val itemGapWidth = context.resources.getDimensionPixelOffset(R.dimen.series_level3_course_show_product_item_gap_width)

        // 计算总宽度（item宽度 + item间间距）
        val totalItemWidth = itemWidth * spanCount + itemGapWidth * (spanCount - 1).coerceAtLeast(0)

        // 计算容器可用宽度
        val containerWidth = view.width
        val availableWidth = containerWidth - totalItemWidth

        // 居中padding
        val padding = availableWidth / 2

        // 设置RecyclerView的padding实现居中
        fragment.bind.recyclerView.setPadding(padding, 0, padding, 0)
    }

    /**
     * 注册图片发布Launcher，发布成功后跳转到作品页
     */
    private fun registerPublishLauncher() {
        // Assigned in onViewCreated. The publish click at 194 uses this lateinit launcher, so it
        // must exist before the button can be tapped.
        launcher = ActivityResultHelper.registerForFragment(this) { result ->
            val data = result.data
            // Only result code 400 with a non-null intent counts as a finished publish. The -1
            // default makes a missing postId fail the check below.
            if (data != null && result.resultCode == 400) {
                val postId = data.getLongExtra("postId", -1)
                val coverUrl = data.getStringExtra("publishPostCover")
                if (postId > 0) {
                    // 发布成功，跳转到作品页
                    FlutterRouter.buildMyWorksPage(3,13,
                        courseData?.bizSymbol ?: "", courseData?.alneFenId ?: 0,
                        0, postId, courseData?.courseId ?: 0, courseData?.relaId ?: 0,
                        coverUrl,0).navigation(requireContext())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    fun onPostChangeEvent(event: TimelineSlot) {
        // 监听刷新列表
       if(event.isSecondMode){
           if (event.getTimestamp() == courseData?.postId){
               courseData?.postId = 0
               updateSeriesButton()
           }
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requestData(true)
                }
        }
        if (event.isFirstMode){
            // The timestamp is adopted as the post ID only when it is positive and the event
            // matches this lesson. The reload after one second happens either way.
            if ((event.getTimestamp() ?: 0L) > 0
                    && isSameSeriesPost(event, courseData)) {
                // 更新课程数据中的作品ID
                courseData?.postId = event.getTimestamp() ?: 0L
                updateSeriesButton()
            }
            //重新进行获取服务端是否发布
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    requestData(true)
                }
            // Returning here means a first-mode event never reaches the local item refresh below.
            return
        }

        // 详情局部刷新
        if (event.isThirdMode){
            // timestamp是作品ID
            val targetItem = findPostById(event, adapter)
            targetItem?.let { item ->
                when {
                    // 点赞信息的变更，不用调用接口，用本地代码处理刷新
                    event.getActive() == true -> {
                        item.likeNum = event.getIndex() ?: 0
                        item.isLike = event.getPinned() ?: false
                        adapter?.notifyDataSetChanged()
                    }
                    // 评论信息的变更，用本地代码处理刷新
                    event.getHidden() == true -> {
                        item.commentNum = event.getSize() ?: 0
                        adapter?.notifyDataSetChanged()
                    }
                    else -> {
                        // fallback：全量 detail 刷新（勋章为空时沿用旧值）
                        ServiceManager.getInstance().getRankingService()
                            .getPostDetail(PostDetailReq(item.postId))
                            .compose(RxHelper.i())
                            .subscribe({ detail ->
                                item.introduction = detail.introduction
                                // A null medal count from the detail response keeps the value
                                // already on the item.
                                item.medalNums = detail.alneFenDetail?.medalNums ?: item.medalNums
                                item.likeNum = detail.likeNum
                                item.isLike = detail.isLike
                                item.commentNum = detail.commentNum
                                adapter?.notifyDataSetChanged()
                            }, { it.printStackTrace() })
                    }
                }
            }
        }
    }



    /**
     * 判断是否是同一个系列作品
     */
    private fun isSameSeriesPost(
        timeEvent: TimelineSlot,
        data: AlneFenLevel3DataBean?
    ): Boolean {
        // All four must match: priority 1, duration equal to relaId, start time equal to
        // alneFenId, and end time equal to courseId.
        val type = timeEvent.getPriority()
        val relaId = timeEvent.getDuration()
        val startTime = timeEvent.getStartTime()
        val endTime = timeEvent.getEndTime()
        if (type == 1 && relaId == data?.relaId && startTime == data?.alneFenId && endTime == data?.courseId) {
            return true
        }
        return false
    }

    /**
     * 根据ID查找作品
     */
    private fun findPostById(timeEvent: TimelineSlot?, adapter: SeriesLevel3ShowWorkAdapter?): PostItemBean? {
        // Returns the first adapter item whose postId equals the timestamp. A null or non-positive
        // timestamp, or a null adapter, gives null.
        timeEvent?.let { date ->
            date.getTimestamp()?.takeIf { it > 0 }?.let {
                adapter?.getItems()?.forEach {
                    if (it.postId == date.getTimestamp()) {
                       return it
                    }
                }
            }
        }
        return null
    }


    override fun showEmpty() {
        hideLoading()
        bind.refreshLayout.finishRefresh(0)
        bind.refreshLayout.setEnableRefresh(true)
        // An empty result still allows pull-to-refresh but offers no further pages.
        bind.refreshLayout.setEnableLoadMore(false)
        bind.emptyView.visibility = View.VISIBLE
        adapter?.replaceItems(emptyList())
        updateSeriesButton()
    }

    override fun onDataLoaded(
        isRefresh: Boolean,
        data: List<PostItemBean>
    ) {
        if (isRefresh) {
            // 刷新成功，显示内容，隐藏加载状态
            hideLoading()
            bind.emptyView.visibility = View.GONE
            bind.refreshLayout.setEnableRefresh(true)
            bind.refreshLayout.setEnableLoadMore(true)

            // 完成下拉刷新
            bind.refreshLayout.finishRefresh(0)

            // 更新Adapter数据
            adapter?.replaceItems(data)
        } else {
            // 完成上拉加载更多
            bind.refreshLayout.finishLoadMore(0)
            // Load more appends to the list, while a refresh replaces the whole list.
            adapter?.addItems(data)
        }
        updateSeriesButton()
    }

    override fun onLoadError(
        isRefresh: Boolean,
        msg: String?
    ) {
        NLog.info("abc",msg)
        ToastUtils.toast(msg)
        if (isRefresh) {
            // 完成下拉刷新
            bind.refreshLayout.finishRefresh(0)
            // After a failed refresh, pull-to-refresh and load more are both disabled. Recovery
            // then goes through the retry action, and the publish button is hidden.
            bind.refreshLayout.setEnableRefresh(false)
            bind.refreshLayout.setEnableLoadMore(false)
            // 显示错误状态（重试按钮通过getRetryAction()自动处理）
            showNetError()
            bind.tvPublishWork.isVisible = false
        } else {
            // 完成上拉加载更多（仅结束加载状态，不显示错误）
            bind.refreshLayout.finishLoadMore(0)
        }
    }

    /**
     * 初始化刷新布局
     */
    private fun initRefreshLayout() {
        // 设置下拉刷新头部
        bind.refreshLayout.setRefreshHeader(NicoBoxRefreshHead(context))

        // 设置刷新和加载更多功能 - 临时默认关闭，等待数据来了再设置刷新可用
        bind.refreshLayout.setEnableRefresh(false)
        // Both stay off until the first result arrives, which then enables them as appropriate.
        bind.refreshLayout.setEnableLoadMore(false)

        bind.refreshLayout.setOnRefreshListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        bind.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            onLoadMore(refreshLayout)
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout?) {
        // 添加防抖，避免快速连续操作
        if (System.currentTimeMillis() - lastClickTime < 100) return
        lastClickTime = System.currentTimeMillis()
        requestData(false)
    }

    private fun onRefresh(refreshLayout: RefreshLayout?) {
        requestData(true)
    }

    override fun getRetryAction(): Runnable {
       return Runnable {
            // 重试加载数据
            retryLoad()
        }
    }

    /**
     * 根据作品更新按钮状态
     */
    private fun updateSeriesButton() {
            if (courseData?.hasBuy==1){
                bind.tvPublishWork.isVisible=true
                // hasPost is recomputed only for purchased courses. When hasBuy is not 1, the
                // button is hidden and hasPost keeps its previous value.
                hasPost = (courseData?.postId ?: 0L) > 0
                bind.tvPublishWork.text = if (hasPost) "查看我的作品" else "我要晒作品"
            }else{
                bind.tvPublishWork.isVisible=false
            }

    }

    private fun retryLoad() {
        showLoading()
        requestData(true)
    }

    // 更新按钮背景
    private fun updateButtonBackground() {
        bind.tvPublishWork.setBackgroundResource(getButtonBackgroundRes())
    }

    // 获取按钮背景资源（子类可重写）
    open fun getButtonBackgroundRes(): Int {
        return R.drawable.series_activity_level3_tv_publish_work_bg
    }

    // ==================== 数据请求 ====================

    /**
     * 请求数据
     * @param isRefresh true=刷新，false=加载更多
     */
    private fun requestData(isRefresh: Boolean) {
        // Does nothing while the presenter is null.
        presenter?.let { presenter ->
            val params = presenter.buildShowProductReq(courseData)
            presenter.loadShowWorkData(isRefresh, params)
        }
    }

    fun setAdapter(adapter: SeriesLevel3ShowWorkAdapter?) {
        this.adapter = adapter
    }

    fun getAdapter(): SeriesLevel3ShowWorkAdapter? {
        return adapter
    }
}
