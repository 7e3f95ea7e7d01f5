/*
 * Shows evaluation subjects and their courses as a node tree with a footer below, and opens a
 * course detail page when a course is tapped. The first list comes from newInstance and is drawn
 * once the view exists. Later refreshes go through LearnEvaluationPresenter, which fetches fresh
 * subjects and calls back into showEvaluationList and finishRefresh. finishRefresh is passed on to
 * the host's CourseRefreshCallback.
 */
package com.dorrotor.niangaomama.learn.index.course.evaluation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationCourse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.niangaomama.learn.base.node.NodeAdapter;
import com.dorrotor.niangaomama.learn.index.component.empty.CHomeFooterAdapter;
import com.dorrotor.niangaomama.learn.index.course.CourseRefreshListener;
import com.dorrotor.niangaomama.learn.index.course.CourseRefreshCallback;
import com.ralvavan.niangaomama.R;

import api.LearnApi;

import app.learn.evaluation.CourseClickListener;
import app.learn.evaluation.SubjectNode;
import app.learn.tree.NodeTreeBuilder;

import java.util.ArrayList;
import java.util.Iterator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 学习页--学习列表
 */
public class LearnEvaluationFragment extends BaseFragment implements CourseClickListener, CourseRefreshListener, EvaluationView {

    public View rootView;
    /**
     * List drawn when the view is created; showEvaluationList removes empty subjects from it in
     * place, so the caller's list changes too.
     */
    public ArrayList<GetEvaluationSubject> evaluationSubjects;
    public RecyclerView recyclerView;
    /**
     * Host callback told when a refresh ends; may be null.
     */
    public CourseRefreshCallback refreshCallback;

    public DelegateAdapter delegateAdapter;
    public NodeAdapter nodeAdapter;

    /**
     * Created in setupRecyclerView, so it is null until the view exists and onRefresh depends on
     * that having run.
     */
    public LearnEvaluationPresenter presenter;


    /**
     * Returns the listener type so the host can trigger refreshes; subjects and callback are
     * stored in fields, not in the arguments Bundle.
     */
    public static CourseRefreshListener newInstance(ArrayList<GetEvaluationSubject> pSubjects,
                                                    CourseRefreshCallback pRefreshCallback) {
        LearnEvaluationFragment fragment = new LearnEvaluationFragment();
        fragment.setEvaluationSubjects(pSubjects);
        fragment.setRefreshCallback(pRefreshCallback);
        return fragment;
    }

    public void setEvaluationSubjects(ArrayList<GetEvaluationSubject> evaluationSubjects) {
        this.evaluationSubjects = evaluationSubjects;
    }

    public void setRefreshCallback(CourseRefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_learn_course_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;

        // Order matters: setupRecyclerView needs recyclerView from bindViews, and
        // reloadEvaluations needs the nodeAdapter that setupRecyclerView creates.
        bindViews();
        setupRecyclerView();

        reloadEvaluations();
    }

    public final void bindViews() {
        recyclerView = rootView.findViewById(R.id.rv_list_learn_ece_phase_course);
    }

    public final void setupRecyclerView() {
        // The 52 dp top padding is converted to pixels for the screen density.
        recyclerView.setPadding(0, UIUtil.dip2px(getContext(), 52), 0, 0);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext(), VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        delegateAdapter = new DelegateAdapter(layoutManager, true);

        nodeAdapter = new NodeAdapter(getContext(), this);
        nodeAdapter.setExpandable(false);
        delegateAdapter.addAdapter(nodeAdapter);

        // Added after nodeAdapter, so the footer sits below the subject rows.
        delegateAdapter.addAdapter(new CHomeFooterAdapter(getContext()));
        recyclerView.setAdapter(delegateAdapter);

        presenter = new LearnEvaluationPresenter(this, LearnApi.getInstance());
    }

    @Override
    public void onRefresh() {
        // Results arrive later through showEvaluationList; evaluationSubjects is not updated, so
        // reloadEvaluations still shows the first list.
        presenter.loadEvaluations();
    }

    @Override
    public void showEvaluationList(ArrayList<GetEvaluationSubject> evaluationList) {
        // A null or empty list leaves the current nodes in place instead of clearing them.
        if (!ListUtils.isCollectionEmpty(evaluationList)) {
            // drop subjects that have no courses
            Iterator<GetEvaluationSubject> iterator = evaluationList.iterator();
            // Example: with subjects A (two courses), B (null list) and C (empty list), only A
            // remains and is turned into the tree.
            while (iterator.hasNext()) {
                ArrayList<GetEvaluationCourse> coureseList = iterator.next().getCourseList();
                if (coureseList == null || coureseList.size() == 0) {
                    iterator.remove();
                }
            }

            ArrayList nodes = NodeTreeBuilder.buildNodeTree(SubjectNode.class, evaluationList, null);
            // The whole node set is replaced, so every row is redrawn.
            nodeAdapter.setNodes(nodes);
            nodeAdapter.notifyDataSetChanged();
        }
    }

    public final void reloadEvaluations() {
        showEvaluationList(evaluationSubjects);
    }

    @Override
    public void onCourseClick(GetEvaluationCourse course) {
        if (null == course) {
            return;
        }

        // The baby id comes from the saved session; without it no detail route can be built, and a
        // toast says baby info was not obtained.
        BabyInfo babyInfo = SessionHelper.getBabyInfo(getContext());
        if (babyInfo != null) {
            LearnRouter.buildBabyCourseDetail(babyInfo.getBabyId(), course.getCourseId()).navigation();
        } else {
            showToast("未获取到宝宝信息");
        }
    }

    @Override
    public void showToast(String string) {
        // A null message becomes an empty string before it reaches the toast helper.
        ToastUtils.showDefaultToast(TextViewUtils.nullToEmpty(string));
    }

    @Override
    public Context getContext2() {
        // Gives the presenter's HTTP observer the fragment's own context, which is null while the
        // fragment is detached.
        return getContext();
    }

    @Override
    public void finishRefresh() {
        // Nothing happens when no host callback was given.
        if (refreshCallback != null) {
            refreshCallback.finishRefresh();
        }
    }
}
