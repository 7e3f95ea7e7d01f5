/*
 * Drives the bottom sheet on the audio playing screen, which pages between a course-text fragment
 * and an interaction fragment under a two-title tab indicator, plus a floating comment input. A
 * course detail arrives through setCourseDetail and is applied only while the sheet behavior is
 * expanded or collapsed; otherwise it is parked and replayed from onStateChanged once the sheet
 * settles. The first applied detail builds the tabs, fragments and adapter. Later ones only push a
 * new URL and data into the existing fragments. The interaction fragment shows, hides and enables
 * the comment input through the callback methods, and a submitted comment goes back to the
 * callback it last supplied.
 */
package app.coursedetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.config.ApiUrls;
import audio.player.AudioPlayerClient;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.inputcomment.InputCommentView;
import com.dorrotor.base_lib.widget.viewpager.lazy.LazyFragmentPagerAdapter;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.dorrotor.lib.audioplayer.widget.playing.AudioPlayingActivity;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.dorrotor.lib.base.component.coursedesc.CourseDescFragment;
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionCallback;
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionFragment;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import ui.indicator.ScaleNavigatorAdapter;

public class CourseDetailPagerController implements CourseDescListener, CourseInteractionCallback,
    AudioPlayerViewBehavior.StateCallback {

    /**
     * Optional listener, checked for null before each tab click is reported.
     */
    private TabClickListener tabClickListener;
    private MagicIndicator indicator;
    /**
     * A non-empty list marks the tabs as already built, so setupTabs runs its body once.
     */
    private ArrayList<String> titles;
    private ViewPager viewPager;
    private AudioPlayingActivity activity;
    private CourseDetailBean courseDetail;
    /**
     * Stored by openInputComment and invoked when the input view submits a comment.
     */
    private CourseInteractionCallback.CommentSubmitCallback commentCallback;
    /**
     * A non-empty list marks the pager as already built; later details then only refresh the
     * fragments.
     */
    private List<BaseFragment> fragments;
    private LinearLayout container;
    private InputCommentView inputCommentView;
    private AudioPlayerViewBehavior<LinearLayout> behavior;
    private CourseDescFragment descFragment;
    private CourseInteractionFragment interactionFragment;
    /**
     * Latest detail received while the sheet was between states; null when nothing is waiting. A
     * newer bean overwrites an older one, so only the last is applied.
     */
    private CourseDetailBean pendingCourseDetail;

    public CourseDetailPagerController(AudioPlayingActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        indicator = activity.findViewById(R.id.indicator);
        viewPager = activity.findViewById(R.id.vp);

        inputCommentView = activity.findViewById(R.id.view_input_view);
        behavior = AudioPlayerViewBehavior
            .from(container, ScreenUtils.intDpToPx(65), 5);
        // State changes drive the title visibility and the replay of a pending detail.
        behavior.setStateCallback(this);
        inputCommentView.setOnInputCommentListener(new InputCommentView.CommentListener() {
            @Override
            public void onCommentSubmitted(String comment) {
                // Forwards the text to whatever callback openInputComment last stored.
                commentCallback.onSubmit(comment);
            }
        });
    }

    /**
     * Builds the pager once from courseDetail. Any later call reuses the existing fragments
     * through refreshDetail.
     */
    private void setupFragments() {
        if (!CollectionUtils.isCollectionEmpty(fragments)){
            refreshDetail(courseDetail);
            return;
        }
        // Fragments are added in the same order as the titles in setupTabs, so tab 0 is the course
        // text and tab 1 the interaction list.
        fragments = new ArrayList<>();
        descFragment = CourseDescFragment
            .newInstanceWithUrl(buildDetailUrl(courseDetail));
        descFragment.setListener(this);
        fragments.add(descFragment);

        interactionFragment = CourseInteractionFragment
            .newInstance(courseDetail);
        interactionFragment.setEnabled(false);
        interactionFragment.setCallback(this);
        fragments.add(interactionFragment);

        // The adapter serves the prebuilt fragments from this list rather than creating new ones,
        // and the pager is registered as the behavior's scrolling child.
        DetailPagerAdapter adapter = new DetailPagerAdapter(activity.getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        behavior.bindScrollingChild(viewPager);
    }

    /**
     * Builds the two-title navigator, its click handling and the divider spacing, then binds the
     * indicator to the pager.
     */
    private void setupTabs() {
        if (!CollectionUtils.isCollectionEmpty(titles)){
            return;
        }
        titles = new ArrayList<>();
        titles.add("音频文稿");
        titles.add("互动讨论");
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        ScaleNavigatorAdapter adapter = new ScaleNavigatorAdapter(activity, titles, false);
        adapter.setIndicatorColor(R.color.base_FFAC2D);
        adapter.setTitleColor(R.color.base_222222);
        adapter.setItemClickListener(new ScaleNavigatorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (null != tabClickListener){
                    // The title comes from getOrNull, so the listener may receive null if pos
                    // falls outside the list.
                    tabClickListener.onTabClick(pos, CollectionUtils.getOrNull(titles, pos));
                }
                // Switches page directly, without the smooth-scroll animation.
                viewPager.setCurrentItem(pos, false);
                // 没有展开时，点击课程文稿/课程评论展开H5窗口
                if (behavior != null && behavior.getState() == 4) {
                    behavior.setState(3);
                }
            }
        });
        commonNavigator.setAdapter(adapter);
        commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A drawable that only reports a width; with SHOW_DIVIDER_MIDDLE it leaves a 28dp gap
        // between adjacent titles and none at the ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return ScreenUtils.intDpToPx(28);
            }
        });
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Applies a detail only when the behavior reports expanded or collapsed. During a drag or
     * settle, the bean is parked and onStateChanged calls back here after the next state change
     * that finds the sheet expanded or collapsed.
     */
    public void setCourseDetail(CourseDetailBean bean){
        if (!behavior.isExpanded() && !behavior.isCollapsed()){
            pendingCourseDetail = bean;
            return;
        }
        this.courseDetail = bean;
        // Cleared so onStateChanged does not apply the same detail again.
        pendingCourseDetail = null;
        setupTabs();
        setupFragments();
    }

    /**
     * show or hidden audio player view
     *
     * @param visibility  whether show or hidden the audio player view
     */
    public void setVisible(boolean visibility) {
        // 虽然View是隐藏了,但是CourseCommentInput还显示的话, 需要同步隐藏
        container.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        // The input is only hidden here, never shown; showing it stays with toggleInputComment.
        if (inputCommentView.getVisibility() == View.VISIBLE && !visibility) {
            inputCommentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void openInputComment(CourseInteractionCallback.CommentSubmitCallback callback) {
        this.commentCallback = callback;
        // Stores the callback before showing the input, so a submit after the fade-in reaches this
        // callback.
        toggleInputComment(true);
    }

    private void toggleInputComment(boolean visibility) {
        // Focus is set on every call, even when the visibility already matches and no animation
        // runs.
        inputCommentView.setInputFocus(activity, visibility);

        // Target alpha is 1 when showing and 0 (alpha - 1) when hiding.
        float alpha = 1F;
        if (visibility) {
            // The fade runs only when the view is not already visible, so repeated show calls do
            // not restart it.
            if (inputCommentView.getVisibility() != View.VISIBLE) {
                PropertyValuesHolder alphaAnim = PropertyValuesHolder.ofFloat(ViewGroup.ALPHA, alpha);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(inputCommentView, alphaAnim);
                objectAnimator.setDuration(500);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // Visibility switches at animation start, not at its end.
                        inputCommentView.setVisibility(View.VISIBLE);
                    }
                });
                objectAnimator.start();
            }
        } else {
            if (inputCommentView.getVisibility() != View.GONE) {
                PropertyValuesHolder alphaAnim = PropertyValuesHolder.ofFloat(ViewGroup.ALPHA, alpha - 1);
                ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(inputCommentView, alphaAnim);
                objectAnimator.setDuration(500);
                objectAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        inputCommentView.setVisibility(View.GONE);
                    }
                });
                objectAnimator.start();
            }
        }
    }
    @Override
    public void setInputEnabled(boolean enabled) {
        // Disabling discards any typed text before the input fades out; enabling only fades it in.
        if (!enabled){
            inputCommentView.clearInput();
        }
        toggleInputComment(enabled);
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrolled3(int percent) {

    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onShowCustomView(View view) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onReleaseCustomView() {
        // Pauses the shared audio player singleton.
        AudioPlayerClient.getInstance().pause();
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        // The activity title is shown only in state 3 and hidden in every other state.
        boolean titleVisible = newState == 3;
        activity.setTitleVisible(titleVisible);
        // Replays a parked detail once the sheet has settled. setCourseDetail clears
        // pendingCourseDetail, so it is applied once.
        if (pendingCourseDetail != null && (behavior.isExpanded() || behavior.isCollapsed())){
            setCourseDetail(pendingCourseDetail);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

    }

    /**
     * Picks query parameters by course kind, checked in this order: free knowledge, then knowledge
     * (bought or not), then follow-read. Only frontCover is URI-encoded; the other values are
     * appended as they are. For example, an unbought follow-read course with detailId 7 yields the
     * base URL + "knowledge/app/detail?detailId=7&frontCover=" followed by the encoded cover. If
     * no kind matches, nothing is appended to the builder.
     */
    private String buildDetailUrl(CourseDetailBean data) {
        try {
            String detailPreFix;
            StringBuilder builder = new StringBuilder();
            // Free knowledge is the only branch that adds bizType.
            if (data.isFreeKnowledge()) {
                detailPreFix = ApiUrls.baseUrl() + "knowledge/app/detail?";
                builder.append(detailPreFix);
                builder.append("goodsId=" + data.getId());
                builder.append("&sourceId=" + data.getSourceId());
                builder.append("&detailId=" + data.getDetailId());
                builder.append("&frontCover=" + Uri.encode(data.getFrontCover()));
                builder.append("&bizType=" + data.getCourseBizType());
            } else if (data.isKnowledge()) {
                // Unbought knowledge courses send only detailId and frontCover, without goodsId or
                // sourceId.
                if (data.isBuy()) {
                    detailPreFix = ApiUrls.baseUrl() + "knowledge/app/detail?";
                    builder.append(detailPreFix);
                    builder.append("goodsId=" + data.getId());
                    builder.append("&sourceId=" + data.getSourceId());
                    builder.append("&detailId=" + data.getDetailId());
                    builder.append("&frontCover=" + Uri.encode(data.getFrontCover()));
                } else {
                    detailPreFix = ApiUrls.baseUrl() + "knowledge/app/detail?";
                    builder.append(detailPreFix);
                    builder.append("detailId=" + data.getDetailId());
                    builder.append("&frontCover=" + Uri.encode(data.getFrontCover()));
                }
            } else if (data.isFollowRead()){
                detailPreFix = ApiUrls.baseUrl() + "knowledge/app/detail?";
                builder.append(detailPreFix);
                if (data.isBuy()) {
                    builder.append("goodsId=" + data.getId());
                    builder.append("&detailId=" + data.getDetailId());
                } else {
                    builder.append("detailId=" + data.getDetailId());
                }
                builder.append("&frontCover=" + Uri.encode(data.getFrontCover()));
            }
            return builder.toString();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Returns true only for an ACTION_DOWN outside the focused edit text while the comment input
     * is showing; in that case it also hides the input. All other events return false.
     */
    public boolean handleTouchOutside(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = activity.getCurrentFocus();
            if (activity.isTouchOutsideEditText(v, ev) && inputCommentView.isInputVisible()) {
                this.toggleInputComment(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads existing fragments with a new detail: the text fragment gets a rebuilt URL, and the
     * interaction fragment's presenter gets the bean before its data is reloaded. Exceptions are
     * printed and swallowed.
     */
    private void refreshDetail(CourseDetailBean data) {
        try {
            if (null != descFragment) {
                descFragment.setUrl(buildDetailUrl(data));
            }
            if (null != interactionFragment) {
                interactionFragment.presenter.setCourseDetail(data);
                interactionFragment.loadInitialData();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Hands out the controller's prebuilt fragments by position from the shared list.
     */
    private static class DetailPagerAdapter<T extends BaseFragment> extends LazyFragmentPagerAdapter {

        private List<T> fragments;

        public DetailPagerAdapter(FragmentManager fm, List<T> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment c(ViewGroup container, int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // Delegates the count to CollectionUtils.sizeOf on the fragment list.
            return CollectionUtils.sizeOf(fragments);
        }
    }

    /**
     * Stores the listener that each tab click reports to, with its position and title.
     */
    public void setOnTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * 选项卡点击TAB
     */
    public interface TabClickListener {

        /**
         * Receives the clicked position and its title, which may be null.
         */
        void onTabClick(int pos, String title);
    }
}
