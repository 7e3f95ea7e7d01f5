/*
 * Prepares the follow-read select screen. init first copies cloud config values into GenduDebug's
 * static fields, then requests the poetry detail and, chained after it, the follow-read source for
 * the same category, rela and course ids. Each config reader parses one AppConfigBean string
 * inside its own try/catch, so a missing or malformed value leaves that field as it was and does
 * not stop the other readers. The view gets bindPoetryView with the detail, then either
 * getFollowReadSourceSuccess or getFollowReadSourceFail.
 */
package mall.ngmm365.com.gendu.select;

import com.dorrotor.base_lib.base.lifecycle.LifecycleEvent;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.model.GenduModel;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadPoetryDetailReq;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadSourceReq;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.audio.model.AudioSampleRate;

import io.reactivex.android.schedulers.AndroidSchedulers;

import mall.dorrotor.com.gendu.GenduDebug;

public class GenduSelectPresenter extends GenduSelectContract.Presenter {

    private static final String TAG = "GenduSelectActivity";

    public GenduSelectPresenter(GenduSelectContract.View view) {
        attachView(view);
    }

    @Override
    public void init(long categoryId, long relaId, long courseId) {
        // This runs synchronously before either request is built, so the GenduDebug fields already
        // hold the config values when the requests start.
        requestConfig();
        GetFollowReadPoetryDetailReq req = new GetFollowReadPoetryDetailReq();
        req.setBizSymbol("followRead"); //跟读需传followRead
        req.setCategoryId(categoryId);  //分类id
        req.setCourseId(courseId); //课程id
        req.setRelaId(relaId);
        // The detail and source requests run in sequence. doOnNext hands the detail to
        // bindPoetryView before flatMap issues the source request, and bindPoetryView runs ahead
        // of observeOn, on whichever thread the detail observable emits. If the detail request
        // fails, bindPoetryView is skipped, the source is never requested, and the error reaches
        // getFollowReadSourceFail. Errors from the source request also go to
        // getFollowReadSourceFail.
        GenduModel.INSTANCE.getFollowReadPoetryDetail(req)
                .compose(bindUntilEvent(LifecycleEvent.ON_DESTROY))
                .doOnNext(res -> getView().bindPoetryView(res))
                .flatMap(res -> {
                    // The source request is built from the captured init arguments, not from the
                    // detail response, so both requests carry the same ids.
                    GetFollowReadSourceReq getFollowReadSourceReq = new GetFollowReadSourceReq();
                    getFollowReadSourceReq.setBizSymbol("followRead"); //跟读需传followRead
                    getFollowReadSourceReq.setCategoryId(categoryId);  //分类id
                    getFollowReadSourceReq.setRelaId(relaId);
                    getFollowReadSourceReq.setCourseId(courseId); //课程id
                    return GenduModel.INSTANCE.getFollowReadSource(getFollowReadSourceReq);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                            getView().getFollowReadSourceSuccess(res);
                        },
                        e -> {
                            getView().getFollowReadSourceFail(e.getMessage());
                        });
    }

