/*
 * Shows the formal course tab: a pull-to-refresh pager whose pages are an optional social activity
 * page, an optional evaluation page and one page per phase month, with a matching tab indicator.
 * onViewCreated binds the views and creates the presenter, and onActivityCreated binds the
 * empty-state views and starts the load. The presenter answers through onCourseInfo, which builds
 * the pages and tabs and picks the starting page, or through onPreviewCourse, which fills the
 * empty state with the next class preview. The adapter, refresh and social-page selection all
 * share the fragments list, so its order (social, evaluation, phases) must match the tab order.
 */
package com.dorrotor.niangaomama.learn.index.course;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.res.learn.CoursesResponse;
import com.dorrotor.base_lib.net.res.learn.GetEvaluationSubject;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.learn.index.ECEHomeLifecycleCallback;
import com.dorrotor.niangaomama.learn.index.course.evaluation.LearnEvaluationFragment;
import com.dorrotor.niangaomama.learn.index.course.gam.SocialActivityFragment;
import com.dorrotor.niangaomama.learn.index.course.helper.ECECoursePageFrameLayout;
import com.dorrotor.niangaomama.learn.index.course.helper.ECEPhaseCourseAdapter;
import com.dorrotor.niangaomama.learn.index.course.helper.TriangularPagerIndicator;
import com.dorrotor.niangaomama.learn.index.course.phase.LearnPhaseCourseFragment;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import api.LearnApi;

