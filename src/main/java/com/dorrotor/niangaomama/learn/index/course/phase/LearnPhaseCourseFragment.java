/*
 * A fragment for one phase tab that lists courses in a RecyclerView built from three stacked
 * vlayout sub-adapters: the preview at index 0, the subject/course node tree at index 1 and a
 * footer at index 2. It receives course data through the model callbacks it overrides
 * (showCourses, updateSubjects, updatePreview, showTrialLimitDialog, finishRefresh). It also
 * passes itself to the presenter that it creates. Call order matters: onViewCreated finds the list
 * and builds the adapters and the presenter before onActivityCreated loads data. Clicks lead to a
 * toast for locked courses, direct opening for bought or non-video courses, or a trial-count check
 * by the presenter. List scroll states are forwarded to an ECEHomeLifecycleCallback.
 */
package com.dorrotor.niangaomama.learn.index.course.phase;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.base.node.Node;
import com.dorrotor.niangaomama.learn.base.node.NodeAdapter;
import com.dorrotor.niangaomama.learn.index.ECEHomeLifecycleCallback;
import com.dorrotor.niangaomama.learn.index.component.empty.CHomeFooterAdapter;
import com.dorrotor.niangaomama.learn.index.component.preview.CCoursePredictionAdapter;
import com.dorrotor.niangaomama.learn.index.course.CourseRefreshCallback;
import com.dorrotor.niangaomama.learn.index.course.CourseRefreshListener;
import com.ralvavan.niangaomama.R;

import api.LearnApi;

import app.knowledge.callback.CommentRemovedListener;

import app.config.CourseTypeNames;

import app.learn2.CourseItemListener;
import app.learn2.CourseItemNode;
import app.learn2.SubjectNode;

import app.dialog2.UpperLimitAuditionDialog;

import app.exposure2.Tracker;

import app.learn.tree.NodeTreeBuilder;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NotifyDataSetChanged")
public class LearnPhaseCourseFragment extends BaseStatusFragment implements LearnModel, CourseItemListener, CommentRemovedListener, CourseRefreshListener {

    public View rootView;
    public RecyclerView recyclerView;
    public DelegateAdapter delegateAdapter;

    public LearnPhaseCoursePresenter presenter;
    /**
     * The most recent response. Clicks and openCourse do nothing while it is null.
     */
    public CoursesResponse coursesResponse;

    public String source;
    /**
     * -1 unless newInstance supplies a phase; it is the value passed to every presenter request.
     */
    public int phaseIndex = -1;

    public CourseRefreshCallback refreshListener;
    public ECEHomeLifecycleCallback scrollListener;
    public UpperLimitAuditionDialog trialDialog;
    /**
     * Set while the list is dragging or settling, so that idle fires onInvisible once per scroll.
     */
    public boolean isScrolling;

    /**
     * Fields are assigned directly on the new instance. A non-null coursesResponse makes the first
     * load render without a request, while null makes loadCourses ask the presenter for
     * phaseIndex.
     */
    public static CourseRefreshListener newInstance(CoursesResponse coursesResponse, int phaseIndex, CourseRefreshCallback listener, ECEHomeLifecycleCallback scrollListener, String source) {
        LearnPhaseCourseFragment fragment = new LearnPhaseCourseFragment();
        fragment.coursesResponse = coursesResponse;
        fragment.phaseIndex = phaseIndex;
        fragment.scrollListener = scrollListener;
        fragment.setRefreshListener(listener);
        fragment.source = source;
        return fragment;
    }

    public void setRefreshListener(CourseRefreshCallback listener) {
        this.refreshListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_learn_course_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // findRecyclerView must come first because the scroll listener, the adapters and the
        // padding all use recyclerView.
        findRecyclerView();
        initScrollListener();
        initAdapters();
        adjustListPadding();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on rootView, which onViewCreated set.
        showEmptyDesc();
        loadCourses();
    }

    public final void loadCourses() {
        NLog.info("LearnPhaseCourseFragment", "initEvent = " + phaseIndex);
        if (coursesResponse != null) {
            showCourses(coursesResponse);
        } else {
            presenter.requestCourses(phaseIndex);
        }
    }

