/*
 * Hosts a collapsing header with a day counter, a tab strip bound to a ViewPager of child pages, a
 * slide-in bottom ad banner and a bottom audio player bar. The host pushes data in through
 * dispatchData and pushRecentStudy, which forward it to the matching child page. Child pages call
 * back through the PageStateListener built by basePageListener, either to toggle the banner and
 * player bar or to ask the host's TabSelectListener to reload their page type. newInstance must
 * set tabType and tabIndex before the view is created, and setAdPopup needs the binding, so it
 * only works after onCreateView. EventBus delivers baby-selection and audio events between
 * onCreate and onDestroy.
 */
package mall.dorrotor.com.purchased

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.appbar.AppBarLayout
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior
import com.dorrotor.lib.base.BaseMediaControlFragment

import app.eventbus.EventBusHelper
import app.model.SelectBabyEvent
import app.config.ApiUrls
import app.purchased.PageStateListener
import app.purchased.PurchasedCourseTracker
import audio.player.AudioPlayerClient
import org.greenrobot.eventbus.Subscribe
import purchase.tabs.PurTabAdapter

import mall.dorrotor.com.content.databinding.ContentFragmentBaseNewPurchasedDetailBinding
import mall.dorrotor.com.purchased.bought.pager.all.NewPurAllBoughtPagerFragment
import mall.dorrotor.com.purchased.bought.pager.recent.NewPurRecentStudyPagerFragment
import mall.dorrotor.com.purchased.data.NewPurAddData
import mall.dorrotor.com.purchased.data.NewPurBasicData
import mall.dorrotor.com.purchased.newuser.NewPurNewUserFragment

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.ThreadMode

class NewPurDetailFragment : BaseMediaControlFragment(), AppBarLayout.OnOffsetChangedListener {

    /**
     * Parallel to fragments; the pager's count is taken from this list, so a title without a
     * matching fragment would let getItem index past the end of fragments.
     */
    private val tabTitles = arrayListOf<String>()
    private val fragments = arrayListOf<Fragment>()

    /**
     * Assigned only at the end of onViewCreated, so player-bar calls made before then do nothing.
     */
    private var audioBehavior: AudioPlayerViewBehavior<AudioListPlayerView>? = null
    private var titleAdapter: PurTabAdapter? = null
    private var pagerAdapter: FragmentPagerAdapter? = null
    private var collapseState: CollapsingToolbarLayoutState? = null

    private var allBoughtFragment: NewPurAllBoughtPagerFragment? = null
    private var recentStudyFragment: NewPurRecentStudyPagerFragment? = null
    private var newUserFragment: NewPurNewUserFragment? = null

    private var selectListener: TabSelectListener? = null
    /**
     * Cached so updateHeaderText can apply a count that arrived before the view existed.
     */
    private var dayCount: Int? = null
    private var babyName: String? = null

    private var adPopup: AdPopupDetailHo? = null
    private var bottomBannerView: NewPurBottomBannerView? = null
    /**
     * Together with isBannerAnimating, this blocks a new banner animation from starting while one
     * is already running.
     */
    private var isTouching = false
    private var isBannerAnimating = false

    /**
     * A value of 1 builds the two course tabs and the study header; any other value builds the
     * single new-user tab. refreshTabs also overwrites it with a child count.
     */
    private var tabIndex = 1

    /**
     * A value of 1 enables the back button, the collapsed back icon and its finish-on-click
     * handling.
     */
    private var tabType = 2


    private lateinit var binding: ContentFragmentBaseNewPurchasedDetailBinding


    /**
     * Receives a page type: 1, 2 or 3 from the child pages' refresh callbacks, or 1 when the
     * selected baby changes.
     */
    fun interface TabSelectListener {
        fun requestPage(tabType: Int)
    }

    fun setTabMode(type : Int){
        this.tabType = type
    }

    /**
     * Inflates the banner stub only once and then reuses the same view, so repeated calls just
     * swap the ad being shown.
     */
    fun setAdPopup(adPopupDetailHo: AdPopupDetailHo) {
        if (bottomBannerView == null) {
            bottomBannerView = binding.bottomBanner.inflate() as NewPurBottomBannerView
        }
        this.adPopup = adPopupDetailHo
        bottomBannerView?.showAd(adPopupDetailHo)
    }

    /**
     * Stored so that a new-user page created later gets the name through newInstance; an existing
     * page is updated right away.
     */
    fun setBabyName(name: String?) {
        this.babyName = name
        newUserFragment?.setJumpUrl(name)
    }

    /**
     * Rebuilds the tabs only when the value actually changes. For example, with tabIndex 1 and
     * childCount 2, tabIndex becomes 2 and updateTabs(true) clears both lists, then adds the
     * new-user tab.
     */
    fun refreshTabs(childCount: Int) {
        if (tabIndex != childCount) {
            tabIndex = childCount
            updateTabs(true)
        }
    }

