/*
 * Declares an RxJava stream that loads an audio list for a session id.
 */
package app.audio3;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import io.reactivex.Observable;

public interface AudioListApi {

    Observable<AudioListBean> loadAudioList(String sessionId);
}