    @Override
    public void onCourseClick(CoursesResponse.HistoryBean.SubjectsBean subjectsBean, CoursesResponse.HistoryBean.SubjectsBean.CoursesBean course) {
        if (course == null || subjectsBean == null) {
            return;
        }

        // A lock flag of 1 stops the click with a toast before any purchase or trial check.
        if (course.getIsLock() == 1) {
            showToast14(getString(R.string.learn_home_lock_course));
            return;
        }

        if (presenter != null && coursesResponse != null) {
            // Worked cases: with isBuy 1 the course opens; with containsVideo 0 the course opens;
            // only with isBuy 0 and containsVideo 1 does the presenter check trial usage. If
            // presenter or coursesResponse is null, the click is ignored.
            if (coursesResponse.getIsBuy() != 0 || course.getContainsVideo() != 1) {
                openCourse(subjectsBean, course);
            } else {
                // presenter校验试听次数
                presenter.checkAudition(subjectsBean, course);
            }
        }
    }

    @Override
    public void onCommentRemoved(long courseId) {
        // Records a forecast click and opens the course preview page for courseId.
        Tracker.EarlyEducationTracker.trackForecastClick();
        LearnRouter.buildCoursePreview(courseId)
                .navigation(requireContext());
    }

    @Override
    public void onRefresh() {
        presenter.requestCourses(phaseIndex);
    }

    @Override
    public void showCourses(CoursesResponse response) {
        // Stored before the null check, so a null response also clears the cached one, after which
        // clicks are ignored.
        coursesResponse = response;

        if (response == null) {
            showNetError();
            return;
        }

        List<CoursesResponse.HistoryBean> histories = response.getHistory();
        CoursesResponse.Preview preview = response.getPreview();

        // The error state appears only when both the preview and the history are missing; either
        // one alone is enough to show content.
        if (preview == null && CollectionUtils.isCollectionEmpty(histories)) {
            showNetError();
        } else {
            showContent();
        }

        // The preview starts expanded unless the first history entry has subjects. For example, 3
        // subjects give false (collapsed), while no histories or an empty subject list keep true.
        // Only histories.get(0) is read.
        boolean defExpanded = true;

        if (!CollectionUtils.isCollectionEmpty(histories)) {
            CoursesResponse.HistoryBean history = histories.get(0);
            if (history != null) {
                List<CoursesResponse.HistoryBean.SubjectsBean> subjects = history.getSubjects();
                defExpanded = CollectionUtils.isCollectionEmpty(subjects);
                updateSubjects(subjects);
            }
        }

        updatePreview(preview, defExpanded);
    }

