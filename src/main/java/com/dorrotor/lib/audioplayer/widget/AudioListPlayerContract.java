/*
 * Sets the contract between the audio list player view and its host page. The host registers a
 * listener. When the user closes the player, the listener's default onPlayerClosed runs seven
 * close hooks in a fixed order, each empty by default, so a host overrides just the one it names.
 */
package com.dorrotor.lib.audioplayer.widget;

/**
 * 语音列表播放器（AudioListPlayerView）与宿主页面之间的约定
 */
public interface AudioListPlayerContract {

    void setOnAudioListPlayerListener(AudioListPlayerListener listener);

    /**
     * 宿主页面接收播放器事件。播放器被用户关闭时调用 onPlayerClosed；
     * 宿主页面按各自的名字实现关闭回调，onPlayerClosed 会转给它们。
     */
    interface AudioListPlayerListener {

        /**
         * 用户关闭了播放器（播放已停止），宿主通常隐藏播放器
         */
        default void onPlayerClosed() {
            // A host that overrides several hooks gets each of them run on one close, in this
            // order.
            onClose();
            onPlayerClose();
            onClosePlayer();
            onAudioListPlayerClose();
            onHidePlayer();
            hideAudioPlayer();
            hideAudioPanel();
        }

        default void onClose() {
        }

        default void onPlayerClose() {
        }

        default void onClosePlayer() {
        }

        default void onAudioListPlayerClose() {
        }

        default void onHidePlayer() {
        }

        default void hideAudioPlayer() {
        }

        default void hideAudioPanel() {
        }
    }
}
