/*
 * Plays a childcare tip when its view is clicked. It first logs an audio-control event, but only
 * when nothing is already playing. Then it replaces the player's playlist with all tips from the
 * latest or the hot list. Then it starts the clicked tip. Last, it reports the click to the
 * Sensors analytics helper.
 */
package com.ralvavan.niangaomama.synetro.component.childcare;

import android.view.View;

import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonAudioControlsBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.exposure2.Tracker;

import app.coursemap.AudioConverter;

import audio.player.AudioPlayerClient;

public class MicroChildCareLoreClickListener implements View.OnClickListener {

    public HomeLoreRes.LoreData loreData;
    public HomeLoreRes homeLore;
    /**
     * Chooses which list of homeLore becomes the playlist; it is fixed when the listener is
     * created.
     */
    public boolean hotMode;

    public MicroChildCareLoreClickListener(HomeLoreRes.LoreData loreData, HomeLoreRes homeLore, boolean hotMode) {
        this.loreData = loreData;
        this.homeLore = homeLore;
        this.hotMode = hotMode;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The event is skipped while audio is playing, so switching tips during playback is not
        // logged here.
        if (!AudioPlayerClient.getInstance().isPlaying()) {
            Tracker.CourseTracker.trackAudioControls(new CommonAudioControlsBean.Builder()
                    .lessonTitle(loreData.getTitle())
                    .lessonId(loreData.getRelaId() + "")
                    .columnName("育儿小知识")
                    .entryPageName("APP首页")
                    .build());
        }
        AudioListBean audioListBean = AudioConverter.loreListToAudioList(homeLore, hotMode);
        // The playlist is set before play so that the clicked tip starts inside the new list
        // rather than the old one.
        AudioPlayerClient.getInstance().setPlayList(audioListBean);
        AudioPlayerClient.getInstance().play(AudioConverter.loreToAudio(homeLore, loreData));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
