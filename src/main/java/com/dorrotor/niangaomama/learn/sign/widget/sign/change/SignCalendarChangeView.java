/*
 * Shows a month calendar under a title with left and right arrows, starting at the current month.
 * onFinishInflate binds the children and seeds today, currentYear and currentMonth; each arrow
 * click moves that month by one through moveMonth, retitles it and hands the calendar child a time
 * inside the new month, then tells the ArrowClickListener. Missions, date range, cell listener and
 * style type go straight to the calendar child and are not kept here.
 */
package com.dorrotor.niangaomama.learn.sign.widget.sign.change;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.niangaomama.learn.sign.widget.sign.bean.DayBean;
import com.dorrotor.niangaomama.learn.sign.widget.sign.change.calendar.SignCalendarView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Calendar;
import java.util.List;

/**
 * 签到日历切换View
 */
public class SignCalendarChangeView extends LinearLayout implements View.OnClickListener {

    public ImageView leftArrowView;
    public TextView titleTextView;
    public ImageView rightArrowView;
    public SignCalendarView calendarView;

    /**
     * today is fixed at inflation; currentYear and currentMonth (1 to 12) track the shown month,
     * and within this class only moveMonth changes them.
     */
    public DayBean today;
    public int currentYear, currentMonth;

    public ArrowClickListener arrowClickListener;

    public SignCalendarChangeView(Context context) {
        this(context, null);
    }

    public SignCalendarChangeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCalendarChangeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        leftArrowView = findViewById(R.id.learn_sign_switch_calendar_left);
        titleTextView = findViewById(R.id.learn_sign_switch_calendar_text);
        rightArrowView = findViewById(R.id.learn_sign_switch_calendar_right);
        calendarView = findViewById(R.id.learn_sign_switch_calendar_calendar);

        leftArrowView.setOnClickListener(this);
        rightArrowView.setOnClickListener(this);

        today = new DayBean(System.currentTimeMillis());
        currentYear = today.getYear();
        currentMonth = today.getMonth();
        titleTextView.setText(today.getCNSimpleDataString());
    }

    public void setArrowIcons(int leftRes, int rightRes) {
        leftArrowView.setImageResource(leftRes);
        rightArrowView.setImageResource(rightRes);
    }

    public void setMissions(List<MissionCalendarBean> missionList) {
        calendarView.setMissionList(missionList);
    }

    public void setDateRange(DayBean minDay, DayBean maxDay) {
        calendarView.setDateRange(minDay, maxDay);
    }

    public void setCellListener(SignCalendarView.CellClickListener cellListener) {
        calendarView.setCellClickListener(cellListener);
    }

    public void setArrowClickListener(ArrowClickListener arrowClickListener) {
        this.arrowClickListener = arrowClickListener;
    }

    public void setCalendarType(int type) {
        calendarView.setViewType(type);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The month moves before the listener call, so from January the left arrow reports the
        // previous year and month 12.
        if (id == R.id.learn_sign_switch_calendar_left) {//左移动
            moveMonth(true);
            if (arrowClickListener != null) {
                arrowClickListener.onPrevMonth(currentYear, currentMonth);
            }
        } else if (id == R.id.learn_sign_switch_calendar_right) {
            moveMonth(false);
            if (arrowClickListener != null) {
                arrowClickListener.onNextMonth(currentYear, currentMonth);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Steps the shown month by one, wrapping 0 to December of the prior year and 13 to January of
     * the next; nothing here checks the date range.
     */
    public final void moveMonth(boolean isLeft) {
        Calendar calendar = Calendar.getInstance();
        if (isLeft) {
            currentMonth--;
        } else {
            currentMonth++;
        }
        if (currentMonth == 13) {
            currentYear++;
            currentMonth = 1;
        } else if (currentMonth == 0) {
            currentYear--;
            currentMonth = 12;
        }
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.MONTH, currentMonth - 1);
        // Day 2 exists in every month, so pinning it keeps the chosen month from rolling into the
        // next when today's day is past that month's end; the current time of day is kept.
        calendar.set(Calendar.DAY_OF_MONTH, 2);//切换年月

        // Reading back normalises the fields; after the wrap above they already hold the same
        // values.
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        StringBuilder builder = new StringBuilder(4);
        builder.append(currentYear).append("年").append(currentMonth).append("月");
        titleTextView.setText(builder.toString());

        // The calendar child gets a millisecond time on day 2 of the new month.
        calendarView.setCurrentTimeMillis(calendar.getTimeInMillis());
    }

    public interface ArrowClickListener {
        void onPrevMonth(int currentYear, int currentMonth);

        void onNextMonth(int currentYear, int currentMonth);
    }
}
