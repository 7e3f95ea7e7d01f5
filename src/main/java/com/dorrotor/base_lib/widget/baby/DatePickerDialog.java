/*
 * Shows a bottom-anchored dialog with three wheels for year, month and day, and reports the chosen
 * date to caller-supplied listeners. onCreate inflates the layout, finds the views, fills the
 * wheels and then sizes the window, in that order. The year and month wheels rebuild the day list
 * so it holds only the days of the selected month, with February following leap years. The
 * getSelect methods map each wheel's current position back into its backing list. Those values are
 * sent on every wheel selection and on confirm, where the confirm listener decides whether the
 * dialog closes.
 */
package com.dorrotor.base_lib.widget.baby;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.widget.wheelpicker.WheelPicker;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerDialog extends Dialog implements View.OnClickListener, WheelPicker.OnWheelChangeListener {

    public static final String tag = "DatePickerDialog";

    private WheelPicker wpDay;
    private WheelPicker wpMonth;
    private WheelPicker wpYear;
    private Button btnConfirm;

    private ImageView imgCancel;
    private ImageView imgConfirm;
    private TextView tvTitle;
    private TextView tvConfirm;

    private int preYear;
    private int preMonth;
    private int preDay;

    private String titleText;

    /**
     * Parses strings for resetDate in a year-month-day pattern with a unit character after each
     * part; being static, one instance is shared by every dialog.
     */
    static SimpleDateFormat simpleDateFormatCN = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    public DatePickerDialog(Context context) {
        // Only this constructor applies the library's dialog style; the other two pass their
        // arguments straight to Dialog.
        super(context, R.style.BaseShareDialog);
    }

    public DatePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.base_dialog_date_picker, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // initView must run before initData because the data setup calls methods on the views it
        // looks up.
        initView();
        // Year and month must be set up before day, since initDayPickerData reads their current
        // positions to pick the day count.
        initData();
        initWindow();
    }

    private void initView() {
        wpDay = (WheelPicker) findViewById(R.id.wp_date_picker_dialog_day);
        wpMonth = (WheelPicker) findViewById(R.id.wp_date_picker_dialog_month);
        wpYear = (WheelPicker) findViewById(R.id.wp_date_picker_dialog_year);
        btnConfirm = (Button) findViewById(R.id.btn_date_picker_dialog_confirm);
        imgCancel = (ImageView) findViewById(R.id.image_cancel);
        imgConfirm = (ImageView) findViewById(R.id.image_confirm);
        tvTitle = (TextView) findViewById(R.id.tv_picker_title);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

    }

    private void initData() {
        initYearPickerData();
        initMonthPickerData();
        initDayPickerData();
        tvTitle.setText(StringUtils.notNullToString(titleText));

        wpYear.setOnWheelChangeListener(this);
        wpMonth.setOnWheelChangeListener(this);
        wpDay.setOnWheelChangeListener(this);
        btnConfirm.setOnClickListener(this);
        imgConfirm.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelSelected(int position) {
        // Reads all three wheels after any one of them settles, so the listener always gets a
        // complete date.
        if (selectedListener != null) {
            int selectYear = getSelectYear();
            int selectMonth = getSelectMonth();
            int selectDay = getSelectDay();
            selectedListener.selectDate(selectYear, selectMonth, selectDay);
        }
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    private void initCommonPicker(WheelPicker wheelPicker, ArrayList<Integer> data, String textSuffix) {
        // Applies one look to all three wheels: non-cyclic, three visible rows, the same text
        // colour for selected and other items, and a centre indicator; the suffix is drawn after
        // each number.
        wheelPicker.setCyclic(false);
        wheelPicker.setData(data);
        wheelPicker.setVisibleItemCount(3);
        wheelPicker.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        wheelPicker.setItemTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        wheelPicker.setItemTextSize(ScreenUtils.dp2px(16));
        wheelPicker.setItemSpace(ScreenUtils.dp2px(52));
        wheelPicker.setCurtain(true);
        wheelPicker.setCurved(false);
        wheelPicker.setDebug(false);
        wheelPicker.setIndicator(true);
        wheelPicker.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.base_E8E8E8));
        wheelPicker.setIndicatorSize(3);
        wheelPicker.setTextSuffix(textSuffix);
    }

    /**
     * Backing lists for the wheels; a wheel position is an index into the matching list, so each
     * list must match the data last given to its wheel.
     */
    private ArrayList<Integer> yearDatas;
    private ArrayList<Integer> monthDatas;
    private ArrayList<Integer> dayDatas;

    private void initYearPickerData() {
        // Builds the default range only when setYearDatas has not supplied a list first.
        if (yearDatas == null) {
            yearDatas = new ArrayList<>();
            // Gives years 2000 through 2099; 2100 is excluded.
            for (int i = 2000; i < 2100; i++) {
                yearDatas.add(i);
            }
        }
        initCommonPicker(wpYear, yearDatas, "年");

        // The pre-date fields start at 0 unless setPreDate runs, and 0 is not in the default
        // lists, so no preset selection is made in that case.
        if (preYear != -1 && yearDatas.contains(preYear)) {
            int indexOf = yearDatas.indexOf(preYear);
            wpYear.setSelectedItemPosition(indexOf);
        }
    }

    private void initMonthPickerData() {
        if (monthDatas == null) {
            monthDatas = new ArrayList<>();
            for (int i = 1; i < 13; i++) {
                monthDatas.add(i);
            }
        }

        wpMonth.setOnItemSelectedListener((picker, data, position) -> {
            int month = (int) data;
            // The year comes from the year wheel's position, so February gets 29 days only when
            // that year is a leap year.
            int year = yearDatas.get(wpYear.getCurrentItemPosition());
            dayDatas = new ArrayList<>();
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                for (int i = 1; i <= 31; i++) {
                    dayDatas.add(i);
                }
            } else if (month == 2 && TimeFormatterUtils.isLeapYear(year)) {
                for (int i = 1; i <= 29; i++) {
                    dayDatas.add(i);
                }
            } else if (month == 2 && !TimeFormatterUtils.isLeapYear(year)) {
                for (int i = 1; i <= 28; i++) {
                    dayDatas.add(i);
                }
            } else {
                for (int i = 1; i <= 30; i++) {
                    dayDatas.add(i);
                }
            }
            // Selecting a new month replaces the day list and moves the day wheel back to its
            // first entry, day 1.
            wpDay.setData(dayDatas);
            wpDay.setSelectedItemPosition(0);
        });

        wpYear.setOnItemSelectedListener((picker, data, position) -> {
            // Only February depends on the year, so for other months the day list is kept as is.
            if (getSelectMonth() == 2) {
                int dayCount = TimeFormatterUtils.isLeapYear((int) data) ? 29 : 28;
                // Keeps the chosen day when it still exists and clamps it otherwise: day 29 of
                // February 2024 sits at position 28, and switching to 2023 gives dayCount 28 and
                // min(28, 27) = 27, i.e. day 28.
                int dayPosition = Math.min(wpDay.getCurrentItemPosition(), dayCount - 1);
                dayDatas = new ArrayList<>();
                for (int i = 1; i <= dayCount; i++) {
                    dayDatas.add(i);
                }
                wpDay.setData(dayDatas);
                wpDay.setSelectedItemPosition(dayPosition);
            }
        });

        initCommonPicker(wpMonth, monthDatas, "月");

        if (preMonth != -1 && monthDatas.contains(preMonth)) {
            int indexOf = monthDatas.indexOf(preMonth);
            wpMonth.setSelectedItemPosition(indexOf);
        }
    }

    private void initDayPickerData() {
        // Builds the first day list from whatever year and month are selected at this point,
        // including any preset from setPreDate.
        int year = yearDatas.get(wpYear.getCurrentItemPosition());
        int month = monthDatas.get(wpMonth.getCurrentItemPosition());
        dayDatas = new ArrayList<>();
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            for (int i = 1; i <= 31; i++) {
                dayDatas.add(i);
            }
        } else if (month == 2 && TimeFormatterUtils.isLeapYear(year)) {
            for (int i = 1; i <= 29; i++) {
                dayDatas.add(i);
            }
        } else if (month == 2 && !TimeFormatterUtils.isLeapYear(year)) {
            for (int i = 1; i <= 28; i++) {
                dayDatas.add(i);
            }
        } else {
            for (int i = 1; i <= 30; i++) {
                dayDatas.add(i);
            }
        }
        wpDay.setData(dayDatas);

        initCommonPicker(wpDay, dayDatas, "日");

        // A preset day that does not exist in the chosen month, such as 31 for April, is ignored
        // and the wheel keeps its first position.
        if (preDay != -1 && dayDatas.contains(preDay)) {
            int indexOf = dayDatas.indexOf(preDay);
            wpDay.setSelectedItemPosition(indexOf);
        }
    }

    /**
     * Stores the date to preselect; it is read only in onCreate, so it must be set before the
     * dialog is first shown.
     */
    public void setPreDate(int preYear, int preMonth, int preDay) {
        this.preYear = preYear;
        this.preMonth = preMonth;
        this.preDay = preDay;
    }

    /**
     * Before the view exists the text is kept and applied in initData; afterwards the title view
     * is updated directly.
     */
    public void setTitleText(String text) {
        titleText = text;
        if (tvTitle != null) {
            tvTitle.setText(StringUtils.notNullToString(text));
        }
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the dialog to the bottom of the screen at full width over a transparent
        // background.
        lp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(R.color.base_transparent);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Three views act as confirm; the cancel image calls cancel(), which runs any cancel
        // listener before dismissing.
        if (viewId == R.id.btn_date_picker_dialog_confirm
                || viewId == R.id.image_confirm
                || viewId == R.id.tv_confirm) {
            confirmDate();
        } else if (viewId == R.id.image_cancel) {
            cancel();
        }
        // Runs after the handling above for every click, whichever view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void confirmDate() {
        int year = getSelectYear();
        int month = getSelectMonth();
        int day = getSelectDay();
        // With a listener, the dialog closes only when it returns true, so it can reject a date
        // and keep the dialog open; with no listener, confirm always closes it.
        if (listener != null) {
            boolean result = listener.confirmDate(year, month, day);
            if (result) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    private int getSelectYear() {
        int currentItemPosition = wpYear.getCurrentItemPosition();
        return yearDatas.get(currentItemPosition);
    }

    private int getSelectMonth() {
        int currentItemPosition = wpMonth.getCurrentItemPosition();
        return monthDatas.get(currentItemPosition);
    }

    private int getSelectDay() {
        int currentItemPosition = wpDay.getCurrentItemPosition();
        // Reads the current dayDatas, which the wheel listeners replace whenever the day count
        // changes.
        return dayDatas.get(currentItemPosition);
    }

    /**
     * Needs the wheels and lists built in onCreate, so it is meant for use after the dialog has
     * been created.
     */
    public void resetDate(String sDate) {
        try {
            Date date = simpleDateFormatCN.parse(sDate);
            Calendar calendar = Calendar.getInstance();
            // If parsing yields no date, the calendar keeps the current time, so today's date is
            // selected.
            if (date != null) {
                calendar.setTime(date);
            }
            int year = calendar.get(Calendar.YEAR);
            // Calendar months count from 0, so one is added to match the 1 to 12 values in
            // monthDatas.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            selectedItemPosition(year, yearDatas, wpYear);
            selectedItemPosition(month, monthDatas, wpMonth);
            // The day is looked up in the day list as it stands at this point, so a day missing
            // from it leaves the day wheel where it was.
            selectedItemPosition(day, dayDatas, wpDay);

        } catch (ParseException e) {
            // On a string that does not match the pattern, the error is only printed and no wheel
            // changes.
            e.printStackTrace();
        }
    }

    public static void selectedItemPosition(int item, List<Integer> datas, WheelPicker mWheelPicker) {
        // Values not in the list are skipped, leaving the wheel's selection unchanged; with the
        // default years, 2100 would be ignored.
        if (datas.contains(item)) {
            int index = datas.indexOf(item);
            mWheelPicker.setSelectedItemPosition(index);
        }
    }

    private OnConfirmDateListener listener;
    private OnDateSelectedListener selectedListener;

    public interface OnConfirmDateListener {

        /**
         * 确认日期
         *
         * @param year  年
         * @param month 月
         * @param day   日
         * @return true 关闭弹窗 ； false 不关闭弹窗
         */
        boolean confirmDate(int year, int month, int day);
    }

    public interface OnDateSelectedListener {

        /**
         * 用户选中某个日期回调
         *
         * @param year  年
         * @param month 月
         * @param day   日
         */
        boolean selectDate(int year, int month, int day);
    }

    public OnConfirmDateListener getListener() {
        return listener;
    }

    public void setListener(OnConfirmDateListener listener) {
        this.listener = listener;
    }

    public void setSelectedListener(OnDateSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * Used only when set before the dialog is first shown, since initYearPickerData builds its own
     * list only while this field is null.
     */
    public void setYearDatas(ArrayList<Integer> yearDatas) {
        this.yearDatas = yearDatas;
    }

    /**
     * As with years, it must be set before the dialog is first shown; month values other than 1 to
     * 12 fall into the 30-day branch when day lists are built.
     */
    public void setMonthDatas(ArrayList<Integer> monthDatas) {
        this.monthDatas = monthDatas;
    }

}
