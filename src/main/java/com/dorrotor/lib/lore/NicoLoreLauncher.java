/*
 * Lore launcher service behind an ARouter path. Given a page URL, it picks an audio list source by
 * matching a path fragment and loads the list. If the first entry exists, it puts the list into
 * the shared audio player, plays that entry and opens the audio playing screen. launch wraps
 * launchInner so any thrown exception becomes false. The result only means loading was started,
 * because the list arrives asynchronously.
 */
package com.dorrotor.lib.lore;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.service.ILoreLauncher;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import app.audio3.AudioListApi;

import audio.source.ChildcareNodeSource;
import audio.source.FollowReadSource;
import audio.source.GoodsAudioSource;
import audio.source.WeekBookSource;
import audio.player.AudioPlayerClient;

@Route(path = "/ngmmplayer/lore/launcher")
public class NicoLoreLauncher implements ILoreLauncher {

    private final String TAG = "NicoLoreLauncher";

    private final String RADIO_URL =
            "https://m.app.example/knowledge/momRadio/detail?relaId=3620&sourceId=39219";


    private final String WEEK_URL =
            "https://m.app.example/weekBook/detail?relaId=1143&courseId=1110&categoryId=1543306622182&categoryName=%E3%80%8A%E9%AD%94%E6%B3%95%E5%B2%81%E6%9C%88%E3%80%8B";

    private final String KNOWLEDGE_URL =
            "https://m.app.example/knowledge/detail/item?goodsId=10363&relationId=25069";

    private final String GUSHI_URL = "https://m.app.example/knowledge/follow/detail?relaId=3415&categoryId=1568107463976&courseId=1436";

    private final String GUSHI_URL2 = "https://m.app.example/knowledge/follow/detail?relaId=3148&categoryId=1574154522642&courseId=2912";

    /**
     * There is nothing to set up here, because each launch builds its own source.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean launch(String url) {
        // A null url makes contains throw inside launchInner. That exception, and any other thrown
        // while picking the source or subscribing, is printed and reported as false.
        try {
            return launchInner(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public boolean launchInner(String url) {
        AudioListApi audioSource = null;
        // The branches are tried in order and the first match wins. For example, a URL containing
        // weekBook/detail gets WeekBookSource, and a URL matching none leaves the source null and
        // returns false.
        if (url.contains("knowledge/momRadio/detail")) {
            audioSource = new ChildcareNodeSource();
        } else if (url.contains("weekBook/detail")) {
            audioSource = new WeekBookSource();
        } else if (url.contains("knowledge/detail/item")) {
            audioSource = new GoodsAudioSource();
        } else if (url.contains("knowledge/follow/detail")) {
            audioSource = new FollowReadSource();
        }

        if (audioSource != null) {
            Observable<AudioListBean> observable = audioSource.loadAudioList(url);
            // A null observable from the source also returns false.
            if (observable != null) {
                // No scheduler is set, so both consumers run on whatever thread the source emits
                // on, and the thread name is logged.
                observable
                        .subscribe(new Consumer<AudioListBean>() {
                            @Override
                            public void accept(AudioListBean bean) throws Exception {
                                NLog.info(TAG, Thread.currentThread().getName());

                                if (!CollectionUtils.isCollectionEmpty(bean.getData())) {
                                    // Only the first entry is checked: if it is null nothing
                                    // plays, even when later entries are not null.
                                    if (bean.getData().get(0) != null) {
                                        AudioPlayerClient.getInstance().setPlayList(bean);
                                        AudioPlayerClient.getInstance().play(bean.getData().get(0));

                                        RouterPostcards.navigateAudioPlayingV2().navigation();
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Load errors are only printed, because the caller has already
                                // received true.
                                throwable.printStackTrace();
                            }
                        });
                // True means the load was subscribed to, not that anything played.
                return true;
            }

        }
        return false;
    }
}
