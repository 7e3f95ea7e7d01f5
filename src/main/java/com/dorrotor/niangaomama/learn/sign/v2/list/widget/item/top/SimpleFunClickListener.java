/*
 * No-op ZoneClickListener, so callers can subclass it and override only the callback they need.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top;

public class SimpleFunClickListener implements ActivityItemTopView.ZoneClickListener {
    @Override
    public void onRuleClick() {

    }

    @Override
    public void onBtnClick() {

    }
}
