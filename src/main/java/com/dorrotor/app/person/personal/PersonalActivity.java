/*
 * Shows one user's profile page: a header with avatar, name, age text, introduction, counts and
 * follow or edit controls, and three post tabs in a pager. onCreate resolves followId from the
 * Intent or the signed-in user, binds views and listeners, builds the tabs, fragments and
 * PersonalPresenter, then asks the presenter to load. The presenter pushes results back through
 * the PersonalView callbacks implemented here. EventBus events for follow, like and profile edits
 * are handed to the presenter, which updates its cached detail and calls back into this view.
 * Scrolling the app bar switches the toolbar between a transparent expanded look and a white
 * collapsed title bar.
 */
package com.dorrotor.app.person.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseConstraintActivity;
import com.dorrotor.base_lib.common.post.MultiStatePostFragment;
import com.dorrotor.base_lib.common.post.PostCountListener;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.base_lib.widget.FollowButton;
import com.ralvavan.niangaomama.R;

import org.greenrobot.eventbus.Subscribe;

import com.dorrotor.base_lib.event.status.FollowStatusEvent;
import event.LikeStatusEvent;

import app.eventbus.EventBusHelper;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import ui.indicator.OnTabClickListener;
import ui.indicator.ScaleNavigatorAdapter;

import java.util.ArrayList;

import app.model2.DisplayItem;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Route path under which ARouter opens this page; the generated injector reads followId from the
 * launching Intent.
 */
