/*
 * Adapts a DLNAHelper to the player service's DLNA delegate interface for one activity, and plays
 * a list of video URLs in sequence on the cast target. initDLNA creates the helper lazily, once,
 * until releaseDLNA clears it. It also attaches a listener that, when a video finishes, finds the
 * following URL in the stored list and switches to it. setBusinessAttribute keeps its value and
 * applies it either at once or when the helper is created. startDLNAPlay starts the first URL only
 * if the helper exists, so initDLNA must come first for playback to begin.
 */
package com.dorrotor.lib.audioplayer.arouter;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.lib.dlna.DLNAHelper;
import com.dorrotor.lib.upnp.facade.DLNAListenerAdapter;

import java.util.List;

public class DLNAHelperDelegate implements INgmmPlayerService.IDLNAHelperDelegate {

    private final Activity activity;
    public DLNAHelper dlnaHelper;
    private String businessAttribute;
    private DLNAListenerAdapter dlnaListenerAdapter;
    private List<String> videoPlayUrls;

    public DLNAHelperDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void initDLNA() {
        if (dlnaHelper == null) {
            dlnaHelper = DLNAHelper.create(activity);

            // The adapter survives releaseDLNA, so a helper created later reuses the same listener
            // instance.
            if (dlnaListenerAdapter == null) {
                dlnaListenerAdapter = new DLNAListenerAdapter() {
                    @Override
                    public void onPlayCompleted(String videoUrl) {
                        super.onPlayCompleted(videoUrl);
                        // The finished URL is looked up in the list last passed to startDLNAPlay;
                        // an empty result at the end of the list ends the chain.
                        String nextUrl = findNexVideo(videoUrl);
                        if (!TextUtils.isEmpty(nextUrl)) {
                            dlnaHelper.updateVideoPlayUrl(nextUrl, true);
                        }
                    }
                };
            }
            dlnaHelper.addDLNAListener(dlnaListenerAdapter);

            if (!TextUtils.isEmpty(businessAttribute)) {
                dlnaHelper.setBusinessAttribute(businessAttribute);
            }
        }
    }

    /**
     * Uses the last occurrence of playUrl, so with list [a, b, a] and playUrl a, index 2 fails 3 <
     * 3 and "" is returned. An unknown URL gives index −1 and so returns the first entry. The
     * catch turns a null list into "".
     */
    public String findNexVideo(String playUrl) {
        String nextUrl = "";
        try {
            int index = videoPlayUrls.lastIndexOf(playUrl);
            if (index + 1 < videoPlayUrls.size()) {
                nextUrl = videoPlayUrls.get(index + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextUrl;
    }

    @Override
    public void setBusinessAttribute(String businessAttribute) {
        this.businessAttribute = businessAttribute;
        if (dlnaHelper != null) {
            dlnaHelper.setBusinessAttribute(businessAttribute);
        }
    }

    @Override
    public void startDLNAPlay(List<String> list) {
        videoPlayUrls = list;
        // The list is stored even when nothing is started, so a later completion lookup still sees
        // it.
        if (dlnaHelper != null && !CollectionUtils.isEmpty(videoPlayUrls)) {
            dlnaHelper.startPlayVideoUrl(videoPlayUrls.get(0));
        }
    }

    @Override
    public void releaseDLNA() {
        if (dlnaHelper != null) {
            // Nulling the helper lets a later initDLNA build a fresh one and reapply the stored
            // business attribute.
            dlnaHelper.onActivityDestroy();
            dlnaHelper = null;
        }
    }
}
