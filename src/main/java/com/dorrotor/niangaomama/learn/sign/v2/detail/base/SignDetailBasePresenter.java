/*
 * Presenter for the sign-in detail screen: it calls LearnApi and reports each result to a
 * SignDetailView. Mission calendars are fetched per month for one subscription id and cached in a
 * SparseArray under year*100+month. No calendar request goes out while subscriptionId is -1, so
 * setJoinTime must supply an id before anything loads. selectedYear and selectedMonth hold the
 * month the user last paged to, and reloads use them, while today's date, read once at
 * construction, decides when button state is sent. It also drops an activity, claims rewards,
 * submits compensation and lists compensation cards.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.base;

import android.util.SparseArray;

import api.LearnApi;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.SuccessVoidResponse;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.niangaomama.learn.sign.bean.SignActivityRewardBean;

import com.dorrotor.niangaomama.learn.sign.v2.detail.UserActivityChangeEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 打卡活动基类Presenter。
 * 本类主要完成：
 * 1. 打卡日历的查询、刷新、缓存。
 * 2. 打卡活动的奖励领取。
 */
public class SignDetailBasePresenter implements SignDetailPresenter {
    public final SignDetailView view;
    /**
     * Key is year*100+month, so month 7 of year Y is stored at Y*100+7; months run 1 to 12, so
     * keys from different years never collide.
     */
    public final SparseArray<List<MissionCalendarBean>> calendarCache = new SparseArray<>();

    /**
     * One list instance, cleared and refilled by refreshView and handed to the view each time.
     */
    public final List<PageQueryCompensateCardRes.CardBean> compensateCards = new ArrayList<>();
    public final int signType;
    /**
     * -1 means no subscription is known yet, and loadCalendar then sends nothing.
     */
    public long subscriptionId = -1;
    /**
     * Read once, so a presenter kept past midnight still treats the earlier day as today.
     */
    public final int currentYear, currentMonth, currentDay;
    public int selectedYear, selectedMonth;

    public SignDetailBasePresenter(SignDetailView view, int signType) {
        this.view = view;
        this.signType = signType;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1 to 12 months used for
        // requests and cache keys.
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DATE);

        selectedYear = currentYear;
        selectedMonth = currentMonth;

