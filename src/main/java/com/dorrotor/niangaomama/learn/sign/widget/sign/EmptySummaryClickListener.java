/*
 * Summary listener base whose rule-click callback does nothing, leaving subclasses the rest.
 */
package com.dorrotor.niangaomama.learn.sign.widget.sign;

public abstract class EmptySummaryClickListener implements SignCalendarSummaryView.SummaryClickListener {
    @Override
    public void onRuleClick() {

    }
}
