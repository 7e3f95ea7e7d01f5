/*
 * Drives the top of the personal page: the app bar, toolbar, status bar, pull-to-refresh and the
 * renew bar. bind runs initView, which finds the views and wires the listeners. bindData then
 * applies member status and the renewal countdown, and onOffsetChanged restyles the toolbar and
 * status bar and slides the renew bar as the app bar scrolls. The isMember flag set in bindData is
 * shared state: it picks the white or dark icons, the status-bar font colour and whether the
 * toolbar ever gets a white background. bindData must run after bind, because it uses the views
 * found there.
 */
package com.dorrotor.app.person.me;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.person.me.component.account.PersonalAccountView;
import com.dorrotor.app.person.me.component.account.PersonalAccountListener;
import com.dorrotor.app.person.me.refresh.PersonalRefreshHeader;
import com.dorrotor.app.person.member.MemberReNewBottomDialog;
import com.dorrotor.app.person.utils.widget.MessageView;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.ReNewMember;
import com.dorrotor.base_lib.net.member.RenewActivity;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.anim.BounceInterpolator;
import anim.SpringInterpolator;

import app.exposure2.Tracker;
import app.route.MineNavigator;
import app.trace.BannerTracker;

/**
 * AppBar、状态栏等头部属性管理
 */
public class PersonMeHeaderController implements AppBarLayout.OnOffsetChangedListener {

    public final PersonMeFragment fragment;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public SmartRefreshLayout refreshLayout;
    public MessageView messageView;
    public ImageView settingIcon;
    public PersonalAccountView accountView;

    /**
     * Set only in bindData and false until then, so any styling before the first bind uses the
     * non-member look: dark font and a white collapsed bar.
     */
    public boolean isMember = false;
    /**
     * Guards autoRefresh in bindData so that only the first bind of this instance triggers it.
     */
    public boolean hasAutoRefreshed = false;

    /**
     * Created lazily by getImmersionBar and cleared by release; the next call after release builds
     * a fresh one.
     */
    public ImmersionBar immersionBar;
    /**
     * Last app-bar state seen by onOffsetChanged; it starts as null, so the first offset callback
     * always applies a style.
     */
    public CollapsingToolbarLayoutState collapsingState;

    /** 续费顶部栏，由 bindData 控制显隐。 */
    public View renewLayout;
    public TextView renewLastText;
    public TextView renewTipText;

    /**
     * May be null until setPresenter; only the settings and message clicks check it for null.
     */
    public MineNavigator presenter;
    /**
     * Previous verticalOffset (0 or negative), compared with the new one when moving the renew
     * bar.
     */
    public int lastOffset = 0;
    /**
     * Stored by bindData and handed to the renew dialog; it is null before the first bindData.
     */
    public ReNewMember reNewMember;

    public PersonMeHeaderController(PersonMeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Drops only the cached ImmersionBar; the views and listeners stay bound.
     */
    public void release() {
        this.immersionBar = null;
    }

    public void bind(View view) {
        initView(view);
    }

    public void setPresenter(MineNavigator presenter) {
        this.presenter = presenter;
    }

    public final void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.layout_appbar);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        messageView = view.findViewById(R.id.iv_message_person_fragment_personal_home);
        settingIcon = view.findViewById(R.id.iv_setting_person_fragment_personal_home);
        accountView = view.findViewById(R.id.view_person_account);
        PersonalRefreshHeader headerView = view.findViewById(R.id.flyRefresh);
        renewLayout = view.findViewById(R.id.lin_renew);
        renewLastText = view.findViewById(R.id.tv_renew_last);
        renewTipText = view.findViewById(R.id.tv_renew_tip);

        // Pull-to-refresh is enabled only when the member config is on; bindData re-applies this
        // setting on every bind.
        refreshLayout.setEnableRefresh(AppPreferences.isMemberConfig());
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setReboundInterpolator(new SpringInterpolator());
        refreshLayout.setReboundInterpolator(new BounceInterpolator());
        refreshLayout.setReboundDuration(500);
        refreshLayout.setOnRefreshListener(this::onRefresh);

        // The app bar height depends only on the member config, not on whether this user is a
        // member; bindData recomputes it the same way.
        appBarLayout.getLayoutParams().height = AppPreferences.isMemberConfig() ? fragment.getResources().getDimensionPixelSize(R.dimen.person_appbar_height) : fragment.getResources().getDimensionPixelSize(R.dimen.person_appbar_height_2);
        // The account view and this controller both listen to app-bar offsets.
        appBarLayout.addOnOffsetChangedListener(accountView);
        appBarLayout.addOnOffsetChangedListener(this);
        // Pull progress from the refresh header is reported to the account view.
        headerView.setOnPullingListener(accountView);
        settingIcon.setOnClickListener(this::onSettingClick);
        messageView.setOnClickListener(this::onMessageClick);
        RxHelper.throttleClick(() -> showRenewDialog(), renewLayout);

