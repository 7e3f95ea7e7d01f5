/*
 * Callbacks an audio banner raises for page changes, playback progress with buffering, image taps
 * and text updates.
 */
package audio.banner;

import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;

/**
 * Audio banner callbacks
 */
public interface AudioBannerListener {
    void onBannerIndexChanged(int position);
    void onPlayProgressChanged(int current, int total, int bufferPercent, boolean isPlaying);
    void onImageBannerClick(AudioPlayBannerBean.ImageBean imageBean);
    void onBannerTextChanged(String text);
}
