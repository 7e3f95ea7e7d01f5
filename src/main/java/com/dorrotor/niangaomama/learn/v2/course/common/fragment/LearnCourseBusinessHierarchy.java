/*
 * Builds the overlay layer shown over a course video and shows its parts on request. onCreateView
 * inflates the guide layout into a FrameLayout wrapper and binds the target banner, next-subject,
 * next-course and gain-star views, handing the two constructor listeners to the next views. The
 * show methods all use views bound there, so onCreateView must run before any of them. onRelease
 * only clears this object's listener fields.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.ThreadUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnGainStarView;
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnNextCourseView;
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnNextSubjectView;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.hierachy.IVideoBusinessHierarchy;

public class LearnCourseBusinessHierarchy implements IVideoBusinessHierarchy {

    /**
     * Read once in initView, so both must be set through the constructor before onCreateView runs;
     * later changes to these fields don't reach the views.
     */
    LearnNextSubjectView.NextSubjectViewListener nextSubjectViewListener;
    LearnNextCourseView.FunListener nextCourseViewListener;

    public LearnCourseBusinessHierarchy(LearnNextSubjectView.NextSubjectViewListener nextSubjectViewListener, LearnNextCourseView.FunListener nextCourseViewListener) {
        this.nextSubjectViewListener = nextSubjectViewListener;
        this.nextCourseViewListener = nextCourseViewListener;
    }

    @Override
    public void init() {
    }
    //控件部分
    public RelativeLayout targetContainer;
    private TextView targetText;
    private LearnNextSubjectView nextSubjectView;
    private LearnNextCourseView nextCourseView;
    private LearnGainStarView gainStarView;

    @Override
    public View onCreateView(Context context) {
        NLog.info("WANGYING", "LearnCourseBusinessHierarchy.onCreateView()");
       FrameLayout l = new FrameLayout(context);
        // Inflating with the wrapper as parent but attachToRoot false gives the layout root
        // FrameLayout params from its XML; the next line then attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.learn_course_detail_guide, l, false);
        l.addView(view);
        // The wrapper is passed so findViewById searches the inflated layout beneath it.
        initView(l);
        return l;
    }

    @Override
    public void updateVideoStatus(int status) {

    }

    @Override
    public void onRelease() {
        // The views that got these listeners in initView are not called here.
        nextCourseViewListener = null;
        nextSubjectViewListener = null;
    }

    private void initView(View view) {
        targetContainer = view.findViewById(R.id.learn_course_detail_guide_target_container);
        targetText = view.findViewById(R.id.learn_course_detail_target_text);
        nextSubjectView = view.findViewById(R.id.learn_course_detail_guide_next_subject);
        nextCourseView = view.findViewById(R.id.learn_course_detail_guide_next_course);
        nextSubjectView.setNextSubjectViewListener(nextSubjectViewListener);
        nextCourseView.setFunListener(nextCourseViewListener);
        gainStarView = view.findViewById(R.id.learn_course_detail_guide_gain_star);
        // A no-op callback sits on the star view until showGainStarAnim sets one that runs its
        // caller's Runnable.
        gainStarView.setCallBackListener(new LearnGainStarView.CallBackListener() {
            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * 展示学习目标
     */
    public void showTarget(String target, final Runnable runnable) {
        targetContainer.setVisibility(View.VISIBLE);
        targetText.setText(target);
        // After 3000 ms on the main thread, the banner is hidden if still visible and the callback
        // runs either way. Each call schedules its own callback, so two calls run two callbacks.
        // The runnable must be non-null.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (targetContainer.getVisibility() == View.VISIBLE) {
                    targetContainer.setVisibility(View.GONE);
                }
                runnable.run();
            }
        }, 3000);
    }


    /**
     * 展示获得星星的动画
     */
    public void showGainStarAnim(final Runnable runnable) {
        gainStarView.playAnimation();
        // Replaces any earlier callback, so only the Runnable from the latest call runs when the
        // star view reports it has finished.
        gainStarView.setCallBackListener(new LearnGainStarView.CallBackListener() {
            @Override
            public void onFinished() {
                runnable.run();
            }
        });
    }

    /**
     * 展示下一节
     */
    public void showNextCourse(CharSequence content, int starLevel, boolean isMustStar, int mustStarLevel) {
        // Only fills the next-course view; unlike showNextSubject it does not change visibility.
        nextCourseView.setContentText(content);
        nextCourseView.showStars(starLevel, isMustStar, mustStarLevel);

    }

    /**
     * 展示下一科
     */
    public void showNextSubject() {
        nextSubjectView.setVisibility(View.VISIBLE);
        nextSubjectView.showView();

    }
}
