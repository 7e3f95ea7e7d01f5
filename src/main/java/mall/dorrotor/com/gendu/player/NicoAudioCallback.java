package mall.dorrotor.com.gendu.player;

/**
 * Event sink that both players forward to. The players accept a null callback and then skip every
 * event.
 */
public interface NicoAudioCallback {
	/**
	 * 准备完成
	 */
	void onPrepared();

	/**
	 * 完成第一帧画面(播放器时用)
	 */
	void onFirstFrameStart();

	/**
	 * 播放完成
	 */
	void onCompletion();

	/**
	 * 停止
	 */
	void onStop();

	/**
	 * 错误回调
	 *
	 * @param errorCode  错误码
	 * @param errorExtra 错误额外代码
	 * @param msg        错误消息
	 */
	void onError(int errorCode, int errorExtra, String msg);

	/**
	 * 跳转完成
	 */
	void onSeekComplete();
}
