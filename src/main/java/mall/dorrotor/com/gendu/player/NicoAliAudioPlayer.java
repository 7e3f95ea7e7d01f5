/*
 * Wraps an AliPlayer from the Aliyun player SDK as an audio player. initAudioListener must be
 * called before prepare so that the SDK's prepared, first-frame, completion, error, seek, state
 * and info events reach one NicoAudioCallback. prepare builds a UrlSource and starts preparation;
 * start, pause, resume, stop and release are passed straight to the SDK player. The playing flag
 * and current position are cached in fields updated from SDK callbacks rather than queried from
 * the player.
 */
package mall.dorrotor.com.gendu.player;

import android.content.Context;
import android.util.Log;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

public class NicoAliAudioPlayer implements INicoAudioPlayer {
	public static final String TAG = "NicoAliAudioPlayer";

	// 当前播放位置，由信息回调更新，在初始化和准备完成时重置
	public long currentPosition;
	/**
	 * One SDK player per instance, created in the constructor; after release it must not be used
	 * again.
	 */
	private final AliPlayer aliyunVodPlayer;
	/**
	 * Mirrored from state-change events, so it lags the SDK until the next callback arrives.
	 */
	private boolean isPlaying;

	/**
	 * Set true by prepare and cleared by the prepared callback or stop; nothing in this class
	 * reads it.
	 */
	private boolean isPrepareing;

	/**
	 * Holds the last value passed to setMuteMode, not a value read back from the SDK.
	 */
	private boolean isMute;

	public NicoAliAudioPlayer(Context context) {
		aliyunVodPlayer = AliPlayerFactory.createAliPlayer(context);
	}

	public void initAudioListener(NicoAudioCallback callback) {
		aliyunVodPlayer.setOnPreparedListener(() -> {
			isPrepareing = false;
			if (null != callback) {
				callback.onPrepared();
			}
		});

		// 视频第一帧渲染出来
		aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
			@Override
			public void onRenderingStart() {
				if (null != callback) {
					callback.onFirstFrameStart();
				}
			}
		});

		aliyunVodPlayer.setOnCompletionListener(() -> {
			Log.i(TAG, "setOnCompletionListener");
			if (null != callback) {
				callback.onCompletion();
			}
		});
		aliyunVodPlayer.setOnErrorListener(errorInfo -> {
			Log.i(TAG, "setOnErrorListener");
			if (null != callback) {
				// The SDK error code's value is passed as both errorCode and errorExtra, so
				// callers receive the same number twice.
				callback.onError(errorInfo.getCode().getValue(), errorInfo.getCode().getValue(), errorInfo.getMsg());
			}
		});
		aliyunVodPlayer.setOnSeekCompleteListener(() -> {
			Log.i(TAG, "setOnSeekCompleteListener");
			if (null != callback) {
				Log.i(TAG, "onSeekComplete");
				callback.onSeekComplete();
			}

		});
		// 状态值沿用播放器 SDK 的定义
		aliyunVodPlayer.setOnStateChangedListener(newState -> {
			// Cleared on every state change so that any state other than 3 reports not playing;
			// case 3 alone sets it back to true.
			isPlaying = false;
			switch (newState) {
				case 1:
				case 2:
					// States 1 and 2 zero the cached position, so getCurrentPosition returns 0
					// until the next position info event arrives.
					resetCurrentPosition();
					break;
				case 3:
					isPlaying = true;
					break;
				case 5:
					if (null != callback) {
						callback.onStop();
					}
					break;
				default:
					break;
			}
		});
		aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
			@Override
			public void onInfo(InfoBean infoBean) {
				// Only position info updates currentPosition; every other info code is ignored.
				if (infoBean.getCode() == InfoCode.CurrentPosition) {
					currentPosition = infoBean.getExtraValue();
				}
			}
		});
	}

	public void prepare(String title, String uri, String coverPath) {
		isPrepareing = true;
		UrlSource source = new UrlSource();
		source.setTitle(title);
		source.setUri(uri);
		source.setCoverPath(coverPath);
		aliyunVodPlayer.setDataSource(source);
		aliyunVodPlayer.prepare();
	}

	public void start() {
		aliyunVodPlayer.start();
	}

	public void pause() {
		aliyunVodPlayer.pause();
	}

	public void resume() {
		// Resuming is the same SDK start call used for the first play.
		aliyunVodPlayer.start();
	}

	public void stop() {
		isPrepareing = false;
		aliyunVodPlayer.stop();
	}

	public void release() {
		aliyunVodPlayer.release();
	}

	private void resetCurrentPosition() {
		currentPosition = 0;
	}

	public long getCurrentPosition() {
		return currentPosition;
	}

	public long getDuration() {
		return aliyunVodPlayer.getDuration();
	}

	public void setMuteMode(boolean isMute) {
		this.isMute = isMute;
		aliyunVodPlayer.setMute(isMute);
	}

	@Override
	public void seekTo(long seekInfo) {
		Log.i(TAG, "seekTo = "+ seekInfo);
		// The long is narrowed to int, so a position above Integer.MAX_VALUE would wrap before it
		// reaches the SDK.
		aliyunVodPlayer.seekTo((int)seekInfo);
	}

	@Override
	public boolean isPlaying() {
		return isPlaying;
	}

	public boolean isMute() {
		return isMute;
	}
}
