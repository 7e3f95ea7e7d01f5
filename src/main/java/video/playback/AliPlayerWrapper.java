/*
 * Adapts an Aliyun AliPlayer to the app's Player interface. setVideoListener is the entry point:
 * addListener forwards the player's prepare, loading, first-frame, state, error, completion, seek,
 * info and track-change callbacks to a VideoPlayer, and attachSurfaceListeners then routes a
 * SurfaceView or one of two TextureViews to the player as its output. Callbacks keep state in
 * fields that the getters read back: playing and playerState come from state changes, buffered and
 * current positions from info events, and the definition string from track changes. setMediaSource
 * records the source and has it prepare the player. release sets the released flag, which later
 * surface callbacks check.
 */
package video.playback;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.ArrayList;
import java.util.List;

import app.player8.Player;
import engine.VideoToken;
import video.player.VideoPlayer;

public class AliPlayerWrapper implements Player {
    public static String TAG = "AliVideoPlayerWrapper";

    /**
     * Every playback call delegates to this instance, and PlaybackSession.getRawPlayer hands it
     * out.
     */
    public final AliPlayer player;
    /**
     * Surface built from the main TextureView. It is kept so that its destroyed callback can
     * release it and useMainSurface(true) can switch back to it.
     */
    public Surface surface;
    public Surface smallSurface;
    /**
     * Set by release before the player itself is released, so surface callbacks that arrive later
     * skip their calls on the player. Being volatile, a write on one thread is seen by callbacks
     * running on another.
     */
    public volatile boolean released = false;
    /**
     * Cleared on every state change and set back to true only when the new state is 3; isPlaying
     * returns it.
     */
    public boolean playing;
    /**
     * Cached from InfoCode.BufferedPosition events; getBufferedPosition returns this value instead
     * of asking the player.
     */
    public long bufferedPosition;
    /**
     * Cached from InfoCode.CurrentPosition events, and set to 0 when the state changes to 1 or 2.
     */
    public long currentPosition;
    /**
     * Last source given to setMediaSource. The onPrepared callback casts it and passes it to the
     * VideoPlayer, and getUrl reads it.
     */
    public app.player8.MediaSource currentSource;
    /**
     * Set by setIndex and used only in log lines.
     */
    public int index;
    /**
     * Last state code from onStateChanged, read by getVideoSessionId.
     */
    public int playerState = 0;
    /**
     * Counts how often the main texture became available. From the second time on the player is
     * asked to redraw: for example, a texture that is created, destroyed and created again brings
     * the count to 2, so redraw runs.
     */
    public long textureCount = 0;
    /**
     * Same counting as textureCount, but for the small texture.
     */
    public long smallTextureCount = 0;
    /**
     * True while the player's output is the small surface.
     */
    private boolean smallOutput = false;
    /**
     * Current track definition. It starts at "OD" (code 6) and is replaced after each successful
     * track change; getDefinitionCode maps it to a code.
     */
    public String definition = "OD";

    public AliPlayerWrapper(final AliPlayer player) {
        this.player = player;
        NLog.info(TAG, "创建了播放器" + player);
    }

    public AliPlayer getPlayer() {
        return player;
    }

    @Override
    public void setLoop(boolean loop) {
        player.setLoop(loop);
    }

    @Override
    public String getUrl() {
        if (currentSource instanceof MediaSource.VidAuthSource) {
            return ((MediaSource.VidAuthSource) currentSource).getFormat();
        }
        return null;
    }


    /**
     * Does nothing; loading happens in setMediaSource, through the source's own prepare.
     */
    @Override
    public void prepare() {

    }

