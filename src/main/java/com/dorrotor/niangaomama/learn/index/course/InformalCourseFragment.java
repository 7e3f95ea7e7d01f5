/*
 * Fragment that puts a pull-to-refresh layout over a content frame and hooks it into the base
 * class's loading, empty and error status pages. Setup runs in two steps: onViewCreated stores the
 * root view, finds the views, sets the refresh listener and creates the presenter.
 * onActivityCreated then finds the empty-page text and calls initEvent. Pulling to refresh and the
 * status-page retry action both call initEvent. When the presenter reports an invalid course,
 * showInvalidCoursePage writes the message into the empty page and shows it.
 */
package com.dorrotor.niangaomama.learn.index.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.learn.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class InformalCourseFragment
        extends BaseStatusFragment
        implements OnRefreshListener, LearnCourseContract.View, ILearnCourseInteractionListener{
    /**
     * Set in onViewCreated and used again in onActivityCreated, which is why it is kept as a
     * field.
     */
    private View fragmentView;
    private SmartRefreshLayout refreshLayout;
    private FrameLayout flContent;

    private LearnCoursePresenter mPresenter;

    public static InformalCourseFragment newInstance(){
        return new InformalCourseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_informal_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View fragmentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(fragmentView, savedInstanceState);
        this.fragmentView = fragmentView;
        // initView must come first, because initListener and initData both use refreshLayout.
        initView();
        initListener();
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on fragmentView, which onViewCreated set earlier in the lifecycle.
        initMultiStatePageView();
        initEvent();
    }

    /**
     * 初始化多状态页面
     */
    private TextView tvEmptyDesc;
    private void initMultiStatePageView() {
        // Looked up from the fragment's own root view, so the layout must contain tv_empty_desc.
        tvEmptyDesc = fragmentView.findViewById(R.id.tv_empty_desc);
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.learn_phase_course_tab_empty;
    }

    @Override
    public int getLoadingLayoutId() {
        return R.layout.learn_phase_course_tab_loading;
    }

    @Override
    public int getErrorLayoutId() {
        return R.layout.learn_phase_course_tab_error;
    }

    /**
     * 初始化从这里面开始
     */
    private void initView(){
        refreshLayout = fragmentView.findViewById(R.id.refresh_layout_informal_course);
        flContent = fragmentView.findViewById(R.id.fl_content_informal_course);
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void initData(){
        // Turns off load-more so that only pull-to-refresh is possible.
        refreshLayout.setEnableLoadMore(false);

        // The presenter receives this fragment as its view, so it calls back into the methods
        // below.
        mPresenter = new LearnCoursePresenter(this, LearnModel.newInstance());
    }

    private void initEvent(){
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initEvent();
    }

    @Override
    public void initCourseList(ArrayList<GetEvaluationSubject> subjectContent, CoursesResponse courses, ArrayList<AskListBean> askList) {

    }

    @Override
    public Runnable getRetryAction() {
        return new Runnable() {
            @Override
            public void run() {
                initEvent();
            }
        };
    }

    @Override
    public View getStatusTargetView() {
        // flContent is assigned in initView, so this returns null if asked before onViewCreated.
        return flContent;
    }

    @Override
    public void toast(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void initPhaseCourseList(int currentTabPosition, CoursesResponse coursesData) {

    }

    @Override
    public void showInvalidCoursePage(CoursesResponse.Preview preview, String desc) {
        // The text is set before the empty page is shown, and tvEmptyDesc is null until
        // onActivityCreated has run.
        tvEmptyDesc.setText(desc);
        showEmpty();
    }
}
