/*
 * Holds the content id and course id of one detail page and decides whether the player's current
 * audio belongs to that page. When it does not, it loads the course's playlist and starts the
 * page's audio. bindCourse must run first, because matchesAudio treats missing ids as no match and
 * loadPlayList skips its request without them.
 */
package mall.dorrotor.com.content.detail.audio;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import api.ContentRepository;
import app.coursemap.AudioConverter;
import audio.player.AudioPlayerClient;

public class KnowledgeAudioDetailPresenter {
    public final AudioDetailCallback view;
    public Long courseId;
    public String contentId;

    public KnowledgeAudioDetailPresenter(AudioDetailCallback view) {
        this.view = view;
    }

    public void bindCourse(String contentId, Long courseId) {
        this.contentId = contentId;
        this.courseId = courseId;
    }

    public boolean matchesAudio(AudioBean arg) {
        if (this.courseId == null || this.contentId == null || arg == null) {
            return false;
        }

        // An audio with a non-positive course id or no content id never matches. Otherwise both
        // ids must be equal: course 42 with content "a" matches only an audio that reports course
        // 42 and content "a".
        if (arg.getCourseId() <= 0L || arg.getContentId() == null) {
            return false;
        }

        return arg.getContentId().equals(this.contentId)
                && arg.getCourseId() == this.courseId;
    }

    public void loadPlayList() {
        // The player's timer is cleared before the new playlist is requested, even when the
        // request is then skipped for bad ids.
        if (AudioPlayerClient.getInstance().getCurrentAudio() != null) {
            AudioPlayerClient.getInstance().clearTimer();
        }

        // A missing or 0 course id or an empty content id skips the request.
        if (courseId == null || 0 == courseId || TextUtils.isEmpty(contentId)) return;
        ContentRepository.getPlayList(courseId)
                .map(AudioConverter::playListToAudioList)
                .subscribe(new HttpRxObserver<AudioListBean>(view.getContent(), this + "getPlayList") {
                    @Override
                    public void onValue(AudioListBean audioListBean) {
                        if (audioListBean == null) {
                            view.showMessage("暂时获取不到专栏里的音频~");
                        } else {
                            // set play list
                            AudioPlayerClient.getInstance().setPlayList(audioListBean);
                            // The fetched list replaces the player's playlist first. The entry for
                            // this page is then looked up by courseId and contentId and played; if
                            // none is found, the list stays loaded but nothing starts.
                            AudioBean audioBean = audioListBean.findAudioBean(courseId, contentId, 1);
                            if (audioBean != null) {
                                AudioPlayerClient.getInstance().play(audioBean);
                            }
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // A null throwable shows nothing; otherwise its message is shown, and that
                        // message can itself be null.
                        if (throwable != null) {
                            view.showMessage(throwable.getMessage());
                        }
                    }
                });
    }

}
