/*
 * Header row for a timeline day that shows a month label, a day label and a styled period
 * description. The three TextViews are found in onFinishInflate, so the setters need the view to
 * have been inflated from a layout first.
 */
package com.dorrotor.niangaomama.parenting.need.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

/**
 * 孕育必修课列表时期Item
 */

public class DayDescItem extends RelativeLayout {

    public DayDescItem(Context context) {
        this(context, null);
    }

    public DayDescItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayDescItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView monthView;
    public TextView dayView;
    public TextView dayDescView;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        monthView = findViewById(R.id.parenting_parenting_need_day_item_date_month);
        dayView = findViewById(R.id.parenting_parenting_need_day_item_date_day);
        dayDescView = findViewById(R.id.parenting_parenting_need_day_item_date_day_desc);
    }

    public void setDateDay(String day) {
        dayView.setText(day);
    }

    /**
     * Takes a Spanned rather than a String so the styling the caller parsed from HTML is kept on
     * screen.
     */
    public void setDateDayDesc(Spanned desc) {
        dayDescView.setText(desc);
    }

    public void setDateMonth(String month) {
        monthView.setText(month);
    }
}
