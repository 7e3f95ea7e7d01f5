/*
 * Holds the two playable audio URLs, for the accompaniment and the original reading. The presenter
 * fills both in from two play-auth responses before handing the object to the prepare screen.
 */
package mall.dorrotor.com.gendu.prepare;

import androidx.annotation.Keep;

/**
 * 跟读准备数据
 *
 */
@Keep
public class GenDuPrepareBO {

    private String accompanyAudioUrl;

    private String originalAudioUrl;

    public String getAccompanyAudioUrl() {
        return accompanyAudioUrl;
    }

    public String getOriginalAudioUrl() {
        return originalAudioUrl;
    }

    public void setAccompanyAudioUrl(String accompanyAudioUrl) {
        this.accompanyAudioUrl = accompanyAudioUrl;
    }

    public void setOriginalAudioUrl(String originalAudioUrl) {
        this.originalAudioUrl = originalAudioUrl;
    }
}