    @Override
    public void addListener(VideoPlayer videoPlayer) {
        // A null VideoPlayer clears every listener that the else branch installs, so the player no
        // longer calls into a previously attached VideoPlayer.
        if (videoPlayer == null) {
            player.setOnLoadingStatusListener(null);
            player.setOnPreparedListener(null);
            player.setOnRenderingStartListener(null);
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.setOnSeekCompleteListener(null);
            player.setOnStateChangedListener(null);
            player.setOnInfoListener(null);
            player.setOnTrackChangedListener(null);
        } else {
            //阿里播放器
            //准备结束 //可以开始播放
            player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    NLog.info(TAG, "阿里回调~onPrepared");
                    // Casts the stored source, so currentSource must be a
                    // video.playback.MediaSource by the time preparation finishes.
                    videoPlayer.setVideoToken((MediaSource) currentSource);
                }
            });
            //缓冲
            player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
                @Override
                public void onLoadingBegin() {
                    NLog.info(TAG, "阿里回调~onLoadingBegin");
                    videoPlayer.onLoadingStart();
                }

                @Override
                public void onLoadingProgress(int i, float v) {

                    videoPlayer.setSpeed(i);
                }

                @Override
                public void onLoadingEnd() {
                    NLog.info(TAG, "阿里回调~onLoadingEnd");
                    videoPlayer.onLoadingEnd();
                }
            });
            //首帧播放成功
            player.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    NLog.info(TAG, "阿里回调~首帧播放");
                    videoPlayer.start2();
                }
            });
            //状态改变
            player.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                @Override
                public void onStateChanged(int i) {
                    NLog.info(TAG, "阿里回调视频状态:" + i);
                    // Each state change first stores the code and clears playing. Only state 3
                    // sets playing again, and states 1 and 2 also zero the cached position.
                    playerState = i;
                    playing = false;
                    switch (i) {
                        case 0:
                            break;
                        case 1:
                            resetCurrentPosition();
                            break;
                        case 2:
                            resetCurrentPosition();
                            break;
                        case 3:
                            playing = true;
                            break;
                        case 4:
                            break;
                        case 5:
                            videoPlayer.resume();
                            break;
                    }
                }
            });
            //错误监听
            player.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    NLog.info(TAG, "ErrorInfo=" + errorInfo.toString());
                    // Passes the numeric value of the error code and the message, not the
                    // ErrorInfo object.
                    videoPlayer.onError(errorInfo.getCode().getValue(), errorInfo.getMsg());
                }
            });
            //播放完成
            player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    videoPlayer.prepareAsync();
                }
            });
            //  跳转完成
            player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {
                    videoPlayer.onSeekComplete();
                }
            });

            player.setOnInfoListener(new IPlayer.OnInfoListener() {
                @Override
                public void onInfo(InfoBean infoBean) {
                    // Only the first three codes are acted on; the remaining branches do nothing.
                    // Position events overwrite the cached fields that the getters return, and a
                    // loop restart resets the VideoPlayer.
                    if (infoBean.getCode() == InfoCode.BufferedPosition) {
                        bufferedPosition = infoBean.getExtraValue();
                    } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                        currentPosition = infoBean.getExtraValue();
                    } else if (infoBean.getCode() == InfoCode.LoopingStart) {
                        videoPlayer.reset();
                    } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    } else if (infoBean.getCode() == InfoCode.AudioCodecNotSupport) {
                    } else if (infoBean.getCode() == InfoCode.AudioDecoderDeviceError) {
                    } else if (infoBean.getCode() == InfoCode.VideoCodecNotSupport) {
                    } else if (infoBean.getCode() == InfoCode.VideoDecoderDeviceError) {
                    } else if (infoBean.getCode() == InfoCode.NetworkRetry) {
                    } else if (infoBean.getCode() == InfoCode.CacheError) {
                    } else if (infoBean.getCode() == InfoCode.LowMemory) {
                    }
                }
            });
            player.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
                @Override
                public void onChangedSuccess(TrackInfo trackInfo) {
                    // seekTo2 gets the new definition's code before the field is updated, so
                    // getDefinitionCode still returns the old code during that call.
                    videoPlayer.seekTo2(definitionToCode(trackInfo.getVodDefinition()));
                    definition = trackInfo.getVodDefinition();
                    NLog.info(TAG, "切换清晰度成功~" + "清晰度：" + trackInfo.getVodDefinition() + ",index:" + trackInfo.getIndex());

                }

                @Override
                public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                    videoPlayer.setDataSource(errorInfo.getMsg());
                }
            });

        }
    }

    @Override
    public void attachSurfaceListeners(VideoPlayer videoPlayer) {
        // Without a VideoPlayer no surface listener is attached at all.
        if (videoPlayer == null) return;
        videoPlayer.setSurfaceViewListener(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // A SurfaceView output is given to the player through its holder with setDisplay;
                // a size change only redraws.
                player.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                player.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Once released, the player is not touched.
                if (!released) player.setDisplay(null);
            }
        });
        // The small texture listener is installed only if isPlaying2 is true at this moment.
        // Otherwise smallSurface stays null, and useMainSurface(false) leaves the output
        // unchanged.
        if (videoPlayer.isPlaying2())
            videoPlayer.setSmallSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                    // Each time the small texture becomes available, a new Surface is wrapped
                    // around it and made the output.
                    Surface surface = new Surface(surfaceTexture);
                    // Kept so the destroyed callback can release this Surface and useMainSurface
                    // can switch back to it.
                    smallSurface = surface;
                    player.setSurface(surface);
                    smallOutput = true;
                    smallTextureCount++;
                    // The first availability does no redraw; later ones do, for example the second
                    // one brings the count to 2.
                    if (smallTextureCount > 1) {
                        player.redraw();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // The output is cleared only while the small surface is the output, so losing
                    // the small view does not blank the main one. The Surface is released in
                    // either case.
                    if (!released && smallOutput) player.setSurface(null);
                    if (smallSurface != null) {
                        smallSurface.release();
                        smallSurface = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
        videoPlayer.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                Surface surface = new Surface(surfaceTexture);
                AliPlayerWrapper.this.surface = surface;
                // The main texture becoming available always makes it the output and clears
                // smallOutput.
                player.setSurface(surface);
                smallOutput = false;
                textureCount++;
                if (textureCount > 1) {
                    player.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // The output is cleared here without checking smallOutput. The Surface is then
                // released and the field set to null.
                if (!released) player.setSurface(null);
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    //转换清晰度
    public static int definitionToCode(String definition) {
        // Maps a definition string to an ordered code, from FD at 0 up to 4K at 5, with OD at 6;
        // any other string gives -100. A null argument throws NullPointerException, because a
        // switch on a String calls its hashCode.
        switch (definition) {
            case "FD":
                //流畅
                return 0;
            case "LD":
                //标清
                return 1;
            case "SD":
                //高清
                return 2;
            case "HD":
                //超清
                return 3;
            case "2K":
                //2K
                return 4;
            case "4K":
                //4K
                return 5;
            case "OD":
                return 6;
            default:
                return -100;
        }
    }

    @Override
    public void useMainSurface(boolean useMain) {
        // true switches to the stored main Surface as it stands. false switches to the small
        // Surface only if one exists, so with no small surface the call changes nothing.
        if (useMain) {
            player.setSurface(surface);
            smallOutput = false;
        } else {
            if (smallSurface != null) {
                player.setSurface(smallSurface);
                smallOutput = true;
            }
        }

    }

    @Override
    public int getDefinitionCode() {
        if (player != null) {
            // Reflects the last successful track change, or 6 for the starting "OD".
            return definitionToCode(definition);
        }
        return -1;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public long getBufferedPosition() {
        return bufferedPosition;
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void selectDefinition(int definitionCode) {
        if (player != null) {
            // Finds definitionCode among the tracks' codes and selects the track at that position.
            // Example: tracks FD, SD, HD give codes [0, 2, 3], and code 2 selects track 1. If there
            // is no match, null or an exception, the track stays unchanged.
            int index = -1;
            try {
                List<Integer> list = getDefinitionCodes();
                if (list != null) {
                    index = list.indexOf(definitionCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (index >= 0) player.selectTrack(index);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Returns one code per track, in getTrackInfos order, so a position in the list equals the
     * track index that selectDefinition selects. It returns null when the player or its media info
     * is missing or any step throws, and an empty list when there are no tracks. All tracks with
     * unknown definitions map to -100, and for repeated codes indexOf finds only the first.
     */
    @Nullable
    @Override
    public List<Integer> getDefinitionCodes() {
        try {
            if (player != null) {
                MediaInfo mediaInfo = player.getMediaInfo();
                if (mediaInfo != null) {
                    List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
                    List<Integer> list = new ArrayList<>();
                    for (TrackInfo trackInfo : trackInfos) {
                        list.add(definitionToCode(trackInfo.getVodDefinition()));
                    }
                    return list;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getVideoSessionId() {
        if (playerState == 4) {
            return 5;
        }
        return -1;
    }

    @Override
    public void setVideoListener(VideoPlayer videoPlayer) {
        if (videoPlayer == null) return;
        NLog.info(TAG, "initPlayerListener=" + videoPlayer.toString());
        // Player callbacks are registered first, then attachSurfaceListeners attaches the surface
        // listeners.
        addListener(videoPlayer);
        attachSurfaceListeners(videoPlayer);
    }

    @Override
    public void setMediaSource(app.player8.MediaSource source) {
        // The source is stored before preparing so that onPrepared, which fires after prepare is
        // called, can find it. Only video.playback.MediaSource instances prepare the player; any
        // other source is stored but not prepared.
        currentSource = source;
        NLog.info(TAG, index + "," + toString() + " | prepare(),token = " + source.getUrl());
        if (source instanceof MediaSource) {
            ((MediaSource) source).prepare(player);
        }

    }

    @Override
    public void setPlaybackSpeed(float speed) {
        if (player != null) player.setSpeed(speed);
    }

    @Override
    public void pause() {
        NLog.info(TAG, index + "," + toString() + " | pause()");
        player.pause();
    }

    @Override
    public void release() {
        NLog.info(TAG, index + "," + toString() + " | release()");
        // The flag is set before player.release, so surface callbacks raised during or after the
        // release skip their player calls.
        released = true;
        if (player != null) player.release();
    }

    @Override
    public void reset() {
        NLog.info(TAG, toString() + " | reset()");
        player.reset();
    }

    @Override
    public void seekTo(final long position) {
        // Seeks in accurate mode; completion is reported through onSeekComplete.
        player.seekTo(position, IPlayer.SeekMode.Accurate);
    }

    @Override
    public void setMute(boolean mute) {
        if (player != null) player.setMute(mute);
    }

    @Override
    public void start() {
        NLog.info(TAG, index + "," + toString() + " | start()");
        player.start();
    }

    @Override
    public void stop() {
        NLog.info(TAG, index + "," + toString() + " | stop()   " + player.toString());
        player.stop();
    }

    /**
     * Called from the state listener for states 1 and 2.
     */
    public final void resetCurrentPosition() {
        currentPosition = 0;
    }
}
