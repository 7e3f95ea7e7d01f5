/*
 * Bridges player lifecycle and casting calls to a DlnaPresenter. onStart builds the presenter once
 * and attaches a callback that moves through the stored URL list whenever the playing URL changes;
 * onStop releases the presenter. A value from onDeviceSelected that arrives while no presenter
 * exists is kept and applied on the next onStart.
 */
package app.upnp2;

import android.app.Activity;
import android.text.TextUtils;

import com.dorrotor.base_lib.service.INgmmPlayerService;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.lib.upnp.facade.EmptyDlnaCallback;

import java.util.List;

import app.upnp.DlnaPresenter;

public class UpnpPlayerService implements INgmmPlayerService.DlnaHelperDelegate {
    public DlnaPresenter controller;
    public final Activity activity;
    public EmptyDlnaCallback upnpListener;
    public List<String> playlist;
    public String pendingUrl;

    public UpnpPlayerService(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (controller == null) {
            controller = DlnaPresenter.create(activity);

            // The callback is created once and kept across stop and start, so each new presenter
            // gets the same listener.
            if (upnpListener == null) {
                upnpListener = new EmptyDlnaCallback() {
                    @Override
                    public void onPlayUrlChanged(String url) {
                        super.onPlayUrlChanged(url);
                        final String nextUrl = findNextUrl(url);
                        if (!TextUtils.isEmpty(nextUrl)) {
                            controller.playUrl(nextUrl, true);
                        }
                    }
                };
            }
            controller.addListener(upnpListener);

            if (!TextUtils.isEmpty(pendingUrl)) {
                controller.setPageName(pendingUrl);
            }
        }
    }

    @Override
    public void onStop() {
        // Nulling the field lets the next onStart create a fresh presenter.
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }

    @Override
    public void onDeviceSelected(String content) {
        pendingUrl = content;
        if (controller != null) {
            controller.setPageName(content);
        }
    }

    @Override
    public void onDevicesFound(List<String> urls) {
        playlist = urls;
        if (controller != null && !CollectionUtils.isCollectionEmpty(playlist)) {
            controller.castUrl(playlist.get(0));
        }
    }

    /**
     * Finds the last occurrence of the current URL and returns the entry after it, or an empty
     * string at the end of the list. With [a, b, c], b gives c and c gives "". An unknown URL
     * gives index 0, the first entry, and a null playlist is caught and yields "".
     */
    public final String findNextUrl(String currentUrl) {
        String nextUrl = "";
        try {
            final int index = playlist.lastIndexOf(currentUrl) + 1;
            if (index < playlist.size()) {
                nextUrl = playlist.get(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextUrl;
    }
}
