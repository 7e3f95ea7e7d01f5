package com.dorrotor.niangaomama.learn.sign.widget.sign;

/**
 * No-op adapter for SummaryClickListener. The month callbacks' year and month
 * are ignored unless a subclass overrides them.
 */
public class SimpleFunctionItemClickListener implements SignCalendarSummaryView.SummaryClickListener {

    @Override
    public void onRuleClick() {

    }

    @Override
    public void onMyCardClick() {

    }

    @Override
    public void onPrevMonth(int currentYear, int currentMonth) {

    }

    @Override
    public void onNextMonth(int currentYear, int currentMonth) {

    }
}