    @Override
    public void updateSubjects(List<CoursesResponse.HistoryBean.SubjectsBean> subjects) {
        // Index 1 is the NodeAdapter because of the add order in initAdapters.
        DelegateAdapter.Adapter adapter = delegateAdapter.findAdapterByIndex(1);
        if (adapter instanceof NodeAdapter) {
            NodeAdapter nodeAdapter = (NodeAdapter) adapter;

            //srcList to <ArrayList<Node>> destList
            ArrayList<Node> dstList = NodeTreeBuilder.buildNodeTree(SubjectNode.class, subjects, null);
            if (!CollectionUtils.isCollectionEmpty(dstList)) {
                // release() is called on each top-level CourseItemNode before the list goes to the
                // adapter; nested nodes are not visited here.
                for (Node node : dstList) {
                    if (node instanceof CourseItemNode) {
                        ((CourseItemNode) node).release();
                    }
                }
            }
            nodeAdapter.setNodes(dstList);
            nodeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updatePreview(CoursesResponse.Preview preview, boolean isExpanded) {
        // Index 0 is the preview adapter from initAdapters.
        DelegateAdapter.Adapter adapter = delegateAdapter.findAdapterByIndex(0);
        if (adapter instanceof CCoursePredictionAdapter) {
            CCoursePredictionAdapter preViewAdapter = (CCoursePredictionAdapter) adapter;
            preViewAdapter.setPreview(preview);
            preViewAdapter.setExpanded(isExpanded);
            preViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTrialLimitDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null && !ActivityStackUtils.isActivityDestroyed(activity)) {
            // The dialog is built once and reused on later calls. Its action dismisses it if it is
            // showing, records the unlock with the source's course type name, and opens the
            // payment confirmation page.
            if (trialDialog == null) {
                trialDialog = new UpperLimitAuditionDialog.Builder(getActivity())
                        .setTitleText("每个用户最多只能试听4节，您已达到试听上限，购买解锁后可以继续学习哦！")
                        .setShowIcon(true)
                        .setIconRes(R.drawable.base_lock_course)
                        .setHeightDp(198)
                        .setIntroText("解锁课程")
                        .setListener(new UpperLimitAuditionDialog.ButtonListener() {
                            @Override
                            public void onAction() {
                                if (trialDialog.isShowing()) {
                                    trialDialog.dismiss();
                                }
                                Tracker.EarlyEducationTracker.trackUnlockCourseWithSource(2, CourseTypeNames.toCourseTypeName(source));
                                LearnRouter.buildPaymentConfirmation("")
                                        .navigation(LearnPhaseCourseFragment.this.requireContext());
                            }

                            @Override
                            public void dismiss() {

                            }
                        })
                        .build();
            }
            trialDialog.show();
        }
    }

    @Override
    public void openCourse(CoursesResponse.HistoryBean.SubjectsBean subjectsBean, CoursesResponse.HistoryBean.SubjectsBean.CoursesBean course) {
        if (course == null || subjectsBean == null || coursesResponse == null) {
            return;
        }

        // Tracking module is 2 only when isBuy equals 1, otherwise 1.
        int module = coursesResponse.getIsBuy() == 1 ? 2 : 1;

        // Tracking errors are caught and logged so they cannot stop the navigation below.
        try {
            Tracker.EarlyEducationTracker.trackClickCourse(
                    module,
                    String.valueOf(subjectsBean.getSubjectId()),
                    subjectsBean.getSubjectName(),
                    String.valueOf(course.getCourseId()),
                    course.getCourseName(),
                    CourseTypeNames.toCourseTypeName(source));
        } catch (Exception e) {
            NLog.e(e);
        }

        LearnRouter.buildCourseDetailWithCourse(subjectsBean.getSubjectId(), course.getCourseId())
                .navigation(requireContext());
    }

    @Override
    public void showToast14(String message) {
        ToastUtils2.showDefaultToast(message);
    }

    @Override
    public Runnable getRetryAction() {
        // The retry always requests the courses from the network.
        return () -> presenter.requestCourses(phaseIndex);
    }

    @Override
    public void finishRefresh() {
        // The refresh callback is optional; without one, the end of a refresh is not reported.
        if (refreshListener != null) {
            refreshListener.finishRefresh();
        }
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.learn_phase_course_tab_error;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.learn_phase_course_tab_loading;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.learn_phase_course_tab_empty;
    }

    @Override
    public boolean isStatusAttachEnabled() {
        return false;
    }

    @Override
    public View getStatusTargetView() {
        return recyclerView;
    }

    public final void showEmptyDesc() {
        final TextView textView = (TextView) rootView.findViewById(R.id.tv_empty_desc);
        textView.setText("该月龄下还没有课程~");
    }

    public final void adjustListPadding() {
        // 52dp of top padding keeps the first item below whatever overlays the top of this list.
        final int top = ScreenUtils.intDpToPx(52);
        recyclerView.setPadding(0, top, 0, 0);
    }

    public final void findRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list_learn_ece_phase_course);
    }

    public final void initAdapters() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext(), VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(virtualLayoutManager);

        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);

        final CCoursePredictionAdapter preViewAdapter = new CCoursePredictionAdapter(getContext(), this);
        final NodeAdapter courseListAdapter = new NodeAdapter(getContext(), this);
        final CHomeFooterAdapter footAdapter = new CHomeFooterAdapter(getContext());

        // The add order fixes the indices that updatePreview (0) and updateSubjects (1) look up;
        // changing it breaks both.
        delegateAdapter.addAdapter(preViewAdapter);
        delegateAdapter.addAdapter(courseListAdapter);
        delegateAdapter.addAdapter(footAdapter);
        recyclerView.setAdapter(delegateAdapter);

        // Must run before loadCourses, onRefresh or the retry action, which all dereference
        // presenter without a null check.
        presenter = new LearnPhaseCoursePresenter(this, LearnApi.getInstance());
    }

    public final void initScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle calls onInvisible only after a non-idle state, while every dragging or
                // settling change calls onVisible. For example, DRAGGING → SETTLING → IDLE gives
                // two onVisible calls and one onInvisible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 1.停止滑动
                    if (scrollListener != null && isScrolling) {
                        isScrolling = false;

                        scrollListener.onInvisible();
                    }
                } else {  // 2.滑动中(惯性滑动)
                    if (scrollListener != null) {
                        isScrolling = true;

                        scrollListener.onVisible();
                    }
                }
            }
        });
    }
}
