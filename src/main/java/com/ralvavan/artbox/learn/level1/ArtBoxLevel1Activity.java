/*
 * Artbox level-one learning page, routed at /artbox/level1, that fills in the hooks of
 * SeriesLevel1Activity: music on/off drawables, content layout, background, column and work
 * titles, background audio, and its presenter.
 */
package com.ralvavan.artbox.learn.level1;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.alnefen.learn.state1.SeriesLevel1Activity;
import com.ralvavan.niangaomama.R;

import app.artbox.ArtboxView;

import app.dimen.ScreenDimens;

@Route(path = "/artbox/level1")
public final class ArtBoxLevel1Activity extends SeriesLevel1Activity implements ArtboxView {
    @Override
    public Integer[] getSwitchDrawableIds() {
        return new Integer[]{R.drawable.artbox_bg_music_on, R.drawable.artbox_bg_music_off};
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // The background is chosen before super.initPage runs: a tablet gets the pad drawable and
        // any other device gets the phone one.
        findViewById(R.id.root).setBackgroundResource(ScreenDimens.isTablet() ? R.drawable.artbox_level1_pad_bg : R.drawable.artbox_level1_bg);
        super.initPage(savedInstanceState);
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            // courseId becomes -1 when the extra is absent, and bizSymbol becomes null. A null
            // intent leaves both fields unchanged.
            courseId = intent.getLongExtra("courseId", -1);
            bizSymbol = intent.getStringExtra("bizSymbol");
        }
    }

    @Override
    public void initPresenter() {
        // Creates the presenter only when none is set, so repeated calls keep the existing one.
        if (getPresenter() == null) {
            setPresenter(new ArtBoxLevel1Presenter(this));
        }
    }

    @Override
    public String getColumnName() {
        return "艺术盒子学习主页";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.artbox_activity_level1;
    }

    @Override
    public boolean hasBackgroundAudio() {
        return true;
    }

    @Override
    public String getCourseId() {
        return "艺术盒子学习主页";
    }

    @Override
    public String getBabyWorksTitle() {
        return "宝宝画展";
    }

    @Override
    public String getMyWorksTitle() {
        return "我的画册";
    }
}
