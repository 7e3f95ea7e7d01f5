/*
 * Shows a course's document page as one vertical list whose sections are separate adapters joined
 * by a DelegateAdapter. The fragment asks its presenter for data through loadData, and the
 * presenter answers through the view callbacks here. showCourseData builds either a web-page
 * section or template sections, then after a delay appends a hidden header, sign-log list and
 * footer and asks for the first sign logs; showSignlogs fills them, and load-more asks for further
 * pages. A like event from the event bus updates matching music rows in place.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventBusHelper
import event.LikeMusicEvent
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.dorrotor.base_lib.net.req.learn.LearnSignlogBean
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.DSignLogAdapter
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.DSignLogVH
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.DocumentWebViewAdapter
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateAdapterFactory
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateBaseAdapter
import com.dorrotor.niangaomama.learn.v2.course.common.document.adapter.TemplateMusicRelatedAdapter
import com.ralvavan.niangaomama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LearnCourseDocumentFragment : BaseStatusFragment(), LearnCourseDocumentView {

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var layoutManager: VirtualLayoutManager? = null
    /**
     * Created in onCreate; every call through it uses ?. so calls made before then do nothing.
     */
    private var presenter: LearnCourseDocumentPresenter? = null

    private var courseBean: LearnCourseBean? = null
    /**
     * These three stay null until the delayed step in showCourseData runs, so sign-log callbacks
     * arriving earlier change nothing on screen.
     */
    private var headAdapter: DSignLogVH.DSignLogHeadAdapter? = null
    private var signLogAdapter: DSignLogAdapter? = null
    private var footerAdapter: DSignLogVH.DSignLogFooterAdapter? = null


    /**
     * Unlike newInstance, this reloads at once, showing the loading state and asking the presenter
     * for data for the new bean.
     */
    fun setCourseBean(courseBean: LearnCourseBean?) {
        this.courseBean = courseBean
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.learn_fragment_course_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //底部加载
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableLoadMore(true)
        // Each pull at the bottom asks for the next page of sign logs; the spinner is stopped in
        // showSignlogs or hideLoading8.
        refreshLayout?.setOnLoadMoreListener {
            presenter?.loadMoreSignlogs()
        }
        refreshLayout?.setEnableOverScrollBounce(true)


        // 1 = 纵向布局
        layoutManager = VirtualLayoutManager(requireContext(), 1)
        recyclerView?.layoutManager = layoutManager
        // First load happens here, after the presenter from onCreate and the layout manager both
        // exist; the DelegateAdapter built later needs this layout manager.
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = LearnCourseDocumentPresenter(this)

        // Paired with unregisterIfPresent in onDestroy so like events reach onLearnLikeMusic while
        // the fragment lives.
        EventBusHelper.registerIfAbsent(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
    }

    fun loadData() {
        showLoading()
        presenter?.loadData(courseBean)
    }

    override fun showLoadFailed() {
        showNetError()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showCourseData(courseDocumentData: LearnCourseDocumentData) {
        val context = requireActivity()
        showContent()
        // A new DelegateAdapter is built on every call, so a retry replaces all earlier sections,
        // including sign-log sections added by an earlier delayed step.
        val delegateAdapter = DelegateAdapter(layoutManager)
        // 正文部分内容
        var templateAdapterList = emptyList<TemplateBaseAdapter<*>>()

        // 根据templateDatas判断是否为新结构
        if (courseDocumentData.templateDatas.isNullOrEmpty()) {
            // 加载老文档
            val adapter = DocumentWebViewAdapter(context, JsNavigationBridge(context))
            // With no template data the whole body is the web page at descUrl, and related music
            // is requested separately.
            adapter.url = courseDocumentData.courseBean?.descUrl
            delegateAdapter.addAdapter(adapter)
            //获取音乐列表
            presenter?.getCourseRelatedMusics(courseDocumentData.courseBean)
        } else {
            //加载新版详情
            templateAdapterList = TemplateAdapterFactory.createAdapters(
                context, courseDocumentData.courseBean, courseDocumentData.templateDatas
            )
            if (templateAdapterList.isNotEmpty()) {
                delegateAdapter.addAdapters(templateAdapterList)
            }
        }
        recyclerView?.adapter = delegateAdapter
        delegateAdapter.notifyDataSetChanged()
        val adaptersCount = delegateAdapter.adaptersCount
        // 告诉adapter view 已经绑定成功
        if (templateAdapterList.isNotEmpty()) {
            // Hosts are bound only after the adapter is set on the list and notified, and only for
            // adapters whose host is non-null.
            templateAdapterList.filter { it.host != null }.forEach {
                it.host?.bind()
            }
        }
        //延迟加载后面的数据
        recyclerView?.postDelayed({
            // The sign-log sections are appended 800 ms later to the same DelegateAdapter; if the
            // fragment has no activity by then, nothing is added and no sign logs are requested.
            activity?.let {
                headAdapter = DSignLogVH.DSignLogHeadAdapter(it)
                signLogAdapter = DSignLogAdapter(it)
                // Header and footer start hidden and the list empty, so nothing shows until
                // showSignlogs gets a non-empty list.
                headAdapter?.visible = false
                signLogAdapter?.beans = ArrayList()
                footerAdapter = DSignLogVH.DSignLogFooterAdapter(it)
                footerAdapter?.visible = false

                delegateAdapter.addAdapter(headAdapter)
                delegateAdapter.addAdapter(signLogAdapter)
                delegateAdapter.addAdapter(footerAdapter)

                //加载签课列表
                presenter?.initSignlogs()
            }
        }, 800)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showSignlogs(totalSignlogs: List<LearnSignlogBean>) {
        // Stops the load-more spinner whether this was the first page or a later one.
        refreshLayout?.finishLoadMore()
        // The list passed in replaces the shown one wholesale; an empty list hides both header and
        // footer.
        headAdapter?.visible = !totalSignlogs.isNullOrEmpty()
        footerAdapter?.visible = !totalSignlogs.isNullOrEmpty()
        headAdapter?.notifyItemChanged(0)
        // A mutable copy is stored, so the adapter does not hold the caller's list.
        signLogAdapter?.beans = totalSignlogs.toMutableList()
        signLogAdapter?.notifyDataSetChanged()
        footerAdapter?.notifyItemChanged(0)
    }

    override fun hideLoading8() {
        // Only stops the load-more spinner; header, list and footer stay as they are.
        refreshLayout?.finishLoadMore()
    }

    override fun getStatusTargetView(): View? = recyclerView
    override fun isStatusAttachEnabled(): Boolean = false
    /**
     * Retry from the status view reruns loadData for the same course bean.
     */
    override fun getRetryAction(): Runnable = Runnable { loadData() }

    companion object {

        fun newInstance(courseBean: LearnCourseBean?): LearnCourseDocumentFragment {
            // courseBean is set directly rather than through setCourseBean because the presenter
            // does not exist yet; loading starts in onActivityCreated.
            return LearnCourseDocumentFragment().apply { this.courseBean = courseBean }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLearnLikeMusic(bean: LikeMusicEvent) {
        try {
            val recyclerAdapter = recyclerView?.adapter
            // Only the DelegateAdapter built by showCourseData holds the sections; before it is
            // set the handler does nothing.
            if (recyclerAdapter != null && recyclerAdapter is DelegateAdapter) {
                val adaptersCount = recyclerAdapter.adaptersCount
                for (i in 0 until adaptersCount) {
                    val adapter = recyclerAdapter.findAdapterByIndex(i)
                    if (adapter is TemplateMusicRelatedAdapter) {
                        val list =
                            adapter.musics?.filter { (it as LearnMusicBean).courseId == bean.courseId && it.relaId.toString() == bean.relaId }
                        if (list != null && list.isNotEmpty()) {
                            list.forEach {
                                (it as LearnMusicBean).like = if (bean.isLike) 1 else 0
                            }
                            // The whole section is redrawn and the scan stops, so only the first
                            // section with a match is updated.
                            adapter.notifyItemRangeChanged(0, adapter.itemCount)
                            return
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, such as a music item that is not a LearnMusicBean, is printed and the
            // rows are not redrawn.
            e.printStackTrace()
        }
    }
}
