/*
 * Drives the collapsing header of the personal page. It binds the header views, routes their
 * clicks to an OpenPageDispatcher, and reacts to AppBarLayout offsets by tinting the toolbar and
 * status bar and sliding the renew card. The isMember flag, set in initAccountView, is shared by
 * the tint handlers, the icon choice and the status-bar font. onViewCreated must run first,
 * because every other method reads the view fields it fills. The ImmersionBar is created lazily
 * and dropped in onDestroy.
 */
package com.dorrotor.app.person.me;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.person.me.base.OpenPageDispatcher;
import com.dorrotor.app.person.me.component.account.PersonalAccountListener;
import com.dorrotor.app.person.me.component.account.PersonalAccountView;
import com.dorrotor.app.person.me.refresh.BounceInterpolator2;
import com.dorrotor.app.person.me.refresh.PersonalAppBarLayout;
import com.dorrotor.app.person.me.refresh.PersonalRefreshHeader;
import com.dorrotor.app.person.me.refresh.SpringInterpolator;
import com.dorrotor.app.person.member.MemberReNewBottomDialog;
import com.dorrotor.app.person.utils.widget.MessageView;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.member.ReNewMember;
import com.dorrotor.base_lib.net.member.RenewActivity;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.lansanor.node_build.YNBannerResult;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PersonMeHead implements AppBarLayout.OnOffsetChangedListener {
    /**
     * 卡片更新pop
     */
    ReNewMember mReNewMember;
    /**
     * Starts null, so the first offset callback always enters a state branch and runs its handler.
     */
    private CollapsingToolbarLayoutState state;
    private final PersonMeFragment fragment;
    //用于处理Toolbar的状态栏与控件显示
    private Toolbar toolbar;
    private PersonalAccountView accountView;
    private PersonalAppBarLayout appBarLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView ivSetting;
    private MessageView ivMessage;
    private ImmersionBar mImmersionBar;
    //判断卡片更新是否显示
    private View mReNewLin;
    private TextView mReNewLast;
    private TextView mReNewTip;
    /**
     * True only when memberBean reports 1 and the member config is on. It selects white icons, a
     * light status-bar font and a transparent toolbar when collapsed.
     */
    private boolean isMember = false;
    /**
     * Guards the single automatic refresh in initAccountView; it is true after the first bind.
     */
    private boolean isFirstEnter = false;

    public PersonMeHead(PersonMeFragment personMeFragment) {
        fragment = personMeFragment;
    }

    /**
     * Setting and message clicks check it for null, but the account-view callbacks call it
     * directly, so it must be set before those clicks.
     */
    public OpenPageDispatcher openPageDispatcher;

    public void setOpenPageDispatcher(OpenPageDispatcher openPageDispatcher) {
        this.openPageDispatcher = openPageDispatcher;
    }

    public void onViewCreated(View mainView) {
        initView(mainView);
    }

    private void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.layout_appbar);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        ivMessage = view.findViewById(R.id.iv_message_person_fragment_personal_home);
        ivSetting = view.findViewById(R.id.iv_setting_person_fragment_personal_home);
        accountView = view.findViewById(R.id.view_person_account);
        PersonalRefreshHeader flyRefresh = view.findViewById(R.id.flyRefresh);
        //更新卡片
        mReNewLin = view.findViewById(R.id.lin_renew);
        mReNewLast = view.findViewById(R.id.tv_renew_last);
        mReNewTip = view.findViewById(R.id.tv_renew_tip);

        //修改头部下拉效果
        smartRefreshLayout.setEnableRefresh(SharePreferenceUtils.getUserMemberConfig());
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setReboundInterpolator(new SpringInterpolator());
        smartRefreshLayout.setReboundInterpolator(new BounceInterpolator2());
        smartRefreshLayout.setReboundDuration(500);
        // The refresh finishes at once, so a pull only plays the bounce and loads nothing.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> smartRefreshLayout.finishRefresh(0));
        //初始化头部的高度
        ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
        // Height comes from one of two dimensions chosen by the member config; initAccountView
        // repeats the choice and commits it with setLayoutParams.
        int height = SharePreferenceUtils.getUserMemberConfig() ? fragment.getResources().getDimensionPixelSize(R.dimen.person_appbar_height) : fragment.getResources().getDimensionPixelSize(R.dimen.person_appbar_height_2);
        layoutParams.height = height;
        // The account view and this class both receive offsets, and the refresh header forwards
        // pull progress to the account view.
        appBarLayout.addOnOffsetChangedListener(accountView);
        appBarLayout.addOnOffsetChangedListener(this);
        flyRefresh.setOnPullingListener(accountView);

        ivSetting.setOnClickListener(v -> {
            if (openPageDispatcher != null) {
                openPageDispatcher.openSettingPage();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Tracking is sent only when the dispatcher exists and the page has been opened; the try
        // keeps a tracker exception inside the click.
        ivMessage.setOnClickListener(v -> {
            if (openPageDispatcher != null) {
                openPageDispatcher.openMessagePage();
                try {
                    CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder();
                    builder.pageName("我的页面").pageTitle("我的页面")
                            .elementName("顶部消息按钮");
                    Tracker.App.appElementClick(builder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The dialog gets the ReNewMember stored by the latest initAccountView, which is null
        // before the first bind.
        RxHelper.clickViews(() -> {
            MemberReNewBottomDialog.Companion.show(fragment.requireContext(), mReNewMember,"续费_会员卡片");
        }, mReNewLin);

        accountView.setListener(new PersonalAccountListener() {
            public void openIntegralPage() {
                openPageDispatcher.openIntegralPage();
            }

            @Override
            public void onShareClick(String pageFrom) {
                openPageDispatcher.openShareGiftPage(pageFrom);
            }

            @Override
            public void onAvatarClick(PersonalDetailBean data) {
                openPageDispatcher.openEditPage();
            }

            @Override
            public void onEditClick(PersonalDetailBean data) {
                openPageDispatcher.openBabyPage();
            }

            @Override
            public void onMemberCardClick(boolean isPermanent) {
                openPageDispatcher.openMemberCenterPage(isPermanent);
                YNBannerResult.INSTANCE.recordMineTabBannerNode("我的页面", "黑卡");
            }
        });
    }

    /**
     * Uses a dark font for non-members and a light font for members, matching the white icons
     * members get; ImmersionBar errors are printed and ignored.
     */
    public void initStatusBar() {
        try {
            getImmersionBar().transparentStatusBar().statusBarDarkFont(!isMember).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ImmersionBar getImmersionBar() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(fragment);
        }
        return mImmersionBar;
    }

    /**
     * AppBarLayout reports 0 when fully expanded and down to minus the total scroll range when
     * collapsed. The expanded and collapsed handlers run once each time that state is entered,
     * while the intermediate handler runs on every change in between. For a range of 400, offsets
     * -1 to -399 reach the middle branch as 1 to 399.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                onCollapsingToolbarLayoutExpanded();
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                onCollapsingToolbarLayoutCollapsed();
            }
        } else {
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                state = CollapsingToolbarLayoutState.INTERNEDIATE;//出现一个状态
            }
            onCollapsingToolbarLayoutInternediate(Math.abs(offset), appBarLayout.getTotalScrollRange());
        }
        //续费卡片消失的操作
        int renewHeight = mReNewLin.getHeight();
        if (-offset <= renewHeight) {
            mReNewLin.setTranslationY(-offset);
        }
        // When one step jumps from inside the card height to beyond it, the branch above is
        // skipped, so the card is pinned at full height; at height 120, a move from -100 to -150
        // sets 120.
        if (-lastOffset < renewHeight && -offset > renewHeight) {
            if (lastOffset > offset) {
                mReNewLin.setTranslationY(renewHeight);
            } else {
                mReNewLin.setTranslationY(0);
            }
        }
        // Kept for the jump check; it starts at 0, the expanded offset.
        lastOffset = offset;
    }

    /**
     * 用户赋值与记录上一次的偏移
     */
    private int lastOffset = 0;

    /**
     * Makes the toolbar and status bar fully transparent; only the font darkness depends on
     * membership.
     */
    public void onCollapsingToolbarLayoutExpanded() {
        boolean isDarkMode = !isMember;
        //完全透明的白色
        toolbar.setBackgroundColor(0x00FFFFFF);
        getImmersionBar().
                statusBarDarkFont(isDarkMode).
                statusBarColorInt(0x00FFFFFF).
                init();
    }

    /**
     * Non-members get a solid white bar when collapsed; members keep it transparent.
     */
    public void onCollapsingToolbarLayoutCollapsed() {
        int alpha = isMember ? 0x00FFFFFF : Color.WHITE;
        boolean isDarkMode = !isMember;
        toolbar.setBackgroundColor(alpha);
        getImmersionBar().
                statusBarDarkFont(isDarkMode).
                statusBarColorInt(alpha).
                init();
    }

    public void onCollapsingToolbarLayoutInternediate(int verticalOffset, int totalScrollRange) {
        // Below half the range nothing is set, so the toolbar keeps the colour from the last
        // handler that ran.
        if (verticalOffset > totalScrollRange / 2) {
            // Alpha rises linearly from 0 at half the range to 255 at the full range; with range
            // 400 and offset 300, (300 - 200) / 200 * 255 gives 127 after truncation.
            int alpha = Color.argb((int) ((verticalOffset - totalScrollRange / 2.0) / (totalScrollRange / 2.0) * 255), 255, 255, 255);
            // Members override the ramp and stay transparent.
            if (isMember) {
                alpha = 0x00FFFFFF;
            }
            boolean isDarkMode = !isMember;
            toolbar.setBackgroundColor(alpha);
            getImmersionBar().
                    statusBarDarkFont(isDarkMode).
                    statusBarColorInt(alpha).
                    init();
        }
    }

    public boolean isMember() {
        return isMember;
    }

    /**
     * Re-applies height, icons, status bar and the refresh setting on every call, using the latest
     * account and member data.
     */
    public void initAccountView(PersonalDetailBean bean, PersonalMemberBean memberBean, String checkInDays, ReNewMember reNewMember) {
        mReNewMember = reNewMember;
        // A null bean or a config that is off counts as non-member.
        isMember = (memberBean != null) && (memberBean.getIsMember() == 1) && SharePreferenceUtils.getUserMemberConfig();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        int height = SharePreferenceUtils.getUserMemberConfig() ? fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.person_appbar_height) : fragment.getResources().getDimensionPixelSize(R.dimen.person_appbar_height_2);
        layoutParams.height = height;
        appBarLayout.setLayoutParams(layoutParams);
        accountView.bindData(bean, memberBean, checkInDays, mReNewMember);
        ivSetting.setImageResource(isMember ? R.drawable.person_me_setting_white : R.drawable.person_me_setting);
        ivMessage.setMessageImageResource(isMember ? R.drawable.person_me_message_white : R.drawable.person_me_message);
        initStatusBar();
        smartRefreshLayout.setEnableRefresh(SharePreferenceUtils.getUserMemberConfig());
        //首次进来需要手动刷新一次
        if (!isFirstEnter) {
            // Only the first bind calls autoRefresh; because the refresh listener finishes at
            // once, this only plays the pull animation.
            isFirstEnter = true;
            smartRefreshLayout.autoRefresh();
        }
        // Without member data, the renew card keeps its current visibility.
        if (memberBean == null) {
            return;
        }
        //就是个开关控制
        RenewActivity activity = memberBean.getRenewActivity();
        // A null renew activity hides the card whatever the membership.
        if (activity == null) {
            mReNewLin.setVisibility(View.GONE);
        } else {
            long lastDays = TimeFormatterUtils.getLastDays(memberBean.getEndTime());
            int dueDay = activity.getDueDay();
            // Members with under 180 days left see the remaining days, and lapsed members who
            // bought before see the offer's due days. Everyone else has the card hidden.
            if (isMember() && (lastDays < 180)) {
                mReNewLin.setVisibility(View.VISIBLE);
                mReNewTip.setText(activity.getRenewTips());
                String tips = "您的黑卡将在 " + lastDays + " 天后到期，";
                // The text before the number has no digits, so indexOf finds the number itself;
                // for 30 days the red span covers 7 to 9.
                int start = tips.indexOf(String.valueOf(lastDays));
                int toValue = (start + String.valueOf(lastDays).length());
                Spannable spannable = getColorSpan(tips, start, toValue, Color.RED);
                mReNewLast.setText(spannable);
            } else if (!isMember() && (memberBean.getHasBuy() == 1)) {
                mReNewLin.setVisibility(View.VISIBLE);
                mReNewTip.setText(activity.getRenewTips());
                String tips = "您的黑卡已到期，续费优惠 " + dueDay + " 天后结束，";
                // Uses the same span rule for dueDay, which appears once after a digit-free
                // prefix.
                int start = tips.indexOf(String.valueOf(dueDay));
                int toValue = (start + String.valueOf(dueDay).length());
                Spannable spannable = getColorSpan(tips, start, toValue, Color.RED);
                mReNewLast.setText(spannable);
            } else {
                mReNewLin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Zero or negative counts hide the red dot.
     */
    public void initMessageView(int messageCount) {
        ivMessage.setRedPointVisible(messageCount > 0);
    }

    /**
     * Drops the ImmersionBar so the next status-bar call rebuilds it from the fragment.
     */
    public void onDestroy() {
        mImmersionBar = null;
    }

    /**
     * start and end must lie within content; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
     * either edge from taking the colour.
     */
    public Spannable getColorSpan(String content, int start, int end, int color) {
        Spannable spannable = new SpannableString(content);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannable.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
