/*
 * Custom View that draws one month as a seven-column grid under a Sunday-first week header. It
 * joins each week's days into a rounded band and puts a number, start ring, disc or supplement tag
 * in each cell. The constructor reads viewType (default 1), loads its style, records today, then
 * sets up sizes, paints and month data in that order. Each draw walks the month in
 * currentTimeMillis, picks shape and content from viewType, minDay/maxDay, today and missionList,
 * and stores every cell square in cellRects. onTouchEvent reads that map to report taps on past
 * in-range days when viewType is 2 or 3.
 */
package com.dorrotor.niangaomama.learn.sign.widget.sign.change.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.res.learn.MissionCalendarBean;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.sign.widget.sign.bean.DayBean;
import com.ralvavan.niangaomama.R;
import learn.signcalendar.SignStyleCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignCalendarView extends View {

    public static final String TAG = SignCalendarView.class.getSimpleName();

    /**
     * Keyed by each day's timestamp, which keeps the time of day of currentTimeMillis. It is
     * filled during draw and read by onTouchEvent, so taps before the first draw hit nothing;
     * updateMonthInfo swaps in a new map so the old month's cells stop matching.
     */
    public Map<Long, RectF> cellRects = new HashMap<>(); //缓存格子的rect区域

    /**
     * Only its year and month matter for drawing; change it through setCurrentTimeMillis so that
     * daysInMonth, firstDayOffset and cellRects are recomputed.
     */
    public long currentTimeMillis = System.currentTimeMillis(); //当前显示月份的时间
    /**
     * Filled once in the constructor; today.getValue() is compared below with values of the form
     * year*10000 + month*100 + day.
     */
    public final DayBean today = new DayBean(); //本日

    /**
     * 1 draws the plain mission calendar. Any other value draws the sign-record calendar, and only
     * 2 and 3 report taps.
     */
    public int viewType;
    public SignCalendarCellBean cellStyle;

    /**
     * Offset from a row's vertical centre to the text baseline, derived from font metrics in
     * initPaints.
     */
    public int headerTextBaseline;
    public int cellHalfSize;
    public int cellTextBaseline;

    /**
     * Top of the first day row: the header takes one cellSize of height, and each row then adds
     * rowGap above itself.
     */
    public int gridTop;
    public int rowGap;  //纵向
    public int columnGap; //横向
    public int cellSize;

    /**
     * Equals 7 minus the column of the 1st; a month starting on Wednesday gives 4.
     */
    public int firstDayOffset; //当月第一周的天数
    public int daysInMonth; //当月日期天数

    public static final String[] WEEK_LABELS = {"日", "一", "二", "三", "四", "五", "六"};
    public Paint weekHeaderPaint; //星期头部
    /**
     * Fills the row band behind every cell, whatever the cell's content.
     */
    public Paint selectedBgPaint; //行背景
    public Paint dayNumberPaint; //日期文字
    public Paint startTextPaint; //开始字
    public Paint supplementNumberPaint;   //待补签日期文字
    public Paint oneWordPaint;    //补签
    public Paint ringPaint;        //开始  字的圆圈
    public Paint circlePaint;        //已打卡的圆底
    public Paint signedNumberPaint; //已打卡的日期文字


    /**
     * Created lazily by drawSupplementTag rather than in initPaints.
     */
    public Paint supplementTagBgPaint;
    public Paint supplementTextPaint;

    /**
     * Inclusive range of days the sign-record view treats as active; if either is null, every cell
     * shows a plain number and taps are not reported.
     */
    public DayBean minDay;
    public DayBean maxDay;

    /**
     * Owned copy refilled by setMissionList. Records are matched to cells by day of month alone,
     * so it should hold only the displayed month's records.
     */
    public final List<MissionCalendarBean> missionList = new ArrayList<>();

    public CellClickListener cellClickListener;


    public SignCalendarView(Context context) {
        this(context, null);
    }

    public SignCalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignCalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only learn_viewType is requested, so index 0 refers to it; when the attribute is missing
        // the type falls back to 1.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, new int[]{R.attr.learn_viewType});
        this.viewType = ta.getInt(0, 1);
        ta.recycle();

        NLog.info("SignCalendarView", "mType = " + viewType);

        // Must come before initPaints, which reads every colour and size from cellStyle.
        this.cellStyle = SignStyleCache.getCalendarCellStyle(viewType);

        Calendar calendar = getCalendar(System.currentTimeMillis());
        today.setYear(calendar.get(Calendar.YEAR));
        today.setMonth(calendar.get(Calendar.MONTH) + 1);
        today.setDay(calendar.get(Calendar.DAY_OF_MONTH));

        // initSizes has to run first because initPaints derives cellHalfSize and gridTop from
        // cellSize.
        initSizes();
        initPaints();

        // Computes daysInMonth and firstDayOffset, which drawMonth needs on the first draw.
        updateMonthInfo();
    }

    @Override
    public void draw(Canvas canvas) {
        // Overrides draw rather than onDraw, so the grid is painted after everything super.draw
        // paints, background included.
        super.draw(canvas);
        drawWeekHeader(canvas);
        drawMonth(canvas);
    }

    /**
     * Uses the default time zone and locale, so day boundaries follow the device settings.
     */
    public Calendar getCalendar(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return calendar;
    }

    /**
     * Entries are copied into missionList, so later changes to the caller's list are not seen;
     * null or an empty list just clears the marks before the redraw.
     */
    public void setMissionList(List<MissionCalendarBean> list) {
        missionList.clear();
        if (list != null && list.size() > 0) {
            missionList.addAll(list);
        }
        invalidate();
    }

    /**
     * Requests no redraw; the range takes effect on the next draw, so set it before setMissionList
     * or setCurrentTimeMillis when both change.
     */
    public void setDateRange(DayBean minDay, DayBean maxDay) {
        this.minDay = minDay;
        this.maxDay = maxDay;
    }

    /**
     * Does nothing when the type is unchanged. Otherwise it reloads the style and restyles the
     * existing Paint objects in place before redrawing.
     */
    public void setViewType(int viewType) {
        NLog.info(TAG, "updateTheme( " + viewType + " )");
        NLog.info(TAG, "mType =  " + this.viewType);
        if (viewType != this.viewType) {
            this.viewType = viewType;
            this.cellStyle = SignStyleCache.getCalendarCellStyle(viewType);
            initPaints();
            invalidate();
        }
    }

    /**
     * 绘制星期头
     *
     * @param canvas
     */
    public final void drawWeekHeader(Canvas canvas) {
        // Centres the labels on the header row, whose middle lies cellHalfSize below the top.
        int baseline = headerTextBaseline + this.cellHalfSize;

        for (int i = 0; i < WEEK_LABELS.length; i++) {
            // Same column formula as drawDay, so each label lines up with its day column; with
            // cellSize 27 px and columnGap 16 px, column 1 centres at 8 + 43 + 13 = 64.
            int cellCenterX = columnGap / 2 + (columnGap + cellSize) * i + cellSize / 2;
            canvas.drawText(WEEK_LABELS[i], cellCenterX, baseline, weekHeaderPaint);
        }
    }

    /**
     * 绘制本月日期
     *
     * @param canvas
     */
    public final void drawMonth(Canvas canvas) {

        Calendar calendar = getCalendar(this.currentTimeMillis);

        // Holds year*10000 + month*100, so adding the day gives the same year*10000 + month*100 +
        // day form that is compared with today, minDay and maxDay.
        int yearMonth = calendar.get(Calendar.YEAR) * 100 * 100 + (calendar.get(Calendar.MONTH) + 1) * 100;

        for (int i = 1; i <= daysInMonth; i++) {
            // Moves the shared Calendar to day i. Its time of day stays that of currentTimeMillis,
            // and the resulting millis become the cellRects key.
            calendar.set(Calendar.DAY_OF_MONTH, i);

            int shapeType = 0; //0  中间  1  后面的一截   -1 前面的一截 2单个的圆

            int week = calendar.get(Calendar.DAY_OF_WEEK); //1 是周日  7 是 周六
            // The 1st starts a band and the last day ends one. Weekdays then override this: a
            // Sunday starts a band (-1) unless it is the last day, a Saturday ends one (1) unless
            // it is the 1st, and those two lone cases become a circle (2). In a 30-day month
            // ending on Sunday, day 30 gets 2.
            if (i == 1) {
                shapeType = -1;
            } else if (i == daysInMonth) {
                shapeType = 1;
            }
            if (week == 1) {   //该天为周日
                if (i == daysInMonth) { //月底
                    shapeType = 2;
                } else {
                    shapeType = -1;
                }
            } else if (week == 7) {   //该天为周六
                if (i == 1) { //月初
                    shapeType = 2;
                } else {
                    shapeType = 1;
                }
            }

            // Every branch below assigns a value, so this starting value is always replaced.
            int contentType = 7; //0 空白    1 单数字白底     2  开始    3 圆底数字    4 补   5 补字圆底 6 单独今日的开始 7 补签开始
            if (viewType == 1) {

                // For viewType 1 every day shows its number, and any matching completed mission
                // turns it into the disc (3); beans that do not match never reset it.
                if (missionList != null && missionList.size() > 0) {
                    contentType = 1;
                    for (MissionCalendarBean bean : missionList) {
                        if (bean.getDay() == i) {
                            if (bean.isComplete()) { //判断该天是否已完成
                                //如果已完成，就不再显示开始
                                contentType = 3;
                            }
                        }
                    }
                } else {
                    contentType = 1;
                }
            } else { //打卡记录
                // Sign-record view: cells with no range, or outside [minDay, maxDay], show plain
                // numbers.
                if (minDay == null || maxDay == null) {
                    contentType = 1;
                } else if (minDay.getValue() <= (yearMonth + i)
                        && (yearMonth + i) <= maxDay.getValue()) {  //在minDay maxDay之间
                    // The first day of the range shows the faded start ring (6) when it is today,
                    // or the full ring (2) once a record for that day has isComplete 1. On any
                    // other date it defaults to the faded start with a supplement tag (7).
                    if (minDay.getValue() == (yearMonth + i)) { //minDay
                        if (today.getValue() == (yearMonth + i)) { //所有任务都无法补签
                            contentType = 6;
                            if (missionList != null && missionList.size() > 0) {
                                for (MissionCalendarBean bean : missionList) {
                                    if (bean.getDay() == i && bean.getIsComplete() == 1) {
                                        contentType = 2;
                                    }
                                }
                            }
                        } else {
                            contentType = 7;
                            if (missionList != null && missionList.size() > 0) {

                                // Each matching bean overwrites the result, so the last record for
                                // a day wins: complete and compensated gives 5, complete gives 2,
                                // incomplete gives 7.
                                for (MissionCalendarBean bean : missionList) {
                                    if (bean.getDay() == i) { //判断该天是否已经有学习记录
                                        if (bean.getIsComplete() == 1) { //该天已经完成
                                            if (bean.getIsCompensate() == 1) {  //该任务补签
                                                contentType = 5;
                                            } else {
                                                contentType = 2;
                                            }
                                        } else { //未完成，显示补签开始
                                            contentType = 7;
                                        }
                                    }
                                }
                            }
                        }
                    } else if ((yearMonth + i) > today.getValue()) {
                        contentType = 1;
                    } else {
                        // Past days default to the supplement tag (4), but today starts as a plain
                        // number; a completed record then overrides either, giving 5 if
                        // compensated and 3 otherwise.
                        contentType = 4;
                        if (today.getValue() == (yearMonth + i)) {
                            contentType = 1;
                        }

                        if (missionList != null && missionList.size() > 0) {
                            for (MissionCalendarBean bean : missionList) {
                                if (bean.getDay() == i) { //判断该天是否已完成
                                    if (bean.isComplete()) {
                                        if (bean.getIsCompensate() == 1) {
                                            contentType = 5;
                                        } else {
                                            contentType = 3;
                                        }
                                    }
                                }
                            }
                        }


                    }
                } else {
                    contentType = 1; //在minDay maxDay之间之外
                }

            }


            // The column comes from the weekday and the row from firstDayOffset, both taken from
            // currentTimeMillis.
            drawDay(canvas, calendar.getTimeInMillis()
                    , getFirstWeekdayIndex(i), getRowIndex(i), shapeType, contentType);
        }
    }

    /**
     * 获取某天是周几
     * 0 周日
     * 6 周六
     *
     * @param dayOfMonth
     * @return
     */
    public final int getFirstWeekdayIndex(int dayOfMonth) {
        // Returns the column for a day of the displayed month, from 0 for Sunday to 6 for
        // Saturday.
        Calendar calendar = getCalendar(currentTimeMillis);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);  //1-7  1是周日  7 是周六
        return dayOfWeek - 1;
    }

    /**
     * 获取第几星期  0-5一行放7天
     *
     * @param dayOfMonth
     * @return
     */
    public final int getRowIndex(int dayOfMonth) {
        // Days up to firstDayOffset give zero or less, which ceil and abs turn into row 0; later
        // days move down one row per 7 days. With firstDayOffset 4, day 1 gives ceil(-3/7) = 0,
        // day 5 gives ceil(1/7) = 1 and day 12 gives ceil(8/7) = 2.
        float rowIndex = (dayOfMonth - firstDayOffset) / 7f;
        return (int) Math.abs(Math.ceil(rowIndex));
    }

    /**
     * 更新当前月的天数
     */
    public final void updateMonthInfo() {
        Calendar calendar = getCalendar(currentTimeMillis);
        // getActualMaximum gives the real length of this month, leap years included.
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar temp = (Calendar) calendar.clone();
        temp.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK of the 1st runs from 1 for Sunday to 7 for Saturday, so a 1st on Saturday
        // leaves 1 day in the first row and a 1st on Sunday leaves 7.
        firstDayOffset = 7 - temp.get(Calendar.DAY_OF_WEEK) + 1;

        cellRects = new HashMap<>();
    }

    /**
     * 初始化所有格子的尺寸
     */
    public final void initSizes() {
        // These fixed dp sizes set the grid; seven columns span 7 * (16 + 27) = 301 dp.
        this.rowGap = ScreenUtils.intDpToPxWithContext(getContext(), 15);
        this.columnGap = ScreenUtils.intDpToPxWithContext(getContext(), 16);
        this.cellSize = ScreenUtils.intDpToPxWithContext(getContext(), 27);
    }

    /**
     * 初始化所有画笔
     */
    public final void initPaints() {
        final int headerTextSize = ScreenUtils.intDpToPxWithContext(getContext(), 14);

        // Existing paints are reused so setViewType restyles the same objects; the header paint
        // keeps a fixed colour and a 14 dp size whatever cellStyle holds.
        weekHeaderPaint = ((null != weekHeaderPaint) ? weekHeaderPaint : new Paint());
        weekHeaderPaint.setAntiAlias(true);
        weekHeaderPaint.setColor(0xff999999);
        weekHeaderPaint.setTextSize(headerTextSize);
        weekHeaderPaint.setTextAlign(Paint.Align.CENTER);

        selectedBgPaint = ((null != selectedBgPaint) ? selectedBgPaint : new Paint());
        selectedBgPaint.setAntiAlias(true);
        selectedBgPaint.setStyle(Paint.Style.FILL);
        selectedBgPaint.setColor(cellStyle.getRowBg());
        selectedBgPaint.setStrokeWidth(ScreenUtils.intDpToPxWithContext(getContext(), 1));

        dayNumberPaint = ((null != dayNumberPaint) ? dayNumberPaint : new Paint());
        dayNumberPaint.setAntiAlias(true);
        dayNumberPaint.setTextAlign(Paint.Align.CENTER);
        dayNumberPaint.setColor(cellStyle.getCellNumberColor());
        // Style sizes are treated as dp and converted to pixels here.
        dayNumberPaint.setTextSize(ScreenUtils.intDpToPxWithContext(getContext(), cellStyle.getCellNumberSize()));

        ringPaint = ((null != ringPaint) ? ringPaint : new Paint());
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(cellStyle.getCellRingColor());
        ringPaint.setStrokeWidth(ScreenUtils.intDpToPxWithContext(getContext(), cellStyle.getCellRingWidth()));

        startTextPaint = ((null != startTextPaint) ? startTextPaint : new Paint());
        startTextPaint.setAntiAlias(true);
        startTextPaint.setStyle(Paint.Style.FILL);
        startTextPaint.setTextAlign(Paint.Align.CENTER);
        startTextPaint.setTextSize(ScreenUtils.intDpToPxWithContext(getContext(), cellStyle.getCellTwoWordSize()));//字号
        startTextPaint.setColor(cellStyle.getCellTwoWordColor());//颜色

        circlePaint = ((null != circlePaint) ? circlePaint : new Paint());
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(cellStyle.getCellCircleColor());//颜色

        signedNumberPaint = ((null != signedNumberPaint) ? signedNumberPaint : new Paint());
        signedNumberPaint.setAntiAlias(true);
        signedNumberPaint.setStyle(Paint.Style.FILL);
        signedNumberPaint.setTextAlign(Paint.Align.CENTER);
        signedNumberPaint.setColor(cellStyle.getCellSignedNumberColor());
        signedNumberPaint.setTextSize(ScreenUtils.intDpToPxWithContext(getContext(), cellStyle.getCellSignedNumberSize()));

        supplementNumberPaint = ((null != supplementNumberPaint) ? supplementNumberPaint : new Paint());
        supplementNumberPaint.setAntiAlias(true);
        supplementNumberPaint.setTextAlign(Paint.Align.CENTER);
        supplementNumberPaint.setColor(cellStyle.getCellToSupplementNumberColor());
        supplementNumberPaint.setTextSize(ScreenUtils.intDpToPxWithContext(getContext(), cellStyle.getCellToSupplementNumberSize()));


        oneWordPaint = ((null != oneWordPaint) ? oneWordPaint : new Paint());
        oneWordPaint.setAntiAlias(true);
        oneWordPaint.setTextAlign(Paint.Align.CENTER);
        oneWordPaint.setColor(cellStyle.getCellOneWordColor());
        oneWordPaint.setTextSize(ScreenUtils.intDpToPxWithContext(getContext(), cellStyle.getCellOneWordSize()));

        Paint.FontMetricsInt headerFontMetricsInt = weekHeaderPaint.getFontMetricsInt();
        // Gives the offset from a vertical centre to the baseline: with top -20 and bottom 6 it is
        // -26/2 + 20 - 1 = 6, so text drawn at centre + 6 sits centred. Integer metrics make the
        // halving truncate.
        headerTextBaseline = (-(headerFontMetricsInt.bottom - headerFontMetricsInt.top) / 2 - headerFontMetricsInt.top - 1);
        cellHalfSize = this.cellSize / 2;

        Paint.FontMetricsInt cellFontMetricsInt = dayNumberPaint.getFontMetricsInt();
        cellTextBaseline = (-(cellFontMetricsInt.bottom - cellFontMetricsInt.top) / 2 - cellFontMetricsInt.top - 1);
        // The header row is one cellSize tall, so the day rows start below it.
        gridTop = this.cellSize;
    }

    /**
     * 绘制某一天(缓存Rect区域)
     *
     * @param canvas
     * @param timeMillis
     * @param weekIndex
     * @param rowIndex
     */
    public final void drawDay(Canvas canvas, long timeMillis, int weekIndex, int rowIndex, int shapeType, int contentType) {

        // With cellSize 27 and columnGap 16 (px), column 0 centres at 8 + 0 + 13 = 21 and row 0 at
        // 27 + 15 + 0 + 13 = 55.
        int cellCenterX = columnGap / 2 + (columnGap + cellSize) * weekIndex + cellSize / 2;
        int cellCenterY = gridTop + rowGap * (rowIndex + 1) + cellSize * rowIndex + cellSize / 2;


        // (cellSize+1)/2 rounds the half size up, so for 27 the hit square is 28 wide and still
        // covers the whole cell.
        final int rectCorner = (cellSize + 1) / 2;
        RectF rect = new RectF(
                cellCenterX - rectCorner,
                cellCenterY - rectCorner,
                cellCenterX + rectCorner,
                cellCenterY + rectCorner
        );

        // Redrawing the same month replaces entries that have equal keys, so the map does not grow
        // with each frame.
        cellRects.put(timeMillis, rect);    //缓存格子区域

        drawCellShape(canvas, rect, cellCenterX, cellCenterY, shapeType);
        drawCellContent(canvas, cellCenterX, cellCenterY, timeMillis, contentType);

    }

    public final void drawCellShape(Canvas canvas, RectF rect, int cellCenterX, int cellCenterY, int shapeType) {

        // The band reaches cellSize/2 + columnGap/2 + 1 past the centre, to the middle of the gap
        // plus one pixel, so it overlaps the neighbour's band by one pixel.
        if (shapeType == -1) {   //行首：1号或周日
            Path path = new Path();

            path.moveTo(cellCenterX, cellCenterY - cellSize / 2f); // 上边中点
            path.lineTo(cellCenterX + cellSize / 2f + columnGap / 2f + 1, cellCenterY - cellSize / 2f); // 右上角
            path.lineTo(cellCenterX + cellSize / 2f + columnGap / 2f + 1, cellCenterY + cellSize / 2f); // 右下角
            path.lineTo(cellCenterX, cellCenterY + cellSize / 2f); // 下边中点

            // addArc starts a new contour; with FILL style, both the open three-sided outline and
            // the half-disc are filled, and together they make the rounded left end.
            path.addArc(rect, 90, 180); // 左侧半圆
            path.close(); // 回到起点

            canvas.drawPath(path, selectedBgPaint);
        } else if (shapeType == 1) {  //行尾：月末或周六
            Path path = new Path();
            path.moveTo(cellCenterX, cellCenterY + cellSize / 2f); // 下边中点
            path.lineTo(cellCenterX - cellSize / 2f - columnGap / 2f - 1, cellCenterY + cellSize / 2f); // 左下角
            path.lineTo(cellCenterX - cellSize / 2f - columnGap / 2f - 1, cellCenterY - cellSize / 2f); // 左上角
            path.lineTo(cellCenterX, cellCenterY - cellSize / 2f); // 上边中点
            // The arc from 270 degrees sweeping 180 covers the right half of the cell square.
            path.addArc(rect, 270, 180); // 右侧半圆
            path.close(); // 回到起点

            canvas.drawPath(path, selectedBgPaint);
        } else if (shapeType == 2) {  //单独一天：月末且为周日，或1号且为周六
            // A lone day has no neighbour in its row to join, so it gets a plain circle.
            canvas.drawCircle(cellCenterX, cellCenterY, cellSize / 2f, selectedBgPaint);
        } else {  //中间
            Path path = new Path();

            // Middle cells extend into both gaps, so consecutive days form one continuous band.
            float leftTipX = cellCenterX - cellSize / 2f - columnGap / 2f - 1;
            float rightTipx = cellCenterX + cellSize / 2f + columnGap / 2f + 1;
            path.moveTo(leftTipX, cellCenterY - cellSize / 2f); // 左上角
            path.lineTo(rightTipx, cellCenterY - cellSize / 2f); // 右上角
            path.lineTo(rightTipx, cellCenterY + cellSize / 2f); // 右下角
            path.lineTo(leftTipX, cellCenterY + cellSize / 2f); // 左下角
            path.close(); // 回到左上角

            canvas.drawPath(path, selectedBgPaint);
        }

    }

    public final void drawCellContent(Canvas canvas, int cellCenterX, int cellCenterY, long timeMillis, int contentType) {

        // The day number is recovered from the cellRects key rather than passed in.
        int dayOfMonth = getCalendar(timeMillis).get(Calendar.DAY_OF_MONTH);

        if (contentType == 1) { //单数字白底
            canvas.drawText(String.valueOf(dayOfMonth), cellCenterX, cellCenterY + cellTextBaseline, dayNumberPaint);
        } else if (contentType == 2) { //开始
            Paint.FontMetrics fontMetrics = startTextPaint.getFontMetrics();

            // Recomputed from startTextPaint's own metrics because the start label has its own
            // text size, while cellTextBaseline follows dayNumberPaint.
            float baseline = cellCenterY + ((-(fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top) - 1);
            canvas.drawText("开始", cellCenterX, baseline, startTextPaint);
            canvas.drawCircle(cellCenterX, cellCenterY, cellSize / 2f, ringPaint);
        } else if (contentType == 3) { //圆底数字
            canvas.drawCircle(cellCenterX, cellCenterY, cellSize / 2f, circlePaint);
            // The number on the disc uses signedNumberPaint, with the baseline offset computed
            // from dayNumberPaint.
            canvas.drawText(String.valueOf(dayOfMonth), cellCenterX, cellCenterY + cellTextBaseline, signedNumberPaint);
        } else if (contentType == 4) { //待补签
            canvas.drawText(String.valueOf(dayOfMonth), cellCenterX, cellCenterY + cellTextBaseline, supplementNumberPaint);
            drawSupplementTag(canvas, cellCenterX, cellCenterY);
        } else if (contentType == 5) { //补字圆底
            canvas.drawCircle(cellCenterX, cellCenterY, cellSize / 2f, circlePaint);
            canvas.drawText("补", cellCenterX, cellCenterY + cellTextBaseline, oneWordPaint);
        } else if (contentType == 6) {  //单独今日开始
            Paint.FontMetrics fontMetrics = startTextPaint.getFontMetrics();

            float baseline = cellCenterY + ((-(fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top) - 1);

            // 77 out of 255 is about 30% opacity for the faded state. The paints are shared, so
            // they are set back to 255 afterwards; without that, every later cell would also be
            // faded.
            startTextPaint.setAlpha(77);
            ringPaint.setAlpha(77);
            canvas.drawText("开始", cellCenterX, baseline, startTextPaint);
            canvas.drawCircle(cellCenterX, cellCenterY, cellSize / 2f, ringPaint);
            startTextPaint.setAlpha(255);
            ringPaint.setAlpha(255);
        } else if (contentType == 7) { //补签开始
            Paint.FontMetrics fontMetrics = startTextPaint.getFontMetrics();

            float baseline = cellCenterY + ((-(fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top) - 1);

            startTextPaint.setAlpha(77);
            ringPaint.setAlpha(77);

            canvas.drawText("开始", cellCenterX, baseline, startTextPaint);
            canvas.drawCircle(cellCenterX, cellCenterY, cellSize / 2f, ringPaint);

            // The tag is drawn while the faded alpha is still set, but it uses its own paints and
            // stays opaque.
            drawSupplementTag(canvas, cellCenterX, cellCenterY);
            startTextPaint.setAlpha(255);
            ringPaint.setAlpha(255);
        }
    }

    public final void drawSupplementTag(Canvas canvas, int cellCenterX, int cellCenterY) {
        // The tag paints are created once, with fixed colours and 9 dp text; they do not depend on
        // cellStyle and initPaints does not rebuild them.
        if (supplementTagBgPaint == null) {
            supplementTagBgPaint = new Paint();
            supplementTagBgPaint.setColor(0xFFFFB54D);
        }

        if (supplementTextPaint == null) {
            supplementTextPaint = new Paint();
            supplementTextPaint.setTextSize(ScreenUtils.intDpToPxWithContext(getContext(), 9));
            supplementTextPaint.setColor(0xffffffff);
            supplementTextPaint.setAntiAlias(true);
            supplementTextPaint.setTextAlign(Paint.Align.CENTER);
        }


        Paint.FontMetrics fontMetrics = supplementTextPaint.getFontMetrics();
        float baseline = (-(fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top) - 1;

        int tagPadding = ScreenUtils.intDpToPxWithContext(getContext(), 7);

        // The four points form a square of side 2 * tagPadding centred on the cell's top-right
        // corner: point 1 bottom-left, 2 top-left, 3 top-right, 4 bottom-right.
        int point_1_x = cellCenterX + cellSize / 2 - tagPadding;
        int point_1_y = cellCenterY - cellSize / 2 + tagPadding;

        int point_2_x = cellCenterX + cellSize / 2 - tagPadding;
        int point_2_y = cellCenterY - cellSize / 2 - tagPadding;

        int point_3_x = cellCenterX + cellSize / 2 + tagPadding;
        int point_3_y = cellCenterY - cellSize / 2 - tagPadding;

        int point_4_x = cellCenterX + cellSize / 2 + tagPadding;
        int point_4_y = cellCenterY - cellSize / 2 + tagPadding;

        int radius = ScreenUtils.intDpToPxWithContext(getContext(), 4); // 圆角半径
        Path path = new Path();
        path.moveTo(point_1_x, point_1_y); // 左下角
        path.lineTo(point_2_x, point_2_y - radius); // 左上角上方弧线顶点
        // arcTo joins the current point to the start of the arc with a straight line; three
        // corners are rounded with a 4 dp radius, and the bottom-left corner at point 1 stays
        // square.
        path.arcTo(new RectF(point_2_x, point_2_y, point_2_x + radius * 2, point_2_y + radius * 2), 180, 90); // 左上角圆角

        path.lineTo(point_3_x - radius, point_3_y); // 右上角左侧弧线顶点
        path.arcTo(new RectF(point_3_x - radius * 2, point_3_y, point_3_x, point_3_y + radius * 2), 270, 90); // 右上角圆角

        path.lineTo(point_4_x, point_4_y - radius); // 右下角上方弧线顶点
        path.arcTo(new RectF(point_4_x - radius * 2, point_4_y - radius * 2, point_4_x, point_4_y), 0, 90); // 右下角圆角

        path.lineTo(point_1_x, point_1_y); // 回到左下角
        path.close();

        canvas.drawPath(path, supplementTagBgPaint);
        // The label is centred on the cell's top-right corner, which is also the centre of the
        // tag.
        canvas.drawText("补", cellCenterX + cellSize / 2f, cellCenterY - cellSize / 2f + baseline, supplementTextPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only finger-up is handled, but true is returned for every event so the gesture keeps
        // coming to this view and the up event arrives.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();

            Set<Map.Entry<Long, RectF>> set1 = cellRects.entrySet();
            for (Map.Entry<Long, RectF> rectFEntry : set1) {
                RectF rect = rectFEntry.getValue();
                // Edges count as inside; with the sizes from initSizes the squares are at least 15
                // dp apart, so the first hit is the only one and ends the loop.
                boolean isTouch = (x >= rect.left && y >= rect.top && x <= rect.right && y <= rect.bottom);
                if (isTouch) {
                    if (this.viewType == 2 || this.viewType == 3) {
                        Long dayTime = rectFEntry.getKey();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(dayTime);

                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int day = calendar.get(Calendar.DAY_OF_MONTH);

                        // Same encoding as drawMonth: month 3, day 7 gives year*10000 + 307.
                        int dayValue = year * 100 * 100 + month * 100 + day;
                        if (minDay != null && maxDay != null
                                && minDay.getValue() <= dayValue && dayValue <= maxDay.getValue()) {
                            // Only days strictly before today and inside the range are reported,
                            // the same days drawMonth can mark for supplementing.
                            if (dayValue < today.getValue()) {
                                if (cellClickListener != null) {
                                    NLog.info(TAG, "onCustomClick ->" + year + " -> " + month + " -> " + day);
                                    cellClickListener.onCellClick(year, month, day);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Recomputes the month data as well as storing the time; assigning the public field directly
     * would leave daysInMonth and cellRects for the old month.
     */
    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
        updateMonthInfo();
        invalidate();
    }

    public void setCellClickListener(CellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    /**
     * month is 1-based, unlike Calendar.MONTH.
     */
    public interface CellClickListener {
        void onCellClick(int year, int month, int day);
    }

}
