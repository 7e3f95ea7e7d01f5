/*
 * Shows one floating member button on a micro page and pins it with a vlayout helper chosen by
 * layoutType. The adapter has one item only when the component has list data and the fragment is
 * not group-buy blocked. Binding uses the first list entry, sets a throttled click that opens a
 * member page or dialog or dispatches the app link, and logs popup view and click events. The
 * adapter shares MicroMemberRightsViewModel with the fragment: creating it flags that a floating
 * button exists, and for type 102 the sticky-bar LiveData moves the helper's sticky offset.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import click.ThrottledClickListener
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.FixAreaLayoutHelper
import com.alibaba.android.vlayout.layout.FixLayoutHelper
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.utils.PostcardRouter
import com.ralvavan.niangaomama.library.databinding.LibraryMicroWidgetRenewMemberBinding
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.ralvavan.niangaomama.synetro.blackcardcenter.getToolbarHeight
import com.ralvavan.niangaomama.synetro.blackcardcenter.dialog.MicroMemberRegisterNotifyDialog
import com.ralvavan.niangaomama.synetro.blackcardcenter.viewmodel.MicroMemberRightsViewModel
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.synetro.component.renewmember.MicroReNewMemberBean
import app.config.ApiUrls
import app.membership.rights.ScrollShowLayoutHelper
import app.exposure2.Tracker

class MicroMemberFloatingButtonAdapter(
    context: Context,
    bean: MicroReNewMemberBean?,
    private val layoutType: Int,
    val memberInfo: PersonalMemberBean?,
    val fragment: SyneTroFragment,
) :
    BaseMicroAdapter<MicroReNewMemberBean, MicroMemberFloatingButtonViewHolder>(context, bean) {

    /**
     * Scoped to the fragment, so every component on the same page reads the same instance and sees
     * this flag once the adapter is built.
     */
    private var rightsViewModel = ViewModelProvider(fragment)[MicroMemberRightsViewModel::class.java]
        .also { it.microMemberRightsHasFloatButton.setValue(true) }
    /**
     * Set only for layout type 102, so the sticky observer has a helper to update.
     */
    private var floatingHelper: ScrollShowLayoutHelper? = null
    /**
     * Built on the first click that reaches the dialog path, then reused, so later clicks show the
     * same instance with the member info from that first callback.
     */
    private var notifyDialog: MicroMemberRegisterNotifyDialog? = null

    override fun getItemCount(): Int {
        // Returns 0 to hide the button when the list is null or empty or the fragment is group-buy
        // blocked, which also keeps get(0) in onBindViewHolder in range.
        return if (!componentData?.list.isNullOrEmpty() && !fragment.isGroupBuyBlocked) 1 else 0
    }

    override fun onBindViewHolder(holder: MicroMemberFloatingButtonViewHolder, i: Int) {
        componentData?.list?.get(0)?.let { bean ->
            holder.binding.root.bindInnerBean(bean, layoutType)
            // Null, empty or blank aliases fall back, so an alias of "  " yields a popupType
            // ending in _bottomWindow.
            val trackerAlias = componentData?.trackerAlias?.takeIf { !it.isNullOrBlank() } ?: "bottomWindow"
            val popupType = "微页面底部浮窗_$trackerAlias"
            // Computed once per bind and shared by the view event and the click event, so both
            // report the same adId.
            val adId = bean.pickImage(layoutType)
            holder.itemView.setOnClickListener(object : ThrottledClickListener() {
                override fun onThrottledClick(view: View?) {
                    // clickType 1 is the member path: a memberSubVersion of 1 opens the web intro
                    // page, and any other value loads personal member info first and shows the
                    // dialog from the callback.
                    if (bean.clickType == 1) {
                        if (memberInfo?.memberSubVersion == 1) {
                            PostcardRouter.buildEncodedWebRoute(ApiUrls.getBaseUrl() + "pay/memberRightsUpdateIntro").navigation(context)
                        } else {
                            MicroMemberRegisterNotifyDialog.getPersonalMemberInfo(memberInfo) {
                                if (notifyDialog == null) {
                                    notifyDialog = MicroMemberRegisterNotifyDialog(context, it, pageName.orEmpty())
                                }
                                notifyDialog?.show()
                            }
                        }
                    } else {
                        H5LinkSkipper.getInstance().dispatchUrl(bean.appLink)
                    }
                    // Logged after the navigation on both paths, with elementName telling the
                    // member path from the plain link.
                    Tracker.CommonTracker.trackPopupClickBuilder(
                        CommonPopupClickBean.Builder()
                            .popupPosition(pageName)
                            .syneTroId(syneTroId.toString())
                            .elementName(if (bean.clickType == 1) "黑卡浮窗支付" else "跳转链接")
                            .adLink(bean.appLink)
                            .adId(adId)
                            .userGroupName(bean.groupList)
                            .popupType(popupType)
                    )
                }
            })
            // Runs on every bind, so a rebind of the same item logs another view event.
            Tracker.CommonTracker.trackPopupViewBuilder(
                CommonPopupViewBean.Builder()
                    .popupPosition(pageName)
                    .syneTroId(syneTroId.toString())
                    .adLink(bean.appLink)
                    .adId(adId)
                    .userGroupName(bean.groupList)
                    .popupType(popupType)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): MicroMemberFloatingButtonViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return LibraryMicroWidgetRenewMemberBinding.inflate(
            layoutInflater,
            parent,
            false
        ).let {
            MicroMemberFloatingButtonViewHolder(it)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // 102 gives a scroll-shown sticky helper with slide-fade, 103 a fixed helper with fade
        // only, and any other type the base class helper.
        return when (layoutType) {
            102 -> {
                // Follow the sticky bar: use its offset while shown, else the toolbar height
                rightsViewModel.microMemberRightsStickyShow.observe(fragment, Observer {
                    // floatingHelper is null until the apply block below assigns it, so the safe
                    // call drops any update delivered before then, and the helper starts from the
                    // toolbar height.
                    floatingHelper?.stickyOffset = if (it) {
                        rightsViewModel.microMemberRightsStickyTopOffset.value ?: getToolbarHeight(fragment)
                    } else {
                        getToolbarHeight(fragment)
                    }
                })
                ScrollShowLayoutHelper(2, 0, 0).apply {
                    setShowType(2)
                    stickyOffset = getToolbarHeight(fragment)
                    setFixViewAnimatorHelper(SlideFadeAnimatorHelper())
                    layoutHelper = this
                    floatingHelper = this
                }
            }
            103 -> {
                FixLayoutHelper(2, 0, 0).apply {
                    setFixViewAnimatorHelper(FadeAnimatorHelper())
                    layoutHelper = this
                }
            }
            else -> super.onCreateLayoutHelper()
        }
    }

    /**
     * Appear starts the view one measured height below its place and transparent, then over 500 ms
     * slides it up by that height and fades it in. A 120 px view goes from translationY 120 to 0.
     * Disappear reverses this.
     */
    class SlideFadeAnimatorHelper : FixAreaLayoutHelper.FixViewAnimatorHelper {
        override fun onGetFixViewAppearAnimator(fixView: View): ViewPropertyAnimator {
            val offsetY = fixView.measuredHeight.toFloat()
            fixView.translationY = offsetY
            fixView.alpha = 0F
            return fixView.animate().translationYBy(-offsetY).alpha(1F).setDuration(500L)
        }

        override fun onGetFixViewDisappearAnimator(fixView: View): ViewPropertyAnimator {
            val offsetY = fixView.measuredHeight.toFloat()
            return fixView.animate().translationYBy(offsetY).alpha(0F).setDuration(500L)
        }
    }

    /**
     * Changes only alpha, so the view stays in place while it fades in or out over 500 ms.
     */
    class FadeAnimatorHelper : FixAreaLayoutHelper.FixViewAnimatorHelper {
        override fun onGetFixViewAppearAnimator(fixView: View): ViewPropertyAnimator {
            fixView.alpha = 0F
            return fixView.animate().alpha(1F).setDuration(500L)
        }

        override fun onGetFixViewDisappearAnimator(fixView: View): ViewPropertyAnimator {
            return fixView.animate().alpha(0F).setDuration(500L)
        }
    }
}
