/*
 * Minimal contract shared by the audio players: report whether playback is running and seek to a
 * position.
 */
package mall.dorrotor.com.gendu.player;

public interface INicoAudioPlayer {
	boolean isPlaying();

	void seekTo(long seekInfo);
}
