/*
 * No-op ZoneClickListener, so a subclass can override only the callback it needs.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top;

public class DefaultZoneClickListener implements ActivityItemTopView.ZoneClickListener{
    @Override
    public void onBtnClick() {

    }

    @Override
    public void onRuleClick() {

    }
}
