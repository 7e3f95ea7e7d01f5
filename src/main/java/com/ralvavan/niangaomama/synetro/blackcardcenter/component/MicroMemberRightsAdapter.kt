/*
 * Shows a membership-rights section as one RecyclerView row, using either a five-column grid of
 * every right or a paged slider holding five rights per page. The constructor registers a
 * MicroMemberRightsDataExecutor, which fetches member data and calls setMemberInfo. Until then
 * memberInfo is null, so getItemCount returns 0 and nothing is bound. Both layouts fill their
 * grids through setupRightsList, and bindTitle and loadBackground are shared view extensions.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.dorrotor.base_lib.bean.MicroMemberRightsItem
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroMemberRightsAllBinding
import com.ralvavan.niangaomama.library.databinding.LibraryMicroMemberRightsSliderBinding
import com.ralvavan.niangaomama.synetro.blackcardcenter.viewmodel.MicroMemberRightsViewModel
import com.ralvavan.niangaomama.synetro.blackcardcenter.view.MicroMemberRightsIndicatorController
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.synetro.component.guideopenmem.GridSpacingItemDecoration

import app.membership.rights.MicroMemberRightsListAdapter
import media.glide.ImageLoader

@SuppressLint("NotifyDataSetChanged")
class MicroMemberRightsAdapter(
    context: Context,
    componentData: MicroMemberRightsBean?,
    val stickyAdapter: MicroMemberRightsStickyAdapter?,
    personalMember: PersonalMemberBean?,
    private val model: MicroMemberRightsViewModel,
) : BaseMicroAdapter<MicroMemberRightsBean, MicroMemberRightsViewHolder>(
    context, componentData
) {
    /**
     * Fixed at construction: only layoutType 1 picks the full grid, and any other value or a null
     * componentData picks the slider. onCreateViewHolder ignores its own viewType argument and
     * reads this one.
     */
    val viewType: Int = if (componentData?.layoutType == 1) {
        LAYOUT_TYPE_ALL
    } else {
        LAYOUT_TYPE_SLIDER
    }

    /**
     * One shared instance: setupRightsList removes it before adding it, so rebinding the same
     * RecyclerView does not stack the 10dp spacing twice.
     */
    private val spaceDecoration = GridSpacingItemDecoration(5, ScreenUtils.intDpToPx(10))
    /**
     * Null until the executor delivers data, and both getItemCount and onBindViewHolder depend on
     * it.
     */
    private var memberInfo: MicroMemberInfoBean? = null

    init {
        setSubscription(MicroMemberRightsDataExecutor(this, stickyAdapter, personalMember))
    }

    /**
     * Serves both the full layout and each slider page. If member info is still missing, card type
     * and member flag default to 0.
     */
    fun setupRightsList(recyclerView: RecyclerView, list: List<MicroMemberRightsItem>) {
        recyclerView.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = GridLayoutManager(context, 5)
            it.removeItemDecoration(spaceDecoration)
            it.addItemDecoration(spaceDecoration)
            val adapter = MicroMemberRightsListAdapter(this@MicroMemberRightsAdapter, list,
                componentData.effectType, memberInfo?.cardType ?: 0, memberInfo?.isMember ?: 0)
            adapter.notifyDataSetChanged()
            it.adapter = adapter
        }
    }

    fun requireRecyclerView(): RecyclerView {
        return mRecyclerView
    }

    override fun onBindViewHolder(holder: MicroMemberRightsViewHolder, position: Int) {
        // Binding before member info arrives leaves the views untouched.
        val member = memberInfo ?: return
        when (viewType) {
            LAYOUT_TYPE_ALL -> {
                val binding = holder.binding as LibraryMicroMemberRightsAllBinding
                binding.ivBg.loadBackground(componentData.backgroundImage)
                binding.title.bindTitle()
                setupRightsList(binding.recyclerView, member.rightList.filterNotNull())
            }
            LAYOUT_TYPE_SLIDER -> {
                val binding = holder.binding as LibraryMicroMemberRightsSliderBinding
                binding.ivBg.loadBackground(componentData.backgroundImage)
                binding.title.bindTitle()
                // Slider height is 85dp when isMemberBoolean() is true and 100dp otherwise.
                val vpCardHeight = if (member.isMemberBoolean()) 85 else 100
                binding.viewPager.layoutParams = binding.viewPager.layoutParams.apply {
                    height = ScreenUtils.intDpToPx(vpCardHeight)
                }
                binding.viewPager.model = model
                // Splits the rights into pages of five and keeps the partial tail; for example, 12
                // rights become pages of 5, 5 and 2.
                val dataList = member.rightList.filterNotNull().windowed(5, 5, true)
                val pagerAdapter = MicroMemberRightsSliderPagerAdapter(this, dataList)
                binding.viewPager.let { pager ->
                    val indicatorController = MicroMemberRightsIndicatorController(context, binding.indicatorContainer)
                    pager.setIndicator(indicatorController)
                    pagerAdapter.attachPager(pager)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroMemberRightsViewHolder {
        val binding: ViewBinding = if (this.viewType == LAYOUT_TYPE_ALL) {
            LibraryMicroMemberRightsAllBinding.inflate(layoutInflater, parent, false)
        } else {
            LibraryMicroMemberRightsSliderBinding.inflate(layoutInflater, parent, false)
        }
        return MicroMemberRightsViewHolder(binding)
    }

    /**
     * The whole section is a single row, so the count is 1 when rights exist and 0 otherwise,
     * which hides the component.
     */
    override fun getItemCount(): Int {
        val rightList = memberInfo?.rightList
        return if (rightList.isNullOrEmpty()) 0 else {
            1
        }
    }

    /**
     * Replaces the data and redraws the whole section; the executor calls this on the main thread.
     */
    fun setMemberInfo(info: MicroMemberInfoBean) {
        memberInfo = info
        notifyDataSetChanged()
    }

    /**
     * A null or blank URL returns early and leaves the current image in place, and the bundled
     * drawable shows only when loading fails.
     */
    fun ImageView.loadBackground(url: String?) {
        if (url.isNullOrBlank()) {
            return
        }
        val errorRes: Int = R.drawable.library_micro_member_rights_bg

        ImageLoader.with(this)
            .load(url)
            .error(errorRes)
            .into(this)
    }

    /**
     * Card type 3 counts only rights whose rightsShowStatus is 1, while other types use the full
     * list size, null entries included. The count text is then enlarged to 20dp; for example, 4
     * rights with 3 shown gives "3", and the span covers that one character. indexOf finds the
     * first match, which is the count because the prefixes hold no digits.
     */
    fun TextView.bindTitle() {
        val info = memberInfo ?: return
        val spannable = SpannableStringBuilder()
        val number: String
        if (info.cardType == 3) {
            spannable.append("亲友卡·")
            val count = info.rightList.count{it?.rightsShowStatus == 1}
            number = "$count"
            spannable.append(number).append("大权益")
        } else {
            spannable.append("会员专享·")
            number = "${info.rightList.size}"
            spannable.append(number).append("大权益")
        }
        val index = spannable.indexOf(number)
        if (spannable.isNotEmpty()) {
            val size = 20
            spannable.setSpan(
                AbsoluteSizeSpan(size, true),
                index,
                index + number.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            this.text = spannable
        }
    }

    /**
     * Values for viewType; they are compared only within this adapter.
     */
    companion object {
        const val LAYOUT_TYPE_SLIDER = 102
        const val LAYOUT_TYPE_ALL = 101
    }
}