        // These callbacks call presenter directly, so setPresenter must have run before any tap
        // reaches them.
        accountView.setListener(new PersonalAccountListener() {
            @Override
            public void onAvatarClick(PersonalDetailBean detailBean) {
                presenter.openProfileEntry();
            }

            @Override
            public void onShareClick(String giftLink) {
                presenter.openH5Link(giftLink);
            }

            @Override
            public void onEditClick(PersonalDetailBean detailBean) {
                presenter.openBabyInfoEdit();
            }

            @Override
            public void onMemberCardClick(boolean renew) {
                presenter.openBlackCard(renew);
                // Besides navigating, records a banner click for the member card on the personal
                // page.
                BannerTracker.INSTANCE.trackBannerWithType("我的页面", "黑卡");
            }
        });
    }

    public boolean isMember() {
        return isMember;
    }

    /**
     * Finishes the refresh at once with zero delay; nothing is reloaded here, so a pull only plays
     * the header animation.
     */
    private void onRefresh(RefreshLayout refresh) {
        refreshLayout.finishRefresh(0);
    }

    private void onSettingClick(View v) {
        if (null != presenter) {
            presenter.openSettings();
        }
    }

    private void onMessageClick(View v) {
        if (null != presenter) {
            presenter.openMessages();

            //点击埋点
            try {
                CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
                builder.pageName("我的页面")
                        .pageTitle("我的页面")
                        .elementName("顶部消息按钮");
                Tracker.CommonTracker.trackElementClickBuilder(builder);
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    /**
     * 点击续费栏，弹出 {@link MemberReNewBottomDialog}。
     */
    private void showRenewDialog() {
        // Passes whatever ReNewMember bindData last stored, or null if bindData has not run yet.
        MemberReNewBottomDialog.Companion.show(fragment.requireContext(), reNewMember, "续费_会员卡片");
    }

    /**
     * Colours the characters from start (inclusive) to end (exclusive); text inserted at either
     * edge does not take the colour. The bounds must satisfy 0 ≤ start ≤ end ≤ fullText.length().
     */
    public Spannable highlightText(String fullText, int start, int end, int color) {
        Spannable spannableString = new SpannableString(fullText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public final ImmersionBar getImmersionBar() {
        if (null == this.immersionBar) {
            this.immersionBar = ImmersionBar.with(fragment);
        }
        return this.immersionBar;
    }

    public void bindData(PersonalDetailBean personalDetailBean, PersonalMemberBean memberBean, String shareGiftLink, ReNewMember reNewMember) {
        this.reNewMember = reNewMember;
        // Member styling needs all three conditions: a member bean, getIsMember() == 1 and the
        // member config switched on.
        this.isMember = memberBean != null && memberBean.getIsMember() == 1 && AppPreferences.isMemberConfig();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The height again follows only the member config; setLayoutParams makes the change take
        // effect on a view that is already laid out.
        params.height = fragment.requireContext().getResources().getDimensionPixelSize(AppPreferences.isMemberConfig() ? R.dimen.person_appbar_height : R.dimen.person_appbar_height_2);
        appBarLayout.setLayoutParams(params);

        accountView.bindData(personalDetailBean, memberBean, shareGiftLink, this.reNewMember);

        // Members get white icons and everyone else dark ones, which matches the status-bar font
        // chosen in updateStatusBar.
        settingIcon.setImageResource(this.isMember ? R.drawable.person_me_setting_white : R.drawable.person_me_setting);
        messageView.setMessageImageResource(this.isMember ? R.drawable.person_me_message_white : R.drawable.person_me_message);

        // Must come after the isMember assignment above, because the status-bar font reads it.
        updateStatusBar();
        refreshLayout.setEnableRefresh(AppPreferences.isMemberConfig());
        if (!hasAutoRefreshed) {
            hasAutoRefreshed = true;
            refreshLayout.autoRefresh();
        }

        // With no member bean, the renew bar keeps whatever visibility it had before.
        if (null == memberBean) {
            return;
        }

        RenewActivity renewActivity = memberBean.getRenewActivity();
        if(null == renewActivity){
            renewLayout.setVisibility(View.GONE);
            return;
        }
        // Days from the start of today to the member end time, shown in the member countdown text.
        long minusDay = DateTimeUtils.daysFromTodayStart(memberBean.getEndTime());
        int renewDiscount = renewActivity.getDueDay();
        /**
         * 会员且距到期不足 180 天：显示到期倒计时，天数标红
         * 非会员但购买过：显示已到期及续费优惠剩余天数，天数标红
         * 其余情况隐藏续费栏
         */
        if(isMember() && minusDay < 180){
            renewLayout.setVisibility(View.VISIBLE);
            renewTipText.setText(renewActivity.getRenewTips());
            // For minusDay = 30 the text is "您的黑卡将在 30 天后到期，"; indexOf finds "30" at index 7, so
            // characters 7–8 turn red (end 9).
            String fullText = "您的黑卡将在 " + minusDay + " 天后到期，";
            String highlightText = String.valueOf(minusDay);
            int highlightStart = fullText.indexOf(highlightText);
            int highlightEnd = highlightStart + highlightText.length();
            int textColor = Color.RED; // 高亮颜色
            Spannable spannableString = highlightText(fullText, highlightStart, highlightEnd, textColor);
            renewLastText.setText(spannableString);
        }else if(!isMember() && memberBean.getHasBuy() == 1){
            renewLayout.setVisibility(View.VISIBLE);
            renewTipText.setText(renewActivity.getRenewTips());
            // For renewDiscount = 5 the final text is "您的黑卡已到期，续费优惠 5 天后结束，"; the prefix holds no
            // digits, so indexOf finds "5" at index 13 and end is 14.
            String fullText = "续费优惠 "+ renewDiscount + " 天后结束，";
            fullText = "您的黑卡已到期，" + fullText;
            String highlightText = String.valueOf(renewDiscount);
            int highlightStart = fullText.indexOf(highlightText);
            int highlightEnd = highlightStart + highlightText.length();
            int textColor = Color.RED;
            Spannable spannableString = highlightText(fullText, highlightStart, highlightEnd, textColor);
            renewLastText.setText(spannableString);
        }else{
            renewLayout.setVisibility(View.GONE);
        }
    }

    public void setMessageCount(int count) {
        // Shows only a red dot, not the number; a count of zero or less hides it.
        messageView.setRedPointVisible(count > 0);
    }

    public void updateStatusBar() {
        try {
            // Errors from ImmersionBar are logged rather than thrown, so bindData carries on after
            // this call.
            getImmersionBar()
                    .transparentStatusBar()
                    .statusBarDarkFont(!this.isMember)
                    .init();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public void applyCollapsedStyle() {
        // 会员为全透明白色，否则为不透明白色
        int barColor = this.isMember ? 0x00FFFFFF : Color.WHITE;
        boolean darkFont = !this.isMember;
        toolbar.setBackgroundColor(barColor);
        // The toolbar and the status bar get the same colour, so the collapsed bar reads as one
        // strip.
        getImmersionBar()
                .statusBarDarkFont(darkFont)
                .statusBarColorInt(barColor)
                .init();
    }

    /**
     * Used at offset 0: the bar is fully transparent for every user, and only the font colour
     * depends on membership.
     */
    public void applyExpandedStyle() {
        boolean darkFont = !this.isMember;
        // 全透明白色
        int barColor = 0x00FFFFFF;
        toolbar.setBackgroundColor(barColor);
        getImmersionBar()
                .statusBarDarkFont(darkFont)
                .statusBarColorInt(barColor)
                .init();
    }

    /**
     * Receives the absolute offset. With scrollRange 400, offsets up to 200 change nothing and the
     * last style stays; at 300, percent = (300 − 200) / 200 = 0.5 and alpha = 127; at 400, alpha =
     * 255. Members always get a fully transparent bar.
     */
    public void applyIntermediateStyle(int verticalOffset, int scrollRange) {
        /**
         * 滑动时改变Toolbar背景颜色的透明度:
         * 当verticalOffset大于totalScrollRange的一半时，开启Toolbar背景颜色改变.
         */
        if (verticalOffset > scrollRange / 2) {
            //渐变色部分区域的滑动距离
            double transparentDistance = scrollRange / 2.0;
            //根据过度区域已经滑动的距离计算当前距离所占总距离的百分比
            double percent = (verticalOffset - transparentDistance) / transparentDistance;
            int alpha = (int) (255 * percent);
            //改变Toolbar背景颜色的透明度
            int barColor = Color.argb(alpha, 255, 255, 255);
            boolean darkFont = !this.isMember;
            if (isMember) {
                barColor = 0x00FFFFFF;
            }
            toolbar.setBackgroundColor(barColor);

            getImmersionBar()
                    .statusBarDarkFont(darkFont)
                    .statusBarColorInt(barColor)
                    .init();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. The expanded and collapsed styles are applied only on entering those states,
        // while the intermediate style is recomputed on every change so the fade follows the
        // scroll.
        if (verticalOffset == 0) {
            // Expanded to 100%
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                // Notify the state change here
                applyExpandedStyle();
            }

        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // Collapsed
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                // Notify the state change here
                applyCollapsedStyle();
            }

        } else {
            // Somewhere in between
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            applyIntermediateStyle(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
        }

        /**
         * lin_renew 跟随 AppBar 偏移平移；
         * 偏移越过自身高度时，按滚动方向停在收起位置或回到原位
         */
        int endY = renewLayout.getHeight();
        // moveY is the distance scrolled in pixels; while it is within the bar's own height, the
        // bar slides by the same amount.
        int moveY = -verticalOffset;
        if(moveY <= endY){
            renewLayout.setTranslationY(moveY);
        }
        // If one offset step jumps from inside the height to past it, the slide above is skipped,
        // so the bar is pinned here instead. Example: height 100, lastOffset −80 and new offset
        // −130 give a translation of 100.
        if(-lastOffset < endY && moveY > endY){
            if(lastOffset > verticalOffset){
                renewLayout.setTranslationY(endY);
            }else{
                renewLayout.setTranslationY(0);
            }
        }
        // Saved after both checks, so the next call compares against this offset.
        lastOffset = verticalOffset;
    }
}
