/*
 * Drives the collapsing header of the personal page: it binds views from the fragment's layout,
 * listens to app bar offsets and switches between expanded, intermediate and collapsed looks. Each
 * offset change moves the account backgrounds, updates the cached state field, and past half the
 * scroll range fades in the toolbar avatar, VIP badge and toolbar background. initAccountView
 * decides member and VIP style from the page bean, and that style picks the background, icon
 * colors and status bar font. onViewCreated must run before the other methods, since the view
 * fields are only set there.
 */
package com.dorrotor.app.person.memicro.component;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.app.person.me.refresh.PersonalAppBarLayout;
import com.dorrotor.app.person.memicro.PersonMeMicroBean;
import com.dorrotor.app.person.memicro.PersonMeMicroFragment;
import com.dorrotor.app.person.memicro.component.account.PersonalAccountView2;
import com.dorrotor.app.person.utils.widget.MessageView;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.dorrotor.base_lib.utils.glide.GlideApp;
import com.dorrotor.base_lib.utils.glide.GlideRequest;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;

public class PersonMeHead2 implements AppBarLayout.OnOffsetChangedListener {

    private ImmersionBar mImmersionBar;
    private final PersonMeMicroFragment fragment;

    private PersonalAppBarLayout appBarLayout;
    private Toolbar toolbar;
    private ReNewMemberView mReNewLin;

    /**
     * isMember needs a member bean with isMember equal to 1 and the member config flag; isVipStyle
     * mirrors it and selects the gold look.
     */
    private boolean isMember = false;
    private boolean isVipStyle = false;


    private ImageView ivSetting;
    private MessageView ivMessage;
    private PersonalAccountView2 accountView;

    private ImageView ivAccountBg;

    private View ivAccountBgVip;

    public PersonMeHead2(PersonMeMicroFragment fragment) {
        this.fragment = fragment;
    }

    private ImageView mTopAvatar;
    private ImageView mTopVip;

    public void onViewCreated(View view) {
        initView(view);
    }

    private void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        appBarLayout = view.findViewById(R.id.layout_appbar);
        mReNewLin = view.findViewById(R.id.lin_renew);

        ivMessage = view.findViewById(R.id.iv_message_person_fragment_personal_home);
        ivSetting = view.findViewById(R.id.iv_setting_person_fragment_personal_home);
        accountView = view.findViewById(R.id.view_person_account);
        ivAccountBg = view.findViewById(R.id.iv_bg_account);
        ivAccountBgVip = view.findViewById(R.id.iv_bg_account_vip);

        mTopAvatar = view.findViewById(R.id.iv_message_person_fragment_personal_avatar);
        mTopVip = view.findViewById(R.id.iv_vip_top);

        // Registers this object so every app bar offset reaches onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);

        // Each click handler logs a tracker event before navigating.
        RxHelper.clickViews(() -> {
            Tracker.Person.clickMeSyneTro("设置");
            ARouterEx.Person.skipToPersonSettingPage().navigation(toolbar.getContext());
        }, ivSetting);

        RxHelper.clickViews(() -> {
            Tracker.Person.clickMeSyneTro("顶部消息按钮");
            ARouterEx.Messages.skipToMessagesCenterActivity().navigation();
        }, ivMessage);

