/*
 * Gives every VideoCallback method an empty body, so a host can subclass it and override only the
 * events it needs; any event that is not overridden is silently dropped.
 */
package dyp.com.library.view.callback;

import android.view.TextureView;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoToken;

/**
 * Implements the raw interface, so the type parameter erases to its IVideoToken bound and each
 * override takes a plain IVideoToken.
 */
public class VideoCallbackAdapter implements VideoCallback {
    @Override
    public void onVideoPrepareDone(IVideoToken token) {

    }

    @Override
    public void onVideoPrepare(IVideoToken token) {

    }

    @Override
    public void onVideoTimeChange(long current, long end, long startTime) {

    }

    @Override
    public void onVideoAutoComplete(IVideoToken videoToken) {

    }

    @Override
    public void onVideoPause(IVideoToken videoToken) {

    }

    @Override
    public void onVideoStart(IVideoToken videoToken) {

    }

    @Override
    public void onVideoStop(IVideoToken videoToken) {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onVideoFirstFrameStart() {

    }

    @Override
    public void onStartCirclePlay() {

    }

    /**
     * A token check failure reaches here with its Throwable, and the empty default swallows it, so
     * a host that needs failures reported must override this method.
     */
    @Override
    public void onCheckVideoTokenFail(Throwable e) {

    }

    @Override
    public void onCheckVideoStep(long code) {

    }

    @Override
    public void changeOrientation(boolean isLandscape) {

    }

    @Override
    public void changeProgressStart() {

    }

    @Override
    public void changeProgressEnd(long seekStart) {

    }

    @Override
    public void changeVideoQuality(int position, String choice) {

    }

    @Override
    public void doubleTap() {

    }

    @Override
    public void onPlaySpeedChange(VideoPlaySpeedConstant playSpeed, String choice) {

    }

    @Override
    public void onShowChildEducationVideoLessonLockTip() {

    }

    @Override
    public void onChildEducationVideoSelectLesson(int lessonId, boolean isSelectNode) {

    }

    @Override
    public void onChildEducationCircleMode(int circleMode) {

    }

    @Override
    public void onChildEducationVideoTipClick(int lessonId, String tipUrl) {

    }

    @Override
    public void setCircleMode(boolean circleMode) {

    }

    @Override
    public void onCoverLoadSuccess() {

    }

    @Override
    public void onDLNAPlayStatusChange(boolean isPlaying) {

    }

    @Override
    public void clickDLNAPlay() {

    }

    /**
     * The listener passed in is discarded unless a subclass overrides this; nothing here keeps a
     * reference to it.
     */
    @Override
    public void getRenderListener(TextureView.SurfaceTextureListener listener) {

    }

    @Override
    public void onDLNAPlayStart() {

    }

    @Override
    public void handleNotifyDLNAPlayComplete() {

    }
}