import app.config.ApiUrls;
import app.exposure2.Tracker;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class FormalCourseFragment extends BaseStatusFragment
        implements OnRefreshListener, CourseView, CourseRefreshCallback {

    public View rootView;
    public FrameLayout contentFrame;
    public SmartRefreshLayout refreshLayout;
    public MagicIndicator indicator;
    public ViewPager viewPager;

    /**
     * The ids and the source are restored from the arguments on attach; loadData sends courseId
     * and babyId to the presenter.
     */
    public long babyId;
    public long courseId;
    public boolean purchased = false;
    public String source;
    public LearnCoursePresenter presenter;
    // 社群活动、成长测评、销售课程、体验课程
    public ArrayList<CourseRefreshListener> fragments;
    public LinearLayout previewLayout;
    public TextView emptyDesc, previewTime, previewName;
    /**
     * The preview from the last onPreviewCourse call; openPreviewCourse does nothing while it is
     * null.
     */
    public CoursesResponse.Preview preview;
    /**
     * Set only when the attaching context implements the callback; otherwise it stays null and is
     * passed as null to the phase pages.
     */
    public ECEHomeLifecycleCallback host;

    /**
     * Sets the ids and source in fields and arguments. loadData and the phase pages read them later.
     */
    public static FormalCourseFragment newInstance(long courseId, long babyId, String source) {
        FormalCourseFragment fragment = new FormalCourseFragment();
        Bundle args = new Bundle();
        args.putLong("courseId", courseId);
        args.putLong("babyId", babyId);
        args.putString("source", source);
        fragment.setArguments(args);
        fragment.courseId = courseId;
        fragment.babyId = babyId;
        fragment.source = source;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_fragment_formal_course, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Re-reading the arguments restores the ids and the source when the system recreates the
        // fragment through its empty constructor, because the factory's direct field writes are
        // lost in that case.
        Bundle args = getArguments();
        if (args != null) {
            this.courseId = args.getLong("courseId");
            this.babyId = args.getLong("babyId");
            this.source = args.getString("source");
        }

        if (context instanceof ECEHomeLifecycleCallback) {
            this.host = (ECEHomeLifecycleCallback) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        this.bindViews();
        this.initRefresh();
        // initPresenter runs after bindViews because it configures the refreshLayout that
        // bindViews finds.
        this.initPresenter();
    }

    public final void initPresenter() {
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setEnableRefresh(true);
        this.presenter = new LearnCoursePresenter(this, LearnApi.getInstance());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty-state views are bound before loadData because onPreviewCourse writes into
        // them.
        this.bindEmptyViews();
        this.loadData();
    }

    public final void bindViews() {
        this.indicator = rootView.findViewById(R.id.indicator_learn_ece_course);
        this.viewPager = rootView.findViewById(R.id.vp_indicator_learn_ece_course);
        this.contentFrame = rootView.findViewById(R.id.fl_formal_course_content_learn_ece_course);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout_learn_ece_course);
    }

    public final void initRefresh() {
        this.refreshLayout.setOnRefreshListener(this);
    }

    public final void bindEmptyViews() {
        this.emptyDesc = rootView.findViewById(R.id.tv_empty_desc);
        this.previewLayout = rootView.findViewById(R.id.ll_preview_learn_common_course_tab_empty);
        this.previewTime = rootView.findViewById(R.id.tv_time_common_course_tab_empty);
        this.previewName = rootView.findViewById(R.id.tv_name_common_course_tab_empty);

        RxHelper.viewClick(this::openPreviewCourse, this.previewLayout);
    }

    private void openPreviewCourse() {
        if (this.preview != null) {
            this.openCoursePreview(this.preview.getSubjectId());
        }
    }

    @Override
    public void onCourseInfo(ArrayList<GetEvaluationSubject> evaluations, CoursesResponse responses, ArrayList<AskListBean> gamCourseResponses) {
        if (evaluations == null && responses == null) {
            showNetError();
            return;
        }
        List<Integer> phaseMonths = responses == null ? null : responses.getPhaseMonths();
        boolean hasEvaluation = !CollectionUtils.isCollectionEmpty(evaluations);
        // The condition reduces to phaseMonths being null or empty, so a response without phase
        // months shows the error view even when evaluations exist.
        if ((!hasEvaluation && phaseMonths == null)
                || phaseMonths == null || phaseMonths.size() == 0) {
            showNetError();
            return;
        }
        // Stops if the fragment was detached while loading, because building the pages needs its
        // child fragment manager.
        if (!isAdded()) {
            return;
        }
        showContent();
        this.setupPages(responses, phaseMonths, evaluations, gamCourseResponses);
        this.setupIndicator(phaseMonths, hasEvaluation, gamCourseResponses);
        boolean hasPhases = !CollectionUtils.isCollectionEmpty(phaseMonths);
        boolean hasGam = !CollectionUtils.isCollectionEmpty(gamCourseResponses);
        // Pages run social, evaluation, then phases, so the first phase page sits at index 0, 1 or
        // 2. For example, with social and evaluation pages present, defaultIndex is 1 and the
        // final branch selects 2.
        int defaultIndex = hasGam ? 1 : 0;
        if(hasPhases) {
            if("从早教线下社交课进入".equals(source) && !CollectionUtils.isCollectionEmpty(gamCourseResponses)) {
                //从早教线下社交课进入
                this.viewPager.setCurrentItem(0);
                // The indicator is also told directly, so its selected tab matches the pager at
                // once.
                this.indicator.onPageSelected(0);
            }else if("APP端成长测评推荐视频".equals(source) && !CollectionUtils.isCollectionEmpty(evaluations)) {
                //成长测评推荐视频
                this.viewPager.setCurrentItem(defaultIndex);
                this.indicator.onPageSelected(defaultIndex);
            }else {
                // Opens the first phase page, stepping past the evaluation page when there is one.
                this.viewPager.setCurrentItem(CollectionUtils.isCollectionEmpty(evaluations) ? defaultIndex : defaultIndex + 1);
                this.indicator.onPageSelected(CollectionUtils.isCollectionEmpty(evaluations) ? defaultIndex : (defaultIndex + 1));
            }
        }
    }

    @Override
    public void onPreviewCourse(CoursesResponse.Preview preview, String desc) {
        this.preview = preview;
        this.emptyDesc.setText(desc);
        // Both branches switch to the error status view; the preview block appears only when a
        // preview exists.
        showNetError();
        if (preview == null) {
            this.previewLayout.setVisibility(View.GONE);
        } else {
            this.previewLayout.setVisibility(View.VISIBLE);
            this.previewTime.setText(String.format("下节开课时间：%s", preview.getSubjectTime()));
            this.previewName.setText(String.format("主题：%s", preview.getSubjectName()));
        }
    }

    @Override
    public void finishRefresh() {
        this.refreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Before the pages are built there is nothing to reload, so the spinner stops at once.
        if (CollectionUtils.isCollectionEmpty(fragments)) {
            finishRefresh();
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // Only the visible page reloads. The pages were given this fragment as their callback, so
        // they can end the spinner through finishRefresh.
        if (currentItem < fragments.size()) {
            fragments.get(currentItem).onRefresh();
        }
    }

    /**
     * 打开课程预约页面
     */
    public void openCoursePreview(long subjectId) {
        //做埋点收集
        Tracker.EarlyEducationTracker.trackForecastClick();
        LearnRouter.buildCoursePreview(subjectId).navigation(getContext());
    }

    public final void loadData() {
        presenter.loadCourses(courseId, babyId);
    }

    /**
     * 初始化指示器
     */
    public final void setupIndicator(List<Integer> phaseMonthList, boolean hasEvaluation, ArrayList<AskListBean> gamCourseResponses) {
        if (!hasEvaluation && (phaseMonthList == null || phaseMonthList.size() == 0)) {
            return;
        }
        // The tab count mirrors setupPages: the phase months, plus one for evaluation, plus one
        // for social activity. For example, 3 months with both extras gives 5 tabs.
        int size = 0;
        if (phaseMonthList != null) {
            size += phaseMonthList.size();
        }

        if (hasEvaluation) {
            //测评视频算一个月龄阶段
            size++;
        }
        boolean hasGam = !CollectionUtils.isCollectionEmpty(gamCourseResponses);
        if(hasGam) {
            //社交活动算一个月龄阶段
            size++;
        }
        // Copied into a final local so the anonymous adapter can capture it.
        final int count = size;
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator indicator = new TriangularPagerIndicator(context);
                indicator.setLineColor(Color.parseColor("#E8E8E8"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ECECoursePageFrameLayout frameLayout = new ECECoursePageFrameLayout(context);
                // Index 0 is the social tab when there is one, and the next index is the
                // evaluation tab when there is one. The remaining indexes map back to phase months
                // by subtracting those offsets. For example, with both extras, index 3 shows
                // phaseMonthList.get(1), because 3 - 1 - 1 = 1.
                int gamBase = hasGam ? 1 : 0;
                if (hasGam && index < gamBase) {
                    // Only the first social entry is used: group-buy status 1 shows its tab
                    // picture, and any other status shows its title.
                    if (gamCourseResponses.get(0).getGroupBuyStatus() == 1) {
                        frameLayout.setImage(gamCourseResponses.get(0).getActivityTabPicture());
                    } else {
                        frameLayout.setText(gamCourseResponses.get(0).getTitle());
                    }
                } else if (hasEvaluation && index == gamBase) {
                    frameLayout.setText("体验课");
                } else if (phaseMonthList != null) {
                    int adjustIndex = hasEvaluation ? index - 1 - gamBase : index - gamBase;
                    frameLayout.setText(phaseMonthList.get(adjustIndex) + "月龄");
                }
                frameLayout.setNormalColor(Color.parseColor("#999999"));
                frameLayout.setSelectedColor(Color.parseColor("#222222"));
                // Selects the matching page. The element-click event is sent only for index 1 when
                // social entries exist, and its element name is replaced by the purchase state.
                frameLayout.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                    if (gamCourseResponses != null && gamCourseResponses.size() > 0 && index == 1) {
                        CommonAppElementClickBean.Builder builder = new CommonAppElementClickBean.Builder().pageName("早教主页").elementName("春游");
                        builder.elementName(purchased ? "早教主页-已购" : "早教主页-未购");
                        Tracker.CommonTracker.trackElementClickBuilder(builder);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
                return frameLayout;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding lets pager scrolls and selections drive the indicator.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public final void setupPages(CoursesResponse responses, List<Integer> phaseMonthList, ArrayList<GetEvaluationSubject> response, ArrayList<AskListBean> gamCourseResponses) {
        if (phaseMonthList == null || phaseMonthList.size() == 0) {
            return;
        }
        // Each load builds a new list and sets a new adapter, so the pager rebuilds from scratch.
        fragments = new ArrayList<>();
        //社群活动
        if (!CollectionUtils.isCollectionEmpty(gamCourseResponses)) {
            fragments.add(SocialActivityFragment.newInstance(ApiUrls.educationGamUrl(), this));
            // The listener logs a page view whenever position 0, the social page, is selected.
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position < 1) {
                        Tracker.EarlyEducationTracker.trackEducationPageView("早教主页", "课程-圣诞节");
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        if(!CollectionUtils.isCollectionEmpty(response)) {
            fragments.add(LearnEvaluationFragment.newInstance(response, this));
        }
        //体验课和商品课
        for (int i = 0; i < phaseMonthList.size(); i++) {
            CourseRefreshListener phaseCourseFragment;
            // Only the first phase page receives the course response already loaded; the later
            // pages receive null instead.
            if (i == 0) {//第一个展示
                phaseCourseFragment = LearnPhaseCourseFragment.newInstance(responses, phaseMonthList.get(0), this, host, source);
            } else {
                phaseCourseFragment = LearnPhaseCourseFragment.newInstance(null, phaseMonthList.get(i), this, host, source);
            }
            fragments.add(phaseCourseFragment);
        }
        ECEPhaseCourseAdapter pagerAdapter = new ECEPhaseCourseAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showDefaultToast(message);
    }

    @Override
    public View getStatusTargetView() {
        // The loading, empty and error layouts are attached to the content frame.
        return contentFrame;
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

    @Override
    public Runnable getRetryAction() {
        // A retry from the status layouts repeats the full load through the presenter.
        return this::loadData;
    }

    public void selectSocialPage() {
        // Moves to index 1, the page after the social page, only when page 0 is the social page
        // and at least one more page exists.
        if (fragments != null && fragments.size() > 0 && fragments.get(0) instanceof SocialActivityFragment && fragments.size() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    public static ViewPager getViewPager(FormalCourseFragment formalCourseFragment) {
        return formalCourseFragment.viewPager;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public static boolean isPurchased(FormalCourseFragment formalCourseFragment) {
        return formalCourseFragment.purchased;
    }
}
