/*
 * Adapts an Aliyun player to the IVideoPlayer interface used by the video views.
 * initPlayerListener links the two sides: initA forwards player callbacks to an
 * IVideoViewListener, and initB gives the view surface callbacks that point the player's output at
 * a SurfaceView or at one of two TextureViews. The player callbacks also keep cached copies of the
 * state, play flag, current and buffered position and current quality, and several getters return
 * these cached values instead of asking the player. prepare stores the token and, for
 * AliVideoToken, lets the token load the source into the player. Quality is converted between the
 * player's definition strings and integer codes, and a code is turned into a track index for
 * selectTrack.
 */
package com.dorrotor.lib.video.ali;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.dorrotor.base_lib.utils.nlog.NLog;

import dyp.com.library.player.IVideoPlayer;
import dyp.com.library.player.IVideoToken;
import dyp.com.library.view.IVideoViewListener;

import java.util.ArrayList;
import java.util.List;

public class AliVideoPlayerWrapper implements IVideoPlayer {

    public static String tag = "AliVideoPlayerWrapper";

    /**
     * Every operation in this class goes through this one player. The wrapper never replaces it,
     * and it is final.
     */
    public final AliPlayer aliyunVodPlayer;

    // 0：空闲；1：初始化完成；2：准备完成；3：播放中；4：暂停；5：停止
    public int playState = 0;

    /**
     * Cleared on every state callback and set true only when the new state is 3, so it holds only
     * while the player is playing.
     */
    public boolean isPlaying;

    /**
     * Used only as a prefix in log lines; it is set through setDebugPosition.
     */
    private int position;

    public IVideoToken videoToken;

    /**
     * Surfaces built from the main and the small TextureView. Each one is created when its texture
     * becomes available and released and set to null when the texture is destroyed. switchSurface
     * reads them.
     */
    public Surface mSurfaceTexture;
    public Surface mSmallSurfaceTexture;

    public AliVideoPlayerWrapper(AliPlayer aliyunVodPlayer) {
        this.aliyunVodPlayer = aliyunVodPlayer;
        NLog.info(tag, "创建了播放器" + aliyunVodPlayer);
    }

    /**
     * Counts how often each texture has become available. The first time the surface is only
     * attached; from the second time on, redraw() is also called on the player.
     */
    public long surfaceTextureAvailableTime = 0;
    public long surfaceTextureAvailableTimeSmall = 0;

    /**
     * Updated from CurrentPosition info callbacks and returned by getCurrentPosition. It can be as
     * old as the last callback.
     */
    public long currentPosition;
    public long bufferedPosition;
    /**
     * The definition last confirmed by a track change. It starts as "OD", so getQuality returns 6
     * before any switch has happened.
     */
    public String aliQuality = "OD";

    /**
     * Clears only currentPosition. bufferedPosition keeps its value until the next
     * BufferedPosition info arrives.
     */
    public void resetBufferAndCurrentPosition() {
        currentPosition = 0;
    }

    @Override
    public void reset() {
        NLog.info(tag, toString() + " | reset()");
        aliyunVodPlayer.reset();
    }

    @Override
    public int getCurrentState() {
        // 仅暂停状态对外报告为 5，其余返回 -1
        if (playState == 4) {
            // A stopped player (playState 5) falls through to -1, so a 5 returned here always
            // means paused.
            return 5;
        } else {
            return -1;
        }
    }

    @Override
    public void setDebugPosition(int position) {
        this.position = position;
    }

    @Override
    public void initPlayerListener(IVideoViewListener videoViewListener) {
        // A null listener returns without touching the registered callbacks. To detach the
        // player's listeners, call initA(null) directly, which clears them.
        if (videoViewListener == null) {
            return;
        }
        NLog.info(tag, "initPlayerListener=" + videoViewListener.toString());
        // initA registers the callbacks on the player; initB gives the view the surface callbacks
        // that connect its output to the player.
        initA(videoViewListener);
        initB(videoViewListener);
    }


