/*
 * Base screen for a sign-in activity detail page. It inflates one shared layout, binds the info,
 * calendar, mission, reward, certificate and bottom-operation views, and routes their clicks
 * either to a SignDetailBasePresenter or to hook methods that subclasses override. The presenter
 * answers through the SignDetailView methods here, and the loading, hiding and empty callbacks all
 * ask the hosting activity to reload the whole page. Activity detail may arrive before or after
 * the view exists: setActivityDetail parks the subscription id until onViewCreated, which then
 * applies it and calls the subclass's loadData. Both popups dim the host window to 0.7 alpha and
 * put it back to 1 when dismissed.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dorrotor.base_lib.base.BaseFragment;
import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.learn.sign.RewardTakeSuccessDialog;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;
import com.dorrotor.niangaomama.learn.sign.v2.detail.SignActivityDetailActivity;
import com.dorrotor.niangaomama.learn.sign.v2.detail.widget.bottom.OperateClickAdapter;
import com.dorrotor.niangaomama.learn.sign.v2.detail.widget.bottom.SignBottomOperateView;
import com.dorrotor.niangaomama.learn.sign.v2.detail.widget.info.SignTopInfoView;
import com.dorrotor.niangaomama.learn.sign.widget.certificate.SignCertificateView;
import com.dorrotor.niangaomama.learn.sign.widget.flipper.SignInfoFlipperView;
import com.dorrotor.niangaomama.learn.sign.widget.mission.SignMissionView;
import com.dorrotor.niangaomama.learn.sign.widget.mission.SignMissionViewV2;
import com.dorrotor.niangaomama.learn.sign.widget.reward.SignRewardsView;
import com.dorrotor.niangaomama.learn.sign.widget.sign.EmptySummaryClickListener;
import com.dorrotor.niangaomama.learn.sign.widget.sign.SignCalendarSummaryView;
import com.ralvavan.niangaomama.R;
import promotion.ActivityTexts;
import signcard.SignCardPopup;
import com.dorrotor.niangaomama.learn.sign.v2.common.rule.SignActivityRulePopWindow;
import ui.dialog3.EmptySelectClickListener;
import ui.dialog3.TwoRowSelectDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class SignDetailBaseFragment extends BaseFragment implements SignDetailView {
    public FrameLayout topLayout;
    public SignTopInfoView infoView;
    public FrameLayout calendarBg;
    public SignCalendarSummaryView calendarSummary;
    public SignMissionView missionView;
    public SignMissionViewV2 missionViewV2;
    public SignRewardsView rewardsView;
    public SignCertificateView certificateView;
    public SignBottomOperateView bottomOperate;
    public SignInfoFlipperView flipperView;
    /**
     * Anchor view for the rule and compensation-card popups, which are shown at its bottom centre.
     */
    public FrameLayout container;
    //For screen shot.
    public FrameLayout shotLayout;

    public TwoRowSelectDialog bottomDialog;
    public RewardTakeSuccessDialog signSuccessDialog;
    public SignCardPopup compensateDialog;
    public SignActivityRulePopWindow typePopup;
    public SignDetailPresenter presenter;
    public ActivityDetailRes activityDetail;
    public List<MissionCalendarBean> missionCalendars = new ArrayList<>();
    public boolean enabled = true;
    /**
     * Set only at the end of onViewCreated; setActivityDetail checks it to choose between loading
     * now and deferring until the views exist.
     */
    public boolean viewCreated = false;
    /**
     * -1 means no subscription id is waiting; any other value was stored by setActivityDetail
     * before the view existed and is applied in onViewCreated.
     */
    public long pendingSubscriptionId = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSignType is called here, before any view exists, so subclasses must answer it without
        // relying on their own view or detail state.
        presenter = new SignDetailBasePresenter(this, getSignType());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.learn_sign_detail_fragment_base, container, false);
    }

    /**
     * Becomes true in onDestroy so that late network callbacks such as showCompensateCards can
     * return without touching the activity.
     */
    public boolean destroyed = false;

    @Override
    public void onDestroy() {
        super.onDestroy();

        destroyed = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topLayout = view.findViewById(R.id.learn_sign_detail_fragment_base_top);
        shotLayout = view.findViewById(R.id.learn_sign_detail_fragment_base_shot);
        infoView = view.findViewById(R.id.learn_sign_detail_fragment_base_info);
        calendarBg = view.findViewById(R.id.learn_sign_detail_fragment_base_calendar_bg);
        calendarSummary = view.findViewById(R.id.learn_sign_detail_fragment_base_calendar);
        missionView = view.findViewById(R.id.learn_sign_detail_fragment_base_missions);
        missionViewV2 = view.findViewById(R.id.learn_sign_detail_fragment_base_missions_2);
        rewardsView = view.findViewById(R.id.learn_sign_detail_fragment_base_scholarship);
        certificateView = view.findViewById(R.id.learn_sign_detail_fragment_base_certificate);
        bottomOperate = view.findViewById(R.id.learn_sign_detail_fragment_base_bottom);

        infoView.setRuleClickListener(this::onRuleClick);

        calendarSummary.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.base_FFFFFF));
        calendarSummary.setRuleVisible(View.GONE);
        // Month paging goes through compensateForDate, which also makes that month the selected
        // one, so later reloads refetch the month the user is viewing.
        calendarSummary.setFunctionClickListener(new EmptySummaryClickListener() {
            @Override
            public void onPrevMonth(int year, int month) {
                presenter.compensateForDate(year, month);
            }

            @Override
            public void onNextMonth(int year, int month) {
                presenter.compensateForDate(year, month);
            }

            @Override
            public void onMyCardClick() {
                // The card list arrives asynchronously and opens the popup via
                // showCompensateCards; the hook below runs right away, before that response is
                // back.
                presenter.refreshView();
                onCompensateCardsUpdated();
            }
        });
        missionView.setOnBtnClickListener(new SignMissionView.MissionActionListener() {
            @Override
            public void onShareClick() {
                onMissionPrimaryClick();
            }

            @Override
            public void onSignClick() {
                onMissionSecondaryClick();
            }
        });
        // The first mission view starts with every state false and hidden; subclasses decide
        // whether to show it.
        missionView.setMissionState(false, false, false);
        missionView.setVisibility(View.GONE);

        rewardsView.setOnRewardItemTakeListener(this::onRewardTake);

        bottomOperate.setBtnText("查看其它活动");
        bottomOperate.setClickListener(new OperateClickAdapter() {
            @Override
            public void onGiveUp() {
                // Without activity detail there is no activity id or subscription id to drop, so
                // the tap is ignored.
                if (activityDetail != null) {
                    onBeforeBottomDialog();
                    // Built once and reused; its listeners read the activityDetail field at click
                    // time, so a detail replaced later is still the one dropped.
                    if (bottomDialog == null) {
                        bottomDialog = new TwoRowSelectDialog(requireContext());

                        bottomDialog.setSelectClickListener(new EmptySelectClickListener() {
                            @Override
                            public void onRightClick() {
                                bottomDialog.dismiss();
                            }

                            @Override
                            public void onLeftClick() {
                                // Sends the activity id and subscription id to the presenter;
                                // after a successful drop the presenter calls showLoadingDialog,
                                // which reloads the host page.
                                presenter.updateActivityPeriod(activityDetail.getActivityId(), activityDetail.getSubscriptionId());
                                bottomDialog.dismiss();
                            }
                        });

                        bottomDialog.setLeftText("确定放弃");
                        bottomDialog.setRightText("我再想想");
                        bottomDialog.setSecondNoticeColor(ContextCompat.getColor(requireContext(), R.color.base_FFC700));
                    }

                    // Title and notices are rebuilt on every show so they match the current
                    // detail, even though the dialog itself is reused.
                    bottomDialog.setTitleText(ActivityTexts.giveUpTitle(getContext(), activityDetail));
                    bottomDialog.setFirstNoticeText(ActivityTexts.giveUpDescription(getContext(), activityDetail));
                    bottomDialog.setSecondNotice(ActivityTexts.giveUpTip(getContext(), activityDetail));
                    bottomDialog.show();
                }
            }

            @Override
            public void onConfirm() {
                onOtherActivityClick();
                LearnRouter.buildActivityList().navigation(requireContext());
            }
        });

        flipperView = view.findViewById(R.id.learn_sign_detail_fragment_base_flipper);
        container = view.findViewById(R.id.learn_sign_detail_fragment_base_container);

        // When detail was set before the views existed, the deferred subscription id is applied
        // first so the presenter can start the calendar fetch, then the subclass fills the views.
        if (activityDetail != null) {
            if (pendingSubscriptionId != -1) {
                this.setSubscriptionId(pendingSubscriptionId);
            }

            loadData();
        }

        // Set last, so a setActivityDetail call made during this method still takes the deferred
        // path.
        viewCreated = true;
    }

    public abstract void loadData();

    @Override
    public void showErrorToast(String error) {
        ToastUtils.showDefaultToast(error);
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
        }
    }

    @Override
    public void showLoadingDialog() {
        refreshPage();
    }

    @Override
    public void hideLoadingDialog() {
        refreshPage();
    }

    @Override
    public void updateButtonState(boolean sign, boolean signEnable, boolean shareEnable) {
    }

    @Override
    public void showEmptyView() {
        //刷新整个页面
        refreshPage();
    }

    /**
     * Requires the host to be a SignActivityDetailActivity, since the cast throws for any other
     * host; when the fragment is detached, getActivity is null and nothing happens.
     */
    public final void refreshPage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SignActivityDetailActivity signActivityDetailActivity = (SignActivityDetailActivity) activity;
            signActivityDetailActivity.refreshData();
        }
    }

    public void setTopTag(int tag) {
        infoView.setTagImg(tag);
    }

    public void onRuleClick() {
        showTypePopup();
    }

    /**
     * Returns early without detail or when the host activity is already destroyed, since a popup
     * window cannot be shown over a dead window.
     */
    @SuppressLint("WrongConstant")
    public void showTypePopup() {
        if (activityDetail == null) return;

        FragmentActivity activity = requireActivity();
        if (ActivityStackUtils.isActivityDestroyed(activity)) return;

        if (typePopup == null) {
            // Created only on the first show, so it keeps the activity type of the detail present
            // at that moment.
            typePopup = new SignActivityRulePopWindow(activity, activityDetail.getActivityType());
        }
        typePopup.showAtLocation(container, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);

        final Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims the whole activity window behind the popup; the dismiss listener below is the
            // only place that restores full alpha.
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            typePopup.setOnDismissListener(() -> resetWindowAlpha(window));
        }
    }

    private static void resetWindowAlpha(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    /**
     * Empty hooks for subclasses: before the give-up dialog, before navigating to the activity
     * list, and on the two mission buttons.
     */
    public void onBeforeBottomDialog() {
    }

    public void onOtherActivityClick() {
    }

    public void onMissionPrimaryClick() {
    }

    public void onMissionSecondaryClick() {
    }

    /**
     * Wired to the rewards view in onViewCreated; called when the user takes a reward item.
     */
    public abstract void onRewardTake(SignActivityRewardBean reward);

    public void onCompensateCardsUpdated() {
    }

    public void onDetailUpdated() {
    }

    public abstract int getSignType();

    @Override
    public void showCompensateCards(List<PageQueryCompensateCardRes.CardBean> cards) {
        // The card request can finish after the fragment is destroyed, and requireActivity would
        // then throw.
        if (destroyed) {
            return;
        }

        if (compensateDialog == null) {
            compensateDialog = new SignCardPopup(requireActivity());
        }
        // The list passed in is the presenter's own card list, which it clears and refills on each
        // refresh.
        compensateDialog.setCards(cards);
        compensateDialog.showAtLocation(container, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        Window window = requireActivity().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.7f;
            window.setAttributes(lp);
            // Restores alpha 1 when the card popup closes, undoing the 0.7 dim set just above.
            compensateDialog.setOnDismissListener(() -> resetDialogWindowAlpha(window));
        }
    }

    private static void resetDialogWindowAlpha(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    /**
     * Forwards to the presenter, which on any response calls showEmptyView and so reloads the host
     * page.
     */
    public void compensateSign(String condition, long recordId) {
        presenter.submitAlipayInfo(condition, recordId);
    }

    @Override
    public void setCompensateCardInfo(long recordId, int recordType) {
        // A dialog still on screen is closed first so that only one success dialog shows, and a
        // new one is built with the latest record type.
        if (signSuccessDialog != null && signSuccessDialog.isShowing()) {
            signSuccessDialog.dismiss();
        }
        signSuccessDialog = new RewardTakeSuccessDialog(requireContext(), recordType);
        signSuccessDialog.show();
    }

    /**
     * detail must be non-null, because its subscription id is read in both branches below.
     */
    public void setActivityDetail(ActivityDetailRes detail) {
        activityDetail = detail;
        onDetailUpdated();

        // With views ready, the subscription id is applied and the page and calendar load now;
        // otherwise only the id is kept for onViewCreated.
        if (viewCreated) {
            setSubscriptionId(detail.getSubscriptionId());
            loadData();
            this.presenter.loadActivityData();
        } else {
            pendingSubscriptionId = detail.getSubscriptionId();
        }
    }

    /**
     * Reads only the presenter's cache, so a month that has never loaded gives null.
     */
    public List<MissionCalendarBean> getMissionCalendars(int year, int month) {
        return presenter.getMissionsByMonth(year, month);
    }

    @Override
    public void showMissionCalendar(List<MissionCalendarBean> missions) {
        missionCalendars.clear();
        missionCalendars = missions;

        // Hands the calendar view the same list the presenter cached for that month.
        this.calendarSummary.setMissions(missionCalendars);
    }

    public void setBarrageList(List<BarrageListItemBean> barrages) {
        flipperView.showItems(barrages);
    }

    /**
     * The presenter reloads the calendar only when this id is not -1 and differs from the one it
     * already has.
     */
    public void setSubscriptionId(long subscriptionId) {
        presenter.setJoinTime(subscriptionId);
    }
}
