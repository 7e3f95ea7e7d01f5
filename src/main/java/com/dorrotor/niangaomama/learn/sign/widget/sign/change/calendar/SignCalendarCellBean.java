/*
 * Plain holder of the style values that SignCalendarView turns into its Paints. Each drawn element
 * of a calendar cell has an int size, which the view converts from dp to pixels, and an int ARGB
 * colour, which it passes to Paint.setColor. There is no validation and no default beyond Java's
 * zero, so a field that is never set gives size 0 and a fully transparent colour. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.dorrotor.niangaomama.learn.sign.widget.sign.change.calendar;

import androidx.annotation.Keep;

/**
 * @Description 单元格样式   颜色，尺寸，粗细等样式
 */
@Keep
public class SignCalendarCellBean {

    /**
     * Read as dp: the view passes it through intDpToPxWithContext before setTextSize, so 14 means
     * 14 dp, not 14 px.
     */
    private int mCellNumberSize; //天数
    /**
     * Used as-is by Paint.setColor, so the alpha byte counts and must be 0xFF for an opaque
     * colour.
     */
    private int mCellNumberColor;

    /**
     * Size and colour of day numbers drawn on the filled disc (content type 3), in dp like the
     * plain number size.
     */
    private int mCellSignedNumberSize; //已打卡天数
    private int mCellSignedNumberColor;

    /**
     * Size and colour of the number shown for a day still waiting to be supplemented (content type
     * 4).
     */
    private int mCellToSupplementNumberSize; //待补卡天数
    private int mCellToSupplementNumberColor;

    private int mCellToSupplementTagSize; //待补卡Tag
    private int mCellToSupplementTagBgColor;
    private int mCellToSupplementTagTextSize;
    private int mCellToSupplementTagTextColor;

    /**
     * Also styles the faded start label of content types 6 and 7, where the view lowers the
     * paint's alpha while drawing.
     */
    private int mCellTwoWordSize; // “开始”
    private int mCellTwoWordColor;

    /**
     * Stroke width in dp of the ring around the start label; Android centres a stroke on the
     * circle edge, so half the width falls outside the cell's circle.
     */
    private int mCellRingWidth; //开始 圆圈
    private int mCellRingColor;

    /**
     * Fill of the disc behind signed days and behind the one-character supplement mark (content
     * types 3 and 5).
     */
    private int mCellCircleColor;   //圆形 背景颜色

    /**
     * Size and colour of the one-character mark drawn on the disc for content type 5.
     */
    private int mCellOneWordSize;  //补签
    private int mCellOneWordColor;


    /**
     * Colour of the band that joins the days of each week row; the view uses it in selectedBgPaint
     * for every shape type.
     */
    public int getRowBg() {
        return mRowBg;
    }

    public void setRowBg(int rowBg) {
        mRowBg = rowBg;
    }

    private int mRowBg;  //行 背景颜色

    public int getCellCircleColor() {
        return mCellCircleColor;
    }

    public void setCellCircleColor(int cellCircleColor) {
        mCellCircleColor = cellCircleColor;
    }

    public int getCellRingColor() {
        return mCellRingColor;
    }

    public void setCellRingColor(int mCellRingColor) {
        this.mCellRingColor = mCellRingColor;
    }

    public int getCellOneWordColor() {
        return mCellOneWordColor;
    }

    public void setCellOneWordColor(int mCellOneWordColor) {
        this.mCellOneWordColor = mCellOneWordColor;
    }

    public int getCellToSupplementTagBgColor() {
        return mCellToSupplementTagBgColor;
    }

    public void setCellToSupplementTagBgColor(int mCellToSupplementTagBgColor) {
        this.mCellToSupplementTagBgColor = mCellToSupplementTagBgColor;
    }

    public int getCellToSupplementTagTextColor() {
        return mCellToSupplementTagTextColor;
    }

    public void setCellToSupplementTagTextColor(int mCellToSupplementTagTextColor) {
        this.mCellToSupplementTagTextColor = mCellToSupplementTagTextColor;
    }

    public int getCellRingWidth() {
        return mCellRingWidth;
    }

    public void setCellRingWidth(int mCellRingWidth) {
        this.mCellRingWidth = mCellRingWidth;
    }

    public int getCellTwoWordColor() {
        return mCellTwoWordColor;
    }

    public void setCellTwoWordColor(int mCellTwoWordColor) {
        this.mCellTwoWordColor = mCellTwoWordColor;
    }

    public int getCellOneWordSize() {
        return mCellOneWordSize;
    }

    public void setCellOneWordSize(int mCellOneWordSize) {
        this.mCellOneWordSize = mCellOneWordSize;
    }

    public int getCellTwoWordSize() {
        return mCellTwoWordSize;
    }

    public void setCellTwoWordSize(int mCellTwoWordSize) {
        this.mCellTwoWordSize = mCellTwoWordSize;
    }

    public int getCellToSupplementTagTextSize() {
        return mCellToSupplementTagTextSize;
    }

    public void setCellToSupplementTagTextSize(int mCellToSupplementTagTextSize) {
        this.mCellToSupplementTagTextSize = mCellToSupplementTagTextSize;
    }

    public int getCellToSupplementTagSize() {
        return mCellToSupplementTagSize;
    }

    public void setCellToSupplementTagSize(int mCellToSupplementTagSize) {
        this.mCellToSupplementTagSize = mCellToSupplementTagSize;
    }

    public int getCellToSupplementNumberSize() {
        return mCellToSupplementNumberSize;
    }

    public void setCellToSupplementNumberSize(int mCellToSupplementNumberSize) {
        this.mCellToSupplementNumberSize = mCellToSupplementNumberSize;
    }

    public int getCellToSupplementNumberColor() {
        return mCellToSupplementNumberColor;
    }

    public void setCellToSupplementNumberColor(int mCellToSupplementNumberColor) {
        this.mCellToSupplementNumberColor = mCellToSupplementNumberColor;
    }

    public int getCellSignedNumberColor() {
        return mCellSignedNumberColor;
    }

    public void setCellSignedNumberColor(int mCellSignedNumberColor) {
        this.mCellSignedNumberColor = mCellSignedNumberColor;
    }

    public int getCellSignedNumberSize() {
        return mCellSignedNumberSize;
    }

    public void setCellSignedNumberSize(int mCellSignedNumberSize) {
        this.mCellSignedNumberSize = mCellSignedNumberSize;
    }

    public int getCellNumberColor() {
        return mCellNumberColor;
    }

    public void setCellNumberColor(int mCellNumberColor) {
        this.mCellNumberColor = mCellNumberColor;
    }

    public int getCellNumberSize() {
        return mCellNumberSize;
    }

    public void setCellNumberSize(int mCellNumberSize) {
        this.mCellNumberSize = mCellNumberSize;
    }
}