    @Override
    public void initA(IVideoViewListener videoViewListener) {
        // Setting all nine listeners to null drops every reference to the previous view listener.
        if (videoViewListener == null) {
            aliyunVodPlayer.setOnLoadingStatusListener(null);
            aliyunVodPlayer.setOnPreparedListener(null);
            aliyunVodPlayer.setOnRenderingStartListener(null);
            aliyunVodPlayer.setOnErrorListener(null);
            aliyunVodPlayer.setOnCompletionListener(null);
            aliyunVodPlayer.setOnSeekCompleteListener(null);
            aliyunVodPlayer.setOnStateChangedListener(null);
            aliyunVodPlayer.setOnInfoListener(null);
            aliyunVodPlayer.setOnTrackChangedListener(null);
            return;
        }

        /**
         * 准备成功的监听
         */
        aliyunVodPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                NLog.info(tag, "阿里回调~onPrepared");
                // Passes the token stored by prepare, so it is null if the player was prepared
                // without going through prepare().
                videoViewListener.onPrepared(videoToken);
            }
        });

        /**
         * 视频buffer的监听
         */
        aliyunVodPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                NLog.info(tag, "阿里回调~onLoadingBegin");
                videoViewListener.onLoadingStart();
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                videoViewListener.onLoadProgress(percent);
            }

            @Override
            public void onLoadingEnd() {
                NLog.info(tag, "阿里回调~onLoadingEnd");
                videoViewListener.onLoadingEnd();
            }
        });

        /**
         * 首帧播放的监听
         */
        aliyunVodPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                NLog.info(tag, "阿里回调~首帧播放");
                videoViewListener.onFirstFrameStart();
            }

        });

        /**
         * 视频播放器状态的改变
         */
        aliyunVodPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                NLog.info(tag, "阿里回调视频状态:" + newState);
                // The raw state is stored before the switch so that getCurrentState reflects it
                // even for codes the switch does not handle.
                playState = newState;
                isPlaying = false;
                switch (newState) {
                    // 播放器空闲状态。
                    case 0:
                        break;
                    // 播放器初始化完成状态。
                    case 1:
                        // In states 1 and 2 a new item is being loaded, so the position reads 0
                        // until the first CurrentPosition info for it arrives.
                        resetBufferAndCurrentPosition();
                        break;
                    // 播放器播放准备完成状态。
                    case 2:
                        resetBufferAndCurrentPosition();
                        break;
                    // 播放器播放状态。
                    case 3:
                        isPlaying = true;
                        break;
                    // 播放器暂停状态。
                    case 4:
                        break;
                    // 播放器停止状态。
                    case 5:
                        // Stop is the only state sent to the listener. The others are only
                        // recorded in playState and isPlaying.
                        videoViewListener.onVideoStop();
                        break;
                    default:
                        break;
                }
            }
        });

        /**
         * 视频播放失败
         */
        aliyunVodPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                NLog.info(tag, "ErrorInfo=" + errorInfo.toString());
                // The error code is passed on as its numeric value, together with the player's
                // message.
                videoViewListener.onError(errorInfo.getCode().getValue(), errorInfo.getMsg());
            }
        });

        /**
         * 视频播放完成回调
         */
        aliyunVodPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                videoViewListener.onAutoCompletion();
            }
        });

        /**
         * 视频拖动成功回调
         */
        aliyunVodPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                videoViewListener.onSeekComplete();
            }
        });

        /**
         * 信息回调
         */
        aliyunVodPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                // Only BufferedPosition, CurrentPosition and LoopingStart have an effect. Every
                // other code listed below, and any unknown code, is ignored.
                if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    bufferedPosition = infoBean.getExtraValue();

                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    currentPosition = infoBean.getExtraValue();

                } else if (infoBean.getCode() == InfoCode.LoopingStart) {
                    videoViewListener.onLoopStart();

                } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                } else if (infoBean.getCode() == InfoCode.AudioCodecNotSupport) {
                } else if (infoBean.getCode() == InfoCode.AudioDecoderDeviceError) {
                } else if (infoBean.getCode() == InfoCode.VideoCodecNotSupport) {
                } else if (infoBean.getCode() == InfoCode.VideoDecoderDeviceError) {
                } else if (infoBean.getCode() == InfoCode.NetworkRetry) {
                } else if (infoBean.getCode() == InfoCode.CacheError) {
                } else if (infoBean.getCode() == InfoCode.LowMemory) {
                } else {
                }
            }
        });


        /**
         * 视频清晰度切换的监听
         */
        aliyunVodPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                // The listener gets the converted code before aliQuality is updated, so calling
                // getQuality inside that callback still returns the previous quality.
                videoViewListener.onChangeQualitySuccess(formatAliQuality2NicoQuality(trackInfo.getVodDefinition()));
                aliQuality = trackInfo.getVodDefinition();
                NLog.info(tag, "切换清晰度成功~清晰度：" + trackInfo.getVodDefinition() + ",index:" + trackInfo.getIndex());
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                videoViewListener.onChangeQualityFail(errorInfo.getMsg());
            }
        });
    }

    @Override
    public void initB(IVideoViewListener videoViewListener) {
        if (videoViewListener == null) {
            return;
        }

        // SurfaceView path: the display is set when the surface is created and redrawn when its
        // format or size changes. Nothing is done when the surface is destroyed.
        videoViewListener.setSurfaceViewListener(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                aliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                aliyunVodPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });

        // Small-window callbacks are registered only when the view supports them. Otherwise
        // mSmallSurfaceTexture stays null and switchSurface(false) does nothing.
        if (videoViewListener.supportSmallWindow()) {
            videoViewListener.setSmallSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                    // Each time the texture becomes available a new Surface wraps it, and the
                    // player output moves to the small surface, even if the main surface was
                    // showing.
                    Surface surface = new Surface(surfaceTexture);
                    mSmallSurfaceTexture = surface;
                    aliyunVodPlayer.setSurface(mSmallSurfaceTexture);

                    surfaceTextureAvailableTimeSmall++;
                    if (surfaceTextureAvailableTimeSmall > 1) {
                        // Example: the first time the texture is available the count becomes 1 and
                        // there is no redraw; when it is recreated later the count becomes 2 and
                        // redraw() is called.
                        aliyunVodPlayer.redraw();
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    // Returning true lets TextureView release the SurfaceTexture itself.
                    if (mSmallSurfaceTexture != null) {
                        // Setting the field to null after releasing it means switchSurface(false)
                        // will not give the player a released Surface.
                        mSmallSurfaceTexture.release();
                        mSmallSurfaceTexture = null;
                    }
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
        }

        videoViewListener.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                // Same as the small window: the player moves to the main surface every time its
                // texture becomes available.
                Surface surface = new Surface(surfaceTexture);
                mSurfaceTexture = surface;
                aliyunVodPlayer.setSurface(mSurfaceTexture);

                surfaceTextureAvailableTime++;
                if (surfaceTextureAvailableTime > 1) {
                    aliyunVodPlayer.redraw();
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                if (mSurfaceTexture != null) {
                    mSurfaceTexture.release();
                    mSurfaceTexture = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

            }
        });
    }

    @Override
    public void start() {
        NLog.info(tag, position + "," + toString() + " | start()");
        aliyunVodPlayer.start();
    }

    @Override
    public void stop() {
        NLog.info(tag, position + "," + toString() + " | stop()   " + aliyunVodPlayer.toString());
        aliyunVodPlayer.stop();
    }

    @Override
    public void pause() {
        NLog.info(tag, position + "," + toString() + " | pause()");
        aliyunVodPlayer.pause();
    }

    @Override
    public void seekTo(long millisecond) {
        // Accurate mode seeks to the requested millisecond rather than to a nearby keyframe.
        // onSeekComplete reports when the seek is done.
        aliyunVodPlayer.seekTo(millisecond, IPlayer.SeekMode.Accurate);
    }

    @Override
    public long getCurrentPosition() {
        // Returns the cached value from info callbacks, not a direct query of the player.
        return currentPosition;
    }

    @Override
    public long getBufferedPosition() {
        return bufferedPosition;
    }

    @Override
    public long getDuration() {
        // Unlike the position getters, this asks the player directly.
        return aliyunVodPlayer.getDuration();
    }

    @Override
    public void prepare(IVideoToken token) {
        this.videoToken = token;
        // The token must not be null, because it is dereferenced here for logging. Tokens that are
        // not AliVideoToken are stored and logged, but nothing is prepared.
        NLog.info(tag, position + "," + toString() + " | prepare()" + ",token = " + token.getUniqueTag());
        if (token instanceof AliVideoToken) {
            ((AliVideoToken) token).prepareAsync(aliyunVodPlayer);
        }

    }

    @Override
    public void setToken() {

    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public void release() {
        NLog.info(tag, position + "," + toString() + " | release()");
        if (aliyunVodPlayer != null) {
            // Releases the wrapped player itself; it is not returned to any pool here.
            aliyunVodPlayer.release();
        }
    }

    /**
     * 是否循环播放
     *
     * @param isCirclePlay 是否循环播放
     */
    @Override
    public void setCirclePlay(boolean isCirclePlay) {
        // While looping is on, each restart arrives as a LoopingStart info, which calls
        // onLoopStart.
        aliyunVodPlayer.setLoop(isCirclePlay);
    }


    /*
    清晰度定义
    2K       4
    4K       5
    FD       0
    HD       3
    LD       1
    OD       6     原画
    SD       2
    其他     -100
     */

    @Override
    public List<Integer> getQualityList() {
        // Codes are added in track order, so an element's index is the track index that
        // changeQuality passes to selectTrack. The method returns null when there is no media info
        // or when any step throws, for example when a definition is null and the String switch
        // fails.
        try {
            if (aliyunVodPlayer != null) {
                MediaInfo mediaInfo = aliyunVodPlayer.getMediaInfo();
                if (mediaInfo != null) {
                    List<TrackInfo> trackInfoList = mediaInfo.getTrackInfos();
                    List<Integer> file_definition = new ArrayList<>();
                    for (TrackInfo trackInfo : trackInfoList) {
                        file_definition.add(formatAliQuality2NicoQuality(trackInfo.getVodDefinition()));
                    }
                    return file_definition;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int formatAliQuality2NicoQuality(String aliQuality) {
        // Each known definition string maps to its code, and any other string stays at -100.
        // Examples: "HD" gives 3, "OD" gives 6 and "XYZ" gives -100. A null argument throws
        // NullPointerException at the switch.
        int targetQuality = -100;
        switch (aliQuality) {
            case "FD":
                targetQuality = 0;
                break;
            case "LD":
                targetQuality = 1;
                break;
            case "SD":
                targetQuality = 2;
                break;
            case "HD":
                targetQuality = 3;
                break;
            case "OD":
                targetQuality = 6;
                break;
            case "4K":
                targetQuality = 5;
                break;
            case "2K":
                targetQuality = 4;
                break;
        }
        return targetQuality;
    }

    @Override
    public void changeQuality(int targetQualityType) {
        if (aliyunVodPlayer != null) {
            // -1 means no track is selected. The value stays -1 when the list is null or the
            // lookup throws.
            int targetQuality = -1;

            List<Integer> qualityList = null;
            try {
                qualityList = getQualityList();
                if (qualityList != null) {
                    // indexOf returns the first matching position. Example: a list [1, 2, 3] and a
                    // target of 3 give index 2, so track 2 is selected. A code that is not in the
                    // list gives -1, and nothing changes.
                    targetQuality = qualityList.indexOf(targetQualityType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (targetQuality >= 0) {
                aliyunVodPlayer.selectTrack(targetQuality);
            }
        }
    }

    @Override
    public int getQuality() {
        if (aliyunVodPlayer != null) {
            // Reports the last definition confirmed by onChangedSuccess, not what the player is
            // currently switching to.
            return AliVideoPlayerWrapper.formatAliQuality2NicoQuality(aliQuality);
        }
        return -1;
    }

    public AliPlayer getAliyunVodPlayer() {
        return aliyunVodPlayer;
    }

    @Override
    public void setPlaySpeed(float v) {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setSpeed(v);
        }
    }

    @Override
    public void setMute(boolean isMute) {
        if (aliyunVodPlayer != null) {
            aliyunVodPlayer.setMute(isMute);
        }
    }

    @Override
    public String getThumbnailUrl() {
        // Only VidAuthenticationToken supplies a snapshot; every other token, and no token at all,
        // gives null.
        if (videoToken instanceof AliVideoToken.VidAuthenticationToken) {
            return ((AliVideoToken.VidAuthenticationToken) videoToken).getVideoSnapshot();
        }
        return null;
    }

    @Override
    public void switchSurface(boolean isMainSurface) {
        // The main surface is applied as it is, even when it is null. The small surface is applied
        // only when it exists, otherwise the current output stays.
        if (isMainSurface) {
            aliyunVodPlayer.setSurface(mSurfaceTexture);
        } else {
            if (mSmallSurfaceTexture != null) {
                aliyunVodPlayer.setSurface(mSmallSurfaceTexture);
            }
        }
    }

}
