/*
 * Builds the guide overlay of a course page as a PlayStateListener layer. onCreateView inflates
 * the guide layout into a new FrameLayout, and bindViews finds the next-subject, next-course,
 * target and star views and attaches the constructor's listeners to them. The other public methods
 * then drive those views. They work only after onCreateView has run, because until then every view
 * field is null.
 */
package learn.course.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnGainStarView;
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnNextCourseView;
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnNextSubjectView;
import com.ralvavan.niangaomama.R;

import hierarchy.PlayStateListener;

public class LearnCourseGuideView implements PlayStateListener {

    public LearnNextSubjectView nextSubjectView;
    public LearnNextCourseView nextCourseView;

    public RelativeLayout targetContainer;
    public LearnGainStarView gainStarView;
    public TextView targetText;

    public LearnNextSubjectView.NextSubjectViewListener subjectListener;
    public LearnNextCourseView.FunListener courseListener;


    /**
     * The listeners are only stored here and reach the child views in bindViews, so they must be
     * supplied before onCreateView.
     */
    public LearnCourseGuideView(LearnNextSubjectView.NextSubjectViewListener subjectListener, LearnNextCourseView.FunListener courseListener) {
        this.subjectListener = subjectListener;
        this.courseListener = courseListener;
    }

    @Override
    public View onCreateView(final Context context) {
        NLog.info("ZHANGSAN","LearnCourseBusinessHierarchy.onCreateView()");
        FrameLayout rootLayout = new FrameLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot false and then added by hand, so its XML layout
        // params are built against the FrameLayout.
        View view = inflater.inflate(R.layout.learn_course_detail_guide,rootLayout,false);
        rootLayout.addView(view);
        bindViews(rootLayout);

        return rootLayout;

    }

    /**
     * The given view must contain the guide layout's ids. If the next-subject, next-course or star
     * view is missing, the listener calls below throw.
     */
    public final void bindViews(View guideRoot){
        targetContainer = guideRoot.findViewById(R.id.learn_course_detail_guide_target_container);
        targetText = guideRoot.findViewById(R.id.learn_course_detail_target_text);
        nextSubjectView = guideRoot.findViewById(R.id.learn_course_detail_guide_next_subject);
        nextCourseView = guideRoot.findViewById(R.id.learn_course_detail_guide_next_course);
        nextSubjectView.setNextSubjectViewListener(subjectListener);
        nextCourseView.setFunListener(courseListener);
        gainStarView = guideRoot.findViewById(R.id.learn_course_detail_guide_gain_star);
        // This placeholder does nothing. setGainStarCallback later replaces it with a listener
        // that runs the caller's Runnable.
        gainStarView.setCallBackListener(new LearnGainStarView.CallBackListener() {
            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void init(){

    }

    @Override
    public void onPageChanged(int page) {

    }

    /**
     * Clears only this object's references. The child views keep the listeners they were given in
     * bindViews.
     */
    @Override
    public void onRelease(){
        courseListener = null;
        subjectListener = null;
    }

    /**
     * Starts the star animation and then swaps in a new listener, so the callback runs when the
     * star view calls onFinished. A null callback would throw only at that point.
     */
    public void setGainStarCallback(Runnable callback){
        gainStarView.playAnimation();
        gainStarView.setCallBackListener(new LearnGainStarView.CallBackListener() {
            @Override
            public void onFinished() {
                callback.run();
            }
        });
    }

    public void showGuide(){
        nextSubjectView.setVisibility(View.VISIBLE);
        nextSubjectView.showView();
    }

    public void setCourseInfo(CharSequence title, int leftStar, boolean isLock, int rightStar){
        nextCourseView.setContentText(title);
        nextCourseView.showStars(leftStar,isLock,rightStar);
    }


}
