/*
 * Delivers either a ready Uri or a failure message.
 */
package app.media.callback;

import android.net.Uri;

public interface UriCallback {

    void onUriReady(Uri uri);

    void doInFail(String errMsg);
}
