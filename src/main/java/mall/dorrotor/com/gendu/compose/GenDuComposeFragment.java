/*
 * Turns a recording and an optional accompaniment into one final audio file by running FFmpeg
 * commands through RxFFmpeg, while showing progress on a seek bar and a loading indicator. After
 * onViewCreated builds the progress views, onActivityCreated calls startCompose, which reads the
 * GenduBO from the arguments and picks a path by compose type and file extensions. Asynchronous
 * FFmpeg steps are chained through callbacks, and each step reports its share of the total through
 * updateProgress. Each path that completes ends in saveFinalAudio, which hands the GenduBO to the
 * host activity's ComposeListener, while FFmpeg errors are shown as toasts.
 */
package mall.dorrotor.com.gendu.compose;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import app.game.audio.AudioConfig;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.util.Objects;

import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.widiget.GenduLoadingIndicatorView;
import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorSeekBar;
import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorStayLayout;

/**
 * The host activity must implement ComposeListener, since onAttach throws otherwise, and it
 * receives the finished GenduBO.
 */
public class GenDuComposeFragment extends Fragment {

    /**
     * genduBO is kept in arguments, so a fragment the system makes anew reads it again in
     * startCompose.
     */
    public static GenDuComposeFragment newInstance(GenduBO bo) {
        GenDuComposeFragment fragment = new GenDuComposeFragment();
        Bundle args = new Bundle();
        args.putSerializable("genduBO", bo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Found in onViewCreated, and it must be set before setupSeekBar attaches the seek bar to it.
     */
    public IndicatorStayLayout stayLayout;
    /**
     * Built in setupSeekBar and left null if that build throws, which is why updateProgress checks
     * both views for null.
     */
    public IndicatorSeekBar seekBar;
    public GenduLoadingIndicatorView loadingView;
    /**
     * The attached activity, set to null again in onDetach, so saveFinalAudio only notifies while
     * the fragment is attached.
     */
    public ComposeListener listener;
    /**
     * Set in startCompose and read later by mixAccompanyAndRecord, so that method relies on
     * startCompose having run first.
     */
    public String recordAudioPath;
    public GenduBO genduBO;

    public GenDuComposeFragment() {
    }

    /**
     * 不需要合成时直接设置最终音频路径并返回false
     */
    public static boolean needsCompose(GenduBO bo) {
        String recordAudioPath = bo.getRecordAudioPath();
        String recordType = FileUtils.getExtensionFromPath(recordAudioPath);
        // Mirrors the compose type 1 branch of startCompose. Any other compose type or extension
        // returns true. For example, type 1 with "a.wav" and AudioConfig.loop true returns true,
        // because that case still needs an mp3 conversion.
        if (bo.getComposeType() == 1) {
            if ("mp3".equals(recordType)) {
                bo.setFinalAudioPath(recordAudioPath);
                return false;
            }
            if ("wav".equals(recordType) && !AudioConfig.loop) {
                bo.setFinalAudioPath(recordAudioPath);
                return false;
            }
        }
        return true;
    }

    public final void saveFinalAudio(String audioPath) {
        // Writes the path onto the same object that is passed to the listener, so the receiver
        // reads the result from genduBO itself, and genduBO must already have been loaded by
        // startCompose.
        genduBO.setFinalAudioPath(audioPath);
        if (listener != null) {
            listener.onComposeFinished(genduBO);
        }
    }

    /**
     * The template needs three %s slots, filled in the order audioPath, recordPath, output, so the
     * accompaniment comes first. The command is split on single spaces, so paths and filters must
     * contain no spaces. The output name is shared with mixWithDelay and mixAccompanyAndRecord,
     * and each run overwrites it. A cancel is ignored, so the callback hears nothing in that case.
     */
    public void runFfmpegMix(String command, String recordPath, String audioPath, GenDuComposeActivity.MixCallback callback) {
        File resultFile = new File(requireContext().getExternalCacheDir(), "final_final_result.mp3");
        String cmd = String.format(command, audioPath, recordPath, resultFile.getAbsolutePath());

        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.split(" ")).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if(callback != null) callback.onSuccess(resultFile);
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if(callback != null) callback.onProgress(progress);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                if(callback != null) callback.onFail(message);
            }
        });
    }

    public final void convertRecordToMp3() {
        String fileName = FileUtils.getFileNameWithoutExtension(genduBO.getAccompanyAudioPath());
        // The output name comes from the accompaniment's file name, not from the recording's, so
        // two recordings made for one accompaniment map to the same file.
        File resultFile = new File(requireContext().getExternalCacheDir(), "final_" + fileName + ".mp3");
        String cmd = String.format("ffmepg -i %s -f mp3 -acodec libmp3lame -y %s", genduBO.getRecordAudioPath(), resultFile.getAbsolutePath());
        // As the only step in its path, this conversion reports its progress straight to the bar
        // over the full 0 to 100 range.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.split(" ")).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                updateProgress(100);
                saveFinalAudio(resultFile.getAbsolutePath());
            }

            @Override
            public void onProgress(int i, long l) {
                updateProgress(i);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String s) {
                ToastUtils.showDefaultToast(s);
            }
        });
    }

    /**
     * Takes a float so chained steps can pass fractional shares. The loading view gets the value
     * truncated to an int, while the seek bar gets the exact value and has its maximum reset to
     * 100 on each call.
     */
    public void updateProgress(float progress) {
        int p = (int) progress;
        if (loadingView != null) {
            loadingView.setProgress(p);
        }

        if (seekBar != null) {
            seekBar.setMax(100);
            seekBar.setProgress(progress);
        }
    }

    public void cancelCompose() {
        // Stops the FFmpeg task held by the shared RxFFmpegInvoke instance and resets no progress
        // view.
        RxFFmpegInvoke.getInstance().exit();
    }

    /**
     * 将录音文件转化为MP3格式
     */
    public final void convertWavToMp3(String wavPath, GenDuComposeActivity.PathCallback callback) {
        String accomFilename = FileUtils.getFileNameWithoutExtension(genduBO.getAccompanyAudioPath());
        // The "wav2mp3" prefix keeps this output apart from convertRecordToMp3's "final_" file for
        // the same accompaniment.
        File resultFile = new File(requireContext().getExternalCacheDir(), "wav2mp3" + accomFilename + ".mp3");

        String cmd = String.format("ffmepg -i %s -f mp3 -acodec libmp3lame -y %s",
                wavPath, resultFile.getAbsolutePath());
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.split(" ")).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onSuccess(resultFile.getAbsolutePath());
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                // A cancel is passed on as a failure with the message "onCancel", so the chain in
                // composeFromMp4Accompaniment stops and shows a toast instead of waiting.
                if (callback != null) {
                    callback.onFail("onCancel");
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFail(message);
                }

            }
        });

    }

    public final void convertAccompanyToMp3(String accompanyPath, GenDuComposeActivity.ExtractCallback callback) {
        // FFmpeg infers the mp3 output format from the file extension. The fixed name means each
        // extraction overwrites the previous one.
        File resultFile = new File(requireContext().getExternalCacheDir(), "accompanymp4.mp3");
        String cmd = String.format("ffmpeg -y -i %s %s", accompanyPath, resultFile.getAbsolutePath());
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.split(" ")).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onSuccess(resultFile);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    // ExtractCallback.onFail takes no message, so callers can only show a generic
                    // failure text.
                    callback.onFail();
                }
            }
        });
    }


    public void mixWithDelay(String recordAudioPath, String accompanyPath, GenDuComposeActivity.MixCallback callback) {
        File resultFile = new File(requireContext().getExternalCacheDir(), "final_final_result.mp3");
        // Input 0 is the accompaniment at half volume. Input 1 is the recording at 0.9 volume,
        // delayed 5000 ms on each channel and padded with silence by apad. amerge joins both
        // streams, -shortest ends the output with the accompaniment, and -ac 2 brings the result
        // back to stereo. For example, a 10 s recording over a 30 s accompaniment is heard from 5
        // s to 15 s in a file about 30 s long. The filter graph contains no spaces, which the
        // split on spaces needs.
        String cmd = String.format("ffmpeg -y -i %s -i %s -filter_complex [0:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=0.5[a0];[1:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=0.9,adelay=5000|5000|5000,apad[a1];[a0][a1]amerge=inputs=2[aout] -shortest -map [aout] -ac 2 %s",
                accompanyPath, recordAudioPath, resultFile.getAbsolutePath());

        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.split(" ")).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onSuccess(resultFile);
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (callback != null) {
                    callback.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onFail(message);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_fragment_gendu_compose, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before setupSeekBar, which attaches the built seek bar to this layout.
        stayLayout = view.findViewById(R.id.indicatorStayLayout);
        setupSeekBar();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Composing starts here, after onViewCreated, so the progress views already exist when the
        // first update arrives.
        startCompose();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ComposeListener) {
            listener = (ComposeListener) context;
        } else {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a late FFmpeg callback does not reach a detached activity through
        // saveFinalAudio.
        listener = null;
    }

    public final void startCompose() {
        ARouter.getInstance().inject(this);
        // requireArguments throws when the fragment was not made through newInstance.
        genduBO = (GenduBO) requireArguments().getSerializable("genduBO");
        recordAudioPath = genduBO.getRecordAudioPath();
        String accompanyAudioPath = genduBO.getAccompanyAudioPath();
        String accomType = FileUtils.getExtensionFromPath(accompanyAudioPath);
        String recordType = FileUtils.getExtensionFromPath(recordAudioPath);
        // Type 1 keeps an mp3 recording as it is and converts a wav only when AudioConfig.loop is
        // set. Type 2 mixes the recording with the accompaniment. Other extensions within a type
        // do nothing, and any other type shows a failure toast.
        if(genduBO.getComposeType() == 1) {
            if("mp3".equals(recordType)) {
                saveFinalAudio(recordAudioPath);
            }else if("wav".equals(recordType)) {
                if(AudioConfig.loop) {
                    convertRecordToMp3();
                }else {
                    saveFinalAudio(recordAudioPath);
                }
            }
        }else if(genduBO.getComposeType() == 2) {
            if("mp3".equals(recordType)) {
                //画面和音频都是mp3，直接混成一个合成mp3
                if("mp3".equals(accomType)) {
                    String cmd = "ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp3 %s";
                    // recordAudioPath fills recordPath and the accompaniment fills audioPath, so
                    // the accompaniment is amix's first input. With duration=first the output
                    // lasts as long as the accompaniment.
                    runFfmpegMix(cmd, recordAudioPath, accompanyAudioPath, new GenDuComposeActivity.MixCallback() {
                        @Override
                        public void onSuccess(File file) {
                            updateProgress(100);
                            saveFinalAudio(file.getAbsolutePath());
                        }

                        @Override
                        public void onProgress(int progress) {
                            updateProgress(progress);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.showDefaultToast(msg);
                        }
                    });
                    //画面是mp4，则把mp4抽离mp3 再混成一个合成mp3
                }else if("mp4".equals(accomType)) {

                    // The video accompaniment's sound is extracted first, and then it is mixed the
                    // same way as an mp3 accompaniment.
                    convertAccompanyToMp3(genduBO.getAccompanyAudioPath(), new GenDuComposeActivity.ExtractCallback() {
                        @Override
                        public void onSuccess(File file) {
                            String cmd = "ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp3 %s";
                            runFfmpegMix(cmd, recordAudioPath,
                                file.getAbsolutePath(), new GenDuComposeActivity.MixCallback() {
                                @Override
                                public void onSuccess(File file) {
                                    updateProgress(100);
                                    saveFinalAudio(file.getAbsolutePath());
                                }

                                @Override
                                public void onProgress(int progress) {
                                    // The mix fills the second half of the bar, so a mix progress
                                    // of 40 shows as 40 / 2 + 50 = 70.
                                    updateProgress(progress / 2f + 50);
                                }

                                @Override
                                public void onFail(String msg) {
                                    ToastUtils.showDefaultToast(msg);
                                }
                            });
                        }

                        @Override
                        public void onProgress(int progress) {
                            // Extraction fills the first half, so extraction progress 100 shows as
                            // 50.
                            updateProgress(progress / 2f);
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showDefaultToast("合成失败");
                        }
                    });
                }
            }else if("mp3".equals(accomType)) {
                // Reached when the recording is not an mp3, for example a wav, and it is mixed as
                // it is without conversion.
                mixAccompanyAndRecord(accompanyAudioPath);
            }
            else if("mp4".equals(accomType)){
                composeFromMp4Accompaniment();
            }
        }else {
            ToastUtils.showDefaultToast("合成失败");
        }
    }

    public void mixAccompanyAndRecord(String accompanyAudioPath) {

        File resultFile = new File(requireContext().getExternalCacheDir(), "final_final_result.mp3");
        // The argument order puts the accompaniment first, so duration=first makes the output as
        // long as the accompaniment.
        String cmd = String.format("ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp3 %s",
            accompanyAudioPath, recordAudioPath, resultFile.getAbsolutePath());

        RxFFmpegInvoke.getInstance().runCommandRxJava(cmd.split(" ")).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                updateProgress(100);
                saveFinalAudio(resultFile.getAbsolutePath());
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                // Negative progress values are dropped, so the bar only receives values of zero or
                // above.
                if (progress >= 0) {
                    updateProgress(progress);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                ToastUtils.showDefaultToast(message);
            }
        });
    }

    /**
     * Runs three chained steps, each filling one third of the bar: convert the recording, extract
     * the accompaniment's audio, then mix them with a delay. For example, a mix progress of 60
     * shows as 60 / 3 + 66 = 86, and success then sets the bar to 100.
     */
    public final void composeFromMp4Accompaniment() {
        //将录音文件先转码成MP3
        convertWavToMp3(genduBO.getRecordAudioPath(), new GenDuComposeActivity.PathCallback() {
            @Override
            public void onSuccess(String recordAudio) {

                // Starts only after the recording conversion succeeds, so a failure there stops
                // the whole chain.
                convertAccompanyToMp3(genduBO.getAccompanyAudioPath(), new GenDuComposeActivity.ExtractCallback() {
                    @Override
                    public void onSuccess(File file) {

                        // The converted recording goes in as recordAudioPath, so the 5 second
                        // delay applies to the voice and not to the accompaniment.
                        mixWithDelay(recordAudio, file.getAbsolutePath(), new GenDuComposeActivity.MixCallback() {
                            @Override
                            public void onSuccess(File file) {
                                updateProgress(100);
                                saveFinalAudio(file.getAbsolutePath());
                            }

                            @Override
                            public void onProgress(int progress) {

                                updateProgress(progress / 3f + 66);
                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtils.showDefaultToast(msg);
                            }
                        });

                    }

                    @Override
                    public void onProgress(int progress) {

                        // The second step covers 33 to 66, so an extraction progress of 50 shows
                        // as about 49.7.
                        updateProgress(progress / 3f + 33);
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showDefaultToast("合成失败");
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showDefaultToast(msg);
            }

            @Override
            public void onProgress(int progress) {
                //当前进度占据总进度的1/3
                updateProgress(progress / 3f);
            }
        });
    }

    public final void setupSeekBar() {
        // The whole build is caught, so a failure, such as the thumb drawable being missing and
        // requireNonNull throwing, is only logged and leaves seekBar null, which updateProgress
        // tolerates.
        try {
            loadingView = new GenduLoadingIndicatorView(getContext());
            loadingView.setTextViewColor(Color.parseColor("#FFFFFF"));
            seekBar = IndicatorSeekBar.with(requireContext())
                .max(100f)
                .thumbDrawable(Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), R.drawable.content_gendu_seek_thumb)))
                .thumbSize(DensityUtils.intDpToPx(25))
                .trackProgressColor(Color.parseColor("#FFEBBC"))
                .onlyThumbDraggable(true)
                .showThumbText(false)
                .thumbTextColor(Color.parseColor("#FFFFFFFF"))
                .trackProgressSize(DensityUtils.intDpToPx(6))
                .trackBackgroundSize(DensityUtils.intDpToPx(6))
                .indicatorColor(Color.parseColor("#FFFFFFFF"))
                .showIndicator(true)
                .indicatorType(3)
                .indicatorColor(Color.parseColor("#00000000"))
                .indicatorContentView(loadingView)
                .build();
            // stayLayout must be non-null here, which holds because onViewCreated sets it just
            // before this method runs.
            stayLayout.attachTo(seekBar);
        }catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Implemented by the host activity and called once per successful compose, with the final path
     * already set on the GenduBO.
     */
    public interface ComposeListener {
        void onComposeFinished(GenduBO genduBO);
    }
}