@Route(path = "/person2/personInfo2")
public class PersonalActivity extends BaseConstraintActivity
        implements View.OnClickListener, PersonalView, OnTabClickListener, AppBarLayout.OnOffsetChangedListener, PostCountListener {

    public AppBarLayout appBarLayout;
    // 查看的用户
    @Autowired
    public long followId;


    public ScaleNavigatorAdapter tabAdapter;
    public ViewPager viewPager;
    public MagicIndicator magicIndicator;
    public ImageView backButton;
    public ImageView headImage;
    public ImageView talentTagView;
    public TextView userNameView;
    public TextView ageView;
    public ReadMoreTextView descView;
    public LinearLayout fansPageLayout;
    public LinearLayout followPageLayout;
    public LinearLayout editStatusLayout;
    public TextView fansNumView;
    public TextView followNumView;
    public TextView likeCollectNumView;
    public TextView titleAgeView;
    public TextView titleUserNameView;
    public TextView titleEditStatusView;
    public TextView titleFollowStatusView;
    public FrameLayout titleStatusLayout;
    public FollowButton followButton;
    public Toolbar toolbar;
    public View avatarClickView;

    /**
     * Last applied app bar look; it starts null, so the first onOffsetChanged call always applies
     * one branch, and later calls in the same fully expanded or collapsed state skip the repeated
     * work.
     */
    public CollapsingToolbarLayoutState collapseState;
    public ImmersionBar immersionBar;

    public PersonalPresenter presenter;

    /**
     * Set by setFollowButton when the age text is non-empty; onOffsetChanged shows the title age
     * only while this is true, so an empty age never appears in the collapsed bar.
     */
    public boolean ageVisible;


    /**
     * Switches pages without animation; called from tab title clicks, while swipes reach the
     * indicator through ViewPagerHelper.
     */
    private void switchTab(int position) {
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void showBackground(String json) {
        // The presenter sends messages here, for example for an invalid user id, and they appear
        // as a toast at the default vertical offset.
        ToastUtils2.showToastWithOffset(json, ToastUtils2.defaultOffsetY);
    }

    @Override
    public void showToast5(String hints) {
        showToast(hints);
    }

    /**
     * Receives the fans count already formatted by the presenter and writes it to fansNumView;
     * null shows as empty text.
     */
    @Override
    public void showAvatar(String fansNumStr) {
        //粉丝数
        fansNumView.setText(TextViewUtils.nullToEmpty(fansNumStr));
    }

    /**
     * Receives the presenter's formatted sum of collected and like counts; null shows as empty
     * text.
     */
    @Override
    public void showNickname(String likeAndCollectNumStr) {
        //点赞与收藏
        likeCollectNumView.setText(TextViewUtils.nullToEmpty(likeAndCollectNumStr));
    }

    /**
     * Writes the same age text to the header and the collapsed title bar so both stay in step;
     * their visibility is set separately by setFollowButton.
     */
    @Override
    public void showSignature(String age) {
        ageView.setText(TextViewUtils.nullToEmpty(age));
        titleAgeView.setText(TextViewUtils.nullToEmpty(age));
    }

    /**
     * Shows the formatted follow count; null shows as empty text.
     */
    @Override
    public void showBirthday(String followNumStr) {
        followNumView.setText(TextViewUtils.nullToEmpty(followNumStr));
    }

    /**
     * Sets the user name in both the header and the title bar; called on load and again after a
     * name edit event.
     */
    @Override
    public void showLocation(String userName) {
        titleUserNameView.setText(TextViewUtils.nullToEmpty(userName));
        userNameView.setText(TextViewUtils.nullToEmpty(userName));
    }

    /**
     * Maps the follow status to the title-bar label: 1, 0 and 2 each get their own text, and any
     * other value leaves the previous label. The raw status is still passed to followButton for
     * its own display.
     */
    @Override
    public void setTabIndex(int followStatus) {
        if(followStatus==1){
            titleFollowStatusView.setText("已关注");
        }else if(followStatus==0){
            titleFollowStatusView.setText("关注");
        }else if(followStatus==2){
            titleFollowStatusView.setText("互相关注");
        }
        followButton.setFollowStatus(followStatus);
    }


    /**
     * Shows the introduction view only when the presenter found a non-empty introduction; for that
     * case showIntroduction is called right after this.
     */
    @Override
    public void setLoading(boolean text) {
        if (text) {
            descView.setVisibility(View.VISIBLE);
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIntroduction(String text) {
        // The text goes through buildEmojiText with descView passed in, so the styled result is
        // built for that view.
        descView.setText(TextViewUtils.buildEmojiText(this, text, descView));
    }

    /**
     * Shows the talent badge when the loaded profile is marked as talent.
     */
    @Override
    public void setRefreshEnabled(boolean enable) {
        if (enable) {
            talentTagView.setVisibility(View.VISIBLE);
        } else {
            talentTagView.setVisibility(View.GONE);

        }
    }

    /**
     * true means the viewed user is the signed-in user, so edit controls replace the follow
     * controls in both header and title bar; false does the reverse. The presenter decides this in
     * refresh by comparing the two ids.
     */
    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (enable) {
            followButton.setVisibility(View.GONE);
            titleFollowStatusView.setVisibility(View.GONE);
            editStatusLayout.setVisibility(View.VISIBLE);
            titleEditStatusView.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            titleFollowStatusView.setVisibility(View.VISIBLE);
            editStatusLayout.setVisibility(View.GONE);
            titleEditStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getStatusView() {
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    public void openEditInfoPage() {
        ARouter.getInstance().build("/person/editInfo").navigation(this);
    }

    /**
     * Reached from the presenter's openFansPage; opens the fans list and passes the user name and
     * id as extras.
     */
    @Override
    public void updateFollowState(String title,long userId) {
        ARouter.getInstance().build("/person/fans").withString("userName", title).withLong("userId", userId).navigation(this);
    }

    /**
     * Reached from the presenter's openFollowPage; the route is built by PersonRouter.praiseRoute
     * from the same name and id.
     */
    @Override
    public void updateFansCount(String title,long userId) {
        PersonRouter.praiseRoute(title,userId).navigation(this);
    }

    @Override
    public void showUserName(String s) {
        // The profile response can arrive after the page has closed, so loading into headImage is
        // skipped for a destroyed activity.
        if (ActivityStackUtils.isActivityDestroyed(this)) {
            return;
        }
        // Cross-fades the avatar in over 100 ms with the shared image options.
        ImageLoader.with(getContext2())
                .load(s)
                .transition(DrawableTransitionOptions.withCrossFade(100))
                .apply(ImageOptions.of(getContext2()))
                .into(headImage);
    }


    /**
     * PostCountListener callback; forwards the post count to the title of tab 0.
     */
    @Override
    public void onPublishCountChanged(long postNum) {
        updatePostCount(postNum);
    }

    /**
     * PostCountListener callback; forwards the essence count to the title of tab 1.
     */
    @Override
    public void onEssenceCountChanged(long essenceNum) {
        updateEssenceCount(essenceNum);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.person_activity_personal);
        // Subscribes this page to follow, like and profile-edit events; it is paired with
        // unregisterIfPresent in onDestroy.
        EventBusHelper.registerIfAbsent(this);
        // Kept in a field so onOffsetChanged can recolor the status bar as the header collapses.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Order matters: initParams must resolve followId before initPager builds the fragments
        // and presenter with it. initView must bind the views before initListener and initPager
        // use them, and refreshData needs the presenter that initPager creates.
        initParams();
        initView();
        initListener();
        initPager();
        refreshData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to the closed page.
        EventBusHelper.unregisterIfPresent(this);
        // Clearing this makes any later onOffsetChanged call skip its status bar updates through
        // the null checks there.
        immersionBar = null;
    }

    /**
     * Delivered on the main thread; the presenter adjusts the shown fans count and follow label
     * from its cached profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusEvent(FollowStatusEvent event) {
        presenter.updateFollowStatus(event.getStatus());
    }


    /**
     * Like changes adjust the running like total that the presenter shows on the third tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeStatusEvent(LikeStatusEvent event) {
        boolean isLiked = event.isLiked();
        presenter.updateLikeStatus(isLiked);
    }

    /**
     * Profile edits arrive as DisplayItem events: status 1 carries a new introduction in the
     * title, status 2 carries a new user name in the subtitle, and any other status reloads the
     * whole profile.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(DisplayItem displayBean) {

        int refreshStatus = displayBean.getStatus();
        //更新简介
        if (refreshStatus == 1) {
            String newIntroduction = displayBean.getTitle();
            presenter.updateIntroduction(newIntroduction);
        }
        //更新用户名
        else if (refreshStatus == 2) {
            String userName = displayBean.getSubtitle();
            presenter.updateUserName(userName);
        }
        else {
            refreshData();
        }
    }

    public void initParams() {
        // Fills followId from the Intent through the generated injector.
        ARouter.getInstance().inject(this);
        // 0 or negative means no target was given, so the page shows the signed-in user's own
        // profile; presenter.refresh then sees equal ids and shows the edit controls.
        if (followId <= 0) {
            followId = UserPrefs.getUserId(this);
        }
    }

    /**
     * Binds every view field; this must run before initListener, initPager and any presenter
     * callback, since they all dereference these fields.
     */
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        magicIndicator = (MagicIndicator) findViewById(R.id.indicator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBar);
        backButton = (ImageView) findViewById(R.id.iv_titleBar_back);
        headImage = (ImageView) findViewById(R.id.iv_user_head);
        talentTagView = (ImageView) findViewById(R.id.iv_talent_tag);
        titleUserNameView = (TextView) findViewById(R.id.tv_title_user_name);
        userNameView = (TextView) findViewById(R.id.tv_person_personal_user_name);
        ageView = (TextView) findViewById(R.id.tv_person_personal_user_age);
        descView = (ReadMoreTextView) findViewById(R.id.tv_person_personal_user_desc);
        editStatusLayout = (LinearLayout) findViewById(R.id.ll_personal_edit_status);
        followNumView = (TextView) findViewById(R.id.tv_personal_follow_num);
        fansNumView = (TextView) findViewById(R.id.tv_personal_fans_num);
        likeCollectNumView = (TextView) findViewById(R.id.tv_personal_like_and_collect_num);
        titleEditStatusView = (TextView) findViewById(R.id.tv_person_title_edit_status);
        titleFollowStatusView = (TextView) findViewById(R.id.tv_person_title_follow_status);
        titleStatusLayout = (FrameLayout) findViewById(R.id.fl_personal_title_status);
        titleAgeView = (TextView) findViewById(R.id.tv_title_user_age);
        avatarClickView = findViewById(R.id.view_user_avator_top_assist_click);
        fansPageLayout = (LinearLayout) findViewById(R.id.ll_open_fans_page);
        followPageLayout = (LinearLayout) findViewById(R.id.ll_open_follow_page);
        followButton = (FollowButton) findViewById(R.id.btn_follow);
    }

    /**
     * The follow button uses its own listener, while the title-bar follow label goes through
     * onClick; both end in presenter.toggleFollow.
     */
    public void initListener() {
        backButton.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(this);
        headImage.setOnClickListener(this);
        avatarClickView.setOnClickListener(this);
        fansPageLayout.setOnClickListener(this);
        followPageLayout.setOnClickListener(this);
        editStatusLayout.setOnClickListener(this);
        titleEditStatusView.setOnClickListener(this);
        followButton.setOnFollowListener(new FollowButton.OnFollowListener() {
            @Override
            public void click() {
                onFollowButtonClick();
            }
        });
        titleFollowStatusView.setOnClickListener(this);
    }

    private void onFollowButtonClick() {
        // Ignores clicks while no presenter has been created yet.
        if (presenter != null) {
            presenter.toggleFollow();
        }
    }

    /**
     * Fragment order matches the tab titles from initTabs: index 0 uses type 1, index 1 uses type
     * 3 and index 2 uses type 2, each for followId. The count updaters write to the same indexes.
     */
    public void initPager() {
        initTabs();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(MultiStatePostFragment.newInstance(1, followId));
        fragments.add(MultiStatePostFragment.newInstance(3, followId));
        fragments.add(MultiStatePostFragment.newInstance(2, followId));
        PersonalAdapter pagerAdapter = new PersonalAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The presenter is created only here, after followId is settled, so refreshData and every
        // click or event handler rely on initPager having run.
        presenter = new PersonalPresenter(this, new PersonalFollowManager(followId));
        // Sets how the introduction is trimmed, the labels of its expand and collapse link, and
        // the link color.
        descView.setTrimMode(1);
        descView.setTrimLength(31);
        descView.setTrimExpandedText("  收起");
        descView.setTrimCollapsedText("展开");
        descView.setColorClickableText(ContextCompat.getColor(getContext2(), R.color.base_blueGreen));
    }

    /**
     * Reloads the profile of followId through the presenter.
     */
    public void refreshData() {
        presenter.refresh();
    }

    /**
     * Titles start at zero; updatePostCount, updateEssenceCount and showTotalLikes later replace
     * them in place at indexes 0, 1 and 2.
     */
    public void initTabs() {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("发帖·0");
        tabs.add("精华·0");
        tabs.add("点赞·0");

        CommonNavigator commonNavigator = new CommonNavigator(this);
        tabAdapter = new ScaleNavigatorAdapter(getContext2(), tabs);
        // Tapping a title switches the pager directly.
        tabAdapter.setItemClickListener(position -> PersonalActivity.this.switchTab(position));
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // The divider is drawn only between titles, and its intrinsic width of 45dp spaces the
        // tabs apart.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPxWithContext(PersonalActivity.this.getContext2(), 45);
            }
        });

        // Links the indicator to pager scrolls and page changes; the navigator must already be
        // set.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public final void closePage() {
        finish();
    }

    /**
     * Routes header and title-bar clicks to the presenter. The follow and fans pages need loaded
     * profile data, so those clicks do nothing until the first load succeeds.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_titleBar_back) {
            closePage();

        }
        else if (id == R.id.ll_open_follow_page) {
            presenter.openFollowPage();

        }
        else if (id == R.id.ll_open_fans_page) {
            presenter.openFansPage();

        }
        else if (id == R.id.ll_personal_edit_status || id == R.id.tv_person_title_edit_status) {
            presenter.openEditPage();

        }
        else if (id == R.id.tv_person_title_follow_status) {
            presenter.toggleFollow();

        }
    }

    /**
     * Reloads the whole profile, whatever index was clicked.
     */
    @Override
    public void onTitleClick(int index){
         presenter.refresh();
    }

    /**
     * i is the app bar's vertical offset. It is 0 when fully expanded and reaches minus the total
     * scroll range when fully collapsed. The three branches apply the expanded look, the collapsed
     * look or a fade in between.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // Fully expanded: transparent toolbar, hidden title texts, white back icon and light
        // status bar icons over the header.
        if (i == 0) {
            if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                collapseState = CollapsingToolbarLayoutState.EXPANDED;
                toolbar.setBackgroundColor(0x00ffffff);

                titleUserNameView.setVisibility(View.GONE);
                titleStatusLayout.setVisibility(View.GONE);
                titleAgeView.setVisibility(View.GONE);

                backButton.setBackground(ContextCompat.getDrawable(getContext2(), R.drawable.base_back_white));

                ImmersionBar bar = immersionBar;
                if (bar != null) {
                    bar
                            .statusBarColor(R.color.base_transparent)
                            .statusBarDarkFont(false)
                            .init();
                }
            }
        }
        else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            // Fully collapsed: opaque white toolbar showing the title name, the status and, when
            // ageVisible is set, the age, with a dark back icon and dark status bar icons.
            if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                toolbar.setBackgroundColor(0xffffffff);
                titleUserNameView.setVisibility(View.VISIBLE);
                titleStatusLayout.setVisibility(View.VISIBLE);
                if(ageVisible) {
                    titleAgeView.setVisibility(View.VISIBLE);
                }

                backButton.setBackground(ContextCompat.getDrawable(getContext2(), R.drawable.base_back_black));

                ImmersionBar bar = immersionBar;
                if (bar != null) {
                    bar
                            .statusBarColor(R.color.base_whiteFFF)
                            .statusBarDarkFont(true)
                            .init();
                }
            }
        }
        else {
            // The fade starts only past half the scroll range. Example: with range 400 and i =
            // -300, percent is (300 - 200) / 200 = 0.5 and alpha is 127 after truncation, so the
            // toolbar and title text are half opaque. The test uses integer halving but percent
            // uses the exact half.
            if (Math.abs(i) > appBarLayout.getTotalScrollRange() / 2) {
                //动态修改标题栏背景色
                double percent  = (Math.abs(i) - appBarLayout.getTotalScrollRange() / 2.0) / (appBarLayout.getTotalScrollRange() / 2.0);
                int alpha = (int) (255 * percent);

                int background = Color.argb(alpha, 255, 255, 255);
                toolbar.setBackgroundColor(background);
                //title文字颜色
                int title_color = Color.argb(alpha, 0, 0, 0);
                //年龄文字颜色
                int title_age = Color.argb(alpha, 153, 153, 153);

                titleUserNameView.setTextColor(title_color);
                titleUserNameView.setVisibility(View.VISIBLE);
                titleStatusLayout.setVisibility(View.VISIBLE);
                if(ageVisible) {
                    titleAgeView.setVisibility(View.VISIBLE);
                    titleAgeView.setTextColor(title_age);
                }
                titleEditStatusView.setTextColor(title_color);
                titleFollowStatusView.setTextColor(title_color);
            }
            else {
                // Below the halfway point the title bar content stays hidden.
                titleStatusLayout.setVisibility(View.GONE);
                titleAgeView.setVisibility(View.GONE);
                titleUserNameView.setVisibility(View.GONE);

            }

            // The back icon is reset to white only on entering the middle range, not on every
            // scroll step.
            if (collapseState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                backButton.setBackgroundResource(R.drawable.base_back_white);
                collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        }
    }

    /**
     * Replaces the title of tab 2 with the formatted like total and redraws the tabs; this relies
     * on initTabs having created tabAdapter.
     */
    @Override
    public void showTotalLikes(long totalLikes) {
        tabAdapter.getTitles().set(2, "点赞·" + NumberFormatUtils.formatTenThousandCompact(totalLikes));
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the title of tab 0 with the formatted post count and redraws the tabs.
     */
    public void updatePostCount(long postCount) {
        tabAdapter.getTitles().set(0, "发帖·" + NumberFormatUtils.formatTenThousandCompact(postCount));
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the title of tab 1 with the formatted essence count and redraws the tabs.
     */
    public void updateEssenceCount(long essenceCount) {
        tabAdapter.getTitles().set(1, "精华·" + NumberFormatUtils.formatTenThousandCompact(essenceCount));
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Controls whether the age views in the header and title bar are shown; the presenter passes
     * true when the derived age text is non-empty. The flag is kept so onOffsetChanged can respect
     * it later.
     */
    @Override
    public void setFollowButton(boolean isVisible){
        ageVisible = isVisible;
        if(isVisible){
            ageView.setVisibility(View.VISIBLE);
            titleAgeView.setVisibility(View.VISIBLE);
        }
        else{
            ageView.setVisibility(View.GONE);
            titleAgeView.setVisibility(View.GONE);
        }
    }


}
