/*
 * Pairs a view that receives a resolved video URL or a message with a presenter that fetches the
 * URL from an id and key and records play progress.
 */
package mall.dorrotor.com.content.detail.video;

import android.content.Context;

public class KnowledgeVideoDetailContract {

    interface View {
        void updateVideoUrl(String videoUrl);
        void showMsg(String msg);
        Context getContent();
    }

    interface Presenter {
        void getVideoUrl(String videoId, String videoKey);
        void updatePlayPercent(float percent);
    }

}
