/*
 * Shows one member card in a vlayout list: avatar, nickname, a status badge, expiry date, days
 * left or past expiry, total saved, and a renew button. The card's data comes from a
 * PersonalMemberBean. If the constructor gets no bean, it passes the executor to setSubscription,
 * and the fetched bean arrives later through updateMemberBean, which rebinds the whole list. The
 * adapter also watches the context's lifecycle and runs the executor again on every onStart except
 * the first, so the card refreshes when the screen comes back.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.base.lifecycle.NicoLifecycleObserver
import com.dorrotor.base_lib.bean.MicroMemberCardBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.PersonalMemberBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.AmountFormatter
import com.dorrotor.base_lib.utils.DateTimeUtils
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.PostcardRouter
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.utils.ViewLayoutUtils
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemMemberCardBinding
import com.ralvavan.niangaomama.synetro.blackcardcenter.dialog.MicroMemberRegisterNotifyDialog
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import app.config.ApiUrls
import app.exposure2.Tracker
import app.lifecycle2.LifecycleBinder
import media.glide.ImageLoader
import media.glide.ImageOptions

class MicroMemberCardAdapter : BaseMicroAdapter<MicroMemberCardBean, MicroMemberCardVH>,
    NicoLifecycleObserver {
    /**
     * Built lazily on the first renew click and reused after that, so later clicks show the dialog
     * built from the first callback's data.
     */
    private var registerDialog: MicroMemberRegisterNotifyDialog? = null
    /**
     * Cached, mutated wrapper of the arrow drawable; the mutate keeps tinting from changing other
     * users of the same resource, and each bind retints this one instance.
     */
    private var arrowDrawable: Drawable? = null

    var memberBean: PersonalMemberBean? = null

    private val baseDimen = DimenUtils.getDimensionFloat(R.dimen.dimen_31dp)
    /**
     * Converted with ScreenUtils.pxToDp and passed to setBoldSubstring as the size for the bold
     * integer part of the saved amount.
     */
    private val baseDimenPx = ScreenUtils.pxToDp(baseDimen)

    constructor(
        context: Context,
        microMemberCardBean: MicroMemberCardBean,
        memberBean: PersonalMemberBean?
    ) : super(context, microMemberCardBean) {
        // Binds this adapter to the context's lifecycle before the executor exists; any lifecycle
        // callback that runs now sees a null executor.
        initLifecycle(context)

        executor = MicroMemberCardExecutor(this)

        // Only a missing bean makes the adapter pass the executor to setSubscription; a supplied
        // bean is shown as is until a later onStart refresh.
        if (memberBean == null) {
            setSubscription(executor)
        }

        this.memberBean = memberBean
    }

    /**
     * Skips the first onStart because the card has just been built; later starts re-fetch whether
     * or not a bean was supplied at construction.
     */
    private var isFirstStart = true
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (isFirstStart) {
            isFirstStart = false
            return
        }

        executor?.exec()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateMemberBean(bean: PersonalMemberBean) {
        // Skips the full rebind when the new bean equals the current one.
        if (this.memberBean == bean) {
            return
        }

        this.memberBean = bean
        notifyDataSetChanged()
    }

    private val goldColor: Int = ContextCompat.getColor(context, R.color.base_ffdeb3)
    private val grayColor: Int = ContextCompat.getColor(context, R.color.base_f3f6fa)

    private var executor: MicroMemberCardExecutor? = null

    override fun getItemCount(): Int {
        // The card shows 0 or 1 item. With hasBuy 0 and no friend card, the count is 0 and nothing
        // renders.
        return if (componentData != null && memberBean != null && (memberBean!!.hasBuy == 1 || isFriendCardMember)) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroMemberCardVH {
        return MicroMemberCardVH(
            LibraryMicroLayoutRecyclerItemMemberCardBinding.inflate(
                layoutInflater,
                parent,
                false
            )
        )
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().also {
            // Keeps the helper in the base class's layoutHelper field as well as returning it.
            layoutHelper = it
        }
    }

    override fun onBindViewHolder(holder: MicroMemberCardVH, position: Int) {
        if (memberBean == null) {
            return
        }

        try {
            // Rounded card height for the screen width at the CARD_SIZE aspect, e.g. a width of
            // 1080 gives 1080*672/1125 + 0.5 = 645.62, so 645. Any exception in the sizing is
            // printed and the bind continues.
            val rate =
                (ScreenUtils.getScreenWidth() * CARD_SIZE[1] / CARD_SIZE[0].toFloat() + 0.5f).toInt()
            ViewLayoutUtils.setHeightByRatioWithMin(
                holder.itemView, ScreenUtils.getScreenWidth(),
                componentData.backgroundImage, rate, CARD_SIZE
            )

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Uses the bundled card background if the remote image fails to load.
        ImageLoader.with(holder.binding.containerBg)
            .load(componentData.backgroundImage)
            .error(R.drawable.base_member_card_root_bg)
            .into(holder.binding.containerBg)

        ImageLoader.with(holder.binding.avatar).load(UserPrefs.getUserAvatar())
            .apply(ImageOptions.circleOptions(holder.binding.avatar.context)).into(holder.binding.avatar)

        val isMember = memberBean?.isMember == 1
        holder.binding.avatar.setStrokeColor(
            if (isMember) ContextCompat.getColor(context, R.color.base_FFDAAA) else grayColor
        )

        // A missing expireDays counts as 0. Any positive value means the card has expired and
        // gives the day count shown as "已过期N天".
        val expireDay = memberBean?.expireDays ?: 0

        val isFriendCard = isFriendCardMember
        val hasExpired = expireDay > 0
        //显示会员标签
        if (isMember) {
            ViewUtils.setVisibilityOrGone(holder.binding.memberStatus, true)
            val radio = if (isFriendCard) 3.416f else 2.750f
            holder.binding.memberStatus.setRatio(radio)
            val drawableId =
                if (isFriendCard) R.drawable.base_member_card_friend_icon else R.drawable.base_member_card_valid_icon
            holder.binding.memberStatus.setImageResource(drawableId)
        }
        //显示已过期标签
        else if (hasExpired) {
            ViewUtils.setVisibilityOrGone(holder.binding.memberStatus, true)
            holder.binding.memberStatus.setRatio(2.666f)
            holder.binding.memberStatus.setImageResource(R.drawable.base_member_card_expire_icon)
        } else {
            ViewUtils.setVisibilityOrGone(holder.binding.memberStatus, false)
        }

        holder.binding.name.text = UserPrefs.getNickname()
        holder.binding.name.setTextColor(if (isMember) goldColor else grayColor)

        // A null end date is formatted as 0L before the "到期" suffix is added.
        holder.binding.date.text =
            DateTimeUtils.formatDateIso(memberBean?.lastSubscriptionEndDate ?: 0L) + "到期"
        holder.binding.date.setTextColor(if (isMember) goldColor else grayColor)


        // The day counter shows if either flag is set. When both are set, the near-expiry text
        // "仅剩N天" in gold wins over the expired text.
        val isNearExpire = memberBean?.nearExpire == 1
        //显示过期或者快过期天数
        ViewUtils.setVisibilityOrGone(holder.binding.daysToExpire, hasExpired || isNearExpire)
        //快过期
        if (isNearExpire) {
            holder.binding.daysToExpire.text = "仅剩${memberBean?.nearExpireDiff ?: 0}天"
            holder.binding.daysToExpire.setTextColor(goldColor)
            holder.binding.daysToExpire.setBackgroundResource(R.drawable.base_member_card_tv_days_to_expire_bg)
        } else if (hasExpired) {
            holder.binding.daysToExpire.text = "已过期${expireDay}天"
            holder.binding.daysToExpire.setTextColor(grayColor)
            holder.binding.daysToExpire.setBackgroundResource(R.drawable.base_member_card_tv_days_has_expired_bg)
        }

        // The amount is in fen. At 1000000 fen (10000 yuan) and above, the unit becomes 万,
        // matching the scaling in formatAmount.
        val saveAmount = memberBean?.saveAmountTotal ?: 0L
        val saveAmountStr = formatAmount(saveAmount)
        val saveAmountUnit = if (saveAmount >= 1000000) "万" else "元"
        // The integer part is bolded. For "1.25" that is "1", and the rest keeps the normal size.
        val showAmount = saveAmountStr.substringBefore(".")

        ViewUtils.setBoldSubstring(
            holder.binding.saveAccount,
            saveAmountStr,
            showAmount,
            baseDimenPx
        )

        holder.binding.saveAccountUnit.text = saveAmountUnit

        if (isMember) {
            holder.binding.saveAccountTitle.setTextColor(goldColor)
            holder.binding.saveAccount.setTextColor(goldColor)
            holder.binding.saveAccountUnit.setTextColor(goldColor)

            // The same drawable instance is retinted on every bind, gold for members and gray
            // otherwise.
            getArrowDrawable()?.let { it ->
                it.setTint(goldColor)
                holder.binding.saveAmountArrow.setImageDrawable(it)
            }
        } else {
            holder.binding.saveAccountTitle.setTextColor(grayColor)
            holder.binding.saveAccount.setTextColor(grayColor)
            holder.binding.saveAccountUnit.setTextColor(grayColor)

            getArrowDrawable()?.let { it ->
                it.setTint(grayColor)
                holder.binding.saveAmountArrow.setImageDrawable(it)
            }
        }

        ImageLoader.with(holder.binding.memberYear).load(memberBean?.badgePicture)
            .error(R.drawable.base_member_card_badge_year).into(holder.binding.memberYear)

        //立即续费
        val canBuy = memberBean?.canBuy() ?: false
        ViewUtils.setVisibilityOrGone(holder.binding.renew, canBuy)
        if (canBuy) {
            // Friend cards take priority and get the open icon. Otherwise a near-expiry card gets
            // the animated GIF, and every other card gets the static renew icon.
            if (isFriendCard) {
                holder.binding.renew.setBackgroundResource(R.drawable.base_member_card_open_icon)
            } else if (isNearExpire) {
                ImageLoader.with(holder.binding.renew)
                    .asGif()
                    .load(R.drawable.base_member_card_renew_icon_gif)
                    .into(holder.binding.renew)
            } else {
                holder.binding.renew.setBackgroundResource(R.drawable.base_member_card_renew_icon)
            }
        }

        // Listeners and exposure reports are attached again on every bind.
        initClickListener(holder)
        reportExposure(position, holder)
    }

    private fun initClickListener(holder: MicroMemberCardVH) {
        // Opens the saved-amount web page, then calls onViewDisplayed for the tapped area.
        RxHelper.viewClick({
            PostcardRouter.buildEncodedWebRoute(ApiUrls.vipSaveAmountByActiveUrl(0))
                .navigation(context)
            onViewDisplayed(0, holder.binding.clSaveAccount)
        }, holder.binding.clSaveAccount)

        RxHelper.viewClick({
            // Subscription version 1 opens the rights upgrade web page and logs an element click.
            // Any other version fetches member info through the dialog helper before showing the
            // dialog.
            if (memberBean?.memberSubVersion == 1) {
                PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "pay/memberRightsUpdateIntro")
                    .navigation(
                        context
                    )

                Tracker.CommonTracker.trackElementClickBuilder(
                    CommonAppElementClickBean.Builder().elementName("立即续费")
                        .pageName("权益升级页")
                )
            } else {
                MicroMemberRegisterNotifyDialog.getPersonalMemberInfo(memberBean) {
                    if (registerDialog == null) {
                        registerDialog =
                            MicroMemberRegisterNotifyDialog(context, it, pageName ?: "")
                    }
                    registerDialog?.show()
                    onViewDisplayed(0, holder.binding.renew)
                }
            }
        }, holder.binding.renew)
    }

    /**
     * A null bean or a null flag counts as not a friend card.
     */
    private val isFriendCardMember: Boolean
        get() = memberBean?.isFriendCard ?: false

    private fun getArrowDrawable(): Drawable? {
        if (arrowDrawable == null) {
            val drawable =
                ContextCompat.getDrawable(
                    context,
                    R.drawable.library_micro_layout_recycler_item_seaview_more_arrow
                )
            if (drawable != null) {
                // Stored only when the resource resolves; otherwise each call tries to load it
                // again and returns null.
                arrowDrawable = DrawableCompat.wrap(drawable).mutate()
            }
        }
        return arrowDrawable
    }

    //金额以分为单位，一万元及以上按万显示，末尾为零的小数去掉
    private fun formatAmount(value: Long): String {
        // Zero or negative values give "0". Below 100000 fen the value is scaled by 100 with one
        // decimal. Below 1000000 fen it is scaled by 100 with none. Below 10000000 fen it is
        // scaled by 1000000 with two decimals, and above that with one.
        return (if (value <= 0) {
            "0"
        } else if (value < 100000) {
            AmountFormatter.formatScaled(value, 100f, 1)
        } else if (value < 1000000) {
            AmountFormatter.formatScaled(value, 100f, 0)
        } else if (value < 10000000) {
            AmountFormatter.formatScaled(value, 1000000f, 2)
        } else {
            AmountFormatter.formatScaled(value, 1000000f, 1)
        }).let { formatted ->
            val dotIndex = formatted.indexOf('.')
            if (dotIndex < 0) {
                return@let formatted
            }
            val decimal = formatted.substring(dotIndex + 1)
            // A fraction that does not parse as an integer leaves the text unchanged.
            val decimalInt = decimal.toIntOrNull() ?: return@let formatted
            if (decimalInt != 0) {
                return@let formatted
            }
            // An all-zero fraction is dropped, so "5.0" becomes "5" and "12.00" becomes "12".
            // Other fractions stay as they are: "1.50" remains "1.50" because 50 is not 0.
            formatted.substring(0, dotIndex)
        }
    }

    private fun reportExposure(position: Int, holder: MicroMemberCardVH) {
        // exposureContent is set on the shared componentData just before each exposeComponent
        // call, because both reports reuse the same object.
        componentData.exposureContent = "累计已省"
        exposeComponent(position, componentData, holder.binding.clSaveAccount)

        // The renew button is reported only when it is visible, with the friend-card or renew
        // label.
        if (holder.binding.renew.visibility == View.VISIBLE) {
            componentData.exposureContent = getActionText()
            exposeComponent(position, componentData, holder.binding.renew)
        }
    }

    private fun getActionText(): String {
        return if (isFriendCardMember) "开通黑卡" else "立即续费"
    }

    override fun attachContext(context: Context?) {
        LifecycleBinder.unbindObserverFromContext(this, context)
    }

    fun initLifecycle(context: Context?): LifecycleOwner? {
        // Called from the constructor. It returns whatever owner LifecycleBinder resolves from the
        // context.
        return LifecycleBinder.bindObserver(this, context)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Unbinds without calling super, which ends the lifecycle callbacks for this adapter.
        LifecycleBinder.unbindObserver(this, owner)
    }

    companion object {
        @JvmField
        val CARD_SIZE = intArrayOf(1125, 672)
    }
}
