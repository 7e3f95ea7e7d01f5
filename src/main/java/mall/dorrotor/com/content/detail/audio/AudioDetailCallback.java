/*
 * Lets the audio presenter reach its screen's Context and show messages.
 */
package mall.dorrotor.com.content.detail.audio;

import android.content.Context;

public interface AudioDetailCallback {
    Context getContent();

    void showMessage(String msg);
}
