/*
 * Wraps Android's MediaPlayer behind the same callback interface as the Aliyun player.
 * initAudioListener registers the prepared, completion, error and seek listeners and keeps the
 * callback so that prepare can also report a failed data source. prepare loads a URL and prepares
 * it asynchronously; start, pause, stop and other queries go straight to MediaPlayer. Its playing
 * state and position are read live from MediaPlayer instead of being cached.
 */
package mall.dorrotor.com.gendu.player;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class NicoMediaAudioPlayer implements INicoAudioPlayer {
	public static final String TAG = "NicoMediaAudioPlayer";
	private MediaPlayer mediaPlayer;

	private NicoAudioCallback nicoAudioCallback;

	public boolean isPrepareing;

	public NicoMediaAudioPlayer() {
		mediaPlayer = new MediaPlayer();
	}

	public void initAudioListener(NicoAudioCallback callback) {
		// Kept in a field because the IOException branch of prepare reports errors outside the
		// listeners.
		nicoAudioCallback = callback;
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				isPrepareing = false;
				if (null != callback) {
					callback.onPrepared();
				}
			}
		});

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				if (null != callback) {
					callback.onCompletion();
				}
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
				if (null != callback) {
					callback.onError(what, extra, "播放器错误");
				}
				// Returning false marks the error as unhandled, so MediaPlayer then also calls the
				// completion listener and the callback receives onCompletion after onError.
				return false;
			}
		});
		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				if (null != callback) {
					callback.onSeekComplete();
				}
			}
		});

	}

	/**
	 * MediaPlayer accepts setDataSource only in its idle state, so reuse after a previous source
	 * needs reset first; an IllegalStateException from a wrong state is not caught here.
	 */
	public void prepare(String url) {
		isPrepareing = true;
		try {
			// 加载多媒体文件
			mediaPlayer.setDataSource(url);
			// 异步准备：会立即返回，当数据加载完毕后，会通过OnPrepareListener进行回调
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			if (null != nicoAudioCallback) {
				// Zero is used for both codes because an IOException carries no MediaPlayer error
				// numbers.
				nicoAudioCallback.onError(0, 0, "MediaPlayer播放源错误");
			}
			e.printStackTrace();
		}
	}

	public void start() {
		mediaPlayer.start();
	}

	public void pause() {
		mediaPlayer.pause();
	}

	public void resume() {
		mediaPlayer.start();
	}

	public void stop() {
		isPrepareing = false;
		mediaPlayer.stop();
	}

	public void release() {
		 mediaPlayer.release();
	}

	public long getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	public long getDuration() {
		return mediaPlayer.getDuration();
	}

	@Override
	public void seekTo(long seekInfo) {
		Log.i(TAG, "seekTo = "+ seekInfo);
		// The long is narrowed to int, so values above Integer.MAX_VALUE would wrap.
		mediaPlayer.seekTo((int)seekInfo);
	}

	@Override
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * Returns MediaPlayer to the idle state, which lets prepare load a new URL.
	 */
	public void reset() {
		mediaPlayer.reset();
	}

}
