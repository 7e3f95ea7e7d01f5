/*
 * Loads the data for the follow-read select screen and sets the shared static AudioConfig values
 * from the stored app config. loadFollowReadPoetry first runs applyAppConfig, which passes the
 * UserPrefs config to seven apply methods; each one parses a single field and writes a single
 * AudioConfig value. It then chains two FollowReadApi2 requests: the poetry detail, which the view
 * shows as soon as it arrives, and then the follow-read source, which uses the same three ids.
 * Each apply method catches its own exceptions, so a malformed field leaves only its own value
 * unchanged.
 */
package mall.dorrotor.com.gendu.select;

import android.annotation.SuppressLint;
import android.content.Context;

import app.game.audio.AudioConfig;

import api.FollowReadApi2;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadPoetryDetailReq;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadSourceReq;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.ralvavan.audio.model.AudioSampleRate;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GenDuSelectPresenter {
    public final GenDuSelectView view;
    public final Context context;

    public GenDuSelectPresenter(GenDuSelectView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * Config is applied before either request starts, so AudioConfig is already updated when the
     * view receives the source. Both requests carry the three ids unchanged and the biz symbol
     * followRead.
     */
    public void loadFollowReadPoetry(long categoryId, long relaId, long courseId) {
        applyAppConfig();
        GetFollowReadPoetryDetailReq getFollowReadPoetryDetailReq = new GetFollowReadPoetryDetailReq();
        getFollowReadPoetryDetailReq.setBizSymbol("followRead");
        getFollowReadPoetryDetailReq.setCategoryId(categoryId);
        getFollowReadPoetryDetailReq.setCourseId(courseId);
        getFollowReadPoetryDetailReq.setRelaId(relaId);
        // doOnNext shows the detail before flatMap replaces it with the source request, so the
        // view gets the detail even if the source request fails. observeOn comes after flatMap, so
        // only the observer callbacks move to the main thread; doOnNext runs on whichever thread
        // the detail observable emits on. An error in either request ends the chain before
        // onValue.
        FollowReadApi2.INSTANCE
                .getFollowReadPoetryDetail(getFollowReadPoetryDetailReq)
                .doOnNext(getFollowReadPoetryDetailRes ->
                    view.showPoetryDetail(getFollowReadPoetryDetailRes)
                )
                .flatMap(getFollowReadPoetryDetailRes -> fetchFollowReadSource(categoryId, relaId, courseId, getFollowReadPoetryDetailRes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpRxObserver<GetFollowReadSourceRes>(context, this + "GetFollowReadSourceRes") {
                    @Override
                    public void onFail(Throwable error) {
                        view.showError(error.getMessage());
                    }

                    @Override
                    public void onValue(GetFollowReadSourceRes value) {
                        view.showFollowReadSource(value);
                    }
                });
    }

    /**
     * Static and declared to throw Exception so that it matches RxJava's flatMap function shape.
     * It returns the source request observable, which flatMap subscribes to in place of the
     * detail.
     */
    public static ObservableSource fetchFollowReadSource(long categoryId, long relaId, long courseId, GetFollowReadPoetryDetailRes value) throws Exception {
        GetFollowReadSourceReq getFollowReadSourceReq = new GetFollowReadSourceReq();
        getFollowReadSourceReq.setBizSymbol("followRead");
        getFollowReadSourceReq.setCategoryId(categoryId);
        getFollowReadSourceReq.setRelaId(relaId);
        getFollowReadSourceReq.setCourseId(courseId);
        return FollowReadApi2.INSTANCE.getFollowReadSource(getFollowReadSourceReq);
    }

    /**
     * Only the exact text "1" turns AudioConfig.autoPlay off. Any other value, null included,
     * turns it on, because "1".equals(null) is false. A null appConfig throws inside the try and
     * leaves autoPlay unchanged.
     */
    public final void applyAudioComposeConfig(AppConfigBean appConfig) {
        try {
            String audioCompose = appConfig.getGendu_audio_compose();
            if ("1".equals(audioCompose)) {
                AudioConfig.autoPlay = false;
                NLog.info("GenduSelectActivity", "");
            } else {
                AudioConfig.autoPlay = true;
                NLog.info("GenduSelectActivity", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the opposite mapping: "1" sets AudioConfig.loop to true, and any other value, null
     * included, sets it to false.
     */
    public final void applyLameConfig(AppConfigBean appConfig) {
        try {
            String audioUseLame = appConfig.getGendu_audio_use_lame();
            if ("1".equals(audioUseLame)) {
                NLog.info("GenduSelectActivity", "");
                AudioConfig.loop = true;
            } else {
                NLog.info("GenduSelectActivity", "");
                AudioConfig.loop = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null stored config skips every setter, so AudioConfig keeps its earlier values. The seven
     * calls write seven different fields and do not depend on their order.
     */
    public final void applyAppConfig() {
        try {
            AppConfigBean appConfig = UserPrefs.getAppConfig();
            if (appConfig != null) {
                applyAudioComposeConfig(appConfig);

                applyLameConfig(appConfig);

                applyMicBaseline(appConfig);

                applyTempoFlyTime(appConfig);

                applyHzLevel(appConfig);

                applyUploadTime(appConfig);

                applyRecordProcessed(appConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Codes 1 to 6 select the sample rates from HZ_44100 down to HZ_8000, and any other integer
     * falls back to HZ_44100. For example, "4" gives HZ_16000 and "9" gives HZ_44100. Text that is
     * not an integer makes parseInt throw and leaves sampleRate unchanged.
     */
    public final void applyHzLevel(AppConfigBean appConfig) {
        try {
            String hzLevel = appConfig.getGendu_hz_android();
            int hz = Integer.parseInt(hzLevel);
            NLog.info("GenduSelectActivity", "hzLevel = " + hz);
            if (hz == 1) {
                AudioConfig.sampleRate = AudioSampleRate.HZ_44100;
            } else if (hz == 2) {
                AudioConfig.sampleRate = AudioSampleRate.HZ_32000;
            } else if (hz == 3) {
                AudioConfig.sampleRate = AudioSampleRate.HZ_22050;
            } else if (hz == 4) {
                AudioConfig.sampleRate = AudioSampleRate.HZ_16000;
            } else if (hz == 5) {
                AudioConfig.sampleRate = AudioSampleRate.HZ_11025;
            } else if (hz == 6) {
                AudioConfig.sampleRate = AudioSampleRate.HZ_8000;
            } else {
                AudioConfig.sampleRate = AudioSampleRate.HZ_44100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only values above 50 replace AudioConfig.bufferPercent: "80" sets 80, while "50" or "40"
     * keep the previous value.
     */
    @SuppressLint("CheckResult")
    public final void applyMicBaseline(AppConfigBean appConfig) {
        try {
            String micBaseline = appConfig.getGendu_mic_baseline_android();
            int bufferPercent = Integer.parseInt(micBaseline);
            if (bufferPercent > 50) {
                AudioConfig.bufferPercent = bufferPercent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A positive value sets AudioConfig.retryCount, so "3" gives 3. Zero or a negative value is
     * logged but leaves the count unchanged.
     */
    public final void applyRecordProcessed(AppConfigBean appConfig) {
        try {
            String recordProcessed = appConfig.getGendu_record_processed();
            int recordProcessedType = Integer.parseInt(recordProcessed);
            if (recordProcessedType > 0) {
                AudioConfig.retryCount = recordProcessedType;
            }
            NLog.info("GenduSelectActivity", "recordProcessedType = " + recordProcessedType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This field has no range check: any parsable long, zero or negative included, becomes
     * AudioConfig.bufferTimeMs. The inner catch handles parse failures, and the outer one covers a
     * null appConfig.
     */
    public final void applyTempoFlyTime(AppConfigBean appConfig) {
        try {
            String tempoFlyTime = appConfig.getGendu_tempo_fly_time_android();
            try {
                long flyTime = Long.parseLong(tempoFlyTime);
                NLog.info("GenduSelectActivity", flyTime + "");
                AudioConfig.bufferTimeMs = flyTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a positive integer replaces AudioConfig.timeoutMs, so "15000" sets 15000 and "0" keeps
     * the old timeout. The parsed value is logged either way, but a parse failure skips the log.
     */
    public final void applyUploadTime(AppConfigBean appConfig) {
        try {
            String uploadTime = appConfig.getGendu_upload_time();
            try {
                int uploadTimeOut = Integer.parseInt(uploadTime);
                if (uploadTimeOut > 0) {
                    AudioConfig.timeoutMs = uploadTimeOut;
                }

                NLog.info("GenduSelectActivity", "uploadTime= " + uploadTimeOut);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