        RxHelper.clickViews(() -> {
            Tracker.Person.clickMeSyneTro("人资料图像入口");
            ARouterEx.Person.skipToEditPage().navigation();
        }, mTopAvatar);
    }


    private void initTopAvatar() {
        //普通头像加载
        GlideRequest<Drawable> thumbnail = GlideApp.with(mTopAvatar).load(R.drawable.base_icon_head).circleCrop();
        // The default head drawable, circle-cropped, shows as a thumbnail until the user avatar
        // loads.
        Glide.with(mTopAvatar)
                .load(LoginUtils.getUserAvatar())
                .thumbnail(thumbnail)
                .circleCrop()
                .into(mTopAvatar);
    }



    /**
     * The font is dark unless the VIP style is on; exceptions from ImmersionBar are printed and
     * ignored.
     */
    public void initStatusBar() {
        try {
            getImmersionBar().transparentStatusBar().statusBarDarkFont(!isVipStyle).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the ImmersionBar lazily for the fragment and caches it until onDestroy; if creation
     * throws it returns null, which the state handlers check.
     */
    private ImmersionBar getImmersionBar() {
        try {
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mImmersionBar;
    }

    /**
     * Last classified app bar state; it is null until the first offset callback, so the first
     * callback always runs a transition handler.
     */
    private CollapsingToolbarLayoutState state;

    /**
     * Offset from the previous callback; offsetTopBg and rvOffset both read it.
     */
    private int lastOffset = 0;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, final int currentOffset) {
        offsetTopBg(currentOffset);

        // Offsets are 0 when fully expanded and negative when scrolled up; the expanded and
        // collapsed handlers run only on entering their state, while the intermediate handler runs
        // on every callback in between.
        if (currentOffset == 0) {
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                onCollapsingToolbarLayoutExpanded();
            }
        } else if (Math.abs(currentOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
                onCollapsingToolbarLayoutCollapsed();
            }
        } else {
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                state = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            onCollapsingToolbarLayoutInternediate(Math.abs(currentOffset), appBarLayout.getTotalScrollRange());
        }

        // Stored after handling so the next offsetTopBg compares against the previous value.
        lastOffset = currentOffset;
    }

    /**
     * Skips repeated offsets so the background translation is only set when the app bar actually
     * moved.
     */
    private void offsetTopBg(int currentOffset) {
        if (currentOffset != lastOffset) {
            setHeadBgTranslationY(currentOffset);
        }
    }

    /**
     * Fully expanded: transparent toolbar and status bar, title avatar hidden, font dark only
     * outside the VIP style.
     */
    public void onCollapsingToolbarLayoutExpanded() {
        toolbar.setBackgroundColor(0x00ffffff);
        showTitle(false);

        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(!isVipStyle)
                    .statusBarColorInt(0x00ffffff)
                    .init();
        }
    }

    /**
     * Sets alpha together with visibility; the VIP badge stays invisible unless the VIP style is
     * on.
     */
    private void showTitle(boolean show) {
        if (show) {
            mTopAvatar.setImageAlpha(255);
            mTopAvatar.setVisibility(View.VISIBLE);

            mTopVip.setImageAlpha(255);
            mTopVip.setVisibility(isVipStyle ? View.VISIBLE : View.INVISIBLE);
        } else {
            mTopAvatar.setImageAlpha(0);
            mTopAvatar.setVisibility(View.INVISIBLE);

            mTopVip.setImageAlpha(0);
            mTopVip.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fully collapsed: opaque white toolbar and status bar, title shown, dark font in both styles.
     */
    public void onCollapsingToolbarLayoutCollapsed() {
        toolbar.setBackgroundColor(0xffffffff);
        showTitle(true);


        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            immersionBar.statusBarDarkFont(true)
                    .statusBarColorInt(0xffffffff)
                    .init();
        }
    }

    /**
     * Fades in from half the range: with a range of 400 and 300 px scrolled, alpha is (300 - 200)
     * / 200 * 255 = 127 for the avatar, badge and white toolbar. Below half nothing fades here, so
     * the previous alpha remains.
     */
    public void onCollapsingToolbarLayoutInternediate(int scrolledPx, int totalScrollRange) {
        int half = totalScrollRange / 2;
        boolean isPastHalf = scrolledPx > half;
        if (isPastHalf) {
            double derivationAnim = totalScrollRange / 2.0;
            mTopAvatar.setVisibility(View.VISIBLE);
            mTopAvatar.setImageAlpha((int) (((scrolledPx - derivationAnim) / derivationAnim) * 255));

            mTopVip.setVisibility(isVipStyle ? View.VISIBLE : View.INVISIBLE);
            mTopVip.setImageAlpha((int) (((scrolledPx - derivationAnim) / derivationAnim) * 255));

            int alphaValue = (int) ((scrolledPx - derivationAnim) / derivationAnim * 255);
            int backgroundColor = Color.argb(alphaValue, 255, 255, 255);
            toolbar.setBackgroundColor(backgroundColor);
        }

        ImmersionBar immersionBar = getImmersionBar();
        if (immersionBar != null) {
            // The font turns dark past half or when not VIP; in VIP style the icons are gold below
            // half and plain above it.
            immersionBar.statusBarDarkFont(isPastHalf || !isVipStyle)
                    .statusBarColorInt(0x00ffffff)
                    .init();
        }

        if (isVipStyle) {
            setIconStyle(!isPastHalf);
        }
    }

    public boolean isMember() {
        return isMember;
    }

    /**
     * Returns false while the renew view is not bound yet.
     */
    public boolean hasReNew() {
        return mReNewLin != null && mReNewLin.isHasReNew();
    }

    public ReNewMemberView getReNew() {
        return mReNewLin;
    }

    /**
     * A null bean resets to the non-member look; otherwise membership needs isMember equal to 1
     * and the member config flag from SharePreferenceUtils.
     */
    public void initAccountView(
            PersonMeMicroBean microBean) {
        PersonalMemberBean memberBean = null;
        PersonalDetailBean userInfoBean = null;

        if (microBean == null) {
            isMember = false;
            isVipStyle = false;
        } else {
            memberBean = microBean.getPersonalMemberBean();
            userInfoBean = microBean.getPersonalDetailBean();

            isMember = memberBean != null && memberBean.getIsMember() == 1 && SharePreferenceUtils.getUserMemberConfig();
            isVipStyle = isMember();
        }

        // memberBean may still be null here; the activity's toString is passed as the third
        // argument.
        mReNewLin.bindData(memberBean, isMember, fragment.requireActivity().toString());

        accountView.updateAccountInfo(userInfoBean);

        ivAccountBg.setVisibility(isVipStyle ? View.GONE : View.VISIBLE);
        ivAccountBgVip.setVisibility(isVipStyle ? View.VISIBLE : View.GONE);
        // Gold icons only when expanded and VIP; state is null before the first offset callback,
        // so the icons stay plain until then.
        setIconStyle(state == CollapsingToolbarLayoutState.EXPANDED && isVipStyle);
        initTopAvatar();

        //初始化状态栏
        initStatusBar();
    }


    /**
     * Gold icons for the VIP look, plain ones otherwise.
     */
    private void setIconStyle(boolean isGoldStyle) {
        ivSetting.setImageResource(isGoldStyle ? R.drawable.person_me_setting_yellow : R.drawable.person_me_setting);
        ivMessage.setMessageImageResource(isGoldStyle ? R.drawable.person_me_message_yellow : R.drawable.person_me_message);
    }

    public void initMessageView(int num) {
        // The red point shows for any positive count; zero or negative hides it.
        ivMessage.setRedPointVisible(num > 0);
    }

    /**
     * Drops the cached ImmersionBar so a later getImmersionBar creates a new one.
     */
    public void onDestroy() {
        mImmersionBar = null;
    }

    public PersonalAccountView2 getAccountView() {
        return accountView;
    }


    /**
     * Last list offset passed to rvOffset, used to skip repeats.
     */
    int lastRvOffset = 0;

    /**
     * Keeps the header background aligned with the list: at rest when the app bar is expanded,
     * otherwise shifted by the scroll range plus the list offset, e.g. range 400 and offset -100
     * give -300.
     */
    public void rvOffset(int totalOffset) {
        if (lastRvOffset != totalOffset) {
            if (lastOffset == 0) {
                setHeadBgTranslationY(0);
            } else {
                setHeadBgTranslationY(-(appBarLayout.getTotalScrollRange() + totalOffset));
            }

            lastRvOffset = totalOffset;
        }
    }


    /**
     * The null checks let this run before the views are bound.
     */
    public void setHeadBgTranslationY(int translationY) {
        if (ivAccountBg != null) {
            ivAccountBg.setTranslationY(translationY);
        }

        if (ivAccountBgVip != null) {
            ivAccountBgVip.setTranslationY(translationY);
        }
    }
}
