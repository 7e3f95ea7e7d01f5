/*
 * Lets the user pick a baby type (boy, girl or pregnancy) plus a date, which is shown in
 * birthdayText as an unpadded "y-m-d" string. All taps go through onClick. A type row calls
 * selectType, which swaps the icons, clears the date and due-date state and notifies the listener.
 * The date row opens a birthday or due-date picker depending on the type, and the unknown-due-date
 * entry opens a last-period picker whose date becomes a due date 280 days later. Picker callbacks
 * validate the input, show a toast on rejection or else write birthdayText. That text is the
 * shared state read back by getSelectBirthday, parseCalendar and getValidationMessage.
 */
package com.dorrotor.base_lib.widget.baby;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils2;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import media.glide.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BabySelectView extends LinearLayout implements View.OnClickListener {

    public static String dueDateQuestion = "麻麻，确定我的预产期是这天吗？";
    public static String birthdayQuestion = "麻麻，确定我的生日是今天吗？填写真实的宝宝生日，系统会为你精选当前最合适的育儿知识。";


    public TextView titleView;
    public TextView summaryView;

    public LinearLayout boyLayout;
    public LinearLayout girlLayout;
    public LinearLayout pregnancyLayout;
    public LinearLayout birthdayLayout;
    public TextView birthdayText;
    public TextView unknownDueDateView;

    /**
     * Set to true only by a successful last-period pick; a direct birthday or due-date pick, or
     * resetDueState, sets it back to false. It widens the range that getValidationMessage accepts.
     */
    public boolean dueDateFromPeriod = false;

    /**
     * Also used as an index into typeLayouts, typeIcons, selectedIcons and unselectedIcons, so
     * these arrays must keep the order boy, girl, pregnancy.
     */
    public int selectedType = -1; // -1: none, 0: boy, 1: girl, 2: pregnancy
    public OnSelectedChangeListener onSelectedChangeListener;
    public LinearLayout[] typeLayouts;
    public ImageView[] typeIcons;
    public final int[] selectedIcons = new int[]{
            R.drawable.base_baby_boys_choose,
            R.drawable.base_baby_girls_choose,
            R.drawable.base_baby_pregnancy_choose
    };
    public final int[] unselectedIcons = new int[]{
            R.drawable.base_baby_boys_unchoose,
            R.drawable.base_baby_girls_unchoose,
            R.drawable.base_baby_pregnancy_unchoose
    };

    /**
     * Every constructor runs init, so the layout is inflated and the clicks are bound whether the
     * view is created in code or inflated from XML.
     */
    public BabySelectView(Context context) {
        super(context);
        init(context);
    }

    public BabySelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BabySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Expects year-month-day separated by "-" with a 1-based month; an empty string returns false,
     * and a non-numeric part or fewer than three parts is caught, logged and returns false.
     */
    public static boolean isBirthdayToday(String birthday) {
        if (TextUtils.isEmpty(birthday)) return false;
        int year;
        int month;
        int day;
        try {
            String[] dayStr = birthday.split("-");
            year = Integer.parseInt(dayStr[0]);
            month = Integer.parseInt(dayStr[1]);
            day = Integer.parseInt(dayStr[2]);
        } catch (Exception e) {
            NLog.e(e);
            return false;
        }
        return isToday(year, month, day);
    }

    /**
     * Same parsing and failure rules as isBirthdayToday, but compared against tomorrow's date.
     */
    public static boolean isBirthdayTomorrow(String birthday) {
        if (TextUtils.isEmpty(birthday)) return false;
        int year;
        int month;
        int day;
        try {
            String[] dayStr = birthday.split("-");
            year = Integer.parseInt(dayStr[0]);
            month = Integer.parseInt(dayStr[1]);
            day = Integer.parseInt(dayStr[2]);
        } catch (Exception e) {
            NLog.e(e);
            return false;
        }
        return isTomorrow(year, month, day);

    }

    /**
     * The incoming month is 1-based while Calendar.MONTH is 0-based, hence month - 1 in the
     * comparison.
     */
    public static boolean isToday(int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        return year == mYear && month - 1 == mMonth && day == mDay;
    }

    /**
     * Adding one day through Calendar carries over month and year ends, so the last day of a month
     * correctly maps to the first of the next.
     */
    public static boolean isTomorrow(int year, int month, int day) {
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        return year == mYear && month - 1 == mMonth && day == mDay;
    }

    /**
     * Always returns true, even after a rejection; a future date only shows a toast and leaves the
     * current text unchanged.
     */
    private boolean applyBirthday(int year, int month, int day) {
        if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
            ToastUtils2.showDefaultToast("所选日期不能超过今日");
            return true;
        }
        dueDateFromPeriod = false;
        birthdayText.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month, day));
        return true;
    }

    /**
     * A due date must be after today and within 266 days, which is 40 weeks minus 14 days, as
     * checked by isWithinDaysIso; each rejection shows a toast and keeps the previous text.
     */
    private boolean applyDueDate(int year, int month, int day) {
        if (!DateTimeUtils2.isDateAfterToday(year, month, day)) {
            ToastUtils2.showToastWithOffset("预产期最早为明天", ToastUtils2.defaultOffsetY);
            return true;
        }
        //不能超过40周
        if (!DateTimeUtils.isWithinDaysIso(year + "-" + month + "-" + day, 40 * 7 - 14)) {
            // The toast names the latest accepted date, computed by shifting today by the same 266
            // days.
            ToastUtils2.showToastWithOffset("预产期不能超过" + DateTimeUtils.shiftDateIso(new Date(), 40 * 7 - 14), ToastUtils2.defaultOffsetY);
            return true;
        }
        dueDateFromPeriod = false;
        birthdayText.setText(String.format(Locale.CHINA, "%d-%d-%d", year, month, day));
        return true;
    }

    /**
     * The period date must not be in the future, and that date plus 280 days must fall after now.
     * On success the period date itself is kept in dueYear/dueMonth/dueDay so the picker can
     * reopen on it, while birthdayText shows the computed due date.
     */
    private boolean applyLastPeriodDate(int year, int month, int day) {
        if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
            ToastUtils2.showToastWithOffset("所选日期不能超过今天", ToastUtils2.defaultOffsetY);
            return true;
        }
        if (!isWithinDueRange(year, month, day)) {
            ToastUtils2.showToastWithOffset("所选日期不能在280天之前", ToastUtils2.defaultOffsetY);
            return true;
        }

        dueDateFromPeriod = true;
        String dueDate = calcDueDate(year, month, day);
        dueYear = year;
        dueMonth = month;
        dueDay = day;
        birthdayText.setText(dueDate);
        return true;
    }

    /**
     * Selecting the current type again does nothing. Otherwise the old icon is cleared before the
     * new one is set; updateTypeView ignores -1, so the first selection only highlights. The date
     * is cleared because birthdays and due dates accept different ranges.
     */
    public void selectType(int type) {
        if (type == selectedType) {
            return;
        }
        int prev = selectedType;
        selectedType = type;
        updateTypeView(false, prev);
        updateTypeView(true, selectedType);

        // INVISIBLE rather than GONE keeps the layout from shifting when the type changes.
        unknownDueDateView.setVisibility(isPregnant() ? VISIBLE : INVISIBLE);
        birthdayText.setHint(isPregnant() ? "请选择预产期" : "请选择宝宝出生日期");
        birthdayText.setText("");
        resetDueState();
        if (onSelectedChangeListener != null) {
            onSelectedChangeListener.onSelected(selectedType);
        }
    }

    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        onSelectedChangeListener = listener;
    }

    /**
     * Told the new type (0 boy, 1 girl, 2 pregnancy) after every change of selection.
     */
    public interface OnSelectedChangeListener {
        void onSelected(int selectPosition);
    }

    /**
     * Builds a "yyyy:MM:dd" string from the ints and parses it, then adds 280 days (40 weeks)
     * through Calendar so that month and year ends carry over. The result is formatted with a
     * 1-based month and no zero padding, matching the pickers' text; a parse failure is logged and
     * yields an empty string.
     */
    public final String calcDueDate(int year, int month, int day) {
        String lastMenStrualDate = year + ":" + month + ":" + day;

        SimpleDateFormat date = new SimpleDateFormat("yyyy:MM:dd", Locale.CHINA);
        Date startDate = null;
        try {
            startDate = date.parse(lastMenStrualDate);
            Calendar c = Calendar.getInstance();
            if (startDate != null) {
                c.setTime(startDate);
            }

            c.add(Calendar.DATE, 280);
            startDate = c.getTime();
            return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            NLog.e(e);
            return "";
        }

    }

    /**
     * Returns an empty string when the current text is acceptable and otherwise a message,
     * repeating the pick-time checks so that text set through setBirthDay is also validated. An
     * empty or unparseable date gives the type-specific "please choose" message. With no type
     * selected, neither date rule applies, and any parseable date passes.
     */
    public String getValidationMessage() {
        String message;
        if (isPregnant()) {
            message = "请选择宝宝预产期";
        } else {
            message = "请选择宝宝生日";
        }
        String birthday = getSelectBirthday();
        if (TextUtils.isEmpty(birthday)) {
            return message;
        }

        int year;
        int month;
        int day;
        try {
            String[] dayStr = birthday.split("-");
            year = Integer.parseInt(dayStr[0]);
            month = Integer.parseInt(dayStr[1]);
            day = Integer.parseInt(dayStr[2]);
        } catch (Exception e) {
            NLog.e(e);
            return message;
        }
        if (isBornBaby()) {
            if (DateTimeUtils2.isDateAfterToday(year, month, day)) {
                return "所选日期不能超过今日";
            }
        } else if (isPregnant()) {
            if (!DateTimeUtils2.isDateAfterToday(year, month, day)) {
                return "预产期最早为明天";
            }
            // Due dates derived from a period may reach today plus 280 days (the past-or-today
            // period plus 280), so they get 14 more days than the 266-day limit on direct picks.
            if (!dueDateFromPeriod) {
                //不能超过40周
                if (!DateTimeUtils.isWithinDaysIso(birthday, 40 * 7 - 14)) {
                    return "预产期不能超过" + DateTimeUtils.shiftDateIso(new Date(), 40 * 7 - 14);
                }
            } else {
                if (!DateTimeUtils.isWithinDaysIso(birthday, 40 * 7 - 14 + 14)) {
                    return "预产期不能超过" + DateTimeUtils.shiftDateIso(new Date(), 40 * 7 - 14 + 14);
                }
            }
        }
        return "";
    }

    /**
     * Adds 280 days to the given period date and accepts it only if the result lies after the
     * current moment. Example: a period 100 days ago gives a due date 180 days ahead and is
     * accepted, while one 300 days ago lands in the past and is rejected.
     */
    public final boolean isWithinDueRange(int year, int month, int day) {
        String lastMenStrualDate = year + ":" + month + ":" + day;

        SimpleDateFormat date = new SimpleDateFormat("yyyy:MM:dd", Locale.CHINA);
        Date startDate;
        try {
            startDate = date.parse(lastMenStrualDate);
            Calendar c = Calendar.getInstance();
            if (startDate != null) {
                c.setTime(startDate);
            }

            c.add(Calendar.DATE, 280);
            startDate = c.getTime();
            // future
            if (c.before(Calendar.getInstance()))
                return false;
            if (c.equals(Calendar.getInstance()))
                return false;
            return true;
        } catch (ParseException e) {
            NLog.e(e);
            return false;
        }
    }

    /**
     * Opens on the date already in birthdayText when it parses and on today otherwise; the years
     * run from 2010 up to the current year, and applyBirthday still rejects future days.
     */
    public final void showBirthdayPicker() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        BabyDatePickerDialog datePicker = new BabyDatePickerDialog(context);
        datePicker.setTitleText("选择宝宝出生日期");
        datePicker.setListener(this::applyBirthday);
        final Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        Calendar selectedCalendar = parseCalendar(getSelectBirthday());
        if (selectedCalendar != null) {
            datePicker.setSelectedDate(
                    selectedCalendar.get(Calendar.YEAR),
                    selectedCalendar.get(Calendar.MONTH) + 1,
                    selectedCalendar.get(Calendar.DAY_OF_MONTH)
            );
        } else {
            datePicker.setSelectedDate(year, month, day);
        }
        ArrayList<Integer> years = new ArrayList<>();
        for (int i = 2010; i <= year; i++) {
            years.add(i);
        }
        datePicker.setYears(years);
        datePicker.show();
    }

    /**
     * Trimmed text of the date field; an empty string means no date has been chosen or selectType
     * has just cleared it.
     */
    public String getSelectBirthday() {
        return birthdayText.getText().toString().trim();
    }

    /** Shows a stored "y-m-d" date, as the pickers do. */
    public void setBirthDay(String birthday) {
        birthdayText.setText(birthday);
    }

    /**
     * Defaults to tomorrow, the earliest due date applyDueDate accepts, unless the current text
     * parses; the year list starts at tomorrow's year and spans 100 years.
     */
    public final void showDueDatePicker() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        BabyDatePickerDialog datePicker = new BabyDatePickerDialog(context);
        datePicker.setTitleText("选择宝宝预产期");
        datePicker.setListener(this::applyDueDate);
        final Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        Calendar selectedCalendar = parseCalendar(getSelectBirthday());
        if (selectedCalendar != null) {
            datePicker.setSelectedDate(
                    selectedCalendar.get(Calendar.YEAR),
                    selectedCalendar.get(Calendar.MONTH) + 1,
                    selectedCalendar.get(Calendar.DAY_OF_MONTH)
            );
        } else {
            datePicker.setSelectedDate(year, month, day);
        }
        ArrayList<Integer> years = new ArrayList<>();
        for (int i = year; i < year+100; i++) {
           years.add(i);
        }
        datePicker.setYears(years);
        datePicker.show();
    }

    /**
     * Reopens on the stored period date only while the shown due date came from this picker;
     * otherwise it opens on today. The years run from last year through year + 99, and future
     * picks are rejected in applyLastPeriodDate.
     */
    public final void showLastPeriodPicker() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        BabyDatePickerDialog datePicker = new BabyDatePickerDialog(context);
        datePicker.setTitleText("选择末次月经开始日期");
        datePicker.setListener(this::applyLastPeriodDate);
        final Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int year = c.get(Calendar.YEAR);
        if (dueDateFromPeriod) {
            datePicker.setSelectedDate(dueYear, dueMonth, dueDay);
        } else {
            datePicker.setSelectedDate(year, month, day);
        }
        ArrayList<Integer> years = new ArrayList<>();
        for (int i = year - 1; i <= year + 99; i++) {
            years.add(i);
        }
        datePicker.setYears(years);
        datePicker.show();
    }

    /**
     * -1 marks the stored period date as unset; those fields are read only while dueDateFromPeriod
     * is true, which this also clears.
     */
    public final void resetDueState() {
        dueDateFromPeriod = false;
        dueYear = -1;
        dueMonth = -1;
        dueDay = -1;
    }

    /**
     * Uses the same "-" format as the picker text and returns null for empty or malformed input.
     * Only year, month and day are set, so the time-of-day fields stay at the current time, and
     * Calendar's default leniency rolls an out-of-range day into the next month.
     */
    public final Calendar parseCalendar(String birthday) {
        try {
            if (TextUtils.isEmpty(birthday)) return null;
            String[] dayStr = birthday.split("-");
            int year = Integer.parseInt(dayStr[0]);
            int month = Integer.parseInt(dayStr[1]);
            int day = Integer.parseInt(dayStr[2]);
            Calendar c = Calendar.getInstance();
            c.set(year, month - 1, day);
            return c;
        } catch (Exception e) {
            NLog.e(e);
            return null;
        }
    }

    /**
     * Holds the last-period date with a 1-based month, not the due date shown in birthdayText.
     */
    public int dueYear;
    public int dueMonth;
    public int dueDay;

    /**
     * The order matters: findViews needs the inflated layout, and the hint and click binding both
     * use the fields that findViews assigns.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.base_widget_view_baby_select, this);
        findViews();
        initBirthdayHint();
        bindClicks();
    }

    public final void initBirthdayHint() {
        birthdayText.setHint("请选择宝宝生日");
    }

    /**
     * This view handles all five clickable areas itself, and onClick dispatches them by view id.
     */
    public final void bindClicks() {
        boyLayout.setOnClickListener(this);
        girlLayout.setOnClickListener(this);
        pregnancyLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        unknownDueDateView.setOnClickListener(this);
    }

    public final void findViews() {
        titleView = findViewById(R.id.tv_baby_title);
        summaryView = findViewById(R.id.tv_baby_summary);

        ImageView boyIcon = findViewById(R.id.civ_person_add_baby_boy);
        ImageView girlIcon = findViewById(R.id.civ_person_add_baby_girl);
        ImageView pregnancyIcon = findViewById(R.id.civ_person_add_baby_pregnancy);
        boyLayout = findViewById(R.id.ll_person_add_baby_boy);
        girlLayout = findViewById(R.id.ll_person_add_baby_girl);
        pregnancyLayout = findViewById(R.id.ll_person_add_baby_pregnancy);
        birthdayLayout = findViewById(R.id.ll_person_add_baby_babybirthday);
        birthdayText = findViewById(R.id.tv_person_add_baby_babybirthday);
        unknownDueDateView = findViewById(R.id.tv_person_add_baby_unknow_duedate);

        // Array positions fix the type index mapping 0 to boy, 1 to girl and 2 to pregnancy, which
        // selectType and updateTypeView depend on.
        typeLayouts = new LinearLayout[]{boyLayout, girlLayout, pregnancyLayout};
        typeIcons = new ImageView[]{boyIcon, girlIcon, pregnancyIcon};
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ll_person_add_baby_boy) {
            selectType(0);
        } else if (v.getId() == R.id.ll_person_add_baby_girl) {
            selectType(1);
        } else if (v.getId() == R.id.ll_person_add_baby_pregnancy) {
            selectType(2);
        } else if (v.getId() == R.id.ll_person_add_baby_babybirthday) {
            // Only pregnancy (type 2) gets the due-date picker; a born baby, or no type selected
            // yet, gets the birthday picker.
            if (selectedType == 2) {
                showDueDatePicker();
            } else {
                showBirthdayPicker();
            }
        } else if (v.getId() == R.id.tv_person_add_baby_unknow_duedate) {
            showLastPeriodPicker();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * With no type selected (-1), this and the other type checks below all return false.
     */
    public boolean isBornBaby() {
        return selectedType == 0 || selectedType == 1;
    }

    public boolean isBoy() {
        return selectedType == 0;
    }

    public boolean isGirlSelected() {
        return selectedType == 1;
    }

    public boolean isPregnant() {
        return selectedType == 2;
    }

    public void setSummary(CharSequence summary) {
        summaryView.setText(summary);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * Indexes outside the three types, including -1 for "none", are ignored. The selected state on
     * the layout is always updated, but the icon load is skipped when ActivityStackUtils reports
     * the context as destroyed.
     */
    public final void updateTypeView(boolean selected, int index) {
        if (index < 0 || index >= typeLayouts.length) {
            return;
        }
        typeLayouts[index].setSelected(selected);
        int iconRes = selected ? selectedIcons[index] : unselectedIcons[index];
        if (!ActivityStackUtils.isContextDestroyed(getContext())) {
            ImageLoader.with(getContext()).load(iconRes).into(typeIcons[index]);
        }
    }
}
