/*
 * Fragment for the black card center page, built on the shared NormalSyneTroFragment.
 * initPagePresenter creates the presenter that fetches member info. onPageDataReceived then reads
 * that info to set isPurchased and the customer service icon. Scroll offsets arrive in
 * onOffsetChanged and drive a three-state title bar: transparent at the top, fading to white in
 * between, and solid white past the toolbar height. applyStatusBarStyle picks the icons, title
 * colour and status bar font from isPurchased and membership. The ImmersionBar is created lazily
 * and dropped in onDestroy.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.bean.SyneTroDataVo
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.PhoneUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState
import com.dorrotor.base_lib.widget.ToolbarShopCartView
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.NormalSyneTroFragment
import config.UrlConfig
import kotlin.math.abs

@Route(path = "/black_card/center/fragment")
class MicroBlackCardCenterFragment : NormalSyneTroFragment() {

    companion object {
        fun create(): MicroBlackCardCenterFragment {
            return MicroBlackCardCenterFragment()
        }
    }

    /**
     * Set in initPagePresenter. getPersonalMemberInfo reads it, so calling that earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var blackCardCenterPresenter: MicroBlackCardCenterPresenter

    /**
     * Read once when the fragment is constructed and used as the title bar's top padding.
     */
    val statusBarHeight = ScreenUtils.getStatusBarHeight()
    /**
     * Null until the first offset callback, so that first callback always applies a style.
     */
    var toolbarState: CollapsingToolbarLayoutState? = null
    // 是否购买了黑卡 默认为是的
    var isPurchased = true

    private var mImmersionBar: ImmersionBar? = null

    /**
     * Creates the bar on first use and caches it. onDestroy clears it, so a later call builds a
     * new one.
     */
    fun getImmersionBar(): ImmersionBar {
        return mImmersionBar ?: ImmersionBar.with(this).also { mImmersionBar = it }
    }

    override fun getPageSource(): String {
        return UrlConfig.getBlackCardCenterUrl()
    }

    override fun initPagePresenter() {
        blackCardCenterPresenter = MicroBlackCardCenterPresenter(this)
        // Also stored as pagePresenter so the base class can drive loading through it.
        pagePresenter = blackCardCenterPresenter
    }

    override fun getStatusTargetView(): View? {
        return binding?.rootContainer
    }

    override fun isBottomBarVisible(): Boolean {
        return true
    }

    override fun getShopCartToolbar(): ToolbarShopCartView? {
        return null
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun getPersonalMemberInfo(): PersonalMemberBean? {
        return blackCardCenterPresenter.memberInfo
    }

    override fun onDestroy() {
        super.onDestroy()
        mImmersionBar = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Connects refreshLayout's top to the parent top (id 0 is ConstraintSet.PARENT_ID), so the
        // content runs under the title bar, which overlays it.
        constrainTitleToTop()
        val params = binding.titleBar.layoutParams
        // Status bar height plus 44dp, from the cached helper value.
        params.height = getToolbarHeight(this)
        binding.titleBar.layoutParams = params

        // The top padding pushes the icons and title below the status bar, into the 44dp strip.
        binding.titleBar.setPadding(ScreenUtils.intDpToPx(12), statusBarHeight, ScreenUtils.intDpToPx(12), 0)

        // 设置分享按钮图标
        binding.ivShare.setImageResource(R.drawable.base_share)
        val shareParams = binding.ivShare.layoutParams
        // Width and height both come from the same 23dp dimension, so the icon stays square.
        shareParams.width = DimenUtils.getDimensionFloat(R.dimen.dimen_23dp).toInt()
        shareParams.height = DimenUtils.getDimensionFloat(R.dimen.dimen_23dp).toInt()
        binding.ivShare.layoutParams = shareParams
    }

    override fun onPageDataReceived(vo: SyneTroDataVo) {
        super.onPageDataReceived(vo)

        // False only when both isMember and hasBuy are 0. If member info is null, both comparisons
        // fail and the value stays true.
        isPurchased = !(this.getPersonalMemberInfo()?.isMember == 0 && this.getPersonalMemberInfo()?.hasBuy == 0)

        // Null member info counts as not holding a black card.
        val isBuyBlackCard = this.getPersonalMemberInfo()?.let {
            it.isMember == 1 && it.cardType == 1
        } ?: false

        // Hidden only when both isMember and hasBuy are 0; every other member state shows the
        // icon.
        binding.ivKefu.isVisible = isPurchased || isBuyBlackCard

        // Only black card holders get the phone icon and the click action; others keep the icon
        // from the layout.
        if (isBuyBlackCard) {
            binding.ivKefu.setImageResource(R.drawable.base_kefu_phone_call)
            // 打电话给客服
            RxHelper.viewClick({
                PhoneUtils.callPhone(binding.ivKefu.context, "012300000000")
            }, binding.ivKefu)
        }
    }

    fun applyTransparentToolbar() {
        binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
        applyStatusBarStyle(true)
    }

    fun updateToolbarAlpha(verticalOffset: Int) {
        // Fading starts after half the toolbar height. With a 144px toolbar, an offset of 108
        // gives alpha 255*(36/72) = 127. Offsets of 72 or less leave the current background
        // unchanged.
        val startAlphaOffset = getToolbarHeight(this) / 2.0
        val offset = verticalOffset.toDouble()
        if (offset > startAlphaOffset) {
            // onOffsetChanged only calls this below the toolbar height, so alpha stays under 255.
            // The solid white comes from applyLightToolbar.
            val alpha = (255 * ((offset - startAlphaOffset) / startAlphaOffset)).toInt()
            val color = Color.argb(alpha, 255, 255, 255)
            binding.titleBar.setBackgroundColor(color)
        }
    }

    fun applyLightToolbar() {
        binding.titleBar.setBackgroundColor(Color.WHITE)

        applyStatusBarStyle(false)
    }

    fun constrainTitleToTop() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootContainer)
        constraintSet.connect(
            binding.refreshLayout.id,
            ConstraintSet.TOP,
            0,
            ConstraintSet.TOP,
            0
        )
        constraintSet.applyTo(binding.rootContainer)
    }

    fun applyStatusBarStyle(isTransparent: Boolean) {
        // Only users who have not purchased get their back, title and share styling swapped.
        // Purchased users keep the layout's look.
        if (!isPurchased) {
            binding.ivClose.setBackgroundResource(
                if (isTransparent) R.drawable.base_back_white else R.drawable.library_micro_back_black_icon
            )
            binding.tvTitle.setTextColor(if (isTransparent) Color.WHITE else Color.BLACK)
            binding.ivShare.setImageResource(if (isTransparent) R.drawable.base_mall_share_icon_white else R.drawable.base_mall_share_icon)
        }

        // Light status bar text only when the bar is transparent and the info reports a
        // non-member. With null info the comparison is false, so the font stays dark.
        if (isTransparent && this.getPersonalMemberInfo()?.isMemberBoolean() == false) {
            getImmersionBar().statusBarDarkFont(false).init()
        } else {
            getImmersionBar().statusBarDarkFont(true).init()
        }
    }

    override fun onOffsetChanged(verticalOffset: Int, scrollRangePixels: Int) {
        super.onOffsetChanged(verticalOffset, scrollRangePixels)

        // An offset of 0 puts the page at the top: the state becomes EXPANDED and the transparent
        // style is applied.
        val isCollapsed = verticalOffset == 0
        if (isCollapsed) {
            // The state check reapplies styles only on a transition, not on every scroll event.
            if (toolbarState != CollapsingToolbarLayoutState.EXPANDED) {
                toolbarState = CollapsingToolbarLayoutState.EXPANDED
                applyTransparentToolbar()
            }
            return
        }

        // Uses abs so the sign of the offset does not matter; reaching the toolbar height switches
        // to the solid style.
        val isTitleVisible = abs(verticalOffset) < getToolbarHeight(this)
        if (!isTitleVisible) {
            if (toolbarState != CollapsingToolbarLayoutState.COLLAPSED) {
                toolbarState = CollapsingToolbarLayoutState.COLLAPSED
                applyLightToolbar()
            }
            return
        }

        // The intermediate state is only recorded; its look comes from the alpha update below on
        // every callback.
        if (toolbarState != CollapsingToolbarLayoutState.INTERNEDIATE) {
            toolbarState = CollapsingToolbarLayoutState.INTERNEDIATE
        }

        val absOffset = abs(verticalOffset)
        updateToolbarAlpha(absOffset)
    }
}