    /**
     * Does nothing unless the all-bought page exists and the package is non-null. The page first
     * gets header data holding only the subscriptions result, then the whole package.
     */
    fun dispatchData(dataPackage: NewPurAddData?) {
        allBoughtFragment?.let { fragment ->
            dataPackage?.let { data ->
                val headerData = NewPurBasicData()
                headerData.subscriptionsRes = data.pageQueryAllSubscriptionsRes
                fragment.refreshAdapters(headerData)
                fragment.bindAddData(data)
            }
        }
    }

    /**
     * Wraps the result in a fresh package, even when it is null, and passes it to the recent-study
     * page if that page exists.
     */
    fun pushRecentStudy(recentRes: StudyRecentlyRes?) {
        recentStudyFragment?.let { fragment ->
            val dataPackage = NewPurAddData()
            dataPackage.studyRecentRes = recentRes
            fragment.bindAddData(dataPackage)
        }
    }

    /**
     * The value is always stored, but the text view is written only while the fragment is
     * attached; otherwise updateHeaderText applies the value later.
     */
    fun setDayCount(dayCount: Int?) {
        this.dayCount = dayCount
        if (isAdded) {
            binding!!.infoDays.text = "${this.dayCount}"
        }
    }

    fun finishRefresh() {
        allBoughtFragment?.finishRefresh()
        recentStudyFragment?.finishRefresh()
        newUserFragment?.finishRefresh()
    }

    /**
     * The contains checks keep titles from being duplicated when the method runs without clearing.
     * A page is created and added to fragments only while its field is still null, so a page
     * survives a clear as a field but is not put back into the list. With tabIndex 1 the result is
     * two titles backed by page types 1 and 2; otherwise it is one title backed by page type 3.
     */
    fun updateTabs(clear: Boolean) {
        if (clear) {
            tabTitles.clear()
            fragments.clear()
        }
        if (tabIndex == 1) {
            if (!tabTitles.contains("全部课程")) {
                tabTitles.add("全部课程")
                if (allBoughtFragment == null) {
                    allBoughtFragment = NewPurAllBoughtPagerFragment.create(null, basePageListener(1))
                    fragments.add(allBoughtFragment!!)
                }
            }
            if (!tabTitles.contains("最近学习")) {
                tabTitles.add("最近学习")
                if (recentStudyFragment == null) {
                    recentStudyFragment = NewPurRecentStudyPagerFragment.newInstance(null, basePageListener(2))
                    fragments.add(recentStudyFragment!!)
                }
            }
        } else if (!tabTitles.contains("新用户")) {
            tabTitles.add("新用户")
            if (newUserFragment == null) {
                newUserFragment = NewPurNewUserFragment.newInstance(babyName, basePageListener(3))
                fragments.add(newUserFragment!!)
            }
        }
        titleAdapter?.setTabs(tabTitles)
    }

    /**
     * The tab click switches the pager before tracking, and the try/catch keeps a tracking failure
     * from affecting the switch. updateTabs runs last so that the new titleAdapter receives the
     * titles.
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(requireContext())
        titleAdapter = PurTabAdapter()
        titleAdapter?.setTitleClickListener(object : PurTabAdapter.TitleClickListener {
            override fun onTabClick(index: Int) {
                binding.viewPager.currentItem = index
                try {
                    PurchasedCourseTracker.trackLessonClick(null, null, null, null, tabTitles[index])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        commonNavigator.setAdapter(titleAdapter)
        binding!!.indicator.setNavigator(commonNavigator)
        updateTabs(false)
    }

    // Each page reports its own page type when it asks for a refresh
    private fun basePageListener(pageType: Int): PageStateListener =
        object : PageStateListener {
            // Each callback forwards to the host's private method of the same name; only onRefresh
            // uses the captured pageType.
            override fun hidePlayerBar() {
                this@NewPurDetailFragment.hidePlayerBar()
            }

            override fun showBottomBanner() {
                this@NewPurDetailFragment.showBottomBanner()
            }

            override fun hideBottomBanner() {
                this@NewPurDetailFragment.hideBottomBanner()
            }

            override fun showPlayerBar() {
                this@NewPurDetailFragment.showPlayerBar()
            }

            override fun onRefresh() {
                selectListener?.requestPage(pageType)
            }
        }

    /**
     * The player bar is moved only when no banner can be shown, because the banner takes the
     * bottom slot first.
     */
    private fun showPlayerBar() {
        if (!canShowBanner()) {
            audioBehavior?.changeState(true, false, false)
        }
    }

