/*
 * Builds the final follow-reading audio with RxFFmpeg and then hands it on to the scoring screen.
 * onCreate injects the GenduBO, checks the compose type and the file extensions of the recording
 * and accompaniment, and picks one path: pass the recording through, transcode it, or mix it with
 * an mp3 accompaniment or with audio taken from an mp4. Multi-step paths chain through callback
 * interfaces. Each step starts the next from its success callback and maps its progress onto one
 * slice of the bar. Every successful path ends in finishWithResult, and each FFmpeg error ends in
 * a toast.
 */
package mall.dorrotor.com.gendu.compose;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;

import app.game.audio.AudioConfig;

import app.placeholder.Placeholder;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;

import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.save.GenDuWorkBenchActivity;

/**
 * 类说明: 跟读合成界面
 */

@Route(path = "/content/gendu/compose")
public class GenDuComposeActivity extends GenDuWorkBenchActivity {
    //参数设置
    @Autowired
    public GenduBO genduBO;

    //录音路径
    public String  recordPath;

    //转码成 mp3 的命令
    public final String convertCommand = "ffmepg -i %s -f mp3 -acodec libmp3lame -y %s";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before genduBO is read below. Without the "genduBO" extra the field
        // stays null and the next read throws NullPointerException.
        ARouter.getInstance().inject(this);

        //录音路径
        recordPath = genduBO.getRecordAudioPath();

        //伴奏路径
        String accompanyAudioPath = genduBO.getAccompanyAudioPath();

        //伴奏文件后缀
        String accompanySuffix = FileUtils.getExtensionFromPath(accompanyAudioPath);

        //录音文件后缀
        String recordSuffix = FileUtils.getExtensionFromPath(recordPath);

