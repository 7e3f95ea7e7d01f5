/*
 * Runs a sign-in detail page for cash-back activities on top of SignDetailBaseFragment. It themes
 * the page by sign type when the view is created. loadData then fills the calendar summary,
 * mission views, rewards and certificate from activityDetail. Tapping a calendar cell can open a
 * compensation dialog that calls compensateSign. When the detail updates with cash receive status
 * 2, it fetches successInfo, which a later cash reward tap needs to open the withdraw dialog and
 * update the Alipay account. showCertificate is an empty hook that subclasses can override to
 * display the certificate built by updateCertificateView.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.req.learn.SignActivitySuccessInfoReq;
import com.dorrotor.base_lib.net.req.learn.UpdateSignActivitySuccessInfoReq;
import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.net.res.learn.SignActivitySuccessInfoRes;
import com.dorrotor.base_lib.net.res.learn.UpdateSignActivitySuccessInfoRes;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ToastHelper;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;
import com.dorrotor.niangaomama.learn.sign.SignRewardMapper;
import com.dorrotor.niangaomama.learn.sign.SignSupplementDialog;
import com.dorrotor.niangaomama.learn.sign.widget.certificate.SignCertificateView;
import com.dorrotor.niangaomama.learn.sign.widget.sign.bean.DayBean;
import com.dorrotor.niangaomama.learn.sign.widget.sign.change.calendar.SignCalendarView;
import com.ralvavan.niangaomama.R;

import api.LearnApi;
import app.withdraw.WithdrawDialog;

import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public abstract class SignDetailCashBackFragment extends SignDetailBaseFragment {
    /**
     * Created on the first tap of a cell that can be compensated and reused after that; later taps
     * only replace its message.
     */
    public SignSupplementDialog compensateDialog2;
    /**
     * The last tapped calendar cell. It is stored before any eligibility check, so a refused tap
     * still overwrites it, and the dialog's confirm reads these fields when pressed rather than
     * when the dialog was built.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    /**
     * Set by onDetailUpdated only when the cash receive status is 2. It stays null until that
     * request succeeds, and until then a cash reward tap shows an error toast instead of the
     * withdraw dialog.
     */
    public SignActivitySuccessInfoRes successInfo = null;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Theming and listeners are set here, before any data is loaded, so the listeners check
        // activityDetail when they fire rather than when they are set.
        int signType = getSignType();
        applyThemeByStatus(signType);
        rewardsView.setDescVisibility(View.GONE);
    }

    /**
     * Uses the device's default time zone. Calendar months are 0-based, hence the +1: a timestamp
     * in January gives month 1.
     */
    public final DayBean toDayBean(long timeStamp) {
        Date date = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DayBean dayBean = new DayBean();
        dayBean.setYear(year);
        dayBean.setMonth(month);
        dayBean.setDay(day);

        return dayBean;
    }

    @Override
    public void loadData() {
        // Converts the join time into a DayBean inline, the same way toDayBean does; the finish
        // time below reuses the same Calendar instance.
        Date startDate = new Date(activityDetail.getJoinTime());
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get(Calendar.MONTH) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        DayBean startDay2 = new DayBean();
        startDay2.setYear(startYear);
        startDay2.setMonth(startMonth);
        startDay2.setDay(startDay);

        // setTime replaces every field, so none of the join date carries over into the finish date
        // read next.
        startCalendar.clear();
        startCalendar.setTime(new Date(activityDetail.getFinishTime()));
        int endYear = startCalendar.get(Calendar.YEAR);
        int endMonth = startCalendar.get(Calendar.MONTH) + 1;
        int endDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        DayBean endDay2 = new DayBean();
        endDay2.setYear(endYear);
        endDay2.setMonth(endMonth);
        endDay2.setDay(endDay);


        calendarSummary.setCashBackState(activityDetail.getActivityStatus());
        calendarSummary.setDateRange(startDay2, endDay2);

        calendarSummary.setSignDays(activityDetail.getSignTimes());
        // The missed-day count and the compensate card count are formatted into string resources
        // for the two extra summary lines.
        String addOneText = String.format(getString(R.string.learn_sign_300_leak_day),
                activityDetail.getMissTimes());
        String addTwoText = String.format(getString(R.string.learn_sign_300_supplement_card),
                activityDetail.getCompensateCardCount());
        calendarSummary.setAddOneText(addOneText);
        calendarSummary.setAddTwoText(addTwoText);

        // Both mission views show the same join-to-finish range, formatted with DateTimeUtils.A;
        // the second notice is cleared.
        missionView.setNoticeOne(String.format(getResources().getString(R.string.learn_sign_activity_duration), DateTimeUtils.A(activityDetail.getJoinTime()),
                DateTimeUtils.A(activityDetail.getFinishTime())));
        missionView.setNoticeTwo("");

        missionViewV2.setDuration(String.format(getResources().getString(R.string.learn_sign_activity_duration), DateTimeUtils.A(activityDetail.getJoinTime()),
                DateTimeUtils.A(activityDetail.getFinishTime())));

        List<SignActivityRewardBean> rewards = SignRewardMapper.buildRewardList(activityDetail);
        rewardsView.setRewards(rewards);

        certificateView.setVisibility(View.VISIBLE);
        // Status 3 shows the finish date as the certificate time; any other status shows the join
        // date.
        if (activityDetail.getActivityStatus() == 3) {
            certificateView.setCertificateGetTime(endDay2.getDateString());
        } else {
            certificateView.setCertificateGetTime(startDay2.getDateString());
        }


        bottomOperate.setVisibility(View.VISIBLE);
        // The zone in the bottom bar is visible only while the activity status is 2.
        bottomOperate.setZoneVisible(activityDetail.getActivityStatus() == 2);
    }

    /**
     * Sign type 3 gets the blue 100-day theme; any other value gets the pink 300-day theme. After
     * that, both cases share the summary title, the view type, the cell click listener and the
     * certificate click listener.
     */
    public final void applyThemeByStatus(int signType) {
        if (signType == 3) {
            int blueColor = getResources().getColor(R.color.base_84A6FF);
            infoView.setRuleTextColor(blueColor);
            infoView.setRuleArrow(R.drawable.learn_sign_activity_arrow_100);
            topLayout.setBackgroundResource(R.drawable.learn_sign_detail_top_bg_100);
            setTopTag(R.drawable.learn_user_activity_detail_100);
            calendarSummary.setMyCardTextColor(getResources().getColor(R.color.base_84A6FF));
            calendarSummary.setMyCardArrow(R.drawable.learn_sign_activity_arrow_100);
            calendarBg.setBackgroundResource(R.drawable.learn_reward_list_item_calendar_bg_100);

            missionViewV2.setDotColor(getResources().getColor(R.color.base_84A6FF));
            missionViewV2.setText1("每天打卡记录，坚持100天，得超值奖学金");
        } else {
            int pinkColor = getResources().getColor(R.color.base_FF6565);
            infoView.setRuleTextColor(pinkColor);
            infoView.setRuleArrow(R.drawable.learn_sign_activity_arrow_300);
            topLayout.setBackgroundResource(R.drawable.learn_sign_detail_top_bg_300);
            setTopTag(R.drawable.learn_user_activity_detail_300);
            calendarSummary.setMyCardTextColor(getResources().getColor(R.color.base_FF6565));
            calendarSummary.setMyCardArrow(R.drawable.learn_sign_activity_arrow_300);
            calendarBg.setBackgroundResource(R.drawable.learn_reward_list_item_calendar_bg_300);

            missionViewV2.setDotColor(getResources().getColor(R.color.base_FF6565));
            missionViewV2.setText1("每天打卡记录，坚持300天，得超值奖学金");
        }
        calendarSummary.setTitleText("- 已经累计签到 -");
        calendarSummary.setViewType(signType);
        calendarSummary.setAddSectionVisible(true);
        calendarSummary.setCellListener(new SignCalendarView.CellClickListener() {
            @Override
            public void onCellClick(int year, int month, int day) {
                selectedYear = year;
                selectedMonth = month;
                selectedDay = day;

                if (activityDetail == null) {
                    return;
                }
                // With no compensate cards left, a toast is shown and no dialog opens.
                if (activityDetail.getCompensateCardCount() <= 0) {
                    ToastHelper.showDefaultToast("你已经没有有效的补签卡");
                    return;
                }

                boolean isCanCompensate = false;
                // Compensation is only considered while the status is 2; for any other status the
                // tap silently does nothing.
                if (activityDetail.getActivityStatus() == 2) {
                    // A day may be compensated if no mission calendars are loaded, if the tapped
                    // month has no entries, or if the tapped day has no complete entry. Example:
                    // if the month holds day 5 with isComplete 1, tapping day 5 is refused, while
                    // tapping day 6 with no entry is allowed.
                    if (missionCalendars.size() > 0) {
                        List<MissionCalendarBean> missionCalendarBeans = getMissionCalendars(year, month);
                        if (missionCalendarBeans != null && missionCalendarBeans.size() > 0) {
                            // a day without a calendar entry can be compensated as well
                            isCanCompensate = true;
                            // Only the first entry matching the day is checked; the loop breaks
                            // there, so any later entry for the same day is ignored.
                            for (MissionCalendarBean missionCalendarBean : missionCalendarBeans) {
                                if (missionCalendarBean.getDay() == day) {
                                    if (missionCalendarBean.getIsComplete() == 1) {
                                        isCanCompensate = false;
                                    }
                                    break;
                                }
                            }
                        } else {
                            isCanCompensate = true;
                        }
                    } else {
                        isCanCompensate = true;
                    }
                }
                if (isCanCompensate) {
                    String today = String.format(getString(R.string.learn_sign_300_compensate_data), selectedYear, selectedMonth, selectedDay);

                    if (compensateDialog2 == null) {
                        // onConfirm formats the date again from the selected fields, so a reused
                        // dialog compensates the most recently tapped day, using the current
                        // subscription id.
                        compensateDialog2 = new SignSupplementDialog(getActivity(), today, new SignSupplementDialog.Callback2() {
                            @Override
                            public void onConfirm() {
                                String today = String.format(getString(R.string.learn_sign_300_compensate_data), selectedYear, selectedMonth, selectedDay);
                                compensateSign(today, activityDetail.getSubscriptionId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    } else {
                        compensateDialog2.setMessage(today);
                    }

                    // Only shows the dialog if it is not already showing, so repeated taps just
                    // refresh its message.
                    if (!compensateDialog2.isShowing()) {
                        compensateDialog2.show();
                    }
                }
            }
        });


        rewardsView.setTitle("· 领取奖学金 ·");
        rewardsView.setDesc("成功后截图，联系客服领取返现");
        // Both certificate time clicks rebuild the certificate the same way.
        certificateView.setOnItemClickListener(new SignCertificateView.CertificateClickListener() {

            @Override
            public void onTimeTwoClick() {
                updateCertificateView();
            }

            @Override
            public void onTimeOneClick() {
                updateCertificateView();
            }
        });
    }


    /**
     * Reads activityDetail and its baby info without null checks, so both must be present before a
     * certificate time is clicked. Status 3 picks the success background and a notice holding the
     * activity period. Any other status picks the start background and a notice with the join date
     * in Chinese format and the period, passed twice.
     */
    public final void updateCertificateView() {
        int status = activityDetail.getActivityStatus();
        boolean success = false;
        if (status == 3) {
            success = true;
        }

        // 开始日期
        long startTime = activityDetail.getJoinTime();
        DayBean startDayBean = toDayBean(startTime);

        // 不漏打卡天数
        int noLeak = activityDetail.getActivityPeriod();

        ActivityDetailRes.BabyInfo babyInfo = activityDetail.getBabyInfo();

        String info;
        int bgId;
        if (success) {
            bgId = R.drawable.learn_sign_300_certificate_end_bg;
            info = String.format(getResources().getString(R.string.learn_sign_300_certificate_success_notice), noLeak);
        } else {
            info = String.format(getResources().getString(R.string.learn_sign_300_certificate_start_notice),
                    startDayBean.getCNDataString(), noLeak, noLeak);
            bgId = R.drawable.learn_sign_300_certificate_start_bg;
        }

        showCertificate(bgId, babyInfo.getBabyDp(), babyInfo.getBabyName(), info, success);
    }

    //子类需要重写
    public void showCertificate(int bgId, String babyUrl, String babyName, String info, boolean success) {

    }

    @Override
    public void updateButtonState(boolean isHasAuth, boolean isVip, boolean isChosenTimeOverLimit) {
        // The mission button is active only when the user has authority, the status is 2 and the
        // current time is still before the finish time; reaching exactly the finish time counts as
        // finished. The VIP and over-limit flags are passed through unchanged.
        long finishTime = activityDetail.getFinishTime();
        long currentTime = System.currentTimeMillis();
        boolean isFinish = currentTime >= finishTime;
        missionView.setMissionState(isHasAuth
                && activityDetail.getActivityStatus() == 2 && !isFinish, isVip, isChosenTimeOverLimit);
    }

    @Override
    public void onRewardTake(SignActivityRewardBean reward) {
        // Data type 3 is the cash reward. Cash receive status 2 opens the withdraw dialog
        // prefilled with the stored Alipay number, 3 means the cash was already received, and any
        // other value shows the no-eligibility toast.
        if (reward.getDataType() == 3) { // 现金返回
            if (activityDetail == null) {
                return;
            }
            int cashReceiveStatus = activityDetail.getCashReceiveStatus();
            if (cashReceiveStatus == 2) {
                if (successInfo != null) {
                    WithdrawDialog withdrawDialog = new WithdrawDialog(getContext(), R.style.NormalDialogStyle);
                    withdrawDialog.setAccount(successInfo.getAlipayNo());
                    withdrawDialog.setKnowClickListener(new WithdrawDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(final String name, final String account) {
                            // Sends the subscription id, name and account. On success only the
                            // account number is copied into successInfo; the name is not kept
                            // locally.
                            UpdateSignActivitySuccessInfoReq req = new UpdateSignActivitySuccessInfoReq();
                            req.setSubscriptionId(activityDetail.getSubscriptionId());
                            req.setAlipayName(name);
                            req.setAlipayNo(account);
                            LearnApi.getInstance().updateSignActivitySuccessInfo(req).subscribe(new Consumer<UpdateSignActivitySuccessInfoRes>() {
                                @Override
                                public void accept(UpdateSignActivitySuccessInfoRes updateSignActivitySuccessInfoRes) throws Exception {
                                    if (updateSignActivitySuccessInfoRes.isSuccess()) {
                                        successInfo.setAlipayNo(account);
                                    } else {
                                        ToastHelper.showDefaultToast("更新信息失败，请重试");
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // An exception thrown while showing the error toast is
                                    // swallowed.
                                    try {
                                        ToastHelper.showDefaultToast(throwable.getMessage());
                                    } catch (Exception e) {

                                    }
                                }
                            });

                        }
                    });
                    withdrawDialog.show();
                } else {
                    ToastHelper.showDefaultToast("出现问题,请退出界面");
                }
            } else if (cashReceiveStatus == 3) {
                ToastHelper.showDefaultToast("你已领取返现");
            } else {
                ToastHelper.showDefaultToast("暂无资格");
            }

        } else {
            // Other rewards need status 3 and at least one remaining opportunity. Reward status 1
            // is claimed through the presenter with the activity id, status 2 shows an
            // already-claimed toast, and any other reward status does nothing.
            if (activityDetail != null && activityDetail.getActivityStatus() == 3) {
                if (activityDetail.getOpportunity() > 0) {
                    if (reward.getStatus() == 1) {
                        presenter.claimReward(activityDetail.getActivityId(), reward);
                    } else if (reward.getStatus() == 2) {
                        ToastHelper.showDefaultToast("你已经领取");
                    }
                } else {
                    ToastHelper.showDefaultToast("领取资格已用完");
                }
            } else {
                ToastHelper.showDefaultToast("暂无资格");
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDetailUpdated() {
        super.onDetailUpdated();
        // Success info is requested only after the base update and only when the cash receive
        // status is 2; a successful response replaces successInfo.
        if (activityDetail != null && activityDetail.getCashReceiveStatus() == 2) {
            SignActivitySuccessInfoReq req = new SignActivitySuccessInfoReq();
            req.setSubscriptionId(activityDetail.getSubscriptionId());
            LearnApi.getInstance().getSignActivitySuccessInfo(req).subscribe(new Consumer<SignActivitySuccessInfoRes>() {
                @Override
                public void accept(SignActivitySuccessInfoRes signActivitySuccessInfoRes) throws Exception {
                    successInfo = signActivitySuccessInfoRes;
                }
            }, new Consumer<Throwable>() {
                // Errors are shown as a toast; successInfo keeps its previous value, which is null
                // before the first success.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    try {
                        ToastHelper.showDefaultToast(throwable.getMessage());
                    } catch (Exception e) {

                    }
                }
            });
        }

    }
}