    /**
     * True only when the banner has been inflated, an ad has been set and the tracker's enabled
     * flag is off; every banner and player-bar decision goes through this check.
     */
    private fun canShowBanner(): Boolean {
        return bottomBannerView != null && adPopup != null && !PurchasedCourseTracker.enabled
    }

    private fun hidePlayerBar() {
        if (!canShowBanner()) {
            audioBehavior?.changeState(false, false, false)
        }
    }

    fun setInitialTab(index: Int) {
        this.tabIndex = index
    }

    /**
     * Starts the slide-in only when the banner is currently GONE, nothing is animating or
     * touching, and a banner is allowed. The show animation itself makes the banner VISIBLE.
     */
    private fun showBottomBanner() {
        bottomBannerView?.let { banner ->
            if (banner.visibility == View.GONE && !isBannerAnimating && !isTouching && canShowBanner()) {
                banner.startAnimation(createShowAnimation())
            }
        }
    }

    private fun hideBottomBanner() {
        bottomBannerView?.let { banner ->
            if (banner.visibility == View.VISIBLE && !isBannerAnimating && !isTouching && canShowBanner()) {
                banner.startAnimation(createHideAnimation())
            }
        }
    }

    /**
     * Moves the banner from one full own height below its place up to its place over 600 ms,
     * slowing down as it arrives.
     */
    private fun createShowAnimation(): AnimationSet {
        val animationSet = AnimationSet(true)
        val translateAnimation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        translateAnimation.duration = 600
        animationSet.addAnimation(translateAnimation)
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isBannerAnimating = true
                bottomBannerView?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                isBannerAnimating = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return animationSet
    }

    /**
     * Slides the banner down by its own height over 600 ms, speeding up. Setting it to GONE at the
     * end is what lets the GONE check in showBottomBanner pass the next time.
     */
    private fun createHideAnimation(): AnimationSet {
        val animationSet = AnimationSet(true)
        val translateAnimation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        translateAnimation.duration = 600
        animationSet.addAnimation(translateAnimation)
        animationSet.interpolator = AccelerateInterpolator()
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isTouching = true
            }

            override fun onAnimationEnd(animation: Animation) {
                isTouching = false
                bottomBannerView?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        return animationSet
    }