        // subscriptionId is still -1 at this point, so this call sends no request; the first real
        // fetch follows setJoinTime.
        loadCalendar(currentYear, currentMonth);
    }

    @Override
    public void updateActivityPeriod(long activityId, long recordId) {
        LearnApi.getInstance().dropSignActivity(activityId, recordId).subscribe(new HttpRxObserver<SuccessVoidResponse>("dropSignActivity") {
            @Override
            public void onValue(SuccessVoidResponse response) {
                if (response.isSuccess()) {
                    EventBusHelper.post(new UserActivityChangeEvent());
                    view.showLoadingDialog();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // Only a non-null failure can supply a message for the toast.
                if (throwable != null) {
                    view.showErrorToast(throwable.getMessage());
                }
            }

            @Override
            public void onSubscribed(Disposable d) {
            }
        });
    }

    @Override
    public void claimReward(long activityId, SignActivityRewardBean rewardBean) {
        long recordId = rewardBean.getRecordId();
        int recordType = rewardBean.getRecordType();
        // dataType picks which nested bean gives the name used for tracking: 1 SKU, 2 coupon, 4
        // course; any other value leaves it empty.
        int activeRewardId = rewardBean.getDataType();

        String skuName = "";
        if (activeRewardId == 1) {
            skuName = rewardBean.getSKUBean().getSkuName();
        } else if (activeRewardId == 2) {
            skuName = rewardBean.getCouponBean().getCouponName();
        } else if (activeRewardId == 4) {
            skuName = rewardBean.getCourseBean().getCourseName();
        }
        // Copied into an effectively final local so the anonymous observer can capture it.
        String finalSkuName = skuName;
        LearnApi.getInstance().receiveSignReward(activityId, recordId).subscribe(new HttpRxObserver<VoidResponse>("receiveSignReward") {
            @Override
            public void onValue(VoidResponse response) {
                // Tracking sits inside a try so an exception there cannot stop the response from
                // being handled below.
                try {
                    String scholarshipType = "";
                    // Maps recordType 1, 2 and 3 to their tracking labels; any other type is
                    // tracked with an empty label.
                    switch (recordType) {
                        case 1:
                            scholarshipType = "优惠券";
                            break;
                        case 2:
                            scholarshipType = "商品";
                            break;
                        case 3:
                            scholarshipType = "付费课程";
                            break;
                    }
                    Tracker.EarlyEducationTracker.trackScholarship(scholarshipType, finalSkuName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int type = response.getCode();
                String desc = response.getDesc();
                // Only code 10000 opens the success dialog and reloads the page; any other code
                // shows the server's desc as a toast.
                if (type == 10000) {
                    view.setCompensateCardInfo(recordId, recordType);
                    view.hideLoadingDialog();
                } else {
                    view.showErrorToast(desc);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null) {
                    view.showErrorToast(throwable.getMessage());
                }
            }

            @Override
            public void onSubscribed(Disposable d) {
            }
        });
    }


    @Override
    public List<MissionCalendarBean> getMissionsByMonth(int year, int month) {
        // Returns null for a month that has not been fetched yet, for example one whose request
        // failed.
        return calendarCache.get(year * 100 + month);
    }

    @Override
    public void loadActivityData() {
        // Reloads the month the user last paged to, not necessarily the current month.
        loadCalendar(selectedYear, selectedMonth);
    }

    @Override
    public void submitAlipayInfo(String conditions, long recordId) {
        LearnApi.getInstance().signCompensate(conditions, recordId).subscribe(new HttpRxObserver<SuccessVoidResponse>("compensateSign") {
            @Override
            public void onValue(SuccessVoidResponse response) {
                // The response is not checked; any value makes the view reload the page.
                view.showEmptyView();
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null) {
                    view.showErrorToast(throwable.getMessage());
                }
            }

            @Override
            public void onSubscribed(Disposable d) {
            }
        });
    }

    @Override
    public void setJoinTime(long recordId) {
        // Both branches reduce to loading only when recordId is not -1 and differs from the stored
        // id. Starting at -1, 42 loads; 42 again does nothing; -1 is ignored; 43 reloads.
        if (subscriptionId == -1) {
            if (recordId != -1) {
                subscriptionId = recordId;
                loadCalendar(selectedYear, selectedMonth);
            }
        } else {
            if (recordId != -1 && recordId != subscriptionId) {
                subscriptionId = recordId;
                loadCalendar(selectedYear, selectedMonth);
            }
        }
    }

    @Override
    public void compensateForDate(int year, int month) {
        // Stored before loading so loadActivityData and setJoinTime later refetch this month.
        this.selectedYear = year;
        this.selectedMonth = month;
        loadCalendar(year, month);
    }

    @Override
    public void refreshView() {
        // Fetches compensation cards with the arguments 100 and 1; the popup opens when the result
        // arrives.
        LearnApi.getInstance().getPageQueryCompensateCard(100, 1).subscribe(new HttpRxObserver<PageQueryCompensateCardRes>("pageQueryCompensateCard") {
            @Override
            public void onValue(PageQueryCompensateCardRes response) {
                // Cleared first so old cards disappear; a null response, null data or empty data
                // leaves an empty list, which is still passed to the view.
                compensateCards.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    compensateCards.addAll(response.getData());
                }
                view.showCompensateCards(compensateCards);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (throwable != null) {
                    view.showErrorToast(throwable.getMessage());
                }
            }

            @Override
            public void onSubscribed(Disposable d) {
            }
        });
    }

    public final void loadCalendar(final int year, final int month) {
        // Without a subscription id there is nothing to query, so the call silently does nothing.
        if (subscriptionId != -1) {
            LearnApi.getInstance().getMissionCalendar(month, year, signType, subscriptionId).subscribe(new HttpRxObserver<List<MissionCalendarBean>>("getSignCalendar missionCalendarNew") {
                @Override
                public void onValue(List<MissionCalendarBean> missionCalendarBeans) {
                    // year and month are captured per call, so overlapping requests for different
                    // months each store under their own key.
                    calendarCache.put(year * 100 + month, missionCalendarBeans);
                    List<MissionCalendarBean> missions = getMissionsByMonth(year, month);
                    view.showMissionCalendar(missions);

                    // Button state depends only on today, so it is sent only when the loaded month
                    // is the current one.
                    if (currentYear == year && currentMonth == month) {
                        //当前日期可用性是否计算
                        boolean foundCurrent = false;
                        //查找当前日期, 并确定状态
                        if (!CollectionUtils.isCollectionEmpty(missions)) {
                            for (MissionCalendarBean mission : missions) {
                                if (mission.getDay() == currentDay) {
                                    view.updateButtonState(true, mission.isSign(), mission.isShare());
                                    foundCurrent = true;
                                    break;
                                }
                            }
                        }
                        // When today has no entry, or the list is null or empty, signing and
                        // sharing are both sent as unavailable.
                        if (!foundCurrent) {
                            view.updateButtonState(true, false, false);
                        }
                    }
                }

                @Override
                public void onFail(Throwable th) {
                    // The toast names the year and month that failed, and nothing is cached for
                    // that month.
                    view.showErrorToast("获取" + year + "-" + month + "打卡数据失败:" + th.getMessage());
                }

                @Override
                public void onSubscribed(Disposable d) {

                }
            });
        }
    }
}
