/*
 * A dialog anchored to the bottom of the screen lets the user pick a year, month and day on three
 * wheel pickers and reports the choice to listeners. Callers set it up before it is shown, using
 * setYears, setSelectedDate and setTitleText. onCreate then finds the views and builds the year,
 * month and day lists in that order, moving each wheel to any preset value found in its list.
 * Changing the year or month rebuilds the day list to fit the month, and the getSelected methods
 * map each wheel's current position back into its list. Confirm clicks pass the date to
 * OnDateConfirmListener, whose answer decides whether the dialog closes, and onWheelSelected
 * callbacks pass it to OnDateSelectedListener.
 */
package com.dorrotor.base_lib.widget.baby;

import android.app.Dialog;
import android.content.Context;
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

import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.wheelpicker.WheelPicker;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BabyDatePickerDialog extends Dialog implements View.OnClickListener, WheelPicker.OnWheelChangeListener {

    /**
     * Title text copied into titleView when bindListeners runs; setTitleText also writes it
     * straight to the view once the view exists.
     */
    public String title;
    /**
     * Parse pattern for setDate: year, month and day numbers, each followed by a Chinese unit
     * character, as in 2024年03月05日. It is static, so every dialog shares one instance.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    /**
     * Values shown by the three wheels. A picker's position indexes straight into its list, so
     * each list must stay the one last given to its picker. years and months are filled with
     * defaults only while still null, and days is rebuilt on every month or year change.
     */
    public ArrayList<Integer> years, months, days;

    public WheelPicker dayPicker, monthPicker, yearPicker;
    public Button confirmButton;

    public OnDateConfirmListener confirmListener;

    public OnDateSelectedListener selectedListener;

    public TextView titleView;

    public ImageView cancelImage, confirmImage;

    public TextView confirmText;

    /**
     * Preset values applied by the init methods; a value missing from its list leaves that wheel
     * where it was. If never set they are 0, which none of the default lists contain.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;


    public BabyDatePickerDialog(Context context) {
        super(context, R.style.BaseShareDialog);
    }

    public BabyDatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        // The button, the confirm image and the confirm text all confirm; the cancel image goes
        // through Dialog's cancel rather than dismiss.
        if (id == R.id.btn_date_picker_dialog_confirm || id == R.id.image_confirm) {
            onConfirm();
        } else if (id == R.id.image_cancel) {
            cancel();
        } else if (id == R.id.tv_confirm) {
            onConfirm();
        }

        // Reports every click to the Sensors Data tracker after it has been handled, whichever
        // view it came from.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // findViews must follow setContentView, and bindListeners must follow findViews because it
        // uses every view field; in any other order those fields are still null when read.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.base_dialog_date_picker, null));
        setCanceledOnTouchOutside(true);
        findViews();
        bindListeners();
        setupWindow();

    }

    /**
     * Pins the dialog to the bottom edge at full screen width and replaces the window background
     * with a transparent color, so only the layout draws.
     */
    public final void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setBackgroundDrawableResource(R.color.base_transparent);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public final void findViews() {
        dayPicker = (WheelPicker) findViewById(R.id.wp_date_picker_dialog_day);
        monthPicker = (WheelPicker) findViewById(R.id.wp_date_picker_dialog_month);
        yearPicker = (WheelPicker) findViewById(R.id.wp_date_picker_dialog_year);
        confirmButton = (Button) findViewById(R.id.btn_date_picker_dialog_confirm);
        cancelImage = findViewById(R.id.image_cancel);
        confirmImage = findViewById(R.id.image_confirm);
        titleView = findViewById(R.id.tv_picker_title);
        confirmText = findViewById(R.id.tv_confirm);
    }

    public final void bindListeners() {
        // Year and month must be set up before days, because initDayPicker reads their current
        // positions to decide how many days the month has.
        initYearPicker();
        initMonthPicker();
        initDayPicker();

        titleView.setText(TextViewUtils.nullToEmpty(title));

        yearPicker.setOnWheelChangeListener(this);
        monthPicker.setOnWheelChangeListener(this);
        dayPicker.setOnWheelChangeListener(this);

        confirmButton.setOnClickListener(this);
        confirmImage.setOnClickListener(this);
        cancelImage.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    /**
     * Gives every wheel the same look: no wrap-around, three visible rows, 16dp text and 52dp
     * spacing converted to pixels, an indicator line, and the unit suffix after each value.
     */
    public final void setupPicker(WheelPicker wheelPicker, ArrayList<Integer> data, String suffix) {
        wheelPicker.setCyclic(false);
        wheelPicker.setData(data);
        wheelPicker.setVisibleItemCount(3);
        wheelPicker.setSelectedItemTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        wheelPicker.setItemTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        wheelPicker.setItemTextSize(ScreenUtils.intDpToPx(16));
        wheelPicker.setItemSpace(ScreenUtils.intDpToPx(52));
        wheelPicker.setCurtain(true);
        wheelPicker.setCurved(false);
        wheelPicker.setDebug(false);
        wheelPicker.setIndicator(true);
        wheelPicker.setIndicatorColor(ContextCompat.getColor(getContext(), R.color.base_E8E8E8));
        wheelPicker.setIndicatorSize(3);
        wheelPicker.setTextSuffix(suffix);
    }

    public final void initYearPicker() {
        if (years == null) {
            years = new ArrayList<>();
            // Default range 2000 to 2099, since the upper bound is excluded; setYears, called
            // before creation, replaces it.
            for (int i = 2000; i < 2100; i++) {
                years.add(i);
            }
        }
        // A year change rebuilds the day list for the current month, since February depends on it,
        // keeping the picked day, or the month's last one where it no longer exists.
        yearPicker.setOnItemSelectedListener((v, data, position) -> {
            int dayPosition = dayPicker.getCurrentItemPosition();
            updateDays(monthPicker, getSelectedMonth(), monthPicker.getCurrentItemPosition());
            dayPicker.setSelectedItemPosition(dayPosition);
        });
        setupPicker(yearPicker, years, "年");
        if (selectedYear != -1 && years.contains(selectedYear)) {
            int position = years.indexOf(selectedYear);
            yearPicker.setSelectedItemPosition(position);
        }
    }

    public final void initMonthPicker() {
        if (months == null) {
            months = new ArrayList<>();
            // Months are stored 1-based, 1 to 12, which is what getSelectedMonth returns.
            for (int i = 1; i < 13; i++) {
                months.add(i);
            }
        }
        // The selected value arrives as data and is passed on as the new month.
        monthPicker.setOnItemSelectedListener((v, data, position) -> updateDays(v, data, position));
        setupPicker(monthPicker, months, "月");
        if (selectedMonth != -1 && months.contains(selectedMonth)) {
            int position = months.indexOf(selectedMonth);
            monthPicker.setSelectedItemPosition(position);
        }
    }

    public final void initDayPicker() {
        // Reads the wheels' current positions, which already reflect selectedYear and
        // selectedMonth when those were found in their lists.
        int month = months.get(monthPicker.getCurrentItemPosition());
        int year = years.get(yearPicker.getCurrentItemPosition());
        days = new ArrayList<>();
        // Day count: the listed months get 31, February gets 29 when DateTimeUtils.isLeapYear
        // accepts the year and 28 otherwise, and the rest get 30. For example, year 2023 and month
        // 2 give days 1 to 28.
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            for (int i = 1; i <= 31; i++) {
                days.add(i);
            }
        } else if (month == 2 && DateTimeUtils.isLeapYear(year)) {
            for (int i = 1; i <= 29; i++) {
                days.add(i);
            }
        } else if (month == 2 && !DateTimeUtils.isLeapYear(year)) {
            for (int i = 1; i <= 28; i++) {
                days.add(i);
            }
        } else {
            for (int i = 1; i <= 30; i++) {
                days.add(i);
            }
        }
        dayPicker.setData(days);
        setupPicker(dayPicker, days, "日");
        if (selectedDay != -1 && days.contains(selectedDay)) {
            int position = days.indexOf(selectedDay);
            dayPicker.setSelectedItemPosition(position);
        }
    }


    // Rebuilds the day list for the newly selected month and resets the day to the first one
    private void updateDays(WheelPicker v, Object data, int position) {
        // The cast works because months holds Integers and the year listener passes
        // getSelectedMonth().
        int month = (Integer) data;
        int yearPosition = yearPicker.getCurrentItemPosition();
        int year = years.get(yearPosition);
        days = new ArrayList<>();
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            for (int i = 1; i <= 31; i++) {
                days.add(i);
            }
        } else if (month == 2 && DateTimeUtils.isLeapYear(year)) {
            for (int i = 1; i <= 29; i++) {
                days.add(i);
            }
        } else if (month == 2 && !DateTimeUtils.isLeapYear(year)) {
            for (int i = 1; i <= 28; i++) {
                days.add(i);
            }
        } else {
            for (int i = 1; i <= 30; i++) {
                days.add(i);
            }
        }
        dayPicker.setData(days);
        dayPicker.setSelectedItemPosition(0);
    }

    /**
     * Moves the wheel to the position of item in list, and leaves the wheel alone if item is
     * absent. Position and value differ: month 3 sits at position 2.
     */
    public static void selectItem(int item, List<Integer> list, WheelPicker wheelPicker) {
        if (list.contains(item)) {
            int position = list.indexOf(item);
            wheelPicker.setSelectedItemPosition(position);
        }
    }

    /**
     * Needs the dialog to be created first, because the pickers are only assigned in findViews.
     * Parsing 2024年03月05日 gives year 2024, month 2 from Calendar plus 1, which is 3, and day 5. A
     * ParseException is printed and no wheel moves. The day is matched against days as it stands
     * after the month has been selected.
     */
    public void setDate(String date) {
        try {
            Date currentDate = dateFormat.parse(date);
            Calendar cal = Calendar.getInstance();
            // If parse returns null, the calendar keeps the current time, so today's date is
            // selected.
            if (currentDate != null) {
                cal.setTime(currentDate);
            }
            int currentYear = cal.get(Calendar.YEAR);
            int currentMonth = cal.get(Calendar.MONTH) + 1;
            int currentDay = cal.get(Calendar.DATE);
            selectItem(currentYear, years, yearPicker);
            selectItem(currentMonth, months, monthPicker);
            selectItem(currentDay, days, dayPicker);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the values; they take effect in the init methods, so this must be called before
     * the dialog is first shown.
     */
    public void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /**
     * Reads all three wheels at once. With a listener, the dialog closes only when it returns
     * true, so false keeps it open; without one, it always closes.
     */
    public final void onConfirm() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        int day = getSelectedDay();
        if (confirmListener != null) {
            if (confirmListener.onDateConfirm(year, month, day)) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }

    public void setListener(OnDateConfirmListener confirmListener) {
        this.confirmListener = confirmListener;

    }

    public void setSelectedListener(OnDateSelectedListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnDateConfirmListener {
        boolean onDateConfirm(int year, int month, int day);
    }

    public interface OnDateSelectedListener {
        /**
         * onWheelSelected ignores the boolean returned here.
         */
        boolean onDateChanged(int year, int month, int day);
    }

    @Override
    public void onWheelScrolled(int position) {

    }

    @Override
    public void onWheelSelected(int position) {
        if (selectedListener != null) {
            int year = getSelectedYear();
            int month = getSelectedMonth();
            int day = getSelectedDay();
            selectedListener.onDateChanged(year, month, day);
        }
    }

    @Override
    public void onWheelScrollStateChanged(int position) {

    }

    /**
     * Maps the wheel position into days, which relies on days being the list last passed to the
     * day picker's setData.
     */
    public final int getSelectedDay() {
        int position = dayPicker.getCurrentItemPosition();
        return days.get(position);
    }

    public final int getSelectedMonth() {
        int position = monthPicker.getCurrentItemPosition();
        return months.get(position);
    }

    public final int getSelectedYear() {
        int position = yearPicker.getCurrentItemPosition();
        return years.get(position);
    }

    /**
     * Before creation only the field is set and bindListeners shows it later; after creation the
     * view is updated at once.
     */
    public void setTitleText(String titleText) {
        this.title = titleText;
        if (titleView != null) {
            titleView.setText(TextViewUtils.nullToEmpty(titleText));
        }
    }


    /**
     * Takes effect only if called before creation, because initYearPicker builds the default list
     * only when years is null. The passed list itself is kept and shown.
     */
    public void setYears(ArrayList<Integer> years) {
        this.years = years;
    }
}