    /**
     * 读取云端配置
     */
    private void requestConfig() {
        // The outer catch also covers getAppConfig itself. A null config skips all seven readers
        // and leaves every GenduDebug field unchanged.
        try {
            AppConfigBean appConfigBean = LoginUtils.getAppConfig();
            if (appConfigBean != null) {
                requestAudioCompose(appConfigBean);
                requestAudioLameMp3Encoder(appConfigBean);
                requestMicBaseline(appConfigBean);
                requestTempoFlyTime(appConfigBean);
                requestHz(appConfigBean);
                requestUploadTime(appConfigBean);
                requestRecordProcessed(appConfigBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 录音处理方式
     */
    private void requestRecordProcessed(AppConfigBean appConfigBean) {
        try {
            String recordProcessModeStr = appConfigBean.getGendu_record_processed();
            // Integer.parseInt throws on null or non-numeric text, and the catch swallows that
            // before the log line runs. Only values above zero replace recordProcessedType, so "0"
            // or "-3" is logged but ignored.
            int recordProcessMode = Integer.parseInt(recordProcessModeStr);
            if (recordProcessMode > 0)
                GenduDebug.recordProcessedType = recordProcessMode;
            NLog.info(TAG, "recordProcessedType = "+recordProcessMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传时长
     */
    private void requestUploadTime(AppConfigBean appConfigBean) {
        try {
            String uploadTimeStr = appConfigBean.getGendu_upload_time();
            try {
                // This follows the same rule as the record mode: "30" sets uploadAudioTime to 30,
                // "0" is logged but ignored, and "abc" is caught by the inner try without any log
                // line.
                int uploadTime = Integer.parseInt(uploadTimeStr);
                if (uploadTime > 0)
                    GenduDebug.uploadAudioTime = uploadTime;
                NLog.info(TAG, "uploadTime= "+uploadTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 采样率
     */
    private void requestHz(AppConfigBean appConfigBean) {
        try {
            String hzStr = appConfigBean.getGendu_hz_android();
            int hzLevel = Integer.parseInt(hzStr);
            NLog.info(TAG, "hzLevel = " + hzLevel);
            // Levels 1 to 6 map to falling rates, from 44100 down to 8000. Any other number, such
            // as 0 or 7, falls back to 44100. Text that fails to parse throws before this chain,
            // which leaves sampleRate unchanged.
            if (hzLevel == 1) {
                //44100
                GenduDebug.sampleRate = AudioSampleRate.HZ_44100;
            } else if (hzLevel == 2) {
                //32000
                GenduDebug.sampleRate = AudioSampleRate.HZ_32000;
            } else if (hzLevel == 3) {
                //22050
                GenduDebug.sampleRate = AudioSampleRate.HZ_22050;
            } else if (hzLevel == 4) {
                //16000
                GenduDebug.sampleRate = AudioSampleRate.HZ_16000;
            } else if (hzLevel == 5) {
                //11025
                GenduDebug.sampleRate = AudioSampleRate.HZ_11025;
            } else if (hzLevel == 6) {
                //8000
                GenduDebug.sampleRate = AudioSampleRate.HZ_8000;
            } else {
                GenduDebug.sampleRate = AudioSampleRate.HZ_44100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最大飞行时间
     */
    private void requestTempoFlyTime(AppConfigBean appConfigBean) {
        try {
            String flyTimeStr = appConfigBean.getGendu_tempo_fly_time_android();
            try {
                // There is no range check here: any parsable long, including 0 or a negative
                // value, replaces flyTime. Unparsable text leaves flyTime unchanged.
                long lFlyTime = Long.parseLong(flyTimeStr);
                NLog.info(TAG, "lFlyTime = " + lFlyTime);
                GenduDebug.flyTime = lFlyTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 麦克风基准线
     */
    private void requestMicBaseline(AppConfigBean appConfigBean) {
        try {
            String micBaseLineStr = appConfigBean.getGendu_mic_baseline_android();
            int micBaseLine = Integer.parseInt(micBaseLineStr);
            // The value must be above 50: "50" is ignored and "51" is stored. Nothing is logged in
            // either case.
            if (micBaseLine > 50)
                GenduDebug.micBaseLine = micBaseLine;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录音器选择
     */
    private void requestAudioCompose(AppConfigBean appConfigBean) {
        try {
            String audioComposeStr = appConfigBean.getGendu_audio_compose();
            // Only the exact string "1" selects MediaRecorder. Null, "01" and " 1" all set
            // oldRecorder to true.
            if ("1".equals(audioComposeStr)) {
                //1:使用MediaRecorder 非 1:使用AudioRecorder
                GenduDebug.oldRecorder = false;
                NLog.info(TAG, "录音使用MediaRecorder");
            } else {
                GenduDebug.oldRecorder = true;
                NLog.info(TAG, "录音使用AudioRecorder");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mp3编码
     */
    private void requestAudioLameMp3Encoder(AppConfigBean appConfigBean) {
        try {
            String audioEncoderStr = appConfigBean.getGendu_audio_use_lame();
            // This uses the same exact match as the recorder choice: anything other than "1",
            // including null, turns lameMp3Encoder off.
            if ("1".equals(audioEncoderStr)) {
                NLog.info(TAG, "启用mp3编码");
                GenduDebug.lameMp3Encoder = true;
            } else {
                NLog.info(TAG, "禁止mp3编码");
                GenduDebug.lameMp3Encoder = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
