/*
 * Builds the trial-course screen as a vlayout RecyclerView of stacked sections: a birthday row, an
 * empty-state block, and the month-phase course and social-activity sections in an order chosen by
 * socialFirst. An ObreVioPresenter made in onCreate loads data and hands it back through
 * onCourseDataLoaded, which fills every section. Tapping edit on the birthday row opens a date
 * picker and then a confirm dialog before the presenter is asked to update the birthday. Pulling
 * up past the end loads no data; it tells the page listener to switch to page 1. View-more clicks
 * arrive over EventBus between onCreate and onDestroy.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.LearnHomeSocialBean;
import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils2;
import com.dorrotor.base_lib.widget.baby.BabyDatePickerDialog;
import com.dorrotor.niangaomama.learn.index.v2.home.HomeDataManager;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialPullFooter;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.LearnTrialPageListener;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.birthday.BabyBirthdayAdapter;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.empty.TrialEmptyAdapter;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.TrialPhaseAdapter;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.social.SocialActivityAdapter;
import com.ralvavan.niangaomama.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.eventbus.EventBusHelper;
import com.dorrotor.niangaomama.learn.index.v2.home.trial.course.phase.ViewMoreClickEvent;
import learn.callback.EarlyEducationTracker;
import obrevio.ObreVioPresenter;
import obrevio.ObreVioPresenterImpl;
import obrevio.ObreVioView;
import ui.dialog3.BaseSelectDialog;
import ui.dialog3.TwoRowSelectDialog;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class ObreVioFragment extends BaseFragment implements ObreVioView {
    /**
     * Created in onCreate, so it exists before any view callback uses it.
     */
    public ObreVioPresenter presenter;

    public SmartRefreshLayout refreshLayout;
    public TrialEmptyAdapter emptyAdapter;
    public BabyBirthdayAdapter birthdayAdapter;
    public TrialPhaseAdapter phaseAdapter;
    public SocialActivityAdapter socialAdapter;

    /**
     * true：活动模块在月龄课程之前展示；false：月龄课程在前
     */
    public boolean socialFirst = false;

    /**
     * Built lazily on the first valid date pick and kept for reuse; its first notice and click
     * listener are rewritten on every pick.
     */
    public TwoRowSelectDialog birthdayDialog;

    /**
     * Receives the page-switch request made by the pull-up footer.
     */
    public LearnTrialPageListener trialCallback;

    /**
     * The pull-up gesture acts as a page switch: it asks the listener for page 1, then closes the
     * footer after a 50 ms delay so it springs back instead of staying in the loading state. The
     * parameter is ignored; the field of the same name is used.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        trialCallback.onPageSelected(1);
        this.refreshLayout.finishLoadMore(50);
    }

    /**
     * Sets the section order and the page listener before the fragment is attached.
     */
    public static ObreVioFragment newInstance(boolean socialFirst, LearnTrialPageListener callback) {
        ObreVioFragment fragment = new ObreVioFragment();
        fragment.socialFirst = socialFirst;
        fragment.trialCallback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onViewCreated means view-more events can arrive while no
        // view exists yet, which is why the handler checks for a null adapter.
        EventBusHelper.registerIfAbsent(this);
        presenter = new ObreVioPresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.learn_trial_course_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the onCreate registration so no events reach the fragment once it is
        // destroyed.
        EventBusHelper.unregisterIfPresent(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.learn_trial_course_layout_refresh);
        // Only the pull-up footer is active; pull-down refresh is off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFooterHeight(120);

        LearnTrialPullFooter footer = new LearnTrialPullFooter(getActivity());
        // The hints tell the user to pull up, then release, to see the course introduction,
        // matching the page switch in loadMore.
        footer.setHintTexts("上拉查看课程介绍", "释放查看课程介绍");
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnLoadMoreListener(this::loadMore);

        RecyclerView contentView = view.findViewById(R.id.learn_trial_course_layout_content);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        contentView.setLayoutManager(layoutManager);

        presenter.initData();

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);

        birthdayAdapter = new BabyBirthdayAdapter(getContext());
        // The method reference fits the listener's single no-argument method.
        birthdayAdapter.setOnEditClickListener(this::showBirthdayPicker);
        emptyAdapter = new TrialEmptyAdapter(getContext());
        phaseAdapter = new TrialPhaseAdapter(requireContext());
        socialAdapter = new SocialActivityAdapter(getContext());

        // The birthday row and empty block always come first; only the phase and social sections
        // swap places.
        delegateAdapter.addAdapter(birthdayAdapter);
        delegateAdapter.addAdapter(emptyAdapter);

        if (socialFirst) {
            delegateAdapter.addAdapter(socialAdapter);
            delegateAdapter.addAdapter(phaseAdapter);
        } else {
            delegateAdapter.addAdapter(phaseAdapter);
            delegateAdapter.addAdapter(socialAdapter);
        }

        contentView.setAdapter(delegateAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewMoreClick(ViewMoreClickEvent event) {
        // Null when an event arrives before onViewCreated has built the adapters.
        if (phaseAdapter != null) {
            phaseAdapter.setExpanded(true);
        }
    }

    @Override
    public void onCourseDataLoaded(ListenIndexRes source, LearnGamListRes goods) {
        // Both labels are fixed prefixes followed by the formatted birthday and the current trial
        // month age from the response.
        birthdayAdapter.updateTexts("宝宝生日：" + DateTimeUtils2.formatDate(source.getBirthday()), "当前试听：" + source.getPhaseMonth() + "月龄");
        phaseAdapter.setSubjects(source.getSubjectList());

        // The social title and subtitle come from cached home data, not this response; if that is
        // null the old title stays, but the goods list is still applied.
        LearnHomeSocialBean dataBean = HomeDataManager.getInstance(getContext()).getHomeSocial();
        if (dataBean != null) {
            socialAdapter.setTitleDesc(dataBean.getActivityTitle(), dataBean.getActivitySubTitle());
        }
        socialAdapter.setLearnList(goods);

        // An overMaxMonth of 1 selects the empty state: the empty block shows, the phase section
        // is disabled and the social section hidden. Any other value, 0 included, shows the normal
        // sections.
        boolean showEmpty = source.getOverMaxMonth() == 1;
        emptyAdapter.setShowEmpty(showEmpty);
        phaseAdapter.setEnabled(!showEmpty);
        socialAdapter.setVisible(!showEmpty);
    }

    /**
     * Three outcomes: no presenter data gives a missing-data toast, a modifyBirthday of 0 opens
     * the picker, and any other value gives a toast saying the birthday was already changed. The
     * tap is tracked on every path except the early return when the context is gone.
     */
    private void showBirthdayPicker() {
        ListenIndexRes data = presenter.getListenIndex();
        if (data == null) {
            ToastUtils.showDefaultToast("必要数据缺失");
        } else {
            if (data.getModifyBirthday() == 0) {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                BabyDatePickerDialog picker = new BabyDatePickerDialog(context);
                picker.setTitleText("选择宝宝出生日期");
                picker.setListener((year, month, dayOfMonth) -> {
                    // A future date is rejected with a toast and no dialog is shown.
                    if (DateTimeUtils2.isDateAfterToday(year, month, dayOfMonth)) {
                        ToastUtils.showDefaultToast("所选日期不能超过今日");
                    } else {
                        // The fixed title, buttons and second notice are set up once; that notice
                        // warns the birthday can change only once and that changing it clears the
                        // current trial courses.
                        if (birthdayDialog == null) {
                            birthdayDialog = new TwoRowSelectDialog(requireActivity());
                            birthdayDialog.setTitleText("宝宝生日只可修改一次");
                            birthdayDialog.setLeftTextRes(R.string.base_i_think);
                            birthdayDialog.setRightText("确认修改");
                            birthdayDialog.setSecondNotice("修改生日后，会根据生日重新推荐试听课，原试听课将会被清空");
                            birthdayDialog.setSecondNoticeSize(10);
                            birthdayDialog.setSecondNoticeColor(ContextCompat.getColor(requireContext(), R.color.base_999999));
                        }
                        // The picked date is inserted unpadded as year-month-day, and the
                        // resulting resource text is parsed as HTML.
                        String dateFormat = getResources().getString(R.string.learn_confirm_edit_birthday, (year + "-" + month + "-" + dayOfMonth));
                        birthdayDialog.setFirstNotice(Html.fromHtml(dateFormat));
                        // A new listener is set on each pick so the confirm button captures the
                        // latest year, month and day rather than those of an earlier pick.
                        birthdayDialog.setSelectClickListener(new BaseSelectDialog.SelectClickListener() {
                            @Override
                            public void onLeftClick() {
                                birthdayDialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                birthdayDialog.dismiss();
                                // The dialog closes before the update starts; the date goes to the
                                // presenter as epoch milliseconds.
                                presenter.updateBabyBirthday(DateTimeUtils2.getMillisOfDate(year, month, dayOfMonth));
                            }
                        });
                        birthdayDialog.show();
                    }
                    return true;
                });
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                // Calendar.MONTH is zero-based, so adding 1 gives the one-based month passed to
                // the picker, which opens on today.
                picker.setSelectedDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                ArrayList<Integer> years = new ArrayList<>();
                // Selectable years run from 2010 through the current year inclusive, giving
                // currentYear minus 2009 entries.
                for (int i = 2010; i <= currentYear; i++) {
                    years.add(i);
                }
                picker.setYears(years);
                picker.show();
            } else {
                ToastUtils.showDefaultToast("您已经修改过啦，不能再修改了哦");
            }
        }
        trackModifyBirthday();
    }

    public final void trackModifyBirthday() {
        // Reports the edit tap to the early-education tracker under a fixed element label.
        EarlyEducationTracker.INSTANCE.trackElementClick(false, "修改宝宝月龄");
    }

}