        // Type 1 outputs the recording alone. An mp3 goes straight through, and a wav is
        // transcoded only when AudioConfig.loop is set, otherwise it is passed on as wav. Other
        // recording extensions take no action.
        if(genduBO.getComposeType() == 1) {
            //如果是 mp3格式，不需要处理
            //如果是wav 格式，按配置转码成mp3
            if ("mp3".equals(recordSuffix)) {
                finishWithResult(recordPath);

            } else if("wav".equals(recordSuffix)) {
                if (AudioConfig.loop) {
                    transcodeRecordToMp3();
                } else {
                    finishWithResult(recordPath);
                }
            }
        } else if (genduBO.getComposeType() == 2) {
            //录音与伴奏混音
            if ("mp3".equals(recordSuffix)) {
               // Both files are mp3, so they are mixed directly and mixer progress is shown
               // unchanged.
               if("mp3".equals(accompanySuffix)) {
                   runMixCommand("ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp3 %s",
                           recordPath, accompanyAudioPath, new MixCallback() {
                       @Override
                       public void onSuccess(File result) {
                           setProgress(100f);
                           finishWithResult(result.getAbsolutePath());
                       }

                       @Override
                       public void onProgress(int progress) {
                           setProgress(progress);
                       }

                       @Override
                       public void onFail(String message) {
                           ToastUtils2.showDefaultToast(message);
                       }
                   });
               } else if("mp4".equals(accompanySuffix)) {
                   // An mp4 accompaniment is first reduced to audio. Extraction fills 0-50% and
                   // mixing fills 50-100%; for example, mix progress 40 shows as 40/2+50 = 70.
                   convertVideoToAudio(genduBO.getAccompanyAudioPath(), new ExtractCallback() {
                       @Override
                       public void onSuccess(File file) {
                           runMixCommand("ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp3 %s",
                                   recordPath, file.getAbsolutePath(), new MixCallback() {
                               @Override
                               public void onSuccess(File result) {
                                   setProgress(100f);
                                   finishWithResult(result.getAbsolutePath());
                               }

                               @Override
                               public void onProgress(int progress) {
                                   setProgress((progress/2f)+50);
                               }

                               @Override
                               public void onFail(String message) {
                                   ToastUtils2.showDefaultToast("合成失败");
                                   finish();
                               }
                           });
                       }

                       @Override
                       public void onProgress(int progress) {
                           setProgress(progress/2f);
                       }

                       @Override
                       public void onFail() {
                           ToastUtils2.showDefaultToast("合成失败");
                           finish();
                       }
                   });

               }
            } else if ("mp3".equals(accompanySuffix)) {
                // The recording is not mp3 here, but an mp3 accompaniment is mixed with it
                // directly without converting the recording first.
                mixAudioTracks(accompanyAudioPath);

            }  else if ("mp4".equals(accompanySuffix)){
                // With an mp4 accompaniment the recording is converted to mp3, the accompaniment
                // audio is extracted, and the two are merged with a delay.
                composeFromMp4Record();
            }
        } else {
            // Any compose type other than 1 or 2 only shows a failure toast, and the screen stays
            // open.
            ToastUtils2.showDefaultToast("合成失败");
        }
    }


    //伴奏与录音混音后结束
    public void mixAudioTracks(String accompanyAudioPath) {
        // Uses the same cache file name as runMixCommand and mixWithDelay; -y lets each run
        // overwrite the earlier file.
        final File destinationMP3 = new File(getExternalCacheDir(), "final_final_result.mp3");
        // The command is split on single spaces into its argument array, so no path may contain a
        // space. The accompaniment is input 0, and amix duration=first cuts the mix to its length.
        final String[] command = String.format("ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp3 %s",
                accompanyAudioPath,
                recordPath,
                destinationMP3.getAbsolutePath()).split(" ");

        RxFFmpegInvoke.getInstance().runCommandRxJava(command)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        setProgress(100f);
                        finishWithResult(destinationMP3.getAbsolutePath());
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        setProgress(progress);
                    }

                    // A cancelled run neither finishes nor reports, so the screen stays open.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils2.showDefaultToast("合成失败");
                        finish();
                    }
                });
    }

    //录音转码成 mp3
    public final void convertWavToMp3(String recordAudioPath, final PathCallback callback) {
        final String recordNameNoExt = FileUtils.getFileNameWithoutExtension(genduBO.getAccompanyAudioPath());
        final File destinationMP3 = new File(getExternalCacheDir(), "wav2mp3" + recordNameNoExt + ".mp3");

        // Fills convertCommand with the given recording as input and the cache mp3 as output, then
        // splits it on spaces like the other commands.
        final String[] command = String.format(convertCommand,
                recordAudioPath,
                destinationMP3.getAbsolutePath()).split(" ");
        RxFFmpegInvoke.getInstance().runCommandRxJava(command)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        // Success hands back the output as an absolute path string rather than a
                        // File.
                        if(callback != null) {
                            callback.onSuccess(destinationMP3.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        if(callback != null) {
                            callback.onProgress(progress);
                        }
                    }

                    // Cancellation is reported as a failure with the message "onCancel", so the
                    // caller's failure path runs.
                    @Override
                    public void onCancel() {
                        if(callback != null) {
                            callback.onFail("onCancel");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message);
                    }
                });
    }

    //按给定命令混合两个音频，命令中先填第二个音频
    public void runMixCommand(String formate, String audio1Path, String audio2Path, final MixCallback callback) {
        //定义文件名
        File destinationMP3 = new File(getExternalCacheDir(),"final_final_result.mp3");

        // The format must hold three %s placeholders, filled as audio2Path, audio1Path and then
        // the output. With onCreate's calls the accompaniment becomes input 0, so amix
        // duration=first makes the mix as long as the accompaniment.
        final String[] command = String.format(formate,
                audio2Path,
                audio1Path,
                destinationMP3.getAbsolutePath()).split(" ");

        RxFFmpegInvoke.getInstance().runCommandRxJava(command)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        // The File handed back is always the shared final_final_result.mp3 in the
                        // external cache directory.
                        if (callback != null) {
                            callback.onSuccess(destinationMP3);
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

    //带延时的混音
    public void mixWithDelay(String recordPath, String accompanyAudioPath, final MixCallback callback) {
        File result = new File(getExternalCacheDir(), "final_final_result.mp3");
        // Input 0 is the accompaniment at half volume. Input 1 is the recording at 0.9 volume,
        // delayed by 5000 ms and padded with silence by apad. amerge joins the two stereo streams,
        // -ac 2 folds the result back to two channels, and -shortest stops when the accompaniment
        // ends. The filter graph has no spaces, so it stays one argument after the split.
        String[] command = String.format("ffmpeg -y -i %s -i %s -filter_complex [0:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=0.5[a0];[1:a]aformat=sample_fmts=fltp:channel_layouts=stereo,volume=0.9,adelay=5000|5000|5000,apad[a1];[a0][a1]amerge=inputs=2[aout] -shortest -map [aout] -ac 2 %s",
                accompanyAudioPath,
                recordPath,
                result.getAbsolutePath()).split(" ");
        RxFFmpegInvoke.getInstance().runCommandRxJava(command)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        if(callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        if(callback != null) {
                            callback.onProgress(progress);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(String message) {
                        if(callback != null) {
                            callback.onFail(message);
                        }
                    }
                });
    }

    //录音转码、提取 mp4 伴奏音频，再混音
    public final void composeFromMp4Record() {
        // Three chained steps each own a third of the bar: conversion 0-33, extraction 33-66 and
        // mixing 66-100. For example, extraction at 60 shows as 60/3+33 = 53. A failure at any
        // step toasts and closes the screen.
        convertWavToMp3(genduBO.getRecordAudioPath(), new PathCallback() {
            @Override
            public void onSuccess(String result) {
                // Runs only after conversion succeeds. The String result passed on to mixWithDelay
                // is the converted recording path, and the later File result of the same name is
                // the merged output.
                convertVideoToAudio(genduBO.getAccompanyAudioPath(), new ExtractCallback() {
                    @Override
                    public void onSuccess(File file) {
                        //用rxffmpeg进行混合
                        mixWithDelay(result, file.getAbsolutePath(), new MixCallback() {
                            @Override
                            public void onSuccess(File result) {
                                setProgress(100f);
                                finishWithResult(result.getAbsolutePath());
                            }

                            @Override
                            public void onProgress(int progress) {
                                setProgress((progress/3f)+66f);
                            }

                            @Override
                            public void onFail(String message) {
                                ToastUtils2.showDefaultToast("合成失败");
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                        setProgress((progress/3f)+33f);
                    }

                    @Override
                    public void onFail() {
                        ToastUtils2.showDefaultToast("合成失败");
                        finish();
                    }
                });
            }

            @Override
            public void onFail(String message) {
                ToastUtils2.showDefaultToast("合成失败");
                finish();
            }

            @Override
            public void onProgress(int progress) {
                setProgress(progress/3f);
            }
        });
    }

    //录音转码成 mp3 后结束
    public final void transcodeRecordToMp3() {
        final String recordNameNoExt = FileUtils.getFileNameWithoutExtension(genduBO.getAccompanyAudioPath());
        final File destinationMP3 = new File(getExternalCacheDir(), "final_" + recordNameNoExt + ".mp3");

        final String[] command = String.format(convertCommand,
                genduBO.getRecordAudioPath(),
                destinationMP3.getAbsolutePath()).split(" ");
        // This is the only step, so progress maps one to one. Success sets 100 and finishes with
        // the new mp3 path.
        RxFFmpegInvoke.getInstance().runCommandRxJava(command)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        setProgress(100f);
                        finishWithResult(destinationMP3.getAbsolutePath());
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        setProgress(progress);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils2.showDefaultToast("合成失败");
                        finish();
                    }
                });
    }

    //从 mp4 中提取音频
    public final void convertVideoToAudio(String accompanyAudioPath, final ExtractCallback callback) {
        //定义文件名
        final File destinationMP3 = new File(getExternalCacheDir(), "accompanymp4.mp3");

        // With only an input and an output given, FFmpeg picks the format from the .mp3 extension
        // and keeps just the audio. The fixed name accompanymp4.mp3 is overwritten on each run.
        final String[] command = String.format("ffmpeg -y -i %s %s",
                accompanyAudioPath,
                destinationMP3.getAbsolutePath()).split(" ");

        RxFFmpegInvoke.getInstance().runCommandRxJava(command)
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        if(callback != null) {
                            callback.onSuccess(destinationMP3);
                        }
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
                        if(callback != null) {
                            callback.onProgress(progress);
                        }
                    }

                    // Cancel and error both map to the argument-less onFail, so callers cannot
                    // tell them apart or see the FFmpeg message.
                    @Override
                    public void onCancel() {
                        if(callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if(callback != null) {
                            callback.onFail();
                        }
                    }
                });
    }

    //保存结果并跳转
    public final void finishWithResult(String path) {
        //发送合成完成事件
        app.eventbus.EventBusHelper.post(new Placeholder());

        //更新genduBO中最后合成的音频文件路径
        genduBO.setFinalAudioPath(path);
        //带上 genduBO 跳转下一页
        RouterPostcards.navigateGenduScore()
                .withSerializable("genduBO", genduBO)
                .navigation(GenDuComposeActivity.this);
        //关闭合成界面
        finish();
    }

    /**
     * Mixing steps report the output File, integer progress and a failure message; each caller
     * maps that progress onto its own slice of the bar.
     */
    public interface MixCallback {
        void onSuccess(File result);

        void onProgress(int progress);

        void onFail(String message);
    }

    /**
     * Like MixCallback but hands back the output as a path string; convertWavToMp3 reports through
     * it.
     */
    public interface PathCallback {
        void onSuccess(String result);

        void onProgress(int progress);

        void onFail(String message);
    }

    /**
     * Extraction callback; its failure carries no message.
     */
    public interface ExtractCallback {
        void onSuccess(File result);

        void onProgress(int progress);

        void onFail();
    }


    /**
     * Supplies the loading text for the workbench base class.
     */
    @Override
    public String getLoadingText() {
        return "作品生成中...";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the shared RxFFmpeg invoker when the screen is destroyed.
        RxFFmpegInvoke.getInstance().exit();
    }
}
