/*
 * Implements every PlayerListener callback with an empty body. A subclass can then override only
 * the events it needs, and a caller can pass it where a listener is required but no reaction is
 * wanted. It declares no type argument, so it implements PlayerListener as a raw type and its item
 * callbacks take MediaSource.
 */
package app.player.listener;

import android.view.TextureView;

import app.player8.MediaSource;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

public class EmptyPlayerListener implements PlayerListener {
    /**
     * Because the surface listener is ignored, nothing is notified of texture surface events
     * through this object.
     */
    @Override
    public void setSurfaceListener(TextureView.SurfaceTextureListener listener) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onCompletion() {
    }

    /**
     * Setters such as setMuted do nothing here either, so mute state is not kept.
     */
    @Override
    public void setMuted(boolean isMuted) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPlayStateChanged(int playState, boolean playWhenReady) {
    }

    @Override
    public void onErrorCode(int errorCode, String msg) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onFullScreenChanged(boolean fullScreen) {
    }

    @Override
    public void onSpeedSelected(VideoPlaySpeedConstant playSpeed, String speedStr) {
    }

    @Override
    public void onSeekStart() {
    }

    @Override
    public void onSeekEnd() {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onWarning(int code, String msg) {
    }

    /**
     * Exceptions reported here are dropped, so a subclass that must see failures has to override
     * this method and onErrorCode.
     */
    @Override
    public void onException(Throwable e) {
    }

    @Override
    public void onProgress(long position) {
    }

    @Override
    public void onItemChanged(MediaSource item) {
    }

    @Override
    public void onItemLoaded(MediaSource item) {
    }

    @Override
    public void onDurationChanged(long duration) {
    }

    @Override
    public void onItemPlay(MediaSource item) {
    }

    @Override
    public void onBufferUpdate(long bufferedPosition, long position, long duration) {
    }

    @Override
    public void onItemPrepared(MediaSource item) {
    }

    @Override
    public void onItemEnd(MediaSource item) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onOrientationChanged(int orientation) {
    }

    @Override
    public void onReplay() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onItemSwitch(MediaSource item) {
    }
}
