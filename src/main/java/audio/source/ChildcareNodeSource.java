/*
 * Loads the audio list for a childcare node: it reads relaId and sourceId from the URI query,
 * fetches the node detail with them and converts it with AudioConverter. Emissions within a second
 * of the last passed one are dropped.
 */
package audio.source;

import android.net.Uri;

import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import api.CourseApi;

import app.audio3.AudioListApi;
import app.coursemap.AudioConverter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class ChildcareNodeSource implements AudioListApi {
    @Override
    public Observable<AudioListBean> loadAudioList(String uri) {

        Uri uriModel = Uri.parse(uri);

        long relId = 0;
        long sourceId = 0;
        try {
            // Both ids share one try, so a non-numeric relaId also leaves sourceId at 0. A key
            // found only as a substring elsewhere in the URI makes getQueryParameter return null
            // and parseLong throw, and the id stays 0.
            if (uri.contains("relaId")) {
                relId = Long.parseLong(uriModel.getQueryParameter("relaId"));
            }
            if (uri.contains("sourceId")) {
                sourceId = Long.parseLong(uriModel.getQueryParameter("sourceId"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CourseApi.fetchNicoRadioDetail(relId, sourceId)
                .throttleFirst(1, TimeUnit.SECONDS)
                .map(new Function<ChildcareNodeDetailBean, AudioListBean>() {
                    @Override
                    public AudioListBean apply(ChildcareNodeDetailBean childcareNodeDetailBean) throws Exception {
                        return AudioConverter.childcareDetailToAudioListCover(childcareNodeDetailBean);
                    }
                });
    }
}
