/*
 * Uploads the final audio file named by genduBO to the Alibaba Cloud VOD service, then saves the
 * record, showing a progress bar while both steps run. onCreate checks that the file exists,
 * queues it on a VODUploadClient and subscribes a zip of two Observables: one is fed by a fake
 * progress animation, the other by the upload outcome. Subscribing asks the presenter for upload
 * credentials. getUploadAuthoritySuccess then starts the upload, onUploadStarted attaches the
 * credentials and starts the animation, and the upload callbacks post their result to the main
 * thread. The zip acts only once the animation has finished and the upload has reported: success
 * fills the bar and sends the save request, and a successful save opens the share page and
 * finishes the activity.
 */
package mall.ngmm365.com.gendu.save;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.net.download.FileUtil;
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead;
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.GenduDebug;
import mall.ngmm365.com.gendu.score.GenduSaveSuccessEvent;

public class GenduSaveActivity extends GenduWorkbenchActivity implements GenduSaveContract.View {
    public static final String TAG = "GenduSaveActivity";
    /**
     * Read by initUpload for setRecordUploadProgressEnabled. It is static and mutable, so a change
     * affects every later upload from this class.
     */
    public static boolean VOD_RECORD_UPLOAD_PROGRESS_ENABLED = true;
    /**
     * Region passed to the upload client in initUpload.
     */
    public static String VOD_REGION = "cn-shanghai";
    /**
     * Set by ARouter injection in onCreate before any use; every later step reads the file path
     * and scores from it.
     */
    GenduBO genduBO;
    /**
     * Main-thread handler through which the VOD callbacks, which may arrive on other threads,
     * reach the emitters and views.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());
    private File finalAudioFile;
    private VODUploadClient uploader;

    /**
     * Credentials from the presenter. They are stored before startUpload so that onUploadStarted
     * can pass them to the client.
     */
    private GetUploadVideoRes uploadAudioAuthority;
    private GenduSavePresenter genduSavePresenter;
    private CompositeDisposable compositeDisposable;

    private ValueAnimator fakeAnimator;
    /**
     * Final value of the fake animation, 80 to 98, so the bar stops short of 100 until the real
     * result arrives.
     */
    private int baseFakeAnim;

    /**
     * Captured when the zip subscribes. Each onNext is one animation-done signal, which the zip
     * pairs with one upload result.
     */
    private ObservableEmitter<Boolean> fameAnimEmitter;
    /**
     * Captured the same way. It receives true from onUploadSucceed and false from onUploadFailed,
     * always on the main thread.
     */
    private ObservableEmitter<Boolean> taskSuccessEmiiter;

    private boolean isUploadSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before genduBO is read, since injection is what sets it.
        ARouter.getInstance().inject(this);
        String finalAudioPath = genduBO.getFinalAudioPath();
        finalAudioFile = new File(finalAudioPath);
        // On a missing file only a toast is shown and the method returns, so no presenter,
        // uploader or subscription exists; the null checks in onDestroy cover this case.
        if (!finalAudioFile.exists()) {
            ToastUtils.toast("上传文件不存在");
            return;
        }
        Log.i(TAG, "finalAudioFile.getPath = " + finalAudioFile.getAbsolutePath());
        Log.i(TAG, "path = " + genduBO.getFinalAudioPath());
        genduSavePresenter = new GenduSavePresenter(this);


        // The client must be initialised before addUploadTask queues the file; the transfer itself
        // waits for startUpload.
        initUpload();
        addUploadTask(genduBO.getFinalAudioPath());


