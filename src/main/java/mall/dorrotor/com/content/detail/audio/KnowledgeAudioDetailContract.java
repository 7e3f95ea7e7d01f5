/*
 * Contract for audio detail: the presenter prepares and starts playback, the view supplies context
 * and messages.
 */
package mall.dorrotor.com.content.detail.audio;

import android.content.Context;

public interface KnowledgeAudioDetailContract {

    interface Presenter {
        public void initAudio(String linkPlayUrl, Long sourceId);
        public void startPlayCurrentResource();
    }

    interface View{
        public Context getContent();
        public void showMsg(String msg);
    }
}
