/*
 * Shows a membership renewal banner on the personal page and reports its display and clicks.
 * bindData decides visibility from the member bean, popup preferences and login state. It then
 * fills the expiry tip and the saved-amount tip, and picks a large or small background depending
 * on which tips appear. The public hasReNew flag mirrors whether the banner is shown; the close
 * button clears it and stores a hide time through PopupPrefs. Tapping the banner runs
 * onRenewBannerClick, which opens the ad link and sends tracking tagged with the same popup
 * constants as the view event.
 */
package com.dorrotor.app.person.memicro.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.RenewActivity;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;
import com.dorrotor.base_lib.utils.DateUtils;
import com.dorrotor.base_lib.utils.LoginHelper;
import com.dorrotor.base_lib.utils.MoneyUtils;
import com.dorrotor.base_lib.utils.PopupPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import router.RouteBuilder;

import analytics.SensorsTracker;

import java.util.Locale;

import mall.dorrotor.com.person.databinding.PersonWidgetRenewMemberBinding;

import com.dorrotor.base_lib.lansanor.node_build.YNBannerResult;
import com.dorrotor.base_lib.tracker.Tracker;

public class ReNewMemberView extends FrameLayout {

    /**
     * Inflated and attached to this FrameLayout in the three-argument constructor, so every child
     * view exists as soon as construction finishes.
     */
    public final PersonWidgetRenewMemberBinding binding;
    public boolean hasReNew = false; // 是否可以续费

    public ReNewMemberView(Context context) {
        this(context, null);
    }