    // ================= 生命周期 (Life Cycle) =================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts for the whole fragment lifetime, not just the view lifetime, and is
        // removed in onDestroy.
        EventBusHelper.registerIfAbsent(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentFragmentBaseNewPurchasedDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * initIndicator must run before the pager adapter is created, so titleAdapter exists when the
     * tabs are filled in. updateHeaderText reads the tabIndex set by newInstance.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化 UI 组件与事件
        binding.appBar.addOnOffsetChangedListener(this)
        initIndicator()
        updateHeaderText()
        setupClickListeners()

        pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getItem(position: Int): Fragment {
                // When fragments is empty, an empty placeholder Fragment is returned.
                return if (fragments.isEmpty()) Fragment() else fragments[position]
            }
        }
        binding!!.viewPager.setAdapter(pagerAdapter)
        ViewPagerHelper.bind(binding!!.indicator, binding!!.viewPager)
        titleAdapter?.notifyDataSetChanged()
        pagerAdapter?.notifyDataSetChanged()
        // When the user closes the player, the bar is hidden through its behavior rather than by
        // setting visibility directly.
        binding!!.bottomAudioPlayer.setOnAudioListPlayerListener(object : com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract.AudioListPlayerListener {
            override fun onPlayerClosed() {
                audioBehavior?.changeState(false, true, false)
            }
        })
        // The bar starts hidden and only appears after an audio event leads to
        // updateAudioPlayerVisibility.
        binding!!.bottomAudioPlayer.visibility = View.GONE
        audioBehavior = AudioPlayerViewBehavior.from<AudioListPlayerView>(binding!!.bottomAudioPlayer)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregisterIfPresent(this)
    }

    /**
     * The toolbar fades in over the second half of the scroll. For example, with totalScrollRange
     * 400 and offset -300: 300 > 200, so factor = (300-200)/200 = 0.5 and alpha = 127. At 400 or
     * more the toolbar is fully opaque white; at 200 or less the title is hidden.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            if (collapseState !== CollapsingToolbarLayoutState.EXPANDED) {
                binding!!.toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255))
                binding!!.title.visibility = View.GONE
                binding!!.titleBack.visibility = View.GONE
            }
        } else {
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (collapseState !== CollapsingToolbarLayoutState.COLLAPSED) {
                    binding!!.toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255))
                    binding!!.title.visibility = View.VISIBLE
                    if (tabType == 1) {
                        binding!!.titleBack.visibility = View.VISIBLE
                    }
                }
            } else if (Math.abs(verticalOffset) > appBarLayout.getTotalScrollRange() / 2) {
                val factor = (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() / 2.0
                        ) / (appBarLayout.getTotalScrollRange() / 2.0)
                val alpha = (255 * factor).toInt()
                binding!!.toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255))
                binding!!.title.setTextColor(Color.argb(alpha, 0, 0, 0))
                binding!!.title.visibility = View.VISIBLE
                if (tabType == 1) {
                    binding!!.titleBack.alpha = factor.toFloat()
                    binding!!.titleBack.visibility = View.VISIBLE
                }
            } else {
                binding!!.title.visibility = View.GONE
                binding!!.titleBack.visibility = View.GONE
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) fun onSelectBabyChange(event: SelectBabyEvent) {
        // A baby change always reloads page type 1, whichever tab is showing.
        selectListener?.requestPage(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStatusChanged(event: AudioChangeEvent) {
        // For action 15 the bar is re-evaluated only while it is visible. For action 14 it is
        // refreshed only while hidden. For action 1 it is refreshed and re-evaluated every time.
        // Any other action is ignored.
        when (event.action) {
            15 -> {
                if (binding!!.bottomAudioPlayer.visibility == View.VISIBLE) {
                    updateAudioPlayerVisibility()
                }
            }
            1 -> {
                binding!!.bottomAudioPlayer.refreshFromPlayer()
                updateAudioPlayerVisibility()
            }
            14 -> {
                if (binding!!.bottomAudioPlayer.visibility == View.GONE) {
                    binding!!.bottomAudioPlayer.refreshFromPlayer()
                    updateAudioPlayerVisibility()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The back button and the other views in the back group finish the activity only when tabType
     * is 1, and only if the activity is not already finishing. The study-report layout always
     * opens the report web page.
     */
    private fun setupClickListeners() {
        if (tabType == 1) {
            binding!!.titleBack.visibility = View.VISIBLE
            val finishTask = Runnable {
                val activity =
                    activity
                if (activity != null && !activity.isFinishing) {
                    activity.finish()
                }
            }
            val top_time_back = arrayOf<View?>(binding!!.titleBack, binding!!.titleText, binding!!.topTimeBack)
            RxHelper.bindClicks(finishTask, *top_time_back)
        }
        val jumpTask = Runnable {
            val url: String =
                ApiUrls.studyReportListUrl()
            PostcardRouter.buildEncodedWebRoute(url).navigation(requireActivity())
        }
        val studyReport = arrayOf<View?>(binding!!.studyReportLayout)
        RxHelper.bindClicks(jumpTask, *studyReport)
    }

    /**
     * With tabIndex 1 the header shows the study message and the tab indicator; otherwise it shows
     * the not-yet-started message and the top mask instead of the indicator.
     */
    private fun updateHeaderText() {
        if (tabIndex == 1) {
            binding!!.info11.text = "已在青禾学院学习 "
            binding!!.info13.text = " 天了"
            binding!!.info2.text = "今天继续加油哦～"
            binding!!.indicator.visibility = View.VISIBLE
            binding!!.topMask.visibility = View.GONE
        } else {
            binding!!.info11.text = "来到青禾学院已经 "
            binding!!.info13.text = " 天了"
            binding!!.info2.text = "还没有开始学习课程哦～"
            binding!!.indicator.visibility = View.GONE
            binding!!.topMask.visibility = View.VISIBLE
        }
        // A null count leaves the day text as it is in the layout.
        if (dayCount != null) {
            binding!!.infoDays.text = "${dayCount}"
        }
    }

    /**
     * The banner takes priority and keeps the bar hidden. Otherwise the bar shows only while the
     * player is looping and the current audio is not a learn-course-module item; a null current
     * audio counts as allowed.
     */
    private fun updateAudioPlayerVisibility() {
        if (canShowBanner()) {
            binding!!.bottomAudioPlayer.visibility = View.GONE
            return
        }
        val playerClient: AudioPlayerClient = AudioPlayerClient.getInstance()
        val currentBean: AudioBean? = playerClient.getCurrentAudio()
        if (!playerClient.isLooping || (currentBean != null && currentBean.isLearnCourseModuleAudio())) {
            binding!!.bottomAudioPlayer.visibility = View.GONE
        } else {
            binding!!.bottomAudioPlayer.visibility = View.VISIBLE
            audioBehavior?.changeState(true, false, true)
        }
    }

    companion object {
        /**
         * All three values are set on the new instance before it is attached, which onViewCreated
         * depends on for tabIndex and tabType.
         */
        fun newInstance(type: Int, index: Int, listener: TabSelectListener?): NewPurDetailFragment {
            val fragment = NewPurDetailFragment()
            fragment.setTabMode(type)
            fragment.setInitialTab(index)
            fragment.selectListener = listener
            return fragment
        }
    }
}
