/*
 * Runs the slide-up course drawer on the audio playing screen. It holds a two-tab strip and a
 * ViewPager that show a web description page and an interaction fragment for the current course.
 * It also shows and hides the comment input bar. Course updates are applied right away only while
 * the drawer is hidden or collapsed. Otherwise the latest update is parked, and onStateChanged
 * applies it once the sheet settles back to one of those states. Comment text typed in the input
 * bar goes to the listener passed to openInputComment.
 */
package com.dorrotor.lib.audioplayer.widget.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorAdapter;
import com.dorrotor.base_lib.widget.inputcomment.InputCommentView;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import audio.player.AudioPlayerClient;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.lib.audioplayer.widget.playing.AudioPlayingActivity;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionFragment;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionListener;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class AudioPlayingCourseDrawerHelper implements
        AudioPlayerViewBehavior.BottomSheetCallback,
        CourseInteractionListener,
        CourseDescListener {
    OnTabClickListener onTabClickListener;
    private AudioPlayingActivity activity;
    private LinearLayout llDrawer;

    public ArrayList<String> tabs;
    private MagicIndicator    indicator;
    public  ViewPager         viewPager;
    private List<BaseFragment> fragmentList;
    public  InputCommentView   viewInputComment;

    private CourseDetailBean courseDetailBean;
    /**
     * Latest course that arrived while the drawer was open. A newer arrival overwrites an older
     * one, so only the most recent is applied; it is cleared when refreshCourse applies a course
     * directly.
     */
    private CourseDetailBean courseDetailBeanReady;

    public AudioPlayerViewBehavior<LinearLayout> audioPlayerBehavior;
    protected CourseDescFragment              courseDescFragment;
    protected CourseInteractionFragment       courseInteractionFragment;
    public    CourseInteractionListener.OnInputAreaListener onInputAreaListener;

    public AudioPlayingCourseDrawerHelper(AudioPlayingActivity activity, LinearLayout llDrawer) {
        this.activity = activity;
        this.llDrawer = llDrawer;

        indicator = activity.findViewById(R.id.indicator);
        viewPager = activity.findViewById(R.id.vp);
        viewInputComment = activity.findViewById(R.id.view_input_view);

        // The behavior's callbacks drive deferred refreshes and the title toggle, so the callback
        // is registered right after creation.
        audioPlayerBehavior = AudioPlayerViewBehavior.create(llDrawer, ScreenUtils.intDpToPx(65), 5);
        audioPlayerBehavior.setBottomSheetCallback(this);

        viewInputComment.setOnInputCommentListener(new InputCommentView.CommentListener() {
            @Override
            public void onCommentSubmitted(String comment) {
                // Forwards to whichever listener the last openInputComment call stored.
                onInputAreaListener.sendComment(comment);
            }
        });
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Refreshing while the sheet is expanded would reload pages the user is reading. For example,
     * if it is expanded, the bean is only stored in courseDetailBeanReady, and onStateChanged
     * calls back in here after the user collapses it.
     */
    public void refreshCourse(CourseDetailBean courseDetailBean) {
        if (audioPlayerBehavior.isStateHidden() || audioPlayerBehavior.isStateCollapsed()) {
            this.courseDetailBean = courseDetailBean;
            this.courseDetailBeanReady = null;
            initIndicator();
            initFragment();
        } else {
            courseDetailBeanReady = courseDetailBean;
        }
    }

    public void showDrawer(boolean show) {
        // INVISIBLE rather than GONE keeps the drawer's layout space while it is hidden.
        llDrawer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        // On hide, the input bar is dropped at once without the fade used by showInputArea.
        if (viewInputComment.getVisibility() == View.VISIBLE && !show) {
            viewInputComment.setVisibility(View.GONE);
        }
    }

    private void initIndicator() {
        // A non-empty tabs list marks the indicator as already built, so it is built at most once
        // however many courses are refreshed.
        if (!CollectionUtils.isEmpty(tabs)) {
            return;
        }
        tabs = new ArrayList<>();
        tabs.add("音频文稿");
        tabs.add("互动讨论");

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        ScaleNavigatorAdapter adapter = new ScaleNavigatorAdapter(activity, tabs, false);
        adapter.setIndicatorColor(R.color.base_FFAC2D);
        adapter.setTitleColor(R.color.base_222222);
        adapter.setItemClickListener(new ScaleNavigatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(onTabClickListener != null){
                    onTabClickListener.onTabClcik(position,CollectionUtils.getOrNull(tabs,position));
                }
                // The page switches without animation, and a collapsed sheet then expands so the
                // chosen tab is actually visible.
                viewPager.setCurrentItem(position,false);
                // 4 = collapsed, 3 = expanded
                if (audioPlayerBehavior != null && audioPlayerBehavior.getState() == 4) {
                    audioPlayerBehavior.setState(3);
                }

            }
        });
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);

        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws transparent, so this divider only adds 28 dp of
        // blank space between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPx(28);
            }
        });

        // Binds the indicator and the pager together so that swiping pages moves the tab
        // highlight.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void initFragment() {
        // Fragments are created once. Later courses reuse them through refreshFragment, which
        // reloads their content instead of rebuilding the adapter.
        if (!CollectionUtils.isEmpty(fragmentList)) {
            refreshFragment(courseDetailBean);
            return;
        }
        fragmentList = new ArrayList<>();

        courseDescFragment = CourseDescFragment.newInstance(buildDescUrl(courseDetailBean));
        courseDescFragment.setCourseDescListener(this);
        fragmentList.add(courseDescFragment);

        courseInteractionFragment = CourseInteractionFragment.newInstance(courseDetailBean);
        courseInteractionFragment.setShowTotalCommentAmount(false);
        courseInteractionFragment.setCourseInteractionListener(this);
        fragmentList.add(courseInteractionFragment);

        CourseViewPageAdapter courseViewPageAdapter = new CourseViewPageAdapter(activity.getSupportFragmentManager(), fragmentList);

        viewPager.setAdapter(courseViewPageAdapter);

        audioPlayerBehavior.associateViewPager(viewPager);
    }

    /**
     * Picks one of three URL shapes by course type. A free course yields host +
     * "knowledge/app/detail?goodsId=…&sourceId=…&detailId=…&frontCover=…&bizType=…". A course that
     * is none of free, knowledge or follow-read leaves the builder empty and returns "". Any
     * exception, such as a null bean, also returns "".
     */
    private String buildDescUrl(CourseDetailBean courseDetailBean) {
        try {
            StringBuilder builder = new StringBuilder();
            if (courseDetailBean.isFreeKnowledge()) {
                //免费知识
                builder.append(AppUrlAddress.getAppHostUrl());
                builder.append("knowledge/app/detail?");
                builder.append("goodsId=" + courseDetailBean.getId());
                builder.append("&sourceId=" + courseDetailBean.getSourceId());
                builder.append("&detailId=" + courseDetailBean.getDetailId());
                builder.append("&frontCover=" + courseDetailBean.getFrontCover());
                builder.append("&bizType=" + courseDetailBean.getCourseBizType());
            } else {
                if (courseDetailBean.isKnowledge()) {
                    //普通知识
                    if (courseDetailBean.isBuy()) {
                        builder.append(AppUrlAddress.getAppHostUrl());
                        builder.append("knowledge/app/detail?");
                        builder.append("goodsId=" + courseDetailBean.getId());
                        builder.append("&sourceId=" + courseDetailBean.getSourceId());
                        builder.append("&detailId=" + courseDetailBean.getDetailId());
                        builder.append("&frontCover=" + courseDetailBean.getFrontCover());
                    } else {
                        builder.append(AppUrlAddress.getAppHostUrl());
                        builder.append("knowledge/app/detail?");
                        builder.append("detailId=" + courseDetailBean.getDetailId());
                        builder.append("&frontCover=" + courseDetailBean.getFrontCover());
                    }
                } else if (courseDetailBean.isFollowRead()) {
                    //跟读
                    builder.append(AppUrlAddress.getAppHostUrl() + "knowledge/app/detail?");
                    // Follow-read adds goodsId only when bought, and never adds sourceId.
                    // frontCover is appended in both cases.
                    if (courseDetailBean.isBuy()) {
                        builder.append("goodsId=" + courseDetailBean.getId());
                        builder.append("&detailId=" + courseDetailBean.getDetailId());
                    } else {
                        builder.append("detailId=" + courseDetailBean.getDetailId());
                    }
                    builder.append("&frontCover=" + courseDetailBean.getFrontCover());
                }
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Reloads both existing fragments in place for a new course. Exceptions are printed and
     * swallowed, so one failing fragment can stop the other from refreshing.
     */
    private void refreshFragment(CourseDetailBean courseDetailBean){
        try{
            if (courseDescFragment != null) {
                courseDescFragment.refreshDesc(buildDescUrl(courseDetailBean));
            }
            if (courseInteractionFragment != null) {
                courseInteractionFragment.refreshPage(courseDetailBean);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void placeHolderEnterAnim() {

    }

    @Override
    public void placeHolderExitAnim() {

    }

    @Override
    public void pauseNativePlayer() {
        AudioPlayerClient.getInstance().pause();
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // 3 = expanded
        boolean flag = newState == 3;
        activity.showTitle(flag);

        // Applies a course parked by refreshCourse once the sheet is back to hidden or collapsed.
        if (courseDetailBeanReady != null && (audioPlayerBehavior.isStateHidden() || audioPlayerBehavior.isStateCollapsed())) {
            refreshCourse(courseDetailBeanReady);
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

    }

    @Override
    public void onShowCustomView(View view) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onDescScrolled(int dy) {

    }

    /**
     * Returns true to consume a down touch that falls where the activity says input should hide
     * while the soft keyboard is up; that closes the input bar. Every other event returns false so
     * normal dispatch continues.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View v = activity.getCurrentFocus();
            if (activity.isShouldHideInput(v, motionEvent)) {
                if (viewInputComment.isShowSoft()) {
                    showInputArea(false);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void openInputComment(OnInputAreaListener onInputAreaListener) {
        // The listener is stored before showing the bar so that a submitted comment reaches this
        // caller.
        this.onInputAreaListener = onInputAreaListener;
        showInputArea(true);
    }

    @Override
    public void showSoftKeyboard(boolean show) {
        if (!show) {
            // Closing through this path also discards the typed text; dismissing by an outside
            // touch in dispatchTouchEvent keeps it.
            viewInputComment.clearComment();
        }
        showInputArea(show);
    }

    /**
     * The keyboard is toggled at once, while the bar fades over 500 ms. The visibility checks keep
     * a repeated call from restarting a fade that has already reached its target state.
     */
    private void showInputArea(boolean isShow) {
        viewInputComment.showSoftKeyboard(activity, isShow);
        if (isShow) {
            if (viewInputComment.getVisibility() != View.VISIBLE) {
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(viewInputComment, holder1);
                objectAnimator.setDuration(500);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // The bar becomes VISIBLE at animation start so the alpha rise to 1 is
                        // seen.
                        viewInputComment.setVisibility(View.VISIBLE);
                    }
                });
                objectAnimator.start();

            }
        } else {
            if (viewInputComment.getVisibility() != View.GONE) {
                PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat(View.ALPHA, 0f);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(viewInputComment, holder1);
                objectAnimator.setDuration(500);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // GONE is set only at animation end so the fade to 0 plays before the bar
                        // leaves layout.
                        viewInputComment.setVisibility(View.GONE);
                    }
                });
                objectAnimator.start();
            }
        }
    }

    /**
     * Pager adapter that serves the prebuilt fragment list by position instead of creating
     * fragments.
     */
    static class CourseViewPageAdapter extends LazyFragmentPagerAdapter {

        private List<BaseFragment> fragmentList;

        public CourseViewPageAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return CollectionUtils.size(fragmentList);
        }
    }
    /**
     * Receives the tapped tab's index and its title, which is looked up with getOrNull on the tabs
     * list.
     */
    public interface OnTabClickListener{
        void onTabClcik(int index,String title);
    }
}
