/*
 * Turns a follow-along recording and its accompaniment into one final audio file with FFmpeg, then
 * hands the result to the hosting activity. initEvent reads the GenduBO from the arguments and
 * picks a path from the compose type and the file suffixes: keep the recording as is, convert it
 * to mp3, or mix it with the accompaniment. Each FFmpeg step runs through the shared
 * RxFFmpegInvoke instance and reports through a small listener interface, and nested steps chain
 * from each other's success callbacks. Progress from every step is mapped onto one 0–100 range and
 * shown on a seek bar. The chain ends in openGenduScorePage, which stores the output path on the
 * GenduBO and calls the host's composeFinish.
 */
package mall.ngmm365.com.gendu.compose;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.download.FileUtil;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.utils.Log;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import mall.ngmm365.com.content.R;
import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.GenduDebug;
import mall.dorrotor.com.gendu.widiget.GenduLoadingIndicatorView;
import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorSeekBar;
import mall.dorrotor.com.gendu.widiget.progressbar.IndicatorStayLayout;

/**
 * Screen that shows compose progress. The host must implement OnFragmentInteractionListener, and
 * the fragment must be built through newInstance so that its arguments hold a GenduBO.
 */
public class GenduComposeFragment extends Fragment {

    public static final String TAG = "GenduComposeFragment";

    /**
     * Set in onAttach and cleared in onDetach; while it is null, a finished compose only records
     * the final path and notifies no one.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Read from the arguments in initEvent. Every compose method reads paths from it, and
     * openGenduScorePage writes the final path back into it.
     */
    private GenduBO genduBO;

    /**
     * Display-only progress bar built in initSeekBar; user seeking is turned off, so only
     * setWorkProgress moves it.
     */
    private IndicatorSeekBar indicatorSeekBar;

    private IndicatorStayLayout indicatorStayLayout;

    /**
     * Shown above the seek bar's thumb as its indicator content; setWorkProgress gives it the
     * whole-number percent.
     */
    private GenduLoadingIndicatorView loadingIndicatorView;

    /**
     * Copied from genduBO in initEvent. The compose methods that read these fields rather than
     * genduBO rely on initEvent having run first.
     */
    private String recordAudioPath;
    private String accompanyAudioPath;

    public GenduComposeFragment() {
        // Required empty public constructor
    }

