// Stand-in for the Aliyun player SDK (com.aliyun.player, not served; the player is native): a plain stand-in
// that decodes nothing and shows no picture. It reports the states the code asks for, on the main thread as
// the SDK does: prepare() -> prepared (then started if auto-play is on), start() -> started and, the first
// time, rendering start; pause() -> paused; stop() -> stopped; seekTo() -> seek complete. The media length is
// unknown (0), no position advances, and nothing completes on its own.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new StandInPlayer();
    }

    private static final class StandInPlayer implements AliPlayer {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private Object source;
        private int state = idle;
        private boolean autoPlay;
        private boolean rendered;

        private OnPreparedListener preparedListener;
        private OnRenderingStartListener renderingStartListener;
        private OnStateChangedListener stateChangedListener;
        private OnSeekCompleteListener seekCompleteListener;

        private void changeState(final int newState) {
            state = newState;
            handler.post(() -> {
                if (stateChangedListener != null) {
                    stateChangedListener.onStateChanged(newState);
                }
            });
        }

        @Override
        public void setDataSource(UrlSource source) {
            this.source = source;
            changeState(initalized);
        }

        @Override
        public void setDataSource(VidAuth source) {
            this.source = source;
            changeState(initalized);
        }

        @Override
        public void prepare() {
            if (source == null) {
                return;
            }
            rendered = false;
            changeState(prepared);
            // Prepared is reported at once on the main thread without loading anything, unlike the
            // SDK, which reports it only after the media has loaded.
            handler.post(() -> {
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            });
            if (autoPlay) {
                start();
            }
        }

        @Override
        public void start() {
            if (state != prepared && state != paused && state != started && state != completion) {
                return;
            }
            changeState(started);
            if (!rendered) {
                rendered = true;
                handler.post(() -> {
                    if (renderingStartListener != null) {
                        renderingStartListener.onRenderingStart();
                    }
                });
            }
        }

        @Override
        public void pause() {
            if (state == started) {
                changeState(paused);
            }
        }

        @Override
        public void stop() {
            if (state != idle && state != stopped) {
                changeState(stopped);
            }
        }

        @Override
        public void reset() {
            source = null;
            changeState(idle);
        }

        @Override
        public void release() {
            source = null;
            state = idle;
            handler.removeCallbacksAndMessages(null);
            preparedListener = null;
            renderingStartListener = null;
            stateChangedListener = null;
            seekCompleteListener = null;
        }

        @Override
        public void redraw() {
        }

        @Override
        public void seekTo(long position) {
            seekTo(position, SeekMode.Inaccurate);
        }

        @Override
        public void seekTo(long position, SeekMode seekMode) {
            handler.post(() -> {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete();
                }
            });
        }

        @Override
        public long getDuration() {
            // Always 0 in this stub, unlike the SDK, which gives the media's length once it is
            // prepared.
            return 0;
        }

        @Override
        public MediaInfo getMediaInfo() {
            // Always null in this stub, unlike the SDK, which gives the prepared media's info.
            return null;
        }

        @Override
        public void selectTrack(int index) {
        }

        /**
         * The surface is ignored, so nothing is drawn, unlike the SDK, which renders onto it.
         */
        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
        }

        @Override
        public void setScaleMode(ScaleMode scaleMode) {
        }

        @Override
        public void setSpeed(float speed) {
        }

        @Override
        public void setMute(boolean mute) {
        }

        @Override
        public void setLoop(boolean loop) {
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        @Override
        public void setOnPreparedListener(OnPreparedListener l) {
            preparedListener = l;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener l) {
            renderingStartListener = l;
        }

        @Override
        public void setOnStateChangedListener(OnStateChangedListener l) {
            stateChangedListener = l;
        }

        /**
         * This listener and the error, info, loading and track listeners below are dropped, so
         * none of those events ever fires, unlike the SDK.
         */
        @Override
        public void setOnCompletionListener(OnCompletionListener l) {
        }

        @Override
        public void setOnErrorListener(OnErrorListener l) {
        }

        @Override
        public void setOnInfoListener(OnInfoListener l) {
        }

        @Override
        public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
        }

        @Override
        public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
            seekCompleteListener = l;
        }

        @Override
        public void setOnTrackChangedListener(OnTrackChangedListener l) {
        }
    }
}
