/*
 * Builds a savable summary card for a sign-in activity: a themed header, a calendar summary with
 * the join-to-finish date range, the sign count, and the missed-day and make-up card counts.
 * setActivityDetailRes and setBeanList must be called before the dialog is first shown, because
 * onCreate reads both values once to fill the views. Pressing the button dismisses the dialog and
 * renders mShotContent into a bitmap. It saves that bitmap to the gallery and tells the optional
 * listener whether a bitmap was obtained.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.niangaomama.learn.sign.v2.detail.widget.info.SignTopInfoView;
import com.dorrotor.niangaomama.learn.sign.widget.sign.SignCalendarSummaryView;
import com.dorrotor.niangaomama.learn.sign.widget.sign.bean.DayBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TakeCashDialog extends Dialog {
    /**
     * Owned copy of the calendar missions, handed to the summary view only in onCreate, so later
     * changes do not reach an already created dialog.
     */
    protected List<MissionCalendarBean> beanList = new ArrayList<>();
    public Context mContext;
    /**
     * The region that is rendered into a bitmap and saved when the button is pressed.
     */
    public FrameLayout mShotContent;
    /**
     * Dereferenced in onCreate without a null check, so it must be set before show().
     */
    protected ActivityDetailRes mActivityDetailRes;

    private FrameLayout mTopContent;
    private SignTopInfoView mActivityInfoView;
    private SignCalendarSummaryView mSignCalendarSummaryView;

    private RelativeLayout mBtn;

    /**
     * Optional; when it is null the screenshot is still saved, but nobody is told the result.
     */
    public OnBtnClickListener mOnBtnClickListener;

    public TakeCashDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    public TakeCashDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.learn_take_cash_back_dialog);
        this.setCanceledOnTouchOutside(true);

        mShotContent = findViewById(R.id.learn_take_cash_back_dialog_shot);
        mTopContent = findViewById(R.id.learn_take_cash_back_dialog_top);
        mActivityInfoView = findViewById(R.id.learn_take_cash_back_dialog_base_info);
        mSignCalendarSummaryView = findViewById(R.id.learn_take_cash_back_dialog_calendar);
        mSignCalendarSummaryView.setRuleVisible(View.GONE);

        mBtn = findViewById(R.id.learn_take_cash_back_dialog_btn);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the capture, and the drawing cache of
                // mShotContent is then read. isSuccess only records that a non-null bitmap was
                // handed to saveImageToGallery, not whether the save itself worked.
                dismiss();
                mShotContent.buildDrawingCache();
                Bitmap bitmap = mShotContent.getDrawingCache();
                boolean isSuccess = false;
                if (null != bitmap) {
                    BitmapUtils.saveImageToGallery(mContext, bitmap);
                    isSuccess = true;
                }

                if (null != mOnBtnClickListener) {
                    mOnBtnClickListener.onBtnClick(isSuccess);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Activity type 3 selects the "100" header and tag images and the blue card text colour.
        // Every other type, including unexpected values, falls through to the "300" images and the
        // red colour.
        if (mActivityDetailRes.getActivityType() == 3) {
            mTopContent.setBackgroundResource(R.drawable.learn_sign_detail_top_bg_100);
            mActivityInfoView.setTagImg(R.drawable.learn_user_activity_detail_100);
            mSignCalendarSummaryView.setMyCardTextColor(mContext.getResources().getColor(R.color.base_84A6FF));
        } else {
            mTopContent.setBackgroundResource(R.drawable.learn_sign_detail_top_bg_300);
            mActivityInfoView.setTagImg(R.drawable.learn_user_activity_detail_300);
            mSignCalendarSummaryView.setMyCardTextColor(mContext.getResources().getColor(R.color.base_FF6565));
        }

        mSignCalendarSummaryView.setTitleText("- 已经累计签到 -");
        mSignCalendarSummaryView.setViewType(mActivityDetailRes.getActivityType());
        mSignCalendarSummaryView.setAddSectionVisible(true);
        mSignCalendarSummaryView.setMissions(beanList);
        mSignCalendarSummaryView.expandCalendar();

        // joinTime is read as epoch milliseconds in the default time zone. Calendar.MONTH is
        // zero-based, so a January join time gives 0, stored as startMonth 1.
        Date start = new Date(mActivityDetailRes.getJoinTime());
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(start);
        int startYear = startCalendar.get(Calendar.YEAR);
        int startMonth = startCalendar.get((Calendar.MONTH)) + 1;
        int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
        DayBean startDayBean = new DayBean();
        startDayBean.setYear(startYear);
        startDayBean.setMonth(startMonth);
        startDayBean.setDay(startDay);

        // The end day is derived the same way from finishTime, and both ends go to setDateRange as
        // DayBeans with 1-based months.
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.clear();
        endCalendar.setTime(new Date(mActivityDetailRes.getFinishTime()));
        int endYear = endCalendar.get(Calendar.YEAR);
        int endMonth = endCalendar.get((Calendar.MONTH)) + 1;
        int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        DayBean endDayBean = new DayBean();
        endDayBean.setYear(endYear);
        endDayBean.setMonth(endMonth);
        endDayBean.setDay(endDay);

        mSignCalendarSummaryView.setCashBackState(mActivityDetailRes.getActivityStatus());
        mSignCalendarSummaryView.setDateRange(startDayBean, endDayBean);
        mSignCalendarSummaryView.setSignDays(mActivityDetailRes.getSignTimes());

        // Both strings fill their resource format with a count: first the missed days, then the
        // make-up cards held. They are formatted with the default locale.
        String addOneText = String.format(mContext.getResources().getString(R.string.learn_sign_300_leak_day),
                mActivityDetailRes.getMissTimes());
        String addTwoText = String.format(mContext.getResources().getString(R.string.learn_sign_300_supplement_card),
                mActivityDetailRes.getCompensateCardCount());

        mSignCalendarSummaryView.setAddOneText(addOneText);
        mSignCalendarSummaryView.setAddTwoText(addTwoText);
    }

    /**
     * Replaces the contents rather than the list reference; a null or empty input leaves the list
     * empty.
     */
    public void setBeanList(List<MissionCalendarBean> list) {
        beanList.clear();
        if (null != list && list.size() > 0) {
            beanList.addAll(list);
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mOnBtnClickListener = listener;
    }

    public void setActivityDetailRes(ActivityDetailRes res) {
        this.mActivityDetailRes = res;
    }

    /**
     * isSuccess is true when a non-null drawing-cache bitmap was produced and passed on for
     * saving.
     */
    public interface OnBtnClickListener {
        public void onBtnClick(boolean isSuccess);
    }
}