    public ReNewMemberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReNewMemberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PersonWidgetRenewMemberBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * 更新续费、有效期信息展示
     *
     * @param personalMemberBean 会员信息
     * @param showPriceTable     为 false 时显示黑卡已到期，否则按剩余天数展示
     */
    public void bindData(PersonalMemberBean personalMemberBean, boolean showPriceTable, String renewSource) {
        // All three must hold: a non-null bean, PopupPrefs allowing popups, and the user not being
        // a member per LoginHelper; otherwise the banner is hidden and hasReNew stays false.
        boolean showRenewTip = personalMemberBean != null && PopupPrefs.isShowable() && !LoginHelper.INSTANCE.isMember();
        this.hasReNew = showRenewTip;
        if (showRenewTip) {

            RenewActivity renewActivity = personalMemberBean.getRenewActivity();
            // Even after the gate passes, the banner needs canRenew equal to 1 and a renew
            // activity; otherwise it is hidden and hasReNew is reset to false.
            if (personalMemberBean.getCanRenew() == 1 && renewActivity != null) {
                setVisibility(VISIBLE);

                //续费文案
                binding.tvRenewTip.setText(renewActivity.getRenewTips());

                //是否展示有效期提示
                boolean canRightRenew = false;
                // canRightRenew records whether an expiry tip is shown; it later picks the
                // saved-amount prefix and the layout size.
                if (showPriceTable) {
                    long days = DateUtils.daysUntil(personalMemberBean.getEndTime());
                    // One day or less, zero and negative included, shows the expires-today text
                    // and hides the countdown.
                    if (days <= 1) {
                        canRightRenew = true;
                        setViewVisible(binding.containerMemberNotExpire, false);
                        setViewVisible(binding.memberExpire, true);
                        binding.memberExpire.setText("黑卡将在今天到期");
                    } else {
                        setViewVisible(binding.memberExpire, false);
                        // The countdown appears only inside the activity's beforeDue window: with
                        // beforeDue 7, 5 days left shows "5天", while 10 days left hides both tips.
                        if (days <= renewActivity.getBeforeDue()) {
                            canRightRenew = true;
                            setViewVisible(binding.containerMemberNotExpire, true);
                            binding.renewNumber.setText(String.format(Locale.CHINA, "%d天", days));
                        } else {
                            setViewVisible(binding.containerMemberNotExpire, false);
                        }
                    }
                } else {
                    // Without the price table the card is treated as expired, so the expired text
                    // shows and the countdown is hidden.
                    canRightRenew = true;
                    setViewVisible(binding.containerMemberNotExpire, false);
                    setViewVisible(binding.memberExpire, true);
                    binding.memberExpire.setText("黑卡已到期");
                }

                //是否展示已节省金额
                boolean canLeftRenew = false;
                long tips = personalMemberBean.getSaveAmountTotal();
                // Savings show only when positive and above the activity's displayMoney threshold;
                // for example, 5000 against a threshold of 3000 shows, but 3000 does not.
                if (tips > 0 && tips > renewActivity.getDisplayMoney()) {
                    canLeftRenew = true;
                    setViewVisible(binding.containerSave, true);
                    String amountText = "";
                    try {
                        // Above 999999, integer division drops the fraction, so 1234567 displays
                        // as 12345; if formatting throws, amountText stays empty and only the unit
                        // is shown.
                        if (tips > 999999) {
                            //金额较大时只显示整数元
                            amountText = String.valueOf(tips / 100);
                        } else {
                            amountText = MoneyUtils.format(tips);
                        }
                    } catch (Exception e) {
                        NLog.e(e);
                    }
                    binding.saveAmount.setText(String.format("%s元", amountText));
                    // When an expiry tip is already shown, this text continues after it with a
                    // leading comma; on its own it needs the full opening.
                    binding.saveBeforeTip.setText(canRightRenew ? ",已帮您节省了" : "黑卡已帮您节省了");
                } else {
                    setViewVisible(binding.containerSave, false);
                }

                //是否标准布局
                boolean canShowBigLayout = canRightRenew || canLeftRenew;
                @DrawableRes int bgRes;
                if (canShowBigLayout) {
                    bgRes = R.drawable.person_me_micro_member_renew_bg_big;
                    ((LayoutParams) binding.left.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_3dp);
                    ((LayoutParams) binding.tvRenew.getLayoutParams()).bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_2dp);
                    binding.tvRenew.setBackgroundResource(R.drawable.person_widget_renew_member_button_bg);
                } else {
                    bgRes = R.drawable.person_me_micro_member_renew_bg_small;

                    Drawable arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.person_me_micro_member_renew_arrow);
                    if (arrowDrawable != null) {
                        int size = getResources().getDimensionPixelOffset(R.dimen.dimen_12dp);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set here explicitly from the 12dp size.
                        arrowDrawable.setBounds(0, 2, size, size);
                    }
                    binding.tvRenew.setCompoundDrawables(null, null, arrowDrawable, null);
                }
                binding.content.setBackgroundResource(bgRes);


            } else {
                setVisibility(GONE);
                this.hasReNew = false;
            }
        } else {
            setVisibility(GONE);
        }
        // A view event is sent on every bindData call that leaves the banner visible, not only the
        // first.
        if (getVisibility() == VISIBLE) {
            CommonPopupViewBean.Builder viewEvent = new CommonPopupViewBean.Builder()
                    .popupPosition(TRACK_POPUP_POSITION)
                    .popupType(TRACK_POPUP_NAME);
            Tracker.App.popupView(viewEvent);
        }

        // Listeners are registered on each bindData call, whatever the visibility outcome;
        // RxHelper throttles repeated taps.
        RxHelper.throttleClick(() -> onRenewBannerClick(renewSource), this);
        RxHelper.throttleClick(this::hide, binding.ivClose);
    }

    public boolean isHasReNew() {
        return hasReNew;
    }

    public final void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
    }

    private void hide() {
        setVisibility(GONE);
        this.hasReNew = false;
        PopupPrefs.saveHideTime(System.currentTimeMillis());
    }

    /**
     * Static, so the renew action runs without a bound view; the same link is opened through
     * H5LinkSkipper and reported in the popup click event.
     */
    public static void onRenewBannerClick(String renewSource) {
        String renewLink = RouteBuilder.getAdLink();
        SensorsTracker.getInstance().trackEvent("hkgrydbkk", null);
        H5LinkSkipper.getInstance()
                .dispatchUrl(renewLink);
        PopupClickBean bean = new PopupClickBean.Builder()
                .element_name(TRACK_ELEMENT_NAME)
                .popup_position(TRACK_POPUP_POSITION)
                .popup_type(TRACK_POPUP_NAME)
                .ad_link(renewLink)
                .build();
        Tracker.App.popupClick(bean);
        YNBannerResult.INSTANCE.recordMineTabBannerNode("我的页面", "会员续费悬浮banner");

    }

    public void setHasReNew(boolean hasReNew) {
        this.hasReNew = hasReNew;
    }
    /**
     * These three constants tag both the view event in bindData and the click event, so the two
     * can be matched.
     */
    private final static String TRACK_ELEMENT_NAME = "立即查看";
    private final static String TRACK_POPUP_POSITION = "我的页面";
    private final static String TRACK_POPUP_NAME = "会员续费悬浮banner_有活动";
}