    /**
     * genduBO is kept in arguments, so a fragment the system makes anew with the empty constructor
     * reads it again in initEvent.
     */
    public static GenduComposeFragment newInstance(GenduBO genduBO) {
        GenduComposeFragment fragment = new GenduComposeFragment();
        Bundle args = new Bundle();
        args.putSerializable("genduBO", genduBO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.content_fragment_gendu_compose, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up before initSeekBar, because initSeekBar ends by attaching the new seek bar to
        // this layout.
        indicatorStayLayout = view.findViewById(R.id.indicatorStayLayout);
        initSeekBar();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the seek bar and indicator already exist when FFmpeg starts
        // sending progress.
        initEvent();
    }

    private void initEvent() {

        // genduBO comes from the arguments newInstance set. It is dereferenced below without a null
        // check.
        ARouter.getInstance().inject(this);
        genduBO = (GenduBO) requireArguments().getSerializable("genduBO");
        Log.i(TAG, "genduBo = " + genduBO.toString());
        this.recordAudioPath = genduBO.getRecordAudioPath();
        this.accompanyAudioPath = genduBO.getAccompanyAudioPath();

        // The suffixes, compared exactly with lowercase "mp3", "wav" and "mp4", pick the branch
        // below. Any other suffix falls through with no action.
        String accompanyFileSuffix = FileUtil.getFileSuffix(accompanyAudioPath);
        String recordFileSuffix = FileUtil.getFileSuffix(recordAudioPath);
        NLog.info(TAG, "录音文件为:" + recordFileSuffix);
        NLog.info(TAG, "伴奏文件为:" + accompanyFileSuffix);
        // Type 1 needs no mixing. An mp3 recording is passed on unchanged; a wav recording is
        // converted to mp3 only when GenduDebug.lameMp3Encoder is set, and is otherwise passed on
        // as wav.
        if (genduBO.getComposeType() == 1) {
            // 外放乐谱
            NLog.info(TAG, "外放合成模式");
            if ("mp3".equals(recordFileSuffix)) {
                openGenduScorePage(recordAudioPath);
            } else if ("wav".equals(recordFileSuffix)) {
                if (GenduDebug.lameMp3Encoder) {
                    processRecordAudio();
                } else {
                    openGenduScorePage(recordAudioPath);
                }
            }
        } else if (genduBO.getComposeType() == 2 ||
                genduBO.getComposeType() == 3 ) {
            // 耳机乐谱
            NLog.info(TAG, "耳机模式");
            // Types 2 and 3 always mix the recording with the accompaniment. Which method runs
            // depends on whether the recording is mp3 and whether the accompaniment is mp3 or mp4.
            if ("mp3".equals(recordFileSuffix)) {
                if ("mp3".equals(accompanyFileSuffix)) {
                    // Both files are already mp3, so one amix pass is enough, and its progress
                    // maps straight onto 0–100.
                    mp3RimixMp3(remixMp3AndMp3Way2, recordAudioPath 
                            , accompanyAudioPath, new GenduComposeFragment.Mp3RemixMp3Interface() {
                        @Override
                        public void onSuccess(File audioFile) {
                            setWorkProgress(100, 100);
                            openGenduScorePage(audioFile.getAbsolutePath());
                        }

                        @Override
                        public void onProgress(int progress) {
                            setWorkProgress(progress, 100);
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtils.toast(msg);
                        }
                    });
                } else if ("mp4".equals(accompanyFileSuffix)) {
                    // The mp4 accompaniment is first extracted to mp3, which fills 0–50 of the
                    // bar; the mix then fills 50–100.
                    accompanyMp4File2Mp3File(genduBO.getAccompanyAudioPath()
                            , new GenduComposeFragment.AccompanyMp4File2Mp3FileInterface() {
                        @Override
                        public void onSuccess(File audioFile) {
                            mp3RimixMp3(remixMp3AndMp3Way2, recordAudioPath, audioFile.getAbsolutePath()
                                    , new GenduComposeFragment.Mp3RemixMp3Interface() {
                                        @Override
                                        public void onSuccess(File audioFile) {
                                            setWorkProgress(100, 100);
                                            openGenduScorePage(audioFile.getAbsolutePath());
                                        }
    
                                        @Override
                                        public void onProgress(int progress) {
                                            // Second half of the bar: mix progress 40 gives 50 +
                                            // 40 / 2 = 70.
                                            setWorkProgress(50 + progress / 2, 100);
                                        }
    
                                        @Override
                                        public void onFail(String msg) {
                                            ToastUtils.toast(msg);
    
                                        }
                                    });
                        }
                        @Override
                        public void onProgress(int progress) {
                            setWorkProgress(progress / 2, 100);
                        }
                        @Override
                        public void onFail() {
                            ToastUtils.toast("合成失败");
                        }
                    });
                }
            } else if ("mp3".equals(accompanyFileSuffix)) {
                // The recording is not mp3 here. It goes straight into the amix command, which
                // reads it as it is.
                this.composeMp3Audio2(accompanyAudioPath);
            } else if ("mp4".equals(accompanyFileSuffix)) {
                // The recording is converted, the mp4 accompaniment is extracted, and then the two
                // are mixed, each step taking a third of the bar.
                planAComposeAudio();
            }
        } else {
            // Any compose type other than 1, 2 or 3 ends here with a failure toast and never
            // reaches openGenduScorePage.
            ToastUtils.toast("合成失败");
        }
    }

    /**
     * The first %s is the input and the second the output. -y overwrites an existing output, and
     * libmp3lame encodes the result as mp3.
     */
    private final String wav2Mp3Command = "ffmepg -i %s -f mp3 -acodec libmp3lame -y %s";
    /**
     * No codec options are given, so the output format follows the extension of the output path;
     * the first %s is the mp4 input.
     */
    private final String mp42Mp3Command = "ffmpeg -y -i %s %s";
    /**
     * Input 0 is turned down to 0.5. Input 1 is set to 0.9, delayed by 5000 ms on each channel and
     * padded with silence. amerge joins both into one stream, -ac 2 folds it to stereo, and
     * -shortest stops at the shorter input.
     */
    private String remixMp3AndMp3 = "ffmpeg -y -i %s -i %s -filter_complex [0:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=0.5[a0];[1:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=0.9,adelay=5000|5000|5000,apad[a1];[a0][a1]amerge=inputs=2[aout] -shortest -map [aout] -ac 2 %s";
    private String remixMp3Mp3Only = "ffmpeg -i %s -i %s -filter_complex amerge %s";
    /**
     * Both inputs are resampled to 44100 Hz stereo. Input 0 is mixed at 0.2 and input 1 at 1, and
     * the length follows input 0. The first video stream of input 0 is copied unchanged into the
     * output.
     */
    private String remixMp3AndMp4 = "ffmpeg -y -i %s -i %s -filter_complex [0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=0.2[a0];[1:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=1[a1];[a0][a1]amix=inputs=2:duration=first[aout] -map [aout] -ac 2 -c:v copy -map 0:v:0 -preset superfast %s";
    /**
     * amix over two inputs; duration=first makes the output as long as the first input, which the
     * callers fill with the accompaniment.
     */
    private String remixMp3AndMp3Way2 = "ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp3 %s";

    /**
     * Each listener gets progress during a step and then one outcome; the runners forward FFmpeg's
     * finish, error and, in some cases, cancel events to it.
     */
    public interface GenerateMp3Interface{
        void onSuccess(String mp3AudioPath);
        void onFail(String msg);
        void onProgress(int progress);
    }

    /**
     * onFail carries no message, so callers of accompanyMp4File2Mp3File can show only a fixed
     * text.
     */
    public interface AccompanyMp4File2Mp3FileInterface{
        void onSuccess(File audioFile);
        void onFail();
        void onProgress(int progress);
    }

    public interface Mp3RemixMp3Interface{
        void onSuccess(File audioFile);
        void onFail(String msg);
        void onProgress(int progress);
    }

    public interface RemixMp4AndMp3Listener{
        void onSuccess(File audioFile);
        void onFail(String msg);
        void onProgress(int progress);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast if the host cannot receive composeFinish, rather than finishing a compose
        // later with no one to notify.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void initSeekBar() {
        // Created before the seek bar because the builder below takes it as the indicator's top
        // content.
        loadingIndicatorView = new GenduLoadingIndicatorView(getContext());
        loadingIndicatorView.setTextViewColor(Color.parseColor("#FFFFFF"));

        // Max is 100, matching the percent scale the compose callbacks use; userSeekable(false)
        // keeps the user from moving the thumb.
        indicatorSeekBar = IndicatorSeekBar
                .with(getContext())
                .max(100)
                .thumbDrawable(getResources().getDrawable(R.drawable.content_gendu_seek_thumb))
                .thumbSize(ScreenUtils.dp2px(25))
                .trackProgressColor(Color.parseColor("#FFEBBC"))
                .seekSmoothly(true)
                .userSeekable(false)
                .trackBackgroundColor(Color.parseColor("#FFFFFFFF"))
                .trackProgressSize(ScreenUtils.dp2px(6))
                .trackBackgroundSize(ScreenUtils.dp2px(6))
                .indicatorColor(Color.parseColor("#FFFFFFFF"))
                .trackRoundedCorners(true)
                .showIndicatorType(3)
                .indicatorColor(Color.parseColor("#00000000"))
                .indicatorTopContentView(loadingIndicatorView)
                .build();
        // Needs indicatorStayLayout, so initSeekBar must run after the view lookup in
        // onViewCreated.
        indicatorStayLayout.attachTo(indicatorSeekBar);
    }

    protected void setWorkProgress(float progress, float max) {
        // The indicator's percent is scaled to 0–100 whatever max is: (70, 100) gives 70 and (1,
        // 1) gives 100.
        int percent = (int) (1.0f * progress / max * 100);
        if (loadingIndicatorView != null){
            loadingIndicatorView.setProgress(percent);
        }
        if (indicatorSeekBar != null){
            // The seek bar gets the raw values, and its max is reset on every call, so callers may
            // pass any scale.
            indicatorSeekBar.setMax(max);
            indicatorSeekBar.setProgress(progress);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Compose callbacks that arrive after detaching still update genduBO through
        // openGenduScorePage but skip the host call.
        mListener = null;
    }

    public void composeMp3Audio2(String accompanyAudioPath) {
        // Writes the same cache file as both mp3RimixMp3 overloads, so each run overwrites the
        // previous result. getContext() must be non-null, so the fragment must still be attached.
        File finalfinalResultFile = new File(getContext().getExternalCacheDir(), "final_final_result.mp3");
        // The accompaniment fills the first %s of remixMp3AndMp3Way2, so with duration=first the
        // output lasts as long as the accompaniment.
        String bo = String.format(remixMp3AndMp3Way2, accompanyAudioPath, recordAudioPath, finalfinalResultFile.getAbsolutePath());
        // The command is split on single spaces, so none of the paths may contain a space, or it
        // would break into separate FFmpeg arguments.
        String[] cmds = bo.split(" ");
        NLog.info(TAG, "bo = " + bo);
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish = ");
                setWorkProgress(100, 100);
                openGenduScorePage(finalfinalResultFile.getAbsolutePath());
            }
            @Override
            public void onProgress(int progress) {
                Log.i(TAG, "onProgress =  progress = " + progress);
                // Negative progress values are skipped here, so the bar never moves backwards
                // below zero on this path.
                if (progress >= 0){
                    setWorkProgress(progress, 100);
                }
            }
            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel");
            }
            @Override
            public void onError(String message) {
                Log.i(TAG, "onError " + message);
            }
        });
    }


    /**
     * Two-step variant: the recording is converted to mp3 (0–50 of the bar), then mixed through
     * the delay-and-merge command (50–100).
     */
    private void composeMp3Audio(String accompanyAudioPath) {
        generateWav2Mp3S(genduBO.getRecordAudioPath(), new GenduComposeFragment.GenerateMp3Interface() {
            @Override
            public void onSuccess(String mp3AudioPath) {
                mp3RimixMp3(mp3AudioPath, accompanyAudioPath, new GenduComposeFragment.Mp3RemixMp3Interface() {
                    @Override
                    public void onSuccess(File audioFile) {
                        setWorkProgress(100, 100);
                        openGenduScorePage(audioFile.getAbsolutePath());
                    }

                    @Override
                    public void onProgress(int progress) {
                        setWorkProgress(50 + progress / 2, 100);
                    }
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.toast(msg);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.toast(msg);
            }

            @Override
            public void onProgress(int progress) {
                // First half of the bar: conversion progress 80 gives 80 / 2 = 40.
                setWorkProgress(progress / 2 ,100);
            }
        });
    }

    /**
     * b 计划
     */
    private void playBComposeAudio() {
        // Converts the recording to mp3, then mixes it into the mp4 accompaniment with
        // remixMp3AndMp4. Its failure and conversion-progress callbacks do nothing.
        generateWav2Mp3S(genduBO.getRecordAudioPath(), new GenduComposeFragment.GenerateMp3Interface() {
            @Override
            public void onSuccess(String mp3AudioPath) {
                // The mp4 accompaniment goes first, so the output keeps its video and length, and
                // the recording is mixed in at full volume.
                remixMp4AndMp3(genduBO.getAccompanyAudioPath(), mp3AudioPath
                        , new GenduComposeFragment.RemixMp4AndMp3Listener() {
                            @Override
                            public void onSuccess(File audioFile) {
                                setWorkProgress(1, 1);
                                openGenduScorePage(audioFile.getAbsolutePath());
                            }

                            @Override
                            public void onProgress(int progress) {
                                setWorkProgress(progress , 1);
                            }

                            @Override
                            public void onFail(String msg) {

                            }
                        });
            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /*** mp4 与 mp3 合成*/
    private void remixMp4AndMp3(String accompanyAudioPath, String mp3AudioPath, GenduComposeFragment.RemixMp4AndMp3Listener listener) {
        FileUtil.getFileNameNoSuffix(genduBO.getAccompanyAudioPath());
        // The output has a fixed name, so each run overwrites the last one.
        File mp4AudioFile = new File(getContext().getExternalCacheDir(), "mp4mp3.mp4");
        // The path argument fills the first %s, the mp4 input whose video stream is copied.
        String bo = String.format(remixMp3AndMp4, accompanyAudioPath, mp3AudioPath, mp4AudioFile.getAbsolutePath());
        String[] composeCommand = bo.split(" ");
        RxFFmpegInvoke.getInstance().runCommandRxJava(composeCommand).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish = ");
                if (listener != null) {
                    listener.onSuccess(mp4AudioFile);
                }
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG, "onProgress =  progress = " + progress);
                if (listener != null){
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel");
                if (listener != null) {
                    listener.onFail("onCancel");
                }
            }

            @Override
            public void onError(String message) {
                Log.i(TAG, "onError " + message);
                listener.onFail(message);
            }
        });
    }

    /**
     * 将录音文件转换为 mp3
     */
    private void generateWav2Mp3S(String recordAudioPath, GenduComposeFragment.GenerateMp3Interface listener) {
        String accompanyFileNameNoSuffix = FileUtil.getFileNameNoSuffix(genduBO.getAccompanyAudioPath());
        // The output name comes from the accompaniment's name without suffix, as returned by
        // FileUtil, so two recordings for the same accompaniment write the same cache file.
        File mp3AudioFile = new File(getContext().getExternalCacheDir(), "wav2mp3" + accompanyFileNameNoSuffix + ".mp3");
        String composeCommand = String.format(wav2Mp3Command, recordAudioPath, mp3AudioFile.getAbsolutePath());
        String[] composeWav2Mp3Cmds = composeCommand.split(" ");
        RxFFmpegInvoke.getInstance().runCommandRxJava(composeWav2Mp3Cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish = ");
                if (listener != null) {
                    // The listener gets the path of the mp3 written by FFmpeg, which the next step
                    // uses as its input.
                    listener.onSuccess(mp3AudioFile.getAbsolutePath());
                }
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG, "onProgress =  progress = " + progress);
                if (listener != null){
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel");
                if (listener != null) {
                    listener.onFail("onCancel");
                }
            }

            @Override
            public void onError(String message) {
                Log.i(TAG, "onError " + message);
                listener.onFail(message);
            }
        });
    }

    private void accompanyMp4File2Mp3File(String accompanyAudioPath, GenduComposeFragment.AccompanyMp4File2Mp3FileInterface listener) {
        // Fixed cache name, overwritten on each extraction; the extracted mp3 becomes the
        // accompaniment input for the mix.
        File accompanyMp3File = new File(getContext().getExternalCacheDir(), "accompanymp4.mp3");
        String composeCommand = String.format(mp42Mp3Command, accompanyAudioPath, accompanyMp3File.getAbsolutePath());
        NLog.info(TAG, "mp42Mp3Command composeCommand = " + composeCommand);
        String[] composeWav2Mp3Cmds = composeCommand.split(" ");
        RxFFmpegInvoke.getInstance().runCommandRxJava(composeWav2Mp3Cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish = ");
                if (listener != null) {
                    listener.onSuccess(accompanyMp3File);
                }
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG, "onProgress =  progress = " + progress);
                if (listener != null){
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel");
                if (listener != null){
                    listener.onFail();
                }
            }

            @Override
            public void onError(String message) {
                Log.i(TAG, "onError " + message);
                if (listener != null){
                    // Errors and cancels look the same to the listener, because this interface's
                    // onFail takes no message.
                    listener.onFail();
                }
            }
        });
    }

    // 传的伴奏是 mp3
    public void mp3RimixMp3(String template, String recordPath, String accompanyPath, GenduComposeFragment.Mp3RemixMp3Interface listener) {
        // The template must have three %s slots, filled in the order accompaniment, recording,
        // output; the parameter order here is the other way round, recording first.
        File finalfinalResultFile = new File(getContext().getExternalCacheDir(), "final_final_result.mp3");
        String bo = String.format(template, accompanyPath, recordPath, finalfinalResultFile.getAbsolutePath());
        String[] composeCommand = bo.split(" ");
        NLog.info(TAG, "bo = " + bo);
        RxFFmpegInvoke.getInstance().runCommandRxJava(composeCommand).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish = ");
                if (listener != null) {
                    listener.onSuccess(finalfinalResultFile);
                }
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG, "onProgress =  progress = " + progress);
                if (listener != null){
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                // A cancel is only logged, so the listener gets neither success nor failure and
                // the bar stays where it stopped.
                Log.i(TAG, "onCancel");
            }

            @Override
            public void onError(String message) {
                Log.i(TAG, "onError " + message);
                if (listener != null){
                    listener.onFail(message);
                }
            }
        });
    }

    /**
     * Fills remixMp3AndMp3 with secondPath as input 0 and firstPath as input 1. So firstPath is
     * the one that gets the 5000 ms delay and 0.9 volume, and secondPath gets 0.5.
     */
    public void mp3RimixMp3(String firstPath, String secondPath, GenduComposeFragment.Mp3RemixMp3Interface listener) {
        File finalfinalResultFile = new File(getContext().getExternalCacheDir(), "final_final_result.mp3");
        String bo = String.format(remixMp3AndMp3, secondPath, firstPath, finalfinalResultFile.getAbsolutePath());
        String[] composeCommand = bo.split(" ");
        NLog.info(TAG, "bo = " + bo);
        RxFFmpegInvoke.getInstance().runCommandRxJava(composeCommand).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish = ");
                if (listener != null) {
                    listener.onSuccess(finalfinalResultFile);
                }
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG, "onProgress =  progress = " + progress);
                if (listener != null){
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel");
            }

            @Override
            public void onError(String message) {
                Log.i(TAG, "onError " + message);
                if (listener != null){
                    listener.onFail(message);
                }
            }
        });
    }

    /**
     * A 计划：伴奏为 mp4
     * 录音文件先生成 mp3，伴奏 mp4 转为 mp3，再将两段 mp3 合成
     */
    private void planAComposeAudio() {
        NLog.info(TAG, "planAComposeAudio");
        // Three steps chained through success callbacks. A failure at any step stops the chain
        // silently, because every onFail here is empty.
        generateWav2Mp3S(genduBO.getRecordAudioPath(), new GenduComposeFragment.GenerateMp3Interface() {
            @Override
            public void onSuccess(String mp3AudioPath) {
                accompanyMp4File2Mp3File(genduBO.getAccompanyAudioPath(), new GenduComposeFragment.AccompanyMp4File2Mp3FileInterface() {
                    @Override
                    public void onSuccess(File audioFile) {
                        mp3RimixMp3(mp3AudioPath, audioFile.getAbsolutePath(), new GenduComposeFragment.Mp3RemixMp3Interface() {
                            @Override
                            public void onSuccess(File audioFile) {
                                setWorkProgress(100, 100);
                                openGenduScorePage(audioFile.getAbsolutePath());
                            }
                            @Override
                            public void onProgress(int progress) {
                                // Last third of the bar: mix progress 100 gives 66 + 100 / 3 = 99,
                                // and onSuccess then sets 100.
                                setWorkProgress(66 + progress / 3, 100);
                            }
                            @Override
                            public void onFail(String msg) {
                            }
                        });
                    }
                    
                    @Override
                    public void onProgress(int progress) {
                        setWorkProgress(33 + progress / 3 ,100);
                    }
                    @Override
                    public void onFail() {
                    }
                });
            }
            @Override
            public void onProgress(int progress) {
                setWorkProgress(progress / 3, 100);
            }
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * Only conversion is needed (speaker mode with a wav recording). The output is named "final_"
     * plus the accompaniment's name without suffix, and errors are only logged.
     */
    private void processRecordAudio() {
        String accompanyFileNameNoSuffix = FileUtil.getFileNameNoSuffix(genduBO.getAccompanyAudioPath());
        File composeAudioFile = new File(getContext().getExternalCacheDir(), "final_" + accompanyFileNameNoSuffix + ".mp3");
        String composeCommand = String.format(wav2Mp3Command, genduBO.getRecordAudioPath(), composeAudioFile.getAbsolutePath());
        String[] cmds = composeCommand.split(" ");
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmds).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                Log.i(TAG, "onFinish = ");
                setWorkProgress(100,100);
                openGenduScorePage(composeAudioFile.getAbsolutePath());
            }

            @Override
            public void onProgress(int progress) {
                Log.i(TAG, "onProgress =  progress = " + progress);
                setWorkProgress(progress,100);
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onCancel");
            }

            @Override
            public void onError(String message) {
                Log.i(TAG, "onError " + message);
            }
        });
    }

    private void openGenduScorePage(String finalAudioPath) {
        // The result is stored on the GenduBO before the host is told, so composeFinish receives
        // an object whose final path is already set.
        genduBO.setFinalAudioPath(finalAudioPath);
        if (mListener != null) {
            mListener.composeFinish(genduBO);
        }
    }

    public void stopFFmpeg() {
        // Every compose method in this class runs its command on this same RxFFmpegInvoke
        // instance, so this exit call affects whichever command is running.
        RxFFmpegInvoke.getInstance().exit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Mirrors the type-1 branch of initEvent without starting FFmpeg. When the recording can be
     * used as it is, it sets the final path on the passed GenduBO and returns false.
     */
    public static boolean isNeedCompose(GenduBO genduBO) {
        String recordAudioPath = genduBO.getRecordAudioPath();
        String recordFileSuffix = FileUtil.getFileSuffix(recordAudioPath);
        NLog.info(TAG, "录音文件为:" + recordFileSuffix);
        if (genduBO.getComposeType() == 1) {
            // 外放乐谱
            NLog.info(TAG, "外放合成模式");
            if ("mp3".equals(recordFileSuffix)) {
                genduBO.setFinalAudioPath(recordAudioPath);
                return false;
            } else if ("wav".equals(recordFileSuffix)) {
                if (!GenduDebug.lameMp3Encoder) {
                    genduBO.setFinalAudioPath(recordAudioPath);
                    return false;
                }
            }
        }
        // Reached for compose types 2 and 3, for any other type, for a wav recording when the
        // encoder flag is set, and for suffixes other than mp3 and wav.
        return true;
    }

    /***********************************************sensordata*****************************************************/

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // These overrides forward visibility and resume events to the Sensors Analytics auto-track
        // helper so that fragment page views are recorded.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /***********************************************sensordata*****************************************************/

    public interface OnFragmentInteractionListener {
        /**
         * Called from openGenduScorePage once the final audio path is set on genduBO; the host
         * decides what happens next.
         */
        void composeFinish(GenduBO genduBO);
    }
}
