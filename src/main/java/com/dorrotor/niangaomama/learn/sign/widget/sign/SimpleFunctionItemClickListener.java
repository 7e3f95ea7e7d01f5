package com.dorrotor.niangaomama.learn.sign.widget.sign;

/**
 * No-op adapter for OnFunctionItemClickListener. The arrow callbacks' newerDays and needSignDays
 * are ignored unless a subclass overrides them.
 */
public class SimpleFunctionItemClickListener implements SignCalendarSummaryView.OnFunctionItemClickListener {

    @Override
    public void onRuleClick() {

    }

    @Override
    public void onMyCardClick() {

    }

    @Override
    public void onLeftArrowClick(int newerDays, int needSignDays) {

    }

    @Override
    public void onRightArrowClick(int newerDays, int needSignDays) {

    }
}