        // nextInt(19) gives 0 to 18, so the target is 80 to 98; for example, a draw of 7 makes the
        // bar climb to 87 percent.
        baseFakeAnim = new Random().nextInt(19) + 80;
        // 整个流程的控制类
        compositeDisposable = new CompositeDisposable();
        // 发出动画结束的事件
        Observable fakeProgressObservable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                GenduSaveActivity.this.fameAnimEmitter = emitter;
            }
        });
        // 任务结束的事件
        Observable taskFinishObservable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                GenduSaveActivity.this.taskSuccessEmiiter = emitter;
                genduSavePresenter.getUploadAuthority(genduBO.getFinalAudioPath());

            }
        });
        // zipWith subscribes to fakeProgressObservable first, then to taskFinishObservable, and
        // each create block runs at once, so both emitters are set before the credential request
        // goes out. The zip pairs the nth animation signal with the nth upload result and keeps
        // only the upload result; the animation only delays it.
        compositeDisposable.add(fakeProgressObservable.zipWith(taskFinishObservable, new BiFunction<Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean fakeProgressResult, Boolean taskResult) throws Exception {
                return taskResult;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                // Success jumps the bar from its fake target to full before the save request.
                // Failure only shows a toast, which follows the error toast already shown by
                // onUploadFailed.
                if (success) {
                    setWorkProgress(100, 100);
                    onUploadAudioSuccess();
                } else {
                    ToastUtils.toast("上传失败");
                }
            }
        }, new Consumer<Throwable>() {
            // Supplying an error consumer keeps an error from either source out of RxJava's global
            // error handler; here the error is dropped.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }));
    }

    /**
     * Queues the file with its metadata. The title is the file name without its suffix, so
     * /x/abc.wav gives abc.
     */
    private void addUploadTask(String filePath) {
        VodInfo vodInfo = new VodInfo();


        // 视频标题
        vodInfo.setTitle(FileUtil.getFileNameNoSuffix(filePath));
        // 视频描述
        vodInfo.setDesc("描述");
        // 点播平台分类id，如果没有可以不填
        vodInfo.setCateId(0);
        // 标签列表
        ArrayList<String> tags = new ArrayList<String>();
        tags.add("sports");
        vodInfo.setIsProcess(true);
        vodInfo.setTags(tags);
        uploader.addFile(filePath, vodInfo);
    }

    private void startUpload() {
        uploader.start();
    }

    private void initUpload() {
        // The region and progress-record settings come from the static fields above.
        uploader = new VODUploadClientImpl(this.getApplicationContext());
        // 点播服务接入地域
        uploader.setRegion(VOD_REGION);
        // 设置是否启用上传进度记录功能
        uploader.setRecordUploadProgressEnabled(VOD_RECORD_UPLOAD_PROGRESS_ENABLED);

        // 转码模式，是否开启单流转码。true-开启， false-关闭
        uploader.setTranscodeMode(false);

        // Callbacks may arrive off the main thread, so those that touch emitters or views go
        // through pageHandler.
        VODUploadCallback callback = new VODUploadCallback() {

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Log.i(TAG, "onUploadSucceed");
                isUploadSuccess = true;
                pageHandler.post(()->{
                    taskSuccessEmiiter.onNext(true);
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Log.i(TAG, "onUploadFailed message = " + message + ",code = " + code);

                pageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the upload error message as a toast before sending false into the
                        // zip.
                        getUploadAuthorityFail(message);
                        taskSuccessEmiiter.onNext(false);
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                String name = Thread.currentThread().getName();
                // Real byte progress is only logged; the bar is driven by the fake animation.
                NLog.info(TAG, "uploadedSize = " + uploadedSize + ",totalSize = " + totalSize);
                Log.i(TAG, "onUploadProgress,name =" + name);
            }

            @Override
            public void onUploadTokenExpired() {
                Log.i(TAG, "onUploadTokenExpired");
            }

            @Override
            public void onUploadRetry(String code, String message) {
                // 上传重试
                Log.i(TAG, "onUploadRetry");
            }

            @Override
            public void onUploadRetryResume() {
                // 上传重试后恢复上传
                Log.i(TAG, "onUploadRetryResume");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                Log.i(TAG, "onUploadStarted");
                // Credentials are attached to each file when its upload starts.
                // uploadAudioAuthority is non-null here because startUpload is only called after
                // getUploadAuthoritySuccess stores it.
                uploader.setUploadAuthAndAddress(info, uploadAudioAuthority.getUploadAuth(), uploadAudioAuthority.getUploadAddress());
                pageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fake animation starts only once the upload has started, not when the
                        // page opens.
                        showAnim();
                    }
                });
            }
        };

        uploader.init(callback);

        // 设置网络参数
        uploader.setPartSize(1048576L); // 分片大小, 单位byte
        // 模板组id
        uploader.setTemplateGroupId("xxx");
        // 点播存储地域信息
        uploader.setStorageLocation("xxx");
    }

    /**
     * Animates the bar linearly from 0 to baseFakeAnim and signals the zip when done; with a
     * target of 90 and 1500 ms, the bar shows 45 after 750 ms.
     */
    private void showAnim() {
        int duration = 1500;
        // WAV files use GenduDebug.uploadAudioTime as the duration instead of 1500 ms.
        if ("wav".equals(FileUtil.getFileSuffix(genduBO.getFinalAudioPath()))){
            duration = GenduDebug.uploadAudioTime;
        }
        fakeAnimator = ValueAnimator.ofFloat(0, baseFakeAnim);
        fakeAnimator.setDuration(duration);
        fakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                setWorkProgress(progress, 100);
            }
        });
        fakeAnimator.setInterpolator(new LinearInterpolator());

        fakeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This true lets the zip pair the upload result; without it, a finished upload is
                // never acted on.
                fameAnimEmitter.onNext(true);
                fakeAnimator.cancel();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel, for example from onDestroy, also sends the animation signal.
                fameAnimEmitter.onNext(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        fakeAnimator.start();
    }

    private void stopAnim() {
        // end() jumps to the target value and runs onAnimationEnd, which sends the animation
        // signal to the zip.
        if (fakeAnimator != null && fakeAnimator.isRunning()) {
            fakeAnimator.end();
        }
    }

    /**
     * Builds the save request from genduBO. The content id is the VOD video id stored in
     * getUploadAuthoritySuccess, so this must follow a successful upload.
     */
    private void onUploadAudioSuccess() {
        SaveMyFollowRead saveMyFollowRead = new SaveMyFollowRead();
        saveMyFollowRead.setBaseScore(genduBO.getBaseScore());
        saveMyFollowRead.setCategoryId(genduBO.getCategoryId());
        saveMyFollowRead.setContentId(genduBO.getFinalAudioContentId());
        saveMyFollowRead.setIsAllow(genduBO.isAllowShare());
        saveMyFollowRead.setLinkScore(genduBO.getLinkScore());
        saveMyFollowRead.setReadType(genduBO.getReadType());
        saveMyFollowRead.setRelaId(genduBO.getRelaId());
        saveMyFollowRead.setScore(genduBO.getScore());
        saveMyFollowRead.setTotalScore(genduBO.getTotalScore());
        saveMyFollowRead.setCourseId(genduBO.getCourseId());
        genduSavePresenter.saveMyFollowRead(saveMyFollowRead);
    }

    /**
     * Announces the save with a GenduSaveSuccessEvent on EventBusX, then opens a web page at the
     * share URL built from the saved record id.
     */
    private void openGenduSharePage(long recordId) {
        String shareUrl = AppUrlAddress.Gendu.getShareUrl(recordId);
        Log.i(TAG, "shareUrl = " + shareUrl);
        EventBusX.post(new GenduSaveSuccessEvent());
        ARouterEx.Base.skipToNormalWebPage(shareUrl).navigation();
    }

    @Override
    public void getUploadAuthorityFail(String errMsg) {
        Log.i(TAG, "getUploadAuthorityFail " + errMsg);
        ToastUtils.toast(errMsg);
    }

    @Override
    public void getUploadAuthoritySuccess(GetUploadVideoRes getUploadVideoRes) {
        Log.i(TAG, "getUploadAuthoritySuccess");
        // Stored before startUpload because onUploadStarted reads it.
        this.uploadAudioAuthority = getUploadVideoRes;
        // The video id becomes the content id that onUploadAudioSuccess later sends.
        genduBO.setFinalAudioContentId(uploadAudioAuthority.getVideoId());
        startUpload();
    }

    @Override
    public void saveMyFollowReadSuccess(int myFollowReadId) {
        // The int record id is widened to long for the share URL, and the activity then finishes
        // so Back does not return to it.
        openGenduSharePage(myFollowReadId);
        finish();
    }

    @Override
    public void saveMyFollowReadFail(String errMsg) {
        ToastUtils.toast(errMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the animator runs onAnimationCancel, which still sends a signal into the zip
        // because the subscription is disposed only afterwards.
        if (fakeAnimator != null) {
            if (fakeAnimator.isRunning()) {
                fakeAnimator.cancel();
            }
            fakeAnimator = null;
        }
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
            }
            compositeDisposable = null;
        }
        if (uploader != null) {
            // Stopping the client halts the transfer; any callbacks it still sends are posted
            // through pageHandler, whose queue is cleared next.
            uploader.stop();
        }
        // Drops this page's posts (from upload callbacks and showAnim), so none runs after destroy.
        pageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and the upload is stopped at once rather than waiting for
        // onDestroy.
        super.onBackPressed();
        if (uploader != null) {
            uploader.stop();
        }
    }

    @Override
    public String getDefaulWorkbenchTips() {
        return "作品保存中...";
    }
}
