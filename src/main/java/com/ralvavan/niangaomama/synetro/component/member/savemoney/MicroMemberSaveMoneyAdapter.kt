/*
 * Shows a single member savings card in a list, and only after a member bean has been set. The
 * data executor is installed when the adapter is built and hands the fetched bean back through
 * setMemberBean. onBindViewHolder picks one of three states: current member, lapsed member or
 * never bought. Each state sets the card image, the title, which amount is shown, and which
 * componentData config (isMember, expiredMember or unMember) supplies the background colour,
 * button text and link. The chosen link is kept in jumpUrl, which the exposure nodes and the click
 * listener read only when they need it.
 */
package com.ralvavan.niangaomama.synetro.component.member.savemoney

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import click.ThrottledClickListener

import com.dorrotor.base_lib.exposure.view.ExConstraintLayout
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.synetro.MicroRootNodeBean
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryLayoutMicroMemberSaveMoneyBinding
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

import media.glide.ImageLoader

class MicroMemberSaveMoneyAdapter(
        context: Context,
        data: MicroMemberSaveMoneyBean
) : BaseMicroAdapter<MicroMemberSaveMoneyBean, MicroMemberSaveMoneyViewHolder>(
        context, data
) {

    init {
        // The executor keeps this adapter and, on a successful load, stores the bean and refreshes
        // position 0.
        this.subscription = MicroMemberSaveMoneyDataExecutor(this)
    }

    private var memberBean: PersonalMemberBean? = null

    /**
     * Returns zero rows until a bean arrives, so an empty or failed load draws nothing.
     */
    override fun getItemCount(): Int {
        return if (memberBean != null) {
            1
        } else {
            0
        }
    }

    /**
     * Rewritten by bindActionText on every bind and read as the content exposure text, so it
     * always holds the label from the most recent bind.
     */
    var actionText: String? = null
    /**
     * Holds the link of the branch chosen in the last bind, read at call time by buildUrl and the
     * click listener.
     */
    private var jumpUrl: String? = null
    override fun onBindViewHolder(holder: MicroMemberSaveMoneyViewHolder, position: Int) {
        memberBean?.apply {

            // Branch order matters: a member holding a friend card skips this branch and, with
            // isMemberBoolean true, also skips the lapsed branch, so it lands in the not-bought
            // state showing the expected saving.
            if (this.isMemberBoolean && !this.isFriendCard) {
                //尊享卡会员
                holder.binding.memberBgImage.setBackgroundResource(R.drawable.library_micro_member_save_money_card_on)
                holder.binding.saveMoneyTitleText.text = "黑卡会员本周期已省"
                // The active state shows savings for the current period.
                bindSaveAmount(holder.binding, saveAmountPeriod)
                applyBackgroundColor(holder.binding.root, componentData?.isMember?.backgroundColor)
                bindActionText(holder.binding.clickTextView, componentData?.isMember?.actionText)
                jumpUrl = componentData?.isMember?.link
            } else if (this.hasBuy == 1 && !this.isMemberBoolean) {
                //会员到期
                holder.binding.memberBgImage.setBackgroundResource(R.drawable.library_micro_member_save_money_card_expire)
                holder.binding.saveMoneyTitleText.text = "黑卡会员累计已省"
                // The lapsed state shows the cumulative total saved.
                bindSaveAmount(holder.binding, this.saveAmountTotal)
                applyBackgroundColor(holder.binding.root, componentData?.expiredMember?.backgroundColor)
                bindActionText(holder.binding.clickTextView, componentData?.expiredMember?.actionText)
                jumpUrl = componentData?.expiredMember?.link

            } else {
                //未购买
                holder.binding.memberBgImage.setBackgroundResource(R.drawable.library_micro_member_save_money_card_off)
                holder.binding.saveMoneyTitleText.text = "开通黑卡年均可省"
                // The not-bought state shows the projected yearly saving.
                bindSaveAmount(holder.binding, this.saveAmountExpect)
                applyBackgroundColor(holder.binding.root, componentData?.unMember?.backgroundColor)
                bindActionText(holder.binding.clickTextView, componentData?.unMember?.actionText)
                jumpUrl = componentData?.unMember?.link
            }


            // Falls back to the default head icon if the stored avatar fails to load.
            ImageLoader.with(holder.binding.avatarImage)
                    .load(UserPrefs.getUserAvatar())
                    .error(R.drawable.base_icon_head)
                    .into(holder.binding.avatarImage)
            holder.binding.nickNameText.text = UserPrefs.getNickname()

            // The one wrapped drawable is reused on every bind, and the same tint is reapplied to
            // it each time.
            arrowDrawable?.apply {
                this.setTint(ContextCompat.getColor(context, R.color.base_222222))
                holder.binding.arrowImage.setImageDrawable(this)
            }

            //整体曝光
            exposeComponent(0, object : MicroRootNodeBean() {
                override fun buildUrl(): String? = jumpUrl
            }.apply {
                exposureForm = "组件整体曝光"
            }, holder.binding.root)

            exposeComponent(1, object : MicroRootNodeBean() {
                override fun buildUrl(): String? = jumpUrl
            }.apply {
                exposureForm = "组件内容曝光"
                exposureContent = actionText
            }, holder.binding.clickDetailLayout)
            //点击横幅
            holder.binding.clickDetailLayout.setOnClickListener(object :
                    ThrottledClickListener() {
                override fun onThrottledClick(v: View?) {
                    // Reports the index 1 view as displayed before opening the current jumpUrl.
                    onViewDisplayed(1,holder.binding.clickDetailLayout)
                    H5LinkSkipper.getInstance().dispatchUrl(jumpUrl)
                }
            })
        }
    }

    var arrowDrawable: Drawable? = null

    /**
     * Must stay below the arrowDrawable declaration, because initializers run in source order and
     * its null initializer would otherwise overwrite the wrapped drawable.
     */
    init {
        var arrowDrawable1 = ContextCompat.getDrawable(
                context,
                R.drawable.library_micro_layout_recycler_item_seaview_more_arrow
        )
        arrowDrawable1?.apply {
            arrowDrawable = DrawableCompat.wrap(this)
        }
    }

    /**
     * parseColor throws on a missing or malformed string, and runCatching turns that into the dark
     * default: "#FF0000" gives red, while "abc" gives the fallback.
     */
    private fun applyBackgroundColor(layout: ExConstraintLayout, color: String?) {
        layout.setBackgroundColor(runCatching {
            Color.parseColor(color)
        }.getOrDefault(
                Color.parseColor("#13141a")
        ))
    }

    /**
     * A null or blank config label becomes the default detail text, and the result is shared
     * through actionText.
     */
    private fun bindActionText(view: TextView, text: String?) {
        actionText = if (text.isNullOrBlank()) {
            "查看省钱明细"
        } else {
            text
        }
        view.text = actionText
    }

    /**
     * Only stores the bean; the caller must notify the adapter before the card is redrawn.
     */
    fun setMemberBean(bean: PersonalMemberBean?) {
        this.memberBean = bean
    }

    /**
     * Splits the formatted amount at the dot: "12.50" puts "12" in priceView and ".50" in the
     * visible dot view, while "300" hides the dot view. A null or blank result leaves the previous
     * text in place.
     */
    private fun bindSaveAmount(binding: LibraryLayoutMicroMemberSaveMoneyBinding, amount: Long) {

        AmountFormatter.safeToPlainAmount(amount)?.apply {
            if (this.isNotBlank()) {
                if (this.contains(".")) {
                    var priceList = split(".")
                    binding.priceView.text = priceList[0]
                    binding.priceWithDotView.visibility = View.VISIBLE
                    binding.priceWithDotView.text = ".${priceList[1]}"
                } else {
                    binding.priceView.text = this
                    binding.priceWithDotView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Inflated without attaching, because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroMemberSaveMoneyViewHolder {
        var binding = LibraryLayoutMicroMemberSaveMoneyBinding.inflate(
                layoutInflater,
                parent,
                false
        )
        return MicroMemberSaveMoneyViewHolder(binding)
    }
}
